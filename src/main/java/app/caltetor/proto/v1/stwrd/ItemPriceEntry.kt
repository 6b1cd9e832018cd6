/*
 * Records a price in cents, the Instant it takes effect and the name of whoever changed it, as an
 * immutable proto3 message, with ADAPTER handling the wire format. A zero price, a null valid_from
 * and an empty name are the defaults, and encoding leaves them out, so decoding those bytes gives
 * the same defaults back. valid_from is a message field encoded with Wire's Instant adapter, so it
 * tracks presence, while the other two fields are compared against their defaults. Unrecognized
 * tags survive a decode and encode round trip through unknownFields, and redact clears them.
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
import com.squareup.wire.`internal`.decodeMessageOrMerge
import com.squareup.wire.`internal`.sanitize
import java.time.Instant
import okio.ByteString

class ItemPriceEntry(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "priceCents",
    schemaIndex = 0,
  )
  val price_cents: Int = 0,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INSTANT",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "validFrom",
    schemaIndex = 1,
  )
  val valid_from: Instant? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "changedByName",
    schemaIndex = 2,
  )
  val changed_by_name: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ItemPriceEntry, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws; use copy to derive a changed entry.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ItemPriceEntry) return false
    // Unknown bytes take part in equality, so entries that differ only in unrecognized data are
    // not equal.
    if (unknownFields != other.unknownFields) return false
    if (price_cents != other.price_cents) return false
    if (valid_from != other.valid_from) return false
    if (changed_by_name != other.changed_by_name) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + price_cents.hashCode()
      // A null valid_from contributes 0 to the hash.
      result = result * 37 + (valid_from?.hashCode() ?: 0)
      result = result * 37 + changed_by_name.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """price_cents=$price_cents"""
    // Only valid_from is left out of the text when absent; price_cents and changed_by_name are
    // always printed.
    if (valid_from != null) result += """valid_from=$valid_from"""
    result += """changed_by_name=${sanitize(changed_by_name)}"""
    return result.joinToString(prefix = "ItemPriceEntry{", separator = ", ", postfix = "}")
  }

  fun copy(
    price_cents: Int = this.price_cents,
    valid_from: Instant? = this.valid_from,
    changed_by_name: String = this.changed_by_name,
    unknownFields: ByteString = this.unknownFields,
  ): ItemPriceEntry = ItemPriceEntry(price_cents, valid_from, changed_by_name, unknownFields)

  companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ItemPriceEntry> = object : ProtoAdapter<ItemPriceEntry>(
      FieldEncoding.LENGTH_DELIMITED, 
      ItemPriceEntry::class, 
      "type.googleapis.com/caltetor.v1.stwrd.ItemPriceEntry", 
      Syntax.PROTO_3, 
      null, 
      "caltetor/v1/stwrd/inventory.proto"
    ) {
      override fun encodedSize(`value`: ItemPriceEntry): Int {
        var size = value.unknownFields.size
        // The size follows the protobuf varint rules; for example, price_cents 1999 takes one tag
        // byte plus a two-byte varint, because 127 < 1999 < 16384, giving 3 bytes. A negative
        // int32 takes ten varint bytes.
        if (value.price_cents != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.price_cents)
        // Presence, not value, decides this step, so even an Instant at the epoch is written as
        // long as it is non-null.
        if (value.valid_from != null) size += ProtoAdapter.INSTANT.encodedSizeWithTag(2, value.valid_from)
        if (value.changed_by_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.changed_by_name)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: ItemPriceEntry) {
        if (value.price_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.price_cents)
        if (value.valid_from != null) ProtoAdapter.INSTANT.encodeWithTag(writer, 2, value.valid_from)
        if (value.changed_by_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.changed_by_name)
        writer.writeBytes(value.unknownFields)
      }

      // The fields are written in reverse order because this writer builds its output backwards,
      // giving the same layout as the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: ItemPriceEntry) {
        writer.writeBytes(value.unknownFields)
        if (value.changed_by_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.changed_by_name)
        if (value.valid_from != null) ProtoAdapter.INSTANT.encodeWithTag(writer, 2, value.valid_from)
        if (value.price_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.price_cents)
      }

      override fun decode(reader: ProtoReader): ItemPriceEntry {
        var price_cents: Int = 0
        var valid_from: Instant? = null
        var changed_by_name: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If a tag repeats, the last price read replaces the earlier ones.
            1 -> price_cents = ProtoAdapter.INT32.decode(reader)
            // The value read so far is passed in so that a repeated tag 2 can be merged with it
            // instead of starting from an empty value.
            2 -> valid_from = decodeMessageOrMerge(ProtoAdapter.INSTANT, reader, valid_from)
            3 -> changed_by_name = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ItemPriceEntry(
          price_cents = price_cents,
          valid_from = valid_from,
          changed_by_name = changed_by_name,
          unknownFields = unknownFields
        )
      }

      // Redaction keeps the price and the name as they are, redacts valid_from only when it is
      // present and discards the unknown bytes.
      override fun redact(`value`: ItemPriceEntry): ItemPriceEntry = value.copy(
        valid_from = value.valid_from?.let(ProtoAdapter.INSTANT::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
