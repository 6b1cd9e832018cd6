/*
 * Represents a proto3 message with a user id, a name, a registration flag and an avatar id as an
 * immutable value, whose companion ADAPTER handles wire conversion. The adapter sizes a value with
 * encodedSize before encoding it forward or in reverse. Both paths leave out empty strings and a
 * false flag. Decoding starts from those defaults, replaces each one as its tag arrives and
 * gathers unrecognised tags into unknownFields. Equality, hashing, copy and encoding keep those
 * bytes, and redact strips them.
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
import com.squareup.wire.internal.sanitize
import kotlin.DeprecationLevel
import okio.ByteString

class BarMember(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "userId",
        schemaIndex = 0,
    )
    val user_id: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1,
    )
    val name: String = "",
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2,
    )
    val registered: Boolean = false,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "avatarId",
        schemaIndex = 3,
    )
    val avatar_id: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<BarMember, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws an AssertionError and is hidden from Kotlin; build changed instances with copy
     * instead.
     */
    @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Compares the unknown bytes before the known fields, so messages that differ only in
     * unrecognised tags are still unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is BarMember) return false
        if (unknownFields != other.unknownFields) return false
        if (user_id != other.user_id) return false
        if (name != other.name) return false
        if (registered != other.registered) return false
        if (avatar_id != other.avatar_id) return false
        return true
    }

    /**
     * Caches the result in the inherited hashCode field and treats a stored 0 as uncomputed. The
     * fold multiplies by 37 over the unknown bytes, user_id, name, registered and avatar_id, and
     * it reruns on every call whenever the result is 0.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + user_id.hashCode()
            result = result * 37 + name.hashCode()
            result = result * 37 + registered.hashCode()
            result = result * 37 + avatar_id.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * The three strings go through sanitize, while registered prints as true or false.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """user_id=${sanitize(user_id)}"""
        result += """name=${sanitize(name)}"""
        result += """registered=$registered"""
        result += """avatar_id=${sanitize(avatar_id)}"""
        return result.joinToString(prefix = "BarMember{", separator = ", ", postfix = "}")
    }

    fun copy(
        user_id: String = this.user_id,
        name: String = this.name,
        registered: Boolean = this.registered,
        avatar_id: String = this.avatar_id,
        unknownFields: ByteString = this.unknownFields,
    ): BarMember = BarMember(user_id, name, registered, avatar_id, unknownFields)

    companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<BarMember> = object : ProtoAdapter<BarMember>(
            FieldEncoding.LENGTH_DELIMITED,
            BarMember::class,
            "type.googleapis.com/caltetor.v1.stwrd.BarMember",
            PROTO_3,
            null,
            "caltetor/v1/stwrd/bar.proto"
        ) {
            // Mirrors the conditions in encode so the size matches what is written. For example,
            // user_id "u1" with registered true gives 1 key + 1 length + 2 bytes = 4, plus 1 key +
            // 1 value byte = 2, totalling 6 with no unknown bytes.
            override fun encodedSize(`value`: BarMember): Int {
                var size = value.unknownFields.size
                if (value.user_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.user_id)
                if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.name)
                if (value.registered != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(3, value.registered)
                if (value.avatar_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.avatar_id)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: BarMember) {
                if (value.user_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.user_id)
                if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
                if (value.registered != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.registered)
                if (value.avatar_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.avatar_id)
                writer.writeBytes(value.unknownFields)
            }

            // Because this writer prepends, the unknown bytes go first and the tags run from 4
            // down to 1. That leaves tag 1 at the front, just as the forward encode does.
            override fun encode(writer: ReverseProtoWriter, `value`: BarMember) {
                writer.writeBytes(value.unknownFields)
                if (value.avatar_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.avatar_id)
                if (value.registered != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.registered)
                if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
                if (value.user_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.user_id)
            }

            // Any tag other than 1 to 4 is handed to readUnknownField and ends up in the returned
            // unknownFields. A repeated tag overwrites the earlier value, and a missing one leaves
            // its default.
            override fun decode(reader: ProtoReader): BarMember {
                var user_id: String = ""
                var name: String = ""
                var registered: Boolean = false
                var avatar_id: String = ""
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> user_id = ProtoAdapter.STRING.decode(reader)
                        2 -> name = ProtoAdapter.STRING.decode(reader)
                        3 -> registered = ProtoAdapter.BOOL.decode(reader)
                        4 -> avatar_id = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return BarMember(
                    user_id = user_id,
                    name = name,
                    registered = registered,
                    avatar_id = avatar_id,
                    unknownFields = unknownFields
                )
            }

            // Only the unknown bytes are removed; user_id, name, registered and avatar_id are kept
            // because none is flagged for redaction.
            override fun redact(`value`: BarMember): BarMember = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        // Fixed version id used when this message goes through Java serialization.
        private const val serialVersionUID: Long = 0L
    }
}
