/*
 * Pairs an inventory item id with an active flag as a proto3 message that the companion ADAPTER
 * encodes and decodes. Both fields follow proto3 default omission: an empty id and a false flag
 * are never written. A message with no id and the flag false therefore encodes to just its unknown
 * bytes, and decoding those bytes gives the same defaults back. Unknown tags read during decode
 * are stored in unknownFields and written out after the known fields. Equality and the cached hash
 * cover both fields and the unknown bytes.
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
import okio.ByteString

/**
 * Because false is the default, a message with active = false cannot be told apart on the wire
 * from one that never set the flag.
 */
class SetItemActive(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 0,
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "inventoryItemId",
    )
    val inventory_item_id: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        schemaIndex = 1,
        label = WireField.Label.OMIT_IDENTITY,
    )
    val active: Boolean = false,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<SetItemActive, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SetItemActive) return false
        if (unknownFields != other.unknownFields) return false
        if (inventory_item_id != other.inventory_item_id) return false
        if (active != other.active) return false
        return true
    }

    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + inventory_item_id.hashCode()
            // The flag adds Boolean's hash, 1231 for true and 1237 for false, folded in after the
            // id with the same multiply-by-37 step.
            result = result * 37 + active.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """inventory_item_id=${sanitize(inventory_item_id)}"""
        // The flag is printed as it is, while the id goes through sanitize, giving for example
        // SetItemActive{inventory_item_id=i7, active=true}.
        result += """active=$active"""
        return result.joinToString(prefix = "SetItemActive{", separator = ", ", postfix = "}")
    }

    fun copy(
        inventory_item_id: String = this.inventory_item_id,
        active: Boolean = this.active,
        unknownFields: ByteString = this.unknownFields,
    ) = SetItemActive(inventory_item_id, active, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<SetItemActive> = object : ProtoAdapter<SetItemActive>(
            FieldEncoding.LENGTH_DELIMITED,
            SetItemActive::class,
            "type.googleapis.com/caltetor.v1.stwrd.SetItemActive",
            Syntax.PROTO_3,
            null,
            "caltetor/v1/stwrd/inventory.proto"
        ) {
            override fun encodedSize(value: SetItemActive): Int {
                var size = value.unknownFields.size
                if (value.inventory_item_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.inventory_item_id)
                // With id "i7" and active true the size is 4 bytes for tag 1 (key, length, two
                // characters) plus 2 bytes for tag 2 (key and one varint byte), 6 in total before
                // unknown bytes.
                if (value.active != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.active)
                return size
            }

            override fun encode(writer: ProtoWriter, value: SetItemActive) {
                if (value.inventory_item_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.inventory_item_id)
                if (value.active != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.active)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: SetItemActive) {
                writer.writeBytes(value.unknownFields)
                // This writer builds from the end, so fields are written in reverse tag order, tag
                // 2 before tag 1. The finished bytes then read tag 1, tag 2 and the unknown bytes,
                // as in the forward encode.
                if (value.active != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.active)
                if (value.inventory_item_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.inventory_item_id)
            }

            override fun decode(reader: ProtoReader): SetItemActive {
                var inventory_item_id: String = ""
                var active: Boolean = false
                // Fields may arrive in any order or repeat; each case assigns its local, so the
                // last occurrence of a tag wins and an absent tag keeps its default.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> inventory_item_id = ProtoAdapter.STRING.decode(reader)
                        2 -> active = ProtoAdapter.BOOL.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return SetItemActive(
                    inventory_item_id = inventory_item_id,
                    active = active,
                    unknownFields = unknownFields
                )
            }

            // Both known fields survive; only the unknown bytes are cleared.
            override fun redact(value: SetItemActive): SetItemActive = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
