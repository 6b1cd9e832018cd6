/*
 * Holds a proto3 message with a tab id string (tag 1), a name string (tag 2) and an int32 price in
 * cents (tag 3), plus unrecognised fields kept as raw bytes. The companion ADAPTER does all binary
 * work. encodedSize and both encode paths skip any field still at its default. decode starts from
 * those defaults, overwrites them tag by tag and gathers unknown tags into unknownFields. equals,
 * hashCode and copy all include unknownFields, so two messages with the same three values but
 * different unknown bytes are not equal.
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
 * OMIT_IDENTITY means "" and 0 are never written, so AddFreeItem(tab_id = "t1") encodes only tag
 * 1, and decoding it yields name "" and price_cents 0.
 */
public class AddFreeItem(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "tabId",
        schemaIndex = 0
    )
    public val tab_id: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1
    )
    public val name: String = "",
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "priceCents",
        schemaIndex = 2
    )
    public val price_cents: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<AddFreeItem, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Always throws, and Kotlin callers cannot see it; use copy to derive a changed message.
     */
    public override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is AddFreeItem) return false
        if (unknownFields != other.unknownFields) return false
        if (tab_id != other.tab_id) return false
        if (name != other.name) return false
        if (price_cents != other.price_cents) return false
        return true
    }

    public override fun hashCode(): Int {
        // The base class caches the hash, with 0 meaning not yet computed; a result that really is
        // 0 is therefore recomputed on every call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + tab_id.hashCode()
            result = result * 37 + name.hashCode()
            result = result * 37 + price_cents.hashCode()
            super.hashCode = result
        }
        return result
    }

    public override fun toString(): String {
        val result = mutableListOf<String>()
        // sanitize escapes the string values, price_cents is printed as-is, and unknownFields are
        // left out of the output.
        result += """tab_id=${sanitize(tab_id)}"""
        result += """name=${sanitize(name)}"""
        result += """price_cents=$price_cents"""
        return result.joinToString(prefix = "AddFreeItem{", separator = ", ", postfix = "}")
    }

    public fun copy(
        tab_id: String = this.tab_id,
        name: String = this.name,
        price_cents: Int = this.price_cents,
        unknownFields: ByteString = this.unknownFields
    ): AddFreeItem = AddFreeItem(tab_id, name, price_cents, unknownFields)

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<AddFreeItem> = object :
                ProtoAdapter<AddFreeItem>(
            FieldEncoding.LENGTH_DELIMITED, 
            AddFreeItem::class, 
            "type.googleapis.com/caltetor.v1.stwrd.AddFreeItem", 
            Syntax.PROTO_3, 
            null, 
            "caltetor/v1/stwrd/bar.proto"
        ) {
            public override fun encodedSize(`value`: AddFreeItem): Int {
                // Starts from the raw unknown-field byte count, because encode appends those bytes
                // unchanged after the known fields.
                var size = value.unknownFields.size
                if (value.tab_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
                        value.tab_id)
                if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2,
                        value.name)
                if (value.price_cents != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3,
                        value.price_cents)
                return size
            }

            public override fun encode(writer: ProtoWriter, `value`: AddFreeItem): Unit {
                if (value.tab_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.tab_id)
                if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
                if (value.price_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3,
                        value.price_cents)
                writer.writeBytes(value.unknownFields)
            }

            // A reverse writer fills its buffer from the end, so steps run in the opposite order
            // (unknown bytes, then tags 3, 2, 1) to give the same byte layout as the forward
            // encode.
            public override fun encode(writer: ReverseProtoWriter, `value`: AddFreeItem): Unit {
                writer.writeBytes(value.unknownFields)
                if (value.price_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3,
                        value.price_cents)
                if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
                if (value.tab_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.tab_id)
            }

            public override fun decode(reader: ProtoReader): AddFreeItem {
                var tab_id: String = ""
                var name: String = ""
                var price_cents: Int = 0
                // forEachTag returns the bytes that readUnknownField recorded. If a tag repeats,
                // the last value wins: tag 3 read as 100 and then 250 leaves price_cents at 250.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> tab_id = ProtoAdapter.STRING.decode(reader)
                        2 -> name = ProtoAdapter.STRING.decode(reader)
                        3 -> price_cents = ProtoAdapter.INT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return AddFreeItem(
                    tab_id = tab_id,
                    name = name,
                    price_cents = price_cents,
                    unknownFields = unknownFields
                )
            }

            // Only the unknown bytes are dropped; all three declared fields are kept as they are.
            public override fun redact(`value`: AddFreeItem): AddFreeItem =
                    value.copy(unknownFields = ByteString.EMPTY)
        }

        private const val serialVersionUID: Long = 0L
    }
}
