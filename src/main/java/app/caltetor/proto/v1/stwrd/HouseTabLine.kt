/*
 * Holds one line item of a house tab as an immutable proto3 message and converts it to and from
 * protobuf bytes through the ADAPTER in its companion object. Each field has a fixed tag from 1 to
 * 8. A field equal to its default (empty string, 0, false or null) is left out of the encoded
 * bytes, so decoding a missing field gives back that same default. Tags the decoder does not
 * handle are kept in unknownFields, written back on encode, and counted by equals and hashCode.
 * encodedSize and both encode methods test the same conditions, so the reported size matches the
 * bytes written.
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
import java.time.Instant
import okio.ByteString

/**
 * Construction does no validation: any quantity, a negative price, or a void_reason paired with
 * voided set to false is stored exactly as given.
 */
class HouseTabLine(
    id: String = "",
    name: String = "",
    quantity: Int = 0,
    unit_price_cents: Int = 0,
    added_at: Instant? = null,
    voided: Boolean = false,
    void_reason: String = "",
    settled: Boolean = false,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<HouseTabLine, Nothing>(ADAPTER, unknownFields) {

    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    val id: String = id

    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1,
    )
    val name: String = name

    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2,
    )
    val quantity: Int = quantity

    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "unitPriceCents",
        schemaIndex = 3,
    )
    /**
     * Signed 32-bit amount in cents; INT32 encodes a negative value as a ten-byte varint plus its
     * one-byte key.
     */
    val unit_price_cents: Int = unit_price_cents

    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#INSTANT",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "addedAt",
        schemaIndex = 4,
    )
    /**
     * Nullable because the timestamp has no zero default here; null means the field is absent, and
     * toString then leaves it out.
     */
    val added_at: Instant? = added_at

    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 5,
    )
    val voided: Boolean = voided

    @field:WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "voidReason",
        schemaIndex = 6,
    )
    val void_reason: String = void_reason

    @field:WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 7,
    )
    val settled: Boolean = settled

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    /**
     * Hidden from Kotlin callers, and any call always throws AssertionError, so new values are
     * made with the constructor or copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Returns a new instance with the chosen fields replaced. unknownFields is carried over unless
     * it is passed, so an edited copy still re-encodes tags this class does not handle.
     */
    fun copy(
        id: String = this.id,
        name: String = this.name,
        quantity: Int = this.quantity,
        unit_price_cents: Int = this.unit_price_cents,
        added_at: Instant? = this.added_at,
        voided: Boolean = this.voided,
        void_reason: String = this.void_reason,
        settled: Boolean = this.settled,
        unknownFields: ByteString = this.unknownFields
    ) = HouseTabLine(id, name, quantity, unit_price_cents, added_at, voided, void_reason,
            settled, unknownFields)

    /**
     * Two lines with equal known fields but different unknown bytes are not equal, because
     * unknownFields is compared first.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is HouseTabLine) return false
        if (unknownFields != other.unknownFields) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (quantity != other.quantity) return false
        if (unit_price_cents != other.unit_price_cents) return false
        if (added_at != other.added_at) return false
        if (voided != other.voided) return false
        if (void_reason != other.void_reason) return false
        if (settled != other.settled) return false
        return true
    }

    /**
     * The result is cached in the inherited hashCode field, where 0 means not yet computed. A
     * value whose hash works out to exactly 0 is recomputed on every call; the result is still the
     * same each time because every field is read-only.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + id.hashCode()
            result = result * 37 + name.hashCode()
            result = result * 37 + quantity.hashCode()
            result = result * 37 + unit_price_cents.hashCode()
            result = result * 37 + (added_at?.hashCode() ?: 0)
            result = result * 37 + voided.hashCode()
            result = result * 37 + void_reason.hashCode()
            result = result * 37 + settled.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * Strings pass through sanitize before printing. added_at is left out when it is null, while
     * every other known field is always shown.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """id=${sanitize(id)}"""
        result += """name=${sanitize(name)}"""
        result += """quantity=$quantity"""
        result += """unit_price_cents=$unit_price_cents"""
        if (added_at != null) result += """added_at=$added_at"""
        result += """voided=$voided"""
        result += """void_reason=${sanitize(void_reason)}"""
        result += """settled=$settled"""
        return result.joinToString(prefix = "HouseTabLine{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<HouseTabLine> = object : ProtoAdapter<HouseTabLine>(
            FieldEncoding.LENGTH_DELIMITED, 
            HouseTabLine::class, 
            "type.googleapis.com/caltetor.v1.stwrd.HouseTabLine", 
            Syntax.PROTO_3, 
            null, 
            "caltetor/v1/stwrd/house_bar.proto"
        ) {
            // Adds the key and value bytes of each non-default field to the size of the unknown
            // bytes. For example, quantity 3 costs 2 bytes (one key byte and one value byte), and
            // unit_price_cents 250 costs 3 bytes because 250 needs two varint bytes.
            override fun encodedSize(value: HouseTabLine): Int {
                var size = value.unknownFields.size
                if (value.id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
                if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.name)
                if (value.quantity != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.quantity)
                if (value.unit_price_cents != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.unit_price_cents)
                if (value.added_at != null) size += ProtoAdapter.INSTANT.encodedSizeWithTag(5, value.added_at)
                if (value.voided) size += ProtoAdapter.BOOL.encodedSizeWithTag(6, value.voided)
                if (value.void_reason != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.void_reason)
                if (value.settled) size += ProtoAdapter.BOOL.encodedSizeWithTag(8, value.settled)
                return size
            }

            // Writes the known fields in rising tag order, then appends the unknown bytes last.
            override fun encode(writer: ProtoWriter, value: HouseTabLine) {
                if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
                if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
                if (value.quantity != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.quantity)
                if (value.unit_price_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.unit_price_cents)
                if (value.added_at != null) ProtoAdapter.INSTANT.encodeWithTag(writer, 5, value.added_at)
                if (value.voided) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.voided)
                if (value.void_reason != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.void_reason)
                if (value.settled) ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.settled)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its buffer from the end, so this writes the unknown bytes
            // first and then tags 8 down to 1. The finished bytes read in the same order as the
            // forward encode.
            override fun encode(writer: ReverseProtoWriter, value: HouseTabLine) {
                writer.writeBytes(value.unknownFields)
                if (value.settled) ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.settled)
                if (value.void_reason != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.void_reason)
                if (value.voided) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.voided)
                if (value.added_at != null) ProtoAdapter.INSTANT.encodeWithTag(writer, 5, value.added_at)
                if (value.unit_price_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.unit_price_cents)
                if (value.quantity != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.quantity)
                if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
                if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
            }

            // Each local starts at the default that encode omits, so any field missing from the
            // input keeps that default. When a scalar tag appears more than once, the last value
            // read wins.
            override fun decode(reader: ProtoReader): HouseTabLine {
                var id: String = ""
                var name: String = ""
                var quantity: Int = 0
                var unit_price_cents: Int = 0
                var added_at: Instant? = null
                var voided: Boolean = false
                var void_reason: String = ""
                var settled: Boolean = false
                // forEachTag hands every tag to the when block. Bytes of tags not matched there
                // are collected and returned as unknownFields once the message ends.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> id = ProtoAdapter.STRING.decode(reader)
                        2 -> name = ProtoAdapter.STRING.decode(reader)
                        3 -> quantity = ProtoAdapter.INT32.decode(reader)
                        4 -> unit_price_cents = ProtoAdapter.INT32.decode(reader)
                        // A repeated tag 5 is merged into the instant already read instead of
                        // replacing it.
                        5 -> added_at = decodeMessageOrMerge(ProtoAdapter.INSTANT, reader, added_at)
                        6 -> voided = ProtoAdapter.BOOL.decode(reader)
                        7 -> void_reason = ProtoAdapter.STRING.decode(reader)
                        8 -> settled = ProtoAdapter.BOOL.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return HouseTabLine(
                    id = id,
                    name = name,
                    quantity = quantity,
                    unit_price_cents = unit_price_cents,
                    added_at = added_at,
                    voided = voided,
                    void_reason = void_reason,
                    settled = settled,
                    unknownFields = unknownFields
                )
            }

            // Keeps every field except two: added_at is passed through the INSTANT redactor, and
            // unknownFields is cleared.
            override fun redact(value: HouseTabLine): HouseTabLine = value.copy(
                added_at = value.added_at?.let(ProtoAdapter.INSTANT::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
