/*
 * Holds an ordered list of OrganizationAccess messages as an immutable proto3 message and supplies
 * the ADAPTER that converts it to and from the protobuf wire format. Every element goes through
 * OrganizationAccess.ADAPTER under tag 1, for sizing, encoding, decoding and redaction alike.
 * Bytes of tags this type does not know are kept in unknownFields and written back on encode.
 * Equality, the cached hash and copy all cover the list together with unknownFields.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import kotlin.DeprecationLevel
import okio.ByteString

/**
 * Instances are value objects; to change a field, build a new one with copy rather than mutating.
 */
class OrganizationAccessList(
    organizations: List<OrganizationAccess> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<OrganizationAccessList, Nothing>(ADAPTER, unknownFields) {

    /**
     * The list passed in is kept as an immutable copy, so later changes to the caller's list do
     * not reach this message.
     */
    @field:WireField(tag = 1, label = WireField.Label.REPEATED, adapter = "app.caltetor.proto.v1.stwrd.OrganizationAccess#ADAPTER", schemaIndex = 0)
    val organizations: List<OrganizationAccess> = immutableCopyOf("organizations", organizations)

    /**
     * This is hidden from Kotlin callers and always throws, so copy is the only way to derive a
     * changed instance.
     */
    @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is OrganizationAccessList) return false
        return unknownFields == other.unknownFields && organizations == other.organizations
    }

    override fun hashCode(): Int {
        // The hash is cached in the inherited field with 0 meaning "not yet computed", so a hash
        // that really comes out as 0 is simply recomputed on each call.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + organizations.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val props = mutableListOf<String>()
        // An empty list is left out, so an empty message prints as "OrganizationAccessList{}".
        if (organizations.isNotEmpty()) props += "organizations=$organizations"
        return props.joinToString(prefix = "OrganizationAccessList{", separator = ", ", postfix = "}")
    }

    fun copy(
        organizations: List<OrganizationAccess> = this.organizations,
        unknownFields: ByteString = this.unknownFields
    ): OrganizationAccessList = OrganizationAccessList(organizations, unknownFields)

    companion object {
        private const val serialVersionUID: Long = 0L

        // The type URL and proto3 syntax given here identify this message when it is packed or
        // reported by the adapter.
        @JvmField
        val ADAPTER: ProtoAdapter<OrganizationAccessList> = object : ProtoAdapter<OrganizationAccessList>(
            FieldEncoding.LENGTH_DELIMITED,
            OrganizationAccessList::class,
            "type.googleapis.com/caltetor.v1.stwrd.OrganizationAccessList",
            Syntax.PROTO_3,
            null,
            "caltetor/v1/stwrd/bar.proto"
        ) {
            // An empty list adds nothing to the size; otherwise each element costs its own tagged,
            // length-prefixed size.
            override fun encodedSize(value: OrganizationAccessList): Int {
                var size = value.unknownFields.size
                size += OrganizationAccess.ADAPTER.asRepeated().encodedSizeWithTag(1, value.organizations)
                return size
            }

            override fun encode(writer: ProtoWriter, value: OrganizationAccessList) {
                OrganizationAccess.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.organizations)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the end, so unknown bytes are written first
            // here to land after the list, the same byte order as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: OrganizationAccessList) {
                writer.writeBytes(value.unknownFields)
                OrganizationAccess.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.organizations)
            }

            override fun decode(reader: ProtoReader): OrganizationAccessList {
                var organizations: MutableList<OrganizationAccess> = mutableListOf()
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // Every tag 1 entry appends one element in wire order, so repeated entries
                        // build up the list rather than replacing it.
                        1 -> organizations.add(OrganizationAccess.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return OrganizationAccessList(
                    organizations = organizations,
                    unknownFields = unknownFields
                )
            }

            // Each element is redacted by its own adapter, and unknown bytes are dropped because
            // their content cannot be inspected.
            override fun redact(value: OrganizationAccessList): OrganizationAccessList = value.copy(
                organizations = value.organizations.redactElements(OrganizationAccess.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
