/*
 * Holds one event's folded tab as an immutable proto3 message and converts it to and from the
 * protobuf wire format. The constructor stores eight fields and keeps `lines` as an immutable
 * copy. The companion `ADAPTER` sizes, writes, reads and redacts instances. Fields still at their
 * identity value (empty string, null, zero, false or an empty list) are never written, so a
 * decoded message cannot tell "absent" from "default". Tags the decoder does not know are kept in
 * `unknownFields` and written back out on encode.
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
import com.squareup.wire.`internal`.decodeMessageOrMerge
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.redactElements
import com.squareup.wire.`internal`.sanitize
import java.time.Instant
import kotlin.DeprecationLevel
import okio.ByteString

/**
 * One patron's deckel on one event, folded from the sub-tabs for that event.
 *
 * `youth` is the fold of the event's sub-tabs, `total_cents` is their sum, and
 * `lines` are the fold of every sub-tab's rungs, in order.
 */
class EventDeckel(
    tab_id: String = "",
    event_id: String = "",
    event_title: String = "",
    event_starts_at: Instant? = null,
    lines: List<HouseTabLine> = emptyList(),
    total_cents: Int = 0,
    youth: Boolean = false,
    member_priced: Boolean = false,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<EventDeckel, Nothing>(ADAPTER, unknownFields) {
    /**
     * The anchor sub-tab's id — the row's identity.
     */
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "tabId",
        schemaIndex = 0,
    )
    /**
     * Empty string is the identity value: it is skipped on encode, and decode leaves it as "" when
     * tag 1 is missing.
     */
    val tab_id: String = tab_id

    /**
     * The event this tab is bound to.
     */
    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "eventId",
        schemaIndex = 1,
    )
    val event_id: String = event_id

    /**
     * The event's title.
     */
    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "eventTitle",
        schemaIndex = 2,
    )
    val event_title: String = event_title

    /**
     * When the event starts; may be absent.
     */
    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#INSTANT",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "eventStartsAt",
        schemaIndex = 3,
    )
    /**
     * Null means tag 4 is absent. The value travels as a nested timestamp message, so it is
     * length-delimited rather than a scalar.
     */
    val event_starts_at: Instant? = event_starts_at

    /**
     * The fold's combined total, in cents. Zero is omitted on the wire.
     */
    @WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "totalCents",
        schemaIndex = 5,
    )
    /**
     * A negative value is still written, and as an INT32 varint it takes ten bytes on the wire.
     */
    val total_cents: Int = total_cents

    /**
     * Whether the fold is the youth stake.
     */
    @WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 6,
    )
    /**
     * False is never written, so false and "not sent" decode the same way.
     */
    val youth: Boolean = youth

    /**
     * Whether the fold is the member-discounted stake.
     */
    @WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "memberPriced",
        schemaIndex = 7,
    )
    val member_priced: Boolean = member_priced

    /**
     * The fold of every sub-tab's rungs for this event, in order.
     */
    @WireField(
        tag = 5,
        adapter = "app.caltetor.proto.v1.stwrd.HouseTabLine#ADAPTER",
        label = WireField.Label.REPEATED,
        schemaIndex = 4,
    )
    /**
     * The list is copied through `immutableCopyOf`, so the mutable list built in `decode` or
     * passed by a caller is not held as-is. Each element is written as its own tag-5 record.
     */
    val lines: List<HouseTabLine> = immutableCopyOf("lines", lines)

    /**
     * Hidden from Kotlin callers; use `copy` to derive a changed instance.
     */
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    /**
     * Every call throws, so nothing may depend on a builder existing.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * The order of checks is identity first, then type, then the raw unknown bytes. Two messages
     * with equal fields but different unknown bytes are therefore unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is EventDeckel) return false
        if (unknownFields != other.unknownFields) return false
        return tab_id == other.tab_id &&
                event_id == other.event_id &&
                event_title == other.event_title &&
                event_starts_at == other.event_starts_at &&
                lines == other.lines &&
                total_cents == other.total_cents &&
                youth == other.youth &&
                member_priced == other.member_priced
    }

    /**
     * The result is cached in the inherited `hashCode` field. Zero means "not yet computed", so an
     * instance whose real hash is 0 recomputes it on every call. The fields are folded with the
     * multiplier 37 in the same set that `equals` compares, which keeps the two consistent.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + tab_id.hashCode()
            result = result * 37 + event_id.hashCode()
            result = result * 37 + event_title.hashCode()
            result = result * 37 + (event_starts_at?.hashCode() ?: 0)
            result = result * 37 + lines.hashCode()
            result = result * 37 + total_cents.hashCode()
            result = result * 37 + youth.hashCode()
            result = result * 37 + member_priced.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * Strings go through `sanitize`. `event_starts_at` is left out when null and `lines` when
     * empty, but the numeric and boolean fields always appear. For example:
     * EventDeckel{tab_id=..., event_id=..., event_title=..., total_cents=0, youth=false,
     * member_priced=false}.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """tab_id=${sanitize(tab_id)}"""
        result += """event_id=${sanitize(event_id)}"""
        result += """event_title=${sanitize(event_title)}"""
        if (event_starts_at != null) result += """event_starts_at=$event_starts_at"""
        if (lines.isNotEmpty()) result += """lines=$lines"""
        result += """total_cents=$total_cents"""
        result += """youth=$youth"""
        result += """member_priced=$member_priced"""
        return result.joinToString(prefix = "EventDeckel{", separator = ", ", postfix = "}")
    }

    /**
     * Any argument left out keeps its current value. `lines` passes through the constructor again,
     * so it is re-copied.
     */
    fun copy(
        tab_id: String = this.tab_id,
        event_id: String = this.event_id,
        event_title: String = this.event_title,
        event_starts_at: Instant? = this.event_starts_at,
        lines: List<HouseTabLine> = this.lines,
        total_cents: Int = this.total_cents,
        youth: Boolean = this.youth,
        member_priced: Boolean = this.member_priced,
        unknownFields: ByteString = this.unknownFields
    ): EventDeckel = EventDeckel(tab_id, event_id, event_title, event_starts_at, lines, total_cents,
        youth, member_priced, unknownFields)

    companion object {
        // The adapter is length-delimited because the message is embedded with a length prefix.
        // The type URL and the proto path name its schema.
        @JvmField
        val ADAPTER: ProtoAdapter<EventDeckel> = object : ProtoAdapter<EventDeckel>(
            FieldEncoding.LENGTH_DELIMITED,
            EventDeckel::class,
            "type.googleapis.com/caltetor.v1.stwrd.EventDeckel",
            PROTO_3,
            null,
            "caltetor/v1/stwrd/house_bar.proto",
        ) {
            // This must count exactly the bytes `encode` writes, using the same skip conditions.
            // Otherwise an enclosing length prefix would disagree with the body. For example, a
            // tab_id of "ab" adds 1 tag byte, 1 length byte and 2 data bytes, so 4 in total.
            override fun encodedSize(value: EventDeckel): Int {
                var size = value.unknownFields.size
                if (value.tab_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.tab_id)
                if (value.event_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.event_id)
                if (value.event_title != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3,
                        value.event_title)
                if (value.event_starts_at != null) size +=
                        ProtoAdapter.INSTANT.encodedSizeWithTag(4, value.event_starts_at)
                // An empty list adds nothing. Otherwise every element adds its own tag, length
                // prefix and body.
                size += HouseTabLine.ADAPTER.asRepeated().encodedSizeWithTag(5, value.lines)
                if (value.total_cents != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(6,
                        value.total_cents)
                if (value.youth != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(7, value.youth)
                if (value.member_priced != false) size +=
                        ProtoAdapter.BOOL.encodedSizeWithTag(8, value.member_priced)
                return size
            }

            // Fields go out in tag order 1 to 4, then 5, then 6 to 8. The preserved unknown bytes
            // are appended last.
            override fun encode(writer: ProtoWriter, value: EventDeckel) {
                if (value.tab_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.tab_id)
                if (value.event_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.event_id)
                if (value.event_title != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
                        value.event_title)
                if (value.event_starts_at != null) ProtoAdapter.INSTANT.encodeWithTag(writer, 4,
                        value.event_starts_at)
                HouseTabLine.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.lines)
                if (value.total_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 6,
                        value.total_cents)
                if (value.youth != false) ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.youth)
                if (value.member_priced != false) ProtoAdapter.BOOL.encodeWithTag(writer, 8,
                        value.member_priced)
                // Appending unknown bytes lets fields from a newer schema survive a decode and
                // re-encode round trip.
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the back. Steps therefore run in the exact
            // reverse of the forward `encode`, starting with the unknown bytes, so both produce
            // the same byte order.
            override fun encode(writer: ReverseProtoWriter, value: EventDeckel) {
                writer.writeBytes(value.unknownFields)
                if (value.member_priced != false) ProtoAdapter.BOOL.encodeWithTag(writer, 8,
                        value.member_priced)
                if (value.youth != false) ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.youth)
                if (value.total_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 6,
                        value.total_cents)
                HouseTabLine.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.lines)
                if (value.event_starts_at != null) ProtoAdapter.INSTANT.encodeWithTag(writer, 4,
                        value.event_starts_at)
                if (value.event_title != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
                        value.event_title)
                if (value.event_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.event_id)
                if (value.tab_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.tab_id)
            }

            // Locals start at the proto3 defaults, so missing tags yield defaults. `forEachTag`
            // visits each field in the order it appears on the wire.
            override fun decode(reader: ProtoReader): EventDeckel {
                var tab_id = ""
                var event_id = ""
                var event_title = ""
                var event_starts_at: Instant? = null
                val lines = mutableListOf<HouseTabLine>()
                var total_cents = 0
                var youth = false
                var member_priced = false
                // The return value is the raw bytes of every tag sent to `readUnknownField`.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // If a scalar tag appears more than once, the last occurrence wins.
                        1 -> tab_id = ProtoAdapter.STRING.decode(reader)
                        2 -> event_id = ProtoAdapter.STRING.decode(reader)
                        3 -> event_title = ProtoAdapter.STRING.decode(reader)
                        // A repeated tag 4 is merged with the earlier value rather than replacing
                        // it.
                        4 -> event_starts_at = decodeMessageOrMerge(ProtoAdapter.INSTANT, reader,
                                event_starts_at)
                        // Each tag-5 record appends one line, so wire order becomes list order.
                        5 -> lines.add(HouseTabLine.ADAPTER.decode(reader))
                        6 -> total_cents = ProtoAdapter.INT32.decode(reader)
                        7 -> youth = ProtoAdapter.BOOL.decode(reader)
                        8 -> member_priced = ProtoAdapter.BOOL.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return EventDeckel(
                    tab_id = tab_id,
                    event_id = event_id,
                    event_title = event_title,
                    event_starts_at = event_starts_at,
                    lines = lines,
                    total_cents = total_cents,
                    youth = youth,
                    member_priced = member_priced,
                    unknownFields = unknownFields
                )
            }

            // Redaction drops all unknown bytes and passes the timestamp and each line through
            // their own adapters' `redact`. The string, integer and boolean fields are returned
            // unchanged.
            override fun redact(value: EventDeckel): EventDeckel = value.copy(
                event_starts_at = value.event_starts_at?.let(ProtoAdapter.INSTANT::redact),
                lines = value.lines.redactElements(HouseTabLine.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }

        // Fixed at zero and used only by Java serialization of the message.
        private const val serialVersionUID: Long = 0L
    }
}
