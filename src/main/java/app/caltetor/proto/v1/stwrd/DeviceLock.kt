/*
 * Holds an immutable proto3 message with two repeated message fields, four scalars, an optional
 * timestamp and a byte string, and converts it to and from the protobuf wire format with the Wire
 * library. The class stores the values and defines value equality, a cached hash, a text form and
 * copy. The companion ADAPTER does sizing, encoding, decoding and redaction. Encoding skips each
 * scalar that equals its default, and decoding starts from those same defaults, so a round trip
 * restores them. Tags the decoder does not know are kept in unknownFields and written back on
 * encode.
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
import kotlin.DeprecationLevel
import okio.ByteString

/**
 * Defaults are the proto3 identity values: 0, false, null, empty bytes and empty lists. The
 * operators and people parameters are not properties themselves; the body stores them through
 * immutableCopyOf under their property names.
 */
class DeviceLock(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "autoLockSeconds",
        schemaIndex = 0,
    )
    val auto_lock_seconds: Int = 0,
    operators: List<BarOperator> = emptyList(),
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "pinLocked",
        schemaIndex = 2,
    )
    val pin_locked: Boolean = false,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#INSTANT",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "pinResetAt",
        schemaIndex = 3,
    )
    val pin_reset_at: Instant? = null,
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#BYTES",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "pinSalt",
        schemaIndex = 4,
    )
    val pin_salt: ByteString = ByteString.EMPTY,
    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#INT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "pinKdfIterations",
        schemaIndex = 5,
    )
    val pin_kdf_iterations: Int = 0,
    people: List<KioskPerson> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<DeviceLock, Nothing>(ADAPTER, unknownFields) {

    /**
     * REPEATED rather than OMIT_IDENTITY: an empty list writes nothing, and each tag-2 record on
     * the wire becomes one element, in wire order.
     */
    @field:WireField(
        tag = 2,
        adapter = "app.caltetor.proto.v1.stwrd.BarOperator#ADAPTER",
        label = WireField.Label.REPEATED,
        schemaIndex = 1,
    )
    /**
     * The property type is a read-only List even though decode passes in a MutableList.
     */
    val operators: List<BarOperator> = immutableCopyOf("operators", operators)

    @field:WireField(
        tag = 7,
        adapter = "app.caltetor.proto.v1.stwrd.KioskPerson#ADAPTER",
        label = WireField.Label.REPEATED,
        schemaIndex = 6,
    )
    val people: List<KioskPerson> = immutableCopyOf("people", people)

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
      )
    /**
     * Always throws AssertionError, and the HIDDEN level keeps Kotlin callers from seeing it, so
     * derive changed values with copy instead.
     */
    override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
  
    /**
     * unknownFields are compared first, so two messages with equal known fields but different
     * unknown bytes are not equal. Lists compare element by element, and pin_salt compares by byte
     * content.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is DeviceLock) return false
        if (unknownFields != other.unknownFields) return false
        if (auto_lock_seconds != other.auto_lock_seconds) return false
        if (operators != other.operators) return false
        if (pin_locked != other.pin_locked) return false
        if (pin_reset_at != other.pin_reset_at) return false
        if (pin_salt != other.pin_salt) return false
        if (pin_kdf_iterations != other.pin_kdf_iterations) return false
        if (people != other.people) return false
        return true
      }
  
    /**
     * The inherited hashCode field caches the result, and 0 means not yet computed. The fold
     * starts from the unknownFields hash and, for each field, multiplies by 37 and adds that
     * field's hash, with Int overflow wrapping silently. A null pin_reset_at adds 0. For example,
     * with auto_lock_seconds = 5 a running value r becomes r*37+5. If the fold itself yields 0, it
     * is recomputed on every call but stays correct.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
          result = unknownFields.hashCode()
          result = result * 37 + auto_lock_seconds.hashCode()
          result = result * 37 + operators.hashCode()
          result = result * 37 + pin_locked.hashCode()
          result = result * 37 + (pin_reset_at?.hashCode() ?: 0)
          result = result * 37 + pin_salt.hashCode()
          result = result * 37 + pin_kdf_iterations.hashCode()
          result = result * 37 + people.hashCode()
          hashCode = result
        }
        return result
      }
  
    /**
     * auto_lock_seconds, pin_locked, pin_salt and pin_kdf_iterations are always listed. operators
     * and people appear only when nonempty, pin_reset_at only when non-null, and unknownFields
     * never. With all defaults the output is DeviceLock{auto_lock_seconds=0, pin_locked=false,
     * pin_salt=…, pin_kdf_iterations=0}, with pin_salt in ByteString's own text form.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """auto_lock_seconds=$auto_lock_seconds"""
        if (operators.isNotEmpty()) result += """operators=$operators"""
        result += """pin_locked=$pin_locked"""
        if (pin_reset_at != null) result += """pin_reset_at=$pin_reset_at"""
        result += """pin_salt=$pin_salt"""
        result += """pin_kdf_iterations=$pin_kdf_iterations"""
        if (people.isNotEmpty()) result += """people=$people"""
        return result.joinToString(prefix = "DeviceLock{", separator = ", ", postfix = "}")
      }
  
    /**
     * Rebuilds through the constructor, so the lists pass through immutableCopyOf again and the
     * new instance computes its own hash.
     */
    fun copy(
        auto_lock_seconds: Int = this.auto_lock_seconds,
        operators: List<BarOperator> = this.operators,
        pin_locked: Boolean = this.pin_locked,
        pin_reset_at: Instant? = this.pin_reset_at,
        pin_salt: ByteString = this.pin_salt,
        pin_kdf_iterations: Int = this.pin_kdf_iterations,
        people: List<KioskPerson> = this.people,
        unknownFields: ByteString = this.unknownFields,
    ): DeviceLock = DeviceLock(auto_lock_seconds, operators, pin_locked, pin_reset_at, pin_salt,
          pin_kdf_iterations, people, unknownFields)
  
    companion object {
        // Exposed as a plain static field so Java code can reach it without going through the
        // companion.
        @JvmField
        public val ADAPTER: ProtoAdapter<DeviceLock> = object : ProtoAdapter<DeviceLock>(
          FieldEncoding.LENGTH_DELIMITED, 
          DeviceLock::class, 
          "type.googleapis.com/caltetor.v1.stwrd.DeviceLock", 
          Syntax.PROTO_3, 
          null, 
          "caltetor/v1/stwrd/bar.proto"
        ) {
          // Must match both encoders field for field, with the same default checks and tags, or a
          // length prefix computed from it would disagree with the bytes written. The repeated
          // adapters add 0 for empty lists. Unknown bytes count at their raw size because they are
          // written verbatim.
          override fun encodedSize(`value`: DeviceLock): Int {
            var size = value.unknownFields.size
            if (value.auto_lock_seconds != 0) size +=
                ProtoAdapter.UINT32.encodedSizeWithTag(1, value.auto_lock_seconds)
            size += BarOperator.ADAPTER.asRepeated().encodedSizeWithTag(2, value.operators)
            if (value.pin_locked != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(3,
                value.pin_locked)
            if (value.pin_reset_at != null) size += ProtoAdapter.INSTANT.encodedSizeWithTag(4,
                value.pin_reset_at)
            if (value.pin_salt != ByteString.EMPTY) size +=
                ProtoAdapter.BYTES.encodedSizeWithTag(5, value.pin_salt)
            if (value.pin_kdf_iterations != 0) size +=
                ProtoAdapter.INT32.encodedSizeWithTag(6, value.pin_kdf_iterations)
            size += KioskPerson.ADAPTER.asRepeated().encodedSizeWithTag(7, value.people)
            return size
          }
  
          // Writes tags in ascending order 1 to 7 and appends the unknown bytes last.
          override fun encode(writer: ProtoWriter, `value`: DeviceLock) {
            if (value.auto_lock_seconds != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1,
                value.auto_lock_seconds)
            BarOperator.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.operators)
            if (value.pin_locked != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3,
                value.pin_locked)
            if (value.pin_reset_at != null) ProtoAdapter.INSTANT.encodeWithTag(writer, 4,
                value.pin_reset_at)
            if (value.pin_salt != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 5,
                value.pin_salt)
            if (value.pin_kdf_iterations != 0) ProtoAdapter.INT32.encodeWithTag(writer, 6,
                value.pin_kdf_iterations)
            KioskPerson.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.people)
            writer.writeBytes(value.unknownFields)
          }
  
          // ReverseProtoWriter fills its buffer from the end, so steps run in the opposite order,
          // unknown bytes first. The finished bytes then come out in the same order as the forward
          // encoder's.
          override fun encode(writer: ReverseProtoWriter, `value`: DeviceLock) {
            writer.writeBytes(value.unknownFields)
            KioskPerson.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.people)
            if (value.pin_kdf_iterations != 0) ProtoAdapter.INT32.encodeWithTag(writer, 6,
                value.pin_kdf_iterations)
            if (value.pin_salt != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 5,
                value.pin_salt)
            if (value.pin_reset_at != null) ProtoAdapter.INSTANT.encodeWithTag(writer, 4,
                value.pin_reset_at)
            if (value.pin_locked != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3,
                value.pin_locked)
            BarOperator.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.operators)
            if (value.auto_lock_seconds != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1,
                value.auto_lock_seconds)
          }
  
          // Each local starts at its proto3 default, so a tag absent from the input leaves that
          // default in place. forEachTag reads until the message ends and returns whatever
          // readUnknownField collected.
          override fun decode(reader: ProtoReader): DeviceLock {
            var auto_lock_seconds: Int = 0
            val operators = mutableListOf<BarOperator>()
            var pin_locked: Boolean = false
            var pin_reset_at: Instant? = null
            var pin_salt: ByteString = ByteString.EMPTY
            var pin_kdf_iterations: Int = 0
            val people = mutableListOf<KioskPerson>()
            val unknownFields = reader.forEachTag { tag ->
              when (tag) {
                // A UINT32 above Int.MAX_VALUE arrives as a negative Int. If tag 1 occurs twice,
                // the later value wins, as it also does for tags 3, 5 and 6.
                1 -> auto_lock_seconds = ProtoAdapter.UINT32.decode(reader)
                2 -> operators.add(BarOperator.ADAPTER.decode(reader))
                3 -> pin_locked = ProtoAdapter.BOOL.decode(reader)
                // A repeated tag 4 is merged with the Instant already decoded rather than simply
                // replacing it, following protobuf's rule for embedded messages.
                4 -> pin_reset_at = decodeMessageOrMerge(ProtoAdapter.INSTANT, reader, pin_reset_at)
                5 -> pin_salt = ProtoAdapter.BYTES.decode(reader)
                6 -> pin_kdf_iterations = ProtoAdapter.INT32.decode(reader)
                7 -> people.add(KioskPerson.ADAPTER.decode(reader))
                else -> reader.readUnknownField(tag)
              }
            }
            // The mutable lists collected above are handed to the constructor, which stores them
            // through immutableCopyOf.
            return DeviceLock(
              auto_lock_seconds = auto_lock_seconds,
              operators = operators,
              pin_locked = pin_locked,
              pin_reset_at = pin_reset_at,
              pin_salt = pin_salt,
              pin_kdf_iterations = pin_kdf_iterations,
              people = people,
              unknownFields = unknownFields
            )
          }
  
          // Keeps auto_lock_seconds, pin_locked, pin_salt and pin_kdf_iterations unchanged. Nested
          // elements and the timestamp go through their own adapters' redact, a null pin_reset_at
          // stays null, and all unknown fields are dropped.
          override fun redact(`value`: DeviceLock): DeviceLock = value.copy(
            operators = value.operators.redactElements(BarOperator.ADAPTER),
            pin_reset_at = value.pin_reset_at?.let(ProtoAdapter.INSTANT::redact),
            people = value.people.redactElements(KioskPerson.ADAPTER),
            unknownFields = ByteString.EMPTY
          )
        }
  
        // Fixes the serialization version at 0 instead of letting the JVM derive one from the
        // class shape.
        private const val serialVersionUID: Long = 0L
      }
}
