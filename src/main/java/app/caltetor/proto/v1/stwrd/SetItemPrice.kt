/*
 * Holds one request to set an inventory item's price from a given epoch-millisecond time. It is an
 * immutable proto3 message, and the companion ADAPTER serializes it. The adapter leaves out any
 * field that holds its zero default, so an absent field and a zero field decode alike. Bytes under
 * tags this class does not know are kept in unknownFields, written back after the known fields and
 * compared by equals and hashCode. Changed values come only from copy.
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
import kotlin.DeprecationLevel
import okio.ByteString

/**
 * Sets the price of one inventory item from a given effective time.
 */
class SetItemPrice(
  /**
   * the id of the inventory item to price.
   */
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "inventoryItemId",
    schemaIndex = 0,
  )
  val inventory_item_id: String = "",
  /**
   * the new price in minor units (cents).
   */
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "priceCents",
    schemaIndex = 1,
  )
  val price_cents: Int = 0,
  /**
   * when the new price takes effect (epoch ms).
   */
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "validFromEpochMs",
    schemaIndex = 2,
  )
  val valid_from_epoch_ms: Long = 0L,
  /**
   * whether future-dated prices of this item are replaced.
   */
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "replaceFuture",
    schemaIndex = 3,
  )
  val replace_future: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<SetItemPrice, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws, because Kotlin callers change a message with copy rather than a builder; the
   * HIDDEN level keeps the method out of Kotlin source.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Two messages are equal only when unknownFields and all four fields match. A message decoded
   * from bytes with an extra tag therefore differs from one built with the same values.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SetItemPrice) return false
    if (unknownFields != other.unknownFields) return false
    if (inventory_item_id != other.inventory_item_id) return false
    if (price_cents != other.price_cents) return false
    if (valid_from_epoch_ms != other.valid_from_epoch_ms) return false
    if (replace_future != other.replace_future) return false
    return true
  }

  /**
   * The result is cached in the inherited hashCode field, where zero means not yet computed. All
   * fields are val, so the cache cannot go stale; a message whose real hash is zero recomputes it
   * on each call.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + inventory_item_id.hashCode()
      result = result * 37 + price_cents.hashCode()
      result = result * 37 + valid_from_epoch_ms.hashCode()
      result = result * 37 + replace_future.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * Leaves out unknownFields, so two unequal messages can print alike.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """inventory_item_id=${sanitize(inventory_item_id)}"""
    result += """price_cents=$price_cents"""
    result += """valid_from_epoch_ms=$valid_from_epoch_ms"""
    result += """replace_future=$replace_future"""
    return result.joinToString(prefix = "SetItemPrice{", separator = ", ", postfix = "}")
  }

  /**
   * Each argument defaults to this message's value, so copy(price_cents = 0) changes only the
   * price.
   */
  fun copy(
    inventory_item_id: String = this.inventory_item_id,
    price_cents: Int = this.price_cents,
    valid_from_epoch_ms: Long = this.valid_from_epoch_ms,
    replace_future: Boolean = this.replace_future,
    unknownFields: ByteString = this.unknownFields,
  ): SetItemPrice = SetItemPrice(inventory_item_id, price_cents, valid_from_epoch_ms, replace_future,
      unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<SetItemPrice> = object : ProtoAdapter<SetItemPrice>(
      FieldEncoding.LENGTH_DELIMITED, 
      SetItemPrice::class, 
      "type.googleapis.com/caltetor.v1.stwrd.SetItemPrice", 
      Syntax.PROTO_3, 
      null, 
      "caltetor/v1/stwrd/inventory.proto"
    ) {
      // Must agree byte for byte with both encode methods, since Wire uses this size for length
      // prefixes. Example: id "a1" costs 4 bytes (tag, length and two chars), price_cents 250
      // costs 3 (tag plus a two-byte varint), and replace_future false costs nothing.
      override fun encodedSize(`value`: SetItemPrice): Int {
        var size = value.unknownFields.size
        if (value.inventory_item_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.inventory_item_id)
        if (value.price_cents != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.price_cents)
        if (value.valid_from_epoch_ms != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.valid_from_epoch_ms)
        if (value.replace_future != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(4, value.replace_future)
        return size
      }

      // Writes fields in ascending tag order, skipping zero values, then appends the stored
      // unknown bytes unchanged.
      override fun encode(writer: ProtoWriter, `value`: SetItemPrice) {
        if (value.inventory_item_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.inventory_item_id)
        if (value.price_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.price_cents)
        if (value.valid_from_epoch_ms != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.valid_from_epoch_ms)
        if (value.replace_future != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.replace_future)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so these steps run opposite to the
      // forward encode and yield the same bytes: fields by tag, then unknown fields.
      override fun encode(writer: ReverseProtoWriter, `value`: SetItemPrice) {
        writer.writeBytes(value.unknownFields)
        if (value.replace_future != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.replace_future)
        if (value.valid_from_epoch_ms != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.valid_from_epoch_ms)
        if (value.price_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.price_cents)
        if (value.inventory_item_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.inventory_item_id)
      }

      // Starts from proto3 defaults and overwrites a field each time its tag appears, so a
      // repeated tag keeps the last value. Other tags go into the unknownFields that forEachTag
      // returns.
      override fun decode(reader: ProtoReader): SetItemPrice {
        var inventory_item_id: String = ""
        var price_cents: Int = 0
        var valid_from_epoch_ms: Long = 0L
        var replace_future: Boolean = false
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> inventory_item_id = ProtoAdapter.STRING.decode(reader)
            2 -> price_cents = ProtoAdapter.INT32.decode(reader)
            3 -> valid_from_epoch_ms = ProtoAdapter.INT64.decode(reader)
            4 -> replace_future = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return SetItemPrice(
          inventory_item_id = inventory_item_id,
          price_cents = price_cents,
          valid_from_epoch_ms = valid_from_epoch_ms,
          replace_future = replace_future,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are dropped; no field is marked redacted, so id, price, time and
      // flag all stay.
      override fun redact(`value`: SetItemPrice): SetItemPrice = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
