/*
 * Carries a request to switch member pricing on or off for one tab, as an immutable proto3 message
 * that the companion ADAPTER serializes. The adapter omits an empty tab_id and a false flag, so
 * turning pricing off encodes only the tab id. A message holding both defaults encodes only its
 * unknown bytes. Unknown tags survive a decode-and-encode round trip through unknownFields, which
 * equals and hashCode also compare.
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
import com.squareup.wire.`internal`.sanitize
import kotlin.DeprecationLevel
import okio.ByteString

/**
 * Turns member pricing on or off for a tab.
 */
class SetMemberPriced(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "tabId",
    schemaIndex = 0,
  )
  val tab_id: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val on: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<SetMemberPriced, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws; new values come from copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SetMemberPriced) return false
    if (unknownFields != other.unknownFields) return false
    if (tab_id != other.tab_id) return false
    if (on != other.on) return false
    return true
  }

  /**
   * The result is cached in the inherited hashCode field, where zero means not yet computed. The
   * two val fields are hashed once unless the hash itself comes out zero.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + tab_id.hashCode()
      result = result * 37 + on.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """tab_id=${sanitize(tab_id)}"""
    result += """on=$on"""
    return result.joinToString(prefix = "SetMemberPriced{", separator = ", ", postfix = "}")
  }

  fun copy(
    tab_id: String = this.tab_id,
    on: Boolean = this.on,
    unknownFields: ByteString = this.unknownFields,
  ): SetMemberPriced = SetMemberPriced(tab_id, on, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<SetMemberPriced> = object : ProtoAdapter<SetMemberPriced>(
      FieldEncoding.LENGTH_DELIMITED, 
      SetMemberPriced::class, 
      "type.googleapis.com/caltetor.v1.stwrd.SetMemberPriced", 
      Syntax.PROTO_3, 
      null, 
      "caltetor/v1/stwrd/bar.proto"
    ) {
      // Must match what encode writes. Example: tab_id "t7" with on true gives 4 + 2 = 6 bytes;
      // with on false, only the 4 id bytes count.
      override fun encodedSize(`value`: SetMemberPriced): Int {
        var size = value.unknownFields.size
        if (value.tab_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.tab_id)
        if (value.on != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.on)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: SetMemberPriced) {
        if (value.tab_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.tab_id)
        if (value.on != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.on)
        writer.writeBytes(value.unknownFields)
      }

      // Writes back to front with the unknown bytes first, so the finished buffer matches the
      // forward encode: tab_id, then on, then unknown fields.
      override fun encode(writer: ReverseProtoWriter, `value`: SetMemberPriced) {
        writer.writeBytes(value.unknownFields)
        if (value.on != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.on)
        if (value.tab_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.tab_id)
      }

      // A missing tag 2 leaves on false, so off and absent cannot be told apart; a repeated tag
      // keeps the last value read.
      override fun decode(reader: ProtoReader): SetMemberPriced {
        var tab_id: String = ""
        var on: Boolean = false
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> tab_id = ProtoAdapter.STRING.decode(reader)
            2 -> on = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return SetMemberPriced(
          tab_id = tab_id,
          on = on,
          unknownFields = unknownFields
        )
      }

      // Keeps tab_id and on and clears only unknownFields.
      override fun redact(`value`: SetMemberPriced): SetMemberPriced = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
