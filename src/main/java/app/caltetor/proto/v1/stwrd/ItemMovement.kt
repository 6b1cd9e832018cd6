/*
 * Holds one proto3 inventory-movement record as an immutable value and carries its own Wire codec,
 * ADAPTER, in the companion object. Encoding walks the eight fields and writes only those not at
 * their default, then appends any unrecognised bytes. Decoding reads tags into local defaults and
 * builds a new instance from them. Bytes from unknown tags are kept in unknownFields, so they
 * survive a decode-encode round trip and take part in equality. Instances are changed only through
 * copy, because newBuilder always throws.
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
import com.squareup.wire.internal.sanitize
import java.time.Instant
import kotlin.DeprecationLevel
import okio.ByteString

/**
 * Every non-null default is the proto3 identity value, such as "" or 0, and a field at that value
 * is never put on the wire. A receiver therefore cannot tell an explicit zero or empty string from
 * an absent field. recorded_at is the exception: null means absent, while any Instant, including
 * the epoch, is written.
 */
public class ItemMovement(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val id: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  public val kind: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#INT64",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "qtyDeltaMilli",
    schemaIndex = 2,
  )
  public val qty_delta_milli: Long = 0L,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "unitCostCents",
    schemaIndex = 3,
  )
  public val unit_cost_cents: Int = 0,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "cogsCents",
    schemaIndex = 4,
  )
  public val cogs_cents: Int = 0,
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "sourceKind",
    schemaIndex = 5,
  )
  public val source_kind: String = "",
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 6,
  )
  public val note: String = "",
  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#INSTANT",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "recordedAt",
    schemaIndex = 7,
  )
  public val recorded_at: Instant? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<ItemMovement, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  // Always throws AssertionError and is hidden from Kotlin callers, so copy is the only way to
  // derive a changed instance.
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // unknownFields is compared too, so two messages with the same eight fields but different
  // unrecognised bytes are not equal.
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ItemMovement) return false
    if (unknownFields != other.unknownFields) return false
    if (id != other.id) return false
    if (kind != other.kind) return false
    if (qty_delta_milli != other.qty_delta_milli) return false
    if (unit_cost_cents != other.unit_cost_cents) return false
    if (cogs_cents != other.cogs_cents) return false
    if (source_kind != other.source_kind) return false
    if (note != other.note) return false
    if (recorded_at != other.recorded_at) return false
    return true
  }

  // The result is cached in the inherited hashCode field, and 0 there means not yet computed. A
  // hash that really comes out as 0 is therefore recomputed on every call. Each field is folded in
  // with a multiplier of 37, and a null recorded_at adds 0.
  public override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + id.hashCode()
      result = result * 37 + kind.hashCode()
      result = result * 37 + qty_delta_milli.hashCode()
      result = result * 37 + unit_cost_cents.hashCode()
      result = result * 37 + cogs_cents.hashCode()
      result = result * 37 + source_kind.hashCode()
      result = result * 37 + note.hashCode()
      result = result * 37 + (recorded_at?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  // Strings pass through sanitize, and numbers are printed even when zero. recorded_at is left out
  // when null, and unknownFields is never printed, for example ItemMovement{id=a, kind=b,
  // qty_delta_milli=0, ...}.
  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """id=${sanitize(id)}"""
    result += """kind=${sanitize(kind)}"""
    result += """qty_delta_milli=$qty_delta_milli"""
    result += """unit_cost_cents=$unit_cost_cents"""
    result += """cogs_cents=$cogs_cents"""
    result += """source_kind=${sanitize(source_kind)}"""
    result += """note=${sanitize(note)}"""
    if (recorded_at != null) result += """recorded_at=$recorded_at"""
    return result.joinToString(prefix = "ItemMovement{", separator = ", ", postfix = "}")
  }

  // Every parameter defaults to the current value, and that includes unknownFields. A copy
  // therefore keeps the unrecognised bytes unless ByteString.EMPTY is passed.
  public fun copy(
    id: String = this.id,
    kind: String = this.kind,
    qty_delta_milli: Long = this.qty_delta_milli,
    unit_cost_cents: Int = this.unit_cost_cents,
    cogs_cents: Int = this.cogs_cents,
    source_kind: String = this.source_kind,
    note: String = this.note,
    recorded_at: Instant? = this.recorded_at,
    unknownFields: ByteString = this.unknownFields,
  ): ItemMovement = ItemMovement(id, kind, qty_delta_milli, unit_cost_cents, cogs_cents,
      source_kind, note, recorded_at, unknownFields)

  public companion object {
    // @JvmField exposes the adapter as a static field to Java callers. The adapter is
    // length-delimited, tagged with its type URL and proto3 syntax, and points to its schema file.
    @JvmField
    public val ADAPTER: ProtoAdapter<ItemMovement> = object : ProtoAdapter<ItemMovement>(
      FieldEncoding.LENGTH_DELIMITED, 
      ItemMovement::class, 
      "type.googleapis.com/caltetor.v1.stwrd.ItemMovement", 
      Syntax.PROTO_3, 
      null, 
      "caltetor/v1/stwrd/inventory.proto"
    ) {
      // The skip conditions here must match both encode methods exactly, because the reported size
      // has to equal the bytes actually written. For example, qty_delta_milli = 0 and note = ""
      // add nothing, while id = "a" adds one tag byte, one length byte and one data byte.
      public override fun encodedSize(`value`: ItemMovement): Int {
        var size = value.unknownFields.size
        if (value.id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
        if (value.kind != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.kind)
        if (value.qty_delta_milli != 0L) size +=
            ProtoAdapter.INT64.encodedSizeWithTag(3, value.qty_delta_milli)
        if (value.unit_cost_cents != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(4,
            value.unit_cost_cents)
        if (value.cogs_cents != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(5,
            value.cogs_cents)
        if (value.source_kind != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(6, value.source_kind)
        if (value.note != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.note)
        if (value.recorded_at != null) size +=
            ProtoAdapter.INSTANT.encodedSizeWithTag(8, value.recorded_at)
        return size
      }

      // The forward writer emits fields in ascending tag order, from 1 to 8, and then the raw
      // unknown bytes.
      public override fun encode(writer: ProtoWriter, `value`: ItemMovement) {
        if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
        if (value.kind != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.kind)
        if (value.qty_delta_milli != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3,
            value.qty_delta_milli)
        if (value.unit_cost_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4,
            value.unit_cost_cents)
        if (value.cogs_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5,
            value.cogs_cents)
        if (value.source_kind != "") ProtoAdapter.STRING.encodeWithTag(writer, 6,
            value.source_kind)
        if (value.note != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.note)
        if (value.recorded_at != null) ProtoAdapter.INSTANT.encodeWithTag(writer, 8,
            value.recorded_at)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end. That is why the unknown bytes come first
      // and tags run from 8 down to 1, which yields the same byte order as the forward encode.
      public override fun encode(writer: ReverseProtoWriter, `value`: ItemMovement) {
        writer.writeBytes(value.unknownFields)
        if (value.recorded_at != null) ProtoAdapter.INSTANT.encodeWithTag(writer, 8,
            value.recorded_at)
        if (value.note != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.note)
        if (value.source_kind != "") ProtoAdapter.STRING.encodeWithTag(writer, 6,
            value.source_kind)
        if (value.cogs_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5,
            value.cogs_cents)
        if (value.unit_cost_cents != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4,
            value.unit_cost_cents)
        if (value.qty_delta_milli != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3,
            value.qty_delta_milli)
        if (value.kind != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.kind)
        if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
      }

      // Fields missing from the input keep the defaults set below. For a scalar tag that occurs
      // twice, the later value wins.
      public override fun decode(reader: ProtoReader): ItemMovement {
        var id: String = ""
        var kind: String = ""
        var qty_delta_milli: Long = 0L
        var unit_cost_cents: Int = 0
        var cogs_cents: Int = 0
        var source_kind: String = ""
        var note: String = ""
        var recorded_at: Instant? = null
        // forEachTag returns the bytes that readUnknownField collected for unrecognised tags, and
        // they become the new instance's unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> id = ProtoAdapter.STRING.decode(reader)
            2 -> kind = ProtoAdapter.STRING.decode(reader)
            3 -> qty_delta_milli = ProtoAdapter.INT64.decode(reader)
            4 -> unit_cost_cents = ProtoAdapter.INT32.decode(reader)
            5 -> cogs_cents = ProtoAdapter.INT32.decode(reader)
            6 -> source_kind = ProtoAdapter.STRING.decode(reader)
            7 -> note = ProtoAdapter.STRING.decode(reader)
            // A repeated tag 8 is merged into the Instant decoded earlier rather than simply
            // replacing it.
            8 -> recorded_at = decodeMessageOrMerge(ProtoAdapter.INSTANT, reader, recorded_at)
            else -> reader.readUnknownField(tag)
          }
        }
        return ItemMovement(
          id = id,
          kind = kind,
          qty_delta_milli = qty_delta_milli,
          unit_cost_cents = unit_cost_cents,
          cogs_cents = cogs_cents,
          source_kind = source_kind,
          note = note,
          recorded_at = recorded_at,
          unknownFields = unknownFields
        )
      }

      // All strings and numbers are kept unchanged. Only the timestamp goes through
      // INSTANT.redact, and the unrecognised bytes are dropped entirely.
      public override fun redact(`value`: ItemMovement): ItemMovement = value.copy(
        recorded_at = value.recorded_at?.let(ProtoAdapter.INSTANT::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    // The version number is fixed at zero for Java serialization of this class.
    private const val serialVersionUID: Long = 0L
  }
}
