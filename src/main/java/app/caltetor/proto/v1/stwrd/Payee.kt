/*
 * Holds a payee as three proto3 string fields plus any unrecognized wire bytes, and converts it to
 * and from protobuf through the companion ADAPTER, which the constructor hands to Message. An
 * empty string counts as unset, so it is never written and decodes back as empty. Instances are
 * immutable: copy builds variants, and hashCode caches its result on the Message base.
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

class Payee(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "holderName",
        schemaIndex = 0,
    )
    val holder_name: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1,
    )
    val iban: String = "",
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2,
    )
    val bic: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<Payee, Nothing>(ADAPTER, unknownFields) {

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    /**
     * Kotlin callers cannot see this method, and any call from elsewhere always throws
     * AssertionError, so build values with the constructor or copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Two payees are equal only when the unknown-field bytes and all three strings match.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Payee) return false
        if (unknownFields != other.unknownFields) return false
        if (holder_name != other.holder_name) return false
        if (iban != other.iban) return false
        if (bic != other.bic) return false
        return true
    }

    /**
     * Computed once and stored on the base class, where 0 means not yet computed, so a hash that
     * works out to 0 is recomputed on every call. Each field folds in as result*37 + hash, giving
     * ((u*37+h)*37+i)*37+b.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + holder_name.hashCode()
            result = result * 37 + iban.hashCode()
            result = result * 37 + bic.hashCode()
            super.hashCode = result
        }
        return result
    }

    /**
     * Lists every field even when empty, each value passed through sanitize, in the form
     * Payee{holder_name=..., iban=..., bic=...}.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += "holder_name=${sanitize(holder_name)}"
        result += "iban=${sanitize(iban)}"
        result += "bic=${sanitize(bic)}"
        return result.joinToString(prefix = "Payee{", separator = ", ", postfix = "}")
    }

    fun copy(
        holder_name: String = this.holder_name,
        iban: String = this.iban,
        bic: String = this.bic,
        unknownFields: ByteString = this.unknownFields,
    ): Payee = Payee(holder_name, iban, bic, unknownFields)

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<Payee> = object : ProtoAdapter<Payee>(
            FieldEncoding.LENGTH_DELIMITED,
            Payee::class,
            "type.googleapis.com/caltetor.v1.stwrd.Payee",
            Syntax.PROTO_3,
            null,
            "caltetor/v1/stwrd/bar.proto",
        ) {
            // Must match encode byte for byte: the raw unknown-field length plus each non-empty
            // field with its tag and length prefix, e.g. holder_name "Ann" adds 1 tag byte + 1
            // length byte + 3 = 5.
            override fun encodedSize(value: Payee): Int {
                var size = value.unknownFields.size
                if (value.holder_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.holder_name)
                if (value.iban != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.iban)
                if (value.bic != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.bic)
                return size
            }

            override fun encode(writer: ProtoWriter, value: Payee) {
                if (value.holder_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.holder_name)
                if (value.iban != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.iban)
                if (value.bic != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.bic)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills from the end, so writing unknown fields first and then tags
            // 3, 2, 1 gives the same forward order as the other encode: 1, 2, 3, then unknowns.
            override fun encode(writer: ReverseProtoWriter, value: Payee) {
                writer.writeBytes(value.unknownFields)
                if (value.bic != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.bic)
                if (value.iban != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.iban)
                if (value.holder_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.holder_name)
            }

            // Absent fields stay empty, a repeated tag overwrites so the last occurrence wins, and
            // unrecognized tags are kept as raw bytes so re-encoding preserves them.
            override fun decode(reader: ProtoReader): Payee {
                val unknown = reader.beginMessage()
                var holderName = ""
                var iban = ""
                var bic = ""
                while (true) {
                    val tag = reader.nextTag()
                    if (tag == -1) break
                    when (tag) {
                        1 -> holderName = ProtoAdapter.STRING.decode(reader)
                        2 -> iban = ProtoAdapter.STRING.decode(reader)
                        3 -> bic = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return Payee(holderName, iban, bic, reader.endMessageAndGetUnknownFields(unknown))
            }

            // Drops only the unknown fields; all three strings are kept unchanged.
            override fun redact(value: Payee): Payee = value.copy(unknownFields = ByteString.EMPTY)
        }
    }
}
