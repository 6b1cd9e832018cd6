/*
 * Models a proto3 message with three strings and one int32 quantity as an immutable value, and the
 * companion ADAPTER converts it to and from wire bytes. Encoding first asks encodedSize, then
 * calls one of the two encode methods. Both apply the same skip rules for default values, so the
 * size and the bytes stay in step. Decoding starts from defaults, overwrites them per tag read and
 * keeps unrecognised tags as raw bytes in unknownFields. Equality, hashing, copy and both encodes
 * carry those bytes along, while redact drops them.
 */
package app.caltetor.proto.v1.stwrd

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import kotlin.DeprecationLevel
import okio.ByteString

class AddMyHouseLine(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "clientRef",
        schemaIndex = 0,
    )
    val client_ref: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "orgSaleItemId",
        schemaIndex = 1,
    )
    val org_sale_item_id: String = "",
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2,
    )
    val quantity: Int = 0,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "inventoryItemId",
        schemaIndex = 3,
    )
    val inventory_item_id: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<AddMyHouseLine, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Two messages are equal only when the preserved unknown bytes and all four fields match, so a
     * decoded message carrying extra unrecognised tags differs from one built in code.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is AddMyHouseLine) return false
        if (unknownFields != other.unknownFields) return false
        if (client_ref != other.client_ref) return false
        if (org_sale_item_id != other.org_sale_item_id) return false
        if (quantity != other.quantity) return false
        if (inventory_item_id != other.inventory_item_id) return false
        return true
    }

    /**
     * Computes the hash once and caches it in the inherited hashCode field, where 0 means not yet
     * computed. Each step multiplies the running value by 37 and adds the next field's hash,
     * starting from the unknown bytes. A message whose hash comes out as 0 recomputes it on every
     * call.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + client_ref.hashCode()
            result = result * 37 + org_sale_item_id.hashCode()
            result = result * 37 + quantity.hashCode()
            result = result * 37 + inventory_item_id.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * String fields pass through sanitize, while quantity is printed as a plain number inside the
     * AddMyHouseLine{...} wrapper.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """client_ref=${sanitize(client_ref)}"""
        result += """org_sale_item_id=${sanitize(org_sale_item_id)}"""
        result += """quantity=$quantity"""
        result += """inventory_item_id=${sanitize(inventory_item_id)}"""
        return result.joinToString(prefix = "AddMyHouseLine{", separator = ", ", postfix = "}")
    }

    /**
     * Builds a new instance in which any argument left out keeps this message's value, including
     * the unknown bytes.
     */
    fun copy(
        client_ref: String = this.client_ref,
        org_sale_item_id: String = this.org_sale_item_id,
        quantity: Int = this.quantity,
        inventory_item_id: String = this.inventory_item_id,
        unknownFields: ByteString = this.unknownFields,
    ): AddMyHouseLine = AddMyHouseLine(client_ref, org_sale_item_id, quantity, inventory_item_id, unknownFields)

    companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<AddMyHouseLine> = object : ProtoAdapter<AddMyHouseLine>(
            FieldEncoding.LENGTH_DELIMITED,
            AddMyHouseLine::class,
            "type.googleapis.com/caltetor.v1.stwrd.AddMyHouseLine",
            PROTO_3,
            null,
            "caltetor/v1/stwrd/house_bar.proto"
        ) {
            // Must apply the same skip rules as encode so that a length prefix matches the bytes
            // actually written. For example, client_ref "ab" and quantity 5 with nothing else set
            // cost 1 key byte, 1 length byte and 2 bytes, plus 1 key byte and 1 varint byte, for 6
            // in total. A negative quantity is sign-extended to a ten-byte varint.
            override fun encodedSize(`value`: AddMyHouseLine): Int {
                var size = value.unknownFields.size
                if (value.client_ref != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.client_ref)
                if (value.org_sale_item_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.org_sale_item_id)
                if (value.quantity != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.quantity)
                if (value.inventory_item_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.inventory_item_id)
                return size
            }

            // Writes fields in ascending tag order, omitting defaults as proto3 allows, then
            // appends the unknown bytes last.
            override fun encode(writer: ProtoWriter, `value`: AddMyHouseLine) {
                if (value.client_ref != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.client_ref)
                if (value.org_sale_item_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.org_sale_item_id)
                if (value.quantity != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.quantity)
                if (value.inventory_item_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.inventory_item_id)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the end, so the calls run in the opposite
            // order: unknown bytes first, then tags 4 down to 1. This gives the same byte layout
            // as the forward encode.
            override fun encode(writer: ReverseProtoWriter, `value`: AddMyHouseLine) {
                writer.writeBytes(value.unknownFields)
                if (value.inventory_item_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.inventory_item_id)
                if (value.quantity != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.quantity)
                if (value.org_sale_item_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.org_sale_item_id)
                if (value.client_ref != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.client_ref)
            }

            // Reads tags until the message ends. A tag seen twice keeps its last value, and an
            // absent tag keeps its default. forEachTag returns the bytes of every tag routed to
            // readUnknownField.
            override fun decode(reader: ProtoReader): AddMyHouseLine {
                var client_ref: String = ""
                var org_sale_item_id: String = ""
                var quantity: Int = 0
                var inventory_item_id: String = ""
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> client_ref = ProtoAdapter.STRING.decode(reader)
                        2 -> org_sale_item_id = ProtoAdapter.STRING.decode(reader)
                        3 -> quantity = ProtoAdapter.INT32.decode(reader)
                        4 -> inventory_item_id = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return AddMyHouseLine(
                    client_ref = client_ref,
                    org_sale_item_id = org_sale_item_id,
                    quantity = quantity,
                    inventory_item_id = inventory_item_id,
                    unknownFields = unknownFields
                )
            }

            // Clears only the unknown bytes; none of the four fields is marked for redaction, so
            // their values survive.
            override fun redact(`value`: AddMyHouseLine): AddMyHouseLine = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
