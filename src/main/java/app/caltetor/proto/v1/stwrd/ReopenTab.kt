/*
 * Holds a proto3 message with a single tab id string and encodes and decodes it with the companion
 * ADAPTER. It has the same shape as ReopenHouseTab but its own type URL and proto file path, and
 * equals only accepts another ReopenTab. An empty id is treated as absent and is not written.
 * Unrecognized fields read during decoding are kept, written back by encode, and compared by
 * equals and hashCode.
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
import com.squareup.wire.`internal`.sanitize
import kotlin.DeprecationLevel
import okio.ByteString

class ReopenTab(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "tabId",
        schemaIndex = 0,
    )
    val tab_id: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<ReopenTab, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    /**
     * Always throws; the HIDDEN deprecation removes it from Kotlin code entirely.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ReopenTab) return false
        // Unknown bytes take part in equality, so a redacted copy is not equal to an original that
        // carried unknown fields.
        if (unknownFields != other.unknownFields) return false
        if (tab_id != other.tab_id) return false
        return true
    }

    override fun hashCode(): Int {
        // The computed hash is stored in super.hashCode and reused; a hash of zero cannot be
        // cached and is recomputed on every call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + tab_id.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += "tab_id=" + sanitize(tab_id)
        return result.joinToString(prefix = "ReopenTab{", separator = ", ", postfix = "}")
    }

    fun copy(
        tab_id: String = this.tab_id,
        unknownFields: ByteString = this.unknownFields,
    ): ReopenTab = ReopenTab(tab_id, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ReopenTab> = object : ProtoAdapter<ReopenTab>(
            FieldEncoding.LENGTH_DELIMITED,
            ReopenTab::class,
            "type.googleapis.com/caltetor.v1.stwrd.ReopenTab",
            Syntax.PROTO_3,
            null,
            "caltetor/v1/stwrd/bar.proto",
        ) {
            override fun encodedSize(value: ReopenTab): Int {
                var size = value.unknownFields.size
                // Must agree byte for byte with encode: a non-empty id costs a key byte, a length
                // varint and its UTF-8 length, so "ab" adds 4.
                if (value.tab_id != "") size += STRING.encodedSizeWithTag(1, value.tab_id)
                return size
            }

            override fun encode(writer: ProtoWriter, value: ReopenTab) {
                if (value.tab_id != "") STRING.encodeWithTag(writer, 1, value.tab_id)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: ReopenTab) {
                // Written in reverse order because ReverseProtoWriter builds output from the end;
                // the bytes match the forward writer.
                writer.writeBytes(value.unknownFields)
                if (value.tab_id != "") STRING.encodeWithTag(writer, 1, value.tab_id)
            }

            override fun decode(reader: ProtoReader): ReopenTab {
                var tab_id = ""
                // Unrecognized tags are captured into the ByteString returned here instead of
                // being discarded.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> tab_id = STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return ReopenTab(tab_id, unknownFields)
            }

            // Drops the unknown bytes but keeps the tab id as it is.
            override fun redact(value: ReopenTab): ReopenTab = value.copy(unknownFields = okio.ByteString.EMPTY)
        }

        private const val serialVersionUID: Long = 0L
    }
}
