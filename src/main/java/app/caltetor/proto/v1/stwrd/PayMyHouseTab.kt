/*
 * Models a proto3 message with two string fields and one int32 field, and provides the ADAPTER
 * that writes and reads it in protobuf wire format. Fields that hold their default value ("" or 0)
 * are never written, and decode starts from those same defaults, so a round trip gives back equal
 * values. Tags the adapter does not recognise are kept as raw bytes in unknownFields and emitted
 * again on encode. equals, the cached hashCode and copy cover all three fields plus unknownFields.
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
 * Defaults match the proto3 identity values, so a message built with no arguments encodes to
 * nothing except any unknown bytes.
 */
class PayMyHouseTab(
    @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, jsonName = "clientRef", schemaIndex = 0)
    val client_ref: String = "",
    @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, jsonName = "houseTabId", schemaIndex = 1)
    val house_tab_id: String = "",
    @field:WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.OMIT_IDENTITY, jsonName = "amountCents", schemaIndex = 2)
    val amount_cents: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<PayMyHouseTab, Nothing>(ADAPTER, unknownFields) {

    @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PayMyHouseTab) return false
        return unknownFields == other.unknownFields && client_ref == other.client_ref && house_tab_id == other.house_tab_id && amount_cents == other.amount_cents
    }

    override fun hashCode(): Int {
        var result = hashCode
        // The value 0 marks the hash as not yet cached; each field is folded in with the usual
        // multiply by 37 and add, in declaration order.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + client_ref.hashCode()
            result = result * 37 + house_tab_id.hashCode()
            result = result * 37 + amount_cents.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val props = mutableListOf<String>()
        // Unlike the list type, every field is printed even at its default, and the strings go
        // through sanitize before they are shown.
        props += "client_ref=${sanitize(client_ref)}"
        props += "house_tab_id=${sanitize(house_tab_id)}"
        props += "amount_cents=$amount_cents"
        return props.joinToString(prefix = "PayMyHouseTab{", separator = ", ", postfix = "}")
    }

    fun copy(
        client_ref: String = this.client_ref,
        house_tab_id: String = this.house_tab_id,
        amount_cents: Int = this.amount_cents,
        unknownFields: ByteString = this.unknownFields
    ): PayMyHouseTab = PayMyHouseTab(client_ref, house_tab_id, amount_cents, unknownFields)

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<PayMyHouseTab> = object : ProtoAdapter<PayMyHouseTab>(
            FieldEncoding.LENGTH_DELIMITED,
            PayMyHouseTab::class,
            "type.googleapis.com/caltetor.v1.stwrd.PayMyHouseTab",
            Syntax.PROTO_3,
            null,
            "caltetor/v1/stwrd/house_bar.proto"
        ) {
            override fun encodedSize(value: PayMyHouseTab): Int {
                var size = value.unknownFields.size
                if (value.client_ref != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.client_ref)
                if (value.house_tab_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.house_tab_id)
                // Sizes include the tag byte; for example, amount_cents = 150 costs 3 bytes (1 for
                // the tag, 2 for the varint), while a negative amount takes the full 10-byte int32
                // varint plus the tag.
                if (value.amount_cents != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.amount_cents)
                return size
            }

            // Fields are written in ascending tag order, with the unknown bytes last.
            override fun encode(writer: ProtoWriter, value: PayMyHouseTab) {
                if (value.client_ref != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.client_ref)
                if (value.house_tab_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.house_tab_id)
                if (value.amount_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.amount_cents)
                writer.writeBytes(value.unknownFields)
            }

            // The checks run in reverse tag order against a writer that prepends, so the final
            // bytes come out in the same order as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: PayMyHouseTab) {
                writer.writeBytes(value.unknownFields)
                if (value.amount_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.amount_cents)
                if (value.house_tab_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.house_tab_id)
                if (value.client_ref != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.client_ref)
            }

            override fun decode(reader: ProtoReader): PayMyHouseTab {
                // These defaults are what a field gets when its tag is missing from the input,
                // which matches what encode leaves out.
                var client_ref = ""
                var house_tab_id = ""
                var amount_cents = 0
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // If a tag appears more than once, each later value overwrites the earlier
                        // one, so the last occurrence wins.
                        1 -> client_ref = ProtoAdapter.STRING.decode(reader)
                        2 -> house_tab_id = ProtoAdapter.STRING.decode(reader)
                        // Any tag other than 1 to 3 is read by readUnknownField and kept in the
                        // ByteString that forEachTag returns.
                        3 -> amount_cents = ProtoAdapter.INT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PayMyHouseTab(
                    client_ref = client_ref,
                    house_tab_id = house_tab_id,
                    amount_cents = amount_cents,
                    unknownFields = unknownFields
                )
            }

            // None of the three fields is marked for redaction, so only the unknown bytes are
            // cleared and all known values are kept as they are.
            override fun redact(value: PayMyHouseTab): PayMyHouseTab = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
