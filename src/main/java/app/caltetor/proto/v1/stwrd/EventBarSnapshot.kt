/*
 * Holds one snapshot of an event's bar as an immutable protobuf message, together with the adapter
 * that sizes, writes, reads and redacts it. The constructor passes the menu, tabs and members
 * lists through immutableCopyOf, and copy and decode both build new instances through that same
 * constructor. Identity fields are left out of the output: an empty string or a null nested
 * message writes no bytes. The equality, hash and text methods all cover the same ten fields plus
 * unknownFields. No field uses tag 6, so a tag 6 read from input ends up in unknownFields.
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
import com.squareup.wire.internal.sanitize
import java.time.Instant
import kotlin.DeprecationLevel
import okio.ByteString

/**
 * The staff-visible state of an Event's Bar at a moment.
 */
class EventBarSnapshot(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "eventId",
    schemaIndex = 0,
  )
  val event_id: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "eventTitle",
    schemaIndex = 1,
  )
  val event_title: String = "",
  menu: List<MenuGroup> = emptyList(),
  tabs: List<Tab> = emptyList(),
  @field:WireField(
    tag = 5,
    adapter = "app.caltetor.proto.v1.stwrd.BarSettings#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "barSettings",
    schemaIndex = 4,
  )
  val bar_settings: BarSettings? = null,
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#INSTANT",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "generatedAt",
    schemaIndex = 5,
  )
  val generated_at: Instant? = null,
  members: List<BarMember> = emptyList(),
  /**
   * Cash count; null when absent.
   */
  @field:WireField(
    tag = 9,
    adapter = "app.caltetor.proto.v1.stwrd.BarCashCount#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 7,
  )
  val cash: BarCashCount? = null,
  /**
   * Where this event's staff get paid; null when absent.
   */
  @field:WireField(
    tag = 10,
    adapter = "app.caltetor.proto.v1.stwrd.Payee#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 8,
  )
  val payee: Payee? = null,
  /**
   * Takings destination; null when absent.
   */
  @field:WireField(
    tag = 11,
    adapter = "app.caltetor.proto.v1.stwrd.BarTakings#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 9,
  )
  val takings: BarTakings? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<EventBarSnapshot, Nothing>(ADAPTER, unknownFields) {
  // Repeated fields are declared in the body, not the constructor, because each is initialised
  // from the constructor parameter of the same name through immutableCopyOf. The annotation
  // therefore sits here instead of on a parameter.
  @field:WireField(
    tag = 3,
    adapter = "app.caltetor.proto.v1.stwrd.MenuGroup#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 2,
  )
  // Under the REPEATED label, each MenuGroup is written as its own tag-3 record. An empty list
  // writes nothing.
  val menu: List<MenuGroup> = immutableCopyOf("menu", menu)

  @field:WireField(
    tag = 4,
    adapter = "app.caltetor.proto.v1.stwrd.Tab#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 3,
  )
  val tabs: List<Tab> = immutableCopyOf("tabs", tabs)

  @field:WireField(
    tag = 8,
    adapter = "app.caltetor.proto.v1.stwrd.BarMember#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 6,
  )
  val members: List<BarMember> = immutableCopyOf("members", members)

  @Deprecated(
    level = DeprecationLevel.HIDDEN,
    message = "Shouldn't be used in Kotlin",
  )
  // Every call throws, and the hidden deprecation keeps the method out of Kotlin code. Kotlin
  // callers change a value with copy instead.
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // Unknown bytes are compared before any known field. Two snapshots with identical known fields
  // but different unrecognised data are therefore unequal.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is EventBarSnapshot) return false
    if (unknownFields != other.unknownFields) return false
    if (event_id != other.event_id) return false
    if (event_title != other.event_title) return false
    if (menu != other.menu) return false
    if (tabs != other.tabs) return false
    if (bar_settings != other.bar_settings) return false
    if (generated_at != other.generated_at) return false
    if (members != other.members) return false
    if (cash != other.cash) return false
    if (payee != other.payee) return false
    if (takings != other.takings) return false
    return true
  }

  // The result is cached in the inherited hashCode field, where 0 means not yet computed. A
  // message whose hash really comes out as 0 is recomputed on every call. Each step multiplies by
  // 37 and adds the next field, and a null nested message adds 0.
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + event_id.hashCode()
      result = result * 37 + event_title.hashCode()
      result = result * 37 + menu.hashCode()
      result = result * 37 + tabs.hashCode()
      result = result * 37 + (bar_settings?.hashCode() ?: 0)
      result = result * 37 + (generated_at?.hashCode() ?: 0)
      result = result * 37 + members.hashCode()
      result = result * 37 + (cash?.hashCode() ?: 0)
      result = result * 37 + (payee?.hashCode() ?: 0)
      result = result * 37 + (takings?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  // Both strings always appear and go through sanitize. Empty lists and null messages are left
  // out, so a default instance prints only event_id and event_title with empty values inside
  // EventBarSnapshot{...}.
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """event_id=${sanitize(event_id)}"""
    result += """event_title=${sanitize(event_title)}"""
    if (menu.isNotEmpty()) result += """menu=$menu"""
    if (tabs.isNotEmpty()) result += """tabs=$tabs"""
    if (bar_settings != null) result += """bar_settings=$bar_settings"""
    if (generated_at != null) result += """generated_at=$generated_at"""
    if (members.isNotEmpty()) result += """members=$members"""
    if (cash != null) result += """cash=$cash"""
    if (payee != null) result += """payee=$payee"""
    if (takings != null) result += """takings=$takings"""
    return result.joinToString(prefix = "EventBarSnapshot{", separator = ", ", postfix = "}")
  }

  // The new value is built with the primary constructor, so lists given here go through
  // immutableCopyOf just as at construction. Any argument not given keeps the current value,
  // unknownFields included.
  fun copy(
    event_id: String = this.event_id,
    event_title: String = this.event_title,
    menu: List<MenuGroup> = this.menu,
    tabs: List<Tab> = this.tabs,
    bar_settings: BarSettings? = this.bar_settings,
    generated_at: Instant? = this.generated_at,
    members: List<BarMember> = this.members,
    cash: BarCashCount? = this.cash,
    payee: Payee? = this.payee,
    takings: BarTakings? = this.takings,
    unknownFields: ByteString = this.unknownFields,
  ): EventBarSnapshot = EventBarSnapshot(event_id, event_title, menu, tabs, bar_settings,
      generated_at, members, cash, payee, takings, unknownFields)

  companion object {
    // JvmField exposes ADAPTER as a plain static field to Java callers. Every field annotation
    // above refers to adapters by this Class#ADAPTER form.
    @JvmField
    val ADAPTER: ProtoAdapter<EventBarSnapshot> = object : ProtoAdapter<EventBarSnapshot>(
      FieldEncoding.LENGTH_DELIMITED, 
      EventBarSnapshot::class, 
      "type.googleapis.com/caltetor.v1.stwrd.EventBarSnapshot", 
      Syntax.PROTO_3, 
      null, 
      "caltetor/v1/stwrd/bar.proto"
    ) {
      // The result has to match exactly the bytes that encode writes, so each skip condition here
      // mirrors the one there. Unknown bytes are always counted in full.
      override fun encodedSize(value: EventBarSnapshot): Int {
        var size = value.unknownFields.size
        // An empty string is the proto3 identity value and is not written. Decoding starts from ""
        // again, so the value survives a round trip.
        if (value.event_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.event_id)
        if (value.event_title != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2,
            value.event_title)
        size += MenuGroup.ADAPTER.asRepeated().encodedSizeWithTag(3, value.menu)
        size += Tab.ADAPTER.asRepeated().encodedSizeWithTag(4, value.tabs)
        if (value.bar_settings != null) size += BarSettings.ADAPTER.encodedSizeWithTag(5,
            value.bar_settings)
        if (value.generated_at != null) size += ProtoAdapter.INSTANT.encodedSizeWithTag(7,
            value.generated_at)
        size += BarMember.ADAPTER.asRepeated().encodedSizeWithTag(8, value.members)
        if (value.cash != null) size += BarCashCount.ADAPTER.encodedSizeWithTag(9, value.cash)
        if (value.payee != null) size += Payee.ADAPTER.encodedSizeWithTag(10, value.payee)
        if (value.takings != null) size += BarTakings.ADAPTER.encodedSizeWithTag(11,
            value.takings)
        return size
      }

      // Fields are written in ascending tag order, and the retained unknown bytes are appended
      // last.
      override fun encode(writer: ProtoWriter, value: EventBarSnapshot) {
        if (value.event_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.event_id)
        if (value.event_title != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.event_title)
        MenuGroup.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.menu)
        Tab.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.tabs)
        if (value.bar_settings != null) BarSettings.ADAPTER.encodeWithTag(writer, 5,
            value.bar_settings)
        if (value.generated_at != null) ProtoAdapter.INSTANT.encodeWithTag(writer, 7,
            value.generated_at)
        BarMember.ADAPTER.asRepeated().encodeWithTag(writer, 8, value.members)
        if (value.cash != null) BarCashCount.ADAPTER.encodeWithTag(writer, 9, value.cash)
        if (value.payee != null) Payee.ADAPTER.encodeWithTag(writer, 10, value.payee)
        if (value.takings != null) BarTakings.ADAPTER.encodeWithTag(writer, 11, value.takings)
        writer.writeBytes(value.unknownFields)
      }

      // A reverse writer builds the output from back to front. The steps therefore run in the
      // opposite order to the forward encode, unknown bytes first and tag 1 last, which yields the
      // same final byte order.
      override fun encode(writer: ReverseProtoWriter, value: EventBarSnapshot) {
        writer.writeBytes(value.unknownFields)
        if (value.takings != null) BarTakings.ADAPTER.encodeWithTag(writer, 11, value.takings)
        if (value.payee != null) Payee.ADAPTER.encodeWithTag(writer, 10, value.payee)
        if (value.cash != null) BarCashCount.ADAPTER.encodeWithTag(writer, 9, value.cash)
        BarMember.ADAPTER.asRepeated().encodeWithTag(writer, 8, value.members)
        if (value.generated_at != null) ProtoAdapter.INSTANT.encodeWithTag(writer, 7,
            value.generated_at)
        if (value.bar_settings != null) BarSettings.ADAPTER.encodeWithTag(writer, 5,
            value.bar_settings)
        Tab.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.tabs)
        MenuGroup.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.menu)
        if (value.event_title != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.event_title)
        if (value.event_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.event_id)
      }

      // Each local starts at the value an absent field stands for: an empty string, an empty list
      // or null.
      override fun decode(reader: ProtoReader): EventBarSnapshot {
        var event_id: String = ""
        var event_title: String = ""
        val menu = mutableListOf<MenuGroup>()
        val tabs = mutableListOf<Tab>()
        var bar_settings: BarSettings? = null
        var generated_at: Instant? = null
        val members = mutableListOf<BarMember>()
        var cash: BarCashCount? = null
        var payee: Payee? = null
        var takings: BarTakings? = null
        // forEachTag calls the block once for each tag in the input and returns whatever
        // readUnknownField kept. A tag with no case here, such as 6, is kept rather than dropped.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A scalar field that appears twice is simply reassigned, so the last occurrence wins.
            // For example, tag 1 read as "a" and then "b" gives event_id "b".
            1 -> event_id = ProtoAdapter.STRING.decode(reader)
            2 -> event_title = ProtoAdapter.STRING.decode(reader)
            // A repeated tag appends, so three tag-3 records produce a menu of three groups in the
            // order they were read.
            3 -> menu.add(MenuGroup.ADAPTER.decode(reader))
            4 -> tabs.add(Tab.ADAPTER.decode(reader))
            // If tag 5 appears again, decodeMessageOrMerge is handed the value already decoded
            // along with the reader. That gives the merge path a second occurrence of a nested
            // message in place of plain replacement.
            5 -> bar_settings = decodeMessageOrMerge(BarSettings.ADAPTER, reader, bar_settings)
            7 -> generated_at = decodeMessageOrMerge(ProtoAdapter.INSTANT, reader, generated_at)
            8 -> members.add(BarMember.ADAPTER.decode(reader))
            9 -> cash = decodeMessageOrMerge(BarCashCount.ADAPTER, reader, cash)
            10 -> payee = decodeMessageOrMerge(Payee.ADAPTER, reader, payee)
            11 -> takings = decodeMessageOrMerge(BarTakings.ADAPTER, reader, takings)
            else -> reader.readUnknownField(tag)
          }
        }
        // The mutable lists built above are passed to the constructor, which is where
        // immutableCopyOf is applied to them.
        return EventBarSnapshot(
          event_id = event_id,
          event_title = event_title,
          menu = menu,
          tabs = tabs,
          bar_settings = bar_settings,
          generated_at = generated_at,
          members = members,
          cash = cash,
          payee = payee,
          takings = takings,
          unknownFields = unknownFields
        )
      }

      // The two strings are kept unchanged. Each nested message and list element is replaced by
      // what its own adapter's redact returns, nulls stay null, and unknown bytes are dropped so
      // that unrecognised data cannot pass through.
      override fun redact(value: EventBarSnapshot): EventBarSnapshot = value.copy(
        menu = value.menu.redactElements(MenuGroup.ADAPTER),
        tabs = value.tabs.redactElements(Tab.ADAPTER),
        bar_settings = value.bar_settings?.let(BarSettings.ADAPTER::redact),
        generated_at = value.generated_at?.let(ProtoAdapter.INSTANT::redact),
        members = value.members.redactElements(BarMember.ADAPTER),
        cash = value.cash?.let(BarCashCount.ADAPTER::redact),
        payee = value.payee?.let(Payee.ADAPTER::redact),
        takings = value.takings?.let(BarTakings.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    // A constant serial version identifier is set for the class, declared inside the companion
    // object.
    private const val serialVersionUID: Long = 0L
  }
}
