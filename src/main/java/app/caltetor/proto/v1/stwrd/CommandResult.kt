/*
 * Defines a protobuf message that reports the outcome of one command: a client reference, a
 * success flag, error details, details of a conflicting item, and a transfer payload string. A
 * `CommandResult` holds the values, and its companion `ADAPTER` converts it to and from proto3
 * wire bytes. `encodedSize` and both `encode` overloads skip fields that equal their defaults and
 * use the same tags. `decode` rebuilds an instance from those tags and keeps any unrecognised
 * fields as raw bytes. Those raw bytes take part in equality, hashing and re-encoding.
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
 * Every field defaults to the proto3 identity value, "" or false. Because the adapter omits
 * identity values on the wire, a decoded message cannot tell an empty string or false from a field
 * that was never sent. `unknownFields` carries bytes for tags this class does not declare, so they
 * pass through a decode and re-encode without loss.
 */
class CommandResult(
    @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, jsonName = "clientRef", schemaIndex = 0)
    val client_ref: String = "",
    @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#BOOL", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 1)
    val ok: Boolean = false,
    @field:WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, jsonName = "errorCode", schemaIndex = 2)
    val error_code: String = "",
    @field:WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, jsonName = "errorMessage", schemaIndex = 3)
    val error_message: String = "",
    @field:WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, jsonName = "conflictItemId", schemaIndex = 4)
    val conflict_item_id: String = "",
    @field:WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, jsonName = "conflictItemName", schemaIndex = 5)
    val conflict_item_name: String = "",
    @field:WireField(tag = 7, adapter = "com.squareup.wire.ProtoAdapter#BOOL", label = WireField.Label.OMIT_IDENTITY, jsonName = "conflictItemActive", schemaIndex = 6)
    val conflict_item_active: Boolean = false,
    @field:WireField(tag = 8, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, jsonName = "transferEpcPayload", schemaIndex = 7)
    val transfer_epc_payload: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<CommandResult, Nothing>(ADAPTER, unknownFields) {
    // Always throws, so Kotlin callers must create changed instances with `copy` instead of a
    // builder.
    @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    // Two results are equal only when all eight declared fields and the retained unknown-field
    // bytes match. Two messages that differ only in unrecognised tags are therefore not equal.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CommandResult) return false
        if (unknownFields != other.unknownFields) return false
        if (client_ref != other.client_ref) return false
        if (ok != other.ok) return false
        if (error_code != other.error_code) return false
        if (error_message != other.error_message) return false
        if (conflict_item_id != other.conflict_item_id) return false
        if (conflict_item_name != other.conflict_item_name) return false
        if (conflict_item_active != other.conflict_item_active) return false
        if (transfer_epc_payload != other.transfer_epc_payload) return false
        return true
    }

    // The hash is cached in the `hashCode` field inherited from `Message`, and 0 means not yet
    // computed. If the combined hash happens to be 0, it is recomputed on every call, which gives
    // the same answer each time. The order of combination, each step multiplying by 37, must
    // follow the field order for the result to stay stable.
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + client_ref.hashCode()
            result = result * 37 + ok.hashCode()
            result = result * 37 + error_code.hashCode()
            result = result * 37 + error_message.hashCode()
            result = result * 37 + conflict_item_id.hashCode()
            result = result * 37 + conflict_item_name.hashCode()
            result = result * 37 + conflict_item_active.hashCode()
            result = result * 37 + transfer_epc_payload.hashCode()
            hashCode = result
        }
        return result
    }

    // String fields are passed through Wire's `sanitize` before they are joined, while the two
    // Boolean fields are printed as they are. Unknown fields are left out of the output.
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """client_ref=${sanitize(client_ref)}"""
        result += """ok=$ok"""
        result += """error_code=${sanitize(error_code)}"""
        result += """error_message=${sanitize(error_message)}"""
        result += """conflict_item_id=${sanitize(conflict_item_id)}"""
        result += """conflict_item_name=${sanitize(conflict_item_name)}"""
        result += """conflict_item_active=$conflict_item_active"""
        result += """transfer_epc_payload=${sanitize(transfer_epc_payload)}"""
        return result.joinToString(prefix = "CommandResult{", separator = ", ", postfix = "}")
    }

    // Any argument that is omitted keeps the current value, including `unknownFields`. A call such
    // as `copy(ok = true)` therefore keeps any unrecognised tags as well.
    fun copy(
        client_ref: String = this.client_ref,
        ok: Boolean = this.ok,
        error_code: String = this.error_code,
        error_message: String = this.error_message,
        conflict_item_id: String = this.conflict_item_id,
        conflict_item_name: String = this.conflict_item_name,
        conflict_item_active: Boolean = this.conflict_item_active,
        transfer_epc_payload: String = this.transfer_epc_payload,
        unknownFields: ByteString = this.unknownFields
    ): CommandResult = CommandResult(
        client_ref, ok, error_code, error_message, conflict_item_id, conflict_item_name,
        conflict_item_active, transfer_epc_payload, unknownFields
    )

    // The adapter is shared by every instance and is passed to the `Message` superclass, so
    // encoding and decoding always go through this object.
    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<CommandResult> = object : ProtoAdapter<CommandResult>(
            FieldEncoding.LENGTH_DELIMITED, 
            CommandResult::class, 
            "type.googleapis.com/caltetor.v1.stwrd.CommandResult", 
            Syntax.PROTO_3, 
            null, 
            "caltetor/v1/stwrd/bar.proto"
        ) {
            // Must agree byte for byte with both `encode` overloads, because writers size buffers
            // and length prefixes from it. For example, client_ref "ab" adds 4 bytes: a 1-byte key
            // for tag 1, a 1-byte length, and 2 data bytes. ok=true adds 2 bytes: the key and the
            // varint 1.
            override fun encodedSize(value: CommandResult): Int {
                var size = value.unknownFields.size
                if (value.client_ref != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.client_ref)
                if (value.ok != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.ok)
                if (value.error_code != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.error_code)
                if (value.error_message != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.error_message)
                if (value.conflict_item_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.conflict_item_id)
                if (value.conflict_item_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.conflict_item_name)
                if (value.conflict_item_active != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(7, value.conflict_item_active)
                if (value.transfer_epc_payload != "") size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.transfer_epc_payload)
                return size
            }

            // Writes the fields in ascending tag order, omitting identity values, and appends
            // unknown fields at the end. An all-default message with no unknown fields encodes to
            // zero bytes.
            override fun encode(writer: ProtoWriter, value: CommandResult) {
                if (value.client_ref != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.client_ref)
                if (value.ok != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.ok)
                if (value.error_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.error_code)
                if (value.error_message != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.error_message)
                if (value.conflict_item_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.conflict_item_id)
                if (value.conflict_item_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.conflict_item_name)
                if (value.conflict_item_active != false) ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.conflict_item_active)
                if (value.transfer_epc_payload != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.transfer_epc_payload)
                writer.writeBytes(value.unknownFields)
            }

            // A reverse writer fills its buffer from the end, so steps run in the opposite order
            // to the forward overload. Writing unknown fields first and tag 1 last produces the
            // same byte order as the forward overload.
            override fun encode(writer: ReverseProtoWriter, value: CommandResult) {
                writer.writeBytes(value.unknownFields)
                if (value.transfer_epc_payload != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.transfer_epc_payload)
                if (value.conflict_item_active != false) ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.conflict_item_active)
                if (value.conflict_item_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.conflict_item_name)
                if (value.conflict_item_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.conflict_item_id)
                if (value.error_message != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.error_message)
                if (value.error_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.error_code)
                if (value.ok != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.ok)
                if (value.client_ref != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.client_ref)
            }

            // Each local starts at the proto3 default, so a tag that is absent yields "" or false.
            // If a tag appears more than once, the later value overwrites the earlier one. Tags
            // not listed here are collected by `forEachTag` into the returned unknown-field bytes.
            override fun decode(reader: ProtoReader): CommandResult {
                var client_ref: String = ""
                var ok: Boolean = false
                var error_code: String = ""
                var error_message: String = ""
                var conflict_item_id: String = ""
                var conflict_item_name: String = ""
                var conflict_item_active: Boolean = false
                var transfer_epc_payload: String = ""
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> client_ref = ProtoAdapter.STRING.decode(reader)
                        2 -> ok = ProtoAdapter.BOOL.decode(reader)
                        3 -> error_code = ProtoAdapter.STRING.decode(reader)
                        4 -> error_message = ProtoAdapter.STRING.decode(reader)
                        5 -> conflict_item_id = ProtoAdapter.STRING.decode(reader)
                        6 -> conflict_item_name = ProtoAdapter.STRING.decode(reader)
                        7 -> conflict_item_active = ProtoAdapter.BOOL.decode(reader)
                        8 -> transfer_epc_payload = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // Every decoded value is passed by name, so changing the order of the constructor
                // parameters cannot mix up fields of the same type.
                return CommandResult(
                    client_ref = client_ref,
                    ok = ok,
                    error_code = error_code,
                    error_message = error_message,
                    conflict_item_id = conflict_item_id,
                    conflict_item_name = conflict_item_name,
                    conflict_item_active = conflict_item_active,
                    transfer_epc_payload = transfer_epc_payload,
                    unknownFields = unknownFields
                )
            }

            // Clears only the unknown-field bytes. All eight declared fields, including the error
            // message and payload strings, are kept unchanged in the redacted copy.
            override fun redact(value: CommandResult): CommandResult = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        // Fixed serialization version identifier for this message class.
        private const val serialVersionUID: Long = 0L
    }
}
