/*
 * Carries a receipt identifier, raw PDF bytes and a page count as a proto3 message, and ADAPTER
 * converts it to and from the protobuf wire format. An absent field takes its proto3 default: an
 * empty string, empty bytes or zero. Encoding skips any field equal to its default, so a default
 * value and a missing field decode the same. Tags other than 1 to 3 survive a decode and encode
 * round trip as unknown field bytes. Redaction only clears those unknown bytes and leaves the
 * identifier and PDF contents as they are.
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

/**
 * A receipt upload: the receipt id, the PDF bytes and the page count.
 */
class ReceiptUpload(
  receipt_id: String = "",
  pdf: ByteString = ByteString.EMPTY,
  page_count: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ReceiptUpload, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "receiptId",
    schemaIndex = 0,
  )
  /**
   * The empty string is the default. encodedSize and both encode methods test against it, so an
   * empty id is never written.
   */
  val receipt_id: String = receipt_id

  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#BYTES",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  /**
   * Compared by content against ByteString.EMPTY, so an empty payload adds no bytes on the wire.
   */
  val pdf: ByteString = pdf

  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "pageCount",
    schemaIndex = 2,
  )
  /**
   * Zero is not written. A negative value is still encoded as an INT32 varint, which takes ten
   * bytes.
   */
  val page_count: Int = page_count

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ReceiptUpload) return false
    // Unknown fields count for equality, so messages with the same three fields but different
    // unrecognised bytes are unequal.
    if (unknownFields != other.unknownFields) return false
    if (receipt_id != other.receipt_id) return false
    if (pdf != other.pdf) return false
    if (page_count != other.page_count) return false
    return true
  }

  override fun hashCode(): Int {
    // Zero marks the cached hash as not yet computed, so a true hash of zero is recomputed on
    // every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + receipt_id.hashCode()
      result = result * 37 + pdf.hashCode()
      result = result * 37 + page_count.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Unlike the list message, every field is printed even at its default. The id passes through
    // sanitize, and pdf prints through ByteString's own toString.
    result += """receipt_id=${sanitize(receipt_id)}"""
    result += """pdf=$pdf"""
    result += """page_count=$page_count"""
    return result.joinToString(prefix = "ReceiptUpload{", separator = ", ", postfix = "}")
  }

  fun copy(
    receipt_id: String = this.receipt_id,
    pdf: ByteString = this.pdf,
    page_count: Int = this.page_count,
    unknownFields: ByteString = this.unknownFields,
  ): ReceiptUpload = ReceiptUpload(receipt_id, pdf, page_count, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ReceiptUpload> = object : ProtoAdapter<ReceiptUpload>(
      FieldEncoding.LENGTH_DELIMITED, 
      ReceiptUpload::class, 
      "type.googleapis.com/caltetor.v1.stwrd.ReceiptUpload", 
      Syntax.PROTO_3, 
      null, 
      "caltetor/v1/stwrd/inventory.proto"
    ) {
      override fun encodedSize(value: ReceiptUpload): Int {
        // Example: id "r1", an empty pdf and page_count 3 give 4 bytes for tag 1 (key, length and
        // two characters) plus 2 for tag 3 (key and value). That makes 6, plus the size of the
        // unknown fields.
        var size = value.unknownFields.size
        if (value.receipt_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
            value.receipt_id)
        if (value.pdf != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(2,
            value.pdf)
        if (value.page_count != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3,
            value.page_count)
        return size
      }

      override fun encode(writer: ProtoWriter, value: ReceiptUpload) {
        if (value.receipt_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.receipt_id)
        if (value.pdf != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.pdf)
        if (value.page_count != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.page_count)
        // Unknown fields go after the known ones, so they keep their bytes but not their original
        // position.
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: ReceiptUpload) {
        // The reverse writer builds its output from the end, so fields go in descending tag order
        // here to match the forward encode's byte layout.
        writer.writeBytes(value.unknownFields)
        if (value.page_count != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.page_count)
        if (value.pdf != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.pdf)
        if (value.receipt_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.receipt_id)
      }

      override fun decode(reader: ProtoReader): ReceiptUpload {
        var receipt_id: String = ""
        var pdf: ByteString = ByteString.EMPTY
        var page_count: Int = 0
        val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              // A repeated tag overwrites the earlier value, so the last occurrence wins; the same
              // holds for tags 2 and 3.
              1 -> receipt_id = ProtoAdapter.STRING.decode(reader)
              2 -> pdf = ProtoAdapter.BYTES.decode(reader)
              3 -> page_count = ProtoAdapter.INT32.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
        return ReceiptUpload(
          receipt_id = receipt_id,
          pdf = pdf,
          page_count = page_count,
          unknownFields = unknownFields
        )
      }

      // copy keeps receipt_id, pdf and page_count exactly as they are and clears only the unknown
      // field bytes.
      override fun redact(value: ReceiptUpload): ReceiptUpload = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
