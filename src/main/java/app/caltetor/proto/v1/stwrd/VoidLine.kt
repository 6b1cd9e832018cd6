/*
 * VoidLine is an immutable protobuf message with one string field, line_id, at tag 1, plus any
 * unknown fields it was decoded with. The companion ADAPTER does sizing, encoding, decoding and
 * redaction. Equality, hashing and copy all cover both line_id and unknownFields, so two messages
 * that differ only in unrecognized bytes are unequal. Decoding collects every tag other than 1
 * into unknownFields, and encoding writes them back out, so those bytes survive a round trip.
 */
package app.caltetor.proto.v1.stwrd

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * line_id defaults to the empty string. With OMIT_IDENTITY the empty string is treated as unset,
 * so it is neither counted in the size nor written.
 */
public class VoidLine(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "lineId",
        schemaIndex = 0,
    )
    public val line_id: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<VoidLine, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    /**
     * Calling this always throws an AssertionError, so new values come from the constructor or
     * copy.
     */
    public override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is VoidLine) return false
        if (unknownFields != other.unknownFields) return false
        if (line_id != other.line_id) return false
        return true
    }

    public override fun hashCode(): Int {
        // The hash is cached in the base class, and 0 means not yet computed. The value is
        // unknownFields.hashCode() * 37 + line_id.hashCode().
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + line_id.hashCode()
            super.hashCode = result
        }
        return result
    }

    public override fun toString(): String {
        val result = mutableListOf<String>()
        // Only line_id, passed through sanitize, is printed; unknownFields are left out.
        result += """line_id=${sanitize(line_id)}"""
        return result.joinToString(prefix = "VoidLine{", separator = ", ", postfix = "}")
    }

    public fun copy(line_id: String = this.line_id, unknownFields: ByteString = this.unknownFields):
            VoidLine = VoidLine(line_id, unknownFields)

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<VoidLine> = object :
                ProtoAdapter<VoidLine>(
            FieldEncoding.LENGTH_DELIMITED, 
            VoidLine::class, 
            "type.googleapis.com/caltetor.v1.stwrd.VoidLine", 
            Syntax.PROTO_3, 
            null, 
            "caltetor/v1/stwrd/bar.proto"
        ) {
            public override fun encodedSize(`value`: VoidLine): Int {
                // The size starts from the raw length of unknownFields. For example, line_id "ab"
                // adds 1 tag byte, 1 length byte and 2 data bytes, which is 4.
                var size = value.unknownFields.size
                if (value.line_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
                        value.line_id)
                return size
            }

            public override fun encode(writer: ProtoWriter, `value`: VoidLine) {
                if (value.line_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.line_id)
                writer.writeBytes(value.unknownFields)
            }

            public override fun encode(writer: ReverseProtoWriter, `value`: VoidLine) {
                // The reverse writer fills its output from the end, so writing unknownFields first
                // still places them after field 1, matching the forward encode.
                writer.writeBytes(value.unknownFields)
                if (value.line_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.line_id)
            }

            public override fun decode(reader: ProtoReader): VoidLine {
                // A message with no tag 1 decodes with line_id set to "". If tag 1 appears more
                // than once, the last value wins.
                var line_id: String = ""
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> line_id = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return VoidLine(
                    line_id = line_id,
                    unknownFields = unknownFields
                )
            }

            // Redaction keeps line_id and drops only unknownFields.
            public override fun redact(`value`: VoidLine): VoidLine = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
