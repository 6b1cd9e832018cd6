/*
 * Defines an immutable proto3 message for one inventory record, plus the Wire ProtoAdapter that
 * sizes, writes, reads and redacts it. Each construction passes the repeated codes list through
 * immutableCopyOf. equals, hashCode and copy use all thirteen fields plus the preserved unknown
 * bytes; toString shows the fields but not the unknown bytes. All serialization goes through
 * ADAPTER. encodedSize must agree with encode on which fields are skipped, and the two encode
 * overloads produce the same bytes from opposite call orders. Decoding starts each field at its
 * default, so afterward a field sent as zero, empty or false looks the same as one that was never
 * sent.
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
import java.io.EOFException
import java.io.IOException

/**
 * Each scalar field is marked OMIT_IDENTITY, so the adapter leaves it off the wire when it equals
 * its default (empty string, zero or false). The schemaIndex values follow declaration order, with
 * codes taking index 7 and tag 8 between low_stock and container_kind.
 */
public class InventoryItem(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val id: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  public val name: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  public val unit: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "stockQtyMilli",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  public val stock_qty_milli: Long = 0L,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "expectedQtyMilli",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4,
  )
  public val expected_qty_milli: Long = 0L,
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "unitCostCents",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 5,
  )
  public val unit_cost_cents: Int = 0,
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    jsonName = "lowStock",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 6,
  )
  public val low_stock: Boolean = false,
  codes: List<ItemCode> = emptyList(),
  @field:WireField(
    tag = 9,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "containerKind",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 8,
  )
  public val container_kind: String = "",
  @field:WireField(
    tag = 10,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    jsonName = "packSizeMilli",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 9,
  )
  public val pack_size_milli: Long = 0L,
  @field:WireField(
    tag = 11,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "currentPriceCents",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 10,
  )
  public val current_price_cents: Int = 0,
  @field:WireField(
    tag = 12,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "depositCents",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 11,
  )
  public val deposit_cents: Int = 0,
  @field:WireField(
    tag = 13,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 12,
  )
  public val brand: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<InventoryItem, Nothing>(ADAPTER, unknownFields) {
  // codes is declared in the body rather than the constructor, so that it is set from the
  // constructor parameter through immutableCopyOf. The annotation still makes it a repeated
  // ItemCode field at tag 8.
  @field:WireField(
    tag = 8,
    adapter = "app.caltetor.proto.v1.stwrd.ItemCode#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 7,
  )
  // This runs on every construction, so lists that arrive through copy() and the decoder's mutable
  // list both pass through immutableCopyOf before being stored.
  public val codes: List<ItemCode> = immutableCopyOf("codes", codes)

  // The HIDDEN level keeps newBuilder out of reach from Kotlin, and the method always throws
  // AssertionError, so items are built with the constructor or copy() instead.
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // Two items are equal only when all thirteen fields and the unknown-field bytes match. Lists
  // compare element by element using ItemCode's equals.
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is InventoryItem) return false
    // Unknown bytes are compared first. Two items decoded from payloads that differ only in fields
    // this class does not recognize are therefore not equal.
    if (unknownFields != other.unknownFields) return false
    if (id != other.id) return false
    if (name != other.name) return false
    if (unit != other.unit) return false
    if (stock_qty_milli != other.stock_qty_milli) return false
    if (expected_qty_milli != other.expected_qty_milli) return false
    if (unit_cost_cents != other.unit_cost_cents) return false
    if (low_stock != other.low_stock) return false
    if (codes != other.codes) return false
    if (container_kind != other.container_kind) return false
    if (pack_size_milli != other.pack_size_milli) return false
    if (current_price_cents != other.current_price_cents) return false
    if (deposit_cents != other.deposit_cents) return false
    if (brand != other.brand) return false
    return true
  }

  // The hash is computed once and cached in the base-class field. The cache stays valid because
  // every field is a read-only val.
  public override fun hashCode(): Int {
    var result = super.hashCode
    // Zero means "not yet computed". An item whose combined hash really is 0 recomputes it on
    // every call, and gets the same value each time.
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies the running value by 37 and adds the next field's hash, in
      // declaration order, and Int overflow wraps silently. For example, a running value of 2
      // followed by a field hash of 5 gives 2 * 37 + 5 = 79.
      result = result * 37 + id.hashCode()
      result = result * 37 + name.hashCode()
      result = result * 37 + unit.hashCode()
      result = result * 37 + stock_qty_milli.hashCode()
      result = result * 37 + expected_qty_milli.hashCode()
      result = result * 37 + unit_cost_cents.hashCode()
      result = result * 37 + low_stock.hashCode()
      result = result * 37 + codes.hashCode()
      result = result * 37 + container_kind.hashCode()
      result = result * 37 + pack_size_milli.hashCode()
      result = result * 37 + current_price_cents.hashCode()
      result = result * 37 + deposit_cents.hashCode()
      result = result * 37 + brand.hashCode()
      super.hashCode = result
    }
    return result
  }

  // String fields pass through sanitize before being shown, while numbers and the boolean are
  // printed as they are. unknownFields never appears in the output.
  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """id=${sanitize(id)}"""
    result += """name=${sanitize(name)}"""
    result += """unit=${sanitize(unit)}"""
    result += """stock_qty_milli=$stock_qty_milli"""
    result += """expected_qty_milli=$expected_qty_milli"""
    result += """unit_cost_cents=$unit_cost_cents"""
    result += """low_stock=$low_stock"""
    // codes is the only field left out when empty. Each scalar is printed even when it holds its
    // default.
    if (codes.isNotEmpty()) result += """codes=$codes"""
    result += """container_kind=${sanitize(container_kind)}"""
    result += """pack_size_milli=$pack_size_milli"""
    result += """current_price_cents=$current_price_cents"""
    result += """deposit_cents=$deposit_cents"""
    result += """brand=${sanitize(brand)}"""
    // Entries are joined with a comma and space inside InventoryItem{...}, for example
    // InventoryItem{id=..., name=..., ...}.
    return result.joinToString(prefix = "InventoryItem{", separator = ", ", postfix = "}")
  }

  // Each parameter defaults to the current value, so copy(low_stock = true) changes one field and
  // keeps the rest, including unknownFields. The result is built through the constructor, so codes
  // goes through immutableCopyOf again.
  public fun copy(
    id: String = this.id,
    name: String = this.name,
    unit: String = this.unit,
    stock_qty_milli: Long = this.stock_qty_milli,
    expected_qty_milli: Long = this.expected_qty_milli,
    unit_cost_cents: Int = this.unit_cost_cents,
    low_stock: Boolean = this.low_stock,
    codes: List<ItemCode> = this.codes,
    container_kind: String = this.container_kind,
    pack_size_milli: Long = this.pack_size_milli,
    current_price_cents: Int = this.current_price_cents,
    deposit_cents: Int = this.deposit_cents,
    brand: String = this.brand,
    unknownFields: ByteString = this.unknownFields,
  ): InventoryItem = InventoryItem(id, name, unit, stock_qty_milli, expected_qty_milli,
      unit_cost_cents, low_stock, codes, container_kind, pack_size_milli, current_price_cents,
      deposit_cents, brand, unknownFields)

  // Holds ADAPTER, which the class hands to its Message base. WireField annotations name adapters
  // in the form Class#ADAPTER, as tag 8 does for ItemCode.
  public companion object {
    // JvmField exposes ADAPTER to Java as a static field rather than through a getter. The
    // constructor arguments give the length-delimited encoding used when an item is nested in
    // another message, the type URL, proto3 syntax, no identity value, and the source .proto path.
    @JvmField
    public val ADAPTER: ProtoAdapter<InventoryItem> = object : ProtoAdapter<InventoryItem>(
      FieldEncoding.LENGTH_DELIMITED, 
      InventoryItem::class, 
      "type.googleapis.com/caltetor.v1.stwrd.InventoryItem", 
      Syntax.PROTO_3, 
      null, 
      "caltetor/v1/stwrd/inventory.proto"
    ) {
      // Returns the exact number of bytes encode writes, so the skip tests here must match
      // encode's. If they differed, a surrounding length prefix would disagree with the bytes that
      // follow it.
      public override fun encodedSize(`value`: InventoryItem): Int {
        var size = value.unknownFields.size
        // Worked example: id "ab" costs a one-byte key (tag 1, length-delimited), a one-byte
        // length and two UTF-8 bytes, 4 bytes in all. An empty id costs 0.
        if (value.id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
        if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.name)
        if (value.unit != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.unit)
        // INT64 values are varints. A value of 5 takes one byte after the key, while any negative
        // value takes ten, because the sign bit makes it a full 64-bit varint.
        if (value.stock_qty_milli != 0L) size +=
            ProtoAdapter.INT64.encodedSizeWithTag(4, value.stock_qty_milli)
        if (value.expected_qty_milli != 0L) size +=
            ProtoAdapter.INT64.encodedSizeWithTag(5, value.expected_qty_milli)
        if (value.unit_cost_cents != 0) size +=
            ProtoAdapter.INT32.encodedSizeWithTag(6, value.unit_cost_cents)
        // Only a true flag is written, costing two bytes: one for the key and one for the value.
        if (value.low_stock != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(7, value.low_stock)
        // No guard is needed here. An empty list adds nothing, and each ItemCode is counted as its
        // own tag-8 record with its own length prefix.
        size += ItemCode.ADAPTER.asRepeated().encodedSizeWithTag(8, value.codes)
        if (value.container_kind != "") size += ProtoAdapter.STRING.encodedSizeWithTag(9,
            value.container_kind)
        if (value.pack_size_milli != 0L) size +=
            ProtoAdapter.INT64.encodedSizeWithTag(10, value.pack_size_milli)
        if (value.current_price_cents != 0) size +=
            ProtoAdapter.INT32.encodedSizeWithTag(11, value.current_price_cents)
        if (value.deposit_cents != 0) size +=
            ProtoAdapter.INT32.encodedSizeWithTag(12, value.deposit_cents)
        if (value.brand != "") size += ProtoAdapter.STRING.encodedSizeWithTag(13, value.brand)
        return size
      }

      // The forward writer emits fields in ascending tag order, skipping defaults exactly as
      // encodedSize does, and appends the preserved unknown bytes last.
      @Throws(IOException::class)
      public override fun encode(writer: ProtoWriter, `value`: InventoryItem) {
        if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
        if (value.unit != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.unit)
        if (value.stock_qty_milli != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4,
            value.stock_qty_milli)
        if (value.expected_qty_milli != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5,
            value.expected_qty_milli)
        if (value.unit_cost_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 6,
            value.unit_cost_cents)
        if (value.low_stock != false) ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.low_stock)
        // Each code is written as a separate tag-8 record, so the list order is kept on the wire.
        ItemCode.ADAPTER.asRepeated().encodeWithTag(writer, 8, value.codes)
        if (value.container_kind != "") ProtoAdapter.STRING.encodeWithTag(writer, 9,
            value.container_kind)
        if (value.pack_size_milli != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 10,
            value.pack_size_milli)
        if (value.current_price_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 11,
            value.current_price_cents)
        if (value.deposit_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 12,
            value.deposit_cents)
        if (value.brand != "") ProtoAdapter.STRING.encodeWithTag(writer, 13, value.brand)
        // Unknown bytes are written back as they were read, so fields this class does not
        // recognize survive a decode and re-encode.
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer builds output from the end backward, so calls run in descending tag
      // order starting with unknownFields. The resulting bytes match the forward overload: tags 1
      // to 13 first, unknown bytes last.
      @Throws(IOException::class)
      public override fun encode(writer: ReverseProtoWriter, `value`: InventoryItem) {
        writer.writeBytes(value.unknownFields)
        if (value.brand != "") ProtoAdapter.STRING.encodeWithTag(writer, 13, value.brand)
        if (value.deposit_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 12,
            value.deposit_cents)
        if (value.current_price_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 11,
            value.current_price_cents)
        if (value.pack_size_milli != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 10,
            value.pack_size_milli)
        if (value.container_kind != "") ProtoAdapter.STRING.encodeWithTag(writer, 9,
            value.container_kind)
        ItemCode.ADAPTER.asRepeated().encodeWithTag(writer, 8, value.codes)
        if (value.low_stock != false) ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.low_stock)
        if (value.unit_cost_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 6,
            value.unit_cost_cents)
        if (value.expected_qty_milli != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 5,
            value.expected_qty_milli)
        if (value.stock_qty_milli != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 4,
            value.stock_qty_milli)
        if (value.unit != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.unit)
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
        if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
      }

      // Reads tag by tag until the message ends, overwriting a local for each scalar and appending
      // to codes, then builds a single item from the locals.
      @Throws(IOException::class)
      public override fun decode(reader: ProtoReader): InventoryItem {
        // Locals start at the proto3 defaults. Any field absent from the input ends at its
        // default, including one that was omitted for being zero, empty or false.
        var id: String = ""
        var name: String = ""
        var unit: String = ""
        var stock_qty_milli: Long = 0L
        var expected_qty_milli: Long = 0L
        var unit_cost_cents: Int = 0
        var low_stock: Boolean = false
        val codes: MutableList<ItemCode> = mutableListOf()
        var container_kind: String = ""
        var pack_size_milli: Long = 0L
        var current_price_cents: Int = 0
        var deposit_cents: Int = 0
        var brand: String = ""
        // forEachTag returns the bytes of each field routed to readUnknownField, and the new item
        // keeps them as unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> id = ProtoAdapter.STRING.decode(reader)
            2 -> name = ProtoAdapter.STRING.decode(reader)
            3 -> unit = ProtoAdapter.STRING.decode(reader)
            // When a scalar tag appears twice, the last value wins: input with tag 4 carrying 5
            // and then 7 gives stock_qty_milli 7.
            4 -> stock_qty_milli = ProtoAdapter.INT64.decode(reader)
            5 -> expected_qty_milli = ProtoAdapter.INT64.decode(reader)
            6 -> unit_cost_cents = ProtoAdapter.INT32.decode(reader)
            7 -> low_stock = ProtoAdapter.BOOL.decode(reader)
            // Tag 8 appends rather than overwrites, so codes keep their input order even when the
            // records are not contiguous.
            8 -> codes.add(ItemCode.ADAPTER.decode(reader))
            9 -> container_kind = ProtoAdapter.STRING.decode(reader)
            10 -> pack_size_milli = ProtoAdapter.INT64.decode(reader)
            11 -> current_price_cents = ProtoAdapter.INT32.decode(reader)
            12 -> deposit_cents = ProtoAdapter.INT32.decode(reader)
            13 -> brand = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // The mutable list is passed to the constructor, which stores it through immutableCopyOf.
        return InventoryItem(
          id = id,
          name = name,
          unit = unit,
          stock_qty_milli = stock_qty_milli,
          expected_qty_milli = expected_qty_milli,
          unit_cost_cents = unit_cost_cents,
          low_stock = low_stock,
          codes = codes,
          container_kind = container_kind,
          pack_size_milli = pack_size_milli,
          current_price_cents = current_price_cents,
          deposit_cents = deposit_cents,
          brand = brand,
          unknownFields = unknownFields
        )
      }

      // Redaction keeps each scalar unchanged, since none is marked redacted. It redacts each
      // ItemCode with that type's adapter and drops the unknown bytes entirely.
      @Throws(EOFException::class)
      public override fun redact(`value`: InventoryItem): InventoryItem = value.copy(
        codes = value.codes.redactElements(ItemCode.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    // Fixed identifier for Java serialization of this message class.
    private const val serialVersionUID: Long = 0L
  }
}
