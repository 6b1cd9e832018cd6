/*
 * Holds a proto3 message with two string fields, a tab id and a target tab id, along with the
 * adapter that converts it to and from protobuf bytes. Field values are fixed at construction, and
 * copy makes a changed instance. The adapter writes a string field only when it is non-empty, so
 * an empty string and an absent field decode to the same value. Tags it does not recognise are
 * kept in unknownFields and written back after the known fields.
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
import kotlin.DeprecationLevel
import okio.ByteString

class MoveTab(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "tabId",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val tab_id: String = "",

  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "targetTabId",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val target_tab_id: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<MoveTab, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws, so instances come only from the constructor or copy.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * unknownFields takes part in the comparison, so two messages with the same ids but different
   * unrecognised bytes are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is MoveTab) return false
    if (unknownFields != other.unknownFields) return false
    if (tab_id != other.tab_id) return false
    if (target_tab_id != other.target_tab_id) return false
    return true
  }

  /**
   * The result is cached in the inherited hashCode field, where 0 means not yet computed. A
   * message whose hash really comes out as 0 is therefore recomputed on every call.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + tab_id.hashCode()
      result = result * 37 + target_tab_id.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Each string value passes through sanitize before it is put into the text.
    result += """tab_id=${sanitize(tab_id)}"""
    result += """target_tab_id=${sanitize(target_tab_id)}"""
    return result.joinToString(prefix = "MoveTab{", separator = ", ", postfix = "}")
  }

  fun copy(tab_id: String = this.tab_id, target_tab_id: String = this.target_tab_id,
      unknownFields: ByteString = this.unknownFields) = MoveTab(tab_id, target_tab_id, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<MoveTab> = object : ProtoAdapter<MoveTab>(
      FieldEncoding.LENGTH_DELIMITED, 
      MoveTab::class, 
      "type.googleapis.com/caltetor.v1.stwrd.MoveTab", 
      Syntax.PROTO_3, 
      null, 
      "caltetor/v1/stwrd/bar.proto"
    ) {
      // This must agree byte for byte with encode: the unknownFields length plus, for each
      // non-empty id, its tag, length prefix and UTF-8 bytes.
      override fun encodedSize(`value`: MoveTab): Int {
        var size = value.unknownFields.size
        if (value.tab_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.tab_id)
        if (value.target_tab_id != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(2, value.target_tab_id)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: MoveTab) {
        if (value.tab_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.tab_id)
        if (value.target_tab_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.target_tab_id)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills from the end, so the steps run in the opposite order to the
      // forward encode. They still yield tag 1, then tag 2, then the unknownFields bytes.
      override fun encode(writer: ReverseProtoWriter, `value`: MoveTab) {
        writer.writeBytes(value.unknownFields)
        if (value.target_tab_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.target_tab_id)
        if (value.tab_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.tab_id)
      }

      override fun decode(reader: ProtoReader): MoveTab {
        var tab_id: String = ""
        var target_tab_id: String = ""
        // forEachTag reads to the end of the message and returns the bytes of every tag sent to
        // readUnknownField. If tag 1 or 2 appears twice, the later value overwrites the earlier
        // one.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> tab_id = ProtoAdapter.STRING.decode(reader)
            2 -> target_tab_id = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return MoveTab(
          tab_id = tab_id,
          target_tab_id = target_tab_id,
          unknownFields = unknownFields
        )
      }

      // Redaction only drops unknownFields; both ids are kept unchanged.
      override fun redact(`value`: MoveTab): MoveTab = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
