/*
 * Defines a proto3 message that declares no fields, so its whole content is whatever unknown tags
 * were present when it was decoded. Its ADAPTER routes every incoming tag to readUnknownField and
 * writes those bytes back unchanged, which makes decode and encode round-trip any payload.
 * Equality, hashing and copy all depend only on unknownFields, and toString always prints the same
 * fixed text.
 */
package app.caltetor.proto.v1.stwrd

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString
import java.io.IOException
import kotlin.DeprecationLevel

@Suppress("DEPRECATION")
class SeedEventMenuFromCatalog(
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<SeedEventMenuFromCatalog, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SeedEventMenuFromCatalog) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Unlike messages that cache their hash, this one recomputes it from the unknown bytes on each
   * call.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  override fun toString(): String = "SeedEventMenuFromCatalog{}"

  fun copy(unknownFields: ByteString = this.unknownFields): SeedEventMenuFromCatalog = SeedEventMenuFromCatalog(unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<SeedEventMenuFromCatalog> = object : ProtoAdapter<SeedEventMenuFromCatalog>(
      FieldEncoding.LENGTH_DELIMITED, 
      SeedEventMenuFromCatalog::class, 
      "type.googleapis.com/caltetor.v1.stwrd.SeedEventMenuFromCatalog", 
      Syntax.PROTO_3, 
      null, 
      "caltetor/v1/stwrd/inventory.proto"
    ) {
      // The size is just the length of the preserved bytes, so a freshly built instance encodes to
      // zero bytes.
      override fun encodedSize(`value`: SeedEventMenuFromCatalog): Int {
        var size = value.unknownFields.size
        return size
      }

      @Throws(IOException::class)
      override fun encode(writer: ProtoWriter, `value`: SeedEventMenuFromCatalog) {
        writer.writeBytes(value.unknownFields)
      }

      @Throws(IOException::class)
      override fun encode(writer: ReverseProtoWriter, `value`: SeedEventMenuFromCatalog) {
        writer.writeBytes(value.unknownFields)
      }

      @Throws(IOException::class)
      override fun decode(reader: ProtoReader): SeedEventMenuFromCatalog {
        // Because no tag is declared, every field in the input is kept as raw bytes, and later
        // encoding re-emits it as it was.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return SeedEventMenuFromCatalog(
          unknownFields = unknownFields
        )
      }

      // The result is equal to SeedEventMenuFromCatalog() built with no arguments, since unknown
      // fields are the only state this message has.
      override fun redact(`value`: SeedEventMenuFromCatalog): SeedEventMenuFromCatalog = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
