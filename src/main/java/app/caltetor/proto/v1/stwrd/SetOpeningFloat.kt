/*
 * Holds an int32 amount in cents and a witness_id string, and converts them to and from protobuf
 * bytes through the shared ADAPTER. encodedSize and the two encode overloads write the same bytes.
 * decode rebuilds an immutable instance and keeps any tags it does not know in unknownFields, so
 * they survive a round trip. A field holding its proto3 default (0 or empty) is never written, so
 * a decoded message cannot tell an explicit zero from an absent field.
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

class SetOpeningFloat(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val cents: Int = 0,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "witnessId",
    schemaIndex = 1,
  )
  val witness_id: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<SetOpeningFloat, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Equality includes unknownFields, so two messages with equal cents and witness_id but different
   * unrecognised bytes are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SetOpeningFloat) return false
    if (unknownFields != other.unknownFields) return false
    if (cents != other.cents) return false
    if (witness_id != other.witness_id) return false
    return true
  }

  override fun hashCode(): Int {
    // The result is cached in the inherited hashCode field, where 0 means not yet computed. A hash
    // that really comes out as 0 is just recomputed on each call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + cents.hashCode()
      result = result * 37 + witness_id.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """cents=$cents"""
    result += """witness_id=${sanitize(witness_id)}"""
    return result.joinToString(prefix = "SetOpeningFloat{", separator = ", ", postfix = "}")
  }

  fun copy(
    cents: Int = this.cents,
    witness_id: String = this.witness_id,
    unknownFields: ByteString = this.unknownFields,
  ): SetOpeningFloat = SetOpeningFloat(cents, witness_id, unknownFields)

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<SetOpeningFloat> = object :
        ProtoAdapter<SetOpeningFloat>(
      FieldEncoding.LENGTH_DELIMITED, 
      SetOpeningFloat::class, 
      "type.googleapis.com/caltetor.v1.stwrd.SetOpeningFloat", 
      Syntax.PROTO_3, 
      null, 
      "caltetor/v1/stwrd/bar.proto"
    ) {
      override fun encodedSize(value: SetOpeningFloat): Int {
        var size = value.unknownFields.size
        // These checks must skip exactly what encode skips. For example, cents = 150 adds 3 bytes
        // (a 1-byte key and a 2-byte varint), while any negative amount adds 11, because int32
        // negatives are sign-extended to a ten-byte varint.
        if (value.cents != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.cents)
        if (value.witness_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.witness_id)
        return size
      }

      override fun encode(writer: ProtoWriter, value: SetOpeningFloat) {
        if (value.cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.cents)
        if (value.witness_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.witness_id)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so writing unknownFields, then tag 2,
      // then tag 1 gives the same byte order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: SetOpeningFloat) {
        writer.writeBytes(value.unknownFields)
        if (value.witness_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.witness_id)
        if (value.cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.cents)
      }

      override fun decode(reader: ProtoReader): SetOpeningFloat {
        var cents: Int = 0
        var witness_id: String = ""
        // forEachTag reads until the message ends and returns the bytes of skipped tags. If a
        // known tag appears twice, the later value overwrites the earlier one.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> cents = ProtoAdapter.INT32.decode(reader)
            2 -> witness_id = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return SetOpeningFloat(
          cents = cents,
          witness_id = witness_id,
          unknownFields = unknownFields
        )
      }

      // Only unrecognised bytes are dropped. cents and witness_id are kept because neither field
      // is marked as redacted.
      override fun redact(value: SetOpeningFloat): SetOpeningFloat = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
