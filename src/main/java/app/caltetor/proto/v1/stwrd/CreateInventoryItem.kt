/*
 * An immutable proto3 message carries the attributes for creating an inventory item, and its
 * companion ProtoAdapter converts it to and from protobuf bytes. Each of the eleven scalar
 * properties defaults to its proto3 zero value (empty string, 0 or false). Bytes for tags this
 * class does not know are kept in unknownFields, so they survive a decode followed by an encode.
 * All encoding goes through ADAPTER: encodedSize and both encode overloads skip fields still at
 * their zero value, and decode restores those defaults for absent tags. equals and hashCode cover
 * every property plus unknownFields.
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
import kotlin.DeprecationLevel
import okio.ByteString

/**
 * The tag in each WireField annotation is the number written to the wire, so changing a tag makes
 * data already encoded decode into the wrong property. OMIT_IDENTITY means a field holding its
 * default is never written, so a reader cannot tell an explicit empty string, 0 or false from an
 * absent field.
 */
class CreateInventoryItem(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val name: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val unit: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "lowStockThresholdMilli",
    schemaIndex = 2,
  )
  val low_stock_threshold_milli: Long = 0L,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  val code: String = "",
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4,
  )
  val symbology: String = "",
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "containerKind",
    schemaIndex = 5,
  )
  val container_kind: String = "",
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "packSizeMilli",
    schemaIndex = 6,
  )
  val pack_size_milli: Long = 0L,
  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "depositCents",
    schemaIndex = 7,
  )
  val deposit_cents: Int = 0,
  @field:WireField(
    tag = 9,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 8,
  )
  val id: String = "",
  @field:WireField(
    tag = 10,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "allowDuplicateName",
    schemaIndex = 9,
  )
  val allow_duplicate_name: Boolean = false,
  @field:WireField(
    tag = 11,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 10,
  )
  val brand: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<CreateInventoryItem, Nothing>(ADAPTER, unknownFields) {
  // Hiding the method at the HIDDEN level keeps Kotlin callers from seeing it at all; they must
  // use the constructor or copy instead.
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  // Every call throws AssertionError, so nothing reachable from Kotlin can obtain a builder.
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // The unknown bytes are compared before the fields. Two items with identical fields but
  // different preserved unknown tags are therefore not equal.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CreateInventoryItem) return false
    if (unknownFields != other.unknownFields) return false
    if (name != other.name) return false
    if (unit != other.unit) return false
    if (low_stock_threshold_milli != other.low_stock_threshold_milli) return false
    if (code != other.code) return false
    if (symbology != other.symbology) return false
    if (container_kind != other.container_kind) return false
    if (pack_size_milli != other.pack_size_milli) return false
    if (deposit_cents != other.deposit_cents) return false
    if (id != other.id) return false
    if (allow_duplicate_name != other.allow_duplicate_name) return false
    if (brand != other.brand) return false
    return true
  }

  // The hash is cached in the inherited hashCode slot, which is safe to reuse because every
  // property is a val.
  override fun hashCode(): Int {
    var result = super.hashCode
    // Zero marks "not yet computed". A message whose real hash happens to be 0 is rehashed on
    // every call, which is slower but still correct.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + name.hashCode()
      result = result * 37 + unit.hashCode()
      result = result * 37 + low_stock_threshold_milli.hashCode()
      result = result * 37 + code.hashCode()
      result = result * 37 + symbology.hashCode()
      result = result * 37 + container_kind.hashCode()
      result = result * 37 + pack_size_milli.hashCode()
      result = result * 37 + deposit_cents.hashCode()
      result = result * 37 + id.hashCode()
      result = result * 37 + allow_duplicate_name.hashCode()
      result = result * 37 + brand.hashCode()
      super.hashCode = result
    }
    return result
  }

  // String fields pass through sanitize, while numbers and booleans print raw. unknownFields is
  // left out, so two unequal messages can print the same text.
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """name=${sanitize(name)}"""
    result += """unit=${sanitize(unit)}"""
    result += """low_stock_threshold_milli=$low_stock_threshold_milli"""
    result += """code=${sanitize(code)}"""
    result += """symbology=${sanitize(symbology)}"""
    result += """container_kind=${sanitize(container_kind)}"""
    result += """pack_size_milli=$pack_size_milli"""
    result += """deposit_cents=$deposit_cents"""
    result += """id=${sanitize(id)}"""
    result += """allow_duplicate_name=$allow_duplicate_name"""
    result += """brand=${sanitize(brand)}"""
    // For example, a default instance prints as CreateInventoryItem{name=..., unit=...,
    // low_stock_threshold_milli=0, ...}, with the sanitized strings inside.
    return result.joinToString(prefix = "CreateInventoryItem{", separator = ", ", postfix = "}")
  }

  // Each parameter defaults to the current value, so copy(brand = "x") changes only brand and
  // keeps the unknown bytes.
  fun copy(
    name: String = this.name,
    unit: String = this.unit,
    low_stock_threshold_milli: Long = this.low_stock_threshold_milli,
    code: String = this.code,
    symbology: String = this.symbology,
    container_kind: String = this.container_kind,
    pack_size_milli: Long = this.pack_size_milli,
    deposit_cents: Int = this.deposit_cents,
    id: String = this.id,
    allow_duplicate_name: Boolean = this.allow_duplicate_name,
    brand: String = this.brand,
    unknownFields: ByteString = this.unknownFields,
  ): CreateInventoryItem = CreateInventoryItem(name, unit, low_stock_threshold_milli, code,
      symbology, container_kind, pack_size_milli, deposit_cents, id, allow_duplicate_name, brand,
      unknownFields)

  // The adapter is length-delimited, so the message can be nested as a field of another message.
  // It is registered under its type URL with proto3 syntax and the path of its source .proto file.
  companion object {
    // JvmField exposes ADAPTER to Java as a plain static field instead of a getter.
    @JvmField
    val ADAPTER: ProtoAdapter<CreateInventoryItem> = object : ProtoAdapter<CreateInventoryItem>(
      FieldEncoding.LENGTH_DELIMITED, 
      CreateInventoryItem::class, 
      "type.googleapis.com/caltetor.v1.stwrd.CreateInventoryItem", 
      Syntax.PROTO_3, 
      null, 
      "caltetor/v1/stwrd/inventory.proto"
    ) {
      // The size must skip exactly the fields that encode skips, or a length prefix computed from
      // it will not match the bytes written. For example, name = "ab" alone gives 1 tag byte + 1
      // length byte + 2 bytes = 4.
      override fun encodedSize(value: CreateInventoryItem): Int {
        var size = value.unknownFields.size
        if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.name)
        if (value.unit != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.unit)
        // INT64 is a plain varint, so a negative threshold always costs 10 payload bytes plus the
        // tag byte.
        if (value.low_stock_threshold_milli != 0L) size +=
            ProtoAdapter.INT64.encodedSizeWithTag(3, value.low_stock_threshold_milli)
        if (value.code != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.code)
        if (value.symbology != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.symbology)
        if (value.container_kind != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6,
                value.container_kind)
        if (value.pack_size_milli != 0L) size +=
            ProtoAdapter.INT64.encodedSizeWithTag(7, value.pack_size_milli)
        // INT32 sign-extends negative values to 64 bits, so deposit_cents = -1 costs 1 tag byte +
        // 10 varint bytes = 11.
        if (value.deposit_cents != 0) size +=
            ProtoAdapter.INT32.encodedSizeWithTag(8, value.deposit_cents)
        if (value.id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.id)
        // Only true is ever written, as 1 tag byte + 1 value byte = 2.
        if (value.allow_duplicate_name) size += ProtoAdapter.BOOL.encodedSizeWithTag(10,
                value.allow_duplicate_name)
        if (value.brand != "") size += ProtoAdapter.STRING.encodedSizeWithTag(11, value.brand)
        return size
      }

      // The forward writer emits fields in ascending tag order and appends the preserved unknown
      // bytes after all known fields.
      override fun encode(writer: ProtoWriter, value: CreateInventoryItem) {
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name)
        if (value.unit != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.unit)
        if (value.low_stock_threshold_milli != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3,
            value.low_stock_threshold_milli)
        if (value.code != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.code)
        if (value.symbology != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.symbology)
        if (value.container_kind != "") ProtoAdapter.STRING.encodeWithTag(writer, 6,
            value.container_kind)
        if (value.pack_size_milli != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 7,
            value.pack_size_milli)
        if (value.deposit_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 8,
            value.deposit_cents)
        if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.id)
        if (value.allow_duplicate_name) ProtoAdapter.BOOL.encodeWithTag(writer, 10,
            value.allow_duplicate_name)
        if (value.brand != "") ProtoAdapter.STRING.encodeWithTag(writer, 11, value.brand)
        // Unknown fields are written even when every known field is at its default, so an
        // otherwise empty message can still produce bytes.
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer builds its output from the end backwards. Writing unknownFields first
      // and then tags 11 down to 1 yields the same byte order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: CreateInventoryItem) {
        writer.writeBytes(value.unknownFields)
        if (value.brand != "") ProtoAdapter.STRING.encodeWithTag(writer, 11, value.brand)
        if (value.allow_duplicate_name) ProtoAdapter.BOOL.encodeWithTag(writer, 10,
            value.allow_duplicate_name)
        if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.id)
        if (value.deposit_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 8,
            value.deposit_cents)
        if (value.pack_size_milli != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 7,
            value.pack_size_milli)
        if (value.container_kind != "") ProtoAdapter.STRING.encodeWithTag(writer, 6,
            value.container_kind)
        if (value.symbology != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.symbology)
        if (value.code != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.code)
        if (value.low_stock_threshold_milli != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3,
            value.low_stock_threshold_milli)
        if (value.unit != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.unit)
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name)
      }

      // Each local starts at the proto3 default, so any tag missing from the input leaves its
      // property at that default.
      override fun decode(reader: ProtoReader): CreateInventoryItem {
        var name = ""
        var unit = ""
        var low_stock_threshold_milli = 0L
        var code = ""
        var symbology = ""
        var container_kind = ""
        var pack_size_milli = 0L
        var deposit_cents = 0
        var id = ""
        var allow_duplicate_name = false
        var brand = ""
        // forEachTag visits every field in the input in order. If a tag repeats, the later value
        // overwrites the earlier one. Any other tag is captured by readUnknownField, and the
        // collected bytes become the returned ByteString.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> name = ProtoAdapter.STRING.decode(reader)
            2 -> unit = ProtoAdapter.STRING.decode(reader)
            3 -> low_stock_threshold_milli = ProtoAdapter.INT64.decode(reader)
            4 -> code = ProtoAdapter.STRING.decode(reader)
            5 -> symbology = ProtoAdapter.STRING.decode(reader)
            6 -> container_kind = ProtoAdapter.STRING.decode(reader)
            7 -> pack_size_milli = ProtoAdapter.INT64.decode(reader)
            8 -> deposit_cents = ProtoAdapter.INT32.decode(reader)
            9 -> id = ProtoAdapter.STRING.decode(reader)
            10 -> allow_duplicate_name = ProtoAdapter.BOOL.decode(reader)
            11 -> brand = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Named arguments keep each decoded local matched to its property, whatever the order of
        // the constructor parameters.
        return CreateInventoryItem(
          name = name,
          unit = unit,
          low_stock_threshold_milli = low_stock_threshold_milli,
          code = code,
          symbology = symbology,
          container_kind = container_kind,
          pack_size_milli = pack_size_milli,
          deposit_cents = deposit_cents,
          id = id,
          allow_duplicate_name = allow_duplicate_name,
          brand = brand,
          unknownFields = unknownFields
        )
      }

      // No property is marked redacted, so every field value survives redaction. Only the unknown
      // bytes are dropped, because their contents cannot be inspected.
      override fun redact(value: CreateInventoryItem): CreateInventoryItem = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // A fixed value keeps the Java serialization version id stable for this class.
    private const val serialVersionUID: Long = 0L
  }
}
