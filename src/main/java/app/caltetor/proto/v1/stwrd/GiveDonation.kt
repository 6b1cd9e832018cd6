/*
 * Holds one donation request as a proto3 message with a client reference, an amount in cents and a
 * declaration version, plus any unrecognised wire bytes kept in unknownFields. The companion
 * ADAPTER is the only path to and from bytes: encodedSize, both encode overloads and decode share
 * one rule, that a field equal to its default (empty string or zero) is left off the wire and
 * comes back as that default. Equality and hashing cover all three fields and the unknown bytes,
 * and copy is how a changed instance is made.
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

@Suppress("DEPRECATION")
class GiveDonation(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "clientRef",
    schemaIndex = 0,
  )
  val client_ref: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "amountCents",
    schemaIndex = 1,
  )
  val amount_cents: Int = 0,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "declarationVersion",
    schemaIndex = 2,
  )
  val declaration_version: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GiveDonation, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * This always throws, so Kotlin callers derive modified messages through copy instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GiveDonation) return false
    // Unknown bytes take part in equality, so two messages with the same three fields but
    // different preserved unknown fields are not equal.
    if (unknownFields != other.unknownFields) return false
    if (client_ref != other.client_ref) return false
    if (amount_cents != other.amount_cents) return false
    if (declaration_version != other.declaration_version) return false
    return true
  }

  override fun hashCode(): Int {
    // The result is cached in the inherited hashCode field, with 0 meaning not yet computed; a
    // message whose real hash is 0 is recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + client_ref.hashCode()
      result = result * 37 + amount_cents.hashCode()
      result = result * 37 + declaration_version.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // The string fields go through sanitize before printing, while the integer is printed as is.
    result += """client_ref=${sanitize(client_ref)}"""
    result += """amount_cents=$amount_cents"""
    result += """declaration_version=${sanitize(declaration_version)}"""
    return result.joinToString(prefix = "GiveDonation{", separator = ", ", postfix = "}")
  }

  fun copy(
    client_ref: String = this.client_ref,
    amount_cents: Int = this.amount_cents,
    declaration_version: String = this.declaration_version,
    unknownFields: ByteString = this.unknownFields,
  ): GiveDonation = GiveDonation(client_ref, amount_cents, declaration_version, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GiveDonation> = object : ProtoAdapter<GiveDonation>(
      FieldEncoding.LENGTH_DELIMITED, 
      GiveDonation::class, 
      "type.googleapis.com/caltetor.v1.stwrd.GiveDonation", 
      Syntax.PROTO_3, 
      null, 
      "caltetor/v1/stwrd/house_bar.proto"
    ) {
      // This total must match the bytes encode writes, so it skips the same default fields; for
      // example, amount_cents of 0 adds nothing.
      override fun encodedSize(value: GiveDonation): Int {
        var size = value.unknownFields.size
        if (value.client_ref != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.client_ref)
        if (value.amount_cents != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.amount_cents)
        if (value.declaration_version != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.declaration_version)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GiveDonation) {
        if (value.client_ref != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.client_ref)
        if (value.amount_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.amount_cents)
        if (value.declaration_version != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.declaration_version)
        writer.writeBytes(value.unknownFields)
      }

      // A reverse writer fills its buffer from the back, so writing unknown bytes first and tag 1
      // last gives the same layout as the forward encode: tags 1, 2, 3, then unknown bytes.
      override fun encode(writer: ReverseProtoWriter, value: GiveDonation) {
        writer.writeBytes(value.unknownFields)
        if (value.declaration_version != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.declaration_version)
        if (value.amount_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.amount_cents)
        if (value.client_ref != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.client_ref)
      }

      override fun decode(reader: ProtoReader): GiveDonation {
        var client_ref: String = ""
        var amount_cents: Int = 0
        var declaration_version: String = ""
        // forEachTag returns the bytes gathered by readUnknownField for unhandled tags. A missing
        // tag leaves its default, and a repeated tag overwrites, so its last value wins.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> client_ref = ProtoAdapter.STRING.decode(reader)
            2 -> amount_cents = ProtoAdapter.INT32.decode(reader)
            3 -> declaration_version = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GiveDonation(
          client_ref = client_ref,
          amount_cents = amount_cents,
          declaration_version = declaration_version,
          unknownFields = unknownFields
        )
      }

      // Redaction keeps all three declared fields and drops only the unknown bytes.
      override fun redact(value: GiveDonation): GiveDonation = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
    private const val serialVersionUID: Long = 0L
  }
}
