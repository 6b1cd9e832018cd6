/*
 * ReportPinFailures is an immutable proto3 message holding a failed-attempt count and an optional
 * penalty end time, plus any unrecognized field bytes kept as unknownFields. The companion ADAPTER
 * is passed to the Message base class and does all the work on the wire: sizing, forward and
 * reverse encoding, decoding and redaction. A field equal to its proto3 default (0 or null) is
 * never written, so decoding an empty buffer gives failed_attempts 0 and penalty_until null.
 * equals, hashCode and copy all take unknownFields into account along with both declared fields.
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

class ReportPinFailures(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "failedAttempts",
    schemaIndex = 0,
  )
  val failed_attempts: Int = 0,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INSTANT",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "penaltyUntil",
    schemaIndex = 1,
  )
  val penalty_until: Instant? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ReportPinFailures, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Builders are hidden from Kotlin callers, and this always throws AssertionError; use copy to
   * get a changed instance.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ReportPinFailures) return false
    if (unknownFields != other.unknownFields) return false
    if (failed_attempts != other.failed_attempts) return false
    if (penalty_until != other.penalty_until) return false
    return true
  }

  public override fun hashCode(): Int {
    // The base class caches the hash, and 0 means it has not been computed yet. A value whose hash
    // really is 0 is therefore recomputed on each call. All fields are vals, so a cached hash
    // never goes stale.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + failed_attempts.hashCode()
      result = result * 37 + (penalty_until?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += "failed_attempts=$failed_attempts"
    // failed_attempts is always printed, but penalty_until only when it is set, e.g.
    // ReportPinFailures{failed_attempts=3}.
    if (penalty_until != null) result += "penalty_until=$penalty_until"
    return result.joinToString(prefix = "ReportPinFailures{", separator = ", ", postfix = "}")
  }

  public fun copy(
    failed_attempts: Int = this.failed_attempts,
    penalty_until: Instant? = this.penalty_until,
    unknownFields: ByteString = this.unknownFields,
  ): ReportPinFailures = ReportPinFailures(failed_attempts, penalty_until, unknownFields)

  companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ReportPinFailures> = object :
        ProtoAdapter<ReportPinFailures>(
      FieldEncoding.LENGTH_DELIMITED, 
      ReportPinFailures::class, 
      "type.googleapis.com/caltetor.v1.stwrd.ReportPinFailures", 
      Syntax.PROTO_3, 
      null, 
      "caltetor/v1/stwrd/bar.proto"
    ) {
      // The size starts from the raw unknown bytes and adds a tagged field only under the same
      // condition encode uses to write it. This keeps the computed length equal to the bytes
      // actually written.
      public override fun encodedSize(value: ReportPinFailures): Int {
        var size = value.unknownFields.size
        if (value.failed_attempts != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(1,
            value.failed_attempts)
        if (value.penalty_until != null) size += ProtoAdapter.INSTANT.encodedSizeWithTag(2,
            value.penalty_until)
        return size
      }

      public override fun encode(writer: ProtoWriter, value: ReportPinFailures): Unit {
        if (value.failed_attempts != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1,
            value.failed_attempts)
        if (value.penalty_until != null) ProtoAdapter.INSTANT.encodeWithTag(writer, 2,
            value.penalty_until)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills from the end, so steps run in the opposite order: unknown bytes,
      // then tag 2, then tag 1. The byte layout matches the forward encode.
      public override fun encode(writer: ReverseProtoWriter, value: ReportPinFailures): Unit {
        writer.writeBytes(value.unknownFields)
        if (value.penalty_until != null) ProtoAdapter.INSTANT.encodeWithTag(writer, 2,
            value.penalty_until)
        if (value.failed_attempts != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1,
            value.failed_attempts)
      }

      public override fun decode(reader: ProtoReader): ReportPinFailures {
        // These start at the proto3 defaults, so a missing tag leaves its field at 0 or null.
        var failed_attempts: Int = 0
        var penalty_until: Instant? = null
        // forEachTag returns the bytes that readUnknownField collected for unrecognized tags. A
        // repeated tag 1 keeps the last value read.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> failed_attempts = ProtoAdapter.UINT32.decode(reader)
            // The value decoded so far is passed in, so a repeated tag 2 combines with the earlier
            // Instant and does not start fresh.
            2 -> penalty_until = decodeMessageOrMerge(ProtoAdapter.INSTANT, reader, penalty_until)
            else -> reader.readUnknownField(tag)
          }
        }
        return ReportPinFailures(
          failed_attempts = failed_attempts,
          penalty_until = penalty_until,
          unknownFields = unknownFields
        )
      }

      // The penalty time goes through INSTANT's redact and the unknown bytes are dropped.
      // failed_attempts is copied unchanged.
      public override fun redact(value: ReportPinFailures): ReportPinFailures = value.copy(
        penalty_until = value.penalty_until?.let(ProtoAdapter.INSTANT::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
