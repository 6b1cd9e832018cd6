/*
 * Holds one person record with a user id, name, admin and external flags and a keyed hash, plus a
 * Wire ProtoAdapter for its proto3 binary form. Each of the five fields is left off the wire when
 * it equals its default, which is an empty string or false. encodedSize applies the same checks,
 * so the computed size matches what either encode overload writes. decode starts every field at
 * that default, so an absent field and one sent at its default decode alike. Unknown tags survive
 * a decode and re-encode round trip, but redact drops them while keeping all five declared fields.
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

class KioskPerson(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "userId",
    schemaIndex = 0,
  )
  val user_id: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val name: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "isAdmin",
    schemaIndex = 2,
  )
  val is_admin: Boolean = false,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "isExternal",
    schemaIndex = 3,
  )
  val is_external: Boolean = false,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "keyedHash",
    schemaIndex = 4,
  )
  val keyed_hash: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<KioskPerson, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is KioskPerson) return false
    // Unknown bytes take part in equality, so two records with the same five fields but different
    // unrecognized data are unequal.
    if (unknownFields != other.unknownFields) return false
    if (user_id != other.user_id) return false
    if (name != other.name) return false
    if (is_admin != other.is_admin) return false
    if (is_external != other.is_external) return false
    if (keyed_hash != other.keyed_hash) return false
    return true
  }

  override fun hashCode(): Int {
    // The cached value 0 means not yet computed, and each field is then folded in as result * 37 +
    // fieldHash in declaration order.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + user_id.hashCode()
      result = result * 37 + name.hashCode()
      // Boolean.hashCode gives 1231 for true and 1237 for false, so each flag adds a distinct
      // constant before the next multiply.
      result = result * 37 + is_admin.hashCode()
      result = result * 37 + is_external.hashCode()
      result = result * 37 + keyed_hash.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Every field is printed even at its default; the three strings pass through sanitize first.
    result += """user_id=${sanitize(user_id)}"""
    result += """name=${sanitize(name)}"""
    result += """is_admin=$is_admin"""
    result += """is_external=$is_external"""
    result += """keyed_hash=${sanitize(keyed_hash)}"""
    return result.joinToString(prefix = "KioskPerson{", separator = ", ", postfix = "}")
  }

  fun copy(
    user_id: String = this.user_id,
    name: String = this.name,
    is_admin: Boolean = this.is_admin,
    is_external: Boolean = this.is_external,
    keyed_hash: String = this.keyed_hash,
    unknownFields: ByteString = this.unknownFields,
  ): KioskPerson = KioskPerson(user_id, name, is_admin, is_external, keyed_hash, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<KioskPerson> = object : ProtoAdapter<KioskPerson>(
      FieldEncoding.LENGTH_DELIMITED, 
      KioskPerson::class, 
      "type.googleapis.com/caltetor.v1.stwrd.KioskPerson",
      Syntax.PROTO_3, 
      null, 
      "caltetor/v1/stwrd/device.proto"
    ) {
      override fun encodedSize(value: KioskPerson): Int {
        var size = value.unknownFields.size
        if (value.user_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.user_id)
        if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.name)
        // A true flag costs 2 bytes, one key byte for tag 3 and one varint byte for the value. For
        // comparison, user_id "ab" alone sizes as 1 key + 1 length + 2 data = 4 bytes.
        if (value.is_admin != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(3, value.is_admin)
        if (value.is_external != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(4, value.is_external)
        if (value.keyed_hash != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.keyed_hash)
        return size
      }

      override fun encode(writer: ProtoWriter, value: KioskPerson) {
        // The forward writer emits tags in ascending order 1 to 5 and appends unknown bytes last.
        if (value.user_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.user_id)
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
        if (value.is_admin != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_admin)
        if (value.is_external != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.is_external)
        if (value.keyed_hash != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.keyed_hash)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: KioskPerson) {
        writer.writeBytes(value.unknownFields)
        // Tags go from 5 down to 1 after the unknown bytes, so the finished buffer reads 1 to 5
        // and then the unknown bytes, the same as the forward encode.
        if (value.keyed_hash != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.keyed_hash)
        if (value.is_external != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.is_external)
        if (value.is_admin != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_admin)
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
        if (value.user_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.user_id)
      }

      override fun decode(reader: ProtoReader): KioskPerson {
        var user_id: String = ""
        var name: String = ""
        var is_admin: Boolean = false
        var is_external: Boolean = false
        var keyed_hash: String = ""
        // A repeated tag overwrites the earlier value, so the last occurrence wins; unrecognized
        // tags go through readUnknownField and end up in the returned bytes.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> user_id = ProtoAdapter.STRING.decode(reader)
            2 -> name = ProtoAdapter.STRING.decode(reader)
            3 -> is_admin = ProtoAdapter.BOOL.decode(reader)
            4 -> is_external = ProtoAdapter.BOOL.decode(reader)
            5 -> keyed_hash = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return KioskPerson(
          user_id = user_id,
          name = name,
          is_admin = is_admin,
          is_external = is_external,
          keyed_hash = keyed_hash,
          unknownFields = unknownFields
        )
      }

      // None of the field annotations here marks a field as redacted, so user_id, name and
      // keyed_hash pass through as they are, and only the unknown bytes are cleared.
      override fun redact(value: KioskPerson): KioskPerson = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
