/*
 * Holds four on/off flags as an immutable proto3 message and converts it to and from the protobuf
 * wire format through the ADAPTER in its companion object. Encoding skips any flag that is false,
 * so an all-false message with no unknown fields encodes to zero bytes, and decoding restores
 * missing flags as false. Tags the reader does not recognise are kept as unknownFields and written
 * back out, so they survive a decode–encode round trip. equals, hashCode and copy all take
 * unknownFields into account along with the four flags.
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
import kotlin.DeprecationLevel
import okio.ByteString

/**
 * The OMIT_IDENTITY label on each field matches the adapter, which writes a flag only when it is
 * true.
 */
class Capabilities(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    val inventory: Boolean = false,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1,
    )
    val reports: Boolean = false,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        jsonName = "houseBar",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2,
    )
    val house_bar: Boolean = false,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        jsonName = "houseBarSelf",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 3,
    )
    val house_bar_self: Boolean = false,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<Capabilities, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Always throws AssertionError, and the HIDDEN deprecation keeps Kotlin callers from reaching
     * it, so changed instances are made with copy instead.
     */
    override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Capabilities) return false
        // Two messages with the same flags but different retained unknown bytes are not equal.
        if (unknownFields != other.unknownFields) return false
        if (inventory != other.inventory) return false
        if (reports != other.reports) return false
        if (house_bar != other.house_bar) return false
        if (house_bar_self != other.house_bar_self) return false
        return true
    }

    override fun hashCode(): Int {
        // super.hashCode caches the result, and 0 means not yet computed, so a hash that happens
        // to be 0 is simply recomputed on each call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each step multiplies by 37 before adding the next flag's hash, so the result depends
            // on which flag is true and not just on how many are true.
            result = result * 37 + inventory.hashCode()
            result = result * 37 + reports.hashCode()
            result = result * 37 + house_bar.hashCode()
            result = result * 37 + house_bar_self.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """inventory=$inventory"""
        result += """reports=$reports"""
        result += """house_bar=$house_bar"""
        result += """house_bar_self=$house_bar_self"""
        // For example, Capabilities(inventory = true) prints Capabilities{inventory=true,
        // reports=false, house_bar=false, house_bar_self=false}, and unknownFields never appear in
        // the output.
        return result.joinToString(prefix = "Capabilities{", separator = ", ", postfix = "}")
    }

    /**
     * Omitted arguments keep this instance's values, including its unknownFields.
     */
    fun copy(
        inventory: Boolean = this.inventory,
        reports: Boolean = this.reports,
        house_bar: Boolean = this.house_bar,
        house_bar_self: Boolean = this.house_bar_self,
        unknownFields: ByteString = this.unknownFields
    ): Capabilities = Capabilities(inventory, reports, house_bar, house_bar_self, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<Capabilities> = object : ProtoAdapter<Capabilities>(
            FieldEncoding.LENGTH_DELIMITED, 
            Capabilities::class, 
            "type.googleapis.com/caltetor.v1.stwrd.Capabilities", 
            Syntax.PROTO_3, 
            null, 
            "caltetor/v1/stwrd/bar.proto"
        ) {
            override fun encodedSize(value: Capabilities): Int {
                // Starts from the raw unknown byte count because those bytes are written verbatim.
                // Each true flag then adds a one-byte key plus a one-byte varint, so all four true
                // with no unknowns gives 8.
                var size = value.unknownFields.size
                if (value.inventory != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.inventory)
                if (value.reports != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.reports)
                if (value.house_bar != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(3, value.house_bar)
                if (value.house_bar_self != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(4, value.house_bar_self)
                return size
            }

            // Writes known fields in ascending tag order, then appends the unknown bytes at the
            // end.
            override fun encode(writer: ProtoWriter, value: Capabilities) {
                if (value.inventory != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.inventory)
                if (value.reports != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.reports)
                if (value.house_bar != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.house_bar)
                if (value.house_bar_self != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.house_bar_self)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter builds its output from back to front, so the steps run in the
            // opposite order to produce the same byte layout as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: Capabilities) {
                writer.writeBytes(value.unknownFields)
                if (value.house_bar_self != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.house_bar_self)
                if (value.house_bar != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.house_bar)
                if (value.reports != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.reports)
                if (value.inventory != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.inventory)
            }

            override fun decode(reader: ProtoReader): Capabilities {
                var inventory: Boolean = false
                var reports: Boolean = false
                var house_bar: Boolean = false
                var house_bar_self: Boolean = false
                // Reads fields until the message ends and returns the bytes of every unhandled
                // tag. If a tag repeats, the later value overwrites the earlier one.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> inventory = ProtoAdapter.BOOL.decode(reader)
                        2 -> reports = ProtoAdapter.BOOL.decode(reader)
                        3 -> house_bar = ProtoAdapter.BOOL.decode(reader)
                        4 -> house_bar_self = ProtoAdapter.BOOL.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return Capabilities(
                    inventory = inventory,
                    reports = reports,
                    house_bar = house_bar,
                    house_bar_self = house_bar_self,
                    unknownFields = unknownFields
                )
            }

            // Only the unknown bytes are dropped; all four flags are kept as they are.
            override fun redact(value: Capabilities): Capabilities = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        // Fixed version id for Java serialization of this class.
        private const val serialVersionUID: Long = 0L
    }
}
