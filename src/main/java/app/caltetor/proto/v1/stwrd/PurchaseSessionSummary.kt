/*
 * PurchaseSessionSummary is an immutable proto3 message that holds one purchase session's totals,
 * buyer and receipt details, and its companion ADAPTER converts it to and from the protobuf wire
 * format. Encoding runs encodedSize first to size the output, then one of the two encode methods;
 * both skip any field that holds its default value. decode reads tags in whatever order they
 * arrive and rebuilds the message through the constructor. Tags not known here are kept as raw
 * bytes in unknownFields and written back out, so a decode and encode round trip does not lose
 * them.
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
import okio.ByteString
import java.time.Instant

/**
 * Every parameter has its proto3 default, so a summary built with no arguments encodes to zero
 * bytes apart from any unknownFields. The money fields are Int cents, so the largest amount any of
 * them can hold is 2147483647 cents, which is 21,474,836.47 in whole units.
 */
class PurchaseSessionSummary(
  id: String = "",
  finalized_at: Instant? = null,
  payment_method: String = "",
  buyer_name: String = "",
  line_count: Int = 0,
  total_cents: Int = 0,
  goods_cents: Int = 0,
  deposit_paid_cents: Int = 0,
  deposit_returned_cents: Int = 0,
  note: String = "",
  client_ref: String = "",
  member_invoice_number: String = "",
  member_owes_cents: Int = 0,
  title: String = "",
  receipt_date: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PurchaseSessionSummary, Nothing>(ADAPTER, unknownFields) {
  /**
   * OMIT_IDENTITY leaves the field off the wire when it equals its default, which for id is "". An
   * empty id and a missing id therefore decode to the same value.
   */
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val id: String = id

  /**
   * Unlike the other fields, finalized_at is nullable. Null means it is not on the wire, while any
   * Instant, even the epoch, is written, so a missing time stays distinct from a zero time.
   */
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INSTANT",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "finalizedAt",
    schemaIndex = 1,
  )
  val finalized_at: Instant? = finalized_at

  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "paymentMethod",
    schemaIndex = 2,
  )
  val payment_method: String = payment_method

  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "buyerName",
    schemaIndex = 3,
  )
  val buyer_name: String = buyer_name

  /**
   * Count and cents fields use INT32, so a negative value is written as a ten-byte varint rather
   * than being rejected.
   */
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "lineCount",
    schemaIndex = 4,
  )
  val line_count: Int = line_count

  /**
   * total_cents is stored apart from goods_cents and the deposit fields, and nothing here checks
   * that they add up, so a summary can carry any combination of them.
   */
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "totalCents",
    schemaIndex = 5,
  )
  val total_cents: Int = total_cents

  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "goodsCents",
    schemaIndex = 6,
  )
  val goods_cents: Int = goods_cents

  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "depositPaidCents",
    schemaIndex = 7,
  )
  val deposit_paid_cents: Int = deposit_paid_cents

  @field:WireField(
    tag = 9,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "depositReturnedCents",
    schemaIndex = 8,
  )
  val deposit_returned_cents: Int = deposit_returned_cents

  @field:WireField(
    tag = 10,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 9,
  )
  val note: String = note

  @field:WireField(
    tag = 11,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "clientRef",
    schemaIndex = 10,
  )
  val client_ref: String = client_ref

  @field:WireField(
    tag = 12,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "memberInvoiceNumber",
    schemaIndex = 11,
  )
  val member_invoice_number: String = member_invoice_number

  @field:WireField(
    tag = 13,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "memberOwesCents",
    schemaIndex = 12,
  )
  val member_owes_cents: Int = member_owes_cents

  @field:WireField(
    tag = 14,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 13,
  )
  val title: String = title

  /**
   * receipt_date is a plain string, unlike finalized_at, so its format is not checked on encode or
   * decode.
   */
  @field:WireField(
    tag = 15,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "receiptDate",
    schemaIndex = 14,
  )
  val receipt_date: String = receipt_date

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * This always throws. Use copy to derive a changed instance instead.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * unknownFields are compared first, then every field in tag order. Two summaries with the same
   * known fields but different retained unknown bytes are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PurchaseSessionSummary) return false
    if (unknownFields != other.unknownFields) return false
    if (id != other.id) return false
    if (finalized_at != other.finalized_at) return false
    if (payment_method != other.payment_method) return false
    if (buyer_name != other.buyer_name) return false
    if (line_count != other.line_count) return false
    if (total_cents != other.total_cents) return false
    if (goods_cents != other.goods_cents) return false
    if (deposit_paid_cents != other.deposit_paid_cents) return false
    if (deposit_returned_cents != other.deposit_returned_cents) return false
    if (note != other.note) return false
    if (client_ref != other.client_ref) return false
    if (member_invoice_number != other.member_invoice_number) return false
    if (member_owes_cents != other.member_owes_cents) return false
    if (title != other.title) return false
    if (receipt_date != other.receipt_date) return false
    return true
  }

  /**
   * The result is cached in the inherited hashCode field, and 0 also means "not yet computed", so
   * a message whose combined hash happens to be 0 recomputes it on every call. Each step
   * multiplies by 37 and adds the next field's hash, so field order matters, and a null
   * finalized_at contributes 0.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + id.hashCode()
      result = result * 37 + (finalized_at?.hashCode() ?: 0)
      result = result * 37 + payment_method.hashCode()
      result = result * 37 + buyer_name.hashCode()
      result = result * 37 + line_count.hashCode()
      result = result * 37 + total_cents.hashCode()
      result = result * 37 + goods_cents.hashCode()
      result = result * 37 + deposit_paid_cents.hashCode()
      result = result * 37 + deposit_returned_cents.hashCode()
      result = result * 37 + note.hashCode()
      result = result * 37 + client_ref.hashCode()
      result = result * 37 + member_invoice_number.hashCode()
      result = result * 37 + member_owes_cents.hashCode()
      result = result * 37 + title.hashCode()
      result = result * 37 + receipt_date.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * Strings go through sanitize before being joined, and finalized_at is left out when it is null.
   * Numbers are printed even when they are 0, so every field except a null timestamp appears.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """id=${sanitize(id)}"""
    if (finalized_at != null) result += """finalized_at=$finalized_at"""
    result += """payment_method=${sanitize(payment_method)}"""
    result += """buyer_name=${sanitize(buyer_name)}"""
    result += """line_count=$line_count"""
    result += """total_cents=$total_cents"""
    result += """goods_cents=$goods_cents"""
    result += """deposit_paid_cents=$deposit_paid_cents"""
    result += """deposit_returned_cents=$deposit_returned_cents"""
    result += """note=${sanitize(note)}"""
    result += """client_ref=${sanitize(client_ref)}"""
    result += """member_invoice_number=${sanitize(member_invoice_number)}"""
    result += """member_owes_cents=$member_owes_cents"""
    result += """title=${sanitize(title)}"""
    result += """receipt_date=${sanitize(receipt_date)}"""
    return result.joinToString(prefix = "PurchaseSessionSummary{", separator = ", ", postfix = "}")
  }

  /**
   * The arguments default to the current values, so copy(total_cents = 500) changes one field and
   * keeps all the others, including unknownFields.
   */
  fun copy(
    id: String = this.id,
    finalized_at: Instant? = this.finalized_at,
    payment_method: String = this.payment_method,
    buyer_name: String = this.buyer_name,
    line_count: Int = this.line_count,
    total_cents: Int = this.total_cents,
    goods_cents: Int = this.goods_cents,
    deposit_paid_cents: Int = this.deposit_paid_cents,
    deposit_returned_cents: Int = this.deposit_returned_cents,
    note: String = this.note,
    client_ref: String = this.client_ref,
    member_invoice_number: String = this.member_invoice_number,
    member_owes_cents: Int = this.member_owes_cents,
    title: String = this.title,
    receipt_date: String = this.receipt_date,
    unknownFields: ByteString = this.unknownFields,
  ): PurchaseSessionSummary = PurchaseSessionSummary(id, finalized_at, payment_method, buyer_name,
      line_count, total_cents, goods_cents, deposit_paid_cents, deposit_returned_cents, note,
      client_ref, member_invoice_number, member_owes_cents, title, receipt_date, unknownFields)

  companion object {
    // The adapter is registered with the message's type URL and proto file path. It uses
    // LENGTH_DELIMITED encoding so that a summary nested in another message is written with a
    // length prefix.
    @JvmField
    val ADAPTER: ProtoAdapter<PurchaseSessionSummary> = object :
        ProtoAdapter<PurchaseSessionSummary>(
      FieldEncoding.LENGTH_DELIMITED,
      PurchaseSessionSummary::class,
      "type.googleapis.com/caltetor.v1.stwrd.PurchaseSessionSummary",
      Syntax.PROTO_3,
      null,
      "caltetor/v1/stwrd/inventory.proto"
    ) {
      // This must add up exactly what encode writes, field for field, or the length prefix of a
      // nested summary will not match its body. For example, id "abc" costs 1 key byte, 1 length
      // byte and 3 data bytes, which is 5, and total_cents 150 costs 1 key byte plus a 2-byte
      // varint, which is 3. A summary holding only those two fields is 8 bytes.
      override fun encodedSize(`value`: PurchaseSessionSummary): Int {
        // The count starts from the retained unknown bytes because both encode methods copy them
        // out unchanged.
        var size = value.unknownFields.size
        if (value.id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
        if (value.finalized_at != null) size +=
            ProtoAdapter.INSTANT.encodedSizeWithTag(2, value.finalized_at)
        if (value.payment_method != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(3, value.payment_method)
        if (value.buyer_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4,
            value.buyer_name)
        if (value.line_count != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(5, value.line_count)
        if (value.total_cents != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(6,
            value.total_cents)
        if (value.goods_cents != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(7,
            value.goods_cents)
        if (value.deposit_paid_cents != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(8,
            value.deposit_paid_cents)
        if (value.deposit_returned_cents != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(9,
            value.deposit_returned_cents)
        if (value.note != "") size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.note)
        if (value.client_ref != "") size += ProtoAdapter.STRING.encodedSizeWithTag(11,
            value.client_ref)
        if (value.member_invoice_number != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(12, value.member_invoice_number)
        if (value.member_owes_cents != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(13,
            value.member_owes_cents)
        if (value.title != "") size += ProtoAdapter.STRING.encodedSizeWithTag(14, value.title)
        if (value.receipt_date != "") size += ProtoAdapter.STRING.encodedSizeWithTag(15,
            value.receipt_date)
        return size
      }

      // Fields are written in ascending tag order, each guarded by the same default check as
      // encodedSize, so the byte count here matches that method.
      override fun encode(writer: ProtoWriter, `value`: PurchaseSessionSummary) {
        if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
        if (value.finalized_at != null) ProtoAdapter.INSTANT.encodeWithTag(writer, 2,
            value.finalized_at)
        if (value.payment_method != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
            value.payment_method)
        if (value.buyer_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.buyer_name)
        if (value.line_count != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.line_count)
        if (value.total_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.total_cents)
        if (value.goods_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.goods_cents)
        if (value.deposit_paid_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 8,
            value.deposit_paid_cents)
        if (value.deposit_returned_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 9,
            value.deposit_returned_cents)
        if (value.note != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.note)
        if (value.client_ref != "") ProtoAdapter.STRING.encodeWithTag(writer, 11, value.client_ref)
        if (value.member_invoice_number != "") ProtoAdapter.STRING.encodeWithTag(writer, 12,
            value.member_invoice_number)
        if (value.member_owes_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 13,
            value.member_owes_cents)
        if (value.title != "") ProtoAdapter.STRING.encodeWithTag(writer, 14, value.title)
        if (value.receipt_date != "") ProtoAdapter.STRING.encodeWithTag(writer, 15,
            value.receipt_date)
        // The retained unknown fields are appended after all known ones.
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so the calls run from unknownFields down
      // to tag 1. The resulting bytes come out in the same order as the forward encode, with tag 1
      // first and the unknown bytes last.
      override fun encode(writer: ReverseProtoWriter, `value`: PurchaseSessionSummary) {
        writer.writeBytes(value.unknownFields)
        if (value.receipt_date != "") ProtoAdapter.STRING.encodeWithTag(writer, 15,
            value.receipt_date)
        if (value.title != "") ProtoAdapter.STRING.encodeWithTag(writer, 14, value.title)
        if (value.member_owes_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 13,
            value.member_owes_cents)
        if (value.member_invoice_number != "") ProtoAdapter.STRING.encodeWithTag(writer, 12,
            value.member_invoice_number)
        if (value.client_ref != "") ProtoAdapter.STRING.encodeWithTag(writer, 11, value.client_ref)
        if (value.note != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.note)
        if (value.deposit_returned_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 9,
            value.deposit_returned_cents)
        if (value.deposit_paid_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 8,
            value.deposit_paid_cents)
        if (value.goods_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.goods_cents)
        if (value.total_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.total_cents)
        if (value.line_count != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.line_count)
        if (value.buyer_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.buyer_name)
        if (value.payment_method != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
            value.payment_method)
        if (value.finalized_at != null) ProtoAdapter.INSTANT.encodeWithTag(writer, 2,
            value.finalized_at)
        if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
      }

      // Each local starts at its default, so any tag missing from the input leaves that field at
      // its proto3 default.
      override fun decode(reader: ProtoReader): PurchaseSessionSummary {
        var id: String = ""
        var finalized_at: Instant? = null
        var payment_method: String = ""
        var buyer_name: String = ""
        var line_count: Int = 0
        var total_cents: Int = 0
        var goods_cents: Int = 0
        var deposit_paid_cents: Int = 0
        var deposit_returned_cents: Int = 0
        var note: String = ""
        var client_ref: String = ""
        var member_invoice_number: String = ""
        var member_owes_cents: Int = 0
        var title: String = ""
        var receipt_date: String = ""
        // forEachTag passes each tag to the block and returns the bytes of every field sent to
        // readUnknownField. Those bytes become the new message's unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // This is a plain assignment, so if a scalar tag appears more than once, the last
            // value read wins.
            1 -> id = ProtoAdapter.STRING.decode(reader)
            // A repeated timestamp field is merged into the one already read.
            2 -> finalized_at = decodeMessageOrMerge(ProtoAdapter.INSTANT, reader, finalized_at)
            3 -> payment_method = ProtoAdapter.STRING.decode(reader)
            4 -> buyer_name = ProtoAdapter.STRING.decode(reader)
            5 -> line_count = ProtoAdapter.INT32.decode(reader)
            6 -> total_cents = ProtoAdapter.INT32.decode(reader)
            7 -> goods_cents = ProtoAdapter.INT32.decode(reader)
            8 -> deposit_paid_cents = ProtoAdapter.INT32.decode(reader)
            9 -> deposit_returned_cents = ProtoAdapter.INT32.decode(reader)
            10 -> note = ProtoAdapter.STRING.decode(reader)
            11 -> client_ref = ProtoAdapter.STRING.decode(reader)
            12 -> member_invoice_number = ProtoAdapter.STRING.decode(reader)
            13 -> member_owes_cents = ProtoAdapter.INT32.decode(reader)
            14 -> title = ProtoAdapter.STRING.decode(reader)
            15 -> receipt_date = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // The message is built through the constructor, so a decoded summary starts with the same
        // defaults and an empty hash cache as one built directly.
        return PurchaseSessionSummary(
          id = id,
          finalized_at = finalized_at,
          payment_method = payment_method,
          buyer_name = buyer_name,
          line_count = line_count,
          total_cents = total_cents,
          goods_cents = goods_cents,
          deposit_paid_cents = deposit_paid_cents,
          deposit_returned_cents = deposit_returned_cents,
          note = note,
          client_ref = client_ref,
          member_invoice_number = member_invoice_number,
          member_owes_cents = member_owes_cents,
          title = title,
          receipt_date = receipt_date,
          unknownFields = unknownFields
        )
      }

      // No field is marked as redacted, so every string and count is kept as it is. Only
      // finalized_at goes through the INSTANT adapter's redact, and the retained unknown bytes are
      // replaced with an empty ByteString.
      override fun redact(`value`: PurchaseSessionSummary): PurchaseSessionSummary =
          value.copy(
        finalized_at = value.finalized_at?.let(ProtoAdapter.INSTANT::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    // This fixes the Java serialization version id at 0 instead of letting it be computed from the
    // class shape.
    private const val serialVersionUID: Long = 0L
  }
}
