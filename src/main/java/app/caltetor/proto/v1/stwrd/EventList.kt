/*
 * Defines the immutable proto3 message that holds a repeated list of EventSummary entries together
 * with org_name text and org_logo bytes, plus the Wire ProtoAdapter that measures, encodes,
 * decodes and redacts it. Serialization runs through ADAPTER: encodedSize and both encode methods
 * hand each list element to EventSummary.ADAPTER as a tag-1 record, then handle tags 2 and 3, then
 * any retained unknown bytes. decode walks the tags and rebuilds the message through the
 * constructor. Fields at their proto3 default are skipped on write and come back as that default
 * on read.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import okio.ByteString

public class EventList(
  events: List<EventSummary> = emptyList(),
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "orgName",
    schemaIndex = 1,
  )
  public val org_name: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#BYTES",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "orgLogo",
    schemaIndex = 2,
  )
  public val org_logo: ByteString = ByteString.EMPTY,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<EventList, Nothing>(ADAPTER, unknownFields) {
  /**
   * REPEATED, so there is no identity check: each element becomes its own tag-1 record and an
   * empty list writes nothing.
   */
  @WireField(
    tag = 1,
    adapter = "app.caltetor.proto.v1.stwrd.EventSummary#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 0,
  )
  public val events: List<EventSummary> = immutableCopyOf("events", events)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws; changed instances come from copy.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * unknownFields take part, so messages with equal known fields but different unrecognized bytes
   * still compare unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is EventList) return false
    if (unknownFields != other.unknownFields) return false
    if (events != other.events) return false
    if (org_name != other.org_name) return false
    if (org_logo != other.org_logo) return false
    return true
  }

  /**
   * Cached in the base class field with 0 meaning not yet computed, so a message whose combined
   * hash really is 0 recomputes on every call.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + events.hashCode()
      result = result * 37 + org_name.hashCode()
      result = result * 37 + org_logo.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * events is left out when empty, while org_name always appears and is passed through sanitize.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (events.isNotEmpty()) result += """events=$events"""
    result += """org_name=${sanitize(org_name)}"""
    result += """org_logo=$org_logo"""
    return result.joinToString(prefix = "EventList{", separator = ", ", postfix = "}")
  }

  public fun copy(
    events: List<EventSummary> = this.events,
    org_name: String = this.org_name,
    org_logo: ByteString = this.org_logo,
    unknownFields: ByteString = this.unknownFields,
  ): EventList = EventList(events, org_name, org_logo, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<EventList> = object : ProtoAdapter<EventList>(
      FieldEncoding.LENGTH_DELIMITED, 
      EventList::class, 
      "type.googleapis.com/caltetor.v1.stwrd.EventList", 
      PROTO_3, 
      null, 
      "caltetor/v1/stwrd/bar.proto"
    ) {
      // Must agree with encode byte for byte: with no events, org_name "ab" and an empty logo it
      // is 1 key byte + 1 length byte + 2 = 4, plus any unknown bytes.
      override fun encodedSize(value: EventList): Int {
        var size = value.unknownFields.size
        size += EventSummary.ADAPTER.asRepeated().encodedSizeWithTag(1, value.events)
        if (value.org_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.org_name)
        if (value.org_logo != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(3,
            value.org_logo)
        return size
      }

      override fun encode(writer: ProtoWriter, value: EventList) {
        EventSummary.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.events)
        if (value.org_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.org_name)
        if (value.org_logo != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 3,
            value.org_logo)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter builds output from the end backward, so the steps run opposite to the
      // forward encode to yield the same bytes: unknown bytes are handled first and tag 1 last.
      override fun encode(writer: ReverseProtoWriter, value: EventList) {
        writer.writeBytes(value.unknownFields)
        if (value.org_logo != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 3,
            value.org_logo)
        if (value.org_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.org_name)
        EventSummary.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.events)
      }

      // Each tag-1 record appends one event in wire order, while a repeated tag 2 or 3 keeps only
      // the last value; any other tag is kept as unknown bytes and returned by forEachTag.
      override fun decode(reader: ProtoReader): EventList {
        var events: MutableList<EventSummary> = mutableListOf()
        var org_name: String = ""
        var org_logo: ByteString = ByteString.EMPTY
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> events.add(EventSummary.ADAPTER.decode(reader))
            2 -> org_name = ProtoAdapter.STRING.decode(reader)
            3 -> org_logo = ProtoAdapter.BYTES.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return EventList(
          events = events,
          org_name = org_name,
          org_logo = org_logo,
          unknownFields = unknownFields
        )
      }

      // Redacts each event through EventSummary.ADAPTER and drops unknown bytes; org_name and
      // org_logo stay unchanged.
      override fun redact(value: EventList): EventList = value.copy(
        events = value.events.redactElements(EventSummary.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
