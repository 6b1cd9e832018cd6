/*
 * Models one tab line item as an immutable proto3 message and converts it to and from protobuf
 * wire bytes through the ADAPTER in its companion object. Every field defaults to its proto3
 * identity value (empty string, 0 or false). The adapter skips such values when sizing and
 * writing, and restores them on decode when a tag is absent. Tags it does not recognise are kept
 * in unknownFields, written back after the known fields, and counted in equals and hashCode. Only
 * redact discards them, and changes are made through copy.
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
 * Fields marked OMIT_IDENTITY carry no presence bit, so a line with quantity 0 cannot be told
 * apart from one whose quantity was never set. The unit price is held as whole cents in an Int.
 */
class TabLine(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    val id: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "eventSaleItemId",
        schemaIndex = 1
    )
    val event_sale_item_id: String = "",
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2
    )
    val name: String = "",
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "unitPriceCents",
        schemaIndex = 3
    )
    val unit_price_cents: Int = 0,
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 4
    )
    val quantity: Int = 0,
    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "youthDiscountable",
        schemaIndex = 5
    )
    val youth_discountable: Boolean = false,
    @field:WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "inventoryItemId",
        schemaIndex = 6
    )
    val inventory_item_id: String = "",
    @field:WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "inventoryItemName",
        schemaIndex = 7
    )
    val inventory_item_name: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<TabLine, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    // Throws on every call, and the HIDDEN level keeps it out of Kotlin callers' reach, so copy is
    // the only way to derive a changed line.
    override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    // Two lines with identical fields but different unknownFields bytes compare unequal, because
    // those bytes are checked before any named field.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TabLine) return false
        if (unknownFields != other.unknownFields) return false
        if (id != other.id) return false
        if (event_sale_item_id != other.event_sale_item_id) return false
        if (name != other.name) return false
        if (unit_price_cents != other.unit_price_cents) return false
        if (quantity != other.quantity) return false
        if (youth_discountable != other.youth_discountable) return false
        if (inventory_item_id != other.inventory_item_id) return false
        if (inventory_item_name != other.inventory_item_name) return false
        return true
    }

    // The result is cached in the inherited hashCode field, where 0 means not yet computed. A line
    // whose hash really works out to 0 is therefore rehashed on every call. Intermediate products
    // may overflow and wrap, which is harmless for hashing.
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each step multiplies the running value by 37 before adding the next field's hash, so
            // the same values in different fields give different results.
            result = result * 37 + id.hashCode()
            result = result * 37 + event_sale_item_id.hashCode()
            result = result * 37 + name.hashCode()
            result = result * 37 + unit_price_cents.hashCode()
            result = result * 37 + quantity.hashCode()
            result = result * 37 + youth_discountable.hashCode()
            result = result * 37 + inventory_item_id.hashCode()
            result = result * 37 + inventory_item_name.hashCode()
            hashCode = result
        }
        return result
    }

    // String fields pass through sanitize before being embedded, while numeric and boolean fields
    // are inserted as they are. The output has the form TabLine{id=..., quantity=3, ...}.
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """id=${sanitize(id)}"""
        result += """event_sale_item_id=${sanitize(event_sale_item_id)}"""
        result += """name=${sanitize(name)}"""
        result += """unit_price_cents=$unit_price_cents"""
        result += """quantity=$quantity"""
        result += """youth_discountable=$youth_discountable"""
        result += """inventory_item_id=${sanitize(inventory_item_id)}"""
        result += """inventory_item_name=${sanitize(inventory_item_name)}"""
        return result.joinToString(prefix = "TabLine{", separator = ", ", postfix = "}")
    }

    // unknownFields is carried over by default, so a copied line re-emits any unrecognised tags
    // the original was decoded with.
    fun copy(
        id: String = this.id,
        event_sale_item_id: String = this.event_sale_item_id,
        name: String = this.name,
        unit_price_cents: Int = this.unit_price_cents,
        quantity: Int = this.quantity,
        youth_discountable: Boolean = this.youth_discountable,
        inventory_item_id: String = this.inventory_item_id,
        inventory_item_name: String = this.inventory_item_name,
        unknownFields: ByteString = this.unknownFields
    ): TabLine = TabLine(id, event_sale_item_id, name, unit_price_cents, quantity, youth_discountable,
            inventory_item_id, inventory_item_name, unknownFields)

    companion object {
        // JvmField exposes ADAPTER as a plain static field for Java callers, instead of one behind
        // a Companion getter.
        @JvmField
        val ADAPTER: ProtoAdapter<TabLine> = object : ProtoAdapter<TabLine>(
            FieldEncoding.LENGTH_DELIMITED, 
            TabLine::class, 
            "type.googleapis.com/caltetor.v1.stwrd.TabLine", 
            Syntax.PROTO_3, 
            null, 
            "caltetor/v1/stwrd/bar.proto"
        ) {
            // Returns the number of bytes encode will write, so its guards must match encode's
            // exactly. For example, name "Cola" costs 6 bytes: 1 key byte, 1 length byte and 4
            // characters. quantity 3 costs 2 bytes. A negative INT32 such as unit_price_cents -1
            // costs 11 bytes, because protobuf sign-extends it to a 10-byte varint.
            override fun encodedSize(value: TabLine): Int {
                var size = value.unknownFields.size
                if (value.id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
                if (value.event_sale_item_id != "") size +=
                        ProtoAdapter.STRING.encodedSizeWithTag(2, value.event_sale_item_id)
                if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.name)
                if (value.unit_price_cents != 0) size +=
                        ProtoAdapter.INT32.encodedSizeWithTag(4, value.unit_price_cents)
                if (value.quantity != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(5,
                        value.quantity)
                // The boolean is only written when true, so false adds nothing, matching its
                // default.
                if (value.youth_discountable) size +=
                        ProtoAdapter.BOOL.encodedSizeWithTag(6, value.youth_discountable)
                if (value.inventory_item_id != "") size +=
                        ProtoAdapter.STRING.encodedSizeWithTag(7, value.inventory_item_id)
                if (value.inventory_item_name != "") size +=
                        ProtoAdapter.STRING.encodedSizeWithTag(8, value.inventory_item_name)
                return size
            }

            // Writes known fields in ascending tag order, skipping identity values, so a
            // default-constructed TabLine encodes to zero bytes.
            override fun encode(writer: ProtoWriter, value: TabLine) {
                if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
                if (value.event_sale_item_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
                        value.event_sale_item_id)
                if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.name)
                if (value.unit_price_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4,
                        value.unit_price_cents)
                if (value.quantity != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.quantity)
                if (value.youth_discountable) ProtoAdapter.BOOL.encodeWithTag(writer, 6,
                        value.youth_discountable)
                if (value.inventory_item_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 7,
                        value.inventory_item_id)
                if (value.inventory_item_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 8,
                        value.inventory_item_name)
                // Unrecognised tags are appended after the known fields, preserving them for round
                // trips through this type.
                writer.writeBytes(value.unknownFields)
            }

            // A ReverseProtoWriter fills its buffer from the end, so steps run in the reverse of
            // the forward encoder's order. Writing unknownFields first and tag 1 last yields the
            // same byte sequence as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: TabLine) {
                writer.writeBytes(value.unknownFields)
                if (value.inventory_item_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 8,
                        value.inventory_item_name)
                if (value.inventory_item_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 7,
                        value.inventory_item_id)
                if (value.youth_discountable) ProtoAdapter.BOOL.encodeWithTag(writer, 6,
                        value.youth_discountable)
                if (value.quantity != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.quantity)
                if (value.unit_price_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4,
                        value.unit_price_cents)
                if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.name)
                if (value.event_sale_item_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
                        value.event_sale_item_id)
                if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
            }

            // Locals start at identity values, so any tag missing from the input leaves its field
            // at the default, just as encode omitted it.
            override fun decode(reader: ProtoReader): TabLine {
                var id: String = ""
                var event_sale_item_id: String = ""
                var name: String = ""
                var unit_price_cents: Int = 0
                var quantity: Int = 0
                var youth_discountable: Boolean = false
                var inventory_item_id: String = ""
                var inventory_item_name: String = ""
                // forEachTag calls the block once per tag found and returns the bytes of tags
                // routed to readUnknownField. These become the new line's unknownFields.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // If a tag appears more than once, each occurrence overwrites the local,
                        // so the last value read wins.
                        1 -> id = ProtoAdapter.STRING.decode(reader)
                        2 -> event_sale_item_id = ProtoAdapter.STRING.decode(reader)
                        3 -> name = ProtoAdapter.STRING.decode(reader)
                        4 -> unit_price_cents = ProtoAdapter.INT32.decode(reader)
                        5 -> quantity = ProtoAdapter.INT32.decode(reader)
                        6 -> youth_discountable = ProtoAdapter.BOOL.decode(reader)
                        7 -> inventory_item_id = ProtoAdapter.STRING.decode(reader)
                        8 -> inventory_item_name = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return TabLine(
                    id = id,
                    event_sale_item_id = event_sale_item_id,
                    name = name,
                    unit_price_cents = unit_price_cents,
                    quantity = quantity,
                    youth_discountable = youth_discountable,
                    inventory_item_id = inventory_item_id,
                    inventory_item_name = inventory_item_name,
                    unknownFields = unknownFields
                )
            }

            // Only the unrecognised bytes are cleared; every named field, including name and the
            // ids, is returned unchanged.
            override fun redact(value: TabLine): TabLine = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        // Fixed at 0 so the serialized form's version id does not shift when the class changes.
        private const val serialVersionUID: Long = 0L
    }
}
