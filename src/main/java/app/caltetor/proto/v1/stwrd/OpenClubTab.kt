/*
 * Defines an immutable proto3 message with six fields (five strings and one 32-bit integer), plus
 * the adapter that sizes, writes, reads and redacts it. Every field defaults to the empty string
 * or zero, and those defaults are never put on the wire. So encodedSize and both encode methods
 * must skip exactly the same values. Decoding fills locals from the tags it meets, keeps
 * unrecognised tags as raw bytes in unknownFields, and builds one instance at the end. Re-encoding
 * writes those bytes back after the known fields.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Instances never change after construction. To vary a value, call copy, which also carries over
 * unknownFields unless a new value is passed.
 */
class OpenClubTab(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "eventId",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    val event_id: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1,
    )
    val occasion: String = "",
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        jsonName = "limitCents",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2,
    )
    val limit_cents: Int = 0,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 3,
    )
    val reason: String = "",
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "recipientUserId",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 4,
    )
    val recipient_user_id: String = "",
    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "recipientName",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 5,
    )
    val recipient_name: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<OpenClubTab, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    // Always throws, and the hidden deprecation keeps Kotlin callers from reaching it at all, so
    // copy is the way to derive a changed message.
    override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    fun copy(
        event_id: String = this.event_id,
        occasion: String = this.occasion,
        limit_cents: Int = this.limit_cents,
        reason: String = this.reason,
        recipient_user_id: String = this.recipient_user_id,
        recipient_name: String = this.recipient_name,
        unknownFields: ByteString = this.unknownFields
    ): OpenClubTab = OpenClubTab(event_id, occasion, limit_cents, reason, recipient_user_id, recipient_name, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is OpenClubTab) return false
        // Unknown bytes take part in equality, so two messages with identical known fields but
        // different unrecognised tags compare unequal.
        if (unknownFields != other.unknownFields) return false
        if (event_id != other.event_id) return false
        if (occasion != other.occasion) return false
        if (limit_cents != other.limit_cents) return false
        if (reason != other.reason) return false
        if (recipient_user_id != other.recipient_user_id) return false
        if (recipient_name != other.recipient_name) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is cached in the inherited hashCode property, where 0 means not yet computed. A
        // message whose hash really comes out as 0 is recomputed on every call, which gives the
        // right answer but is never cached.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + event_id.hashCode()
            result = result * 37 + occasion.hashCode()
            // Int.hashCode is the value itself, so a limit_cents of 500 multiplies the running
            // result by 37 and then adds 500.
            result = result * 37 + limit_cents.hashCode()
            result = result * 37 + reason.hashCode()
            result = result * 37 + recipient_user_id.hashCode()
            result = result * 37 + recipient_name.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """event_id=${sanitize(event_id)}"""
        result += """occasion=${sanitize(occasion)}"""
        // The strings pass through sanitize but the integer is printed as it stands, e.g.
        // limit_cents=500.
        result += """limit_cents=$limit_cents"""
        result += """reason=${sanitize(reason)}"""
        result += """recipient_user_id=${sanitize(recipient_user_id)}"""
        result += """recipient_name=${sanitize(recipient_name)}"""
        return result.joinToString(prefix = "OpenClubTab{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<OpenClubTab> = object : ProtoAdapter<OpenClubTab>(
            FieldEncoding.LENGTH_DELIMITED,
            OpenClubTab::class,
            "type.googleapis.com/caltetor.v1.stwrd.OpenClubTab",
            Syntax.PROTO_3,
            null,
            "caltetor/v1/stwrd/bar.proto"
        ) {
            override fun encodedSize(value: OpenClubTab): Int {
                var result = value.unknownFields.size
                // Each non-default string adds its key, length and payload. For an event_id of
                // "abc" that is 1 key byte + 1 length byte + 3 bytes = 5. The total must equal
                // what encode writes, so any new condition here needs its twin in both encode
                // methods.
                if (value.event_id != "") result += ProtoAdapter.STRING.encodedSizeWithTag(1, value.event_id)
                if (value.occasion != "") result += ProtoAdapter.STRING.encodedSizeWithTag(2, value.occasion)
                // limit_cents is written as a varint: 500 takes 1 key byte + 2 value bytes = 3,
                // while any negative value takes 10 value bytes plus the key.
                if (value.limit_cents != 0) result += ProtoAdapter.INT32.encodedSizeWithTag(3, value.limit_cents)
                if (value.reason != "") result += ProtoAdapter.STRING.encodedSizeWithTag(4, value.reason)
                if (value.recipient_user_id != "") result += ProtoAdapter.STRING.encodedSizeWithTag(5, value.recipient_user_id)
                if (value.recipient_name != "") result += ProtoAdapter.STRING.encodedSizeWithTag(6, value.recipient_name)
                return result
            }

            override fun encode(writer: ProtoWriter, value: OpenClubTab) {
                if (value.event_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.event_id)
                if (value.occasion != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.occasion)
                if (value.limit_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.limit_cents)
                if (value.reason != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.reason)
                if (value.recipient_user_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.recipient_user_id)
                if (value.recipient_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.recipient_name)
                // Unknown bytes go last, after the known fields in tag order 1 to 6.
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: OpenClubTab) {
                // ReverseProtoWriter fills its buffer from the end toward the front. Writing the
                // unknown bytes first and then the tags from 6 down to 1 therefore yields the same
                // byte order as the forward encode.
                writer.writeBytes(value.unknownFields)
                if (value.recipient_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.recipient_name)
                if (value.recipient_user_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.recipient_user_id)
                if (value.reason != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.reason)
                if (value.limit_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.limit_cents)
                if (value.occasion != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.occasion)
                if (value.event_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.event_id)
            }

            override fun decode(reader: ProtoReader): OpenClubTab {
                var event_id = ""
                var occasion = ""
                var limit_cents = 0
                var reason = ""
                var recipient_user_id = ""
                var recipient_name = ""
                // forEachTag runs the block once per field read and returns the bytes saved by
                // readUnknownField. If a tag appears twice, the later value overwrites the earlier
                // one, and tags that never appear leave the defaults set above.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> event_id = ProtoAdapter.STRING.decode(reader)
                        2 -> occasion = ProtoAdapter.STRING.decode(reader)
                        3 -> limit_cents = ProtoAdapter.INT32.decode(reader)
                        4 -> reason = ProtoAdapter.STRING.decode(reader)
                        5 -> recipient_user_id = ProtoAdapter.STRING.decode(reader)
                        6 -> recipient_name = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return OpenClubTab(
                    event_id = event_id,
                    occasion = occasion,
                    limit_cents = limit_cents,
                    reason = reason,
                    recipient_user_id = recipient_user_id,
                    recipient_name = recipient_name,
                    unknownFields = unknownFields
                )
            }

            // Keeps all six known fields as they are and drops only the unrecognised bytes.
            override fun redact(value: OpenClubTab): OpenClubTab = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
