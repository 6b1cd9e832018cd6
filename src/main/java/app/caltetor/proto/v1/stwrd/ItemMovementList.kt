/*
 * Holds an inventory item id and its list of ItemMovement messages as an immutable proto3 message,
 * and the companion ADAPTER converts it to and from protobuf wire bytes. Decoding reads tags into
 * local variables and then builds the message. Encoding writes the same fields back, skipping an
 * empty id. Bytes from unrecognized tags are kept in unknownFields and written out again
 * unchanged. equals, hashCode and toString all cover the id, the movements and unknownFields,
 * while redact keeps the id, redacts each movement and drops the unknown bytes.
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

class ItemMovementList(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "inventoryItemId",
    schemaIndex = 0,
  )
  val inventory_item_id: String = "",
  movements: List<ItemMovement> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ItemMovementList, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 2,
    adapter = "app.caltetor.proto.v1.stwrd.ItemMovement#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 1,
  )
  /**
   * The list passed in is copied into an immutable list, so later changes to the caller's list do
   * not reach the message.
   */
  val movements: List<ItemMovement> = immutableCopyOf("movements", movements)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws, so copy is the only way to get a changed message.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ItemMovementList) return false
    // Unknown bytes count toward equality, so two lists with the same id and movements but
    // different unrecognized data are not equal.
    if (unknownFields != other.unknownFields) return false
    if (inventory_item_id != other.inventory_item_id) return false
    if (movements != other.movements) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
    // message whose hash really is 0 is recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + inventory_item_id.hashCode()
      result = result * 37 + movements.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // The id is printed even when empty, but movements appear only when the list has elements.
    result += """inventory_item_id=${sanitize(inventory_item_id)}"""
    if (movements.isNotEmpty()) result += """movements=$movements"""
    return result.joinToString(prefix = "ItemMovementList{", separator = ", ", postfix = "}")
  }

  fun copy(
    inventory_item_id: String = this.inventory_item_id,
    movements: List<ItemMovement> = this.movements,
    unknownFields: ByteString = this.unknownFields,
  ): ItemMovementList = ItemMovementList(inventory_item_id, movements, unknownFields)

  companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ItemMovementList> = object :
        ProtoAdapter<ItemMovementList>(
      FieldEncoding.LENGTH_DELIMITED, 
      ItemMovementList::class, 
      "type.googleapis.com/caltetor.v1.stwrd.ItemMovementList", 
      Syntax.PROTO_3, 
      null, 
      "caltetor/v1/stwrd/inventory.proto"
    ) {
      override fun encodedSize(`value`: ItemMovementList): Int {
        var size = value.unknownFields.size
        // Under proto3 an empty id is not written, so it is counted only when non-empty; this must
        // match the condition in both encode methods.
        if (value.inventory_item_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.inventory_item_id)
        size += ItemMovement.ADAPTER.asRepeated().encodedSizeWithTag(2, value.movements)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: ItemMovementList) {
        if (value.inventory_item_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.inventory_item_id)
        // Each element is written as its own tag 2 record, and an empty list writes nothing.
        ItemMovement.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.movements)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its output from the end, so the steps run in the opposite order
      // to the forward encode and yield the same byte layout: id, movements, then unknown fields.
      override fun encode(writer: ReverseProtoWriter, `value`: ItemMovementList) {
        writer.writeBytes(value.unknownFields)
        ItemMovement.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.movements)
        if (value.inventory_item_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.inventory_item_id)
      }

      override fun decode(reader: ProtoReader): ItemMovementList {
        var inventory_item_id: String = ""
        val movements = mutableListOf<ItemMovement>()
        // forEachTag returns the bytes that readUnknownField gathered for tags this message does
        // not define.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 occurs more than once, the last value read wins.
            1 -> inventory_item_id = ProtoAdapter.STRING.decode(reader)
            // Each tag 2 appends one element, so the list keeps the order in which records were
            // read.
            2 -> movements.add(ItemMovement.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return ItemMovementList(
          inventory_item_id = inventory_item_id,
          movements = movements,
          unknownFields = unknownFields
        )
      }

      override fun redact(`value`: ItemMovementList): ItemMovementList = value.copy(
        movements = value.movements.redactElements(ItemMovement.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
