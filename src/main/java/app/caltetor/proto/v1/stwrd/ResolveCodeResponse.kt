/*
 * ResolveCodeResponse is an immutable proto3 message carrying a found flag, an optional nested
 * InventoryItem and an active flag, plus unrecognized field bytes. The companion ADAPTER sizes,
 * encodes, decodes and redacts it, and hands the nested item to InventoryItem.ADAPTER at each
 * step. A false flag or null item is never written, so an empty buffer decodes to found=false,
 * item=null, active=false. equals, hashCode and copy cover unknownFields as well as all three
 * declared fields.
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
import com.squareup.wire.internal.decodeMessageOrMerge
import kotlin.DeprecationLevel
import okio.ByteString

class ResolveCodeResponse(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val found: Boolean = false,
  @field:WireField(
    tag = 2,
    adapter = "app.caltetor.proto.v1.stwrd.InventoryItem#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val item: InventoryItem? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  val active: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ResolveCodeResponse, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws AssertionError because builders are hidden from Kotlin; copy is the way to
   * derive a modified response.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ResolveCodeResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (found != other.found) return false
    // Item comparison relies on InventoryItem's own equals, and two null items count as equal.
    if (item != other.item) return false
    if (active != other.active) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = super.hashCode
    // The hash is computed once and stored in the base class, with 0 meaning not yet computed. A
    // result that happens to be 0 is recomputed on every call.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + found.hashCode()
      result = result * 37 + (item?.hashCode() ?: 0)
      result = result * 37 + active.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += "found=$found"
    if (item != null) result += "item=$item"
    // active is always printed, while item is printed only when present, e.g.
    // ResolveCodeResponse{found=false, active=false}.
    result += "active=$active"
    return result.joinToString(prefix = "ResolveCodeResponse{", separator = ", ", postfix = "}")
  }

  public fun copy(
    found: Boolean = this.found,
    item: InventoryItem? = this.item,
    active: Boolean = this.active,
    unknownFields: ByteString = this.unknownFields,
  ): ResolveCodeResponse = ResolveCodeResponse(found, item, active, unknownFields)

  companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ResolveCodeResponse> = object : ProtoAdapter<ResolveCodeResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      ResolveCodeResponse::class, 
      "type.googleapis.com/caltetor.v1.stwrd.ResolveCodeResponse", 
      Syntax.PROTO_3, 
      null, 
      "caltetor/v1/stwrd/inventory.proto"
    ) {
      public override fun encodedSize(value: ResolveCodeResponse): Int {
        var size = value.unknownFields.size
        // A BOOL field counts only when true, because false is the proto3 default and encode skips
        // it. This keeps the size in step with the bytes written.
        if (value.found) size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.found)
        if (value.item != null) size += InventoryItem.ADAPTER.encodedSizeWithTag(2, value.item)
        if (value.active) size += ProtoAdapter.BOOL.encodedSizeWithTag(3, value.active)
        return size
      }

      public override fun encode(writer: ProtoWriter, value: ResolveCodeResponse): Unit {
        if (value.found) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.found)
        if (value.item != null) InventoryItem.ADAPTER.encodeWithTag(writer, 2, value.item)
        if (value.active) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.active)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer builds from the back, so unknown bytes go first, then tags 3, 2 and 1.
      // The result has the same order as the forward encode: 1, 2, 3, then unknown bytes.
      public override fun encode(writer: ReverseProtoWriter, value: ResolveCodeResponse): Unit {
        writer.writeBytes(value.unknownFields)
        if (value.active) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.active)
        if (value.item != null) InventoryItem.ADAPTER.encodeWithTag(writer, 2, value.item)
        if (value.found) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.found)
      }

      public override fun decode(reader: ProtoReader): ResolveCodeResponse {
        var found: Boolean = false
        var item: InventoryItem? = null
        var active: Boolean = false
        // forEachTag runs the block once per tag read and returns the unknown bytes gathered by
        // readUnknownField. For a repeated BOOL tag, the last value read wins.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> found = ProtoAdapter.BOOL.decode(reader)
            // The item decoded so far is passed in, so a second tag 2 combines with the first and
            // does not discard it.
            2 -> item = decodeMessageOrMerge(InventoryItem.ADAPTER, reader, item)
            3 -> active = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ResolveCodeResponse(
          found = found,
          item = item,
          active = active,
          unknownFields = unknownFields
        )
      }

      // Only the nested item is redacted, through InventoryItem's adapter, and unknown bytes are
      // cleared. Both flags are copied as they are.
      public override fun redact(value: ResolveCodeResponse): ResolveCodeResponse = value.copy(
        item = value.item?.let(InventoryItem.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
