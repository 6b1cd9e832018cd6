/*
 * Stores an inventory item id together with a list of price entries, and gives a Wire ProtoAdapter
 * that sizes, encodes, decodes and redacts that message in proto3 binary form. decode collects
 * entries into a mutable list and then builds the message through the normal constructor, so
 * decoded and hand-built messages are stored the same way. encodedSize and both encode overloads
 * apply the same rules: the id only when non-empty, entries as repeated tag 2, and unknown bytes
 * kept. As a result, the reserved size matches the bytes written. equals and hashCode include the
 * unknown bytes.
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
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.redactElements
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

class ItemPriceHistory(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "inventoryItemId",
    schemaIndex = 0,
  )
  val inventory_item_id: String = "",
  entries: List<ItemPriceEntry> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ItemPriceHistory, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 2,
    adapter = "app.caltetor.proto.v1.stwrd.ItemPriceEntry#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 1,
  )
  val entries: List<ItemPriceEntry> = immutableCopyOf("entries", entries)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ItemPriceHistory) return false
    if (unknownFields != other.unknownFields) return false
    if (inventory_item_id != other.inventory_item_id) return false
    if (entries != other.entries) return false
    return true
  }

  override fun hashCode(): Int {
    // hashCode is the cached value held by Message, and 0 means not yet computed, so a message
    // whose real hash is 0 recomputes it on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each field is folded in as result * 37 + fieldHash, in the order unknown bytes, id,
      // entries.
      result = result * 37 + inventory_item_id.hashCode()
      result = result * 37 + entries.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """inventory_item_id=${sanitize(inventory_item_id)}"""
    // An empty entries list is left out of the string, while the id is always printed, even when
    // it is empty.
    if (entries.isNotEmpty()) result += """entries=$entries"""
    return result.joinToString(prefix = "ItemPriceHistory{", separator = ", ", postfix = "}")
  }

  fun copy(
    inventory_item_id: String = this.inventory_item_id,
    entries: List<ItemPriceEntry> = this.entries,
    unknownFields: ByteString = this.unknownFields,
  ): ItemPriceHistory = ItemPriceHistory(inventory_item_id, entries, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ItemPriceHistory> = object :
        ProtoAdapter<ItemPriceHistory>(
      FieldEncoding.LENGTH_DELIMITED, 
      ItemPriceHistory::class, 
      "type.googleapis.com/caltetor.v1.stwrd.ItemPriceHistory",
      Syntax.PROTO_3, 
      null, 
      "caltetor/v1/stwrd/inventory.proto"
    ) {
      override fun encodedSize(value: ItemPriceHistory): Int {
        var size = value.unknownFields.size
        // A proto3 field equal to its default is not written, so an empty id adds nothing; a
        // message with no id, no entries and no unknown bytes has size 0.
        if (value.inventory_item_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.inventory_item_id)
        size += ItemPriceEntry.ADAPTER.asRepeated().encodedSizeWithTag(2, value.entries)
        return size
      }

      override fun encode(writer: ProtoWriter, value: ItemPriceHistory) {
        if (value.inventory_item_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.inventory_item_id)
        ItemPriceEntry.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.entries)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: ItemPriceHistory) {
        // ReverseProtoWriter fills from the end, so these steps run opposite to the forward encode
        // to produce the same layout, with id first and unknown bytes last.
        writer.writeBytes(value.unknownFields)
        ItemPriceEntry.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.entries)
        if (value.inventory_item_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.inventory_item_id)
      }

      override fun decode(reader: ProtoReader): ItemPriceHistory {
        var inventory_item_id: String = ""
        val entries = mutableListOf<ItemPriceEntry>()
        // forEachTag reads until the message ends and returns the bytes kept by readUnknownField;
        // a repeated tag 1 overwrites, so the last id wins, while each tag 2 appends one more
        // entry.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> inventory_item_id = ProtoAdapter.STRING.decode(reader)
            2 -> entries.add(ItemPriceEntry.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return ItemPriceHistory(
          inventory_item_id = inventory_item_id,
          entries = entries,
          unknownFields = unknownFields
        )
      }

      // Each entry is redacted by ItemPriceEntry's own adapter, unknown bytes are dropped, and the
      // id passes through unchanged.
      override fun redact(value: ItemPriceHistory): ItemPriceHistory = value.copy(
        entries = value.entries.redactElements(ItemPriceEntry.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
