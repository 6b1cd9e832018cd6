/*
 * Models a proto3 message carrying an id string and a catalog flag, serialised by the ADAPTER in
 * the companion object. The adapter writes id under tag 1 and catalog under tag 2, skipping either
 * when it holds its default, and decoding fills any absent field with that default. Bytes for tags
 * it does not know are collected into unknownFields, re-emitted on encode and included in equals
 * and hashCode. Instances are immutable; `copy` makes changed ones.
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
import kotlin.jvm.JvmField
import okio.ByteString

/**
 * An empty id and a false catalog are proto3 identity values, so OMIT_IDENTITY keeps them out of
 * the encoded message entirely.
 */
class UnlinkSaleItemProduct(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    val id: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1,
    )
    val catalog: Boolean = false,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<UnlinkSaleItemProduct, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    /**
     * Hidden from Kotlin; any Java caller reaching it gets an AssertionError, so changes go
     * through `copy`.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Checks unknownFields before the two declared fields, so differing unrecognised data makes
     * otherwise identical messages unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is UnlinkSaleItemProduct) return false
        if (unknownFields != other.unknownFields) return false
        if (id != other.id) return false
        if (catalog != other.catalog) return false
        return true
    }

    /**
     * The computed value is stored in the inherited hashCode field; 0 marks it as not computed, so
     * a real hash of 0 is rebuilt every call.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + id.hashCode()
            result = result * 37 + catalog.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // sanitize escapes the id so delimiter characters in it cannot be mistaken for the
        // surrounding format.
        result += """id=${sanitize(id)}"""
        result += """catalog=$catalog"""
        return result.joinToString(prefix = "UnlinkSaleItemProduct{", separator = ", ", postfix = "}")
    }

    fun copy(
        id: String = this.id,
        catalog: Boolean = this.catalog,
        unknownFields: ByteString = this.unknownFields,
    ): UnlinkSaleItemProduct = UnlinkSaleItemProduct(id, catalog, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<UnlinkSaleItemProduct> = object : ProtoAdapter<UnlinkSaleItemProduct>(
            FieldEncoding.LENGTH_DELIMITED, 
            UnlinkSaleItemProduct::class, 
            "type.googleapis.com/caltetor.v1.stwrd.UnlinkSaleItemProduct", 
            Syntax.PROTO_3, 
            null, 
            "caltetor/v1/stwrd/inventory.proto"
        ) {
            // For id "x1" and catalog true: tag 1 takes 1 byte, the length 1 and the text 2, and
            // tag 2 with its value takes 2, giving 6 bytes before unknownFields are added.
            override fun encodedSize(value: UnlinkSaleItemProduct): Int {
                var size = value.unknownFields.size
                if (value.id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
                if (value.catalog != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.catalog)
                return size
            }

            override fun encode(writer: ProtoWriter, value: UnlinkSaleItemProduct) {
                if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
                if (value.catalog != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.catalog)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter prepends, so unknown bytes go first and tag 1 last, giving the
            // same layout as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: UnlinkSaleItemProduct) {
                writer.writeBytes(value.unknownFields)
                if (value.catalog != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.catalog)
                if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
            }

            // A repeated tag overwrites the earlier value; any other tag is read into the returned
            // unknownFields instead of failing.
            override fun decode(reader: ProtoReader): UnlinkSaleItemProduct {
                var id: String = ""
                var catalog: Boolean = false
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> id = ProtoAdapter.STRING.decode(reader)
                        2 -> catalog = ProtoAdapter.BOOL.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return UnlinkSaleItemProduct(
                    id = id,
                    catalog = catalog,
                    unknownFields = unknownFields
                )
            }

            // With no field flagged as redacted, the id and catalog values stay and only
            // unrecognised bytes are stripped.
            override fun redact(value: UnlinkSaleItemProduct): UnlinkSaleItemProduct = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
