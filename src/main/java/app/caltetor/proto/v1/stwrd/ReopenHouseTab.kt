/*
 * Holds a proto3 message with one field, a tab id string, and converts it to and from protobuf
 * bytes through the companion's ADAPTER. Decoding fills the id and collects unrecognized fields.
 * Encoding writes the id only when it is non-empty and then writes the collected bytes back out,
 * so unknown data survives a round trip. equals and hashCode cover both the id and the unknown
 * bytes; toString shows only the id.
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

class ReopenHouseTab(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "tabId",
        schemaIndex = 0,
    )
    val tab_id: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<ReopenHouseTab, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    /**
     * Always throws; build instances with the constructor or copy instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ReopenHouseTab) return false
        // Two messages with the same tab id still differ if their preserved unknown bytes differ.
        if (unknownFields != other.unknownFields) return false
        if (tab_id != other.tab_id) return false
        return true
    }

    override fun hashCode(): Int {
        // Zero in super.hashCode means no hash is cached yet; a genuine zero hash is simply
        // computed again on each call.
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
        return result.joinToString(prefix = "ReopenHouseTab{", separator = ", ", postfix = "}")
    }

    fun copy(
        tab_id: String = this.tab_id,
        unknownFields: ByteString = this.unknownFields,
    ): ReopenHouseTab = ReopenHouseTab(tab_id, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ReopenHouseTab> = object : ProtoAdapter<ReopenHouseTab>(
            FieldEncoding.LENGTH_DELIMITED,
            ReopenHouseTab::class,
            "type.googleapis.com/caltetor.v1.stwrd.ReopenHouseTab",
            Syntax.PROTO_3,
            null,
            "caltetor/v1/stwrd/house_bar.proto",
        ) {
            override fun encodedSize(value: ReopenHouseTab): Int {
                var size = value.unknownFields.size
                // For tab id "t1" this adds one key byte, one length byte and two data bytes, 4 in
                // total. A message with an empty id and no unknown fields has size 0.
                if (value.tab_id != "") size += STRING.encodedSizeWithTag(1, value.tab_id)
                return size
            }

            override fun encode(writer: ProtoWriter, value: ReopenHouseTab) {
                if (value.tab_id != "") STRING.encodeWithTag(writer, 1, value.tab_id)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: ReopenHouseTab) {
                // The reverse writer prepends data, so unknown bytes go in first and end up after
                // the id in the final output, matching the forward encode.
                writer.writeBytes(value.unknownFields)
                if (value.tab_id != "") STRING.encodeWithTag(writer, 1, value.tab_id)
            }

            override fun decode(reader: ProtoReader): ReopenHouseTab {
                var tab_id = ""
                // Every tag other than 1 is read into the returned unknownFields; if tag 1
                // repeats, the last string wins.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> tab_id = STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return ReopenHouseTab(tab_id, unknownFields)
            }

            // Clears unknown fields only; the tab id is left untouched.
            override fun redact(value: ReopenHouseTab): ReopenHouseTab = value.copy(unknownFields = okio.ByteString.EMPTY)
        }

        private const val serialVersionUID: Long = 0L
    }
}
