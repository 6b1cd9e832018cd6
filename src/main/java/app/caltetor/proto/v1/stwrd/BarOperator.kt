/*
 * Holds an immutable proto3 message with the string fields user_id, name and pin_kdf_hash and the
 * flags is_external and is_admin, along with the Wire ProtoAdapter that sizes, writes and reads
 * it. A field still at its default (empty string or false) is never written, and the decoder
 * starts from those same defaults, so leaving it out loses nothing. Any tag the decoder does not
 * recognise, including 3 and 4, is kept as raw bytes in unknownFields and written back on encode.
 * equals and hashCode take those bytes into account.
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
import kotlin.DeprecationLevel
import okio.ByteString

public class BarOperator(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "userId",
    schemaIndex = 0,
  )
  public val user_id: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  public val name: String = "",
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "isExternal",
    schemaIndex = 2,
  )
  public val is_external: Boolean = false,
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "isAdmin",
    schemaIndex = 3,
  )
  public val is_admin: Boolean = false,
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "pinKdfHash",
    schemaIndex = 4,
  )
  public val pin_kdf_hash: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<BarOperator, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Hidden from Kotlin callers and always throws; change fields with copy instead.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is BarOperator) return false
    // Retained unknown bytes are compared as well, so two values with the same declared fields can
    // still be unequal.
    if (unknownFields != other.unknownFields) return false
    if (user_id != other.user_id) return false
    if (name != other.name) return false
    if (is_external != other.is_external) return false
    if (is_admin != other.is_admin) return false
    if (pin_kdf_hash != other.pin_kdf_hash) return false
    return true
  }

  override fun hashCode(): Int {
    // The result is cached in super.hashCode, with 0 meaning "not computed yet", so a hash that
    // really is 0 is worked out again on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + user_id.hashCode()
      result = result * 37 + name.hashCode()
      result = result * 37 + is_external.hashCode()
      result = result * 37 + is_admin.hashCode()
      result = result * 37 + pin_kdf_hash.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // String fields go through sanitize, while the booleans are printed as they are.
    result += """user_id=${sanitize(user_id)}"""
    result += """name=${sanitize(name)}"""
    result += """is_external=$is_external"""
    result += """is_admin=$is_admin"""
    result += """pin_kdf_hash=${sanitize(pin_kdf_hash)}"""
    return result.joinToString(prefix = "BarOperator{", separator = ", ", postfix = "}")
  }

  /**
   * Builds a new instance, and any argument left out takes this instance's value, unknownFields
   * included.
   */
  public fun copy(
    user_id: String = this.user_id,
    name: String = this.name,
    is_external: Boolean = this.is_external,
    is_admin: Boolean = this.is_admin,
    pin_kdf_hash: String = this.pin_kdf_hash,
    unknownFields: ByteString = this.unknownFields,
  ): BarOperator = BarOperator(user_id, name, is_external, is_admin, pin_kdf_hash, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<BarOperator> = object : ProtoAdapter<BarOperator>(
      FieldEncoding.LENGTH_DELIMITED, 
      BarOperator::class, 
      "type.googleapis.com/caltetor.v1.stwrd.BarOperator", 
      Syntax.PROTO_3, 
      null, 
      "caltetor/v1/stwrd/bar.proto"
    ) {
      override fun encodedSize(`value`: BarOperator): Int {
        var size = value.unknownFields.size
        // A field adds bytes only when it differs from its default. For example, user_id "ab" adds
        // 4 bytes (1 key, 1 length, 2 data) and is_admin true adds 2 (1 key, 1 value).
        if (value.user_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.user_id)
        if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.name)
        if (value.is_external != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(5, value.is_external)
        if (value.is_admin != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(6, value.is_admin)
        if (value.pin_kdf_hash != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.pin_kdf_hash)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: BarOperator) {
        // Writes known tags in ascending order and then the unknown bytes, and the total must
        // equal encodedSize for the same value.
        if (value.user_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.user_id)
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
        if (value.is_external != false) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.is_external)
        if (value.is_admin != false) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.is_admin)
        if (value.pin_kdf_hash != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.pin_kdf_hash)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: BarOperator) {
        // ReverseProtoWriter fills its buffer from the end, so these steps run in the opposite
        // order to the forward encode and produce the same bytes.
        writer.writeBytes(value.unknownFields)
        if (value.pin_kdf_hash != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.pin_kdf_hash)
        if (value.is_admin != false) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.is_admin)
        if (value.is_external != false) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.is_external)
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
        if (value.user_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.user_id)
      }

      override fun decode(reader: ProtoReader): BarOperator {
        var user_id: String = ""
        var name: String = ""
        var is_external: Boolean = false
        var is_admin: Boolean = false
        var pin_kdf_hash: String = ""
        // forEachTag reads tags until the message ends and returns the bytes that readUnknownField
        // stored. If a tag appears twice, the later value overwrites the earlier one.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> user_id = ProtoAdapter.STRING.decode(reader)
            2 -> name = ProtoAdapter.STRING.decode(reader)
            5 -> is_external = ProtoAdapter.BOOL.decode(reader)
            6 -> is_admin = ProtoAdapter.BOOL.decode(reader)
            7 -> pin_kdf_hash = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return BarOperator(
          user_id = user_id,
          name = name,
          is_external = is_external,
          is_admin = is_admin,
          pin_kdf_hash = pin_kdf_hash,
          unknownFields = unknownFields
        )
      }

      // Returns a copy with unknownFields emptied, and every declared field is kept unchanged.
      override fun redact(`value`: BarOperator): BarOperator = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
