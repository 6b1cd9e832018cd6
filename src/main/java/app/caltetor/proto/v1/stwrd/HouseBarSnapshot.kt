/*
 * Holds one proto3 message made of an organization id, a repeated list of tabs, and an optional
 * summary, generation instant and payee, plus any unrecognized wire bytes. The companion ADAPTER
 * converts between this class and its binary form. encodedSize measures a message, the two encode
 * methods write it forward or back to front, decode rebuilds it tag by tag, and redact returns a
 * copy with nested values redacted. Instances are read-only, and equals, hashCode and toString
 * cover every field, including the unknown bytes.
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
import com.squareup.wire.WireField.Label.OMIT_IDENTITY
import com.squareup.wire.`internal`.decodeMessageOrMerge
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.redactElements
import com.squareup.wire.`internal`.sanitize
import java.time.Instant
import okio.ByteString

/**
 * Snapshot of an organization's house bar: its tabs, an optional summary, the generation time and
 * an optional payee.
 */
class HouseBarSnapshot(
  organization_id: String = "",
  tabs: List<HouseTab> = emptyList(),
  @field:WireField(tag = 3, adapter = "app.caltetor.proto.v1.stwrd.OrgBarSummary#ADAPTER", schemaIndex = 2, label = OMIT_IDENTITY)
  val summary: OrgBarSummary? = null,
  generated_at: Instant? = null,
  @field:WireField(tag = 5, adapter = "app.caltetor.proto.v1.stwrd.Payee#ADAPTER", schemaIndex = 4, label = OMIT_IDENTITY)
  val payee: Payee? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<HouseBarSnapshot, Nothing>(ADAPTER, unknownFields) {
  @WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "organizationId",
    schemaIndex = 0,
    label = OMIT_IDENTITY,
  )
  /**
   * The empty string is the proto3 default here, and encodedSize and encode skip the field when it
   * holds that value.
   */
  val organization_id: String = organization_id

  @WireField(
    tag = 2,
    adapter = "app.caltetor.proto.v1.stwrd.HouseTab#ADAPTER",
    schemaIndex = 1,
    label = WireField.Label.REPEATED,
  )
  /**
   * The list is stored through immutableCopyOf rather than as the caller passed it.
   */
  val tabs: List<HouseTab> = immutableCopyOf("tabs", tabs)

  @WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INSTANT",
    jsonName = "generatedAt",
    schemaIndex = 3,
    label = OMIT_IDENTITY,
  )
  /**
   * Null means absent, and the adapter then writes no tag 4 for it.
   */
  val generated_at: Instant? = generated_at

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Unknown bytes take part in the comparison, so two snapshots with equal known fields but
   * different unrecognized data are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is HouseBarSnapshot) return false
    if (unknownFields != other.unknownFields) return false
    if (organization_id != other.organization_id) return false
    if (tabs != other.tabs) return false
    if (summary != other.summary) return false
    if (generated_at != other.generated_at) return false
    if (payee != other.payee) return false
    return true
  }

  /**
   * The result is cached in the inherited hashCode field, and 0 means not yet computed. A snapshot
   * whose hash really is 0 therefore recomputes it on every call. Each null field adds 0 before
   * the next multiply by 37.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + organization_id.hashCode()
      result = result * 37 + tabs.hashCode()
      result = result * 37 + (summary?.hashCode() ?: 0)
      result = result * 37 + (generated_at?.hashCode() ?: 0)
      result = result * 37 + (payee?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  /**
   * organization_id is always listed, passed through sanitize, while the other fields appear only
   * when non-empty or non-null, giving for example HouseBarSnapshot{organization_id=...,
   * summary=...}.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """organization_id=${sanitize(organization_id)}"""
    if (tabs.isNotEmpty()) result += """tabs=$tabs"""
    if (summary != null) result += """summary=$summary"""
    if (generated_at != null) result += """generated_at=$generated_at"""
    if (payee != null) result += """payee=$payee"""
    return result.joinToString(prefix = "HouseBarSnapshot{", separator = ", ", postfix = "}")
  }

  /**
   * Any argument left out keeps the current value, and that includes the unknown bytes.
   */
  fun copy(
    organization_id: String = this.organization_id,
    tabs: List<HouseTab> = this.tabs,
    summary: OrgBarSummary? = this.summary,
    generated_at: Instant? = this.generated_at,
    payee: Payee? = this.payee,
    unknownFields: ByteString = this.unknownFields,
  ): HouseBarSnapshot = HouseBarSnapshot(organization_id, tabs, summary, generated_at, payee,
      unknownFields)

  companion object {
    // Exposes ADAPTER to Java callers as a plain static field.
    @JvmField
    val ADAPTER: ProtoAdapter<HouseBarSnapshot> = object : ProtoAdapter<HouseBarSnapshot>(
      FieldEncoding.LENGTH_DELIMITED, 
      HouseBarSnapshot::class, 
      "type.googleapis.com/caltetor.v1.stwrd.HouseBarSnapshot", 
      PROTO_3, 
      null, 
      "caltetor/v1/stwrd/house_bar.proto"
    ) {
      // This must apply the same skip conditions as encode, or the measured size will not match
      // the bytes written. The count starts from the unknown bytes, and an empty tabs list adds
      // nothing.
      override fun encodedSize(`value`: HouseBarSnapshot): Int {
        var size = value.unknownFields.size
        if (value.organization_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
            value.organization_id)
        size += HouseTab.ADAPTER.asRepeated().encodedSizeWithTag(2, value.tabs)
        if (value.summary != null) size += OrgBarSummary.ADAPTER.encodedSizeWithTag(3, value.summary)
        if (value.generated_at != null) size += ProtoAdapter.INSTANT.encodedSizeWithTag(4, value.generated_at)
        if (value.payee != null) size += Payee.ADAPTER.encodedSizeWithTag(5, value.payee)
        return size
      }

      // Known fields are written in tag order 1 to 5, and the retained unknown bytes come last.
      override fun encode(writer: ProtoWriter, `value`: HouseBarSnapshot) {
        if (value.organization_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
            value.organization_id)
        HouseTab.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.tabs)
        if (value.summary != null) OrgBarSummary.ADAPTER.encodeWithTag(writer, 3, value.summary)
        if (value.generated_at != null) ProtoAdapter.INSTANT.encodeWithTag(writer, 4,
            value.generated_at)
        if (value.payee != null) Payee.ADAPTER.encodeWithTag(writer, 5, value.payee)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its output from the end, so the steps run in the opposite order
      // to the forward encode. The unknown bytes are written first here so that they still end up
      // last.
      override fun encode(writer: ReverseProtoWriter, `value`: HouseBarSnapshot) {
        writer.writeBytes(value.unknownFields)
        if (value.payee != null) Payee.ADAPTER.encodeWithTag(writer, 5, value.payee)
        if (value.generated_at != null) ProtoAdapter.INSTANT.encodeWithTag(writer, 4,
            value.generated_at)
        if (value.summary != null) OrgBarSummary.ADAPTER.encodeWithTag(writer, 3, value.summary)
        HouseTab.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.tabs)
        if (value.organization_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
            value.organization_id)
      }

      // The locals start at the constructor defaults, so any tag missing from the input keeps its
      // default value.
      override fun decode(reader: ProtoReader): HouseBarSnapshot {
        var organization_id: String = ""
        val tabs = mutableListOf<HouseTab>()
        var summary: OrgBarSummary? = null
        var generated_at: Instant? = null
        var payee: Payee? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 appears more than once, the last value read wins.
            1 -> organization_id = ProtoAdapter.STRING.decode(reader)
            // Each occurrence of tag 2 appends one more tab, which keeps the order of the input.
            2 -> tabs.add(HouseTab.ADAPTER.decode(reader))
            // decodeMessageOrMerge merges a repeated occurrence into the value already read, so a
            // summary split across two tag-3 records combines instead of replacing.
            3 -> summary = decodeMessageOrMerge(OrgBarSummary.ADAPTER, reader, summary)
            4 -> generated_at = decodeMessageOrMerge(ProtoAdapter.INSTANT, reader, generated_at)
            5 -> payee = decodeMessageOrMerge(Payee.ADAPTER, reader, payee)
            else -> reader.readUnknownField(tag)
          }
        }
        return HouseBarSnapshot(
          organization_id = organization_id,
          tabs = tabs,
          summary = summary,
          generated_at = generated_at,
          payee = payee,
          unknownFields = unknownFields
        )
      }

      // organization_id is kept unchanged, the nested values are passed to their own adapters'
      // redact, and the unknown bytes are dropped.
      override fun redact(`value`: HouseBarSnapshot): HouseBarSnapshot = value.copy(
        tabs = value.tabs.redactElements(HouseTab.ADAPTER),
        summary = value.summary?.let(OrgBarSummary.ADAPTER::redact),
        generated_at = value.generated_at?.let(ProtoAdapter.INSTANT::redact),
        payee = value.payee?.let(Payee.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    // A fixed version number for Java serialization of this class.
    private const val serialVersionUID: Long = 0L
  }
}
