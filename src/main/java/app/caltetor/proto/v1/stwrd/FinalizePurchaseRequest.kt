/*
 * Holds a proto3 request for finalizing a purchase: payment method, buyer and operator user ids, a
 * note, purchase line items, two deposit amounts in cents, a client reference and receipt details.
 * Instances are immutable, and `copy` is how a changed instance is made. The companion `ADAPTER`
 * converts between this class and protobuf bytes and skips any field equal to its default, either
 * an empty string or 0. It also keeps unrecognized tags as raw bytes in `unknownFields`, so a
 * decode followed by an encode keeps them. `equals`, `hashCode` and `toString` read every field,
 * and the first two also read `unknownFields`.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import kotlin.DeprecationLevel
import okio.ByteString

/**
 * Two fields are constructor properties, and the rest are plain parameters assigned to body
 * properties, but each field still maps to the tag in its annotation. Tags 5 to 7 are not declared
 * here, so when they appear in input they are kept only as bytes in `unknownFields`.
 */
class FinalizePurchaseRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "paymentMethod",
    schemaIndex = 0,
  )
  val payment_method: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "buyerUserId",
    schemaIndex = 1,
  )
  val buyer_user_id: String = "",
  note: String = "",
  lines: List<PurchaseLineInput> = emptyList(),
  deposit_returned_cents: Int = 0,
  deposit_paid_cents: Int = 0,
  client_ref: String = "",
  receipt_id: String = "",
  title: String = "",
  receipt_date: String = "",
  operator_user_id: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<FinalizePurchaseRequest, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  val note: String = note

  @field:WireField(
    tag = 4,
    adapter = "app.caltetor.proto.v1.stwrd.PurchaseLineInput#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 3,
  )
  /**
   * Repeated field under tag 4. Its default is an empty list. Decoding appends one element for
   * each tag-4 entry, so the list keeps the order in which entries appear in the input.
   */
  val lines: List<PurchaseLineInput> = immutableCopyOf("lines", lines)

  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "depositReturnedCents",
    schemaIndex = 4,
  )
  /**
   * In cents. Zero counts as absent and is never written. A negative value is still encoded as
   * INT32, which in protobuf takes ten bytes on the wire.
   */
  val deposit_returned_cents: Int = deposit_returned_cents

  @field:WireField(
    tag = 9,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "depositPaidCents",
    schemaIndex = 5,
  )
  /**
   * Same encoding rules as `deposit_returned_cents`: zero is omitted, and any other value is
   * written under tag 9.
   */
  val deposit_paid_cents: Int = deposit_paid_cents

  @field:WireField(
    tag = 10,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "clientRef",
    schemaIndex = 6,
  )
  val client_ref: String = client_ref

  @field:WireField(
    tag = 11,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "receiptId",
    schemaIndex = 7,
  )
  val receipt_id: String = receipt_id

  @field:WireField(
    tag = 12,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 8,
  )
  val title: String = title

  @field:WireField(
    tag = 13,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "receiptDate",
    schemaIndex = 9,
  )
  val receipt_date: String = receipt_date

  @field:WireField(
    tag = 14,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "operatorUserId",
    schemaIndex = 10,
  )
  val operator_user_id: String = operator_user_id

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws and is hidden from Kotlin callers. To get a modified instance, use `copy`.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Compares `unknownFields` before the declared fields. Two requests with identical known fields
   * but different unrecognized tags are therefore not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is FinalizePurchaseRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (payment_method != other.payment_method) return false
    if (buyer_user_id != other.buyer_user_id) return false
    if (note != other.note) return false
    if (lines != other.lines) return false
    if (deposit_returned_cents != other.deposit_returned_cents) return false
    if (deposit_paid_cents != other.deposit_paid_cents) return false
    if (client_ref != other.client_ref) return false
    if (receipt_id != other.receipt_id) return false
    if (title != other.title) return false
    if (receipt_date != other.receipt_date) return false
    if (operator_user_id != other.operator_user_id) return false
    return true
  }

  /**
   * Caches the hash in the base class's `hashCode` slot, where 0 means not yet computed. A hash
   * that really works out to 0 is recomputed on every call. Each step multiplies by 37 and adds
   * the next field's hash, following the same order as `equals`.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + payment_method.hashCode()
      result = result * 37 + buyer_user_id.hashCode()
      result = result * 37 + note.hashCode()
      result = result * 37 + lines.hashCode()
      result = result * 37 + deposit_returned_cents.hashCode()
      result = result * 37 + deposit_paid_cents.hashCode()
      result = result * 37 + client_ref.hashCode()
      result = result * 37 + receipt_id.hashCode()
      result = result * 37 + title.hashCode()
      result = result * 37 + receipt_date.hashCode()
      result = result * 37 + operator_user_id.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * String fields go through `sanitize` before they are printed. `lines` is printed only when it
   * is not empty, and `unknownFields` is never printed. With defaults plus `title` = "x", the
   * output starts with `FinalizePurchaseRequest{payment_method=` followed by the sanitized empty
   * string, and includes `title=x` before `receipt_date`.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """payment_method=${sanitize(payment_method)}"""
    result += """buyer_user_id=${sanitize(buyer_user_id)}"""
    result += """note=${sanitize(note)}"""
    if (lines.isNotEmpty()) result += """lines=$lines"""
    result += """deposit_returned_cents=$deposit_returned_cents"""
    result += """deposit_paid_cents=$deposit_paid_cents"""
    result += """client_ref=${sanitize(client_ref)}"""
    result += """receipt_id=${sanitize(receipt_id)}"""
    result += """title=${sanitize(title)}"""
    result += """receipt_date=${sanitize(receipt_date)}"""
    result += """operator_user_id=${sanitize(operator_user_id)}"""
    return result.joinToString(prefix = "FinalizePurchaseRequest{", separator = ", ", postfix = "}")
  }

  /**
   * Every parameter defaults to the current value, so callers pass only the fields they change.
   * The result is built through the primary constructor, which means `lines` goes through
   * `immutableCopyOf` again.
   */
  fun copy(
    payment_method: String = this.payment_method,
    buyer_user_id: String = this.buyer_user_id,
    note: String = this.note,
    lines: List<PurchaseLineInput> = this.lines,
    deposit_returned_cents: Int = this.deposit_returned_cents,
    deposit_paid_cents: Int = this.deposit_paid_cents,
    client_ref: String = this.client_ref,
    receipt_id: String = this.receipt_id,
    title: String = this.title,
    receipt_date: String = this.receipt_date,
    operator_user_id: String = this.operator_user_id,
    unknownFields: ByteString = this.unknownFields,
  ): FinalizePurchaseRequest = FinalizePurchaseRequest(payment_method, buyer_user_id, note, lines,
      deposit_returned_cents, deposit_paid_cents, client_ref, receipt_id, title, receipt_date,
      operator_user_id, unknownFields)

  companion object {
    // Shared adapter for this message. It uses length-delimited encoding, the type URL shown,
    // proto3 syntax, and the source path of the schema file.
    @JvmField
    val ADAPTER: ProtoAdapter<FinalizePurchaseRequest> = object : ProtoAdapter<FinalizePurchaseRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      FinalizePurchaseRequest::class, 
      "type.googleapis.com/caltetor.v1.stwrd.FinalizePurchaseRequest", 
      Syntax.PROTO_3, 
      null, 
      "caltetor/v1/stwrd/inventory.proto"
    ) {
      // Must return exactly the byte count that `encode` writes, so it applies the same
      // default-skipping checks. For example, `payment_method` = "card" adds 6 bytes: 1 for the
      // tag key, 1 for the length and 4 for the text.
      override fun encodedSize(value: FinalizePurchaseRequest): Int {
        var size = value.unknownFields.size
        if (value.payment_method != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.payment_method)
        if (value.buyer_user_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.buyer_user_id)
        if (value.note != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.note)
        // Has no emptiness check because the repeated adapter adds nothing for an empty list. The
        // same holds in both `encode` methods.
        size += PurchaseLineInput.ADAPTER.asRepeated().encodedSizeWithTag(4, value.lines)
        if (value.deposit_returned_cents != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(8, value.deposit_returned_cents)
        if (value.deposit_paid_cents != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(9, value.deposit_paid_cents)
        if (value.client_ref != "") size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.client_ref)
        if (value.receipt_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(11, value.receipt_id)
        if (value.title != "") size += ProtoAdapter.STRING.encodedSizeWithTag(12, value.title)
        if (value.receipt_date != "") size += ProtoAdapter.STRING.encodedSizeWithTag(13, value.receipt_date)
        if (value.operator_user_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(14, value.operator_user_id)
        return size
      }

      // Writes known fields in ascending tag order and then appends the saved unknown-field bytes
      // after them.
      override fun encode(writer: ProtoWriter, value: FinalizePurchaseRequest) {
        if (value.payment_method != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.payment_method)
        if (value.buyer_user_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.buyer_user_id)
        if (value.note != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.note)
        PurchaseLineInput.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.lines)
        if (value.deposit_returned_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.deposit_returned_cents)
        if (value.deposit_paid_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.deposit_paid_cents)
        if (value.client_ref != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.client_ref)
        if (value.receipt_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 11, value.receipt_id)
        if (value.title != "") ProtoAdapter.STRING.encodeWithTag(writer, 12, value.title)
        if (value.receipt_date != "") ProtoAdapter.STRING.encodeWithTag(writer, 13, value.receipt_date)
        if (value.operator_user_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 14, value.operator_user_id)
        writer.writeBytes(value.unknownFields)
      }

      // `ReverseProtoWriter` builds its output from the end toward the start. Writing
      // `unknownFields` first and then the tags from 14 down to 1 gives the same final byte layout
      // as the forward `encode`.
      override fun encode(writer: ReverseProtoWriter, value: FinalizePurchaseRequest) {
        writer.writeBytes(value.unknownFields)
        if (value.operator_user_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 14, value.operator_user_id)
        if (value.receipt_date != "") ProtoAdapter.STRING.encodeWithTag(writer, 13, value.receipt_date)
        if (value.title != "") ProtoAdapter.STRING.encodeWithTag(writer, 12, value.title)
        if (value.receipt_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 11, value.receipt_id)
        if (value.client_ref != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.client_ref)
        if (value.deposit_paid_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.deposit_paid_cents)
        if (value.deposit_returned_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.deposit_returned_cents)
        PurchaseLineInput.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.lines)
        if (value.note != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.note)
        if (value.buyer_user_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.buyer_user_id)
        if (value.payment_method != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.payment_method)
      }

      // Each local starts at its proto3 default, so a field missing from the input decodes to ""
      // or 0. If a singular tag appears more than once, the last value read is the one kept.
      override fun decode(reader: ProtoReader): FinalizePurchaseRequest {
        var payment_method = ""
        var buyer_user_id = ""
        var note = ""
        val lines = mutableListOf<PurchaseLineInput>()
        var deposit_returned_cents = 0
        var deposit_paid_cents = 0
        var client_ref = ""
        var receipt_id = ""
        var title = ""
        var receipt_date = ""
        var operator_user_id = ""
        // `forEachTag` runs once for each tag in the message. It returns the bytes that
        // `readUnknownField` collected for tags not matched below, and those bytes become the
        // message's `unknownFields`.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> payment_method = ProtoAdapter.STRING.decode(reader)
            2 -> buyer_user_id = ProtoAdapter.STRING.decode(reader)
            3 -> note = ProtoAdapter.STRING.decode(reader)
            // Each tag-4 entry is decoded as one complete `PurchaseLineInput` and appended to the
            // list, never merged with an earlier entry.
            4 -> lines.add(PurchaseLineInput.ADAPTER.decode(reader))
            8 -> deposit_returned_cents = ProtoAdapter.INT32.decode(reader)
            9 -> deposit_paid_cents = ProtoAdapter.INT32.decode(reader)
            10 -> client_ref = ProtoAdapter.STRING.decode(reader)
            11 -> receipt_id = ProtoAdapter.STRING.decode(reader)
            12 -> title = ProtoAdapter.STRING.decode(reader)
            13 -> receipt_date = ProtoAdapter.STRING.decode(reader)
            14 -> operator_user_id = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // `lines` is passed here as a mutable list, and the constructor stores it through
        // `immutableCopyOf`.
        return FinalizePurchaseRequest(
          payment_method = payment_method,
          buyer_user_id = buyer_user_id,
          note = note,
          lines = lines,
          deposit_returned_cents = deposit_returned_cents,
          deposit_paid_cents = deposit_paid_cents,
          client_ref = client_ref,
          receipt_id = receipt_id,
          title = title,
          receipt_date = receipt_date,
          operator_user_id = operator_user_id,
          unknownFields = unknownFields
        )
      }

      // Redaction clears `unknownFields` and passes each line through
      // `PurchaseLineInput.ADAPTER`'s own redaction. None of this message's own fields carries a
      // redaction mark, so all of them are kept as they are.
      override fun redact(value: FinalizePurchaseRequest): FinalizePurchaseRequest = value.copy(
        lines = value.lines.redactElements(PurchaseLineInput.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }
    private const val serialVersionUID: Long = 0L
  }
}
