/*
 * Holds one string identifier as a proto3 message and turns it into protobuf bytes and back
 * through the companion ADAPTER. The size count, both encoders and decode all treat the empty
 * string as absent: it is never written, and a missing tag decodes to it. Tags that decode does
 * not know are kept in unknownFields and written back on encode, so a round trip keeps them.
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
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

class SelectEvent(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 0,
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "eventId",
    )
    val event_id: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<SelectEvent, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    /**
     * The hidden deprecation level stops Kotlin callers from reaching this method, and it throws
     * if it is reached anyway; changed instances come from copy instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SelectEvent) return false
        // Preserved unknown bytes count toward equality, so two messages with the same event_id
        // are not equal if their unknown bytes differ.
        if (unknownFields != other.unknownFields) return false
        if (event_id != other.event_id) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is cached in the inherited hashCode field; a result of 0 looks uncomputed, so
        // it is recalculated on every call.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + event_id.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """event_id=${sanitize(event_id)}"""
        return result.joinToString(prefix = "SelectEvent{", separator = ", ", postfix = "}")
    }

    fun copy(event_id: String = this.event_id, unknownFields: ByteString = this.unknownFields) =
        SelectEvent(event_id, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<SelectEvent> = object : ProtoAdapter<SelectEvent>(
            FieldEncoding.LENGTH_DELIMITED,
            SelectEvent::class,
            "type.googleapis.com/caltetor.v1.stwrd.SelectEvent",
            Syntax.PROTO_3,
            null,
            "caltetor/v1/stwrd/bar.proto"
        ) {
            override fun encodedSize(value: SelectEvent): Int {
                var size = value.unknownFields.size
                // An event_id of "ab" adds 4 bytes: one key byte for tag 1, one length byte and
                // two UTF-8 bytes.
                if (value.event_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.event_id)
                return size
            }

            override fun encode(writer: ProtoWriter, value: SelectEvent) {
                if (value.event_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.event_id)
                writer.writeBytes(value.unknownFields)
            }

            // This writer fills its buffer from the end, so the unknown bytes go first here and
            // land after the field, which gives the same byte order as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: SelectEvent) {
                writer.writeBytes(value.unknownFields)
                if (value.event_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.event_id)
            }

            override fun decode(reader: ProtoReader): SelectEvent {
                var event_id: String = ""
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // If tag 1 repeats, each read overwrites event_id, so the last value wins.
                        1 -> event_id = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return SelectEvent(
                    event_id = event_id,
                    unknownFields = unknownFields
                )
            }

            // No field is marked redacted, so only the unknown bytes are dropped and event_id
            // survives.
            override fun redact(value: SelectEvent): SelectEvent = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
