/*
 * Models a proto3 message holding a tab id string and an on flag, with the companion ADAPTER
 * turning it to and from protobuf bytes. Values are immutable; `copy` derives changed instances.
 * The adapter leaves empty strings and false off the wire and restores them as defaults when
 * decoding. Tags it does not recognise are kept as raw bytes in unknownFields, written back on
 * encode, and counted by equals and hashCode, so a decode and re-encode round trip keeps data
 * added by newer schemas.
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
import kotlin.jvm.JvmField
import okio.ByteString

/**
 * The defaults "" and false are the proto3 identity values, which OMIT_IDENTITY keeps out of the
 * encoded bytes.
 */
class ToggleYouth(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "tabId",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    val tab_id: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1,
    )
    val on: Boolean = false,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<ToggleYouth, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    /**
     * Hidden from Kotlin callers; a call from Java throws AssertionError, so `copy` is the way to
     * get a modified instance.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Compares the raw unknown bytes as well as both fields, so two messages with the same tab_id
     * and on but different unrecognised data are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ToggleYouth) return false
        if (unknownFields != other.unknownFields) return false
        if (tab_id != other.tab_id) return false
        if (on != other.on) return false
        return true
    }

    /**
     * Caches the result in the inherited hashCode field, where 0 means not yet computed; a message
     * whose hash really is 0 is recomputed on each call.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + tab_id.hashCode()
            result = result * 37 + on.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // sanitize escapes the string so commas or braces inside tab_id do not blur the field
        // boundaries.
        result += """tab_id=${sanitize(tab_id)}"""
        result += """on=$on"""
        return result.joinToString(prefix = "ToggleYouth{", separator = ", ", postfix = "}")
    }

    /**
     * Builds a new instance and keeps unknownFields unless replaced, so unrecognised data survives
     * edits.
     */
    fun copy(
        tab_id: String = this.tab_id,
        on: Boolean = this.on,
        unknownFields: ByteString = this.unknownFields,
    ): ToggleYouth = ToggleYouth(tab_id, on, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ToggleYouth> = object : ProtoAdapter<ToggleYouth>(
            FieldEncoding.LENGTH_DELIMITED, 
            ToggleYouth::class, 
            "type.googleapis.com/caltetor.v1.stwrd.ToggleYouth", 
            Syntax.PROTO_3, 
            null, 
            "caltetor/v1/stwrd/bar.proto"
        ) {
            // Sums tag, length and payload bytes; for tab_id "ab" and on true that is 1+1+2 for
            // field 1 plus 1+1 for field 2, giving 6 plus the unknown bytes.
            override fun encodedSize(value: ToggleYouth): Int {
                var size = value.unknownFields.size
                if (value.tab_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.tab_id)
                if (value.on != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.on)
                return size
            }

            override fun encode(writer: ProtoWriter, value: ToggleYouth) {
                if (value.tab_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.tab_id)
                if (value.on != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.on)
                writer.writeBytes(value.unknownFields)
            }

            // This writer fills its buffer from the end, so the calls run in reverse to produce
            // the same byte order as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: ToggleYouth) {
                writer.writeBytes(value.unknownFields)
                if (value.on != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.on)
                if (value.tab_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.tab_id)
            }

            // Fields missing from the input keep their defaults; if a tag appears twice, the later
            // value wins. forEachTag returns the bytes of every unmatched tag.
            override fun decode(reader: ProtoReader): ToggleYouth {
                var tab_id: String = ""
                var on: Boolean = false
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> tab_id = ProtoAdapter.STRING.decode(reader)
                        2 -> on = ProtoAdapter.BOOL.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return ToggleYouth(
                    tab_id = tab_id,
                    on = on,
                    unknownFields = unknownFields
                )
            }

            // No field is marked for redaction, so only the unknown bytes are dropped and tab_id
            // and on are kept.
            override fun redact(value: ToggleYouth): ToggleYouth = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
