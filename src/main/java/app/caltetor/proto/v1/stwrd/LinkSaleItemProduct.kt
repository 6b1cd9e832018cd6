/*
 * Defines an immutable proto3 message with four string fields, one 64-bit integer and one boolean,
 * plus the Wire ProtoAdapter that turns it into protobuf bytes and back. Instances come from the
 * constructor or copy, and the ADAPTER handed to the Message base does all encoding and decoding.
 * When writing, encodedSize and both encode overloads skip every field that still holds its
 * default. When reading, decode starts each field at that default and overwrites it for each
 * matching tag, so a field that was absent and a field set to its default read back the same. Tags
 * this adapter does not know are kept as raw bytes in unknownFields and are written out after the
 * known fields.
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
 * Every field defaults to the proto3 identity value: an empty string, 0L or false. OMIT_IDENTITY
 * means such values are never put on the wire. The tag numbers must stay in step with the when
 * branches in decode and with the encode calls below.
 */
class LinkSaleItemProduct(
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
    jsonName = "saleItemId",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val sale_item_id: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "inventoryItemId",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  val inventory_item_id: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  val label: String = "",
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "unitsPerSaleMilli",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4,
  )
  val units_per_sale_milli: Long = 0L,
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 5,
  )
  val catalog: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<LinkSaleItemProduct, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Kotlin callers use copy instead; calling this always throws AssertionError.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * unknownFields are compared too, so two values with the same six fields but different retained
   * unknown bytes are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is LinkSaleItemProduct) return false
    if (unknownFields != other.unknownFields) return false
    if (id != other.id) return false
    if (sale_item_id != other.sale_item_id) return false
    if (inventory_item_id != other.inventory_item_id) return false
    if (label != other.label) return false
    if (units_per_sale_milli != other.units_per_sale_milli) return false
    if (catalog != other.catalog) return false
    return true
  }

  /**
   * The result is cached in the Message base's hashCode field, with 0 meaning not yet computed.
   * Each step folds in the next field as result * 37 + fieldHash, in the same order that equals
   * checks them.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + id.hashCode()
      result = result * 37 + sale_item_id.hashCode()
      result = result * 37 + inventory_item_id.hashCode()
      result = result * 37 + label.hashCode()
      result = result * 37 + units_per_sale_milli.hashCode()
      result = result * 37 + catalog.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * Strings pass through sanitize, while the number and the boolean are printed as they are;
   * unknownFields are left out.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """id=${sanitize(id)}"""
    result += """sale_item_id=${sanitize(sale_item_id)}"""
    result += """inventory_item_id=${sanitize(inventory_item_id)}"""
    result += """label=${sanitize(label)}"""
    result += """units_per_sale_milli=$units_per_sale_milli"""
    result += """catalog=$catalog"""
    return result.joinToString(prefix = "LinkSaleItemProduct{", separator = ", ", postfix = "}")
  }

  /**
   * Any parameter that is not passed keeps the current value, including unknownFields, so retained
   * unknown tags survive a copy.
   */
  fun copy(
    id: String = this.id,
    sale_item_id: String = this.sale_item_id,
    inventory_item_id: String = this.inventory_item_id,
    label: String = this.label,
    units_per_sale_milli: Long = this.units_per_sale_milli,
    catalog: Boolean = this.catalog,
    unknownFields: ByteString = this.unknownFields,
  ): LinkSaleItemProduct = LinkSaleItemProduct(id, sale_item_id, inventory_item_id, label,
      units_per_sale_milli, catalog, unknownFields)

  companion object {
    // The type URL and the proto path passed here identify the message schema; the FieldEncoding
    // is LENGTH_DELIMITED because a nested message is written as tag, length and then bytes.
    @JvmField
    val ADAPTER: ProtoAdapter<LinkSaleItemProduct> = object : ProtoAdapter<LinkSaleItemProduct>(
      FieldEncoding.LENGTH_DELIMITED, 
      LinkSaleItemProduct::class, 
      "type.googleapis.com/caltetor.v1.stwrd.LinkSaleItemProduct", 
      Syntax.PROTO_3, 
      null, 
      "caltetor/v1/stwrd/inventory.proto"
    ) {
      // The sum must match exactly what encode writes, because writers use it for length prefixes.
      // For example, id "ab" costs 1 tag byte, 1 length byte and 2 data bytes, which is 4.
      override fun encodedSize(value: LinkSaleItemProduct): Int {
        var size = value.unknownFields.size
        if (value.id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
        if (value.sale_item_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2,
            value.sale_item_id)
        if (value.inventory_item_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3,
            value.inventory_item_id)
        if (value.label != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.label)
        // INT64 is a plain varint: 1500 takes 1 tag byte and 2 varint bytes, and any negative
        // value takes 10 varint bytes.
        if (value.units_per_sale_milli != 0L) size +=
            ProtoAdapter.INT64.encodedSizeWithTag(5, value.units_per_sale_milli)
        if (value.catalog != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(6, value.catalog)
        return size
      }

      // Known fields are written in ascending tag order, and the retained unknown bytes are
      // appended last.
      override fun encode(writer: ProtoWriter, value: LinkSaleItemProduct) {
        if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
        if (value.sale_item_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
            value.sale_item_id)
        if (value.inventory_item_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
            value.inventory_item_id)
        if (value.label != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.label)
        if (value.units_per_sale_milli != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5,
            value.units_per_sale_milli)
        if (value.catalog != false) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.catalog)
        writer.writeBytes(value.unknownFields)
      }

      // A ReverseProtoWriter fills its buffer from the end, so the steps run in the opposite order
      // to the forward encode. Writing unknownFields first and id last yields the same byte
      // layout: tags 1 to 6, then the unknown bytes.
      override fun encode(writer: ReverseProtoWriter, value: LinkSaleItemProduct) {
        writer.writeBytes(value.unknownFields)
        if (value.catalog != false) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.catalog)
        if (value.units_per_sale_milli != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5,
            value.units_per_sale_milli)
        if (value.label != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.label)
        if (value.inventory_item_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
            value.inventory_item_id)
        if (value.sale_item_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
            value.sale_item_id)
        if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
      }

      // The locals start at the proto3 defaults, so a tag that is missing leaves its default in
      // place. If a tag appears more than once, the last occurrence wins because each branch
      // simply reassigns.
      override fun decode(reader: ProtoReader): LinkSaleItemProduct {
        var id: String = ""
        var sale_item_id: String = ""
        var inventory_item_id: String = ""
        var label: String = ""
        var units_per_sale_milli: Long = 0L
        var catalog: Boolean = false
        // forEachTag reads until the message ends and returns the bytes collected by
        // readUnknownField for tags not matched below.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> id = ProtoAdapter.STRING.decode(reader)
            2 -> sale_item_id = ProtoAdapter.STRING.decode(reader)
            3 -> inventory_item_id = ProtoAdapter.STRING.decode(reader)
            4 -> label = ProtoAdapter.STRING.decode(reader)
            5 -> units_per_sale_milli = ProtoAdapter.INT64.decode(reader)
            6 -> catalog = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return LinkSaleItemProduct(
          id = id,
          sale_item_id = sale_item_id,
          inventory_item_id = inventory_item_id,
          label = label,
          units_per_sale_milli = units_per_sale_milli,
          catalog = catalog,
          unknownFields = unknownFields
        )
      }

      // No field here is marked as redacted, so all six values are kept and only the unknown bytes
      // are dropped.
      override fun redact(value: LinkSaleItemProduct): LinkSaleItemProduct = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
