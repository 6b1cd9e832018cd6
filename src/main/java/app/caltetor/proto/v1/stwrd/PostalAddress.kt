/*
 * Holds a postal address of four strings as an immutable proto3 message, and the companion ADAPTER
 * converts it to and from protobuf bytes. An empty string is the default for every field and is
 * never written, so only non-empty fields cost bytes and missing fields decode back to empty
 * strings. Unrecognised tags are collected into unknownFields, compared by equals, folded into
 * hashCode and written back out on encode. toString prints all four fields through sanitize, and
 * redact keeps the address text as it is and removes only the unknown fields.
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
 * With all four strings empty and no unknown fields, the message encodes to zero bytes.
 */
class PostalAddress(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val street: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "postalCode",
    schemaIndex = 1,
  )
  val postal_code: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  val city: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  val country: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PostalAddress, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws, so changed values must be built with copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PostalAddress) return false
    // Unknown bytes count toward equality, so a message decoded with extra tags differs from one
    // built with only the four fields.
    if (unknownFields != other.unknownFields) return false
    if (street != other.street) return false
    if (postal_code != other.postal_code) return false
    if (city != other.city) return false
    if (country != other.country) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    // Zero means not yet computed, and the combined hash is stored in the inherited hashCode field
    // and reused on later calls.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + street.hashCode()
      result = result * 37 + postal_code.hashCode()
      result = result * 37 + city.hashCode()
      result = result * 37 + country.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Each field is printed even when empty, after being run through sanitize.
    result += """street=${sanitize(street)}"""
    result += """postal_code=${sanitize(postal_code)}"""
    result += """city=${sanitize(city)}"""
    result += """country=${sanitize(country)}"""
    return result.joinToString(prefix = "PostalAddress{", separator = ", ", postfix = "}")
  }

  fun copy(
    street: String = this.street,
    postal_code: String = this.postal_code,
    city: String = this.city,
    country: String = this.country,
    unknownFields: ByteString = this.unknownFields,
  ): PostalAddress = PostalAddress(street, postal_code, city, country, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PostalAddress> = object : ProtoAdapter<PostalAddress>(
      FieldEncoding.LENGTH_DELIMITED,
      PostalAddress::class,
      "type.googleapis.com/caltetor.v1.stwrd.PostalAddress",
      Syntax.PROTO_3,
      null,
      "caltetor/v1/stwrd/bar.proto"
    ) {
      override fun encodedSize(`value`: PostalAddress): Int {
        var size = value.unknownFields.size
        // The length prefix counts UTF-8 bytes, so a street of "Main" takes one key byte, one
        // length byte and four data bytes, 6 in total.
        if (value.street != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.street)
        if (value.postal_code != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.postal_code)
        if (value.city != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.city)
        if (value.country != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.country)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: PostalAddress) {
        if (value.street != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.street)
        if (value.postal_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.postal_code)
        if (value.city != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.city)
        if (value.country != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.country)
        // Unknown fields go last, after the known tags in ascending order.
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: PostalAddress) {
        // These bytes are written first because the reverse writer builds from the end, so they
        // land after all known fields, which matches the forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.country != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.country)
        if (value.city != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.city)
        if (value.postal_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.postal_code)
        if (value.street != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.street)
      }

      override fun decode(reader: ProtoReader): PostalAddress {
        var street: String = ""
        var postal_code: String = ""
        var city: String = ""
        var country: String = ""
        // forEachTag reads tags until the message ends and returns the bytes saved by
        // readUnknownField for any tag other than 1 to 4.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If a tag appears more than once, the last value wins.
            1 -> street = ProtoAdapter.STRING.decode(reader)
            2 -> postal_code = ProtoAdapter.STRING.decode(reader)
            3 -> city = ProtoAdapter.STRING.decode(reader)
            4 -> country = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PostalAddress(
          street = street,
          postal_code = postal_code,
          city = city,
          country = country,
          unknownFields = unknownFields
        )
      }

      // The four strings are kept unchanged, and only the unknown fields are cleared.
      override fun redact(`value`: PostalAddress): PostalAddress = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
