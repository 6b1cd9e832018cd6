/*
 * Holds an immutable proto3 message with an int32 youth_discount_percent and a boolean
 * guest_pricing, along with the Wire ProtoAdapter that sizes, writes and reads it. A field at its
 * default (0 or false) is skipped on encode, and decode starts from those same defaults, so it
 * comes back unchanged. Unrecognised tags are kept in unknownFields and written back after the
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
import kotlin.DeprecationLevel
import okio.ByteString

public class BarSettings(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "youthDiscountPercent",
    schemaIndex = 0,
  )
  public val youth_discount_percent: Int = 0,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "guestPricing",
    schemaIndex = 1,
  )
  public val guest_pricing: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<BarSettings, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is BarSettings) return false
    // Retained unknown bytes count toward equality, so settings with the same two fields can still
    // differ.
    if (unknownFields != other.unknownFields) return false
    if (youth_discount_percent != other.youth_discount_percent) return false
    if (guest_pricing != other.guest_pricing) return false
    return true
  }

  override fun hashCode(): Int {
    // Caches the hash in super.hashCode, where 0 means not yet computed.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + youth_discount_percent.hashCode()
      result = result * 37 + guest_pricing.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """youth_discount_percent=$youth_discount_percent"""
    result += """guest_pricing=$guest_pricing"""
    return result.joinToString(prefix = "BarSettings{", separator = ", ", postfix = "}")
  }

  public fun copy(
    youth_discount_percent: Int = this.youth_discount_percent,
    guest_pricing: Boolean = this.guest_pricing,
    unknownFields: ByteString = this.unknownFields,
  ): BarSettings = BarSettings(youth_discount_percent, guest_pricing, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<BarSettings> = object : ProtoAdapter<BarSettings>(
      FieldEncoding.LENGTH_DELIMITED, 
      BarSettings::class, 
      "type.googleapis.com/caltetor.v1.stwrd.BarSettings", 
      Syntax.PROTO_3, 
      null, 
      "caltetor/v1/stwrd/bar.proto"
    ) {
      override fun encodedSize(`value`: BarSettings): Int {
        var size = value.unknownFields.size
        // For example, youth_discount_percent 15 adds 2 bytes (key plus a one-byte varint). A
        // negative value is written as a 10-byte varint, so -1 adds 11. A value of 0 adds nothing.
        if (value.youth_discount_percent != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.youth_discount_percent)
        if (value.guest_pricing != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.guest_pricing)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: BarSettings) {
        // The tag order and the skip rules match encodedSize, and the unknown bytes come last.
        if (value.youth_discount_percent != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.youth_discount_percent)
        if (value.guest_pricing != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.guest_pricing)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: BarSettings) {
        // The reverse writer builds from the end, so the unknown bytes and the higher tag are
        // written first to give the same byte order as the forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.guest_pricing != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.guest_pricing)
        if (value.youth_discount_percent != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.youth_discount_percent)
      }

      override fun decode(reader: ProtoReader): BarSettings {
        var youth_discount_percent: Int = 0
        var guest_pricing: Boolean = false
        // A repeated tag overwrites the earlier value, and unrecognised tags are collected into
        // the returned unknown bytes.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> youth_discount_percent = ProtoAdapter.INT32.decode(reader)
            2 -> guest_pricing = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return BarSettings(
          youth_discount_percent = youth_discount_percent,
          guest_pricing = guest_pricing,
          unknownFields = unknownFields
        )
      }

      // Only the retained unknown bytes are cleared, and both settings fields are kept.
      override fun redact(`value`: BarSettings): BarSettings = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
