/*
 * Holds a proto3 message that bundles an optional house tab, three lists (event tabs, running
 * events and catalog items), an optional generation instant and an optional payee, along with the
 * adapter that reads and writes it as protobuf. The list arguments pass through immutableCopyOf
 * before being stored. Encoding writes each non-null field and each list element under its tag,
 * then the unknownFields bytes. Decoding appends repeated tags to their lists and merges repeated
 * singular tags. Redaction descends into every nested message and list element and drops
 * unrecognised bytes.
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
import kotlin.DeprecationLevel
import okio.ByteString
import java.time.Instant

class MyDeckel(
  @field:WireField(
    tag = 1,
    adapter = "app.caltetor.proto.v1.stwrd.HouseTab#ADAPTER",
    jsonName = "houseTab",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val house_tab: HouseTab? = null,
  event_tabs: List<EventDeckel> = emptyList(),
  running: List<RunningEvent> = emptyList(),
  catalog: List<CatalogSaleItem> = emptyList(),
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#INSTANT",
    jsonName = "generatedAt",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4,
  )
  val generated_at: Instant? = null,
  @field:WireField(
    tag = 6,
    adapter = "app.caltetor.proto.v1.stwrd.Payee#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 5,
  )
  val payee: Payee? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<MyDeckel, Nothing>(ADAPTER, unknownFields) {
  /**
   * The repeated fields are declared in the body so the constructor arguments can go through
   * immutableCopyOf. An empty list stands for the field being absent.
   */
  @field:WireField(
    tag = 2,
    adapter = "app.caltetor.proto.v1.stwrd.EventDeckel#ADAPTER",
    jsonName = "eventTabs",
    label = WireField.Label.REPEATED,
    schemaIndex = 1,
  )
  val event_tabs: List<EventDeckel> = immutableCopyOf("event_tabs", event_tabs)

  @field:WireField(
    tag = 3,
    adapter = "app.caltetor.proto.v1.stwrd.RunningEvent#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 2,
  )
  val running: List<RunningEvent> = immutableCopyOf("running", running)

  @field:WireField(
    tag = 4,
    adapter = "app.caltetor.proto.v1.stwrd.CatalogSaleItem#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 3,
  )
  val catalog: List<CatalogSaleItem> = immutableCopyOf("catalog", catalog)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Lists are compared element by element in order, so the same elements in another order make the
   * messages unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is MyDeckel) return false
    if (unknownFields != other.unknownFields) return false
    if (house_tab != other.house_tab) return false
    if (event_tabs != other.event_tabs) return false
    if (running != other.running) return false
    if (catalog != other.catalog) return false
    if (generated_at != other.generated_at) return false
    if (payee != other.payee) return false
    return true
  }

  /**
   * An absent nullable field contributes 0. The cache rule is the same as in other messages: a
   * stored 0 means not yet computed.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (house_tab?.hashCode() ?: 0)
      result = result * 37 + event_tabs.hashCode()
      result = result * 37 + running.hashCode()
      result = result * 37 + catalog.hashCode()
      result = result * 37 + (generated_at?.hashCode() ?: 0)
      result = result * 37 + (payee?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  /**
   * Null fields and empty lists are left out, so a message with only defaults prints as
   * MyDeckel{}.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (house_tab != null) result += """house_tab=$house_tab"""
    if (event_tabs.isNotEmpty()) result += """event_tabs=$event_tabs"""
    if (running.isNotEmpty()) result += """running=$running"""
    if (catalog.isNotEmpty()) result += """catalog=$catalog"""
    if (generated_at != null) result += """generated_at=$generated_at"""
    if (payee != null) result += """payee=$payee"""
    return result.joinToString(prefix = "MyDeckel{", separator = ", ", postfix = "}")
  }

  fun copy(
    house_tab: HouseTab? = this.house_tab,
    event_tabs: List<EventDeckel> = this.event_tabs,
    running: List<RunningEvent> = this.running,
    catalog: List<CatalogSaleItem> = this.catalog,
    generated_at: Instant? = this.generated_at,
    payee: Payee? = this.payee,
    unknownFields: ByteString = this.unknownFields,
  ) = MyDeckel(house_tab, event_tabs, running, catalog, generated_at, payee, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<MyDeckel> = object : ProtoAdapter<MyDeckel>(
      FieldEncoding.LENGTH_DELIMITED, 
      MyDeckel::class, 
      "type.googleapis.com/caltetor.v1.stwrd.MyDeckel", 
      Syntax.PROTO_3, 
      null, 
      "caltetor/v1/stwrd/house_bar.proto"
    ) {
      // A repeated adapter counts one tagged entry per element, so an empty list adds nothing. For
      // example, two event tabs add two tag-2 entries.
      override fun encodedSize(`value`: MyDeckel): Int {
        var size = value.unknownFields.size
        if (value.house_tab != null) size += HouseTab.ADAPTER.encodedSizeWithTag(1, value.house_tab)
        size += EventDeckel.ADAPTER.asRepeated().encodedSizeWithTag(2, value.event_tabs)
        size += RunningEvent.ADAPTER.asRepeated().encodedSizeWithTag(3, value.running)
        size += CatalogSaleItem.ADAPTER.asRepeated().encodedSizeWithTag(4, value.catalog)
        if (value.generated_at != null) size += ProtoAdapter.INSTANT.encodedSizeWithTag(5, value.generated_at)
        if (value.payee != null) size += Payee.ADAPTER.encodedSizeWithTag(6, value.payee)
        return size
      }

      // Fields go out in tag order 1 to 6, and each list keeps its element order, which decode
      // restores.
      override fun encode(writer: ProtoWriter, `value`: MyDeckel) {
        if (value.house_tab != null) HouseTab.ADAPTER.encodeWithTag(writer, 1, value.house_tab)
        EventDeckel.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.event_tabs)
        RunningEvent.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.running)
        CatalogSaleItem.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.catalog)
        if (value.generated_at != null) ProtoAdapter.INSTANT.encodeWithTag(writer, 5, value.generated_at)
        if (value.payee != null) Payee.ADAPTER.encodeWithTag(writer, 6, value.payee)
        writer.writeBytes(value.unknownFields)
      }

      // Reverse writing mirrors the forward encode: unknownFields first, then tags 6 down to 1.
      // The resulting bytes match the forward order.
      override fun encode(writer: ReverseProtoWriter, `value`: MyDeckel) {
        writer.writeBytes(value.unknownFields)
        if (value.payee != null) Payee.ADAPTER.encodeWithTag(writer, 6, value.payee)
        if (value.generated_at != null) ProtoAdapter.INSTANT.encodeWithTag(writer, 5, value.generated_at)
        CatalogSaleItem.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.catalog)
        RunningEvent.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.running)
        EventDeckel.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.event_tabs)
        if (value.house_tab != null) HouseTab.ADAPTER.encodeWithTag(writer, 1, value.house_tab)
      }

      // The lists start empty and each tag-2, tag-3 or tag-4 entry appends one element, so element
      // order follows the order on the wire.
      override fun decode(reader: ProtoReader): MyDeckel {
        var house_tab: HouseTab? = null
        val event_tabs = mutableListOf<EventDeckel>()
        val running = mutableListOf<RunningEvent>()
        val catalog = mutableListOf<CatalogSaleItem>()
        var generated_at: Instant? = null
        var payee: Payee? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 appears more than once, the later entry is merged into the house tab
            // already read rather than replacing it. The same holds for tags 5 and 6.
            1 -> house_tab = decodeMessageOrMerge(HouseTab.ADAPTER, reader, house_tab)
            2 -> event_tabs.add(EventDeckel.ADAPTER.decode(reader))
            3 -> running.add(RunningEvent.ADAPTER.decode(reader))
            4 -> catalog.add(CatalogSaleItem.ADAPTER.decode(reader))
            5 -> generated_at = decodeMessageOrMerge(ProtoAdapter.INSTANT, reader, generated_at)
            6 -> payee = decodeMessageOrMerge(Payee.ADAPTER, reader, payee)
            else -> reader.readUnknownField(tag)
          }
        }
        return MyDeckel(
          house_tab = house_tab,
          event_tabs = event_tabs,
          running = running,
          catalog = catalog,
          generated_at = generated_at,
          payee = payee,
          unknownFields = unknownFields
        )
      }

      // Each present nested message is redacted by its own adapter, and each list is redacted
      // element by element. Null fields stay null and unknownFields is emptied.
      override fun redact(`value`: MyDeckel): MyDeckel {
        val result_house_tab = value.house_tab
        return value.copy(
          house_tab = result_house_tab?.let { HouseTab.ADAPTER.redact(it) },
          event_tabs = value.event_tabs.redactElements(EventDeckel.ADAPTER),
          running = value.running.redactElements(RunningEvent.ADAPTER),
          catalog = value.catalog.redactElements(CatalogSaleItem.ADAPTER),
          generated_at = value.generated_at?.let { ProtoAdapter.INSTANT.redact(it) },
          payee = value.payee?.let { Payee.ADAPTER.redact(it) },
          unknownFields = ByteString.EMPTY
        )
      }
    }

    private const val serialVersionUID: Long = 0L
  }
}
