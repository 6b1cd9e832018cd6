/*
 * Holds one immutable proto3 message that describes a product attached to a sale item, with five
 * string fields and one 64-bit integer, together with the Wire adapter that moves it to and from
 * protobuf bytes. Callers build instances through the constructor or copy, and the companion
 * ADAPTER measures, encodes (forward and reverse), decodes and redacts them. A field that holds
 * its default value (an empty string or 0L) is never written, and on decode it comes back as that
 * same default, so a missing field cannot be told apart from a default one. Tags that the decoder
 * does not recognise are kept in unknownFields and written out again on encode.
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
import java.io.IOException
import kotlin.DeprecationLevel

@Suppress("DEPRECATION")
class SaleItemProduct(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val id: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "inventoryItemId",
    schemaIndex = 1,
  )
  val inventory_item_id: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  val label: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "unitsPerSaleMilli",
    schemaIndex = 3,
  )
  val units_per_sale_milli: Long = 0L,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "inventoryItemName",
    schemaIndex = 4,
  )
  val inventory_item_name: String = "",
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 5,
  )
  val unit: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<SaleItemProduct, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * This always throws AssertionError and is hidden from Kotlin callers, so copy is the only way
   * to derive a changed instance.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SaleItemProduct) return false
    // The preserved unknown bytes count toward equality, so two messages whose six fields match
    // are still unequal if they arrived with different unrecognised tags.
    if (unknownFields != other.unknownFields) return false
    if (id != other.id) return false
    if (inventory_item_id != other.inventory_item_id) return false
    if (label != other.label) return false
    if (units_per_sale_milli != other.units_per_sale_milli) return false
    if (inventory_item_name != other.inventory_item_name) return false
    if (unit != other.unit) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the base class, and 0 means it has not been computed yet. A result
    // that happens to be 0 is therefore recomputed on every call, though the value returned stays
    // correct.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + id.hashCode()
      result = result * 37 + inventory_item_id.hashCode()
      result = result * 37 + label.hashCode()
      result = result * 37 + units_per_sale_milli.hashCode()
      result = result * 37 + inventory_item_name.hashCode()
      result = result * 37 + unit.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // String fields go through sanitize before printing, the Long is printed as it is, and
    // unknownFields never appear in the output.
    result += """id=${sanitize(id)}"""
    result += """inventory_item_id=${sanitize(inventory_item_id)}"""
    result += """label=${sanitize(label)}"""
    result += """units_per_sale_milli=$units_per_sale_milli"""
    result += """inventory_item_name=${sanitize(inventory_item_name)}"""
    result += """unit=${sanitize(unit)}"""
    return result.joinToString(prefix = "SaleItemProduct{", separator = ", ", postfix = "}")
  }

  /**
   * Any argument left out keeps the current value, including unknownFields, so a copied message
   * still re-encodes the unrecognised tags of the original.
   */
  fun copy(
    id: String = this.id,
    inventory_item_id: String = this.inventory_item_id,
    label: String = this.label,
    units_per_sale_milli: Long = this.units_per_sale_milli,
    inventory_item_name: String = this.inventory_item_name,
    unit: String = this.unit,
    unknownFields: ByteString = this.unknownFields,
  ): SaleItemProduct = SaleItemProduct(id, inventory_item_id, label, units_per_sale_milli, inventory_item_name, unit, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<SaleItemProduct> = object : ProtoAdapter<SaleItemProduct>(
      FieldEncoding.LENGTH_DELIMITED, 
      SaleItemProduct::class, 
      "type.googleapis.com/caltetor.v1.stwrd.SaleItemProduct", 
      Syntax.PROTO_3, 
      null, 
      "caltetor/v1/stwrd/inventory.proto"
    ) {
      // This must return exactly the number of bytes that encode writes, so it skips the same
      // default-valued fields. For example, with only id = "a" set and no unknown fields, the size
      // is 1 tag byte + 1 length byte + 1 data byte = 3.
      override fun encodedSize(`value`: SaleItemProduct): Int {
        var size = value.unknownFields.size
        if (value.id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
        if (value.inventory_item_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.inventory_item_id)
        if (value.label != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.label)
        // INT64 is a plain varint, so a negative value always costs 10 bytes plus the tag, while
        // small positive values cost only a few.
        if (value.units_per_sale_milli != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(4, value.units_per_sale_milli)
        if (value.inventory_item_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.inventory_item_name)
        if (value.unit != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.unit)
        return size
      }

      @Throws(IOException::class)
      override fun encode(writer: ProtoWriter, `value`: SaleItemProduct) {
        if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
        if (value.inventory_item_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.inventory_item_id)
        if (value.label != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.label)
        if (value.units_per_sale_milli != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.units_per_sale_milli)
        if (value.inventory_item_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.inventory_item_name)
        if (value.unit != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.unit)
        // The unknown bytes are appended after the known fields in the same form they were read,
        // and they are not re-validated.
        writer.writeBytes(value.unknownFields)
      }

      @Throws(IOException::class)
      override fun encode(writer: ReverseProtoWriter, `value`: SaleItemProduct) {
        // The reverse writer fills its buffer from the end, so writing unknownFields first and
        // then the tags in descending order produces the same byte layout as the forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.unit != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.unit)
        if (value.inventory_item_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.inventory_item_name)
        if (value.units_per_sale_milli != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.units_per_sale_milli)
        if (value.label != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.label)
        if (value.inventory_item_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.inventory_item_id)
        if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
      }

      @Throws(IOException::class)
      override fun decode(reader: ProtoReader): SaleItemProduct {
        // Each local starts at the field's proto3 default, so any tag that is absent from the
        // input leaves that default in place.
        var id: String = ""
        var inventoryItemId: String = ""
        var label: String = ""
        var unitsPerSaleMilli: Long = 0L
        var inventoryItemName: String = ""
        var unit: String = ""
        // forEachTag reads tags until the message ends and returns the bytes gathered by
        // readUnknownField. If a known tag appears more than once, each assignment overwrites the
        // last, so the final occurrence wins.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> id = ProtoAdapter.STRING.decode(reader)
            2 -> inventoryItemId = ProtoAdapter.STRING.decode(reader)
            3 -> label = ProtoAdapter.STRING.decode(reader)
            4 -> unitsPerSaleMilli = ProtoAdapter.INT64.decode(reader)
            5 -> inventoryItemName = ProtoAdapter.STRING.decode(reader)
            6 -> unit = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return SaleItemProduct(
          id = id,
          inventory_item_id = inventoryItemId,
          label = label,
          units_per_sale_milli = unitsPerSaleMilli,
          inventory_item_name = inventoryItemName,
          unit = unit,
          unknownFields = unknownFields
        )
      }

      // None of the six fields is marked redacted, so redaction only drops the unknown bytes and
      // keeps every known value.
      override fun redact(`value`: SaleItemProduct): SaleItemProduct = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
