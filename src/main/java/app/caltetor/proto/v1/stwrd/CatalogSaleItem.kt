/*
 * Defines an immutable catalog sale item message and the proto3 adapter that turns it into bytes
 * and back. Each scalar field defaults to an empty string, zero or false. The adapter skips any
 * field still at its default when sizing and writing, so decoding fills in the default for any tag
 * that is missing. The products list holds nested SaleItemProduct messages under tag 8. Tags the
 * decoder does not know are kept as raw unknownFields bytes and written back out, so a round trip
 * keeps them, while redact drops them.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import kotlin.DeprecationLevel
import okio.ByteString

/**
 * Field tags run from 1 to 9, with products at tag 8. The products constructor parameter is plain
 * rather than a val so the class can store a wrapped list in its own property. Both equality and
 * hashing take unknownFields into account along with every field.
 */
class CatalogSaleItem(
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
    schemaIndex = 1,
  )
  val name: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "priceCents",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  val price_cents: Int = 0,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "categoryId",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  val category_id: String = "",
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "categoryName",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4,
  )
  val category_name: String = "",
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 5,
  )
  val active: Boolean = false,
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "sortOrder",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 6,
  )
  val sort_order: Int = 0,
  products: List<SaleItemProduct> = emptyList(),
  @field:WireField(
    tag = 9,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "guestPriceCents",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 8,
  )
  val guest_price_cents: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<CatalogSaleItem, Nothing>(ADAPTER, unknownFields) {
  // Repeated field: each element is written as its own tag 8 record, and decode appends one
  // element per record it reads, so list order survives a round trip.
  @field:WireField(
    tag = 8,
    adapter = "app.caltetor.proto.v1.stwrd.SaleItemProduct#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 7,
  )
  // The stored list is the result of immutableCopyOf, labelled with the field name, rather than
  // the raw argument. Decode passes in a fresh mutable list here.
  val products: List<SaleItemProduct> = immutableCopyOf("products", products)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  // Kotlin callers use copy instead, and any call to this throws AssertionError. The HIDDEN
  // deprecation level keeps it from being called from Kotlin source.
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // Compares unknownFields first and then every declared field. Two messages with the same field
  // values but different preserved unknown bytes are therefore unequal.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CatalogSaleItem) return false
    if (unknownFields != other.unknownFields) return false
    if (id != other.id) return false
    if (name != other.name) return false
    if (price_cents != other.price_cents) return false
    if (category_id != other.category_id) return false
    if (category_name != other.category_name) return false
    if (active != other.active) return false
    if (sort_order != other.sort_order) return false
    if (products != other.products) return false
    if (guest_price_cents != other.guest_price_cents) return false
    return true
  }

  // The result is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
  // message whose hash really is 0 is recomputed on every call. Each step multiplies by 37 and
  // adds the next field's hash. For example, a running value of 1 followed by a field hash of 5
  // gives 42. The cache stays valid because every field is a val.
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + id.hashCode()
      result = result * 37 + name.hashCode()
      result = result * 37 + price_cents.hashCode()
      result = result * 37 + category_id.hashCode()
      result = result * 37 + category_name.hashCode()
      result = result * 37 + active.hashCode()
      result = result * 37 + sort_order.hashCode()
      result = result * 37 + products.hashCode()
      result = result * 37 + guest_price_cents.hashCode()
      hashCode = result
    }
    return result
  }

  // Strings pass through sanitize before printing. Products appears only when the list is
  // non-empty, while every scalar is printed even at its default, ending for example with
  // guest_price_cents=0}. unknownFields is never printed.
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """id=${sanitize(id)}"""
    result += """name=${sanitize(name)}"""
    result += """price_cents=$price_cents"""
    result += """category_id=${sanitize(category_id)}"""
    result += """category_name=${sanitize(category_name)}"""
    result += """active=$active"""
    result += """sort_order=$sort_order"""
    if (products.isNotEmpty()) result += """products=$products"""
    result += """guest_price_cents=$guest_price_cents"""
    return result.joinToString(prefix = "CatalogSaleItem{", separator = ", ", postfix = "}")
  }

  // Each omitted argument defaults to this instance's value, including unknownFields, so a copy
  // keeps preserved unknown tags unless a new value is passed. Products goes back through the
  // constructor's immutableCopyOf.
  fun copy(
    id: String = this.id,
    name: String = this.name,
    price_cents: Int = this.price_cents,
    category_id: String = this.category_id,
    category_name: String = this.category_name,
    active: Boolean = this.active,
    sort_order: Int = this.sort_order,
    products: List<SaleItemProduct> = this.products,
    guest_price_cents: Int = this.guest_price_cents,
    unknownFields: ByteString = this.unknownFields,
  ): CatalogSaleItem = CatalogSaleItem(id, name, price_cents, category_id, category_name, active,
      sort_order, products, guest_price_cents, unknownFields)

  companion object {
    // This single adapter is passed to Message's constructor. The type URL and proto file path
    // identify the schema, and LENGTH_DELIMITED means that when this message is nested inside
    // another, it is written as a length-prefixed record.
    @JvmField
    val ADAPTER: ProtoAdapter<CatalogSaleItem> = object :
        ProtoAdapter<CatalogSaleItem>(
      FieldEncoding.LENGTH_DELIMITED, 
      CatalogSaleItem::class, 
      "type.googleapis.com/caltetor.v1.stwrd.CatalogSaleItem", 
      Syntax.PROTO_3, 
      null, 
      "caltetor/v1/stwrd/inventory.proto"
    ) {
      // Must skip exactly the same default-valued fields as both encode overloads, or the reported
      // size will not match the bytes written. The repeated adapter adds nothing for an empty
      // list, so products needs no guard. The unknownFields size is counted as-is.
      override fun encodedSize(`value`: CatalogSaleItem): Int {
        var size = value.unknownFields.size
        if (value.id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
        if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.name)
        if (value.price_cents != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.price_cents)
        if (value.category_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.category_id)
        if (value.category_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5,
            value.category_name)
        if (value.active != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(6, value.active)
        if (value.sort_order != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(7, value.sort_order)
        size += SaleItemProduct.ADAPTER.asRepeated().encodedSizeWithTag(8, value.products)
        if (value.guest_price_cents != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(9,
            value.guest_price_cents)
        return size
      }

      // Writes fields in ascending tag order, then appends the unknownFields bytes unchanged after
      // them.
      override fun encode(writer: ProtoWriter, `value`: CatalogSaleItem) {
        if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
        if (value.price_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.price_cents)
        if (value.category_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.category_id)
        if (value.category_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 5,
            value.category_name)
        if (value.active != false) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.active)
        if (value.sort_order != 0) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.sort_order)
        SaleItemProduct.ADAPTER.asRepeated().encodeWithTag(writer, 8, value.products)
        if (value.guest_price_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 9,
            value.guest_price_cents)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter builds output from the end backwards, so these steps run in the mirror
      // order of the forward encode to produce the same byte layout. unknownFields is written
      // first and lands last, and id is written last and lands first.
      override fun encode(writer: ReverseProtoWriter, `value`: CatalogSaleItem) {
        writer.writeBytes(value.unknownFields)
        if (value.guest_price_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 9,
            value.guest_price_cents)
        SaleItemProduct.ADAPTER.asRepeated().encodeWithTag(writer, 8, value.products)
        if (value.sort_order != 0) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.sort_order)
        if (value.active != false) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.active)
        if (value.category_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 5,
            value.category_name)
        if (value.category_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.category_id)
        if (value.price_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.price_cents)
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
        if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
      }

      // Each local starts at its proto3 default, so a tag absent from the input leaves that
      // default in place. If a scalar tag appears twice, the last value read wins, while each tag
      // 8 adds another product.
      override fun decode(reader: ProtoReader): CatalogSaleItem {
        var id: String = ""
        var name: String = ""
        var price_cents: Int = 0
        var category_id: String = ""
        var category_name: String = ""
        var active: Boolean = false
        var sort_order: Int = 0
        val products = mutableListOf<SaleItemProduct>()
        var guest_price_cents: Int = 0
        // forEachTag reads tags until the message ends. It returns the bytes of every field handed
        // to readUnknownField, and these become unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> id = ProtoAdapter.STRING.decode(reader)
            2 -> name = ProtoAdapter.STRING.decode(reader)
            3 -> price_cents = ProtoAdapter.INT32.decode(reader)
            4 -> category_id = ProtoAdapter.STRING.decode(reader)
            5 -> category_name = ProtoAdapter.STRING.decode(reader)
            6 -> active = ProtoAdapter.BOOL.decode(reader)
            7 -> sort_order = ProtoAdapter.INT32.decode(reader)
            // Each record is decoded as a whole nested message by SaleItemProduct's adapter and
            // appended, never merged into an earlier element.
            8 -> products.add(SaleItemProduct.ADAPTER.decode(reader))
            9 -> guest_price_cents = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return CatalogSaleItem(
          id = id,
          name = name,
          price_cents = price_cents,
          category_id = category_id,
          category_name = category_name,
          active = active,
          sort_order = sort_order,
          products = products,
          guest_price_cents = guest_price_cents,
          unknownFields = unknownFields
        )
      }

      // Only the products elements are redacted, each through SaleItemProduct's adapter, and
      // unknownFields is cleared. No scalar field here carries a redaction mark, so all scalars
      // pass through unchanged.
      override fun redact(`value`: CatalogSaleItem): CatalogSaleItem = value.copy(
        products = value.products.redactElements(SaleItemProduct.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
