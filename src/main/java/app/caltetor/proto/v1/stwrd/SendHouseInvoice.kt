/*
 * Carries one tab identifier as a proto3 message; the companion ADAPTER computes its size, writes
 * it with either a forward or a reverse writer, and reads it back. An empty tab_id is the default:
 * the adapter skips it when sizing and writing, and decode yields it when tag 1 is absent. Any
 * other tags found during decode become unknownFields, which equality, hashing and both encoders
 * carry along.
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
 * Instances are immutable; a changed one is derived with copy, which keeps unknownFields unless
 * told otherwise.
 */
class SendHouseInvoice(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 0,
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "tabId",
    )
    val tab_id: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<SendHouseInvoice, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    /**
     * Throws every time, and the hidden deprecation level means Kotlin code cannot call it at all.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SendHouseInvoice) return false
        if (unknownFields != other.unknownFields) return false
        if (tab_id != other.tab_id) return false
        return true
    }

    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each step multiplies by 37 before adding the next hash, so the order of the terms
            // affects the result.
            result = result * 37 + tab_id.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // The tab_id text passes through sanitize before it is embedded, so a tab_id of "t1"
        // prints as SendHouseInvoice{tab_id=t1}.
        result += """tab_id=${sanitize(tab_id)}"""
        return result.joinToString(prefix = "SendHouseInvoice{", separator = ", ", postfix = "}")
    }

    fun copy(tab_id: String = this.tab_id, unknownFields: ByteString = this.unknownFields) =
        SendHouseInvoice(tab_id, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<SendHouseInvoice> = object : ProtoAdapter<SendHouseInvoice>(
            FieldEncoding.LENGTH_DELIMITED,
            SendHouseInvoice::class,
            "type.googleapis.com/caltetor.v1.stwrd.SendHouseInvoice",
            Syntax.PROTO_3,
            null,
            "caltetor/v1/stwrd/house_bar.proto"
        ) {
            override fun encodedSize(value: SendHouseInvoice): Int {
                var size = value.unknownFields.size
                // The size must match what encode writes: a tab_id of "t-9" adds 1 key byte, 1
                // length byte and 3 data bytes, 5 in all, on top of any unknown bytes.
                if (value.tab_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.tab_id)
                return size
            }

            override fun encode(writer: ProtoWriter, value: SendHouseInvoice) {
                if (value.tab_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.tab_id)
                // The unknown bytes are appended after the known field, so preserved tags are
                // written out again unchanged.
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: SendHouseInvoice) {
                writer.writeBytes(value.unknownFields)
                if (value.tab_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.tab_id)
            }

            override fun decode(reader: ProtoReader): SendHouseInvoice {
                var tab_id: String = ""
                // forEachTag reads until the message ends and returns the bytes gathered by
                // readUnknownField as the unknown fields.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> tab_id = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return SendHouseInvoice(
                    tab_id = tab_id,
                    unknownFields = unknownFields
                )
            }

            // Clears only unknownFields; tab_id is not marked redacted and is returned as it is.
            override fun redact(value: SendHouseInvoice): SendHouseInvoice = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
