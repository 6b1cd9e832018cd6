/*
 * Holds an immutable list of purchase session summaries and an optional generation instant as a
 * proto3 message, and ADAPTER converts it to and from the protobuf wire format. Decoding collects
 * every tag 1 entry into a list and the tag 2 value into a nullable instant. Any other tag is kept
 * as raw unknown field bytes, which encoding writes back unchanged. Equality and hashing cover the
 * unknown fields as well as both declared fields, and the hash is cached in the base class.
 * Redaction keeps the structure but redacts each summary and the timestamp, and drops the unknown
 * fields.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import java.time.Instant
import okio.ByteString

/**
 * List of purchase session summaries, with the time the list was generated.
 */
class PurchaseSessionList(
  sessions: List<PurchaseSessionSummary> = emptyList(),
  generated_at: Instant? = null,
  unknownFields: ByteString = ByteString.Companion.EMPTY,
) : Message<PurchaseSessionList, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "app.caltetor.proto.v1.stwrd.PurchaseSessionSummary#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 0,
  )
  /**
   * Stored as an immutable copy, so later changes to the caller's list do not reach this message.
   */
  val sessions: List<PurchaseSessionSummary> = immutableCopyOf("sessions", sessions)

  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INSTANT",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "generatedAt",
    schemaIndex = 1,
  )
  /**
   * Null means the timestamp was absent on the wire, and encoding writes tag 2 only when it is
   * non-null.
   */
  val generated_at: Instant? = generated_at

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws, so a changed instance has to be made with copy.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PurchaseSessionList) return false
    // Unknown fields take part in equality, so two messages with the same declared fields but
    // different unrecognised bytes are unequal.
    if (unknownFields != other.unknownFields) return false
    if (sessions != other.sessions) return false
    if (generated_at != other.generated_at) return false
    return true
  }

  override fun hashCode(): Int {
    // A cached value of zero means the hash has not been computed yet, so a message whose hash
    // really is zero recomputes it on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + sessions.hashCode()
      result = result * 37 + (generated_at?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list and a null timestamp are left out, so an empty message prints as
    // PurchaseSessionList{}.
    if (sessions.isNotEmpty()) result += """sessions=$sessions"""
    generated_at?.let { result += """generated_at=$it""" }
    return result.joinToString(prefix = "PurchaseSessionList{", separator = ", ", postfix = "}")
  }

  fun copy(
    sessions: List<PurchaseSessionSummary> = this.sessions,
    generated_at: Instant? = this.generated_at,
    unknownFields: ByteString = this.unknownFields,
  ): PurchaseSessionList = PurchaseSessionList(sessions, generated_at, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PurchaseSessionList> = object :
        ProtoAdapter<PurchaseSessionList>(
      FieldEncoding.LENGTH_DELIMITED, 
      PurchaseSessionList::class, 
      "type.googleapis.com/caltetor.v1.stwrd.PurchaseSessionList", 
      Syntax.PROTO_3, 
      null, 
      "caltetor/v1/stwrd/inventory.proto"
    ) {
      override fun encodedSize(value: PurchaseSessionList): Int {
        var size = value.unknownFields.size
        // Each element is written as its own tag 1 entry, so an empty list adds no bytes.
        size += PurchaseSessionSummary.ADAPTER.asRepeated().encodedSizeWithTag(1, value.sessions)
        if (value.generated_at != null) size += ProtoAdapter.INSTANT.encodedSizeWithTag(2,
            value.generated_at)
        return size
      }

      override fun encode(writer: ProtoWriter, value: PurchaseSessionList) {
        PurchaseSessionSummary.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.sessions)
        if (value.generated_at != null) ProtoAdapter.INSTANT.encodeWithTag(writer, 2,
            value.generated_at)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: PurchaseSessionList) {
        // The reverse writer fills its buffer from the end, so fields are written in the opposite
        // order to the forward encode. Writing the unknown fields first here puts them last in the
        // output, giving the same byte layout.
        writer.writeBytes(value.unknownFields)
        if (value.generated_at != null) ProtoAdapter.INSTANT.encodeWithTag(writer, 2,
            value.generated_at)
        PurchaseSessionSummary.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.sessions)
      }

      override fun decode(reader: ProtoReader): PurchaseSessionList {
        val sessions = mutableListOf<PurchaseSessionSummary>()
        var generated_at: Instant? = null
        val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              // Each tag 1 entry appends one summary, so the list keeps the wire order.
              1 -> sessions.add(PurchaseSessionSummary.ADAPTER.decode(reader))
              // A repeated tag 2 entry is merged into the value already decoded instead of simply
              // replacing it.
              2 -> generated_at = decodeMessageOrMerge(ProtoAdapter.INSTANT, reader, generated_at)
              else -> reader.readUnknownField(tag)
            }
          }
        return PurchaseSessionList(
          sessions = sessions,
          generated_at = generated_at,
          unknownFields = unknownFields
        )
      }

      // Each summary is redacted by its own adapter, and the list keeps its length while unknown
      // fields are cleared.
      override fun redact(value: PurchaseSessionList): PurchaseSessionList = value.copy(
        sessions = value.sessions.redactElements(PurchaseSessionSummary.ADAPTER),
        generated_at = value.generated_at?.let(ProtoAdapter.INSTANT::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
