/*
 * Defines an immutable proto3 message for one menu entry, holding a sale item id, name, price and
 * guest price in cents, category, youth-discount flag, sort order and a repeated list of
 * MenuProduct, together with the Wire ProtoAdapter that turns it into protobuf bytes and back.
 * Values are made through the constructor or copy. The adapter's decode collects fields tag by tag
 * and then calls the constructor, while encodedSize and both encode paths skip every scalar that
 * equals its proto3 default. Tags the adapter does not recognise are kept as raw bytes in
 * unknownFields and written back on encode, so they survive a decode and re-encode round trip.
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
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.redactElements
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * Every scalar field is marked OMIT_IDENTITY, so its default (empty string, 0 or false) is never
 * written, and after decoding an explicit default cannot be told apart from an absent field.
 * products is taken as a plain constructor parameter so the property below can copy it.
 */
class MenuItem(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "eventSaleItemId",
    schemaIndex = 0,
  )
  val event_sale_item_id: String = "",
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
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "priceCents",
    schemaIndex = 2,
  )
  val price_cents: Int = 0,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  val category: String = "",
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "youthDiscountable",
    schemaIndex = 4,
  )
  val youth_discountable: Boolean = false,
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "sortOrder",
    schemaIndex = 5,
  )
  val sort_order: Int = 0,
  products: List<MenuProduct> = emptyList(),
  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "guestPriceCents",
    schemaIndex = 7,
  )
  val guest_price_cents: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<MenuItem, Nothing>(ADAPTER, unknownFields) {
  // The annotation still places products at tag 7 and schemaIndex 6, between sort_order and
  // guest_price_cents, although it is declared outside the constructor's property list.
  @field:WireField(
    tag = 7,
    adapter = "app.caltetor.proto.v1.stwrd.MenuProduct#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 6,
  )
  // immutableCopyOf keeps a snapshot, so later changes to a mutable list passed in, such as the
  // one decode fills, do not reach the message.
  val products: List<MenuProduct> = immutableCopyOf("products", products)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  // Kotlin callers change values through copy instead; calling this throws AssertionError, and the
  // HIDDEN level keeps it out of Kotlin call sites.
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // Equality needs all eight fields and the raw unknownFields bytes to match, so two messages with
  // the same known data but different unknown tags compare unequal.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is MenuItem) return false
    if (unknownFields != other.unknownFields) return false
    if (event_sale_item_id != other.event_sale_item_id) return false
    if (name != other.name) return false
    if (price_cents != other.price_cents) return false
    if (category != other.category) return false
    if (youth_discountable != other.youth_discountable) return false
    if (sort_order != other.sort_order) return false
    if (products != other.products) return false
    if (guest_price_cents != other.guest_price_cents) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the message once computed.
    var result = super.hashCode
    // Zero stands for "not yet computed", so a message whose hash really works out to 0 recomputes
    // it on every call and still returns the same value.
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies the running value by 37 before adding the next field's hash, so the
      // order of fields matters and swapping the values of name and category usually changes the
      // result.
      result = result * 37 + event_sale_item_id.hashCode()
      result = result * 37 + name.hashCode()
      result = result * 37 + price_cents.hashCode()
      result = result * 37 + category.hashCode()
      result = result * 37 + youth_discountable.hashCode()
      result = result * 37 + sort_order.hashCode()
      result = result * 37 + products.hashCode()
      result = result * 37 + guest_price_cents.hashCode()
      super.hashCode = result
    }
    return result
  }

  // String fields pass through sanitize before printing. products appears only when it is
  // non-empty, while every scalar prints even at its default, for example price_cents=0, and
  // unknownFields are never printed.
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """event_sale_item_id=${sanitize(event_sale_item_id)}"""
    result += """name=${sanitize(name)}"""
    result += """price_cents=$price_cents"""
    result += """category=${sanitize(category)}"""
    result += """youth_discountable=$youth_discountable"""
    result += """sort_order=$sort_order"""
    if (products.isNotEmpty()) result += """products=$products"""
    result += """guest_price_cents=$guest_price_cents"""
    return result.joinToString(prefix = "MenuItem{", separator = ", ", postfix = "}")
  }

  // Any argument left out keeps the current value. products goes through the constructor again and
  // is copied there, and unknownFields carry over unless they are replaced.
  fun copy(
    event_sale_item_id: String = this.event_sale_item_id,
    name: String = this.name,
    price_cents: Int = this.price_cents,
    category: String = this.category,
    youth_discountable: Boolean = this.youth_discountable,
    sort_order: Int = this.sort_order,
    products: List<MenuProduct> = this.products,
    guest_price_cents: Int = this.guest_price_cents,
    unknownFields: ByteString = this.unknownFields,
  ): MenuItem = MenuItem(event_sale_item_id, name, price_cents, category, youth_discountable,
      sort_order, products, guest_price_cents, unknownFields)

  companion object {
    // The adapter is registered as length-delimited proto3 with its type URL and source path, and
    // @JvmField exposes it as a static field for Java callers.
    @JvmField
    val ADAPTER: ProtoAdapter<MenuItem> = object : ProtoAdapter<MenuItem>(
      FieldEncoding.LENGTH_DELIMITED, 
      MenuItem::class, 
      "type.googleapis.com/caltetor.v1.stwrd.MenuItem", 
      Syntax.PROTO_3, 
      null, 
      "caltetor/v1/stwrd/bar.proto"
    ) {
      // This must match, byte for byte, what both encode methods write: the same default tests
      // plus the length of unknownFields. Example: with only name = "Tea" set, the result is 1 tag
      // byte + 1 length byte + 3 = 5.
      override fun encodedSize(value: MenuItem): Int {
        var size = value.unknownFields.size
        if (value.event_sale_item_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.event_sale_item_id)
        if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.name)
        if (value.price_cents != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.price_cents)
        if (value.category != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.category)
        if (value.youth_discountable != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(5, value.youth_discountable)
        if (value.sort_order != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(6, value.sort_order)
        // The repeated adapter runs even for an empty list and adds nothing in that case;
        // otherwise each product counts as its own tag-7 entry with a length prefix.
        size += MenuProduct.ADAPTER.asRepeated().encodedSizeWithTag(7, value.products)
        if (value.guest_price_cents != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(8, value.guest_price_cents)
        return size
      }

      // Fields are written in ascending tag order, and the preserved unknownFields are appended
      // last.
      override fun encode(writer: ProtoWriter, value: MenuItem) {
        if (value.event_sale_item_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.event_sale_item_id)
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
        if (value.price_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.price_cents)
        if (value.category != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.category)
        if (value.youth_discountable != false) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.youth_discountable)
        if (value.sort_order != 0) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.sort_order)
        MenuProduct.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.products)
        if (value.guest_price_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.guest_price_cents)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end, so the steps run in the exact reverse of
      // the forward encode, unknownFields first and tag 1 last, which yields the same byte order
      // on the wire.
      override fun encode(writer: ReverseProtoWriter, value: MenuItem) {
        writer.writeBytes(value.unknownFields)
        if (value.guest_price_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.guest_price_cents)
        MenuProduct.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.products)
        if (value.sort_order != 0) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.sort_order)
        if (value.youth_discountable != false) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.youth_discountable)
        if (value.category != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.category)
        if (value.price_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.price_cents)
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
        if (value.event_sale_item_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.event_sale_item_id)
      }

      // Each field starts at its proto3 default, so absent tags decode to "", 0 or false. A scalar
      // tag seen more than once keeps its last value, while every tag-7 entry appends another
      // product.
      override fun decode(reader: ProtoReader): MenuItem {
        var event_sale_item_id: String = ""
        var name: String = ""
        var price_cents: Int = 0
        var category: String = ""
        var youth_discountable: Boolean = false
        var sort_order: Int = 0
        val products = mutableListOf<MenuProduct>()
        var guest_price_cents: Int = 0
        // forEachTag returns the bytes of each tag handed to readUnknownField, and these become
        // the new message's unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> event_sale_item_id = ProtoAdapter.STRING.decode(reader)
            2 -> name = ProtoAdapter.STRING.decode(reader)
            3 -> price_cents = ProtoAdapter.INT32.decode(reader)
            4 -> category = ProtoAdapter.STRING.decode(reader)
            5 -> youth_discountable = ProtoAdapter.BOOL.decode(reader)
            6 -> sort_order = ProtoAdapter.INT32.decode(reader)
            7 -> products.add(MenuProduct.ADAPTER.decode(reader))
            8 -> guest_price_cents = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // The mutable products list is passed in here and copied by the constructor.
        return MenuItem(
          event_sale_item_id = event_sale_item_id,
          name = name,
          price_cents = price_cents,
          category = category,
          youth_discountable = youth_discountable,
          sort_order = sort_order,
          products = products,
          guest_price_cents = guest_price_cents,
          unknownFields = unknownFields
        )
      }

      // Redaction clears unknownFields and redacts each product through MenuProduct's adapter. The
      // scalars are kept unchanged, since none of their annotations marks them as redacted.
      override fun redact(value: MenuItem): MenuItem = value.copy(
        products = value.products.redactElements(MenuProduct.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    // The serialization version of the message is fixed at 0.
    private const val serialVersionUID: Long = 0L
  }
}
