/*
 * Carries a string tab_id and a boolean on as proto3 fields 1 and 2, encoded and decoded by the
 * companion ADAPTER. Instances are immutable: copy and redact build new ones, and decode builds
 * one from a ProtoReader while keeping unrecognised tags in unknownFields for re-encoding. Because
 * false and empty values are skipped on the wire, a message with on = false and an empty tab_id
 * encodes to its unknown bytes alone, which may be none.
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

import okio.ByteString

class SetTipApplied(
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
) : Message<SetTipApplied, Nothing>(ADAPTER, unknownFields) {
  /**
   * Builder access is hidden from Kotlin and throws if reached, so build instances through the
   * constructor or copy.
   */
  @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SetTipApplied) return false
    if (unknownFields != other.unknownFields) return false
    if (tab_id != other.tab_id) return false
    if (on != other.on) return false
    return true
  }

  /**
   * Folds unknownFields, tab_id and on with multiplier 37 and stores the result in the inherited
   * cache. Messages that are equal under equals therefore always hash the same.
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
    return result.joinToString(prefix = "SetTipApplied{", separator = ", ", postfix = "}")
  }

  fun copy(
    tab_id: String = this.tab_id,
    on: Boolean = this.on,
    unknownFields: ByteString = this.unknownFields,
  ): SetTipApplied = SetTipApplied(tab_id, on, unknownFields)

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<SetTipApplied> = object : ProtoAdapter<SetTipApplied>(
      FieldEncoding.LENGTH_DELIMITED, 
      SetTipApplied::class, 
      "type.googleapis.com/caltetor.v1.stwrd.SetTipApplied", 
      Syntax.PROTO_3, 
      null, 
      "caltetor/v1/stwrd/bar.proto"
    ) {
      override fun encodedSize(value: SetTipApplied): Int {
        var size = value.unknownFields.size
        if (value.tab_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.tab_id)
        // This mirrors encode so the size matches what is written. For example, on = true costs 2
        // bytes (key plus one varint byte), and tab_id "T7" costs 4 (key, length and two
        // characters).
        if (value.on != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.on)
        return size
      }

      override fun encode(writer: ProtoWriter, value: SetTipApplied) {
        if (value.tab_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.tab_id)
        if (value.on != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.on)
        writer.writeBytes(value.unknownFields)
      }

      // Written back to front, as unknownFields, then field 2, then field 1, so the finished
      // buffer reads field 1, field 2 and then the unknowns, just like the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: SetTipApplied) {
        writer.writeBytes(value.unknownFields)
        if (value.on != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.on)
        if (value.tab_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.tab_id)
      }

      override fun decode(reader: ProtoReader): SetTipApplied {
        var tab_id: String = ""
        var on: Boolean = false
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> tab_id = ProtoAdapter.STRING.decode(reader)
            // A missing field 2 leaves on as false, the same as a sent false, since defaults are
            // never written.
            2 -> on = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return SetTipApplied(
          tab_id = tab_id,
          on = on,
          unknownFields = unknownFields
        )
      }

      // Keeps tab_id and on, and clears only the unknown bytes.
      override fun redact(value: SetTipApplied): SetTipApplied = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
