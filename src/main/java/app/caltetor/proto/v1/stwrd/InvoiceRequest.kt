/*
 * Gives an invoice request (a destination email, a name and an optional postal address) a proto3
 * binary form through the Wire runtime. Callers build instances through the constructor or copy,
 * and ADAPTER turns them into bytes and back. ADAPTER.encodedSize, both encode overloads and
 * decode must agree on tags 1 to 3. Fields at their default values are left out of the output.
 * Tags that decode does not recognize are kept in unknownFields and written out again unchanged,
 * so a round trip keeps data this class does not model.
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
import okio.ByteString

/**
 * InvoiceRequest represents a request for an invoice.
 */
class InvoiceRequest(
    /** Invoice destination email */
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    val email: String = "",

    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1,
    )
    val name: String = "",

    address: PostalAddress? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<InvoiceRequest, Nothing>(ADAPTER, unknownFields) {
    /** Postal address to send the invoice */
    @field:WireField(
        tag = 3,
        adapter = "app.caltetor.proto.v1.stwrd.PostalAddress#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2,
    )
    /**
     * A null address means the field is absent: null is never encoded, and decode leaves it null
     * unless tag 3 appears.
     */
    val address: PostalAddress? = address

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    /**
     * Every call fails with AssertionError; Kotlin callers derive modified instances with copy
     * instead.
     */
    public override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is InvoiceRequest) return false
        // Unknown bytes take part in equality, so two requests with the same email, name and
        // address but different unrecognized tags compare unequal.
        if (unknownFields != other.unknownFields) return false
        if (email != other.email) return false
        if (name != other.name) return false
        if (address != other.address) return false
        return true
    }

    public override fun hashCode(): Int {
        // The hash is cached in the inherited field, and zero means "not yet computed"; a request
        // whose hash really works out to 0 is rehashed on every call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + email.hashCode()
            result = result * 37 + name.hashCode()
            result = result * 37 + (address?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    public override fun toString(): String {
        val result = mutableListOf<String>()
        // Email and name are always listed, even when empty, while address appears only when set,
        // for example InvoiceRequest{email=a@b, name=}.
        result += """email=${sanitize(email)}"""
        result += """name=${sanitize(name)}"""
        if (address != null) result += """address=$address"""
        return result.joinToString(prefix = "InvoiceRequest{", separator = ", ", postfix = "}")
    }

    /**
     * Since every field is a val, this is the only way to get a changed request; the defaults
     * carry the current values, including unknown fields.
     */
    public fun copy(
        email: String = this.email,
        name: String = this.name,
        address: PostalAddress? = this.address,
        unknownFields: ByteString = this.unknownFields,
    ): InvoiceRequest = InvoiceRequest(email, name, address, unknownFields)

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<InvoiceRequest> = object : ProtoAdapter<InvoiceRequest>(
            FieldEncoding.LENGTH_DELIMITED,
            InvoiceRequest::class,
            "type.googleapis.com/caltetor.v1.stwrd.InvoiceRequest",
            Syntax.PROTO_3,
            null,
            "caltetor/v1/stwrd/bar.proto"
        ) {
            public override fun encodedSize(`value`: InvoiceRequest): Int {
                var size = value.unknownFields.size
                // Each check must match the one in encode, or the declared size and the bytes
                // written differ; for email "a@b" this adds 1 key byte, 1 length byte and 3
                // content bytes, so 5.
                if (value.email != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.email)
                if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.name)
                if (value.address != null) size += PostalAddress.ADAPTER.encodedSizeWithTag(3, value.address)
                return size
            }

            public override fun encode(writer: ProtoWriter, `value`: InvoiceRequest) {
                if (value.email != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.email)
                if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
                if (value.address != null) PostalAddress.ADAPTER.encodeWithTag(writer, 3, value.address)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the end, so fields go in from the last tag
            // to the first, and unknown bytes go first, to produce the same byte order as the
            // forward encode.
            public override fun encode(writer: ReverseProtoWriter, `value`: InvoiceRequest) {
                writer.writeBytes(value.unknownFields)
                if (value.address != null) PostalAddress.ADAPTER.encodeWithTag(writer, 3, value.address)
                if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
                if (value.email != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.email)
            }

            public override fun decode(reader: ProtoReader): InvoiceRequest {
                // These defaults are what an absent tag leaves, so an empty input decodes to an
                // instance equal to InvoiceRequest().
                var email: String = ""
                var name: String = ""
                var address: PostalAddress? = null
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // If tag 1 occurs more than once, each decode overwrites the variable and
                        // the last value wins.
                        1 -> email = ProtoAdapter.STRING.decode(reader)
                        2 -> name = ProtoAdapter.STRING.decode(reader)
                        // A repeated address tag is merged into the one already read
                        3 -> address = decodeMessageOrMerge(PostalAddress.ADAPTER, reader, address)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return InvoiceRequest(
                    email = email,
                    name = name,
                    address = address,
                    unknownFields = unknownFields
                )
            }

            // Email and name are carried over unchanged, the address is redacted through its own
            // adapter when present, and unknown bytes are dropped because their contents can't be
            // inspected.
            public override fun redact(`value`: InvoiceRequest): InvoiceRequest = value.copy(
                address = value.address?.let(PostalAddress.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L
    }
}
