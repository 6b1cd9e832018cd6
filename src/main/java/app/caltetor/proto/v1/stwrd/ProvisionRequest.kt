/*
 * Holds a proto3 request with a setup token, device name, device kind and app version, plus the
 * ProtoAdapter that turns it to and from protobuf bytes. Instances are immutable, and changes go
 * through copy, which keeps the unknown-field bytes unless they are replaced. The adapter writes a
 * field only when it differs from its default, so an all-default message encodes to just its
 * unknown bytes. Decode starts from those same defaults, so absent fields read back equal.
 * Unrecognized tags and enum numbers are kept in unknownFields and written out again on encode.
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
import kotlin.DeprecationLevel
import okio.ByteString

/**
 * Each OMIT_IDENTITY field treats its default, the empty string or DEVICE_KIND_UNSPECIFIED, as
 * unset, so a default value is never put on the wire.
 */
class ProvisionRequest(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "setupToken",
        schemaIndex = 0,
    )
    val setup_token: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "deviceName",
        schemaIndex = 1,
    )
    val device_name: String = "",
    @field:WireField(
        tag = 3,
        adapter = "app.caltetor.proto.v1.stwrd.DeviceKind#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2,
    )
    val kind: DeviceKind = DeviceKind.DEVICE_KIND_UNSPECIFIED,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "appVersion",
        schemaIndex = 3,
    )
    val app_version: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<ProvisionRequest, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    /**
     * Calling this always throws AssertionError; build new values with the constructor or copy
     * instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Equality also needs the raw unknown-field bytes to match, so a decoded message that carried
     * extra unknown data differs from one built with the same four fields.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ProvisionRequest) return false
        if (unknownFields != other.unknownFields) return false
        if (setup_token != other.setup_token) return false
        if (device_name != other.device_name) return false
        if (kind != other.kind) return false
        if (app_version != other.app_version) return false
        return true
    }

    // Cached in Message.hashCode; 0 means not yet computed
    override fun hashCode(): Int {
        // Fields fold in with multiplier 37, so their order matters; a result that happens to be 0
        // is recomputed on every call, since 0 doubles as the not-cached marker.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + setup_token.hashCode()
            result = result * 37 + device_name.hashCode()
            result = result * 37 + kind.hashCode()
            result = result * 37 + app_version.hashCode()
            super.hashCode = result
        }
        return result
    }

    /**
     * String fields pass through sanitize while kind prints as its enum name; unknownFields are
     * left out of the text.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += "setup_token=${sanitize(setup_token)}"
        result += "device_name=${sanitize(device_name)}"
        result += "kind=$kind"
        result += "app_version=${sanitize(app_version)}"
        return result.joinToString(prefix = "ProvisionRequest{", separator = ", ", postfix = "}")
    }

    /**
     * Any argument left out keeps the current value, including the unknown-field bytes.
     */
    fun copy(
        setup_token: String = this.setup_token,
        device_name: String = this.device_name,
        kind: DeviceKind = this.kind,
        app_version: String = this.app_version,
        unknownFields: ByteString = this.unknownFields,
    ): ProvisionRequest = ProvisionRequest(setup_token, device_name, kind, app_version, unknownFields)

    companion object {
        private const val serialVersionUID = 0L

        // Message's constructor receives this adapter, and @JvmField exposes it as a plain static
        // field for Java callers.
        @JvmField
        val ADAPTER: ProtoAdapter<ProvisionRequest> = object : ProtoAdapter<ProvisionRequest>(
            FieldEncoding.LENGTH_DELIMITED,
            ProvisionRequest::class,
            "type.googleapis.com/caltetor.v1.stwrd.ProvisionRequest",
            Syntax.PROTO_3,
            null,
            "caltetor/v1/stwrd/device.proto"
        ) {
            // This must count exactly the bytes encode writes, under the same default checks. For
            // example, setup_token "ab" alone gives one key byte, one length byte and two data
            // bytes, so 4 bytes plus the unknown-field size.
            override fun encodedSize(value: ProvisionRequest): Int {
                var size = value.unknownFields.size
                if (value.setup_token != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.setup_token)
                if (value.device_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.device_name)
                if (value.kind != DeviceKind.DEVICE_KIND_UNSPECIFIED) size += DeviceKind.ADAPTER.encodedSizeWithTag(3, value.kind)
                if (value.app_version != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.app_version)
                return size
            }

            override fun encode(writer: ProtoWriter, value: ProvisionRequest) {
                if (value.setup_token != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.setup_token)
                if (value.device_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.device_name)
                if (value.kind != DeviceKind.DEVICE_KIND_UNSPECIFIED) DeviceKind.ADAPTER.encodeWithTag(writer, 3, value.kind)
                if (value.app_version != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.app_version)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills from the end, so steps run mirrored: unknown bytes first,
            // then tags 4 down to 1, which gives the same byte layout as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: ProvisionRequest) {
                writer.writeBytes(value.unknownFields)
                if (value.app_version != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.app_version)
                if (value.kind != DeviceKind.DEVICE_KIND_UNSPECIFIED) DeviceKind.ADAPTER.encodeWithTag(writer, 3, value.kind)
                if (value.device_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.device_name)
                if (value.setup_token != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.setup_token)
            }

            // Locals start at the field defaults, and a tag that repeats overwrites the earlier
            // value, so the last occurrence wins.
            override fun decode(reader: ProtoReader): ProvisionRequest {
                var setup_token = ""
                var device_name = ""
                var kind = DeviceKind.DEVICE_KIND_UNSPECIFIED
                var app_version = ""
                val token = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    // nextTag returns -1 once the message's bytes are used up.
                    if (tag == -1) break
                    when (tag) {
                        1 -> setup_token = ProtoAdapter.STRING.decode(reader)
                        2 -> device_name = ProtoAdapter.STRING.decode(reader)
                        // A number DeviceKind does not know leaves kind at its prior value and
                        // stores the raw number as a varint unknown field under tag 3, so
                        // re-encoding keeps it.
                        3 -> try { kind = DeviceKind.ADAPTER.decode(reader) } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        4 -> app_version = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return ProvisionRequest(
                    setup_token = setup_token,
                    device_name = device_name,
                    kind = kind,
                    app_version = app_version,
                    unknownFields = reader.endMessageAndGetUnknownFields(token)
                )
            }

            // Redaction drops only the unknown bytes; all four declared fields, setup_token
            // included, stay as they are.
            override fun redact(value: ProvisionRequest) = value.copy(unknownFields = ByteString.EMPTY)
        }
    }
}
