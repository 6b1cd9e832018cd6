/*
 * Wraps an ordered list of command messages as repeated field 1 in a proto3 batch message. Its
 * adapter sizes, writes, reads and redacts that list one element at a time. Each element passes
 * through the command adapter, so the single-command rule and the per-command redaction are
 * handled there.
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

public class HouseBarCommandBatch(
  commands: List<HouseBarCommand> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<HouseBarCommandBatch, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "app.caltetor.proto.v1.stwrd.HouseBarCommand#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 0,
  )
  /**
   * Order is kept both from construction and from the wire. equals compares the lists element by
   * element in that order.
   */
  public val commands: List<HouseBarCommand> = immutableCopyOf("commands", commands)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is HouseBarCommandBatch) return false
    if (unknownFields != other.unknownFields) return false
    if (commands != other.commands) return false
    return true
  }

  /**
   * Caching works as in the command class, where 0 means the hash has not been computed yet.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + commands.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list is left out, so an empty batch prints as HouseBarCommandBatch{}.
    if (commands.isNotEmpty()) result += """commands=$commands"""
    return result.joinToString(prefix = "HouseBarCommandBatch{", separator = ", ", postfix = "}")
  }

  public fun copy(commands: List<HouseBarCommand> = this.commands, unknownFields: ByteString =
      this.unknownFields): HouseBarCommandBatch = HouseBarCommandBatch(commands, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<HouseBarCommandBatch> = object :
        ProtoAdapter<HouseBarCommandBatch>(
      FieldEncoding.LENGTH_DELIMITED, 
      HouseBarCommandBatch::class, 
      "type.googleapis.com/caltetor.v1.stwrd.HouseBarCommandBatch", 
      Syntax.PROTO_3, 
      null, 
      "caltetor/v1/stwrd/house_bar.proto"
    ) {
      // Each command is sized as its own tag-1 length-delimited record, because message fields are
      // not packed. An empty list adds 0.
      public override fun encodedSize(`value`: HouseBarCommandBatch): Int {
        var size = value.unknownFields.size
        size += HouseBarCommand.ADAPTER.asRepeated().encodedSizeWithTag(1, value.commands)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: HouseBarCommandBatch) {
        HouseBarCommand.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.commands)
        writer.writeBytes(value.unknownFields)
      }

      // The writer fills from the end, so the unknown bytes are written first to land after the
      // commands.
      public override fun encode(writer: ReverseProtoWriter, `value`: HouseBarCommandBatch) {
        writer.writeBytes(value.unknownFields)
        HouseBarCommand.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.commands)
      }

      public override fun decode(reader: ProtoReader): HouseBarCommandBatch {
        val commands = mutableListOf<HouseBarCommand>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Every tag-1 record appends one command in wire order. Equal commands stay as
            // separate entries.
            1 -> commands.add(HouseBarCommand.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return HouseBarCommandBatch(
          commands = commands,
          unknownFields = unknownFields
        )
      }

      // Each command is redacted with the command adapter, and the batch's own unknown fields are
      // dropped.
      public override fun redact(`value`: HouseBarCommandBatch): HouseBarCommandBatch = value.copy(
        commands = value.commands.redactElements(HouseBarCommand.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
