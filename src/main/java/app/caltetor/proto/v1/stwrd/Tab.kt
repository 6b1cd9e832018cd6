/*
 * Defines an immutable protobuf message for a tab, together with its binary adapter. The tab holds
 * identity strings, cent amounts, flags, an optional opening instant, and two repeated nested
 * messages, TabLine and TabClose. Encoding, size calculation, decoding and redaction all go
 * through the companion ADAPTER, which is passed to the Message base class. Values equal to the
 * proto3 identity ("", 0, false, null, empty list) are never written and come back as those same
 * defaults. Bytes under unrecognised tags survive a decode/encode round trip in unknownFields.
 */
package app.caltetor.proto.v1.stwrd

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.internal.decodeMessageOrMerge
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import java.time.Instant
import kotlin.DeprecationLevel
import okio.ByteString

class Tab(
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
    jsonName = "userId",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val user_id: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "patronName",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  val patron_name: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  val status: String = "",
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "totalCents",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4,
  )
  val total_cents: Int = 0,
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    jsonName = "youthDiscount",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 5,
  )
  val youth_discount: Boolean = false,
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "discountCents",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 6,
  )
  val discount_cents: Int = 0,
  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#INSTANT",
    jsonName = "openedAt",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 7,
  )
  val opened_at: Instant? = null,
  lines: List<TabLine> = emptyList(),
  @field:WireField(
    tag = 10,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "paymentMethod",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 9,
  )
  val payment_method: String = "",
  @field:WireField(
    tag = 11,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "avatarId",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 10,
  )
  val avatar_id: String = "",
  @field:WireField(
    tag = 13,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    jsonName = "memberPriced",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 11,
  )
  val member_priced: Boolean = false,
  @field:WireField(
    tag = 14,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "prepaidCents",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 12,
  )
  val prepaid_cents: Int = 0,
  @field:WireField(
    tag = 15,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "shortfallCents",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 13,
  )
  val shortfall_cents: Int = 0,
  @field:WireField(
    tag = 16,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "prepaidTipCents",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 14,
  )
  val prepaid_tip_cents: Int = 0,
  @field:WireField(
    tag = 17,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "paidCents",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 15,
  )
  val paid_cents: Int = 0,
  @field:WireField(
    tag = 18,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    jsonName = "prepaidTipApplied",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 16,
  )
  val prepaid_tip_applied: Boolean = false,
  @field:WireField(
    tag = 19,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "houseTabId",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 17,
  )
  val house_tab_id: String = "",
  @field:WireField(
    tag = 20,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "houseOutstandingCents",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 18,
  )
  val house_outstanding_cents: Int = 0,
  @field:WireField(
    tag = 21,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    jsonName = "transferConfirmed",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 19,
  )
  val transfer_confirmed: Boolean = false,
  @field:WireField(
    tag = 22,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "transferEpcPayload",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 20,
  )
  val transfer_epc_payload: String = "",
  @field:WireField(
    tag = 23,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 21,
  )
  val reference: String = "",
  @field:WireField(
    tag = 24,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "paymentState",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 22,
  )
  val payment_state: String = "",
  closes: List<TabClose> = emptyList(),
  @field:WireField(
    tag = 26,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "clubOccasion",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 24,
  )
  val club_occasion: String = "",
  @field:WireField(
    tag = 27,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "clubLimitCents",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 25,
  )
  val club_limit_cents: Int = 0,
  @field:WireField(
    tag = 29,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "clubReason",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 26,
  )
  val club_reason: String = "",
  @field:WireField(
    tag = 30,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "clubRecipientName",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 27,
  )
  val club_recipient_name: String = "",
  @field:WireField(
    tag = 28,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "invoiceNumber",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 28,
  )
  val invoice_number: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<Tab, Nothing>(ADAPTER, unknownFields) {
  // REPEATED label with schemaIndex 8 keeps lines in its schema position between opened_at (7) and
  // payment_method (9), even though the property is declared in the class body.
  @field:WireField(
    tag = 9,
    adapter = "app.caltetor.proto.v1.stwrd.TabLine#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 8,
  )
  // The caller's list goes through immutableCopyOf, so later changes to the list that was passed
  // in do not show up in this message. The name "lines" is passed along with it. decode and copy
  // both hand their lists through here.
  val lines: List<TabLine> = immutableCopyOf("lines", lines)

  @field:WireField(
    tag = 25,
    adapter = "app.caltetor.proto.v1.stwrd.TabClose#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 23,
  )
  // Same handling as lines: closes holds TabClose entries under tag 25 and is stored through
  // immutableCopyOf.
  val closes: List<TabClose> = immutableCopyOf("closes", closes)

  // HIDDEN deprecation makes newBuilder invisible to Kotlin callers; they build changed instances
  // with copy instead.
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  // Always throws, so any caller that still reaches it, for example via Java or the Message
  // supertype, fails at once with an AssertionError.
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // Each parameter defaults to the current value, so callers name only the fields they change,
  // e.g. copy(paid_cents = 500). The result goes through the primary constructor, so lines and
  // closes pass through immutableCopyOf again. A new field needs a parameter here and a matching
  // position in the constructor call, since the arguments are positional.
  public fun copy(
    id: String = this.id,
    user_id: String = this.user_id,
    patron_name: String = this.patron_name,
    status: String = this.status,
    total_cents: Int = this.total_cents,
    youth_discount: Boolean = this.youth_discount,
    discount_cents: Int = this.discount_cents,
    opened_at: Instant? = this.opened_at,
    lines: List<TabLine> = this.lines,
    payment_method: String = this.payment_method,
    avatar_id: String = this.avatar_id,
    member_priced: Boolean = this.member_priced,
    prepaid_cents: Int = this.prepaid_cents,
    shortfall_cents: Int = this.shortfall_cents,
    prepaid_tip_cents: Int = this.prepaid_tip_cents,
    paid_cents: Int = this.paid_cents,
    prepaid_tip_applied: Boolean = this.prepaid_tip_applied,
    house_tab_id: String = this.house_tab_id,
    house_outstanding_cents: Int = this.house_outstanding_cents,
    transfer_confirmed: Boolean = this.transfer_confirmed,
    transfer_epc_payload: String = this.transfer_epc_payload,
    reference: String = this.reference,
    payment_state: String = this.payment_state,
    closes: List<TabClose> = this.closes,
    club_occasion: String = this.club_occasion,
    club_limit_cents: Int = this.club_limit_cents,
    club_reason: String = this.club_reason,
    club_recipient_name: String = this.club_recipient_name,
    invoice_number: String = this.invoice_number,
    unknownFields: ByteString = this.unknownFields,
  ): Tab = Tab(id, user_id, patron_name, status, total_cents, youth_discount, discount_cents,
      opened_at, lines, payment_method, avatar_id, member_priced, prepaid_cents, shortfall_cents,
      prepaid_tip_cents, paid_cents, prepaid_tip_applied, house_tab_id, house_outstanding_cents,
      transfer_confirmed, transfer_epc_payload, reference, payment_state, closes, club_occasion,
      club_limit_cents, club_reason, club_recipient_name, invoice_number, unknownFields)

  // Compares every property plus unknownFields, so two tabs that differ only in bytes from
  // unmapped tags are not equal. The lists compare element by element through TabLine and TabClose
  // equality, so order matters.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Tab) return false
    // unknownFields is checked first. The order of checks affects only which mismatch returns
    // false first, never the result.
    if (unknownFields != other.unknownFields) return false
    if (id != other.id) return false
    if (user_id != other.user_id) return false
    if (patron_name != other.patron_name) return false
    if (status != other.status) return false
    if (total_cents != other.total_cents) return false
    if (youth_discount != other.youth_discount) return false
    if (discount_cents != other.discount_cents) return false
    if (opened_at != other.opened_at) return false
    if (lines != other.lines) return false
    if (payment_method != other.payment_method) return false
    if (avatar_id != other.avatar_id) return false
    if (member_priced != other.member_priced) return false
    if (prepaid_cents != other.prepaid_cents) return false
    if (shortfall_cents != other.shortfall_cents) return false
    if (prepaid_tip_cents != other.prepaid_tip_cents) return false
    if (paid_cents != other.paid_cents) return false
    if (prepaid_tip_applied != other.prepaid_tip_applied) return false
    if (house_tab_id != other.house_tab_id) return false
    if (house_outstanding_cents != other.house_outstanding_cents) return false
    if (transfer_confirmed != other.transfer_confirmed) return false
    if (transfer_epc_payload != other.transfer_epc_payload) return false
    if (reference != other.reference) return false
    if (payment_state != other.payment_state) return false
    if (closes != other.closes) return false
    if (club_occasion != other.club_occasion) return false
    if (club_limit_cents != other.club_limit_cents) return false
    if (club_reason != other.club_reason) return false
    if (club_recipient_name != other.club_recipient_name) return false
    if (invoice_number != other.invoice_number) return false
    return true
  }

  // Caches the hash in the base class's hashCode slot, where 0 means "not yet computed". If the
  // computed value happens to be 0, it is recomputed on every call but still comes out the same.
  override fun hashCode(): Int {
    var result = super.hashCode
    // Each step multiplies the running value by 37 and adds the next field's hash. For example, a
    // running value of 2 followed by a field hash of 5 gives 2 * 37 + 5 = 79. Int overflow simply
    // wraps around.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + id.hashCode()
      result = result * 37 + user_id.hashCode()
      result = result * 37 + patron_name.hashCode()
      result = result * 37 + status.hashCode()
      result = result * 37 + total_cents.hashCode()
      result = result * 37 + youth_discount.hashCode()
      result = result * 37 + discount_cents.hashCode()
      // opened_at is the only nullable scalar; null contributes 0 so that an absent instant still
      // hashes the same way each time.
      result = result * 37 + (opened_at?.hashCode() ?: 0)
      result = result * 37 + lines.hashCode()
      result = result * 37 + payment_method.hashCode()
      result = result * 37 + avatar_id.hashCode()
      result = result * 37 + member_priced.hashCode()
      result = result * 37 + prepaid_cents.hashCode()
      result = result * 37 + shortfall_cents.hashCode()
      result = result * 37 + prepaid_tip_cents.hashCode()
      result = result * 37 + paid_cents.hashCode()
      result = result * 37 + prepaid_tip_applied.hashCode()
      result = result * 37 + house_tab_id.hashCode()
      result = result * 37 + house_outstanding_cents.hashCode()
      result = result * 37 + transfer_confirmed.hashCode()
      result = result * 37 + transfer_epc_payload.hashCode()
      result = result * 37 + reference.hashCode()
      result = result * 37 + payment_state.hashCode()
      result = result * 37 + closes.hashCode()
      result = result * 37 + club_occasion.hashCode()
      result = result * 37 + club_limit_cents.hashCode()
      result = result * 37 + club_reason.hashCode()
      result = result * 37 + club_recipient_name.hashCode()
      result = result * 37 + invoice_number.hashCode()
      // Storing the result is what makes later calls skip the loop. This is only sound because
      // every field is val and the lists cannot be changed.
      super.hashCode = result
    }
    return result
  }

  // Builds "Tab{id=..., user_id=..., ...}". String fields pass through sanitize before being
  // joined, while numbers and booleans print directly. Default-valued scalars are still listed,
  // e.g. total_cents=0.
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """id=${sanitize(id)}"""
    result += """user_id=${sanitize(user_id)}"""
    result += """patron_name=${sanitize(patron_name)}"""
    result += """status=${sanitize(status)}"""
    result += """total_cents=$total_cents"""
    result += """youth_discount=$youth_discount"""
    result += """discount_cents=$discount_cents"""
    // opened_at and the two lists are the only entries left out when absent: null for the instant,
    // empty for the lists.
    if (opened_at != null) result += """opened_at=$opened_at"""
    if (lines.isNotEmpty()) result += """lines=$lines"""
    result += """payment_method=${sanitize(payment_method)}"""
    result += """avatar_id=${sanitize(avatar_id)}"""
    result += """member_priced=$member_priced"""
    result += """prepaid_cents=$prepaid_cents"""
    result += """shortfall_cents=$shortfall_cents"""
    result += """prepaid_tip_cents=$prepaid_tip_cents"""
    result += """paid_cents=$paid_cents"""
    result += """prepaid_tip_applied=$prepaid_tip_applied"""
    result += """house_tab_id=${sanitize(house_tab_id)}"""
    result += """house_outstanding_cents=$house_outstanding_cents"""
    result += """transfer_confirmed=$transfer_confirmed"""
    result += """transfer_epc_payload=${sanitize(transfer_epc_payload)}"""
    result += """reference=${sanitize(reference)}"""
    result += """payment_state=${sanitize(payment_state)}"""
    if (closes.isNotEmpty()) result += """closes=$closes"""
    result += """club_occasion=${sanitize(club_occasion)}"""
    result += """club_limit_cents=$club_limit_cents"""
    result += """club_reason=${sanitize(club_reason)}"""
    result += """club_recipient_name=${sanitize(club_recipient_name)}"""
    result += """invoice_number=${sanitize(invoice_number)}"""
    // Joins with ", " inside the braces, so a tab with no lines, no closes and no opened_at still
    // prints all the other fields.
    return result.joinToString(prefix = "Tab{", separator = ", ", postfix = "}")
  }

  public companion object {
    /**
     * The companion ADAPTER is the single codec for Tab. Message's constructor receives it, and
     * the TabLine and TabClose adapters play the same role for the nested lists. The
     * LENGTH_DELIMITED encoding means a Tab nested inside another message is written as a
     * length-prefixed blob. The type URL and the .proto path identify the schema for packing and
     * reflection.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<Tab> = object : ProtoAdapter<Tab>(
      FieldEncoding.LENGTH_DELIMITED, 
      Tab::class, 
      "type.googleapis.com/caltetor.v1.stwrd.Tab", 
      PROTO_3, 
      null, 
      "caltetor/v1/stwrd/bar.proto"
    ) {
      // Computes the exact encoded byte length by applying the same skip-if-default tests as
      // encode, so the two must stay in step. For example, id = "ab" adds 4 bytes: a one-byte key,
      // a one-byte length and two content bytes. total_cents = 1250 adds 3 bytes: a one-byte key
      // for tag 5 and a two-byte varint for 1250.
      override fun encodedSize(value: Tab): Int {
        // Unknown-field bytes count first and are written verbatim, so their size is just their
        // length.
        var size = value.unknownFields.size
        if (value.id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
        if (value.user_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.user_id)
        if (value.patron_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3,
            value.patron_name)
        if (value.status != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.status)
        // INT32 values are written as varints. A negative amount, e.g. -1, takes 10 varint bytes
        // plus the key, so negatives cost far more than small positives.
        if (value.total_cents != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(5,
            value.total_cents)
        if (value.youth_discount != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(6,
            value.youth_discount)
        if (value.discount_cents != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(7,
            value.discount_cents)
        // opened_at is written as a nested message only when non-null. An Instant at the epoch is
        // still non-null and so is still counted.
        if (value.opened_at != null) size += ProtoAdapter.INSTANT.encodedSizeWithTag(8,
            value.opened_at)
        // asRepeated writes one tag-9 entry per TabLine, each length-prefixed. An empty list adds
        // 0 bytes, which is why there is no guard.
        size += TabLine.ADAPTER.asRepeated().encodedSizeWithTag(9, value.lines)
        if (value.payment_method != "") size += ProtoAdapter.STRING.encodedSizeWithTag(10,
            value.payment_method)
        if (value.avatar_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(11,
            value.avatar_id)
        if (value.member_priced != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(13,
            value.member_priced)
        if (value.prepaid_cents != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(14,
            value.prepaid_cents)
        if (value.shortfall_cents != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(15,
            value.shortfall_cents)
        if (value.prepaid_tip_cents != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(16,
            value.prepaid_tip_cents)
        if (value.paid_cents != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(17,
            value.paid_cents)
        // Tags 16 and above need a two-byte key. For example, prepaid_tip_applied = true costs 3
        // bytes: key 18 << 3 = 144, which is two varint bytes, plus one byte for the value.
        if (value.prepaid_tip_applied != false) size +=
            ProtoAdapter.BOOL.encodedSizeWithTag(18, value.prepaid_tip_applied)
        if (value.house_tab_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(19,
            value.house_tab_id)
        if (value.house_outstanding_cents != 0) size +=
            ProtoAdapter.INT32.encodedSizeWithTag(20, value.house_outstanding_cents)
        if (value.transfer_confirmed != false) size +=
            ProtoAdapter.BOOL.encodedSizeWithTag(21, value.transfer_confirmed)
        if (value.transfer_epc_payload != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(22, value.transfer_epc_payload)
        if (value.reference != "") size += ProtoAdapter.STRING.encodedSizeWithTag(23,
            value.reference)
        if (value.payment_state != "") size += ProtoAdapter.STRING.encodedSizeWithTag(24,
            value.payment_state)
        size += TabClose.ADAPTER.asRepeated().encodedSizeWithTag(25, value.closes)
        if (value.club_occasion != "") size += ProtoAdapter.STRING.encodedSizeWithTag(26,
            value.club_occasion)
        if (value.club_limit_cents != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(27,
            value.club_limit_cents)
        // Fields go out in schemaIndex order, so club_reason (29) and club_recipient_name (30) are
        // emitted before invoice_number (28). Protobuf readers accept fields in any order, and
        // decode maps by tag.
        if (value.club_reason != "") size += ProtoAdapter.STRING.encodedSizeWithTag(29,
            value.club_reason)
        if (value.club_recipient_name != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(30, value.club_recipient_name)
        if (value.invoice_number != "") size += ProtoAdapter.STRING.encodedSizeWithTag(28,
            value.invoice_number)
        return size
      }

      // Writes front to back in schemaIndex order, skipping identity values exactly as encodedSize
      // does, then appends unknownFields at the end.
      override fun encode(writer: ProtoWriter, value: Tab) {
        if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
        if (value.user_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.user_id)
        if (value.patron_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.patron_name)
        if (value.status != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.status)
        if (value.total_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.total_cents)
        if (value.youth_discount != false) ProtoAdapter.BOOL.encodeWithTag(writer, 6,
            value.youth_discount)
        if (value.discount_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 7,
            value.discount_cents)
        if (value.opened_at != null) ProtoAdapter.INSTANT.encodeWithTag(writer, 8, value.opened_at)
        // Repeated entries are written in list order, which decode restores by appending as each
        // entry arrives.
        TabLine.ADAPTER.asRepeated().encodeWithTag(writer, 9, value.lines)
        if (value.payment_method != "") ProtoAdapter.STRING.encodeWithTag(writer, 10,
            value.payment_method)
        if (value.avatar_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 11, value.avatar_id)
        if (value.member_priced != false) ProtoAdapter.BOOL.encodeWithTag(writer, 13,
            value.member_priced)
        if (value.prepaid_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 14,
            value.prepaid_cents)
        if (value.shortfall_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 15,
            value.shortfall_cents)
        if (value.prepaid_tip_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 16,
            value.prepaid_tip_cents)
        if (value.paid_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 17, value.paid_cents)
        if (value.prepaid_tip_applied != false) ProtoAdapter.BOOL.encodeWithTag(writer, 18,
            value.prepaid_tip_applied)
        if (value.house_tab_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 19,
            value.house_tab_id)
        if (value.house_outstanding_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 20,
            value.house_outstanding_cents)
        if (value.transfer_confirmed != false) ProtoAdapter.BOOL.encodeWithTag(writer, 21,
            value.transfer_confirmed)
        if (value.transfer_epc_payload != "") ProtoAdapter.STRING.encodeWithTag(writer, 22,
            value.transfer_epc_payload)
        if (value.reference != "") ProtoAdapter.STRING.encodeWithTag(writer, 23, value.reference)
        if (value.payment_state != "") ProtoAdapter.STRING.encodeWithTag(writer, 24,
            value.payment_state)
        TabClose.ADAPTER.asRepeated().encodeWithTag(writer, 25, value.closes)
        if (value.club_occasion != "") ProtoAdapter.STRING.encodeWithTag(writer, 26,
            value.club_occasion)
        if (value.club_limit_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 27,
            value.club_limit_cents)
        if (value.club_reason != "") ProtoAdapter.STRING.encodeWithTag(writer, 29,
            value.club_reason)
        if (value.club_recipient_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 30,
            value.club_recipient_name)
        if (value.invoice_number != "") ProtoAdapter.STRING.encodeWithTag(writer, 28,
            value.invoice_number)
        // Unknown fields go last, after all known tags, so a re-encoded message keeps them even
        // though this class cannot interpret them.
        writer.writeBytes(value.unknownFields)
      }

      // Fills the buffer from the end toward the start, so the calls run in exactly the reverse
      // order of the forward encode. This yields the same byte layout. Any field added to one
      // encode needs its mirror here.
      override fun encode(writer: ReverseProtoWriter, value: Tab) {
        // Written first here because the reverse writer places it last in the output, matching the
        // forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.invoice_number != "") ProtoAdapter.STRING.encodeWithTag(writer, 28,
            value.invoice_number)
        if (value.club_recipient_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 30,
            value.club_recipient_name)
        if (value.club_reason != "") ProtoAdapter.STRING.encodeWithTag(writer, 29,
            value.club_reason)
        if (value.club_limit_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 27,
            value.club_limit_cents)
        if (value.club_occasion != "") ProtoAdapter.STRING.encodeWithTag(writer, 26,
            value.club_occasion)
        // Lines and closes are encoded as whole lists, so element order inside each list follows
        // the list as in the forward path.
        TabClose.ADAPTER.asRepeated().encodeWithTag(writer, 25, value.closes)
        if (value.payment_state != "") ProtoAdapter.STRING.encodeWithTag(writer, 24,
            value.payment_state)
        if (value.reference != "") ProtoAdapter.STRING.encodeWithTag(writer, 23, value.reference)
        if (value.transfer_epc_payload != "") ProtoAdapter.STRING.encodeWithTag(writer, 22,
            value.transfer_epc_payload)
        if (value.transfer_confirmed != false) ProtoAdapter.BOOL.encodeWithTag(writer, 21,
            value.transfer_confirmed)
        if (value.house_outstanding_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 20,
            value.house_outstanding_cents)
        if (value.house_tab_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 19,
            value.house_tab_id)
        if (value.prepaid_tip_applied != false) ProtoAdapter.BOOL.encodeWithTag(writer, 18,
            value.prepaid_tip_applied)
        if (value.paid_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 17, value.paid_cents)
        if (value.prepaid_tip_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 16,
            value.prepaid_tip_cents)
        if (value.shortfall_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 15,
            value.shortfall_cents)
        if (value.prepaid_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 14,
            value.prepaid_cents)
        if (value.member_priced != false) ProtoAdapter.BOOL.encodeWithTag(writer, 13,
            value.member_priced)
        if (value.avatar_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 11, value.avatar_id)
        if (value.payment_method != "") ProtoAdapter.STRING.encodeWithTag(writer, 10,
            value.payment_method)
        TabLine.ADAPTER.asRepeated().encodeWithTag(writer, 9, value.lines)
        if (value.opened_at != null) ProtoAdapter.INSTANT.encodeWithTag(writer, 8, value.opened_at)
        if (value.discount_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 7,
            value.discount_cents)
        if (value.youth_discount != false) ProtoAdapter.BOOL.encodeWithTag(writer, 6,
            value.youth_discount)
        if (value.total_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.total_cents)
        if (value.status != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.status)
        if (value.patron_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.patron_name)
        if (value.user_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.user_id)
        // id ends up as the first field in the output, mirroring the first call of the forward
        // encode.
        if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
      }

      // Starts every field at its proto3 default, then overwrites fields as tags arrive. Fields
      // missing from the input therefore keep those defaults. For a scalar that appears more than
      // once, the last occurrence wins.
      override fun decode(reader: ProtoReader): Tab {
        var id: String = ""
        var user_id: String = ""
        var patron_name: String = ""
        var status: String = ""
        var total_cents: Int = 0
        var youth_discount: Boolean = false
        var discount_cents: Int = 0
        var opened_at: Instant? = null
        // Lines and closes are accumulated in mutable lists here. The constructor then stores them
        // through immutableCopyOf.
        val lines = mutableListOf<TabLine>()
        var payment_method: String = ""
        var avatar_id: String = ""
        var member_priced: Boolean = false
        var prepaid_cents: Int = 0
        var shortfall_cents: Int = 0
        var prepaid_tip_cents: Int = 0
        var paid_cents: Int = 0
        var prepaid_tip_applied: Boolean = false
        var house_tab_id: String = ""
        var house_outstanding_cents: Int = 0
        var transfer_confirmed: Boolean = false
        var transfer_epc_payload: String = ""
        var reference: String = ""
        var payment_state: String = ""
        val closes = mutableListOf<TabClose>()
        var club_occasion: String = ""
        var club_limit_cents: Int = 0
        var club_reason: String = ""
        var club_recipient_name: String = ""
        var invoice_number: String = ""
        // forEachTag walks each field until the message ends and returns the bytes collected by
        // readUnknownField, which become the message's unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Tags map to properties by number, not position. Tag 28 sets invoice_number and tag
            // 29 sets club_reason, unlike their declaration order.
            1 -> id = ProtoAdapter.STRING.decode(reader)
            2 -> user_id = ProtoAdapter.STRING.decode(reader)
            3 -> patron_name = ProtoAdapter.STRING.decode(reader)
            4 -> status = ProtoAdapter.STRING.decode(reader)
            5 -> total_cents = ProtoAdapter.INT32.decode(reader)
            6 -> youth_discount = ProtoAdapter.BOOL.decode(reader)
            7 -> discount_cents = ProtoAdapter.INT32.decode(reader)
            // A second occurrence of tag 8 is merged into the instant read so far rather than
            // simply replacing it, as protobuf does for message-typed fields.
            8 -> opened_at = decodeMessageOrMerge(ProtoAdapter.INSTANT, reader, opened_at)
            // Each tag-9 occurrence decodes one TabLine and appends it, so lines keep their wire
            // order.
            9 -> lines.add(TabLine.ADAPTER.decode(reader))
            10 -> payment_method = ProtoAdapter.STRING.decode(reader)
            11 -> avatar_id = ProtoAdapter.STRING.decode(reader)
            13 -> member_priced = ProtoAdapter.BOOL.decode(reader)
            14 -> prepaid_cents = ProtoAdapter.INT32.decode(reader)
            15 -> shortfall_cents = ProtoAdapter.INT32.decode(reader)
            16 -> prepaid_tip_cents = ProtoAdapter.INT32.decode(reader)
            17 -> paid_cents = ProtoAdapter.INT32.decode(reader)
            18 -> prepaid_tip_applied = ProtoAdapter.BOOL.decode(reader)
            19 -> house_tab_id = ProtoAdapter.STRING.decode(reader)
            20 -> house_outstanding_cents = ProtoAdapter.INT32.decode(reader)
            21 -> transfer_confirmed = ProtoAdapter.BOOL.decode(reader)
            22 -> transfer_epc_payload = ProtoAdapter.STRING.decode(reader)
            23 -> reference = ProtoAdapter.STRING.decode(reader)
            24 -> payment_state = ProtoAdapter.STRING.decode(reader)
            25 -> closes.add(TabClose.ADAPTER.decode(reader))
            26 -> club_occasion = ProtoAdapter.STRING.decode(reader)
            27 -> club_limit_cents = ProtoAdapter.INT32.decode(reader)
            28 -> invoice_number = ProtoAdapter.STRING.decode(reader)
            29 -> club_reason = ProtoAdapter.STRING.decode(reader)
            30 -> club_recipient_name = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Named arguments keep this call correct even though the constructor order and tag order
        // differ.
        return Tab(
          id = id,
          user_id = user_id,
          patron_name = patron_name,
          status = status,
          total_cents = total_cents,
          youth_discount = youth_discount,
          discount_cents = discount_cents,
          opened_at = opened_at,
          lines = lines,
          payment_method = payment_method,
          avatar_id = avatar_id,
          member_priced = member_priced,
          prepaid_cents = prepaid_cents,
          shortfall_cents = shortfall_cents,
          prepaid_tip_cents = prepaid_tip_cents,
          paid_cents = paid_cents,
          prepaid_tip_applied = prepaid_tip_applied,
          house_tab_id = house_tab_id,
          house_outstanding_cents = house_outstanding_cents,
          transfer_confirmed = transfer_confirmed,
          transfer_epc_payload = transfer_epc_payload,
          reference = reference,
          payment_state = payment_state,
          closes = closes,
          club_occasion = club_occasion,
          club_limit_cents = club_limit_cents,
          club_reason = club_reason,
          club_recipient_name = club_recipient_name,
          invoice_number = invoice_number,
          unknownFields = unknownFields
        )
      }

      // Produces a copy with unknownFields cleared, opened_at passed through the INSTANT adapter's
      // redact, and each TabLine and TabClose redacted by its own adapter. No scalar field of Tab
      // itself is changed here.
      override fun redact(value: Tab): Tab = value.copy(
        opened_at = value.opened_at?.let(ProtoAdapter.INSTANT::redact),
        lines = value.lines.redactElements(TabLine.ADAPTER),
        closes = value.closes.redactElements(TabClose.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Message is Java-serializable, and this fixes the serial version for Tab at 0.
     */
    private const val serialVersionUID: Long = 0L
  }
}
