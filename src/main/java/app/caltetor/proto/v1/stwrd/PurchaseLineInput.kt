/*
 * Holds an immutable proto3 message with an inventory item id string, a qty_milli 64-bit signed
 * integer and a unit_cost_cents 32-bit signed integer, plus the Wire ProtoAdapter that serializes
 * it. The class supplies equality, hashing, printing and copy over all three fields and any
 * unknown fields kept from decoding. The companion ADAPTER sizes, writes and reads the message,
 * omitting each field whose value is its proto3 default and carrying unrecognised tags through
 * unchanged.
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
import kotlin.jvm.JvmField
import okio.ByteString

/**
 * Both numbers are signed and plain varint encoded, so negative values are accepted and round-trip
 * unchanged, though they cost more bytes on the wire.
 */
class PurchaseLineInput(
    @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, jsonName = "inventoryItemId", schemaIndex = 0)
    val inventory_item_id: String = "",
    @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#INT64", label = WireField.Label.OMIT_IDENTITY, jsonName = "qtyMilli", schemaIndex = 1)
    val qty_milli: Long = 0L,
    @field:WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.OMIT_IDENTITY, jsonName = "unitCostCents", schemaIndex = 2)
    val unit_cost_cents: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<PurchaseLineInput, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PurchaseLineInput) return false
        // Unknown fields take part in equality alongside the three known fields.
        if (unknownFields != other.unknownFields) return false
        if (inventory_item_id != other.inventory_item_id) return false
        if (qty_milli != other.qty_milli) return false
        if (unit_cost_cents != other.unit_cost_cents) return false
        return true
    }

    override fun hashCode(): Int {
        // Cached in super.hashCode with zero meaning not yet computed; a true zero hash is simply
        // recomputed on every call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + inventory_item_id.hashCode()
            // Long.hashCode folds the high and low 32 bits together, so large quantities still
            // spread across the hash.
            result = result * 37 + qty_milli.hashCode()
            result = result * 37 + unit_cost_cents.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // The id goes through Wire's sanitize before it is embedded in the output.
        result += """inventory_item_id=${sanitize(inventory_item_id)}"""
        result += """qty_milli=$qty_milli"""
        result += """unit_cost_cents=$unit_cost_cents"""
        return result.joinToString(prefix = "PurchaseLineInput{", separator = ", ", postfix = "}")
    }

    /**
     * Omitted arguments keep this instance's values, unknown fields included.
     */
    fun copy(
        inventory_item_id: String = this.inventory_item_id,
        qty_milli: Long = this.qty_milli,
        unit_cost_cents: Int = this.unit_cost_cents,
        unknownFields: ByteString = this.unknownFields
    ): PurchaseLineInput = PurchaseLineInput(inventory_item_id, qty_milli, unit_cost_cents, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PurchaseLineInput> = object : ProtoAdapter<PurchaseLineInput>(
            FieldEncoding.LENGTH_DELIMITED, 
            PurchaseLineInput::class, 
            "type.googleapis.com/caltetor.v1.stwrd.PurchaseLineInput", 
            Syntax.PROTO_3, 
            null, 
            "caltetor/v1/stwrd/inventory.proto"
        ) {
            // Has to match encode exactly, since enclosing messages use it as the length prefix.
            // For example, qty_milli 1500 takes a two-byte varint plus one tag byte, 3 bytes in
            // all.
            override fun encodedSize(value: PurchaseLineInput): Int {
                var size = value.unknownFields.size
                if (value.inventory_item_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.inventory_item_id)
                if (value.qty_milli != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.qty_milli)
                // A negative INT32 is sign-extended to 64 bits, so unit_cost_cents -1 costs a
                // 10-byte varint plus its tag byte.
                if (value.unit_cost_cents != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.unit_cost_cents)
                return size
            }

            // Writes tags 1 to 3 in ascending order, then appends the retained unknown bytes.
            override fun encode(writer: ProtoWriter, value: PurchaseLineInput) {
                if (value.inventory_item_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.inventory_item_id)
                if (value.qty_milli != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.qty_milli)
                if (value.unit_cost_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.unit_cost_cents)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer builds from the end, so this order is the mirror of the forward
            // encode and yields the same bytes.
            override fun encode(writer: ReverseProtoWriter, value: PurchaseLineInput) {
                writer.writeBytes(value.unknownFields)
                if (value.unit_cost_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.unit_cost_cents)
                if (value.qty_milli != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.qty_milli)
                if (value.inventory_item_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.inventory_item_id)
            }

            // Locals start at the defaults; a missing tag keeps its default, and a repeated tag
            // keeps the last value read.
            override fun decode(reader: ProtoReader): PurchaseLineInput {
                var inventory_item_id: String = ""
                var qty_milli: Long = 0L
                var unit_cost_cents: Int = 0
                // Tags other than 1 to 3 are collected by readUnknownField and returned here as
                // the message's unknown fields.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> inventory_item_id = ProtoAdapter.STRING.decode(reader)
                        2 -> qty_milli = ProtoAdapter.INT64.decode(reader)
                        3 -> unit_cost_cents = ProtoAdapter.INT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PurchaseLineInput(
                    inventory_item_id = inventory_item_id,
                    qty_milli = qty_milli,
                    unit_cost_cents = unit_cost_cents,
                    unknownFields = unknownFields
                )
            }

            // Only the unknown fields are dropped; the id, quantity and cost pass through as they
            // are.
            override fun redact(value: PurchaseLineInput): PurchaseLineInput = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        // Fixes the Java serialization version id of the message class.
        private const val serialVersionUID: Long = 0L
    }
}
