/*
 * Defines an immutable proto3 message that pairs two string IDs with raw JPEG bytes, plus the Wire
 * ProtoAdapter that encodes and decodes it. Writing skips any empty string or empty byte string,
 * and reading starts each field empty and fills it from matching tags. Unknown tags are kept in
 * unknownFields, so they take part in equality and are written back after the known fields.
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

/**
 * jpeg is stored as an immutable okio ByteString, and ByteString.EMPTY is its default and the
 * value that is never encoded.
 */
class MemberAvatar(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "userId",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val user_id: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "avatarId",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val avatar_id: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#BYTES",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  val jpeg: ByteString = ByteString.EMPTY,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<MemberAvatar, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * unknownFields are compared first, so two values with the same IDs and image but different
   * retained unknown bytes are unequal; jpeg is compared by content.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is MemberAvatar) return false
    if (unknownFields != other.unknownFields) return false
    if (user_id != other.user_id) return false
    if (avatar_id != other.avatar_id) return false
    if (jpeg != other.jpeg) return false
    return true
  }

  /**
   * The result is cached in the inherited hashCode field and rebuilt only while it reads 0,
   * folding each field in as result * 37 + fieldHash.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + user_id.hashCode()
      result = result * 37 + avatar_id.hashCode()
      result = result * 37 + jpeg.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * The ID strings go through sanitize, but jpeg is printed through ByteString's own toString.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """user_id=${sanitize(user_id)}"""
    result += """avatar_id=${sanitize(avatar_id)}"""
    result += """jpeg=$jpeg"""
    return result.joinToString(prefix = "MemberAvatar{", separator = ", ", postfix = "}")
  }

  /**
   * Fields that are not named keep their current values, unknownFields included.
   */
  fun copy(
    user_id: String = this.user_id,
    avatar_id: String = this.avatar_id,
    jpeg: ByteString = this.jpeg,
    unknownFields: ByteString = this.unknownFields,
  ): MemberAvatar = MemberAvatar(user_id, avatar_id, jpeg, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<MemberAvatar> = object : ProtoAdapter<MemberAvatar>(
      FieldEncoding.LENGTH_DELIMITED, 
      MemberAvatar::class, 
      "type.googleapis.com/caltetor.v1.stwrd.MemberAvatar", 
      Syntax.PROTO_3, 
      null, 
      "caltetor/v1/stwrd/bar.proto"
    ) {
      // Must match encode byte for byte. A 300-byte jpeg adds 1 tag byte, 2 varint length bytes
      // and 300 data bytes, which is 303.
      override fun encodedSize(value: MemberAvatar): Int {
        var size = value.unknownFields.size
        if (value.user_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.user_id)
        if (value.avatar_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2,
            value.avatar_id)
        if (value.jpeg != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(3,
            value.jpeg)
        return size
      }

      // Tags go out in ascending order 1 to 3, followed by the unknown bytes.
      override fun encode(writer: ProtoWriter, value: MemberAvatar) {
        if (value.user_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.user_id)
        if (value.avatar_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.avatar_id)
        if (value.jpeg != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 3, value.jpeg)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer builds its output back to front, so unknownFields go in first and
      // user_id last, giving the same final layout as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: MemberAvatar) {
        writer.writeBytes(value.unknownFields)
        if (value.jpeg != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 3, value.jpeg)
        if (value.avatar_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.avatar_id)
        if (value.user_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.user_id)
      }

      // A repeated tag overwrites the earlier value, and a missing tag leaves the empty default in
      // place.
      override fun decode(reader: ProtoReader): MemberAvatar {
        var user_id: String = ""
        var avatar_id: String = ""
        var jpeg: ByteString = ByteString.EMPTY
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> user_id = ProtoAdapter.STRING.decode(reader)
            2 -> avatar_id = ProtoAdapter.STRING.decode(reader)
            3 -> jpeg = ProtoAdapter.BYTES.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return MemberAvatar(
          user_id = user_id,
          avatar_id = avatar_id,
          jpeg = jpeg,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields are cleared; both IDs and the jpeg bytes are kept.
      override fun redact(value: MemberAvatar): MemberAvatar = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
