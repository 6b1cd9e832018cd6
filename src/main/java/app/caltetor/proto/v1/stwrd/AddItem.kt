/*
 * Holds one immutable message with three string fields and one int32 field, plus the raw bytes of
 * any tags it did not recognise. The companion ADAPTER does all the wire work. Sizing and both
 * encode paths leave out any field that holds its default ("" or 0). Decoding starts from those
 * defaults and overwrites each field as its tag arrives, so a default value and an absent field
 * come back the same after a round trip. equals, hashCode and copy all include unknownFields, and
 * instances come only from the constructor, copy or decode, since newBuilder always throws.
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
 * A value of "" or 0 means the field is absent on the wire. unknownFields keeps the bytes of tags
 * other than 1 to 4, so encoding the message again writes them back.
 */
class AddItem(
    @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, jsonName = "tabId", schemaIndex = 0)
    val tab_id: String = "",
    @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, jsonName = "eventSaleItemId", schemaIndex = 1)
    val event_sale_item_id: String = "",
    @field:WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 2)
    val quantity: Int = 0,
    @field:WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, jsonName = "inventoryItemId", schemaIndex = 3)
    val inventory_item_id: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<AddItem, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    /**
     * Hidden from Kotlin callers and throws AssertionError on every call, so changed values must
     * go through copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Compares unknownFields before the declared fields. A decoded message that carried extra tags
     * is therefore never equal to one built by hand with the same four values.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is AddItem) return false
        if (unknownFields != other.unknownFields) return false
        if (tab_id != other.tab_id) return false
        if (event_sale_item_id != other.event_sale_item_id) return false
        if (quantity != other.quantity) return false
        if (inventory_item_id != other.inventory_item_id) return false
        return true
    }

    override fun hashCode(): Int {
        // The hashCode on the right is the inherited cache field, where 0 means not yet computed.
        // A message whose hash works out to exactly 0 is recomputed on every call. The fold starts
        // from unknownFields' hash and multiplies by 37 before adding each field.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + tab_id.hashCode()
            result = result * 37 + event_sale_item_id.hashCode()
            result = result * 37 + quantity.hashCode()
            result = result * 37 + inventory_item_id.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Every string field passes through sanitize before joining, and all four fields are
        // printed even when they hold defaults.
        result += """tab_id=${sanitize(tab_id)}"""
        result += """event_sale_item_id=${sanitize(event_sale_item_id)}"""
        result += """quantity=$quantity"""
        result += """inventory_item_id=${sanitize(inventory_item_id)}"""
        return result.joinToString(prefix = "AddItem{", separator = ", ", postfix = "}")
    }

    /**
     * Any argument left out keeps this instance's value, including unknownFields. redact relies on
     * this to change only the unknown bytes.
     */
    fun copy(
        tab_id: String = this.tab_id,
        event_sale_item_id: String = this.event_sale_item_id,
        quantity: Int = this.quantity,
        inventory_item_id: String = this.inventory_item_id,
        unknownFields: ByteString = this.unknownFields,
    ): AddItem = AddItem(tab_id, event_sale_item_id, quantity, inventory_item_id, unknownFields)

    companion object {
        // LENGTH_DELIMITED because the message is written as a length-prefixed block when nested.
        // The type URL names it when it is packed into an Any, and the last argument names its
        // schema file.
        @JvmField
        val ADAPTER: ProtoAdapter<AddItem> = object : ProtoAdapter<AddItem>(
            FieldEncoding.LENGTH_DELIMITED, 
            AddItem::class, 
            "type.googleapis.com/caltetor.v1.stwrd.AddItem", 
            Syntax.PROTO_3, 
            null, 
            "caltetor/v1/stwrd/bar.proto"
        ) {
            // Must agree byte for byte with both encode overloads, because writers size the length
            // prefix from it. Example: tab_id "ab" adds 4 bytes (key, length, two data bytes), and
            // quantity 300 adds 3 (key plus a two-byte varint). A negative quantity adds 11,
            // because int32 negatives take a ten-byte varint.
            override fun encodedSize(value: AddItem): Int {
                var size = value.unknownFields.size
                if (value.tab_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.tab_id)
                if (value.event_sale_item_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.event_sale_item_id)
                if (value.quantity != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.quantity)
                if (value.inventory_item_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.inventory_item_id)
                return size
            }

            // Writes fields in ascending tag order with the unknown bytes last. Empty strings and
            // zero are skipped, as proto3 implicit presence requires.
            override fun encode(writer: ProtoWriter, value: AddItem) {
                if (value.tab_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.tab_id)
                if (value.event_sale_item_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.event_sale_item_id)
                if (value.quantity != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.quantity)
                if (value.inventory_item_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.inventory_item_id)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the end, so these steps run opposite to the
            // forward encode and still yield the same bytes. The unknown bytes, written first
            // here, end up last.
            override fun encode(writer: ReverseProtoWriter, value: AddItem) {
                writer.writeBytes(value.unknownFields)
                if (value.inventory_item_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.inventory_item_id)
                if (value.quantity != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.quantity)
                if (value.event_sale_item_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.event_sale_item_id)
                if (value.tab_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.tab_id)
            }

            // Each variable starts at its default, so an omitted field decodes to "" or 0. If a
            // tag repeats, the later value overwrites the earlier one. Tags other than 1 to 4 go
            // through readUnknownField, and forEachTag returns them as unknownFields.
            override fun decode(reader: ProtoReader): AddItem {
                var tab_id: String = ""
                var event_sale_item_id: String = ""
                var quantity: Int = 0
                var inventory_item_id: String = ""
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> tab_id = ProtoAdapter.STRING.decode(reader)
                        2 -> event_sale_item_id = ProtoAdapter.STRING.decode(reader)
                        3 -> quantity = ProtoAdapter.INT32.decode(reader)
                        4 -> inventory_item_id = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return AddItem(
                    tab_id = tab_id,
                    event_sale_item_id = event_sale_item_id,
                    quantity = quantity,
                    inventory_item_id = inventory_item_id,
                    unknownFields = unknownFields
                )
            }

            // No declared field is marked for redaction, so only the unknown bytes are dropped and
            // all four values survive.
            override fun redact(value: AddItem): AddItem = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        // Version id used by Java serialization of this class.
        private const val serialVersionUID: Long = 0L
    }
}
