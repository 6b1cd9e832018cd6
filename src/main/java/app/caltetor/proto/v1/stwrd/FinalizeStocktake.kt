/*
 * Holds a proto3 stocktake message with a note, a title, a counted_on string and a repeated list
 * of StocktakeCountLine entries, and converts it to and from the protobuf wire format through the
 * companion ADAPTER. A string equal to "" is skipped on encode and comes back as "" on decode. The
 * list is written one entry per element and rebuilt by appending each tag-2 entry in the order it
 * arrives. Unknown bytes from decoding are kept in Message and written back after the known
 * fields. equals, hashCode, toString and copy all cover the four fields plus those bytes.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import okio.ByteString
import java.io.IOException

/**
 * The constructor parameter lines is not itself a property; the lines property below stores an
 * immutable copy of it, so later changes to the caller's list do not reach the message.
 */
public class FinalizeStocktake(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val note: String = "",
  lines: List<StocktakeCountLine> = emptyList(),
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  public val title: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "countedOn",
    schemaIndex = 3,
  )
  public val counted_on: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<FinalizeStocktake, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 2,
    adapter = "app.caltetor.proto.v1.stwrd.StocktakeCountLine#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 1,
  )
  /**
   * The constructor order follows the tags: lines is tag 2, between note (1) and title (3), which
   * matches its schemaIndex of 1.
   */
  public val lines: List<StocktakeCountLine> = immutableCopyOf("lines", lines)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * This always throws; Kotlin code uses copy to derive changed instances.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is FinalizeStocktake) return false
    if (unknownFields != other.unknownFields) return false
    if (note != other.note) return false
    // List equality compares elements pairwise in order, so the same lines in a different order
    // make two messages unequal.
    if (lines != other.lines) return false
    if (title != other.title) return false
    if (counted_on != other.counted_on) return false
    return true
  }

  public override fun hashCode(): Int {
    // A cached 0 counts as not yet computed, so the whole mix, including every element hash of
    // lines, is redone until a non-zero result is stored.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + note.hashCode()
      result = result * 37 + lines.hashCode()
      result = result * 37 + title.hashCode()
      result = result * 37 + counted_on.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """note=${sanitize(note)}"""
    // Unlike the strings, lines is left out of the output entirely when it is empty; its elements
    // print through their own toString.
    if (lines.isNotEmpty()) result += """lines=$lines"""
    result += """title=${sanitize(title)}"""
    result += """counted_on=${sanitize(counted_on)}"""
    return result.joinToString(prefix = "FinalizeStocktake{", separator = ", ", postfix = "}")
  }

  public fun copy(
    note: String = this.note,
    lines: List<StocktakeCountLine> = this.lines,
    title: String = this.title,
    counted_on: String = this.counted_on,
    unknownFields: ByteString = this.unknownFields,
  ): FinalizeStocktake = FinalizeStocktake(note, lines, title, counted_on, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<FinalizeStocktake> = object : ProtoAdapter<FinalizeStocktake>(
      FieldEncoding.LENGTH_DELIMITED, 
      FinalizeStocktake::class, 
      "type.googleapis.com/caltetor.v1.stwrd.FinalizeStocktake", 
      Syntax.PROTO_3, 
      null, 
      "caltetor/v1/stwrd/inventory.proto"
    ) {
      public override fun encodedSize(`value`: FinalizeStocktake): Int {
        var size = value.unknownFields.size
        if (value.note != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.note)
        // asRepeated adds one tag-2 entry per element and nothing for an empty list, so no
        // emptiness check is needed. Each entry costs its tag, a length varint and the element's
        // own encoded size.
        size += StocktakeCountLine.ADAPTER.asRepeated().encodedSizeWithTag(2, value.lines)
        if (value.title != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.title)
        if (value.counted_on != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4,
            value.counted_on)
        return size
      }

      @Throws(IOException::class)
      public override fun encode(writer: ProtoWriter, `value`: FinalizeStocktake) {
        if (value.note != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.note)
        // Lines go out between note and title, keeping the tag order 1, 2, 3, 4 on the wire.
        StocktakeCountLine.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.lines)
        if (value.title != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.title)
        if (value.counted_on != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.counted_on)
        writer.writeBytes(value.unknownFields)
      }

      @Throws(IOException::class)
      public override fun encode(writer: ReverseProtoWriter, `value`: FinalizeStocktake) {
        // The steps are reversed (unknown bytes, then tags 4, 3, 2, 1) because the reverse writer
        // prepends, so the bytes come out in the same order as the forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.counted_on != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.counted_on)
        if (value.title != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.title)
        StocktakeCountLine.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.lines)
        if (value.note != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.note)
      }

      @Throws(IOException::class)
      public override fun decode(reader: ProtoReader): FinalizeStocktake {
        var note: String = ""
        // Each tag-2 occurrence appends one decoded line, so wire order becomes list order and
        // duplicate lines are kept.
        val lines = mutableListOf<StocktakeCountLine>()
        var title: String = ""
        var counted_on: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> note = ProtoAdapter.STRING.decode(reader)
            2 -> lines.add(StocktakeCountLine.ADAPTER.decode(reader))
            3 -> title = ProtoAdapter.STRING.decode(reader)
            4 -> counted_on = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // The mutable list goes into the constructor, which stores an immutable copy of it, so the
        // decoder's list does not escape.
        return FinalizeStocktake(
          note = note,
          lines = lines,
          title = title,
          counted_on = counted_on,
          unknownFields = unknownFields
        )
      }

      // Unknown bytes are dropped, but the lines are kept: each element is passed through
      // StocktakeCountLine's own adapter, so that type's redaction rules apply inside the list.
      public override fun redact(`value`: FinalizeStocktake): FinalizeStocktake = value.copy(
        lines = value.lines.redactElements(StocktakeCountLine.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
