/*
 * Holds one immutable message of four string fields, plus the raw bytes of tags it did not
 * recognise. The companion ADAPTER turns it into proto3 bytes and back. encodedSize and the two
 * encode overloads apply the same rule, writing a field only when it is not "". decode rebuilds
 * the message from "" defaults and keeps every unrecognised tag. equals and hashCode cover all
 * four strings together with unknownFields, and copy is the only way to derive a changed instance,
 * since newBuilder always throws.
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

/**
 * An empty string in any field means the field is absent. unknownFields carries tags other than 1
 * to 4 so they survive a decode and re-encode.
 */
class AddItemCode(
    @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, jsonName = "inventoryItemId", schemaIndex = 0)
    val inventory_item_id: String = "",
    @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 1)
    val code: String = "",
    @field:WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 2)
    val symbology: String = "",
    @field:WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 3)
    val label: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<AddItemCode, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    /**
     * Hidden from Kotlin and always throws AssertionError; build changed values with copy instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * unknownFields is checked first, so equal strings with different unrecognised bytes still
     * compare unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is AddItemCode) return false
        if (unknownFields != other.unknownFields) return false
        if (inventory_item_id != other.inventory_item_id) return false
        if (code != other.code) return false
        if (symbology != other.symbology) return false
        if (label != other.label) return false
        return true
    }

    override fun hashCode(): Int {
        // Reads the cached hash inherited from Message, where 0 stands for not computed. A hash
        // that genuinely equals 0 is rebuilt on each call. Otherwise the value is computed once
        // and stored.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + inventory_item_id.hashCode()
            result = result * 37 + code.hashCode()
            result = result * 37 + symbology.hashCode()
            result = result * 37 + label.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // String values go through sanitize before the parts are joined, and empty fields are
        // still listed.
        result += """inventory_item_id=${sanitize(inventory_item_id)}"""
        result += """code=${sanitize(code)}"""
        result += """symbology=${sanitize(symbology)}"""
        result += """label=${sanitize(label)}"""
        return result.joinToString(prefix = "AddItemCode{", separator = ", ", postfix = "}")
    }

    /**
     * Omitted arguments default to this instance's values, so copy(label = "x") keeps the other
     * three strings and the unknown bytes.
     */
    fun copy(
        inventory_item_id: String = this.inventory_item_id,
        code: String = this.code,
        symbology: String = this.symbology,
        label: String = this.label,
        unknownFields: ByteString = this.unknownFields,
    ): AddItemCode = AddItemCode(inventory_item_id, code, symbology, label, unknownFields)

    companion object {
        // The field-encoding argument tells enclosing messages to write this one with a length
        // prefix, and the type URL identifies it inside an Any.
        @JvmField
        val ADAPTER: ProtoAdapter<AddItemCode> = object : ProtoAdapter<AddItemCode>(
            FieldEncoding.LENGTH_DELIMITED, 
            AddItemCode::class, 
            "type.googleapis.com/caltetor.v1.stwrd.AddItemCode", 
            Syntax.PROTO_3, 
            null, 
            "caltetor/v1/stwrd/inventory.proto"
        ) {
            // Must match the encode output exactly, because a writer uses this total for the
            // length prefix. Sizes count UTF-8 bytes, not characters. A label "é" adds 4 bytes
            // (key, length, two UTF-8 bytes), while a 200-byte code adds 203, because its length
            // needs a two-byte varint.
            override fun encodedSize(value: AddItemCode): Int {
                var size = value.unknownFields.size
                if (value.inventory_item_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.inventory_item_id)
                if (value.code != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.code)
                if (value.symbology != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.symbology)
                if (value.label != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.label)
                return size
            }

            // Fields go out in tag order 1 to 4, skipping empty strings, and the unknown bytes
            // follow at the end.
            override fun encode(writer: ProtoWriter, value: AddItemCode) {
                if (value.inventory_item_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.inventory_item_id)
                if (value.code != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.code)
                if (value.symbology != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.symbology)
                if (value.label != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.label)
                writer.writeBytes(value.unknownFields)
            }

            // Runs in exactly the reverse order of the forward encode because the reverse writer
            // prepends. The result is the same byte sequence.
            override fun encode(writer: ReverseProtoWriter, value: AddItemCode) {
                writer.writeBytes(value.unknownFields)
                if (value.label != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.label)
                if (value.symbology != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.symbology)
                if (value.code != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.code)
                if (value.inventory_item_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.inventory_item_id)
            }

            // Each local starts at "", so a tag missing from the input leaves that field empty. A
            // repeated tag keeps its last value, and any other tag is read by readUnknownField and
            // collected into unknownFields.
            override fun decode(reader: ProtoReader): AddItemCode {
                var inventory_item_id: String = ""
                var code: String = ""
                var symbology: String = ""
                var label: String = ""
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> inventory_item_id = ProtoAdapter.STRING.decode(reader)
                        2 -> code = ProtoAdapter.STRING.decode(reader)
                        3 -> symbology = ProtoAdapter.STRING.decode(reader)
                        4 -> label = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return AddItemCode(
                    inventory_item_id = inventory_item_id,
                    code = code,
                    symbology = symbology,
                    label = label,
                    unknownFields = unknownFields
                )
            }

            // None of the four strings is marked for redaction, so the redacted copy differs only
            // by having no unknown bytes.
            override fun redact(value: AddItemCode): AddItemCode = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        // Version id used when instances are serialized with Java serialization.
        private const val serialVersionUID: Long = 0L
    }
}
