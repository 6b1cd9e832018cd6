/*
 * Holds one immutable record of boolean flags, integer amounts and counts, and free-text strings,
 * and converts it to and from the protobuf binary format through the Wire library. The companion
 * ADAPTER is the only path between bytes and objects. encodedSize and both encode methods write a
 * field only when it differs from its zero value, and decode fills local defaults and then builds
 * an instance. Tags that decode does not recognize are kept as raw bytes in unknownFields and
 * written back out on encode, so they survive a decode/encode round trip. equals, hashCode and
 * toString cover every declared field, and hashCode caches its result on the instance.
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
import kotlin.DeprecationLevel

/**
 * Each constructor parameter's annotation fixes its wire tag, which must never be reused or
 * renumbered without breaking existing bytes. Every parameter defaults to its proto3 zero value
 * (false, 0 or the empty string), so decoding an empty byte stream gives an object equal to
 * BarCashCount(). Because zero values are never written, a field explicitly set to 0 cannot be
 * told apart from one that was never set. The unknownFields argument carries bytes of unrecognized
 * tags and is handed to the Message base class together with ADAPTER.
 */
class BarCashCount(
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    val opened: Boolean = false,
    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "openingCents",
        schemaIndex = 1,
    )
    val opening_cents: Int = 0,
    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "collectedCashCents",
        schemaIndex = 2,
    )
    val collected_cash_cents: Int = 0,
    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "expectedCents",
        schemaIndex = 3,
    )
    val expected_cents: Int = 0,
    @WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 4,
    )
    val counted: Boolean = false,
    @WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "countedCents",
        schemaIndex = 5,
    )
    val counted_cents: Int = 0,
    @WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "varianceCents",
        schemaIndex = 6,
    )
    val variance_cents: Int = 0,
    @WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "takingsCents",
        schemaIndex = 7,
    )
    val takings_cents: Int = 0,
    @WireField(
        tag = 9,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 8,
    )
    val note: String = "",
    @WireField(
        tag = 10,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "clubTipCents",
        schemaIndex = 9,
    )
    val club_tip_cents: Int = 0,
    @WireField(
        tag = 11,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "staffTipCents",
        schemaIndex = 10,
    )
    val staff_tip_cents: Int = 0,
    @WireField(
        tag = 12,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "openingCountedBy",
        schemaIndex = 11,
    )
    val opening_counted_by: String = "",
    @WireField(
        tag = 13,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "openingWitness",
        schemaIndex = 12,
    )
    val opening_witness: String = "",
    @WireField(
        tag = 14,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "closingCountedBy",
        schemaIndex = 13,
    )
    val closing_counted_by: String = "",
    @WireField(
        tag = 15,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "closingWitness",
        schemaIndex = 14,
    )
    val closing_witness: String = "",
    @WireField(
        tag = 16,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "openingCorrections",
        schemaIndex = 15,
    )
    val opening_corrections: Int = 0,
    @WireField(
        tag = 17,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "closingCorrections",
        schemaIndex = 16,
    )
    val closing_corrections: Int = 0,
    @WireField(
        tag = 18,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "collectedCardCents",
        schemaIndex = 17,
    )
    val collected_card_cents: Int = 0,
    @WireField(
        tag = 19,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "collectedTransferCents",
        schemaIndex = 18,
    )
    val collected_transfer_cents: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<BarCashCount, Nothing>(ADAPTER, unknownFields) {
    // Hidden from Kotlin callers, who should use copy to derive a changed instance.
    @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    override fun newBuilder(): Nothing {
        // Always throws, so any Java caller that reaches this gets a failure rather than a
        // builder.
        throw AssertionError(
            "Builders are deprecated and only available in a javaInterop build; " +
                "see https://square.github.io/wire/wire_compiler/#kotlin"
        )
    }

    // Two instances are equal only when every declared field matches and their preserved unknown
    // bytes are identical. As a result, a decoded message carrying extra tags is not equal to one
    // built by hand with the same known values.
    override fun equals(other: Any?): Boolean {
        // Identity shortcut that skips all twenty comparisons when both references are the same
        // object.
        if (other === this) return true
        // Kotlin classes are final by default, so this check admits only BarCashCount itself.
        if (other !is BarCashCount) return false
        // Strings are compared by content with ==, and unknownFields is compared as a byte
        // sequence, so order of comparison affects speed only, not the result.
        return unknownFields == other.unknownFields &&
            opened == other.opened &&
            opening_cents == other.opening_cents &&
            collected_cash_cents == other.collected_cash_cents &&
            expected_cents == other.expected_cents &&
            counted == other.counted &&
            counted_cents == other.counted_cents &&
            variance_cents == other.variance_cents &&
            takings_cents == other.takings_cents &&
            note == other.note &&
            club_tip_cents == other.club_tip_cents &&
            staff_tip_cents == other.staff_tip_cents &&
            opening_counted_by == other.opening_counted_by &&
            opening_witness == other.opening_witness &&
            closing_counted_by == other.closing_counted_by &&
            closing_witness == other.closing_witness &&
            opening_corrections == other.opening_corrections &&
            closing_corrections == other.closing_corrections &&
            collected_card_cents == other.collected_card_cents &&
            collected_transfer_cents == other.collected_transfer_cents
    }

    // The result is cached in the base class's hashCode field, where 0 means not yet computed.
    // Since every property is a val, the cache never goes stale. A record whose real hash happens
    // to be 0 is simply recomputed on every call and still returns the same value.
    override fun hashCode(): Int {
        // Reads the cached value, which is 0 on the first call for each instance.
        var result = super.hashCode
        if (result == 0) {
            // Seeds the hash from the unknown bytes so that it stays consistent with equals, which
            // also compares them.
            result = unknownFields.hashCode()
            // Each step multiplies by 37 and adds the next field's hash, and Int overflow wraps
            // silently. For example, if result is h and opened is true, the JVM Boolean hash 1231
            // makes it h*37+1231. Had opened been false, 1237 would have been added instead.
            result = result * 37 + opened.hashCode()
            // An Int's hashCode is the value itself, so opening_cents = 1500 adds exactly 1500
            // after the multiply.
            result = result * 37 + opening_cents.hashCode()
            result = result * 37 + collected_cash_cents.hashCode()
            result = result * 37 + expected_cents.hashCode()
            result = result * 37 + counted.hashCode()
            result = result * 37 + counted_cents.hashCode()
            result = result * 37 + variance_cents.hashCode()
            result = result * 37 + takings_cents.hashCode()
            // String hashes depend on content, so two equal notes contribute the same amount.
            result = result * 37 + note.hashCode()
            result = result * 37 + club_tip_cents.hashCode()
            result = result * 37 + staff_tip_cents.hashCode()
            result = result * 37 + opening_counted_by.hashCode()
            result = result * 37 + opening_witness.hashCode()
            result = result * 37 + closing_counted_by.hashCode()
            result = result * 37 + closing_witness.hashCode()
            result = result * 37 + opening_corrections.hashCode()
            result = result * 37 + closing_corrections.hashCode()
            result = result * 37 + collected_card_cents.hashCode()
            result = result * 37 + collected_transfer_cents.hashCode()
            // Stores the computed hash so later calls return at the top without recomputing.
            super.hashCode = result
        }
        return result
    }

    // Builds a readable form listing every declared field in declaration order. The unknown bytes
    // are not shown, so two unequal objects can print identically.
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """opened=$opened"""
        result += """opening_cents=$opening_cents"""
        result += """collected_cash_cents=$collected_cash_cents"""
        result += """expected_cents=$expected_cents"""
        result += """counted=$counted"""
        result += """counted_cents=$counted_cents"""
        result += """variance_cents=$variance_cents"""
        result += """takings_cents=$takings_cents"""
        // String fields go through Wire's sanitize so that their text cannot break the
        // comma-separated, brace-delimited layout. The numeric and boolean fields are interpolated
        // directly.
        result += """note=${sanitize(note)}"""
        result += """club_tip_cents=$club_tip_cents"""
        result += """staff_tip_cents=$staff_tip_cents"""
        result += """opening_counted_by=${sanitize(opening_counted_by)}"""
        result += """opening_witness=${sanitize(opening_witness)}"""
        result += """closing_counted_by=${sanitize(closing_counted_by)}"""
        result += """closing_witness=${sanitize(closing_witness)}"""
        result += """opening_corrections=$opening_corrections"""
        result += """closing_corrections=$closing_corrections"""
        result += """collected_card_cents=$collected_card_cents"""
        result += """collected_transfer_cents=$collected_transfer_cents"""
        // For a default instance the output begins "BarCashCount{opened=false, opening_cents=0,
        // collected_cash_cents=0" and ends with "collected_transfer_cents=0}".
        return result.joinToString(prefix = "BarCashCount{", separator = ", ", postfix = "}")
    }

    // Returns a new instance in which each omitted argument keeps this object's value. For
    // example, copy(counted = true, counted_cents = 1500) changes two fields and keeps the other
    // seventeen plus unknownFields. The positional argument list below must stay in the same order
    // as the primary constructor's parameters, or values would land in the wrong fields without
    // any type error wherever types coincide.
    fun copy(
        opened: Boolean = this.opened,
        opening_cents: Int = this.opening_cents,
        collected_cash_cents: Int = this.collected_cash_cents,
        expected_cents: Int = this.expected_cents,
        counted: Boolean = this.counted,
        counted_cents: Int = this.counted_cents,
        variance_cents: Int = this.variance_cents,
        takings_cents: Int = this.takings_cents,
        note: String = this.note,
        club_tip_cents: Int = this.club_tip_cents,
        staff_tip_cents: Int = this.staff_tip_cents,
        opening_counted_by: String = this.opening_counted_by,
        opening_witness: String = this.opening_witness,
        closing_counted_by: String = this.closing_counted_by,
        closing_witness: String = this.closing_witness,
        opening_corrections: Int = this.opening_corrections,
        closing_corrections: Int = this.closing_corrections,
        collected_card_cents: Int = this.collected_card_cents,
        collected_transfer_cents: Int = this.collected_transfer_cents,
        unknownFields: ByteString = this.unknownFields,
    ): BarCashCount = BarCashCount(
        opened, opening_cents, collected_cash_cents, expected_cents, counted, counted_cents,
        variance_cents, takings_cents, note, club_tip_cents, staff_tip_cents, opening_counted_by,
        opening_witness, closing_counted_by, closing_witness, opening_corrections, closing_corrections,
        collected_card_cents, collected_transfer_cents, unknownFields
    )

    // Holds the single adapter instance that the class passes to its Message superclass and that
    // callers use for all encoding and decoding.
    companion object {
        // Exposed as a plain static field to Java code, so Java callers read BarCashCount.ADAPTER
        // directly.
        @JvmField
        val ADAPTER: ProtoAdapter<BarCashCount> =
            object : ProtoAdapter<BarCashCount>(
                FieldEncoding.LENGTH_DELIMITED,
                BarCashCount::class,
                "type.googleapis.com/caltetor.v1.stwrd.BarCashCount",
                Syntax.PROTO_3,
                null,
                "caltetor/v1/stwrd/bar.proto",
            ) {
                // Computes the exact byte length that encode will produce. Each non-default field
                // costs its key plus its payload. For example, opening_cents = 1500 under tag 2
                // takes a 1-byte key and a 2-byte varint, 3 bytes in total. Tags 16 to 19 need a
                // 2-byte key. A negative INT32 such as variance_cents = -5 always encodes as a
                // 10-byte varint, so it costs 11 bytes. A string costs its key, a varint length
                // and its UTF-8 bytes. The skip conditions here must mirror those in encode, or a
                // length prefix written for this message would disagree with the bytes that
                // follow.
                override fun encodedSize(value: BarCashCount) =
                    value.unknownFields.size +
                        (if (value.opened == false) 0 else BOOL.encodedSizeWithTag(1, value.opened)) +
                        (if (value.opening_cents == 0) 0
                        else INT32.encodedSizeWithTag(2, value.opening_cents)) +
                        (if (value.collected_cash_cents == 0) 0
                        else INT32.encodedSizeWithTag(3, value.collected_cash_cents)) +
                        (if (value.expected_cents == 0) 0
                        else INT32.encodedSizeWithTag(4, value.expected_cents)) +
                        (if (value.counted == false) 0 else BOOL.encodedSizeWithTag(5, value.counted)) +
                        (if (value.counted_cents == 0) 0
                        else INT32.encodedSizeWithTag(6, value.counted_cents)) +
                        (if (value.variance_cents == 0) 0
                        else INT32.encodedSizeWithTag(7, value.variance_cents)) +
                        (if (value.takings_cents == 0) 0
                        else INT32.encodedSizeWithTag(8, value.takings_cents)) +
                        (if (value.note == "") 0 else STRING.encodedSizeWithTag(9, value.note)) +
                        (if (value.club_tip_cents == 0) 0
                        else INT32.encodedSizeWithTag(10, value.club_tip_cents)) +
                        (if (value.staff_tip_cents == 0) 0
                        else INT32.encodedSizeWithTag(11, value.staff_tip_cents)) +
                        (if (value.opening_counted_by == "") 0
                        else STRING.encodedSizeWithTag(12, value.opening_counted_by)) +
                        (if (value.opening_witness == "") 0
                        else STRING.encodedSizeWithTag(13, value.opening_witness)) +
                        (if (value.closing_counted_by == "") 0
                        else STRING.encodedSizeWithTag(14, value.closing_counted_by)) +
                        (if (value.closing_witness == "") 0
                        else STRING.encodedSizeWithTag(15, value.closing_witness)) +
                        (if (value.opening_corrections == 0) 0
                        else INT32.encodedSizeWithTag(16, value.opening_corrections)) +
                        (if (value.closing_corrections == 0) 0
                        else INT32.encodedSizeWithTag(17, value.closing_corrections)) +
                        (if (value.collected_card_cents == 0) 0
                        else INT32.encodedSizeWithTag(18, value.collected_card_cents)) +
                        (if (value.collected_transfer_cents == 0) 0
                        else INT32.encodedSizeWithTag(19, value.collected_transfer_cents))

                // Writes fields in ascending tag order and only when they are non-default, then
                // appends the preserved unknown bytes. A decoder reading this output rebuilds an
                // equal object, because every skipped field comes back as its default.
                override fun encode(writer: ProtoWriter, value: BarCashCount) {
                    // A boolean is written only when true. Since false is its default, the false
                    // case needs no bytes at all.
                    if (value.opened != false) BOOL.encodeWithTag(writer, 1, value.opened)
                    if (value.opening_cents != 0) INT32.encodeWithTag(writer, 2, value.opening_cents)
                    if (value.collected_cash_cents != 0)
                        INT32.encodeWithTag(writer, 3, value.collected_cash_cents)
                    if (value.expected_cents != 0) INT32.encodeWithTag(writer, 4, value.expected_cents)
                    if (value.counted != false) BOOL.encodeWithTag(writer, 5, value.counted)
                    if (value.counted_cents != 0) INT32.encodeWithTag(writer, 6, value.counted_cents)
                    if (value.variance_cents != 0) INT32.encodeWithTag(writer, 7, value.variance_cents)
                    if (value.takings_cents != 0) INT32.encodeWithTag(writer, 8, value.takings_cents)
                    // Empty strings are skipped by the same rule that skips zeros, so an empty
                    // note and a missing note decode identically.
                    if (value.note != "") STRING.encodeWithTag(writer, 9, value.note)
                    if (value.club_tip_cents != 0) INT32.encodeWithTag(writer, 10, value.club_tip_cents)
                    if (value.staff_tip_cents != 0) INT32.encodeWithTag(writer, 11, value.staff_tip_cents)
                    if (value.opening_counted_by != "")
                        STRING.encodeWithTag(writer, 12, value.opening_counted_by)
                    if (value.opening_witness != "") STRING.encodeWithTag(writer, 13, value.opening_witness)
                    if (value.closing_counted_by != "")
                        STRING.encodeWithTag(writer, 14, value.closing_counted_by)
                    if (value.closing_witness != "") STRING.encodeWithTag(writer, 15, value.closing_witness)
                    if (value.opening_corrections != 0)
                        INT32.encodeWithTag(writer, 16, value.opening_corrections)
                    if (value.closing_corrections != 0)
                        INT32.encodeWithTag(writer, 17, value.closing_corrections)
                    if (value.collected_card_cents != 0)
                        INT32.encodeWithTag(writer, 18, value.collected_card_cents)
                    if (value.collected_transfer_cents != 0)
                        INT32.encodeWithTag(writer, 19, value.collected_transfer_cents)
                    // Unknown bytes are appended after all known fields, so re-encoded output
                    // places them last even if they came earlier in the original input.
                    writer.writeBytes(value.unknownFields)
                }

                // Serves the reverse writer, which fills its buffer from the end toward the front.
                // For that reason the calls run in the exact reverse of the forward encode:
                // unknown bytes first, then tag 19 down to tag 1. The finished bytes therefore
                // come out in the same order as the forward encode produces. Adding a field means
                // inserting it at the mirrored position here as well.
                override fun encode(writer: ReverseProtoWriter, value: BarCashCount) {
                    // Written first so that, once the buffer is reversed into its final order, the
                    // unknown bytes sit after every known field.
                    writer.writeBytes(value.unknownFields)
                    if (value.collected_transfer_cents != 0)
                        INT32.encodeWithTag(writer, 19, value.collected_transfer_cents)
                    if (value.collected_card_cents != 0)
                        INT32.encodeWithTag(writer, 18, value.collected_card_cents)
                    if (value.closing_corrections != 0)
                        INT32.encodeWithTag(writer, 17, value.closing_corrections)
                    if (value.opening_corrections != 0)
                        INT32.encodeWithTag(writer, 16, value.opening_corrections)
                    if (value.closing_witness != "") STRING.encodeWithTag(writer, 15, value.closing_witness)
                    if (value.closing_counted_by != "")
                        STRING.encodeWithTag(writer, 14, value.closing_counted_by)
                    if (value.opening_witness != "") STRING.encodeWithTag(writer, 13, value.opening_witness)
                    if (value.opening_counted_by != "")
                        STRING.encodeWithTag(writer, 12, value.opening_counted_by)
                    if (value.staff_tip_cents != 0) INT32.encodeWithTag(writer, 11, value.staff_tip_cents)
                    if (value.club_tip_cents != 0) INT32.encodeWithTag(writer, 10, value.club_tip_cents)
                    if (value.note != "") STRING.encodeWithTag(writer, 9, value.note)
                    if (value.takings_cents != 0) INT32.encodeWithTag(writer, 8, value.takings_cents)
                    if (value.variance_cents != 0) INT32.encodeWithTag(writer, 7, value.variance_cents)
                    if (value.counted_cents != 0) INT32.encodeWithTag(writer, 6, value.counted_cents)
                    if (value.counted != false) BOOL.encodeWithTag(writer, 5, value.counted)
                    if (value.expected_cents != 0) INT32.encodeWithTag(writer, 4, value.expected_cents)
                    if (value.collected_cash_cents != 0)
                        INT32.encodeWithTag(writer, 3, value.collected_cash_cents)
                    if (value.opening_cents != 0) INT32.encodeWithTag(writer, 2, value.opening_cents)
                    // Tag 1 is written last and so ends up at the very front of the output.
                    if (value.opened != false) BOOL.encodeWithTag(writer, 1, value.opened)
                }

                // Every local starts at its default value, so any tag absent from the input leaves
                // the field at false, 0 or the empty string. If the same tag appears more than
                // once, each occurrence overwrites the last and the final value wins.
                override fun decode(reader: ProtoReader): BarCashCount {
                    var opened: Boolean = false
                    var opening_cents: Int = 0
                    var collected_cash_cents: Int = 0
                    var expected_cents: Int = 0
                    var counted: Boolean = false
                    var counted_cents: Int = 0
                    var variance_cents: Int = 0
                    var takings_cents: Int = 0
                    var note: String = ""
                    var club_tip_cents: Int = 0
                    var staff_tip_cents: Int = 0
                    var opening_counted_by: String = ""
                    var opening_witness: String = ""
                    var closing_counted_by: String = ""
                    var closing_witness: String = ""
                    var opening_corrections: Int = 0
                    var closing_corrections: Int = 0
                    var collected_card_cents: Int = 0
                    var collected_transfer_cents: Int = 0
                    // forEachTag calls the lambda once for each field key in the input and returns
                    // the bytes of every field routed to readUnknownField. Those bytes become
                    // unknownFields, so tags this class does not know are carried along rather
                    // than dropped.
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            // Reads a varint, with any non-zero value giving true.
                            1 -> opened = BOOL.decode(reader)
                            // INT32 reads a varint and keeps its low 32 bits, so the 10-byte form
                            // written for negative values decodes back to the same negative Int.
                            2 -> opening_cents = INT32.decode(reader)
                            3 -> collected_cash_cents = INT32.decode(reader)
                            4 -> expected_cents = INT32.decode(reader)
                            5 -> counted = BOOL.decode(reader)
                            6 -> counted_cents = INT32.decode(reader)
                            7 -> variance_cents = INT32.decode(reader)
                            8 -> takings_cents = INT32.decode(reader)
                            // Reads a length-prefixed UTF-8 string.
                            9 -> note = STRING.decode(reader)
                            10 -> club_tip_cents = INT32.decode(reader)
                            11 -> staff_tip_cents = INT32.decode(reader)
                            12 -> opening_counted_by = STRING.decode(reader)
                            13 -> opening_witness = STRING.decode(reader)
                            14 -> closing_counted_by = STRING.decode(reader)
                            15 -> closing_witness = STRING.decode(reader)
                            16 -> opening_corrections = INT32.decode(reader)
                            17 -> closing_corrections = INT32.decode(reader)
                            18 -> collected_card_cents = INT32.decode(reader)
                            // Any tag outside 1 to 19 falls through to readUnknownField, which
                            // records that field's bytes into the result of forEachTag.
                            19 -> collected_transfer_cents = INT32.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    // Named arguments keep each local tied to its own parameter, so reordering the
                    // constructor cannot swap values here.
                    return BarCashCount(
                        opened = opened,
                        opening_cents = opening_cents,
                        collected_cash_cents = collected_cash_cents,
                        expected_cents = expected_cents,
                        counted = counted,
                        counted_cents = counted_cents,
                        variance_cents = variance_cents,
                        takings_cents = takings_cents,
                        note = note,
                        club_tip_cents = club_tip_cents,
                        staff_tip_cents = staff_tip_cents,
                        opening_counted_by = opening_counted_by,
                        opening_witness = opening_witness,
                        closing_counted_by = closing_counted_by,
                        closing_witness = closing_witness,
                        opening_corrections = opening_corrections,
                        closing_corrections = closing_corrections,
                        collected_card_cents = collected_card_cents,
                        collected_transfer_cents = collected_transfer_cents,
                        unknownFields = unknownFields,
                    )
                }

                // Returns a copy with only the unknown bytes removed. All nineteen declared
                // fields, including the four person-name strings and the note, are kept unchanged,
                // because none of them is marked for redaction.
                override fun redact(value: BarCashCount) = value.copy(
                    unknownFields = ByteString.EMPTY
                )
            }

        // Fixes the Java serialization version identifier for this class at 0.
        private const val serialVersionUID: Long = 0L
    }
}
