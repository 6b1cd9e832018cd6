/*
 * Holds one event's summary as an immutable proto3 message, with event_id, title and location
 * strings, optional starts_at and ends_at Instants and an unsigned open_tab_count, along with the
 * Wire ProtoAdapter that EventList uses for each of its list elements. ADAPTER's encodedSize,
 * encode and decode form the wire path: known fields go out in tag order 1 to 6 with unknown bytes
 * last, and decoding rebuilds the message through the constructor. Strings and the count are
 * skipped when empty or zero, while each Instant is written whenever it is non-null, even at the
 * epoch.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString
import java.time.Instant

/**
 * A null starts_at or ends_at means absent rather than a zero time. open_tab_count is a Kotlin Int
 * carrying an unsigned 32-bit field, so a wire value above Int.MAX_VALUE decodes as a negative
 * number; for example, 4294967295 reads back as -1.
 */
public class EventSummary(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "eventId",
    schemaIndex = 0,
  )
  public val event_id: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  public val title: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INSTANT",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "startsAt",
    schemaIndex = 2,
  )
  public val starts_at: Instant? = null,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "openTabCount",
    schemaIndex = 3,
  )
  public val open_tab_count: Int = 0,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#INSTANT",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "endsAt",
    schemaIndex = 4,
  )
  public val ends_at: Instant? = null,
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 5,
  )
  public val location: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<EventSummary, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws; use copy to build changed instances.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Instants compare with Instant.equals. unknownFields count too, so messages with identical
   * known fields but different unrecognized bytes are unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is EventSummary) return false
    if (unknownFields != other.unknownFields) return false
    if (event_id != other.event_id) return false
    if (title != other.title) return false
    if (starts_at != other.starts_at) return false
    if (open_tab_count != other.open_tab_count) return false
    if (ends_at != other.ends_at) return false
    if (location != other.location) return false
    return true
  }

  /**
   * Cached in the base class field, where 0 means not computed. A null Instant adds 0, so an
   * absent starts_at mixes in the same way as one whose hash is 0.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + event_id.hashCode()
      result = result * 37 + title.hashCode()
      result = result * 37 + (starts_at?.hashCode() ?: 0)
      result = result * 37 + open_tab_count.hashCode()
      result = result * 37 + (ends_at?.hashCode() ?: 0)
      result = result * 37 + location.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * Null Instants are left out entirely, strings go through sanitize, and the count always prints,
   * so a default message shows only event_id, title, open_tab_count=0 and location.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """event_id=${sanitize(event_id)}"""
    result += """title=${sanitize(title)}"""
    if (starts_at != null) result += """starts_at=$starts_at"""
    result += """open_tab_count=$open_tab_count"""
    if (ends_at != null) result += """ends_at=$ends_at"""
    result += """location=${sanitize(location)}"""
    return result.joinToString(prefix = "EventSummary{", separator = ", ", postfix = "}")
  }

  public fun copy(
    event_id: String = this.event_id,
    title: String = this.title,
    starts_at: Instant? = this.starts_at,
    open_tab_count: Int = this.open_tab_count,
    ends_at: Instant? = this.ends_at,
    location: String = this.location,
    unknownFields: ByteString = this.unknownFields,
  ): EventSummary = EventSummary(event_id, title, starts_at, open_tab_count, ends_at, location,
      unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<EventSummary> = object : ProtoAdapter<EventSummary>(
      FieldEncoding.LENGTH_DELIMITED, 
      EventSummary::class, 
      "type.googleapis.com/caltetor.v1.stwrd.EventSummary", 
      PROTO_3, 
      null, 
      "caltetor/v1/stwrd/bar.proto"
    ) {
      // Has to mirror encode exactly; for instance, open_tab_count 300 adds 1 key byte plus a
      // 2-byte varint, 3 bytes in all, while 0 adds nothing.
      override fun encodedSize(value: EventSummary): Int {
        var size = value.unknownFields.size
        if (value.event_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.event_id)
        if (value.title != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.title)
        if (value.starts_at != null) size += ProtoAdapter.INSTANT.encodedSizeWithTag(3,
            value.starts_at)
        if (value.open_tab_count != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(4,
            value.open_tab_count)
        if (value.ends_at != null) size += ProtoAdapter.INSTANT.encodedSizeWithTag(5, value.ends_at)
        if (value.location != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.location)
        return size
      }

      // Writes tags 1 to 6 in ascending order, then the retained unknown bytes; the null, empty
      // and zero checks here must match those in encodedSize.
      override fun encode(writer: ProtoWriter, value: EventSummary) {
        if (value.event_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.event_id)
        if (value.title != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title)
        if (value.starts_at != null) ProtoAdapter.INSTANT.encodeWithTag(writer, 3, value.starts_at)
        if (value.open_tab_count != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4,
            value.open_tab_count)
        if (value.ends_at != null) ProtoAdapter.INSTANT.encodeWithTag(writer, 5, value.ends_at)
        if (value.location != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.location)
        writer.writeBytes(value.unknownFields)
      }

      // Writes the same fields as the forward encode in reverse order, because ReverseProtoWriter
      // builds output from the end backward; swapping two steps would change the byte layout.
      override fun encode(writer: ReverseProtoWriter, value: EventSummary) {
        writer.writeBytes(value.unknownFields)
        if (value.location != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.location)
        if (value.ends_at != null) ProtoAdapter.INSTANT.encodeWithTag(writer, 5, value.ends_at)
        if (value.open_tab_count != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4,
            value.open_tab_count)
        if (value.starts_at != null) ProtoAdapter.INSTANT.encodeWithTag(writer, 3, value.starts_at)
        if (value.title != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title)
        if (value.event_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.event_id)
      }

      // The local defaults stand for absent tags, so a message missing tag 3 or 5 yields a null
      // Instant and one missing tag 4 yields 0. A scalar tag seen twice keeps its last value, and
      // unrecognized tags are kept by readUnknownField and returned by forEachTag.
      override fun decode(reader: ProtoReader): EventSummary {
        var event_id: String = ""
        var title: String = ""
        var starts_at: Instant? = null
        var open_tab_count: Int = 0
        var ends_at: Instant? = null
        var location: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> event_id = ProtoAdapter.STRING.decode(reader)
            2 -> title = ProtoAdapter.STRING.decode(reader)
            // decodeMessageOrMerge receives the value read so far, so a repeated tag 3 merges into
            // it as a message field rather than simply replacing it; tag 5 is handled the same
            // way.
            3 -> starts_at = decodeMessageOrMerge(ProtoAdapter.INSTANT, reader, starts_at)
            4 -> open_tab_count = ProtoAdapter.UINT32.decode(reader)
            5 -> ends_at = decodeMessageOrMerge(ProtoAdapter.INSTANT, reader, ends_at)
            6 -> location = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return EventSummary(
          event_id = event_id,
          title = title,
          starts_at = starts_at,
          open_tab_count = open_tab_count,
          ends_at = ends_at,
          location = location,
          unknownFields = unknownFields
        )
      }

      // Passes each non-null Instant through the INSTANT adapter's redact and clears unknown
      // bytes; event_id, title, location and open_tab_count are kept unchanged.
      override fun redact(value: EventSummary): EventSummary = value.copy(
        starts_at = value.starts_at?.let(ProtoAdapter.INSTANT::redact),
        ends_at = value.ends_at?.let(ProtoAdapter.INSTANT::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
