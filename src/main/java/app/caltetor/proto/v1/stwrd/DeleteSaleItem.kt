/*
 * Holds a two-field protocol buffer message, a string id and a boolean catalog flag, and carries
 * the adapter that turns it into bytes and back. Fields at their default value are not encoded, so
 * an empty id or a false flag costs no bytes and decodes back to the same default. Tags the
 * decoder does not know are kept in unknownFields and written out again, so a round trip keeps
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
import com.squareup.wire.internal.sanitize
import okio.ByteString
import kotlin.DeprecationLevel

class DeleteSaleItem(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val id: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val catalog: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<DeleteSaleItem, Nothing>(ADAPTER, unknownFields) {
  /**
   * Hidden from Kotlin callers and throws AssertionError if reached; changed instances come from
   * copy instead.
   */
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is DeleteSaleItem) return false
    // Unknown bytes take part in equality, so two messages with the same id and flag but different
    // unknown fields are not equal.
    if (unknownFields != other.unknownFields) return false
    if (id != other.id) return false
    if (catalog != other.catalog) return false
    return true
  }

  override fun hashCode(): Int {
    // super.hashCode caches the result, with zero meaning not yet computed, so a hash that really
    // is zero is recomputed on each call. For id "" and catalog false the result is u*37*37 +
    // 1237, where u is the unknown-field hash, because an empty string hashes to 0 and false to
    // 1237.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + id.hashCode()
      result = result * 37 + catalog.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """id=${sanitize(id)}"""
    result += """catalog=$catalog"""
    return result.joinToString(", ", prefix = "DeleteSaleItem{", postfix = "}")
  }

  fun copy(
    id: String = this.id,
    catalog: Boolean = this.catalog,
    unknownFields: ByteString = this.unknownFields,
  ): DeleteSaleItem = DeleteSaleItem(id, catalog, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<DeleteSaleItem> = object : ProtoAdapter<DeleteSaleItem>(
      FieldEncoding.LENGTH_DELIMITED, 
      DeleteSaleItem::class, 
      "type.googleapis.com/caltetor.v1.stwrd.DeleteSaleItem", 
      Syntax.PROTO_3, 
      null, 
      "caltetor/v1/stwrd/inventory.proto"
    ) {
      override fun encodedSize(`value`: DeleteSaleItem): Int {
        var size = value.unknownFields.size
        // Each present field adds its key plus its payload. For id "ab" and catalog true that is
        // 1+1+2 = 4 bytes and 1+1 = 2 bytes, so 6 bytes beyond the unknown bytes.
        if (value.id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
        if (value.catalog != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.catalog)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: DeleteSaleItem) {
        if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
        if (value.catalog != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.catalog)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: DeleteSaleItem) {
        // The reverse writer fills from the back. Writing the unknown bytes first and the tags in
        // descending order leaves the output in the same order as the forward encoder.
        writer.writeBytes(value.unknownFields)
        if (value.catalog != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.catalog)
        if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
      }

      override fun decode(reader: ProtoReader): DeleteSaleItem {
        var id: String = ""
        var catalog: Boolean = false
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A repeated tag overwrites the earlier value, so the last occurrence wins.
            1 -> id = ProtoAdapter.STRING.decode(reader)
            2 -> catalog = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return DeleteSaleItem(
          id = id,
          catalog = catalog,
          unknownFields = unknownFields
        )
      }

      // Only drops unknown fields; id and catalog are kept unchanged.
      override fun redact(`value`: DeleteSaleItem): DeleteSaleItem = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
