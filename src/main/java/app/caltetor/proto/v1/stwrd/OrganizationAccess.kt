/*
 * Carries an organization's id, its name and an optional nested Capabilities message as an
 * immutable proto3 message that the companion ADAPTER converts to and from bytes. The nested part
 * is always sized, written, decoded and redacted by Capabilities.ADAPTER. An empty string and a
 * null Capabilities are the "absent" forms, so they are not written and come back as "" and null.
 * Unrecognized tags are kept in unknownFields and written back after the known fields.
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
import com.squareup.wire.`internal`.decodeMessageOrMerge
import com.squareup.wire.`internal`.sanitize
import kotlin.DeprecationLevel
import okio.ByteString

class OrganizationAccess(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "organizationId",
    schemaIndex = 0,
  )
  val organization_id: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val name: String = "",
  @field:WireField(
    tag = 3,
    adapter = "app.caltetor.proto.v1.stwrd.Capabilities#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  val capabilities: Capabilities? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<OrganizationAccess, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Any call throws AssertionError, and the HIDDEN deprecation keeps Kotlin callers from seeing
   * this method, so changed values must come from copy.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Equality includes unknownFields and leaves capabilities to Capabilities.equals; two nulls
   * count as equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is OrganizationAccess) return false
    if (unknownFields != other.unknownFields) return false
    if (organization_id != other.organization_id) return false
    if (name != other.name) return false
    if (capabilities != other.capabilities) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the inherited hashCode field, and 0 means "not computed yet", so a
    // hash that really is 0 is recomputed on each call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + organization_id.hashCode()
      result = result * 37 + name.hashCode()
      // A missing Capabilities adds 0, so null and a nested value whose hash is 0 mix in the same
      // way.
      result = result * 37 + (capabilities?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Both strings pass through sanitize before being joined, while capabilities uses its own
    // toString and is left out entirely when null.
    result += """organization_id=${sanitize(organization_id)}"""
    result += """name=${sanitize(name)}"""
    if (capabilities != null) result += """capabilities=$capabilities"""
    return result.joinToString(prefix = "OrganizationAccess{", separator = ", ", postfix = "}")
  }

  fun copy(
    organization_id: String = this.organization_id,
    name: String = this.name,
    capabilities: Capabilities? = this.capabilities,
    unknownFields: ByteString = this.unknownFields,
  ): OrganizationAccess = OrganizationAccess(organization_id, name, capabilities, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<OrganizationAccess> = object : ProtoAdapter<OrganizationAccess>(
      FieldEncoding.LENGTH_DELIMITED, 
      OrganizationAccess::class, 
      "type.googleapis.com/caltetor.v1.stwrd.OrganizationAccess", 
      Syntax.PROTO_3, 
      null, 
      "caltetor/v1/stwrd/bar.proto"
    ) {
      // An empty string adds nothing. A non-empty one adds its tag, a length prefix and its UTF-8
      // bytes; for example, organization_id "ab" costs 1 + 1 + 2 = 4 bytes. The nested message
      // likewise adds its tag, a length prefix and its own encoded size.
      override fun encodedSize(`value`: OrganizationAccess): Int {
        var size = value.unknownFields.size
        if (value.organization_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
            value.organization_id)
        if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.name)
        if (value.capabilities != null) size += Capabilities.ADAPTER.encodedSizeWithTag(3,
            value.capabilities)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: OrganizationAccess) {
        if (value.organization_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
            value.organization_id)
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
        if (value.capabilities != null) Capabilities.ADAPTER.encodeWithTag(writer, 3,
            value.capabilities)
        writer.writeBytes(value.unknownFields)
      }

      // The calls run in reverse, unknown bytes first and then tags 3, 2 and 1, because
      // ReverseProtoWriter builds its output from the end.
      override fun encode(writer: ReverseProtoWriter, `value`: OrganizationAccess) {
        writer.writeBytes(value.unknownFields)
        if (value.capabilities != null) Capabilities.ADAPTER.encodeWithTag(writer, 3,
            value.capabilities)
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
        if (value.organization_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
            value.organization_id)
      }

      // If a string tag repeats, the last value wins.
      override fun decode(reader: ProtoReader): OrganizationAccess {
        var organization_id: String = ""
        var name: String = ""
        var capabilities: Capabilities? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> organization_id = ProtoAdapter.STRING.decode(reader)
            2 -> name = ProtoAdapter.STRING.decode(reader)
            // A second tag-3 entry is merged into the Capabilities already read instead of
            // replacing it, following protobuf's rule for repeated singular message fields.
            3 -> capabilities = decodeMessageOrMerge(Capabilities.ADAPTER, reader, capabilities)
            else -> reader.readUnknownField(tag)
          }
        }
        return OrganizationAccess(
          organization_id = organization_id,
          name = name,
          capabilities = capabilities,
          unknownFields = unknownFields
        )
      }

      // The id and name are kept. The nested Capabilities is redacted recursively by its own
      // adapter, and the unknown bytes are dropped.
      override fun redact(`value`: OrganizationAccess): OrganizationAccess = value.copy(
        capabilities = value.capabilities?.let(Capabilities.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
