/*
 * Wraps an ordered list of HouseTab messages as a proto3 message whose only field, tag 1, is
 * repeated, and encodes and decodes it through the ADAPTER in its companion object. Each tab is
 * written as its own tag-1 entry holding that tab's encoding, and decoding appends the tabs in the
 * order they arrive. Unknown tags are kept in unknownFields, compared by equals and written back
 * on encode.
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
import okio.ByteString

class HouseTabList(
    tabs: List<HouseTab> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<HouseTabList, Nothing>(ADAPTER, unknownFields) {

  @field:WireField(
    tag = 1,
    adapter = "app.caltetor.proto.v1.stwrd.HouseTab#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 0,
  )
  /**
   * Stores an immutable copy, so later changes to the caller's list do not reach this message.
   */
  val tabs: List<HouseTab> = immutableCopyOf("tabs", tabs)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(tabs: List<HouseTab> = this.tabs, unknownFields: ByteString = this.unknownFields):
      HouseTabList = HouseTabList(tabs, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is HouseTabList) return false
    if (unknownFields != other.unknownFields) return false
    if (tabs != other.tabs) return false
    return true
  }

  /**
   * Cached in the inherited field, where 0 means not yet computed. The list hash depends on each
   * tab's hashCode and on the order of the tabs.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + tabs.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list prints as HouseTabList{}.
    if (tabs.isNotEmpty()) result += """tabs=$tabs"""
    return result.joinToString(prefix = "HouseTabList{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<HouseTabList> = object : ProtoAdapter<HouseTabList>(
      FieldEncoding.LENGTH_DELIMITED, 
      HouseTabList::class, 
      "type.googleapis.com/caltetor.v1.stwrd.HouseTabList", 
      Syntax.PROTO_3, 
      null, 
      "caltetor/v1/stwrd/house_bar.proto"
    ) {
      override fun encodedSize(value: HouseTabList): Int {
        var size = value.unknownFields.size
        // asRepeated sums the key and length prefix plus the body of each tab; an empty list adds
        // 0 bytes.
        size += HouseTab.ADAPTER.asRepeated().encodedSizeWithTag(1, value.tabs)
        return size
      }

      override fun encode(writer: ProtoWriter, value: HouseTabList) {
        HouseTab.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.tabs)
        writer.writeBytes(value.unknownFields)
      }

      // Unknown bytes go in first because the reverse writer builds from the end, which leaves
      // them after the tabs in the final output.
      override fun encode(writer: ReverseProtoWriter, value: HouseTabList) {
        writer.writeBytes(value.unknownFields)
        HouseTab.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.tabs)
      }

      override fun decode(reader: ProtoReader): HouseTabList {
        val tabs = mutableListOf<HouseTab>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each tag-1 entry holds one whole tab, so three entries decode to a list of three in
            // input order.
            1 -> tabs.add(HouseTab.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return HouseTabList(
          tabs = tabs,
          unknownFields = unknownFields
        )
      }

      // Redacts each tab with HouseTab's own adapter and clears unknownFields.
      override fun redact(value: HouseTabList): HouseTabList = value.copy(
        tabs = value.tabs.redactElements(HouseTab.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
