/*
 * A proto3 message bundles three optional nested messages, capabilities, an inventory snapshot and
 * an event list, under tags 1 to 3, and keeps unread tags as unknownFields. A null field means
 * absent: it is skipped when sizing, encoding and printing, and it stays null when redacting. The
 * companion ADAPTER delegates each field to that nested type's own ADAPTER, so any change to a
 * child message's encoding carries through here. Equality and the cached hash combine the same
 * three fields with unknownFields.
 */
package app.caltetor.proto.v1.stwrd

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.internal.decodeMessageOrMerge
import okio.ByteString

class Bootstrap(
  @field:WireField(
    tag = 1,
    adapter = "app.caltetor.proto.v1.stwrd.Capabilities#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val capabilities: Capabilities? = null,
  @field:WireField(
    tag = 2,
    adapter = "app.caltetor.proto.v1.stwrd.InventorySnapshot#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val inventory: InventorySnapshot? = null,
  @field:WireField(
    tag = 3,
    adapter = "app.caltetor.proto.v1.stwrd.EventList#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  val events: EventList? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<Bootstrap, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Nested messages are compared with their own equals, and a null field only matches null, so an
   * absent field differs from an empty but present message.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Bootstrap) return false
    if (unknownFields != other.unknownFields) return false
    if (capabilities != other.capabilities) return false
    if (inventory != other.inventory) return false
    if (events != other.events) return false
    return true
  }

  /**
   * Each null field adds 0, so with all three fields null the cached hash is
   * unknownFields.hashCode() * 37 * 37 * 37; as in any cached hash here, a true 0 is recomputed on
   * each call.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (capabilities?.hashCode() ?: 0)
      result = result * 37 + (inventory?.hashCode() ?: 0)
      result = result * 37 + (events?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (capabilities != null) result += """capabilities=$capabilities"""
    if (inventory != null) result += """inventory=$inventory"""
    if (events != null) result += """events=$events"""
    // When all three fields are null this prints Bootstrap{}, and unknownFields is never shown.
    return result.joinToString(prefix = "Bootstrap{", separator = ", ", postfix = "}")
  }

  fun copy(
    capabilities: Capabilities? = this.capabilities,
    inventory: InventorySnapshot? = this.inventory,
    events: EventList? = this.events,
    unknownFields: ByteString = this.unknownFields,
  ): Bootstrap = Bootstrap(capabilities, inventory, events, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<Bootstrap> = object : ProtoAdapter<Bootstrap>(
      FieldEncoding.LENGTH_DELIMITED, 
      Bootstrap::class, 
      "type.googleapis.com/caltetor.v1.stwrd.Bootstrap", 
      PROTO_3, 
      null, 
      "caltetor/v1/stwrd/bar.proto"
    ) {
      // Each present child adds its tag, its length prefix and its own encoded size, and the total
      // must equal what encode writes or length prefixes in an enclosing message would be wrong.
      override fun encodedSize(value: Bootstrap): Int {
        var size = value.unknownFields.size
        if (value.capabilities != null) size += Capabilities.ADAPTER.encodedSizeWithTag(1, value.capabilities)
        if (value.inventory != null) size += InventorySnapshot.ADAPTER.encodedSizeWithTag(2, value.inventory)
        if (value.events != null) size += EventList.ADAPTER.encodedSizeWithTag(3, value.events)
        return size
      }

      override fun encode(writer: ProtoWriter, value: Bootstrap) {
        if (value.capabilities != null) Capabilities.ADAPTER.encodeWithTag(writer, 1, value.capabilities)
        if (value.inventory != null) InventorySnapshot.ADAPTER.encodeWithTag(writer, 2, value.inventory)
        if (value.events != null) EventList.ADAPTER.encodeWithTag(writer, 3, value.events)
        writer.writeBytes(value.unknownFields)
      }

      // The fields go in exactly the opposite order to the forward encode because the reverse
      // writer prepends, so both writers produce tags 1, 2, 3 followed by the unknown bytes.
      override fun encode(writer: ReverseProtoWriter, value: Bootstrap) {
        writer.writeBytes(value.unknownFields)
        if (value.events != null) EventList.ADAPTER.encodeWithTag(writer, 3, value.events)
        if (value.inventory != null) InventorySnapshot.ADAPTER.encodeWithTag(writer, 2, value.inventory)
        if (value.capabilities != null) Capabilities.ADAPTER.encodeWithTag(writer, 1, value.capabilities)
      }

      override fun decode(reader: ProtoReader): Bootstrap {
        var capabilities: Capabilities? = null
        var inventory: InventorySnapshot? = null
        var events: EventList? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If the same tag shows up more than once, decodeMessageOrMerge merges the new
            // occurrence into the value decoded earlier instead of replacing it, which is how
            // protobuf combines repeated embedded messages.
            1 -> capabilities = decodeMessageOrMerge(Capabilities.ADAPTER, reader, capabilities)
            2 -> inventory = decodeMessageOrMerge(InventorySnapshot.ADAPTER, reader, inventory)
            3 -> events = decodeMessageOrMerge(EventList.ADAPTER, reader, events)
            else -> reader.readUnknownField(tag)
          }
        }
        // Tags that were never seen leave their field null, so an empty input decodes to a
        // Bootstrap with all three fields null and empty unknownFields.
        return Bootstrap(
          capabilities = capabilities,
          inventory = inventory,
          events = events,
          unknownFields = unknownFields
        )
      }

      // Redaction recurses into each present child through that child's adapter and discards
      // unknownFields, while absent children stay null rather than becoming empty messages.
      override fun redact(value: Bootstrap): Bootstrap = value.copy(
        capabilities = value.capabilities?.let(Capabilities.ADAPTER::redact),
        inventory = value.inventory?.let(InventorySnapshot.ADAPTER::redact),
        events = value.events?.let(EventList.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

  }
}
