/*
 * Holds one house tab as an immutable proto3 message: the tab's ids and patron name, a member
 * flag, open and close timestamps, its repeated line items and payments, three cent totals and a
 * closed flag. The companion ADAPTER measures, writes, reads and redacts it. Encoding leaves out
 * any field still at its proto3 default (empty string, false, zero, null or an empty list), and
 * decoding starts from those same defaults, so a default value and an absent field come back the
 * same. Tags the adapter does not know are kept in unknownFields, take part in equals and
 * hashCode, and are written again after the known fields.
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
import com.squareup.wire.internal.decodeMessageOrMerge
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Value type whose constructor parameters mirror the wire fields. Strings default to empty and
 * numbers to zero, while the two timestamps default to null, which means not set. An instance is
 * never mutated; changes are made by building a new one with copy.
 */
class HouseTab(
  @WireField(
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
    tag = 1,
  )
  val id: String = "",
  @WireField(
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "userId",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
    tag = 2,
  )
  val user_id: String = "",
  @WireField(
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "patronName",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
    tag = 3,
  )
  val patron_name: String = "",
  @WireField(
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
    tag = 4,
  )
  val member: Boolean = false,
  @WireField(
    adapter = "com.squareup.wire.ProtoAdapter#INSTANT",
    jsonName = "openedAt",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4,
    tag = 5,
  )
  val opened_at: java.time.Instant? = null,
  lines: List<HouseTabLine> = emptyList(),
  payments: List<HousePayment> = emptyList(),
  @WireField(
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "outstandingCents",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 7,
    tag = 8,
  )
  val outstanding_cents: Int = 0,
  @WireField(
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "chargedCents",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 8,
    tag = 9,
  )
  val charged_cents: Int = 0,
  @WireField(
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "paidCents",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 9,
    tag = 10,
  )
  val paid_cents: Int = 0,
  @WireField(
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 10,
    tag = 11,
  )
  val closed: Boolean = false,
  @WireField(
    adapter = "com.squareup.wire.ProtoAdapter#INSTANT",
    jsonName = "closedAt",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 11,
    tag = 12,
  )
  val closed_at: java.time.Instant? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<HouseTab, Nothing>(ADAPTER, unknownFields) {
  // Repeated field with tag 6. It is declared in the body so the constructor's list can be copied
  // into the property.
  @WireField(
    adapter = "app.caltetor.proto.v1.stwrd.HouseTabLine#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 5,
    tag = 6,
  )
  // Copies the caller's list into an immutable list, so later changes to the list that was passed
  // in do not reach this message.
  val lines: List<HouseTabLine> = immutableCopyOf("lines", lines)

  // Repeated field with tag 7, handled the same way as lines.
  @WireField(
    adapter = "app.caltetor.proto.v1.stwrd.HousePayment#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 6,
    tag = 7,
  )
  val payments: List<HousePayment> = immutableCopyOf("payments", payments)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  // Always throws, so code that needs a changed tab must call copy instead.
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // Checks unknownFields before any named field. Two tabs with the same visible values are unequal
  // when only one of them was decoded with an extra unknown tag. The lists are compared element by
  // element, so their order matters.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is HouseTab) return false
    if (unknownFields != other.unknownFields) return false
    if (id != other.id) return false
    if (user_id != other.user_id) return false
    if (patron_name != other.patron_name) return false
    if (member != other.member) return false
    if (opened_at != other.opened_at) return false
    if (lines != other.lines) return false
    if (payments != other.payments) return false
    if (outstanding_cents != other.outstanding_cents) return false
    if (charged_cents != other.charged_cents) return false
    if (paid_cents != other.paid_cents) return false
    if (closed != other.closed) return false
    if (closed_at != other.closed_at) return false
    return true
  }

  // Computes the hash once and caches it in the superclass. A cached 0 counts as not yet computed,
  // so a tab whose hash really is 0 is hashed again on each call. Each step multiplies by 37
  // before adding the next field, so the order of fields changes the result.
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + id.hashCode()
      result = result * 37 + user_id.hashCode()
      result = result * 37 + patron_name.hashCode()
      result = result * 37 + member.hashCode()
      result = result * 37 + (opened_at?.hashCode() ?: 0)
      result = result * 37 + lines.hashCode()
      result = result * 37 + payments.hashCode()
      result = result * 37 + outstanding_cents.hashCode()
      result = result * 37 + charged_cents.hashCode()
      result = result * 37 + paid_cents.hashCode()
      result = result * 37 + closed.hashCode()
      result = result * 37 + (closed_at?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  // Strings pass through sanitize. Null timestamps and empty lists are left out, while numbers and
  // booleans are always printed. For example, an open tab prints no closed_at entry but still
  // prints closed=false.
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """id=${sanitize(id)}"""
    result += """user_id=${sanitize(user_id)}"""
    result += """patron_name=${sanitize(patron_name)}"""
    result += """member=$member"""
    if (opened_at != null) result += """opened_at=$opened_at"""
    if (lines.isNotEmpty()) result += """lines=$lines"""
    if (payments.isNotEmpty()) result += """payments=$payments"""
    result += """outstanding_cents=$outstanding_cents"""
    result += """charged_cents=$charged_cents"""
    result += """paid_cents=$paid_cents"""
    result += """closed=$closed"""
    if (closed_at != null) result += """closed_at=$closed_at"""
    return result.joinToString(prefix = "HouseTab{", separator = ", ", postfix = "}")
  }

  // Every argument defaults to the current value, and unknownFields is carried over unless it is
  // replaced. The result goes through the constructor, so any list passed here is copied as well.
  fun copy(
    id: String = this.id,
    user_id: String = this.user_id,
    patron_name: String = this.patron_name,
    member: Boolean = this.member,
    opened_at: java.time.Instant? = this.opened_at,
    lines: List<HouseTabLine> = this.lines,
    payments: List<HousePayment> = this.payments,
    outstanding_cents: Int = this.outstanding_cents,
    charged_cents: Int = this.charged_cents,
    paid_cents: Int = this.paid_cents,
    closed: Boolean = this.closed,
    closed_at: java.time.Instant? = this.closed_at,
    unknownFields: ByteString = this.unknownFields,
  ): HouseTab = HouseTab(id, user_id, patron_name, member, opened_at, lines, payments,
      outstanding_cents, charged_cents, paid_cents, closed, closed_at, unknownFields)

  companion object {
    // Shared adapter for this message. The type URL and proto path identify it for callers that
    // resolve messages by name.
    @JvmField
    val ADAPTER: ProtoAdapter<HouseTab> = object : ProtoAdapter<HouseTab>(
      FieldEncoding.LENGTH_DELIMITED, 
      HouseTab::class, 
      "type.googleapis.com/caltetor.v1.stwrd.HouseTab", 
      Syntax.PROTO_3, 
      null, 
      "caltetor/v1/stwrd/house_bar.proto"
    ) {
      // Must skip exactly the same fields that encode skips, or the length written in front of a
      // nested tab would not match its bytes. For example, a tab with only member=true takes 2
      // bytes: one byte for tag 4 and one for the value. A negative total such as
      // outstanding_cents=-500 takes 11 bytes, because INT32 writes negative numbers as a 10-byte
      // varint.
      override fun encodedSize(value: HouseTab): Int {
        var size = value.unknownFields.size
        if (value.id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
        if (value.user_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.user_id)
        if (value.patron_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.patron_name)
        if (value.member != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(4, value.member)
        if (value.opened_at != null) size += ProtoAdapter.INSTANT.encodedSizeWithTag(5, value.opened_at)
        // An empty list adds nothing here, and each element is sized with its own tag, so this
        // line has no default check.
        size += HouseTabLine.ADAPTER.asRepeated().encodedSizeWithTag(6, value.lines)
        size += HousePayment.ADAPTER.asRepeated().encodedSizeWithTag(7, value.payments)
        if (value.outstanding_cents != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(8, value.outstanding_cents)
        if (value.charged_cents != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(9, value.charged_cents)
        if (value.paid_cents != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(10, value.paid_cents)
        if (value.closed != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(11, value.closed)
        if (value.closed_at != null) size += ProtoAdapter.INSTANT.encodedSizeWithTag(12, value.closed_at)
        return size
      }

      // Writes fields in ascending tag order and appends the preserved unknown bytes last.
      override fun encode(writer: ProtoWriter, value: HouseTab) {
        if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
        if (value.user_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.user_id)
        if (value.patron_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.patron_name)
        if (value.member != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.member)
        if (value.opened_at != null) ProtoAdapter.INSTANT.encodeWithTag(writer, 5, value.opened_at)
        HouseTabLine.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.lines)
        HousePayment.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.payments)
        if (value.outstanding_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.outstanding_cents)
        if (value.charged_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.charged_cents)
        if (value.paid_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 10, value.paid_cents)
        if (value.closed != false) ProtoAdapter.BOOL.encodeWithTag(writer, 11, value.closed)
        if (value.closed_at != null) ProtoAdapter.INSTANT.encodeWithTag(writer, 12, value.closed_at)
        writer.writeBytes(value.unknownFields)
      }

      // This writer fills its buffer from the back, so the calls run in reverse. The finished
      // bytes are the same as the forward encode: ascending tags, then the unknown fields.
      override fun encode(writer: ReverseProtoWriter, value: HouseTab) {
        writer.writeBytes(value.unknownFields)
        if (value.closed_at != null) ProtoAdapter.INSTANT.encodeWithTag(writer, 12, value.closed_at)
        if (value.closed != false) ProtoAdapter.BOOL.encodeWithTag(writer, 11, value.closed)
        if (value.paid_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 10, value.paid_cents)
        if (value.charged_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.charged_cents)
        if (value.outstanding_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.outstanding_cents)
        HousePayment.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.payments)
        HouseTabLine.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.lines)
        if (value.opened_at != null) ProtoAdapter.INSTANT.encodeWithTag(writer, 5, value.opened_at)
        if (value.member != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.member)
        if (value.patron_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.patron_name)
        if (value.user_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.user_id)
        if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
      }

      // Locals start at the proto3 defaults, so any tag missing from the input leaves its default
      // in the result.
      override fun decode(reader: ProtoReader): HouseTab {
        var id: String = ""
        var user_id: String = ""
        var patron_name: String = ""
        var member: Boolean = false
        var opened_at: java.time.Instant? = null
        val lines = mutableListOf<HouseTabLine>()
        val payments = mutableListOf<HousePayment>()
        var outstanding_cents: Int = 0
        var charged_cents: Int = 0
        var paid_cents: Int = 0
        var closed: Boolean = false
        var closed_at: java.time.Instant? = null
        // Runs the block once for each field read and returns the bytes of every field handed to
        // readUnknownField.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // For a scalar tag that appears more than once, each read overwrites the last, so the
            // final value wins.
            1 -> id = ProtoAdapter.STRING.decode(reader)
            2 -> user_id = ProtoAdapter.STRING.decode(reader)
            3 -> patron_name = ProtoAdapter.STRING.decode(reader)
            4 -> member = ProtoAdapter.BOOL.decode(reader)
            // A repeated timestamp tag is merged into the one decoded before it instead of
            // replacing it.
            5 -> opened_at = decodeMessageOrMerge(ProtoAdapter.INSTANT, reader, opened_at)
            // Each occurrence appends one element, so the list keeps the order of the input.
            6 -> lines.add(HouseTabLine.ADAPTER.decode(reader))
            7 -> payments.add(HousePayment.ADAPTER.decode(reader))
            8 -> outstanding_cents = ProtoAdapter.INT32.decode(reader)
            9 -> charged_cents = ProtoAdapter.INT32.decode(reader)
            10 -> paid_cents = ProtoAdapter.INT32.decode(reader)
            11 -> closed = ProtoAdapter.BOOL.decode(reader)
            12 -> closed_at = decodeMessageOrMerge(ProtoAdapter.INSTANT, reader, closed_at)
            else -> reader.readUnknownField(tag)
          }
        }
        // The mutable lists are handed to the constructor, which copies them into immutable ones.
        return HouseTab(
          id = id,
          user_id = user_id,
          patron_name = patron_name,
          member = member,
          opened_at = opened_at,
          lines = lines,
          payments = payments,
          outstanding_cents = outstanding_cents,
          charged_cents = charged_cents,
          paid_cents = paid_cents,
          closed = closed,
          closed_at = closed_at,
          unknownFields = unknownFields
        )
      }

      // Strings, flags and cent totals are kept as they are. Only the timestamps and the nested
      // line and payment elements go through their own adapters' redact, and all unknown fields
      // are dropped.
      override fun redact(value: HouseTab): HouseTab = value.copy(
        opened_at = value.opened_at?.let(ProtoAdapter.INSTANT::redact),
        lines = value.lines.redactElements(HouseTabLine.ADAPTER),
        payments = value.payments.redactElements(HousePayment.ADAPTER),
        closed_at = value.closed_at?.let(ProtoAdapter.INSTANT::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    // Fixed Java serialization version for this class.
    private const val serialVersionUID: Long = 0L
  }
}
