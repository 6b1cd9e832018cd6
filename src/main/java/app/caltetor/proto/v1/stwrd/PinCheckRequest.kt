/*
 * Wraps one proto3 string field, keyed_hash, with any unrecognized wire bytes, and converts it to
 * and from protobuf through the companion ADAPTER. An empty keyed_hash counts as unset, so it is
 * never written and decodes back as empty. Values are immutable: copy builds variants, and
 * hashCode caches its result on the Message base.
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

class PinCheckRequest(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "keyedHash",
        schemaIndex = 0,
    )
    val keyed_hash: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<PinCheckRequest, Nothing>(ADAPTER, unknownFields) {

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    /**
     * Hidden from Kotlin; any call always throws AssertionError, so use the constructor or copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Equal only when both the unknown-field bytes and keyed_hash match.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PinCheckRequest) return false
        if (unknownFields != other.unknownFields) return false
        if (keyed_hash != other.keyed_hash) return false
        return true
    }

    /**
     * Cached on the base class with 0 meaning not yet computed, so a result of 0 is recomputed
     * each call; the value is the unknownFields hash * 37 + the keyed_hash hash.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + keyed_hash.hashCode()
            super.hashCode = result
        }
        return result
    }

    /**
     * Always includes keyed_hash, even when empty, after passing it through sanitize.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += "keyed_hash=${sanitize(keyed_hash)}"
        return result.joinToString(prefix = "PinCheckRequest{", separator = ", ", postfix = "}")
    }

    fun copy(
        keyed_hash: String = this.keyed_hash,
        unknownFields: ByteString = this.unknownFields,
    ): PinCheckRequest = PinCheckRequest(keyed_hash, unknownFields)

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<PinCheckRequest> = object : ProtoAdapter<PinCheckRequest>(
            FieldEncoding.LENGTH_DELIMITED,
            PinCheckRequest::class,
            "type.googleapis.com/caltetor.v1.stwrd.PinCheckRequest",
            Syntax.PROTO_3,
            null,
            "caltetor/v1/stwrd/device.proto",
        ) {
            // A non-empty value adds a 1-byte tag, a length prefix and the UTF-8 bytes, e.g. 64
            // ASCII characters add 1 + 1 + 64 = 66. An empty value adds nothing, leaving only the
            // unknown bytes.
            override fun encodedSize(value: PinCheckRequest): Int {
                var size = value.unknownFields.size
                if (value.keyed_hash != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.keyed_hash)
                return size
            }

            override fun encode(writer: ProtoWriter, value: PinCheckRequest) {
                if (value.keyed_hash != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.keyed_hash)
                writer.writeBytes(value.unknownFields)
            }

            // Unknown fields are written first because the reverse writer prepends, so they end up
            // after keyed_hash, as in the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: PinCheckRequest) {
                writer.writeBytes(value.unknownFields)
                if (value.keyed_hash != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.keyed_hash)
            }

            // A missing field decodes as empty, a repeated tag 1 keeps the last value, and other
            // tags are preserved as unknown bytes.
            override fun decode(reader: ProtoReader): PinCheckRequest {
                val unknown = reader.beginMessage()
                var keyedHash = ""
                while (true) {
                    val tag = reader.nextTag()
                    if (tag == -1) break
                    when (tag) {
                        1 -> keyedHash = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PinCheckRequest(keyedHash, reader.endMessageAndGetUnknownFields(unknown))
            }

            // Removes only the unknown fields; keyed_hash is left as is.
            override fun redact(value: PinCheckRequest): PinCheckRequest = value.copy(unknownFields = ByteString.EMPTY)
        }
    }
}
