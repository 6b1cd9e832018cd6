/*
 * Holds an immutable proto3 message with a device token string, an optional nested DeviceInfo, a
 * major and minor server schema number and raw device key bytes, plus the Wire ProtoAdapter that
 * moves it to and from the binary format. equals, hashCode and toString cover every field and the
 * retained unknown fields, and copy builds altered instances. The companion ADAPTER does all
 * serialization: encodedSize and both encode methods skip any field equal to its proto3 default,
 * decode starts from those defaults, and tags it does not recognise are kept in unknownFields and
 * written back out on encode.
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
import kotlin.jvm.JvmField
import okio.ByteString

/**
 * Every default is the proto3 zero value, which is also the value the adapter leaves off the wire,
 * so a decoded message that lacks a field compares equal to one built with the default.
 */
class ProvisionResponse(
    @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, jsonName = "deviceToken", schemaIndex = 0)
    val device_token: String = "",
    @field:WireField(tag = 2, adapter = "app.caltetor.proto.v1.stwrd.DeviceInfo#ADAPTER", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 1)
    val device: DeviceInfo? = null,
    @field:WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#UINT32", label = WireField.Label.OMIT_IDENTITY, jsonName = "serverSchemaMajor", schemaIndex = 2)
    val server_schema_major: Int = 0,
    @field:WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#UINT32", label = WireField.Label.OMIT_IDENTITY, jsonName = "serverSchemaMinor", schemaIndex = 3)
    val server_schema_minor: Int = 0,
    @field:WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#BYTES", label = WireField.Label.OMIT_IDENTITY, jsonName = "deviceKey", schemaIndex = 4)
    val device_key: ByteString = ByteString.EMPTY,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<ProvisionResponse, Nothing>(ADAPTER, unknownFields) {
    /**
     * Hidden from Kotlin callers and always throws; changed instances come from copy instead.
     */
    @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ProvisionResponse) return false
        // Unknown fields count toward equality, so two messages with the same known fields but
        // different unrecognised tags from decode are not equal.
        if (unknownFields != other.unknownFields) return false
        if (device_token != other.device_token) return false
        if (device != other.device) return false
        if (server_schema_major != other.server_schema_major) return false
        if (server_schema_minor != other.server_schema_minor) return false
        if (device_key != other.device_key) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is cached in super.hashCode, with zero meaning not computed yet; a message
        // whose hash really is zero is recomputed on each call, giving the same value.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + device_token.hashCode()
            // A missing device contributes 0 to the hash.
            result = result * 37 + (device?.hashCode() ?: 0)
            result = result * 37 + server_schema_major.hashCode()
            result = result * 37 + server_schema_minor.hashCode()
            result = result * 37 + device_key.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // The token goes through Wire's sanitize before it is embedded in the comma-separated
        // output.
        result += """device_token=${sanitize(device_token)}"""
        // device is the only field left out when absent; the others always print, even at their
        // defaults.
        if (device != null) result += """device=$device"""
        result += """server_schema_major=$server_schema_major"""
        result += """server_schema_minor=$server_schema_minor"""
        result += """device_key=$device_key"""
        return result.joinToString(prefix = "ProvisionResponse{", separator = ", ", postfix = "}")
    }

    /**
     * Any argument left out keeps this instance's value, including the unknown fields.
     */
    fun copy(
        device_token: String = this.device_token,
        device: DeviceInfo? = this.device,
        server_schema_major: Int = this.server_schema_major,
        server_schema_minor: Int = this.server_schema_minor,
        device_key: ByteString = this.device_key,
        unknownFields: ByteString = this.unknownFields
    ): ProvisionResponse = ProvisionResponse(device_token, device, server_schema_major, server_schema_minor, device_key,
        unknownFields)

    companion object {
        // @JvmField exposes the adapter as a static field for Java callers.
        @JvmField
        val ADAPTER: ProtoAdapter<ProvisionResponse> = object : ProtoAdapter<ProvisionResponse>(
            FieldEncoding.LENGTH_DELIMITED, 
            ProvisionResponse::class, 
            "type.googleapis.com/caltetor.v1.stwrd.ProvisionResponse", 
            Syntax.PROTO_3, 
            null, 
            "caltetor/v1/stwrd/device.proto"
        ) {
            // Must agree byte for byte with encode, because an enclosing message uses this size as
            // the length prefix. For example, device_token "ab" adds 4 bytes: one tag byte, one
            // length byte and two bytes of text.
            override fun encodedSize(value: ProvisionResponse): Int {
                var size = value.unknownFields.size
                if (value.device_token != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.device_token)
                if (value.device != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(2, value.device)
                // UINT32 writes the Int as an unsigned varint, so values above Int.MAX_VALUE are
                // held as negative Ints; 300 costs two varint bytes plus one tag byte.
                if (value.server_schema_major != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.server_schema_major)
                if (value.server_schema_minor != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(4, value.server_schema_minor)
                if (value.device_key != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(5, value.device_key)
                return size
            }

            // Fields are written in ascending tag order, followed by the retained unknown bytes.
            override fun encode(writer: ProtoWriter, value: ProvisionResponse) {
                if (value.device_token != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.device_token)
                if (value.device != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 2, value.device)
                if (value.server_schema_major != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.server_schema_major)
                if (value.server_schema_minor != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.server_schema_minor)
                if (value.device_key != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 5, value.device_key)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its output from the end backward, so the steps run in
            // reverse, unknown fields first and tag 1 last, to give the same byte order as the
            // forward encode.
            override fun encode(writer: ReverseProtoWriter, value: ProvisionResponse) {
                writer.writeBytes(value.unknownFields)
                if (value.device_key != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 5, value.device_key)
                if (value.server_schema_minor != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.server_schema_minor)
                if (value.server_schema_major != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.server_schema_major)
                if (value.device != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 2, value.device)
                if (value.device_token != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.device_token)
            }

            // Locals start at the proto3 defaults, so an absent tag leaves its default; when a
            // scalar tag repeats, the last value read wins.
            override fun decode(reader: ProtoReader): ProvisionResponse {
                var device_token: String = ""
                var device: DeviceInfo? = null
                var server_schema_major: Int = 0
                var server_schema_minor: Int = 0
                var device_key: ByteString = ByteString.EMPTY
                // forEachTag returns the bytes of every tag passed to readUnknownField, which
                // become the new message's unknown fields.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> device_token = ProtoAdapter.STRING.decode(reader)
                        // A repeated tag 2 is merged into the device already read rather than
                        // replacing it.
                        2 -> device = decodeMessageOrMerge(DeviceInfo.ADAPTER, reader, device)
                        3 -> server_schema_major = ProtoAdapter.UINT32.decode(reader)
                        4 -> server_schema_minor = ProtoAdapter.UINT32.decode(reader)
                        5 -> device_key = ProtoAdapter.BYTES.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return ProvisionResponse(
                    device_token = device_token,
                    device = device,
                    server_schema_major = server_schema_major,
                    server_schema_minor = server_schema_minor,
                    device_key = device_key,
                    unknownFields = unknownFields
                )
            }

            // Redacts the nested device through its own adapter and drops unknown fields; the
            // token, schema numbers and key bytes are kept unchanged.
            override fun redact(value: ProvisionResponse): ProvisionResponse = value.copy(
                device = value.device?.let { DeviceInfo.ADAPTER.redact(it) },
                unknownFields = ByteString.EMPTY
            )
        }

        // Fixes the Java serialization version id of the message class.
        private const val serialVersionUID: Long = 0L
    }
}
