/*
 * Defines a protobuf message for one menu product and its binary codec. Seven scalar fields are
 * written only when they differ from their defaults. Bytes with unrecognised tags are carried in
 * unknownFields, so a decode-then-encode round trip keeps them. The companion ADAPTER's
 * encodedSize and both encode methods must test exactly the same conditions. Decode builds a new
 * immutable instance by matching tags, not field positions. Equality, hashing and copy all include
 * the unknown bytes.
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
 * One product on the bar menu, with its stock figures.
 *
 * Quantities ending in `_milli` are in thousandths of a unit. Fields left at
 * their defaults ("" / 0 / false) are not written to the wire.
 */
class MenuProduct(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "inventoryItemId",
        schemaIndex = 0,
    )
    val inventory_item_id: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1,
    )
    val label: String = "",
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "unitsPerSaleMilli",
        schemaIndex = 2,
    )
    val units_per_sale_milli: Long = 0L,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "stockQtyMilli",
        schemaIndex = 3,
    )
    val stock_qty_milli: Long = 0L,
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "lowStock",
        schemaIndex = 4,
    )
    val low_stock: Boolean = false,
    /** Product identity; note its wire tag (7) follows [unit]'s (6). */
    @field:WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 5,
    )
    val id: String = "",
    /** Display unit of the product. */
    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 6,
    )
    val unit: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<MenuProduct, Nothing>(ADAPTER, unknownFields) {
    // Holds the single shared adapter used by the Message base class for encoding, decoding and
    // redaction.
    companion object {
        /**
         * Exposes ADAPTER as a static field so Java callers can read it without going through the
         * companion object.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<MenuProduct> = object : ProtoAdapter<MenuProduct>(
            FieldEncoding.LENGTH_DELIMITED, 
            MenuProduct::class, 
            "type.googleapis.com/caltetor.v1.stwrd.MenuProduct", 
            Syntax.PROTO_3, 
            null, 
            "caltetor/v1/stwrd/bar.proto"
        ) {
            // Must apply the same skip-if-default tests as encode, because a parent message uses
            // this size as the length prefix when it nests this product. Any mismatch would
            // corrupt the framing.
            override fun encodedSize(value: MenuProduct): Int {
                var size = value.unknownFields.size
                if (value.inventory_item_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.inventory_item_id)
                if (value.label != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.label)
                // INT64 is a plain varint, so a negative milli quantity such as -500 takes ten
                // bytes plus its tag rather than two or three.
                if (value.units_per_sale_milli != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.units_per_sale_milli)
                if (value.stock_qty_milli != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(4, value.stock_qty_milli)
                // Only true is counted; false is the proto3 default and adds nothing.
                if (value.low_stock) size += ProtoAdapter.BOOL.encodedSizeWithTag(5, value.low_stock)
                if (value.id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.id)
                if (value.unit != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.unit)
                return size
            }

            // Writes fields in ascending declaration order, except that id (tag 7) comes before
            // unit (tag 6). The unknown bytes go last.
            override fun encode(writer: ProtoWriter, value: MenuProduct) {
                if (value.inventory_item_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.inventory_item_id)
                if (value.label != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.label)
                if (value.units_per_sale_milli != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.units_per_sale_milli)
                if (value.stock_qty_milli != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.stock_qty_milli)
                if (value.low_stock) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.low_stock)
                if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.id)
                if (value.unit != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.unit)
                writer.writeBytes(value.unknownFields)
            }

            // A reverse writer fills its buffer from the end, so fields are emitted backwards,
            // starting with the unknown bytes. The resulting byte sequence is the same as the
            // forward encode: 1, 2, 3, 4, 5, 7, 6, then unknown.
            override fun encode(writer: ReverseProtoWriter, value: MenuProduct) {
                writer.writeBytes(value.unknownFields)
                if (value.unit != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.unit)
                if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.id)
                if (value.low_stock) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.low_stock)
                if (value.stock_qty_milli != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.stock_qty_milli)
                if (value.units_per_sale_milli != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.units_per_sale_milli)
                if (value.label != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.label)
                if (value.inventory_item_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.inventory_item_id)
            }

            // Locals start at the proto3 defaults, so any field absent from the input keeps "", 0
            // or false.
            override fun decode(reader: ProtoReader): MenuProduct {
                var inventory_item_id = ""
                var label = ""
                var units_per_sale_milli = 0L
                var stock_qty_milli = 0L
                var low_stock = false
                var id = ""
                var unit = ""
                // forEachTag returns the raw bytes of every tag passed to readUnknownField; these
                // become the new instance's unknownFields.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // If a tag appears more than once, each assignment overwrites the last, so
                        // the final occurrence wins.
                        1 -> inventory_item_id = ProtoAdapter.STRING.decode(reader)
                        2 -> label = ProtoAdapter.STRING.decode(reader)
                        3 -> units_per_sale_milli = ProtoAdapter.INT64.decode(reader)
                        4 -> stock_qty_milli = ProtoAdapter.INT64.decode(reader)
                        5 -> low_stock = ProtoAdapter.BOOL.decode(reader)
                        // Dispatch goes by wire tag: tag 6 fills unit and tag 7 fills id, even
                        // though id is declared first.
                        6 -> unit = ProtoAdapter.STRING.decode(reader)
                        7 -> id = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // Named arguments keep each value tied to its field despite the swapped tag order
                // above.
                return MenuProduct(
                    inventory_item_id = inventory_item_id,
                    label = label,
                    units_per_sale_milli = units_per_sale_milli,
                    stock_qty_milli = stock_qty_milli,
                    low_stock = low_stock,
                    id = id,
                    unit = unit,
                    unknownFields = unknownFields
                )
            }

            // No field here is marked for redaction, so every known value survives and only the
            // preserved unknown bytes are discarded.
            override fun redact(value: MenuProduct): MenuProduct = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Fixed at zero, so serialized forms of this class always carry the same version id.
         */
        private const val serialVersionUID: Long = 0L
    }

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    // Instances are changed through copy instead. Calling this from Java throws at run time.
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    // Compares unknownFields first. Two products with identical visible fields but different
    // unknown bytes are therefore unequal.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is MenuProduct) return false
        if (unknownFields != other.unknownFields) return false
        if (inventory_item_id != other.inventory_item_id) return false
        if (label != other.label) return false
        if (units_per_sale_milli != other.units_per_sale_milli) return false
        if (stock_qty_milli != other.stock_qty_milli) return false
        if (low_stock != other.low_stock) return false
        if (id != other.id) return false
        if (unit != other.unit) return false
        return true
    }

    // Caches the hash in the inherited hashCode field, with 0 meaning not yet computed. A product
    // whose real hash is 0 is recomputed on every call.
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each step multiplies the running value by 37 and adds the next field's hash. For
            // example, a running 2 followed by a field hash of 5 gives 79.
            result = result * 37 + inventory_item_id.hashCode()
            result = result * 37 + label.hashCode()
            result = result * 37 + units_per_sale_milli.hashCode()
            result = result * 37 + stock_qty_milli.hashCode()
            result = result * 37 + low_stock.hashCode()
            result = result * 37 + id.hashCode()
            result = result * 37 + unit.hashCode()
            hashCode = result
        }
        return result
    }

    // String fields pass through sanitize. Numbers are printed raw in thousandths, so
    // stock_qty_milli=1500 means 1.5 units.
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """inventory_item_id=${sanitize(inventory_item_id)}"""
        result += """label=${sanitize(label)}"""
        result += """units_per_sale_milli=$units_per_sale_milli"""
        result += """stock_qty_milli=$stock_qty_milli"""
        result += """low_stock=$low_stock"""
        result += """id=${sanitize(id)}"""
        result += """unit=${sanitize(unit)}"""
        // unknownFields is left out of the text, so two unequal products can print the same.
        return result.joinToString(prefix = "MenuProduct{", separator = ", ", postfix = "}")
    }

    fun copy(
        inventory_item_id: String = this.inventory_item_id,
        label: String = this.label,
        units_per_sale_milli: Long = this.units_per_sale_milli,
        stock_qty_milli: Long = this.stock_qty_milli,
        low_stock: Boolean = this.low_stock,
        id: String = this.id,
        unit: String = this.unit,
        unknownFields: ByteString = this.unknownFields
    ): MenuProduct = MenuProduct(inventory_item_id, label, units_per_sale_milli, stock_qty_milli, low_stock, id, unit, unknownFields)
}
