/*
 * Carries a single tab identifier as an immutable proto3 message, and its companion adapter
 * converts it to and from protobuf bytes. Decoding keeps any unrecognised tags in unknownFields,
 * and both encode paths write those bytes back out, so data from newer senders survives a round
 * trip. The size and both encode methods must agree on what is emitted, so all three skip an empty
 * tab_id.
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
 * An empty tab_id is the proto3 default and is never written, so an empty value and an absent
 * field decode to equal objects.
 */
class CloseHouseTab(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "tabId",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val tab_id: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<CloseHouseTab, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws, so Kotlin callers derive altered instances with copy instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CloseHouseTab) return false
    if (unknownFields != other.unknownFields) return false
    if (tab_id != other.tab_id) return false
    return true
  }

  /**
   * The value is cached in the inherited hashCode field, so a hash that works out to exactly 0 is
   * recomputed on every call.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + tab_id.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """tab_id=${sanitize(tab_id)}"""
    return result.joinToString(prefix = "CloseHouseTab{", separator = ", ", postfix = "}")
  }

  fun copy(tab_id: String = this.tab_id, unknownFields: ByteString = this.unknownFields):
      CloseHouseTab = CloseHouseTab(tab_id, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<CloseHouseTab> = object : ProtoAdapter<CloseHouseTab>(
      FieldEncoding.LENGTH_DELIMITED, 
      CloseHouseTab::class, 
      "type.googleapis.com/caltetor.v1.stwrd.CloseHouseTab", 
      Syntax.PROTO_3, 
      null, 
      "caltetor/v1/stwrd/house_bar.proto"
    ) {
      // For tab_id "ab" this adds one tag byte, one length byte and two data bytes, giving 4 plus
      // the unknown bytes.
      override fun encodedSize(value: CloseHouseTab): Int {
        var size = value.unknownFields.size
        if (value.tab_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.tab_id)
        return size
      }

      override fun encode(writer: ProtoWriter, value: CloseHouseTab) {
        if (value.tab_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.tab_id)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills from the end, so writing unknown fields first places them last,
      // giving the same byte order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: CloseHouseTab) {
        writer.writeBytes(value.unknownFields)
        if (value.tab_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.tab_id)
      }

      // A repeated tag 1 overwrites the earlier value, and every other tag is kept as raw bytes.
      override fun decode(reader: ProtoReader): CloseHouseTab {
        var tab_id: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> tab_id = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return CloseHouseTab(
          tab_id = tab_id,
          unknownFields = unknownFields
        )
      }

      // Only unknown fields are dropped, and tab_id is kept unchanged.
      override fun redact(value: CloseHouseTab): CloseHouseTab = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
