/*
 * Gives an item code (a code string and its symbology, both plain strings) a proto3 binary form
 * through the Wire runtime. ADAPTER sizes, encodes and decodes instances, and it pairs with the
 * equality, hashing and copy methods below. The size and encode methods skip fields at their
 * default value. Unrecognized tags met in decode are stored as unknownFields and appended again on
 * encode.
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
 * ItemCode represents a code on an item.
 */
class ItemCode(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    val code: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1,
    )
    val symbology: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<ItemCode, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    /**
     * Every call fails with AssertionError, so changed instances come from copy.
     */
    public override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ItemCode) return false
        // Instances that differ only in unrecognized tags are unequal.
        if (unknownFields != other.unknownFields) return false
        if (code != other.code) return false
        if (symbology != other.symbology) return false
        return true
    }

    public override fun hashCode(): Int {
        // A zero value in the inherited field means the hash has not been computed; once computed
        // it is stored there, unless it comes out as 0.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + code.hashCode()
            result = result * 37 + symbology.hashCode()
            super.hashCode = result
        }
        return result
    }

    public override fun toString(): String {
        val result = mutableListOf<String>()
        // Both fields are printed even when empty, for example ItemCode{code=, symbology=}.
        result += """code=${sanitize(code)}"""
        result += """symbology=${sanitize(symbology)}"""
        return result.joinToString(prefix = "ItemCode{", separator = ", ", postfix = "}")
    }

    public fun copy(
        code: String = this.code,
        symbology: String = this.symbology,
        unknownFields: ByteString = this.unknownFields,
    ): ItemCode = ItemCode(code, symbology, unknownFields)

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<ItemCode> = object : ProtoAdapter<ItemCode>(
            FieldEncoding.LENGTH_DELIMITED,
            ItemCode::class,
            "type.googleapis.com/caltetor.v1.stwrd.ItemCode",
            Syntax.PROTO_3,
            null,
            "caltetor/v1/stwrd/inventory.proto"
        ) {
            public override fun encodedSize(`value`: ItemCode): Int {
                var size = value.unknownFields.size
                // These conditions mirror encode, so the reported size equals the bytes written;
                // an ItemCode with both fields empty and no unknown bytes has size 0.
                if (value.code != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.code)
                if (value.symbology != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.symbology)
                return size
            }

            public override fun encode(writer: ProtoWriter, `value`: ItemCode) {
                if (value.code != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.code)
                if (value.symbology != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.symbology)
                writer.writeBytes(value.unknownFields)
            }

            // Written from tag 2 down to tag 1 after the unknown bytes, because the reverse writer
            // prepends; the finished buffer then reads tag 1, tag 2, unknown bytes.
            public override fun encode(writer: ReverseProtoWriter, `value`: ItemCode) {
                writer.writeBytes(value.unknownFields)
                if (value.symbology != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.symbology)
                if (value.code != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.code)
            }

            public override fun decode(reader: ProtoReader): ItemCode {
                // Fields missing from the input keep these defaults.
                var code_: String = ""
                var symbology: String = ""
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // A repeated tag overwrites the earlier value, so the last occurrence
                        // wins.
                        1 -> code_ = ProtoAdapter.STRING.decode(reader)
                        2 -> symbology = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return ItemCode(
                    code = code_,
                    symbology = symbology,
                    unknownFields = unknownFields
                )
            }

            // Code and symbology are kept as they are, and only the unknown bytes are cleared.
            public override fun redact(`value`: ItemCode): ItemCode = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
