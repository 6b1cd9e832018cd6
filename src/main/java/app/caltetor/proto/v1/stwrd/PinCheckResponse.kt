/*
 * Carries the outcome of a PIN check as an immutable proto3 message: a result code, an optional
 * person, a count of failed attempts and an optional time until which a penalty holds. The
 * companion ADAPTER turns it into protobuf bytes and back. encodedSize, both encode methods and
 * decode all agree on tags 1 to 4, and any field still at its default (UNSPECIFIED, null or 0) is
 * left out of the bytes. Tags the decoder does not know are kept in unknownFields, take part in
 * equals and hashCode, and are written back on encode. redact returns a copy with unknown fields
 * dropped and with the nested person and instant passed through their own redact.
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
import java.time.Instant
import kotlin.DeprecationLevel
import okio.ByteString

/**
 * Every default matches the proto3 default of its field, so PinCheckResponse() with no arguments
 * encodes to zero bytes, and decoding empty input gives an equal message.
 */
class PinCheckResponse(
  @field:WireField(
    tag = 1,
    adapter = "app.caltetor.proto.v1.stwrd.PinCheckResult#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val result: PinCheckResult = PinCheckResult.PIN_CHECK_RESULT_UNSPECIFIED,
  @field:WireField(
    tag = 2,
    adapter = "app.caltetor.proto.v1.stwrd.KioskPerson#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val person: KioskPerson? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "failedAttempts",
    schemaIndex = 2,
  )
  val failed_attempts: Int = 0,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INSTANT",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "penaltyUntil",
    schemaIndex = 3,
  )
  val penalty_until: Instant? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PinCheckResponse, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws, so values must be changed through copy instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PinCheckResponse) return false
    // Two messages with the same known fields but different retained unknown bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (result != other.result) return false
    if (person != other.person) return false
    if (failed_attempts != other.failed_attempts) return false
    if (penalty_until != other.penalty_until) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    // Zero marks the cache as empty, so a hash that happens to compute to 0 is simply recomputed
    // on each call, and the result is the same either way.
    if (result == 0) {
      result = unknownFields.hashCode()
      // this.result is needed because the local variable named result shadows the property here.
      result = result * 37 + this.result.hashCode()
      result = result * 37 + (person?.hashCode() ?: 0)
      result = result * 37 + failed_attempts.hashCode()
      result = result * 37 + (penalty_until?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """result=${this.result}"""
    if (person != null) result += """person=$person"""
    // failed_attempts is always printed, while the two nullable fields appear only when set.
    result += """failed_attempts=$failed_attempts"""
    if (penalty_until != null) result += """penalty_until=$penalty_until"""
    return result.joinToString(prefix = "PinCheckResponse{", separator = ", ", postfix = "}")
  }

  fun copy(
    result: PinCheckResult = this.result,
    person: KioskPerson? = this.person,
    failed_attempts: Int = this.failed_attempts,
    penalty_until: Instant? = this.penalty_until,
    unknownFields: ByteString = this.unknownFields,
  ): PinCheckResponse = PinCheckResponse(result, person, failed_attempts, penalty_until, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PinCheckResponse> = object : ProtoAdapter<PinCheckResponse>(
      FieldEncoding.LENGTH_DELIMITED,
      PinCheckResponse::class,
      "type.googleapis.com/caltetor.v1.stwrd.PinCheckResponse",
      Syntax.PROTO_3,
      null,
      "caltetor/v1/stwrd/device.proto"
    ) {
      override fun encodedSize(`value`: PinCheckResponse): Int {
        var size = value.unknownFields.size
        if (value.result != PinCheckResult.PIN_CHECK_RESULT_UNSPECIFIED) size += PinCheckResult.ADAPTER.encodedSizeWithTag(1, value.result)
        if (value.person != null) size += KioskPerson.ADAPTER.encodedSizeWithTag(2, value.person)
        // UINT32 writes the Int as an unsigned varint, so a value of 3 takes one key byte plus one
        // value byte, 2 bytes in total.
        if (value.failed_attempts != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.failed_attempts)
        if (value.penalty_until != null) size += ProtoAdapter.INSTANT.encodedSizeWithTag(4, value.penalty_until)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: PinCheckResponse) {
        if (value.result != PinCheckResult.PIN_CHECK_RESULT_UNSPECIFIED) PinCheckResult.ADAPTER.encodeWithTag(writer, 1, value.result)
        if (value.person != null) KioskPerson.ADAPTER.encodeWithTag(writer, 2, value.person)
        if (value.failed_attempts != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.failed_attempts)
        if (value.penalty_until != null) ProtoAdapter.INSTANT.encodeWithTag(writer, 4, value.penalty_until)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so fields are written in descending tag
      // order with unknownFields first, which yields the same byte layout as the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: PinCheckResponse) {
        writer.writeBytes(value.unknownFields)
        if (value.penalty_until != null) ProtoAdapter.INSTANT.encodeWithTag(writer, 4, value.penalty_until)
        if (value.failed_attempts != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.failed_attempts)
        if (value.person != null) KioskPerson.ADAPTER.encodeWithTag(writer, 2, value.person)
        if (value.result != PinCheckResult.PIN_CHECK_RESULT_UNSPECIFIED) PinCheckResult.ADAPTER.encodeWithTag(writer, 1, value.result)
      }

      override fun decode(reader: ProtoReader): PinCheckResponse {
        var result: PinCheckResult = PinCheckResult.PIN_CHECK_RESULT_UNSPECIFIED
        var person: KioskPerson? = null
        var failed_attempts: Int = 0
        var penalty_until: Instant? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> try {
              result = PinCheckResult.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              // An enum number that PinCheckResult does not list is saved as an unknown varint on
              // tag 1 so that it survives re-encoding, while result keeps its earlier value, which
              // is UNSPECIFIED if none came before.
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // A second occurrence of tag 2 is merged into the person already decoded rather than
            // replacing it, as protobuf does for embedded messages.
            2 -> person = decodeMessageOrMerge(KioskPerson.ADAPTER, reader, person)
            // For this scalar, a repeated tag 3 simply overwrites the earlier value, so the last
            // value wins.
            3 -> failed_attempts = ProtoAdapter.UINT32.decode(reader)
            4 -> penalty_until = decodeMessageOrMerge(ProtoAdapter.INSTANT, reader, penalty_until)
            else -> reader.readUnknownField(tag)
          }
        }
        return PinCheckResponse(
          result = result,
          person = person,
          failed_attempts = failed_attempts,
          penalty_until = penalty_until,
          unknownFields = unknownFields
        )
      }

      // result and failed_attempts are copied unchanged.
      override fun redact(`value`: PinCheckResponse): PinCheckResponse = value.copy(
        person = value.person?.let(KioskPerson.ADAPTER::redact),
        penalty_until = value.penalty_until?.let(ProtoAdapter.INSTANT::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
