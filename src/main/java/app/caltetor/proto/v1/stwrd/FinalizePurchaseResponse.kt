/*
 * Holds a proto3 message made of a session id string, an invoice number string and an integer cent
 * amount, and converts it to and from the protobuf wire format through the companion ADAPTER. The
 * constructor passes ADAPTER and any unrecognized bytes to Message, so fields this class does not
 * know survive a decode and re-encode. The size, both encode overloads and decode treat the
 * default values ("" and 0) as absent. Nothing is written for a default value, and decode restores
 * the default when a tag is missing. equals, hashCode, toString and copy all cover the same three
 * fields plus the unknown bytes.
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
import okio.ByteString
import java.io.IOException

/**
 * OMIT_IDENTITY gives proto3 implicit presence: a member_owes_cents of 0 cannot be told apart from
 * one that was never set, and both decode as 0.
 */
public class FinalizePurchaseResponse(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "purchaseSessionId",
    schemaIndex = 0,
  )
  public val purchase_session_id: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "memberInvoiceNumber",
    schemaIndex = 1,
  )
  public val member_invoice_number: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "memberOwesCents",
    schemaIndex = 2,
  )
  public val member_owes_cents: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<FinalizePurchaseResponse, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * This always throws; Kotlin callers use copy, and the HIDDEN deprecation keeps the call out of
   * Kotlin source.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is FinalizePurchaseResponse) return false
    // Unknown bytes take part in equality, so two messages with equal known fields but different
    // leftover bytes from decoding compare unequal.
    if (unknownFields != other.unknownFields) return false
    if (purchase_session_id != other.purchase_session_id) return false
    if (member_invoice_number != other.member_invoice_number) return false
    if (member_owes_cents != other.member_owes_cents) return false
    return true
  }

  public override fun hashCode(): Int {
    // The inherited hashCode field caches the result, and 0 means not yet computed, so a hash that
    // really comes out as 0 is recomputed on every call; caching is consistent because every field
    // is a val.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies by 37 and adds the next field's hash, in the same order in which
      // equals compares the fields.
      result = result * 37 + purchase_session_id.hashCode()
      result = result * 37 + member_invoice_number.hashCode()
      result = result * 37 + member_owes_cents.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // Every field is printed even when it holds its default; the strings go through sanitize, and
    // the integer is printed as it is.
    result += """purchase_session_id=${sanitize(purchase_session_id)}"""
    result += """member_invoice_number=${sanitize(member_invoice_number)}"""
    result += """member_owes_cents=$member_owes_cents"""
    return result.joinToString(prefix = "FinalizePurchaseResponse{", separator = ", ", postfix = "}")
  }

  public fun copy(
    purchase_session_id: String = this.purchase_session_id,
    member_invoice_number: String = this.member_invoice_number,
    member_owes_cents: Int = this.member_owes_cents,
    unknownFields: ByteString = this.unknownFields,
  ): FinalizePurchaseResponse = FinalizePurchaseResponse(purchase_session_id, member_invoice_number,
      member_owes_cents, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<FinalizePurchaseResponse> = object :
        ProtoAdapter<FinalizePurchaseResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      FinalizePurchaseResponse::class, 
      "type.googleapis.com/caltetor.v1.stwrd.FinalizePurchaseResponse", 
      Syntax.PROTO_3, 
      null, 
      "caltetor/v1/stwrd/inventory.proto"
    ) {
      public override fun encodedSize(`value`: FinalizePurchaseResponse): Int {
        // This starts from the preserved unknown bytes and adds each non-default field with its
        // tag, and it must agree byte for byte with what encode writes.
        var size = value.unknownFields.size
        if (value.purchase_session_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
            value.purchase_session_id)
        if (value.member_invoice_number != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(2, value.member_invoice_number)
        // INT32 writes a negative value as a 10-byte varint, so a member_owes_cents of -1 costs 11
        // bytes with its tag, while 1 costs 2.
        if (value.member_owes_cents != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3,
            value.member_owes_cents)
        return size
      }

      @Throws(IOException::class)
      public override fun encode(writer: ProtoWriter, `value`: FinalizePurchaseResponse) {
        if (value.purchase_session_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
            value.purchase_session_id)
        if (value.member_invoice_number != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
            value.member_invoice_number)
        if (value.member_owes_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3,
            value.member_owes_cents)
        writer.writeBytes(value.unknownFields)
      }

      @Throws(IOException::class)
      public override fun encode(writer: ReverseProtoWriter, `value`: FinalizePurchaseResponse) {
        // ReverseProtoWriter fills its output from the end backwards, so the steps run in the
        // opposite order (unknown bytes, then tags 3, 2, 1) to give the same layout as the forward
        // encode.
        writer.writeBytes(value.unknownFields)
        if (value.member_owes_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3,
            value.member_owes_cents)
        if (value.member_invoice_number != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
            value.member_invoice_number)
        if (value.purchase_session_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
            value.purchase_session_id)
      }

      @Throws(IOException::class)
      public override fun decode(reader: ProtoReader): FinalizePurchaseResponse {
        // The locals start at the proto3 defaults, so a tag that is absent leaves "" or 0.
        var purchase_session_id: String = ""
        var member_invoice_number: String = ""
        var member_owes_cents: Int = 0
        // forEachTag runs the block once per field on the wire and returns the bytes kept by
        // readUnknownField; if a tag repeats, the later value overwrites the earlier one.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> purchase_session_id = ProtoAdapter.STRING.decode(reader)
            2 -> member_invoice_number = ProtoAdapter.STRING.decode(reader)
            3 -> member_owes_cents = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return FinalizePurchaseResponse(
          purchase_session_id = purchase_session_id,
          member_invoice_number = member_invoice_number,
          member_owes_cents = member_owes_cents,
          unknownFields = unknownFields
        )
      }

      // None of the fields is marked redacted, so redaction keeps all three and drops only the
      // unknown bytes.
      public override fun redact(`value`: FinalizePurchaseResponse): FinalizePurchaseResponse =
          value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
