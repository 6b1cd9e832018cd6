/*
 * InventorySnapshot is an immutable proto3 message that holds an organization id, lists of
 * inventory items, members, sale categories and catalog items, a finance flag and an optional
 * generation instant. Callers build instances through the constructor or copy. The companion
 * ADAPTER converts instances to and from the binary wire format, computes their encoded size and
 * produces redacted copies. Fields that hold their default value (empty string, false, null, empty
 * list) are left out of the encoding. Tags that decode does not recognize are kept in
 * unknownFields and written again after the known fields, so a decode followed by an encode
 * preserves them.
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
import com.squareup.wire.`internal`.decodeMessageOrMerge
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.redactElements
import com.squareup.wire.`internal`.sanitize
import java.time.Instant
import kotlin.DeprecationLevel
import okio.ByteString

/**
 * Every property is a val set once from the constructor, so a changed snapshot has to be made with
 * copy rather than mutated.
 */
class InventorySnapshot(
  organization_id: String = "",
  items: List<app.caltetor.proto.v1.stwrd.InventoryItem> = emptyList(),
  members: List<app.caltetor.proto.v1.stwrd.InventoryMember> = emptyList(),
  finance_configured: Boolean = false,
  generated_at: Instant? = null,
  sale_categories: List<app.caltetor.proto.v1.stwrd.SaleCategoryDto> = emptyList(),
  catalog_items: List<app.caltetor.proto.v1.stwrd.CatalogSaleItem> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<app.caltetor.proto.v1.stwrd.InventorySnapshot, Nothing>(ADAPTER, unknownFields) {
  @WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "organizationId",
    schemaIndex = 0,
    label = WireField.Label.OMIT_IDENTITY,
  )
  /**
   * Under OMIT_IDENTITY the empty string is the identity value, so an empty id is never written
   * and decodes back as an empty string.
   */
  val organization_id: String = organization_id

  @WireField(
    tag = 2,
    adapter = "app.caltetor.proto.v1.stwrd.InventoryItem#ADAPTER",
    schemaIndex = 1,
    label = WireField.Label.REPEATED,
  )
  /**
   * Being REPEATED, each element is encoded as its own tag-2 record, and an empty list adds no
   * bytes at all.
   */
  val items: List<app.caltetor.proto.v1.stwrd.InventoryItem> = immutableCopyOf("items", items)

  @WireField(
    tag = 3,
    adapter = "app.caltetor.proto.v1.stwrd.InventoryMember#ADAPTER",
    schemaIndex = 2,
    label = WireField.Label.REPEATED,
  )
  val members: List<app.caltetor.proto.v1.stwrd.InventoryMember> =
      immutableCopyOf("members", members)

  @WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    jsonName = "financeConfigured",
    schemaIndex = 3,
    label = WireField.Label.OMIT_IDENTITY,
  )
  /**
   * False is the identity value here, so only a true flag reaches the wire.
   */
  val finance_configured: Boolean = finance_configured

  @WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#INSTANT",
    jsonName = "generatedAt",
    schemaIndex = 4,
    label = WireField.Label.OMIT_IDENTITY,
  )
  /**
   * Null means the timestamp is absent, and nothing is written for tag 5 in that case.
   */
  val generated_at: Instant? = generated_at

  @WireField(
    tag = 6,
    adapter = "app.caltetor.proto.v1.stwrd.SaleCategoryDto#ADAPTER",
    jsonName = "saleCategories",
    schemaIndex = 5,
    label = WireField.Label.REPEATED,
  )
  val sale_categories: List<app.caltetor.proto.v1.stwrd.SaleCategoryDto> =
      immutableCopyOf("sale_categories", sale_categories)

  @WireField(
    tag = 7,
    adapter = "app.caltetor.proto.v1.stwrd.CatalogSaleItem#ADAPTER",
    jsonName = "catalogItems",
    schemaIndex = 6,
    label = WireField.Label.REPEATED,
  )
  val catalog_items: List<app.caltetor.proto.v1.stwrd.CatalogSaleItem> =
      immutableCopyOf("catalog_items", catalog_items)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * This method always throws, and it is hidden from Kotlin callers, who should use copy to derive
   * a modified snapshot.
   */
  override fun newBuilder(): Nothing =
      throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * unknownFields take part in equality, so two snapshots with the same known fields but different
   * unrecognized bytes are not equal. Lists compare element by element and in order.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is InventorySnapshot) return false
    if (unknownFields != other.unknownFields) return false
    if (organization_id != other.organization_id) return false
    if (items != other.items) return false
    if (members != other.members) return false
    if (finance_configured != other.finance_configured) return false
    if (generated_at != other.generated_at) return false
    if (sale_categories != other.sale_categories) return false
    if (catalog_items != other.catalog_items) return false
    return true
  }

  /**
   * The result is cached in the inherited hashCode field, where 0 means not yet computed. A
   * snapshot whose real hash is 0 is therefore recomputed on every call. Each step multiplies the
   * running value by 37 before adding the next field's hash, and a null generated_at counts as 0.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + organization_id.hashCode()
      result = result * 37 + items.hashCode()
      result = result * 37 + members.hashCode()
      result = result * 37 + finance_configured.hashCode()
      result = result * 37 + (generated_at?.hashCode() ?: 0)
      result = result * 37 + sale_categories.hashCode()
      result = result * 37 + catalog_items.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * organization_id and finance_configured always appear in the output. Lists appear only when
   * non-empty and generated_at only when non-null, so an absent field is simply missing from the
   * text. The id passes through sanitize before it is embedded.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """organization_id=${sanitize(organization_id)}"""
    if (items.isNotEmpty()) result += """items=$items"""
    if (members.isNotEmpty()) result += """members=$members"""
    result += """finance_configured=$finance_configured"""
    if (generated_at != null) result += """generated_at=$generated_at"""
    if (sale_categories.isNotEmpty()) result += """sale_categories=$sale_categories"""
    if (catalog_items.isNotEmpty()) result += """catalog_items=$catalog_items"""
    return result.joinToString(prefix = "InventorySnapshot{", separator = ", ", postfix = "}")
  }

  /**
   * Any argument left out keeps the current value, unknownFields included. The result is built
   * through the constructor, so the lists pass through immutableCopyOf again.
   */
  fun copy(
    organization_id: String = this.organization_id,
    items: List<app.caltetor.proto.v1.stwrd.InventoryItem> = this.items,
    members: List<app.caltetor.proto.v1.stwrd.InventoryMember> = this.members,
    finance_configured: Boolean = this.finance_configured,
    generated_at: Instant? = this.generated_at,
    sale_categories: List<app.caltetor.proto.v1.stwrd.SaleCategoryDto> = this.sale_categories,
    catalog_items: List<app.caltetor.proto.v1.stwrd.CatalogSaleItem> = this.catalog_items,
    unknownFields: ByteString = this.unknownFields,
  ): app.caltetor.proto.v1.stwrd.InventorySnapshot = InventorySnapshot(organization_id, items, members,
      finance_configured, generated_at, sale_categories, catalog_items, unknownFields)

  companion object {
    // The adapter declares length-delimited encoding and proto3 syntax. Its type URL string is the
    // name used when a snapshot is packed into a google.protobuf.Any.
    @JvmField
    val ADAPTER: ProtoAdapter<app.caltetor.proto.v1.stwrd.InventorySnapshot> = object :
        ProtoAdapter<app.caltetor.proto.v1.stwrd.InventorySnapshot>(
      FieldEncoding.LENGTH_DELIMITED, 
      InventorySnapshot::class, 
      "type.googleapis.com/caltetor.v1.stwrd.InventorySnapshot", 
      Syntax.PROTO_3, 
      null, 
      "caltetor/v1/stwrd/inventory.proto"
    ) {
      // The size has to match exactly what encode writes, so it applies the same skip conditions
      // for the id, flag and timestamp. The total starts from the raw length of the preserved
      // unknown bytes.
      override fun encodedSize(`value`: app.caltetor.proto.v1.stwrd.InventorySnapshot): Int {
        var size = value.unknownFields.size
        if (value.organization_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
            value.organization_id)
        size += InventoryItem.ADAPTER.asRepeated().encodedSizeWithTag(2, value.items)
        size += InventoryMember.ADAPTER.asRepeated().encodedSizeWithTag(3, value.members)
        if (value.finance_configured != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(4,
            value.finance_configured)
        if (value.generated_at != null) size += ProtoAdapter.INSTANT.encodedSizeWithTag(5,
            value.generated_at)
        size += SaleCategoryDto.ADAPTER.asRepeated().encodedSizeWithTag(6, value.sale_categories)
        size += CatalogSaleItem.ADAPTER.asRepeated().encodedSizeWithTag(7, value.catalog_items)
        return size
      }

      // The forward writer emits fields in ascending tag order from 1 to 7 and then appends the
      // preserved unknown bytes unchanged.
      override fun encode(writer: ProtoWriter, `value`: app.caltetor.proto.v1.stwrd.InventorySnapshot):
          Unit {
        if (value.organization_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
            value.organization_id)
        InventoryItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.items)
        InventoryMember.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.members)
        if (value.finance_configured != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4,
            value.finance_configured)
        if (value.generated_at != null) ProtoAdapter.INSTANT.encodeWithTag(writer, 5,
            value.generated_at)
        SaleCategoryDto.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.sale_categories)
        CatalogSaleItem.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.catalog_items)
        writer.writeBytes(value.unknownFields)
      }

      // A ReverseProtoWriter fills its buffer from back to front. The steps therefore run in the
      // opposite order, unknownFields first and tag 1 last, so the finished bytes have the same
      // layout as the forward encoder's output.
      override fun encode(writer: ReverseProtoWriter,
          `value`: app.caltetor.proto.v1.stwrd.InventorySnapshot): Unit {
        writer.writeBytes(value.unknownFields)
        CatalogSaleItem.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.catalog_items)
        SaleCategoryDto.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.sale_categories)
        if (value.generated_at != null) ProtoAdapter.INSTANT.encodeWithTag(writer, 5,
            value.generated_at)
        if (value.finance_configured != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4,
            value.finance_configured)
        InventoryMember.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.members)
        InventoryItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.items)
        if (value.organization_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
            value.organization_id)
      }

      // Every local starts at its field default, so a field that is missing from the input decodes
      // to that default. forEachTag returns the bytes of every tag that reached readUnknownField,
      // and those bytes become the new snapshot's unknownFields.
      override fun decode(reader: ProtoReader): app.caltetor.proto.v1.stwrd.InventorySnapshot {
        var organization_id: String = ""
        val items = mutableListOf<app.caltetor.proto.v1.stwrd.InventoryItem>()
        val members = mutableListOf<app.caltetor.proto.v1.stwrd.InventoryMember>()
        var finance_configured: Boolean = false
        var generated_at: Instant? = null
        val sale_categories = mutableListOf<app.caltetor.proto.v1.stwrd.SaleCategoryDto>()
        val catalog_items = mutableListOf<app.caltetor.proto.v1.stwrd.CatalogSaleItem>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 occurs more than once, the last value wins. Tag 4 behaves the same way.
            1 -> organization_id = ProtoAdapter.STRING.decode(reader)
            // Each occurrence of a repeated tag appends one element, so records for the same tag
            // that are spread through the stream all end up in the list in their arrival order.
            2 -> items.add(InventoryItem.ADAPTER.decode(reader))
            3 -> members.add(InventoryMember.ADAPTER.decode(reader))
            4 -> finance_configured = ProtoAdapter.BOOL.decode(reader)
            // A second tag-5 record is merged into the instant already decoded rather than simply
            // replacing it.
            5 -> generated_at = decodeMessageOrMerge(ProtoAdapter.INSTANT, reader, generated_at)
            6 -> sale_categories.add(SaleCategoryDto.ADAPTER.decode(reader))
            7 -> catalog_items.add(CatalogSaleItem.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return InventorySnapshot(
          organization_id = organization_id,
          items = items,
          members = members,
          finance_configured = finance_configured,
          generated_at = generated_at,
          sale_categories = sale_categories,
          catalog_items = catalog_items,
          unknownFields = unknownFields
        )
      }

      // Each nested list is redacted with its element adapter, and the instant is redacted when
      // present. The unknown bytes are dropped because their content cannot be checked.
      // organization_id and finance_configured are copied through unchanged.
      override fun redact(`value`: app.caltetor.proto.v1.stwrd.InventorySnapshot):
          app.caltetor.proto.v1.stwrd.InventorySnapshot = value.copy(
        items = value.items.redactElements(InventoryItem.ADAPTER),
        members = value.members.redactElements(InventoryMember.ADAPTER),
        generated_at = value.generated_at?.let(ProtoAdapter.INSTANT::redact),
        sale_categories = value.sale_categories.redactElements(SaleCategoryDto.ADAPTER),
        catalog_items = value.catalog_items.redactElements(CatalogSaleItem.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    // The value is fixed at 0L, so the serialized form carries no version distinction.
    private const val serialVersionUID: Long = 0L
  }
}
