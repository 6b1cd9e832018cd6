/*
 * Holds a device record of six scalar fields plus an optional last-seen timestamp, and carries the
 * adapter that encodes and decodes it. Scalar fields at their default (an empty string or
 * DEVICE_KIND_UNSPECIFIED) and a null timestamp are left out of the bytes, and decoding restores
 * them as those same defaults. encodedSize and both encoders test the same skip conditions, so the
 * size reported matches what is written. Unrecognised tags and unrecognised kind numbers are both
 * kept in unknownFields, which equality, hashing and re-encoding all include.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString
import java.time.Instant
import kotlin.DeprecationLevel

/**
 * last_seen_at is the only nullable field: null marks it absent, while the string fields mark
 * absence with an empty string.
 */
class DeviceInfo(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val id: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "organizationId",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val organization_id: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  val name: String = "",
  @field:WireField(
    tag = 4,
    adapter = "app.caltetor.proto.v1.stwrd.DeviceKind#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  val kind: DeviceKind = DeviceKind.DEVICE_KIND_UNSPECIFIED,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "appVersion",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4,
  )
  val app_version: String = "",
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "schemaVersion",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 5,
  )
  val schema_version: String = "",
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#INSTANT",
    jsonName = "lastSeenAt",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 6,
  )
  val last_seen_at: Instant? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<DeviceInfo, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  // Hidden from Kotlin and throws AssertionError if reached; changed copies come from copy
  // instead.
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is DeviceInfo) return false
    // Unknown bytes are compared too, so a device decoded with an unrecognised kind number differs
    // from one decoded without it, even though both show DEVICE_KIND_UNSPECIFIED.
    if (unknownFields != other.unknownFields) return false
    if (id != other.id) return false
    if (organization_id != other.organization_id) return false
    if (name != other.name) return false
    if (kind != other.kind) return false
    if (app_version != other.app_version) return false
    if (schema_version != other.schema_version) return false
    if (last_seen_at != other.last_seen_at) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in super.hashCode, with zero as the not-yet-computed mark. Each field
    // folds in as result*37 + hash, and a null last_seen_at adds 0, so its step leaves result*37.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + id.hashCode()
      result = result * 37 + organization_id.hashCode()
      result = result * 37 + name.hashCode()
      result = result * 37 + kind.hashCode()
      result = result * 37 + app_version.hashCode()
      result = result * 37 + schema_version.hashCode()
      result = result * 37 + (last_seen_at?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """id=${sanitize(id)}"""
    result += """organization_id=${sanitize(organization_id)}"""
    result += """name=${sanitize(name)}"""
    result += """kind=$kind"""
    result += """app_version=${sanitize(app_version)}"""
    result += """schema_version=${sanitize(schema_version)}"""
    // A null timestamp is left out of the text rather than printed as null, while empty strings
    // still appear.
    if (last_seen_at != null) result += """last_seen_at=$last_seen_at"""
    return result.joinToString(prefix = "DeviceInfo{", separator = ", ", postfix = "}")
  }

  fun copy(
    id: String = this.id,
    organization_id: String = this.organization_id,
    name: String = this.name,
    kind: DeviceKind = this.kind,
    app_version: String = this.app_version,
    schema_version: String = this.schema_version,
    last_seen_at: Instant? = this.last_seen_at,
    unknownFields: ByteString = this.unknownFields,
  ): DeviceInfo = DeviceInfo(id, organization_id, name, kind, app_version, schema_version, last_seen_at, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<DeviceInfo> = object : ProtoAdapter<DeviceInfo>(
      FieldEncoding.LENGTH_DELIMITED, 
      DeviceInfo::class, 
      "type.googleapis.com/caltetor.v1.stwrd.DeviceInfo", 
      Syntax.PROTO_3, 
      null, 
      "caltetor/v1/stwrd/device.proto"
    ) {
      override fun encodedSize(`value`: DeviceInfo): Int {
        var size = value.unknownFields.size
        if (value.id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
        if (value.organization_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.organization_id)
        if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.name)
        if (value.kind != DeviceKind.DEVICE_KIND_UNSPECIFIED) size += DeviceKind.ADAPTER.encodedSizeWithTag(4, value.kind)
        if (value.app_version != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.app_version)
        if (value.schema_version != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.schema_version)
        // Only null is skipped, so any non-null Instant, including one at the epoch, adds at least
        // its key and length.
        if (value.last_seen_at != null) size += ProtoAdapter.INSTANT.encodedSizeWithTag(7, value.last_seen_at)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: DeviceInfo) {
        if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
        if (value.organization_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.organization_id)
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.name)
        if (value.kind != DeviceKind.DEVICE_KIND_UNSPECIFIED) DeviceKind.ADAPTER.encodeWithTag(writer, 4, value.kind)
        if (value.app_version != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.app_version)
        if (value.schema_version != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.schema_version)
        if (value.last_seen_at != null) ProtoAdapter.INSTANT.encodeWithTag(writer, 7, value.last_seen_at)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: DeviceInfo) {
        // The reverse writer fills from the back. Writing the unknown bytes first and then tags 7
        // down to 1 gives the same byte order as the forward encoder.
        writer.writeBytes(value.unknownFields)
        if (value.last_seen_at != null) ProtoAdapter.INSTANT.encodeWithTag(writer, 7, value.last_seen_at)
        if (value.schema_version != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.schema_version)
        if (value.app_version != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.app_version)
        if (value.kind != DeviceKind.DEVICE_KIND_UNSPECIFIED) DeviceKind.ADAPTER.encodeWithTag(writer, 4, value.kind)
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.name)
        if (value.organization_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.organization_id)
        if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
      }

      override fun decode(reader: ProtoReader): DeviceInfo {
        var id: String = ""
        var organization_id: String = ""
        var name: String = ""
        var kind: DeviceKind = DeviceKind.DEVICE_KIND_UNSPECIFIED
        var app_version: String = ""
        var schema_version: String = ""
        var last_seen_at: Instant? = null
        // forEachTag hands each field tag to the block. It returns the bytes of every field passed
        // to readUnknownField or addUnknownField.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> id = ProtoAdapter.STRING.decode(reader)
            2 -> organization_id = ProtoAdapter.STRING.decode(reader)
            3 -> name = ProtoAdapter.STRING.decode(reader)
            // An enum number not listed in DeviceKind raises EnumConstantNotFoundException. The
            // raw number is then stored as an unknown varint under tag 4, so re-encoding writes it
            // back. kind keeps what it held before, which is DEVICE_KIND_UNSPECIFIED unless an
            // earlier tag 4 set it.
            4 -> try {
              kind = DeviceKind.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            5 -> app_version = ProtoAdapter.STRING.decode(reader)
            6 -> schema_version = ProtoAdapter.STRING.decode(reader)
            // Passes in the value decoded so far, so a repeated tag 7 is merged into it rather
            // than simply replacing it. The string fields differ: there the last occurrence wins.
            7 -> last_seen_at = decodeMessageOrMerge(ProtoAdapter.INSTANT, reader, last_seen_at)
            else -> reader.readUnknownField(tag)
          }
        }
        return DeviceInfo(
          id = id,
          organization_id = organization_id,
          name = name,
          kind = kind,
          app_version = app_version,
          schema_version = schema_version,
          last_seen_at = last_seen_at,
          unknownFields = unknownFields
        )
      }

      // Runs a present timestamp through the INSTANT adapter's own redact and drops unknown
      // fields, which also drops any unrecognised kind number kept there. The strings stay
      // unchanged.
      override fun redact(`value`: DeviceInfo): DeviceInfo = value.copy(
        last_seen_at = value.last_seen_at?.let(ProtoAdapter.INSTANT::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
