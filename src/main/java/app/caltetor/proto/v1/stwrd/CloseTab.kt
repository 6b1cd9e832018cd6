/*
 * Records the closing of a tab as an immutable proto3 message: the tab identifier, the amount paid
 * in cents, the payment method, the tip recipient and an optional nested InvoiceRequest. The
 * companion adapter computes sizes, encodes forward or in reverse, decodes and redacts. Nested
 * invoice work goes through InvoiceRequest.ADAPTER. Unrecognised tags are preserved in
 * unknownFields from decode through copy to encode. Size and both encode paths use the same
 * default checks, so they always agree on which fields appear in the output.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Each scalar treats its proto3 default (an empty string or 0) as unset, so that value is never
 * written and an absent field decodes back to it. A paid_cents of 0 therefore looks the same as a
 * missing amount.
 */
class CloseTab(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "tabId",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val tab_id: String = "",
  /**
   * Amount the customer paid, in cents.
   */
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "paidCents",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val paid_cents: Int = 0,
  /**
   * Payment method for the tab.
   */
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "paymentMethod",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  val payment_method: String = "",
  /**
   * Who received the tip.
   */
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "tipRecipient",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  val tip_recipient: String = "",
  /**
   * Optional invoice request; null when absent.
   */
  @field:WireField(
    tag = 5,
    adapter = "app.caltetor.proto.v1.stwrd.InvoiceRequest#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4,
  )
  val invoice: InvoiceRequest? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<CloseTab, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Unknown bytes count toward equality, so two messages with equal declared fields but different
   * unrecognised data are not equal. Two null invoices compare equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CloseTab) return false
    if (unknownFields != other.unknownFields) return false
    if (tab_id != other.tab_id) return false
    if (paid_cents != other.paid_cents) return false
    if (payment_method != other.payment_method) return false
    if (tip_recipient != other.tip_recipient) return false
    if (invoice != other.invoice) return false
    return true
  }

  /**
   * Starts from the unknown-field hash and folds in each field with multiplier 37, with a null
   * invoice adding 0. The result is cached, and a total of 0 is recomputed on each call.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + tab_id.hashCode()
      result = result * 37 + paid_cents.hashCode()
      result = result * 37 + payment_method.hashCode()
      result = result * 37 + tip_recipient.hashCode()
      result = result * 37 + (invoice?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """tab_id=${sanitize(tab_id)}"""
    result += """paid_cents=$paid_cents"""
    result += """payment_method=${sanitize(payment_method)}"""
    result += """tip_recipient=${sanitize(tip_recipient)}"""
    // Strings pass through sanitize, and invoice is listed only when present, so a message without
    // one prints four entries.
    if (invoice != null) result += """invoice=$invoice"""
    return result.joinToString(prefix = "CloseTab{", separator = ", ", postfix = "}")
  }

  /**
   * unknownFields is kept unless replaced, so editing one field does not lose unrecognised data.
   */
  fun copy(
    tab_id: String = this.tab_id,
    paid_cents: Int = this.paid_cents,
    payment_method: String = this.payment_method,
    tip_recipient: String = this.tip_recipient,
    invoice: InvoiceRequest? = this.invoice,
    unknownFields: ByteString = this.unknownFields,
  ): CloseTab = CloseTab(tab_id, paid_cents, payment_method, tip_recipient, invoice, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<CloseTab> = object : ProtoAdapter<CloseTab>(
      FieldEncoding.LENGTH_DELIMITED, 
      CloseTab::class, 
      "type.googleapis.com/caltetor.v1.stwrd.CloseTab", 
      Syntax.PROTO_3, 
      null, 
      "caltetor/v1/stwrd/bar.proto"
    ) {
      // When this message is nested with a tag, the forward writer takes its length prefix from
      // this value, so the value must match encode byte for byte.
      override fun encodedSize(value: CloseTab): Int {
        var size = value.unknownFields.size
        if (value.tab_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.tab_id)
        // As INT32, a negative amount is sign-extended to a 10-byte varint: -1 costs 1 + 10 = 11
        // bytes, while 150 costs 1 + 2 = 3.
        if (value.paid_cents != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.paid_cents)
        if (value.payment_method != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.payment_method)
        if (value.tip_recipient != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.tip_recipient)
        // The nested size already includes the invoice's own length prefix.
        if (value.invoice != null) size += InvoiceRequest.ADAPTER.encodedSizeWithTag(5, value.invoice)
        return size
      }

      override fun encode(writer: ProtoWriter, value: CloseTab) {
        if (value.tab_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.tab_id)
        if (value.paid_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.paid_cents)
        if (value.payment_method != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.payment_method)
        if (value.tip_recipient != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.tip_recipient)
        if (value.invoice != null) InvoiceRequest.ADAPTER.encodeWithTag(writer, 5, value.invoice)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer prepends, so tags go from 5 down to 1 after the unknown bytes. The
      // finished output then reads fields 1 to 5 followed by unknown fields, just like the forward
      // encode.
      override fun encode(writer: ReverseProtoWriter, value: CloseTab) {
        writer.writeBytes(value.unknownFields)
        if (value.invoice != null) InvoiceRequest.ADAPTER.encodeWithTag(writer, 5, value.invoice)
        if (value.tip_recipient != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.tip_recipient)
        if (value.payment_method != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.payment_method)
        if (value.paid_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.paid_cents)
        if (value.tab_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.tab_id)
      }

      // Locals start at the proto3 defaults, so any field missing from the input keeps its
      // default. A repeated scalar tag keeps the last value read.
      override fun decode(reader: ProtoReader): CloseTab {
        var tab_id: String = ""
        var paid_cents: Int = 0
        var payment_method: String = ""
        var tip_recipient: String = ""
        var invoice: InvoiceRequest? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> tab_id = ProtoAdapter.STRING.decode(reader)
            2 -> paid_cents = ProtoAdapter.INT32.decode(reader)
            3 -> payment_method = ProtoAdapter.STRING.decode(reader)
            4 -> tip_recipient = ProtoAdapter.STRING.decode(reader)
            // A repeated message field is merged into the one read before.
            5 -> invoice = decodeMessageOrMerge(InvoiceRequest.ADAPTER, reader, invoice)
            else -> reader.readUnknownField(tag)
          }
        }
        return CloseTab(
          tab_id = tab_id,
          paid_cents = paid_cents,
          payment_method = payment_method,
          tip_recipient = tip_recipient,
          invoice = invoice,
          unknownFields = unknownFields
        )
      }

      // Redaction recurses into invoice through its own adapter, and a null invoice stays null.
      // tab_id, paid_cents, payment_method and tip_recipient are returned unchanged.
      override fun redact(value: CloseTab): CloseTab = value.copy(
        invoice = value.invoice?.let(InvoiceRequest.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
