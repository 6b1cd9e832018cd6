/*
 * Holds five int32 amounts, a tab count and four cent totals, as an immutable proto3 message and
 * converts it to and from bytes through the companion ADAPTER. The adapter writes each nonzero
 * amount under tags 1 to 5 and then writes back any unrecognized bytes kept in unknownFields.
 * Decoding starts every amount at zero, so an absent field and a field holding zero read back the
 * same. Instances never change in place; copy builds a new one, and redact uses copy to drop the
 * unknown bytes.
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

/**
 * Organization-scoped bar summary amounts. Every field is omitted on the wire when zero.
 */
class OrgBarSummary(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "activeTabs",
        schemaIndex = 0,
    )
    val active_tabs: Int = 0,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "consumedCents",
        schemaIndex = 1,
    )
    val consumed_cents: Int = 0,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "paidCents",
        schemaIndex = 2,
    )
    val paid_cents: Int = 0,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "outstandingCents",
        schemaIndex = 3,
    )
    val outstanding_cents: Int = 0,
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "donatedCents",
        schemaIndex = 4,
    )
    val donated_cents: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<OrgBarSummary, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Any call throws AssertionError, and the HIDDEN deprecation keeps Kotlin callers from seeing
   * this method, so changed values must come from copy.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * unknownFields is compared first, so two summaries with identical amounts but different
   * retained unknown bytes are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is OrgBarSummary) return false
    if (unknownFields != other.unknownFields) return false
    if (active_tabs != other.active_tabs) return false
    if (consumed_cents != other.consumed_cents) return false
    if (paid_cents != other.paid_cents) return false
    if (outstanding_cents != other.outstanding_cents) return false
    if (donated_cents != other.donated_cents) return false
    return true
  }

  override fun hashCode(): Int {
    // The hashCode field inherited from Message caches the result, and 0 means "not computed yet",
    // so a value whose hash really is 0 is recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies the running value by 37 and adds the next field's hash, and Int
      // overflow simply wraps around.
      result = result * 37 + active_tabs.hashCode()
      result = result * 37 + consumed_cents.hashCode()
      result = result * 37 + paid_cents.hashCode()
      result = result * 37 + outstanding_cents.hashCode()
      result = result * 37 + donated_cents.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * Every amount is listed even when it is zero, while unknownFields never appears here.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += "active_tabs=$active_tabs"
    result += "consumed_cents=$consumed_cents"
    result += "paid_cents=$paid_cents"
    result += "outstanding_cents=$outstanding_cents"
    result += "donated_cents=$donated_cents"
    return result.joinToString(prefix = "OrgBarSummary{", separator = ", ", postfix = "}")
  }

  /**
   * Each parameter defaults to the current value, so copy(paid_cents = 500) changes only
   * paid_cents and keeps the other amounts and unknownFields.
   */
  fun copy(
    active_tabs: Int = this.active_tabs,
    consumed_cents: Int = this.consumed_cents,
    paid_cents: Int = this.paid_cents,
    outstanding_cents: Int = this.outstanding_cents,
    donated_cents: Int = this.donated_cents,
    unknownFields: ByteString = this.unknownFields,
  ): OrgBarSummary = OrgBarSummary(active_tabs, consumed_cents, paid_cents, outstanding_cents,
      donated_cents, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<OrgBarSummary> = object : ProtoAdapter<OrgBarSummary>(
      FieldEncoding.LENGTH_DELIMITED, 
      OrgBarSummary::class, 
      "type.googleapis.com/caltetor.v1.stwrd.OrgBarSummary", 
      Syntax.PROTO_3, 
      null, 
      "caltetor/v1/stwrd/house_bar.proto"
    ) {
      // This size must equal what encode writes: it starts from the unknown bytes and adds tag
      // plus varint length only for nonzero amounts. For example, with only active_tabs = 3 set it
      // is 1 tag byte plus 1 value byte, which is 2 bytes. A negative int32 is sign-extended to a
      // 10-byte varint, so -1 takes 11 bytes.
      override fun encodedSize(`value`: OrgBarSummary): Int {
        var size = value.unknownFields.size
        if (value.active_tabs != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.active_tabs)
        if (value.consumed_cents != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2,
            value.consumed_cents)
        if (value.paid_cents != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3,
            value.paid_cents)
        if (value.outstanding_cents != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(4,
            value.outstanding_cents)
        if (value.donated_cents != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(5,
            value.donated_cents)
        return size
      }

      // Fields are written in ascending tag order, and the unknown bytes are appended last.
      override fun encode(writer: ProtoWriter, `value`: OrgBarSummary) {
        if (value.active_tabs != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.active_tabs)
        if (value.consumed_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2,
            value.consumed_cents)
        if (value.paid_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.paid_cents)
        if (value.outstanding_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4,
            value.outstanding_cents)
        if (value.donated_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5,
            value.donated_cents)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its output from the end, so the calls run backwards, unknown
      // bytes first and then tags 5 down to 1, to give the same byte order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: OrgBarSummary) {
        writer.writeBytes(value.unknownFields)
        if (value.donated_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5,
            value.donated_cents)
        if (value.outstanding_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4,
            value.outstanding_cents)
        if (value.paid_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.paid_cents)
        if (value.consumed_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2,
            value.consumed_cents)
        if (value.active_tabs != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.active_tabs)
      }

      // If a tag appears more than once, the later value overwrites the earlier one.
      override fun decode(reader: ProtoReader): OrgBarSummary {
        var active_tabs: Int = 0
        var consumed_cents: Int = 0
        var paid_cents: Int = 0
        var outstanding_cents: Int = 0
        var donated_cents: Int = 0
        // forEachTag keeps the bytes of every tag that readUnknownField consumes and returns them,
        // so fields this class does not know survive a decode and re-encode.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> active_tabs = ProtoAdapter.INT32.decode(reader)
            2 -> consumed_cents = ProtoAdapter.INT32.decode(reader)
            3 -> paid_cents = ProtoAdapter.INT32.decode(reader)
            4 -> outstanding_cents = ProtoAdapter.INT32.decode(reader)
            5 -> donated_cents = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return OrgBarSummary(
          active_tabs = active_tabs,
          consumed_cents = consumed_cents,
          paid_cents = paid_cents,
          outstanding_cents = outstanding_cents,
          donated_cents = donated_cents,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are cleared; all five amounts are kept as they are.
      override fun redact(`value`: OrgBarSummary): OrgBarSummary = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
