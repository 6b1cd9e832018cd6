/*
 * Holds a protobuf message with a text category and a list of MenuItem entries, and converts it to
 * and from proto3 wire bytes through the companion ADAPTER. Encoding writes field 1 only when the
 * category is not empty, then each item under tag 2, then any unknown-field bytes kept from
 * decoding. Decoding reads tags until the message ends and rebuilds the message, keeping bytes for
 * unrecognised tags so that they come back out unchanged when the message is encoded again.
 * Equality, hashing and copy all cover the same three values.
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
import com.squareup.wire.internal.sanitize
import kotlin.DeprecationLevel
import okio.ByteString

class MenuGroup(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val category: String = "",
  items: List<MenuItem> = listOf(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<MenuGroup, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 2,
    adapter = "app.caltetor.proto.v1.stwrd.MenuItem#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 1
  )
  /**
   * The list passed in is copied, so changing the caller's list afterwards does not change this
   * message.
   */
  val items: List<MenuItem> = immutableCopyOf("items", items)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is MenuGroup) return false
    if (unknownFields != other.unknownFields) return false
    if (category != other.category) return false
    if (items != other.items) return false
    return true
  }

  override fun hashCode(): Int {
    // A stored value of zero means no hash has been computed yet, so a message whose real hash is
    // zero computes it again on each call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + category.hashCode()
      result = result * 37 + items.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """category=${sanitize(category)}"""
    // The category always appears, passed through sanitize, while an empty item list is left out
    // of the text.
    if (items.isNotEmpty()) result += """items=$items"""
    return result.joinToString(prefix = "MenuGroup{", separator = ", ", postfix = "}")
  }

  fun copy(
    category: String = this.category,
    items: List<MenuItem> = this.items,
    unknownFields: ByteString = this.unknownFields,
  ): MenuGroup = MenuGroup(category, items, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<MenuGroup> = object : ProtoAdapter<MenuGroup>(
      FieldEncoding.LENGTH_DELIMITED, 
      MenuGroup::class, 
      "type.googleapis.com/caltetor.v1.stwrd.MenuGroup", 
      Syntax.PROTO_3, 
      null, 
      "caltetor/v1/stwrd/bar.proto"
    ) {
      override fun encodedSize(value: MenuGroup): Int {
        var size = value.unknownFields.size
        // An empty category adds no bytes, matching its omission in both encode methods, so the
        // size always agrees with what is written.
        if (value.category != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.category)
        size += MenuItem.ADAPTER.asRepeated().encodedSizeWithTag(2, value.items)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: MenuGroup) {
        if (value.category != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.category)
        MenuItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.items)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer builds its output from the end backwards, so writing unknown fields
      // first, then items, then category produces the same byte order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: MenuGroup) {
        writer.writeBytes(value.unknownFields)
        MenuItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.items)
        if (value.category != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.category)
      }

      override fun decode(reader: ProtoReader): MenuGroup {
        var category: String = ""
        val items = mutableListOf<MenuItem>()
        // If tag 1 appears more than once, the last value wins, while each tag 2 appends one item;
        // bytes for any other tag are collected and returned as the unknown fields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> category = ProtoAdapter.STRING.decode(reader)
            2 -> items.add(MenuItem.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return MenuGroup(
          category = category,
          items = items,
          unknownFields = unknownFields
        )
      }

      // Redaction keeps the category, redacts each item through its own adapter and drops all
      // unknown-field bytes.
      override fun redact(`value`: MenuGroup): MenuGroup = value.copy(
        items = value.items.redactElements(MenuItem.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
