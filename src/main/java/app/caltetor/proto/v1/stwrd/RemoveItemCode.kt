/*
 * Holds a proto3 message with two string fields, an inventory item id and a code, and converts it
 * to and from protobuf bytes through the ADAPTER in its companion. ADAPTER.decode builds instances
 * through the constructor, while encode, encodedSize and redact read their fields back. Empty
 * strings are the proto3 defaults and are never written, so an empty field and an absent field
 * decode to the same value. Unrecognized fields are kept from decode through encode and count in
 * equals and hashCode.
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
import kotlin.DeprecationLevel
import okio.ByteString

class RemoveItemCode(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "inventoryItemId",
        schemaIndex = 0,
    )
    val inventory_item_id: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1,
    )
    val code: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<RemoveItemCode, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    /**
     * Always throws an AssertionError, so instances come only from the constructor or copy; the
     * HIDDEN level keeps Kotlin callers from seeing this member at all.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is RemoveItemCode) return false
        // Preserved unknown bytes count toward equality, so two messages with the same strings but
        // different unknown data are unequal.
        if (unknownFields != other.unknownFields) return false
        if (inventory_item_id != other.inventory_item_id) return false
        if (code != other.code) return false
        return true
    }

    override fun hashCode(): Int {
        // super.hashCode caches the result, with zero meaning not yet computed, so a hash that
        // works out to zero is recomputed on every call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each field's hash is added after multiplying the running value by 37, so swapping
            // the two strings usually changes the result.
            result = result * 37 + inventory_item_id.hashCode()
            result = result * 37 + code.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += "inventory_item_id=" + sanitize(inventory_item_id)
        result += "code=" + sanitize(code)
        return result.joinToString(prefix = "RemoveItemCode{", separator = ", ", postfix = "}")
    }

    /**
     * Any argument left out keeps this instance's value, including unknownFields; redact uses this
     * to clear only those bytes.
     */
    fun copy(
        inventory_item_id: String = this.inventory_item_id,
        code: String = this.code,
        unknownFields: ByteString = this.unknownFields,
    ): RemoveItemCode = RemoveItemCode(inventory_item_id, code, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<RemoveItemCode> = object : ProtoAdapter<RemoveItemCode>(
            FieldEncoding.LENGTH_DELIMITED,
            RemoveItemCode::class,
            "type.googleapis.com/caltetor.v1.stwrd.RemoveItemCode",
            Syntax.PROTO_3,
            null,
            "caltetor/v1/stwrd/inventory.proto",
        ) {
            override fun encodedSize(value: RemoveItemCode): Int {
                var size = value.unknownFields.size
                // Must match exactly what encode writes: one key byte, a length varint and the
                // UTF-8 bytes, so code "A7" adds 1 + 1 + 2 = 4 bytes, and an empty string adds
                // nothing.
                if (value.inventory_item_id != "") size += STRING.encodedSizeWithTag(1, value.inventory_item_id)
                if (value.code != "") size += STRING.encodedSizeWithTag(2, value.code)
                return size
            }

            override fun encode(writer: ProtoWriter, value: RemoveItemCode) {
                if (value.inventory_item_id != "") STRING.encodeWithTag(writer, 1, value.inventory_item_id)
                if (value.code != "") STRING.encodeWithTag(writer, 2, value.code)
                // Unknown bytes are written after the known fields, exactly as they were read.
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: RemoveItemCode) {
                // ReverseProtoWriter fills its buffer from the end, so these steps run in the
                // opposite order from the forward encode to produce the same layout: field 1,
                // field 2, then unknown bytes.
                writer.writeBytes(value.unknownFields)
                if (value.code != "") STRING.encodeWithTag(writer, 2, value.code)
                if (value.inventory_item_id != "") STRING.encodeWithTag(writer, 1, value.inventory_item_id)
            }

            override fun decode(reader: ProtoReader): RemoveItemCode {
                var inventory_item_id = ""
                var code = ""
                // forEachTag visits every field in the input and returns the bytes gathered by
                // readUnknownField. A tag that appears twice keeps its last value, and a missing
                // tag leaves the empty default.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> inventory_item_id = STRING.decode(reader)
                        2 -> code = STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return RemoveItemCode(inventory_item_id, code, unknownFields)
            }

            // Only unknown fields are dropped; both strings are kept as they are.
            override fun redact(value: RemoveItemCode): RemoveItemCode = value.copy(unknownFields = okio.ByteString.EMPTY)
        }

        private const val serialVersionUID: Long = 0L
    }
}
