/*
 * Defines an immutable proto3 message holding two strings, user_id and patron_name, and the
 * adapter that converts it to and from protobuf bytes. Both fields default to the empty string,
 * which is never written. So the size calculation and the two encoders test the same emptiness
 * conditions. Decoding keeps any unrecognised tags in unknownFields, so a decode-then-encode round
 * trip writes them back unchanged.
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
 * There are no setters: build an instance directly, or derive a variant with copy, which keeps the
 * unknown bytes unless told otherwise.
 */
class OpenTab(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "userId",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    val user_id: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "patronName",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1,
    )
    val patron_name: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<OpenTab, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    /**
     * Throws AssertionError unconditionally and is hidden from Kotlin, so copy is the only way to
     * build a modified message.
     */
    override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    fun copy(
        user_id: String = this.user_id,
        patron_name: String = this.patron_name,
        unknownFields: ByteString = this.unknownFields
    ): OpenTab = OpenTab(user_id, patron_name, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is OpenTab) return false
        // Unrecognised bytes are compared as well, so equality needs matching unknown fields in
        // addition to matching user_id and patron_name.
        if (unknownFields != other.unknownFields) return false
        if (user_id != other.user_id) return false
        if (patron_name != other.patron_name) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is computed once and stored in the inherited hashCode property. A genuine
        // result of 0 cannot be told apart from "not computed", so such a message is rehashed on
        // each call.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + user_id.hashCode()
            result = result * 37 + patron_name.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """user_id=${sanitize(user_id)}"""
        result += """patron_name=${sanitize(patron_name)}"""
        return result.joinToString(prefix = "OpenTab{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<OpenTab> = object : ProtoAdapter<OpenTab>(
            FieldEncoding.LENGTH_DELIMITED,
            OpenTab::class,
            "type.googleapis.com/caltetor.v1.stwrd.OpenTab",
            Syntax.PROTO_3,
            null,
            "caltetor/v1/stwrd/bar.proto"
        ) {
            override fun encodedSize(value: OpenTab): Int {
                var result = value.unknownFields.size
                // A user_id of 10 ASCII characters adds 1 key byte + 1 length byte + 10 = 12.
                // Empty fields add nothing, matching what encode skips.
                if (value.user_id != "") result += ProtoAdapter.STRING.encodedSizeWithTag(1, value.user_id)
                if (value.patron_name != "") result += ProtoAdapter.STRING.encodedSizeWithTag(2, value.patron_name)
                return result
            }

            override fun encode(writer: ProtoWriter, value: OpenTab) {
                if (value.user_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.user_id)
                if (value.patron_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.patron_name)
                // Unknown bytes follow the known fields, so they trail tag 1 and tag 2 in the
                // output.
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: OpenTab) {
                // The reverse writer builds from the back. Writing the unknown bytes, then tag 2,
                // then tag 1 leaves tag 1, tag 2 and the unknown bytes in the final buffer, the
                // same order the forward encoder produces.
                writer.writeBytes(value.unknownFields)
                if (value.patron_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.patron_name)
                if (value.user_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.user_id)
            }

            override fun decode(reader: ProtoReader): OpenTab {
                var user_id = ""
                var patron_name = ""
                // Each tag read updates its local, and a repeated tag keeps the last value. Any
                // other tag is saved raw and returned here as unknownFields.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> user_id = ProtoAdapter.STRING.decode(reader)
                        2 -> patron_name = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return OpenTab(
                    user_id = user_id,
                    patron_name = patron_name,
                    unknownFields = unknownFields
                )
            }

            // Both string fields survive redaction unchanged; only unknownFields is cleared.
            override fun redact(value: OpenTab): OpenTab = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
