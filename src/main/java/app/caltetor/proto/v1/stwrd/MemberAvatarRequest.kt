/*
 * Request message carrying a repeated list of user ids plus two single string fields, encoded
 * under proto3 rules through the companion ADAPTER. An empty string is the default value for
 * event_id and operator_user_id: encodedSize and both encoders skip those fields when they equal
 * it, and decode starts from it, so an absent field reads back unchanged. Tags other than 1 to 3
 * are kept in unknownFields and written back out after the known fields. encodedSize must stay in
 * step with the encoders, since it counts exactly what they write. equals and hashCode cover all
 * three fields plus unknownFields.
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
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

public class MemberAvatarRequest(
  user_ids: List<String> = emptyList(),
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "eventId",
    schemaIndex = 1,
  )
  public val event_id: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "operatorUserId",
    schemaIndex = 2,
  )
  public val operator_user_id: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<MemberAvatarRequest, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REPEATED,
    jsonName = "userIds",
    schemaIndex = 0,
  )
  /**
   * The argument is passed through immutableCopyOf, so later changes to a list the caller still
   * holds, such as the list built in decode, are not visible through this field.
   */
  public val user_ids: List<String> = immutableCopyOf("user_ids", user_ids)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Unknown fields take part in equality, so two requests with the same ids and strings still
   * differ if one of them carried extra tags.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is MemberAvatarRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (user_ids != other.user_ids) return false
    if (event_id != other.event_id) return false
    if (operator_user_id != other.operator_user_id) return false
    return true
  }

  public override fun hashCode(): Int {
    // The cached value is built as ((unknownFields * 37 + user_ids) * 37 + event_id) * 37 +
    // operator_user_id, using each part's hashCode. A 0 result is recomputed on each call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + user_ids.hashCode()
      result = result * 37 + event_id.hashCode()
      result = result * 37 + operator_user_id.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // Only user_ids is skipped when empty; the two string fields are always printed, even at their
    // default value.
    if (user_ids.isNotEmpty()) result += """user_ids=${sanitize(user_ids)}"""
    result += """event_id=${sanitize(event_id)}"""
    result += """operator_user_id=${sanitize(operator_user_id)}"""
    return result.joinToString(prefix = "MemberAvatarRequest{", separator = ", ", postfix = "}")
  }

  public fun copy(
    user_ids: List<String> = this.user_ids,
    event_id: String = this.event_id,
    operator_user_id: String = this.operator_user_id,
    unknownFields: ByteString = this.unknownFields,
  ): MemberAvatarRequest = MemberAvatarRequest(user_ids, event_id, operator_user_id, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<MemberAvatarRequest> = object : ProtoAdapter<MemberAvatarRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      MemberAvatarRequest::class, 
      "type.googleapis.com/caltetor.v1.stwrd.MemberAvatarRequest", 
      Syntax.PROTO_3, 
      null, 
      "caltetor/v1/stwrd/bar.proto"
    ) {
      public override fun encodedSize(`value`: MemberAvatarRequest): Int {
        var size = value.unknownFields.size
        // Each id costs a one-byte key, a length varint and its bytes. For example, ["ab", "c"]
        // gives (1 + 1 + 2) + (1 + 1 + 1) = 7 bytes.
        size += STRING.asRepeated().encodedSizeWithTag(1, value.user_ids)
        // Default strings are not counted, matching encode. For example, event_id "e1" adds key
        // byte 18 ((2 << 3) | 2), one length byte and 2 data bytes, for 4 bytes in all.
        if (value.event_id != "") size += STRING.encodedSizeWithTag(2, value.event_id)
        if (value.operator_user_id != "") size += STRING.encodedSizeWithTag(3, value.operator_user_id)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: MemberAvatarRequest): Unit {
        STRING.asRepeated().encodeWithTag(writer, 1, value.user_ids)
        if (value.event_id != "") STRING.encodeWithTag(writer, 2, value.event_id)
        if (value.operator_user_id != "") STRING.encodeWithTag(writer, 3, value.operator_user_id)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer builds the output back to front, so fields are written here in
      // descending order to yield the same layout as the forward encoder: ids, event_id,
      // operator_user_id, then unknown bytes.
      public override fun encode(writer: ReverseProtoWriter, `value`: MemberAvatarRequest): Unit {
        writer.writeBytes(value.unknownFields)
        if (value.operator_user_id != "") STRING.encodeWithTag(writer, 3, value.operator_user_id)
        if (value.event_id != "") STRING.encodeWithTag(writer, 2, value.event_id)
        STRING.asRepeated().encodeWithTag(writer, 1, value.user_ids)
      }

      public override fun decode(reader: ProtoReader): MemberAvatarRequest {
        val user_ids = mutableListOf<String>()
        var event_id: String = ""
        var operator_user_id: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each tag-1 occurrence appends one id, keeping duplicates and their order on the
            // wire.
            1 -> user_ids.add(STRING.decode(reader))
            // If tag 2 or tag 3 appears more than once, the later value overwrites the earlier
            // one.
            2 -> event_id = STRING.decode(reader)
            3 -> operator_user_id = STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return MemberAvatarRequest(
          user_ids = user_ids,
          event_id = event_id,
          operator_user_id = operator_user_id,
          unknownFields = unknownFields
        )
      }

      // Only unknown fields are cleared; user_ids, event_id and operator_user_id pass through
      // redaction unchanged.
      public override fun redact(`value`: MemberAvatarRequest): MemberAvatarRequest = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
