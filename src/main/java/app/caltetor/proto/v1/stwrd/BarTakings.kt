/*
 * An immutable proto3 message pairs a list of MethodTakings entries with an int32 cent total, and
 * also keeps any unread tags as unknownFields. Its companion ADAPTER converts the message to and
 * from the wire format, computes its encoded size, and makes redacted copies. The size and encode
 * methods must agree field by field, because a ProtoWriter relies on the size to write length
 * prefixes. Equality, the cached hash and toString all include the same fields, and unknownFields
 * counts too.
 */
package app.caltetor.proto.v1.stwrd

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import okio.ByteString

class BarTakings(
  methods: List<MethodTakings> = emptyList(),
  invoiced_cents: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<BarTakings, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "app.caltetor.proto.v1.stwrd.MethodTakings#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 0,
  )
  val methods: List<MethodTakings> = immutableCopyOf("methods", methods)

  /**
   * OMIT_IDENTITY means a value of zero is never written (see encode), so decoding gives 0 both
   * when the field was absent and when it was sent as zero.
   */
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "invoicedCents",
    schemaIndex = 1,
  )
  val invoiced_cents: Int = invoiced_cents

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Calling this always throws, and it is hidden from Kotlin callers; use copy to derive changed
   * instances.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is BarTakings) return false
    // Preserved unknown bytes take part in equality, so two messages with identical known fields
    // but different unrecognised tags are not equal.
    if (unknownFields != other.unknownFields) return false
    if (methods != other.methods) return false
    if (invoiced_cents != other.invoiced_cents) return false
    return true
  }

  override fun hashCode(): Int {
    // A result of 0 means "not yet computed", so the hash is worked out once and cached; a message
    // whose hash really is 0 recomputes it on each call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + methods.hashCode()
      result = result * 37 + invoiced_cents.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list is left out of the text but the cents are always printed, so a default
    // instance reads BarTakings{invoiced_cents=0}.
    if (methods.isNotEmpty()) result += """methods=$methods"""
    result += """invoiced_cents=$invoiced_cents"""
    return result.joinToString(prefix = "BarTakings{", separator = ", ", postfix = "}")
  }

  fun copy(
    methods: List<MethodTakings> = this.methods,
    invoiced_cents: Int = this.invoiced_cents,
    unknownFields: ByteString = this.unknownFields,
  ): BarTakings = BarTakings(methods, invoiced_cents, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<BarTakings> = object : ProtoAdapter<BarTakings>(
      FieldEncoding.LENGTH_DELIMITED, 
      BarTakings::class, 
      "type.googleapis.com/caltetor.v1.stwrd.BarTakings", 
      PROTO_3, 
      null, 
      "caltetor/v1/stwrd/bar.proto"
    ) {
      // Unknown bytes are counted as-is, each list element adds its own tagged, length-prefixed
      // size, and zero cents adds nothing, matching what encode emits.
      override fun encodedSize(value: BarTakings): Int {
        var size = value.unknownFields.size
        size += MethodTakings.ADAPTER.asRepeated().encodedSizeWithTag(1, value.methods)
        if (value.invoiced_cents != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.invoiced_cents)
        return size
      }

      override fun encode(writer: ProtoWriter, value: BarTakings) {
        MethodTakings.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.methods)
        if (value.invoiced_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.invoiced_cents)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer builds output back to front, so writing unknown bytes, then tag 2, then
      // tag 1 yields the same byte order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: BarTakings) {
        writer.writeBytes(value.unknownFields)
        if (value.invoiced_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.invoiced_cents)
        MethodTakings.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.methods)
      }

      // Each tag 1 occurrence appends one element, a repeated tag 2 overwrites the earlier value,
      // and unrecognised tags are gathered into unknownFields so that re-encoding keeps them.
      override fun decode(reader: ProtoReader): BarTakings {
        val methods = mutableListOf<MethodTakings>()
        var invoiced_cents: Int = 0
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> methods.add(MethodTakings.ADAPTER.decode(reader))
            2 -> invoiced_cents = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return BarTakings(
          methods = methods,
          invoiced_cents = invoiced_cents,
          unknownFields = unknownFields
        )
      }

      // Each element is redacted by its own adapter and the unknown bytes are dropped, while
      // invoiced_cents is copied unchanged.
      override fun redact(value: BarTakings): BarTakings = value.copy(
        methods = value.methods.redactElements(MethodTakings.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
