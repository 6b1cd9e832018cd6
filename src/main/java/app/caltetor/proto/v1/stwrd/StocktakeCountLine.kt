/*
 * Holds one stocktake count line, made of an item id, a counted quantity in thousandths and a
 * scanned code, as an immutable proto3 message and converts it to and from the wire format. The
 * companion ADAPTER does all encoding and decoding. encodedSize and both encode overloads skip any
 * field at its default value, and decode starts each field at that same default, so omitted fields
 * read back unchanged. Fields with unrecognised tags are kept in unknownFields and written back
 * out, and equals, hashCode and copy all take them into account.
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
import kotlin.DeprecationLevel

/**
 * Constructor defaults match the proto3 defaults, so decoding empty input yields a message equal
 * to StocktakeCountLine().
 */
class StocktakeCountLine(
    inventory_item_id: String = "",
    counted_qty_milli: Long = 0L,
    scanned_code: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<StocktakeCountLine, Nothing>(ADAPTER, unknownFields) {
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "inventoryItemId",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    val inventory_item_id: String = inventory_item_id

    /**
     * Counted quantity in thousandths.
     */
    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        jsonName = "countedQtyMilli",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1,
    )
    /**
     * For example, 2500 stands for 2.5 units. A value of 0 is never written to the wire and
     * decodes back as 0.
     */
    val counted_qty_milli: Long = counted_qty_milli

    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "scannedCode",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2,
    )
    val scanned_code: String = scanned_code

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    /**
     * This always throws; derive a changed message with copy instead.
     */
    public override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is StocktakeCountLine) return false
        // Preserved unknown bytes take part in equality, so two lines with identical known fields
        // but different unknownFields are not equal.
        if (unknownFields != other.unknownFields) return false
        if (inventory_item_id != other.inventory_item_id) return false
        if (counted_qty_milli != other.counted_qty_milli) return false
        if (scanned_code != other.scanned_code) return false
        return true
    }

    override fun hashCode(): Int {
        // The base class caches the hash, and 0 means it has not been computed yet; a hash that
        // really comes out as 0 is recomputed on every call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + inventory_item_id.hashCode()
            result = result * 37 + counted_qty_milli.hashCode()
            result = result * 37 + scanned_code.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Strings go through sanitize while the number is printed as is; unknownFields never
        // appear in the text.
        result += """inventory_item_id=${sanitize(inventory_item_id)}"""
        result += """counted_qty_milli=$counted_qty_milli"""
        result += """scanned_code=${sanitize(scanned_code)}"""
        return result.joinToString(prefix = "StocktakeCountLine{", separator = ", ", postfix = "}")
    }

    fun copy(
        inventory_item_id: String = this.inventory_item_id,
        counted_qty_milli: Long = this.counted_qty_milli,
        scanned_code: String = this.scanned_code,
        unknownFields: ByteString = this.unknownFields,
    ): StocktakeCountLine = StocktakeCountLine(inventory_item_id, counted_qty_milli, scanned_code,
            unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<StocktakeCountLine> = object :
                ProtoAdapter<StocktakeCountLine>(
                FieldEncoding.LENGTH_DELIMITED, 
                StocktakeCountLine::class, 
                "type.googleapis.com/caltetor.v1.stwrd.StocktakeCountLine", 
                Syntax.PROTO_3, 
                null, 
                "caltetor/v1/stwrd/inventory.proto"
                ) {
            // Must agree byte for byte with encode. For example, inventory_item_id "A1" adds 4
            // bytes (one tag byte, one length byte and two characters), while counted_qty_milli 0
            // adds nothing.
            override fun encodedSize(value: StocktakeCountLine): Int {
                var size = value.unknownFields.size
                if (value.inventory_item_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
                        value.inventory_item_id)
                if (value.counted_qty_milli != 0L) size +=
                        ProtoAdapter.INT64.encodedSizeWithTag(2, value.counted_qty_milli)
                if (value.scanned_code != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3,
                        value.scanned_code)
                return size
            }

            // The forward writer emits known fields in ascending tag order and then appends the
            // preserved unknown bytes.
            override fun encode(writer: ProtoWriter, value: StocktakeCountLine) {
                if (value.inventory_item_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
                        value.inventory_item_id)
                if (value.counted_qty_milli != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2,
                        value.counted_qty_milli)
                if (value.scanned_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
                        value.scanned_code)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter builds its output from the end backwards, so the steps run in
            // reverse order to produce the same byte layout as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: StocktakeCountLine) {
                writer.writeBytes(value.unknownFields)
                if (value.scanned_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
                        value.scanned_code)
                if (value.counted_qty_milli != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2,
                        value.counted_qty_milli)
                if (value.inventory_item_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
                        value.inventory_item_id)
            }

            override fun decode(reader: ProtoReader): StocktakeCountLine {
                var inventory_item_id: String = ""
                var counted_qty_milli: Long = 0L
                var scanned_code: String = ""
                // forEachTag returns whatever readUnknownField collected. If a tag appears more
                // than once, the last value read wins.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> inventory_item_id = ProtoAdapter.STRING.decode(reader)
                        2 -> counted_qty_milli = ProtoAdapter.INT64.decode(reader)
                        3 -> scanned_code = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return StocktakeCountLine(inventory_item_id = inventory_item_id,
                        counted_qty_milli = counted_qty_milli, scanned_code = scanned_code,
                        unknownFields = unknownFields)
            }

            // Redaction removes only the preserved unknown bytes; all three known fields are kept
            // unchanged.
            override fun redact(value: StocktakeCountLine): StocktakeCountLine = value.copy(
                unknownFields = ByteString.EMPTY
                )
        }

        // A fixed value keeps the serialized form of this class stable across builds.
        private const val serialVersionUID: Long = 0L
    }
}
