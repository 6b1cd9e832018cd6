/*
 * Holds a repeated list of MemberAvatar messages as an immutable protobuf message, and serializes
 * it through the companion ADAPTER. Decoding collects every tag-1 entry in wire order and keeps
 * any other tag in unknownFields, so that data survives a decode and re-encode. Both encoders
 * produce the same byte layout: avatars first, then the unknown bytes. The hash is cached in the
 * Message base class, and redact clears unknown fields and redacts each avatar with its own
 * adapter.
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
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.redactElements
import okio.ByteString

public class MemberAvatarList(
  avatars: List<MemberAvatar> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<MemberAvatarList, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "app.caltetor.proto.v1.stwrd.MemberAvatar#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 0,
  )
  /**
   * Stored through immutableCopyOf rather than as the raw argument, so the mutable list that
   * decode builds is not exposed as the message's value.
   */
  public val avatars: List<MemberAvatar> = immutableCopyOf("avatars", avatars)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Hidden from Kotlin callers and always throws; use copy to derive a changed instance.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is MemberAvatarList) return false
    if (unknownFields != other.unknownFields) return false
    if (avatars != other.avatars) return false
    return true
  }

  public override fun hashCode(): Int {
    // The base class caches the hash, with 0 meaning not yet computed. A hash that really equals 0
    // is therefore recomputed on every call, which gives the same value each time.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + avatars.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list is left out, so a message with no avatars prints as MemberAvatarList{}.
    if (avatars.isNotEmpty()) result += """avatars=$avatars"""
    return result.joinToString(prefix = "MemberAvatarList{", separator = ", ", postfix = "}")
  }

  public fun copy(avatars: List<MemberAvatar> = this.avatars, unknownFields: ByteString =
      this.unknownFields): MemberAvatarList = MemberAvatarList(avatars, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<MemberAvatarList> = object : ProtoAdapter<MemberAvatarList>(
      FieldEncoding.LENGTH_DELIMITED, 
      MemberAvatarList::class, 
      "type.googleapis.com/caltetor.v1.stwrd.MemberAvatarList", 
      Syntax.PROTO_3, 
      null, 
      "caltetor/v1/stwrd/bar.proto"
    ) {
      public override fun encodedSize(`value`: MemberAvatarList): Int {
        var size = value.unknownFields.size
        // The repeated adapter sums each element's key, length prefix and body. An empty list adds
        // nothing, so an instance with no avatars and no unknown fields sizes to 0 bytes.
        size += MemberAvatar.ADAPTER.asRepeated().encodedSizeWithTag(1, value.avatars)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: MemberAvatarList): Unit {
        MemberAvatar.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.avatars)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: MemberAvatarList): Unit {
        writer.writeBytes(value.unknownFields)
        // The reverse writer fills its buffer from the back, so writing unknownFields before the
        // avatars leaves them after the avatars in the output, as in the forward encoder.
        MemberAvatar.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.avatars)
      }

      public override fun decode(reader: ProtoReader): MemberAvatarList {
        val avatars = mutableListOf<MemberAvatar>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each occurrence of tag 1 appends one element, so duplicates and the order on the
            // wire are both kept.
            1 -> avatars.add(MemberAvatar.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return MemberAvatarList(
          avatars = avatars,
          unknownFields = unknownFields
        )
      }

      // Unknown fields are dropped because their content cannot be inspected, while each avatar is
      // passed to MemberAvatar.ADAPTER for its own redaction.
      public override fun redact(`value`: MemberAvatarList): MemberAvatarList = value.copy(
        avatars = value.avatars.redactElements(MemberAvatar.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
