/*
 * Defines Command, a read-only protobuf message, and ADAPTER, the ProtoAdapter that encodes and
 * decodes it. A Command holds a client reference, an operator user id, an optional issue time, and
 * at most one of 32 payload messages grouped in the oneof cmd. Instances come from the
 * constructor, copy, decode or redact, and every one of these paths runs the init check that
 * rejects more than one payload. ADAPTER sizes and writes a Command with encodedSize and one of
 * two encode methods, whose outputs must match byte for byte. It reads a Command back with decode,
 * which keeps only the payload whose tag arrived last and saves unrecognized tags in unknownFields
 * so encode writes them out again. equals, hashCode and toString cover every field, hashCode
 * caches its result in the slot it inherits from Message, and redact returns a copy with nested
 * payloads redacted and unknown fields dropped.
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
import com.squareup.wire.internal.countNonNull
import com.squareup.wire.internal.decodeMessageOrMerge
import com.squareup.wire.internal.sanitize
import okio.ByteString
import java.time.Instant

/**
 * Each property maps to a protobuf field through the tag in its WireField annotation, jsonName
 * gives its camelCase JSON key, and schemaIndex runs from 0 to 34 in declaration order. The three
 * header fields use OMIT_IDENTITY, so an empty string counts as unset and is not written. The 32
 * nullable payload properties share oneofName cmd, so a caller picks a command by setting exactly
 * one of them and leaving the rest null. unknownFields carries raw bytes for tags this class does
 * not model and is handed to the Message base together with ADAPTER.
 */
class Command(
  @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, jsonName = "clientRef", schemaIndex = 0)
  val client_ref: String = "",
  @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, jsonName = "operatorUserId", schemaIndex = 1)
  val operator_user_id: String = "",
  @field:WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#INSTANT", label = WireField.Label.OMIT_IDENTITY, jsonName = "issuedAt", schemaIndex = 2)
  val issued_at: Instant? = null,
  @field:WireField(tag = 10, adapter = "app.caltetor.proto.v1.stwrd.SelectEvent#ADAPTER", jsonName = "selectEvent", oneofName = "cmd", schemaIndex = 3)
  val select_event: SelectEvent? = null,
  @field:WireField(tag = 11, adapter = "app.caltetor.proto.v1.stwrd.OpenTab#ADAPTER", jsonName = "openTab", oneofName = "cmd", schemaIndex = 4)
  val open_tab: OpenTab? = null,
  @field:WireField(tag = 12, adapter = "app.caltetor.proto.v1.stwrd.AddItem#ADAPTER", jsonName = "addItem", oneofName = "cmd", schemaIndex = 5)
  val add_item: AddItem? = null,
  @field:WireField(tag = 13, adapter = "app.caltetor.proto.v1.stwrd.StepLine#ADAPTER", jsonName = "stepLine", oneofName = "cmd", schemaIndex = 6)
  val step_line: StepLine? = null,
  @field:WireField(tag = 14, adapter = "app.caltetor.proto.v1.stwrd.CloseTab#ADAPTER", jsonName = "closeTab", oneofName = "cmd", schemaIndex = 7)
  val close_tab: CloseTab? = null,
  @field:WireField(tag = 15, adapter = "app.caltetor.proto.v1.stwrd.ReopenTab#ADAPTER", jsonName = "reopenTab", oneofName = "cmd", schemaIndex = 8)
  val reopen_tab: ReopenTab? = null,
  @field:WireField(tag = 16, adapter = "app.caltetor.proto.v1.stwrd.ToggleYouth#ADAPTER", jsonName = "toggleYouth", oneofName = "cmd", schemaIndex = 9)
  val toggle_youth: ToggleYouth? = null,
  @field:WireField(tag = 17, adapter = "app.caltetor.proto.v1.stwrd.CreateInventoryItem#ADAPTER", jsonName = "createInventoryItem", oneofName = "cmd", schemaIndex = 10)
  val create_inventory_item: CreateInventoryItem? = null,
  @field:WireField(tag = 18, adapter = "app.caltetor.proto.v1.stwrd.AddItemCode#ADAPTER", jsonName = "addItemCode", oneofName = "cmd", schemaIndex = 11)
  val add_item_code: AddItemCode? = null,
  @field:WireField(tag = 19, adapter = "app.caltetor.proto.v1.stwrd.FinalizeStocktake#ADAPTER", jsonName = "finalizeStocktake", oneofName = "cmd", schemaIndex = 12)
  val finalize_stocktake: FinalizeStocktake? = null,
  @field:WireField(tag = 20, adapter = "app.caltetor.proto.v1.stwrd.SetItemActive#ADAPTER", jsonName = "setItemActive", oneofName = "cmd", schemaIndex = 13)
  val set_item_active: SetItemActive? = null,
  @field:WireField(tag = 21, adapter = "app.caltetor.proto.v1.stwrd.SetItemPrice#ADAPTER", jsonName = "setItemPrice", oneofName = "cmd", schemaIndex = 14)
  val set_item_price: SetItemPrice? = null,
  @field:WireField(tag = 22, adapter = "app.caltetor.proto.v1.stwrd.UpsertCatalogSaleItem#ADAPTER", jsonName = "upsertCatalogSaleItem", oneofName = "cmd", schemaIndex = 15)
  val upsert_catalog_sale_item: UpsertCatalogSaleItem? = null,
  @field:WireField(tag = 23, adapter = "app.caltetor.proto.v1.stwrd.UpsertEventSaleItem#ADAPTER", jsonName = "upsertEventSaleItem", oneofName = "cmd", schemaIndex = 16)
  val upsert_event_sale_item: UpsertEventSaleItem? = null,
  @field:WireField(tag = 24, adapter = "app.caltetor.proto.v1.stwrd.DeleteSaleItem#ADAPTER", jsonName = "deleteSaleItem", oneofName = "cmd", schemaIndex = 17)
  val delete_sale_item: DeleteSaleItem? = null,
  @field:WireField(tag = 25, adapter = "app.caltetor.proto.v1.stwrd.SeedEventMenuFromCatalog#ADAPTER", jsonName = "seedEventMenu", oneofName = "cmd", schemaIndex = 18)
  val seed_event_menu: SeedEventMenuFromCatalog? = null,
  @field:WireField(tag = 27, adapter = "app.caltetor.proto.v1.stwrd.LinkSaleItemProduct#ADAPTER", jsonName = "linkSaleItemProduct", oneofName = "cmd", schemaIndex = 19)
  val link_sale_item_product: LinkSaleItemProduct? = null,
  @field:WireField(tag = 28, adapter = "app.caltetor.proto.v1.stwrd.UnlinkSaleItemProduct#ADAPTER", jsonName = "unlinkSaleItemProduct", oneofName = "cmd", schemaIndex = 20)
  val unlink_sale_item_product: UnlinkSaleItemProduct? = null,
  @field:WireField(tag = 29, adapter = "app.caltetor.proto.v1.stwrd.DeleteSaleCategory#ADAPTER", jsonName = "deleteSaleCategory", oneofName = "cmd", schemaIndex = 21)
  val delete_sale_category: DeleteSaleCategory? = null,
  @field:WireField(tag = 30, adapter = "app.caltetor.proto.v1.stwrd.UpsertSaleCategory#ADAPTER", jsonName = "upsertSaleCategory", oneofName = "cmd", schemaIndex = 22)
  val upsert_sale_category: UpsertSaleCategory? = null,
  @field:WireField(tag = 31, adapter = "app.caltetor.proto.v1.stwrd.ReportPinFailures#ADAPTER", jsonName = "reportPinFailures", oneofName = "cmd", schemaIndex = 23)
  val report_pin_failures: ReportPinFailures? = null,
  @field:WireField(tag = 32, adapter = "app.caltetor.proto.v1.stwrd.SetOpeningFloat#ADAPTER", jsonName = "setOpeningFloat", oneofName = "cmd", schemaIndex = 24)
  val set_opening_float: SetOpeningFloat? = null,
  @field:WireField(tag = 33, adapter = "app.caltetor.proto.v1.stwrd.RecordCashCount#ADAPTER", jsonName = "recordCashCount", oneofName = "cmd", schemaIndex = 25)
  val record_cash_count: RecordCashCount? = null,
  @field:WireField(tag = 35, adapter = "app.caltetor.proto.v1.stwrd.MoveLine#ADAPTER", jsonName = "moveLine", oneofName = "cmd", schemaIndex = 26)
  val move_line: MoveLine? = null,
  @field:WireField(tag = 36, adapter = "app.caltetor.proto.v1.stwrd.SetMemberPriced#ADAPTER", jsonName = "setMemberPriced", oneofName = "cmd", schemaIndex = 27)
  val set_member_priced: SetMemberPriced? = null,
  @field:WireField(tag = 37, adapter = "app.caltetor.proto.v1.stwrd.SetTipApplied#ADAPTER", jsonName = "setTipApplied", oneofName = "cmd", schemaIndex = 28)
  val set_tip_applied: SetTipApplied? = null,
  @field:WireField(tag = 38, adapter = "app.caltetor.proto.v1.stwrd.VoidLine#ADAPTER", jsonName = "voidLine", oneofName = "cmd", schemaIndex = 29)
  val void_line: VoidLine? = null,
  @field:WireField(tag = 39, adapter = "app.caltetor.proto.v1.stwrd.AddFreeItem#ADAPTER", jsonName = "addFreeItem", oneofName = "cmd", schemaIndex = 30)
  val add_free_item: AddFreeItem? = null,
  @field:WireField(tag = 40, adapter = "app.caltetor.proto.v1.stwrd.SettleHouseTab#ADAPTER", jsonName = "settleHouseTab", oneofName = "cmd", schemaIndex = 31)
  val settle_house_tab: SettleHouseTab? = null,
  @field:WireField(tag = 41, adapter = "app.caltetor.proto.v1.stwrd.RemoveItemCode#ADAPTER", jsonName = "removeItemCode", oneofName = "cmd", schemaIndex = 32)
  val remove_item_code: RemoveItemCode? = null,
  @field:WireField(tag = 42, adapter = "app.caltetor.proto.v1.stwrd.OpenClubTab#ADAPTER", jsonName = "openClubTab", oneofName = "cmd", schemaIndex = 33)
  val open_club_tab: OpenClubTab? = null,
  @field:WireField(tag = 43, adapter = "app.caltetor.proto.v1.stwrd.MoveTab#ADAPTER", jsonName = "moveTab", oneofName = "cmd", schemaIndex = 34)
  val move_tab: MoveTab? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<Command, Nothing>(ADAPTER, unknownFields) {
  // This runs on every construction, including the Commands built by copy, decode and redact, so
  // no Command holding two payloads can exist. A Command with no payload at all passes, because
  // the limit is at most one and not exactly one.
  init {
    // countNonNull counts how many of the 32 oneof properties are set, and require throws
    // IllegalArgumentException with the message below once that count exceeds one. Example:
    // calling copy(close_tab = x) on a Command that holds open_tab leaves open_tab set, so the
    // count becomes 2 and this line throws. Passing open_tab = null in the same copy call keeps
    // the count at 1.
    require(countNonNull(select_event, open_tab, add_item, step_line, close_tab, reopen_tab, toggle_youth, create_inventory_item, add_item_code, finalize_stocktake, set_item_active, set_item_price, upsert_catalog_sale_item, upsert_event_sale_item, delete_sale_item, seed_event_menu, link_sale_item_product, unlink_sale_item_product, delete_sale_category, upsert_sale_category, report_pin_failures, set_opening_float, record_cash_count, move_line, set_member_priced, set_tip_applied, void_line, add_free_item, settle_house_tab, remove_item_code, open_club_tab, move_tab) <= 1) {
      "At most one of select_event, open_tab, add_item, step_line, close_tab, reopen_tab, toggle_youth, create_inventory_item, add_item_code, finalize_stocktake, set_item_active, set_item_price, upsert_catalog_sale_item, upsert_event_sale_item, delete_sale_item, seed_event_menu, link_sale_item_product, unlink_sale_item_product, delete_sale_category, upsert_sale_category, report_pin_failures, set_opening_float, record_cash_count, move_line, set_member_priced, set_tip_applied, void_line, add_free_item, settle_house_tab, remove_item_code, open_club_tab, move_tab may be non-null"
    }
  }

  // DeprecationLevel.HIDDEN removes newBuilder from Kotlin's view completely, so Kotlin code
  // cannot call it and must build values through the constructor or copy.
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  // The override exists only to satisfy the Message base type, whose builder type parameter is
  // Nothing here. A Java caller that reaches this body fails with AssertionError every time.
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // Compares every field structurally. The order of the checks does not change the result; it only
  // decides how soon a mismatch returns false.
  override fun equals(other: Any?): Boolean {
    // A reference to the same object skips all the field comparisons below.
    if (other === this) return true
    // Rejects null and every other type, including other Message subclasses that happen to have
    // the same fields.
    if (other !is Command) return false
    // Preserved unknown bytes count toward equality. Two Commands with identical known fields but
    // different unknownFields are unequal, and a redacted copy, whose unknownFields is empty, can
    // compare unequal to its source for that reason alone.
    if (unknownFields != other.unknownFields) return false
    if (client_ref != other.client_ref) return false
    if (operator_user_id != other.operator_user_id) return false
    // Instant equality compares the exact moment down to nanoseconds, and a null issued_at equals
    // only another null.
    if (issued_at != other.issued_at) return false
    // init allows at most one payload, so these 32 checks together pass only when both Commands
    // hold the same kind of payload with equal contents, or when neither holds one.
    if (select_event != other.select_event) return false
    if (open_tab != other.open_tab) return false
    if (add_item != other.add_item) return false
    if (step_line != other.step_line) return false
    if (close_tab != other.close_tab) return false
    if (reopen_tab != other.reopen_tab) return false
    if (toggle_youth != other.toggle_youth) return false
    if (create_inventory_item != other.create_inventory_item) return false
    if (add_item_code != other.add_item_code) return false
    if (finalize_stocktake != other.finalize_stocktake) return false
    if (set_item_active != other.set_item_active) return false
    if (set_item_price != other.set_item_price) return false
    if (upsert_catalog_sale_item != other.upsert_catalog_sale_item) return false
    if (upsert_event_sale_item != other.upsert_event_sale_item) return false
    if (delete_sale_item != other.delete_sale_item) return false
    if (seed_event_menu != other.seed_event_menu) return false
    if (link_sale_item_product != other.link_sale_item_product) return false
    if (unlink_sale_item_product != other.unlink_sale_item_product) return false
    if (delete_sale_category != other.delete_sale_category) return false
    if (upsert_sale_category != other.upsert_sale_category) return false
    if (report_pin_failures != other.report_pin_failures) return false
    if (set_opening_float != other.set_opening_float) return false
    if (record_cash_count != other.record_cash_count) return false
    if (move_line != other.move_line) return false
    if (set_member_priced != other.set_member_priced) return false
    if (set_tip_applied != other.set_tip_applied) return false
    if (void_line != other.void_line) return false
    if (add_free_item != other.add_free_item) return false
    if (settle_house_tab != other.settle_house_tab) return false
    if (remove_item_code != other.remove_item_code) return false
    if (open_club_tab != other.open_club_tab) return false
    if (move_tab != other.move_tab) return false
    return true
  }

  override fun hashCode(): Int {
    // hashCode here is the cache slot inherited from Message, not this method. A value of 0 stands
    // for "not computed yet".
    var result = hashCode
    // If a Command's hash really works out to 0, the cache never takes hold and the fold below
    // runs again on each call, returning the same 0 every time.
    if (result == 0) {
      // Seeds the hash with the unknown bytes so that, as in equals, preserved unknown fields
      // affect the result.
      result = unknownFields.hashCode()
      // Each step computes result * 37 + fieldHash, and Int overflow wraps silently. Example: from
      // a running value of 1 with a field hash of 5 the result is 42, and a next field hash of 2
      // gives 42 * 37 + 2 = 1556.
      result = result * 37 + client_ref.hashCode()
      result = result * 37 + operator_user_id.hashCode()
      // A null field adds 0, so an absent issued_at or absent payload only multiplies the running
      // value by 37. Two Commands that hold different payload kinds still usually hash apart,
      // because the non-null payload sits at a different position in the chain.
      result = result * 37 + (issued_at?.hashCode() ?: 0)
      result = result * 37 + (select_event?.hashCode() ?: 0)
      result = result * 37 + (open_tab?.hashCode() ?: 0)
      result = result * 37 + (add_item?.hashCode() ?: 0)
      result = result * 37 + (step_line?.hashCode() ?: 0)
      result = result * 37 + (close_tab?.hashCode() ?: 0)
      result = result * 37 + (reopen_tab?.hashCode() ?: 0)
      result = result * 37 + (toggle_youth?.hashCode() ?: 0)
      result = result * 37 + (create_inventory_item?.hashCode() ?: 0)
      result = result * 37 + (add_item_code?.hashCode() ?: 0)
      result = result * 37 + (finalize_stocktake?.hashCode() ?: 0)
      result = result * 37 + (set_item_active?.hashCode() ?: 0)
      result = result * 37 + (set_item_price?.hashCode() ?: 0)
      result = result * 37 + (upsert_catalog_sale_item?.hashCode() ?: 0)
      result = result * 37 + (upsert_event_sale_item?.hashCode() ?: 0)
      result = result * 37 + (delete_sale_item?.hashCode() ?: 0)
      result = result * 37 + (seed_event_menu?.hashCode() ?: 0)
      result = result * 37 + (link_sale_item_product?.hashCode() ?: 0)
      result = result * 37 + (unlink_sale_item_product?.hashCode() ?: 0)
      result = result * 37 + (delete_sale_category?.hashCode() ?: 0)
      result = result * 37 + (upsert_sale_category?.hashCode() ?: 0)
      result = result * 37 + (report_pin_failures?.hashCode() ?: 0)
      result = result * 37 + (set_opening_float?.hashCode() ?: 0)
      result = result * 37 + (record_cash_count?.hashCode() ?: 0)
      result = result * 37 + (move_line?.hashCode() ?: 0)
      result = result * 37 + (set_member_priced?.hashCode() ?: 0)
      result = result * 37 + (set_tip_applied?.hashCode() ?: 0)
      result = result * 37 + (void_line?.hashCode() ?: 0)
      result = result * 37 + (add_free_item?.hashCode() ?: 0)
      result = result * 37 + (settle_house_tab?.hashCode() ?: 0)
      result = result * 37 + (remove_item_code?.hashCode() ?: 0)
      result = result * 37 + (open_club_tab?.hashCode() ?: 0)
      result = result * 37 + (move_tab?.hashCode() ?: 0)
      // The result is stored only after all 35 fields and the unknown bytes have been folded in.
      // Every property is a read-only val, so the cached value stays valid for the object's
      // lifetime.
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    // Entries are collected in tag order and joined at the end, which means a field can be added
    // by appending one line in the matching position.
    val result = mutableListOf<String>()
    // The two header strings always appear, even when empty, and go through sanitize before being
    // embedded. Nested values below are printed with their own toString.
    result += """client_ref=${sanitize(client_ref)}"""
    result += """operator_user_id=${sanitize(operator_user_id)}"""
    // Null fields are left out entirely rather than printed as null. That is why at most one
    // payload entry can appear, given the init rule.
    if (issued_at != null) result += """issued_at=$issued_at"""
    if (select_event != null) result += """select_event=$select_event"""
    if (open_tab != null) result += """open_tab=$open_tab"""
    if (add_item != null) result += """add_item=$add_item"""
    if (step_line != null) result += """step_line=$step_line"""
    if (close_tab != null) result += """close_tab=$close_tab"""
    if (reopen_tab != null) result += """reopen_tab=$reopen_tab"""
    if (toggle_youth != null) result += """toggle_youth=$toggle_youth"""
    if (create_inventory_item != null) result += """create_inventory_item=$create_inventory_item"""
    if (add_item_code != null) result += """add_item_code=$add_item_code"""
    if (finalize_stocktake != null) result += """finalize_stocktake=$finalize_stocktake"""
    if (set_item_active != null) result += """set_item_active=$set_item_active"""
    if (set_item_price != null) result += """set_item_price=$set_item_price"""
    if (upsert_catalog_sale_item != null) result += """upsert_catalog_sale_item=$upsert_catalog_sale_item"""
    if (upsert_event_sale_item != null) result += """upsert_event_sale_item=$upsert_event_sale_item"""
    if (delete_sale_item != null) result += """delete_sale_item=$delete_sale_item"""
    if (seed_event_menu != null) result += """seed_event_menu=$seed_event_menu"""
    if (link_sale_item_product != null) result += """link_sale_item_product=$link_sale_item_product"""
    if (unlink_sale_item_product != null) result += """unlink_sale_item_product=$unlink_sale_item_product"""
    if (delete_sale_category != null) result += """delete_sale_category=$delete_sale_category"""
    if (upsert_sale_category != null) result += """upsert_sale_category=$upsert_sale_category"""
    if (report_pin_failures != null) result += """report_pin_failures=$report_pin_failures"""
    if (set_opening_float != null) result += """set_opening_float=$set_opening_float"""
    if (record_cash_count != null) result += """record_cash_count=$record_cash_count"""
    if (move_line != null) result += """move_line=$move_line"""
    if (set_member_priced != null) result += """set_member_priced=$set_member_priced"""
    if (set_tip_applied != null) result += """set_tip_applied=$set_tip_applied"""
    if (void_line != null) result += """void_line=$void_line"""
    if (add_free_item != null) result += """add_free_item=$add_free_item"""
    if (settle_house_tab != null) result += """settle_house_tab=$settle_house_tab"""
    if (remove_item_code != null) result += """remove_item_code=$remove_item_code"""
    if (open_club_tab != null) result += """open_club_tab=$open_club_tab"""
    if (move_tab != null) result += """move_tab=$move_tab"""
    // The entries are joined with comma-space inside Command{ and }. Example: with a time set and
    // one payload there are four entries and therefore three separators.
    return result.joinToString(prefix = "Command{", separator = ", ", postfix = "}")
  }

  // Returns a new Command with the named properties replaced and every other property taken from
  // this one, including unknownFields, which the copy still writes on encode. The result goes
  // through the constructor, so the init check applies: to switch payloads, pass null for the old
  // member in the same call, otherwise two members end up non-null and copy throws.
  fun copy(
    client_ref: String = this.client_ref,
    operator_user_id: String = this.operator_user_id,
    issued_at: Instant? = this.issued_at,
    select_event: SelectEvent? = this.select_event,
    open_tab: OpenTab? = this.open_tab,
    add_item: AddItem? = this.add_item,
    step_line: StepLine? = this.step_line,
    close_tab: CloseTab? = this.close_tab,
    reopen_tab: ReopenTab? = this.reopen_tab,
    toggle_youth: ToggleYouth? = this.toggle_youth,
    create_inventory_item: CreateInventoryItem? = this.create_inventory_item,
    add_item_code: AddItemCode? = this.add_item_code,
    finalize_stocktake: FinalizeStocktake? = this.finalize_stocktake,
    set_item_active: SetItemActive? = this.set_item_active,
    set_item_price: SetItemPrice? = this.set_item_price,
    upsert_catalog_sale_item: UpsertCatalogSaleItem? = this.upsert_catalog_sale_item,
    upsert_event_sale_item: UpsertEventSaleItem? = this.upsert_event_sale_item,
    delete_sale_item: DeleteSaleItem? = this.delete_sale_item,
    seed_event_menu: SeedEventMenuFromCatalog? = this.seed_event_menu,
    link_sale_item_product: LinkSaleItemProduct? = this.link_sale_item_product,
    unlink_sale_item_product: UnlinkSaleItemProduct? = this.unlink_sale_item_product,
    delete_sale_category: DeleteSaleCategory? = this.delete_sale_category,
    upsert_sale_category: UpsertSaleCategory? = this.upsert_sale_category,
    report_pin_failures: ReportPinFailures? = this.report_pin_failures,
    set_opening_float: SetOpeningFloat? = this.set_opening_float,
    record_cash_count: RecordCashCount? = this.record_cash_count,
    move_line: MoveLine? = this.move_line,
    set_member_priced: SetMemberPriced? = this.set_member_priced,
    set_tip_applied: SetTipApplied? = this.set_tip_applied,
    void_line: VoidLine? = this.void_line,
    add_free_item: AddFreeItem? = this.add_free_item,
    settle_house_tab: SettleHouseTab? = this.settle_house_tab,
    remove_item_code: RemoveItemCode? = this.remove_item_code,
    open_club_tab: OpenClubTab? = this.open_club_tab,
    move_tab: MoveTab? = this.move_tab,
    unknownFields: ByteString = this.unknownFields,
  ): Command = Command(client_ref, operator_user_id, issued_at, select_event, open_tab, add_item, step_line,
      close_tab, reopen_tab, toggle_youth, create_inventory_item, add_item_code, finalize_stocktake,
      set_item_active, set_item_price, upsert_catalog_sale_item, upsert_event_sale_item, delete_sale_item,
      seed_event_menu, link_sale_item_product, unlink_sale_item_product, delete_sale_category,
      upsert_sale_category, report_pin_failures, set_opening_float, record_cash_count, move_line,
      set_member_priced, set_tip_applied, void_line, add_free_item, settle_house_tab, remove_item_code,
      open_club_tab, move_tab, unknownFields)

  // ADAPTER is the one codec for this type, used for encoding, decoding, size, and redaction.
  // Other messages refer to it by the string "app.caltetor.proto.v1.stwrd.Command#ADAPTER".
  companion object {
    // JvmField exposes ADAPTER to Java as a static field on Command rather than through a
    // Companion getter. The constructor arguments declare length-delimited encoding, the Kotlin
    // class, a type URL built from the proto package caltetor.v1.stwrd (not the Kotlin package),
    // proto3 syntax, no identity value, and the .proto source path.
    @JvmField
    val ADAPTER: ProtoAdapter<Command> = object : ProtoAdapter<Command>(
      FieldEncoding.LENGTH_DELIMITED, 
      Command::class, 
      "type.googleapis.com/caltetor.v1.stwrd.Command", 
      Syntax.PROTO_3, 
      null, 
      "caltetor/v1/stwrd/bar.proto"
    ) {
      // Computes the exact byte count that encode will write. When a parent message embeds a
      // Command, this number is written as the length prefix before its bytes. It must therefore
      // agree with both encode methods field for field, because a mismatch corrupts the framing of
      // everything that follows it.
      override fun encodedSize(value: Command): Int {
        // Unknown fields are re-emitted verbatim, so their raw length is counted as it stands.
        var size = value.unknownFields.size
        // This empty-string test mirrors the one in encode, which skips empty strings. Example: a
        // client_ref of r12 costs 1 key byte (tag 1, length-delimited) plus 1 length byte plus 3
        // data bytes, 5 bytes in total.
        if (value.client_ref != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.client_ref)
        if (value.operator_user_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.operator_user_id)
        // A non-null issue time is sized as a nested timestamp field under tag 3, and null adds
        // nothing.
        if (value.issued_at != null) size += ProtoAdapter.INSTANT.encodedSizeWithTag(3, value.issued_at)
        // No null check is needed here, because encodedSizeWithTag returns 0 for a null value. The
        // 31 absent payloads therefore add nothing, and only the one that is set is counted,
        // including its own tag and length prefix.
        size += SelectEvent.ADAPTER.encodedSizeWithTag(10, value.select_event)
        size += OpenTab.ADAPTER.encodedSizeWithTag(11, value.open_tab)
        size += AddItem.ADAPTER.encodedSizeWithTag(12, value.add_item)
        size += StepLine.ADAPTER.encodedSizeWithTag(13, value.step_line)
        size += CloseTab.ADAPTER.encodedSizeWithTag(14, value.close_tab)
        size += ReopenTab.ADAPTER.encodedSizeWithTag(15, value.reopen_tab)
        size += ToggleYouth.ADAPTER.encodedSizeWithTag(16, value.toggle_youth)
        size += CreateInventoryItem.ADAPTER.encodedSizeWithTag(17, value.create_inventory_item)
        size += AddItemCode.ADAPTER.encodedSizeWithTag(18, value.add_item_code)
        size += FinalizeStocktake.ADAPTER.encodedSizeWithTag(19, value.finalize_stocktake)
        size += SetItemActive.ADAPTER.encodedSizeWithTag(20, value.set_item_active)
        size += SetItemPrice.ADAPTER.encodedSizeWithTag(21, value.set_item_price)
        size += UpsertCatalogSaleItem.ADAPTER.encodedSizeWithTag(22, value.upsert_catalog_sale_item)
        size += UpsertEventSaleItem.ADAPTER.encodedSizeWithTag(23, value.upsert_event_sale_item)
        size += DeleteSaleItem.ADAPTER.encodedSizeWithTag(24, value.delete_sale_item)
        size += SeedEventMenuFromCatalog.ADAPTER.encodedSizeWithTag(25, value.seed_event_menu)
        // Tag 26 is skipped between seed_event_menu and link_sale_item_product. Sizes and writes
        // must use the WireField tags, which have gaps, and not the gap-free schemaIndex numbers.
        size += LinkSaleItemProduct.ADAPTER.encodedSizeWithTag(27, value.link_sale_item_product)
        size += UnlinkSaleItemProduct.ADAPTER.encodedSizeWithTag(28, value.unlink_sale_item_product)
        size += DeleteSaleCategory.ADAPTER.encodedSizeWithTag(29, value.delete_sale_category)
        size += UpsertSaleCategory.ADAPTER.encodedSizeWithTag(30, value.upsert_sale_category)
        size += ReportPinFailures.ADAPTER.encodedSizeWithTag(31, value.report_pin_failures)
        size += SetOpeningFloat.ADAPTER.encodedSizeWithTag(32, value.set_opening_float)
        size += RecordCashCount.ADAPTER.encodedSizeWithTag(33, value.record_cash_count)
        // Tag 34 is also absent, so move_line carries tag 35.
        size += MoveLine.ADAPTER.encodedSizeWithTag(35, value.move_line)
        size += SetMemberPriced.ADAPTER.encodedSizeWithTag(36, value.set_member_priced)
        size += SetTipApplied.ADAPTER.encodedSizeWithTag(37, value.set_tip_applied)
        size += VoidLine.ADAPTER.encodedSizeWithTag(38, value.void_line)
        size += AddFreeItem.ADAPTER.encodedSizeWithTag(39, value.add_free_item)
        size += SettleHouseTab.ADAPTER.encodedSizeWithTag(40, value.settle_house_tab)
        size += RemoveItemCode.ADAPTER.encodedSizeWithTag(41, value.remove_item_code)
        size += OpenClubTab.ADAPTER.encodedSizeWithTag(42, value.open_club_tab)
        size += MoveTab.ADAPTER.encodedSizeWithTag(43, value.move_tab)
        return size
      }

      // Writes fields in ascending tag order: the three header fields, then the one payload, then
      // the preserved unknown bytes.
      override fun encode(writer: ProtoWriter, value: Command) {
        // Skipping empty strings saves the bytes, and the value still round-trips, because decode
        // starts every string at the empty default.
        if (value.client_ref != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.client_ref)
        if (value.operator_user_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.operator_user_id)
        // Presence, not value, decides whether the time is written, so a non-null Instant at the
        // epoch is still encoded under tag 3.
        if (value.issued_at != null) ProtoAdapter.INSTANT.encodeWithTag(writer, 3, value.issued_at)
        // Each payload call writes nothing when its value is null, so at most one of these 32
        // lines emits bytes.
        SelectEvent.ADAPTER.encodeWithTag(writer, 10, value.select_event)
        OpenTab.ADAPTER.encodeWithTag(writer, 11, value.open_tab)
        AddItem.ADAPTER.encodeWithTag(writer, 12, value.add_item)
        StepLine.ADAPTER.encodeWithTag(writer, 13, value.step_line)
        CloseTab.ADAPTER.encodeWithTag(writer, 14, value.close_tab)
        ReopenTab.ADAPTER.encodeWithTag(writer, 15, value.reopen_tab)
        ToggleYouth.ADAPTER.encodeWithTag(writer, 16, value.toggle_youth)
        CreateInventoryItem.ADAPTER.encodeWithTag(writer, 17, value.create_inventory_item)
        AddItemCode.ADAPTER.encodeWithTag(writer, 18, value.add_item_code)
        FinalizeStocktake.ADAPTER.encodeWithTag(writer, 19, value.finalize_stocktake)
        SetItemActive.ADAPTER.encodeWithTag(writer, 20, value.set_item_active)
        SetItemPrice.ADAPTER.encodeWithTag(writer, 21, value.set_item_price)
        UpsertCatalogSaleItem.ADAPTER.encodeWithTag(writer, 22, value.upsert_catalog_sale_item)
        UpsertEventSaleItem.ADAPTER.encodeWithTag(writer, 23, value.upsert_event_sale_item)
        DeleteSaleItem.ADAPTER.encodeWithTag(writer, 24, value.delete_sale_item)
        SeedEventMenuFromCatalog.ADAPTER.encodeWithTag(writer, 25, value.seed_event_menu)
        LinkSaleItemProduct.ADAPTER.encodeWithTag(writer, 27, value.link_sale_item_product)
        UnlinkSaleItemProduct.ADAPTER.encodeWithTag(writer, 28, value.unlink_sale_item_product)
        DeleteSaleCategory.ADAPTER.encodeWithTag(writer, 29, value.delete_sale_category)
        UpsertSaleCategory.ADAPTER.encodeWithTag(writer, 30, value.upsert_sale_category)
        ReportPinFailures.ADAPTER.encodeWithTag(writer, 31, value.report_pin_failures)
        SetOpeningFloat.ADAPTER.encodeWithTag(writer, 32, value.set_opening_float)
        RecordCashCount.ADAPTER.encodeWithTag(writer, 33, value.record_cash_count)
        MoveLine.ADAPTER.encodeWithTag(writer, 35, value.move_line)
        SetMemberPriced.ADAPTER.encodeWithTag(writer, 36, value.set_member_priced)
        SetTipApplied.ADAPTER.encodeWithTag(writer, 37, value.set_tip_applied)
        VoidLine.ADAPTER.encodeWithTag(writer, 38, value.void_line)
        AddFreeItem.ADAPTER.encodeWithTag(writer, 39, value.add_free_item)
        SettleHouseTab.ADAPTER.encodeWithTag(writer, 40, value.settle_house_tab)
        RemoveItemCode.ADAPTER.encodeWithTag(writer, 41, value.remove_item_code)
        OpenClubTab.ADAPTER.encodeWithTag(writer, 42, value.open_club_tab)
        MoveTab.ADAPTER.encodeWithTag(writer, 43, value.move_tab)
        // Unknown fields go last. decode puts them back into unknownFields, so unrecognized data
        // survives a decode-and-encode round trip, although its position relative to known fields
        // can differ from the input.
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end toward the start, so this method writes
      // fields in exactly the reverse order of the forward encode, and the two produce identical
      // bytes. Any change to one encode method needs the mirrored change in the other.
      override fun encode(writer: ReverseProtoWriter, value: Command) {
        // Unknown bytes are written first here so that they land last in the final output,
        // matching the forward writer.
        writer.writeBytes(value.unknownFields)
        // Payloads are written from the highest tag, 43, down to 10, which reverses into ascending
        // order.
        MoveTab.ADAPTER.encodeWithTag(writer, 43, value.move_tab)
        OpenClubTab.ADAPTER.encodeWithTag(writer, 42, value.open_club_tab)
        RemoveItemCode.ADAPTER.encodeWithTag(writer, 41, value.remove_item_code)
        SettleHouseTab.ADAPTER.encodeWithTag(writer, 40, value.settle_house_tab)
        AddFreeItem.ADAPTER.encodeWithTag(writer, 39, value.add_free_item)
        VoidLine.ADAPTER.encodeWithTag(writer, 38, value.void_line)
        SetTipApplied.ADAPTER.encodeWithTag(writer, 37, value.set_tip_applied)
        SetMemberPriced.ADAPTER.encodeWithTag(writer, 36, value.set_member_priced)
        MoveLine.ADAPTER.encodeWithTag(writer, 35, value.move_line)
        RecordCashCount.ADAPTER.encodeWithTag(writer, 33, value.record_cash_count)
        SetOpeningFloat.ADAPTER.encodeWithTag(writer, 32, value.set_opening_float)
        ReportPinFailures.ADAPTER.encodeWithTag(writer, 31, value.report_pin_failures)
        UpsertSaleCategory.ADAPTER.encodeWithTag(writer, 30, value.upsert_sale_category)
        DeleteSaleCategory.ADAPTER.encodeWithTag(writer, 29, value.delete_sale_category)
        UnlinkSaleItemProduct.ADAPTER.encodeWithTag(writer, 28, value.unlink_sale_item_product)
        LinkSaleItemProduct.ADAPTER.encodeWithTag(writer, 27, value.link_sale_item_product)
        SeedEventMenuFromCatalog.ADAPTER.encodeWithTag(writer, 25, value.seed_event_menu)
        DeleteSaleItem.ADAPTER.encodeWithTag(writer, 24, value.delete_sale_item)
        UpsertEventSaleItem.ADAPTER.encodeWithTag(writer, 23, value.upsert_event_sale_item)
        UpsertCatalogSaleItem.ADAPTER.encodeWithTag(writer, 22, value.upsert_catalog_sale_item)
        SetItemPrice.ADAPTER.encodeWithTag(writer, 21, value.set_item_price)
        SetItemActive.ADAPTER.encodeWithTag(writer, 20, value.set_item_active)
        FinalizeStocktake.ADAPTER.encodeWithTag(writer, 19, value.finalize_stocktake)
        AddItemCode.ADAPTER.encodeWithTag(writer, 18, value.add_item_code)
        CreateInventoryItem.ADAPTER.encodeWithTag(writer, 17, value.create_inventory_item)
        ToggleYouth.ADAPTER.encodeWithTag(writer, 16, value.toggle_youth)
        ReopenTab.ADAPTER.encodeWithTag(writer, 15, value.reopen_tab)
        CloseTab.ADAPTER.encodeWithTag(writer, 14, value.close_tab)
        StepLine.ADAPTER.encodeWithTag(writer, 13, value.step_line)
        AddItem.ADAPTER.encodeWithTag(writer, 12, value.add_item)
        OpenTab.ADAPTER.encodeWithTag(writer, 11, value.open_tab)
        SelectEvent.ADAPTER.encodeWithTag(writer, 10, value.select_event)
        // The header fields come last in this method so that they appear first in the output. They
        // are written as tags 3, 2, 1, which reads back as 1, 2, 3.
        if (value.issued_at != null) ProtoAdapter.INSTANT.encodeWithTag(writer, 3, value.issued_at)
        if (value.operator_user_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.operator_user_id)
        if (value.client_ref != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.client_ref)
      }

      // Reads fields one tag at a time into local variables, then builds a single Command at the
      // end so that the init check sees only the final state. Fields may arrive in any order and
      // may repeat, and the branches below decide which value wins.
      override fun decode(reader: ProtoReader): Command {
        // The locals start at the proto3 defaults, so a field missing from the input yields an
        // empty string, a null time or no payload.
        var client_ref: String = ""
        var operator_user_id: String = ""
        var issued_at: Instant? = null
        var select_event: SelectEvent? = null
        var open_tab: OpenTab? = null
        var add_item: AddItem? = null
        var step_line: StepLine? = null
        var close_tab: CloseTab? = null
        var reopen_tab: ReopenTab? = null
        var toggle_youth: ToggleYouth? = null
        var create_inventory_item: CreateInventoryItem? = null
        var add_item_code: AddItemCode? = null
        var finalize_stocktake: FinalizeStocktake? = null
        var set_item_active: SetItemActive? = null
        var set_item_price: SetItemPrice? = null
        var upsert_catalog_sale_item: UpsertCatalogSaleItem? = null
        var upsert_event_sale_item: UpsertEventSaleItem? = null
        var delete_sale_item: DeleteSaleItem? = null
        var seed_event_menu: SeedEventMenuFromCatalog? = null
        var link_sale_item_product: LinkSaleItemProduct? = null
        var unlink_sale_item_product: UnlinkSaleItemProduct? = null
        var delete_sale_category: DeleteSaleCategory? = null
        var upsert_sale_category: UpsertSaleCategory? = null
        var report_pin_failures: ReportPinFailures? = null
        var set_opening_float: SetOpeningFloat? = null
        var record_cash_count: RecordCashCount? = null
        var move_line: MoveLine? = null
        var set_member_priced: SetMemberPriced? = null
        var set_tip_applied: SetTipApplied? = null
        var void_line: VoidLine? = null
        var add_free_item: AddFreeItem? = null
        var settle_house_tab: SettleHouseTab? = null
        var remove_item_code: RemoveItemCode? = null
        var open_club_tab: OpenClubTab? = null
        var move_tab: MoveTab? = null
        // Holds the tag of the oneof member read most recently; -1 means no payload tag has been
        // seen. Only the member whose tag ends up here survives into the result.
        var oneofTag: Int = -1
        // A oneof member only merges with an earlier value of the same member.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A repeated string tag overwrites the earlier value, so the last occurrence on the
            // wire wins.
            1 -> client_ref = ProtoAdapter.STRING.decode(reader)
            2 -> operator_user_id = ProtoAdapter.STRING.decode(reader)
            3 -> issued_at = decodeMessageOrMerge(ProtoAdapter.INSTANT, reader, issued_at)
            // Worked case for all the payload branches: input tags 10, 11, 10. The first 10 sees
            // oneofTag -1, clears select_event and decodes it. Tag 11 decodes open_tab and sets
            // oneofTag to 11. The second 10 sees 11, clears select_event again and decodes it from
            // scratch, so the first one is lost. The result keeps only that last select_event.
            10 -> {
              // The reset must run before oneofTag is updated. If these two lines were swapped,
              // the test would always be false, and a value from an earlier, interrupted run of
              // the same member would be merged in.
              if (oneofTag != tag) select_event = null
              oneofTag = tag

              select_event = decodeMessageOrMerge(SelectEvent.ADAPTER, reader, select_event)
            }
            11 -> {
              if (oneofTag != tag) open_tab = null
              oneofTag = tag

              open_tab = decodeMessageOrMerge(OpenTab.ADAPTER, reader, open_tab)
            }
            12 -> {
              if (oneofTag != tag) add_item = null
              oneofTag = tag

              add_item = decodeMessageOrMerge(AddItem.ADAPTER, reader, add_item)
            }
            13 -> {
              if (oneofTag != tag) step_line = null
              oneofTag = tag

              step_line = decodeMessageOrMerge(StepLine.ADAPTER, reader, step_line)
            }
            14 -> {
              if (oneofTag != tag) close_tab = null
              oneofTag = tag

              close_tab = decodeMessageOrMerge(CloseTab.ADAPTER, reader, close_tab)
            }
            15 -> {
              if (oneofTag != tag) reopen_tab = null
              oneofTag = tag

              reopen_tab = decodeMessageOrMerge(ReopenTab.ADAPTER, reader, reopen_tab)
            }
            16 -> {
              if (oneofTag != tag) toggle_youth = null
              oneofTag = tag

              toggle_youth = decodeMessageOrMerge(ToggleYouth.ADAPTER, reader, toggle_youth)
            }
            17 -> {
              if (oneofTag != tag) create_inventory_item = null
              oneofTag = tag

              create_inventory_item = decodeMessageOrMerge(CreateInventoryItem.ADAPTER, reader, create_inventory_item)
            }
            18 -> {
              if (oneofTag != tag) add_item_code = null
              oneofTag = tag

              add_item_code = decodeMessageOrMerge(AddItemCode.ADAPTER, reader, add_item_code)
            }
            19 -> {
              if (oneofTag != tag) finalize_stocktake = null
              oneofTag = tag

              finalize_stocktake = decodeMessageOrMerge(FinalizeStocktake.ADAPTER, reader, finalize_stocktake)
            }
            20 -> {
              if (oneofTag != tag) set_item_active = null
              oneofTag = tag

              set_item_active = decodeMessageOrMerge(SetItemActive.ADAPTER, reader, set_item_active)
            }
            21 -> {
              if (oneofTag != tag) set_item_price = null
              oneofTag = tag

              set_item_price = decodeMessageOrMerge(SetItemPrice.ADAPTER, reader, set_item_price)
            }
            22 -> {
              if (oneofTag != tag) upsert_catalog_sale_item = null
              oneofTag = tag

              upsert_catalog_sale_item = decodeMessageOrMerge(UpsertCatalogSaleItem.ADAPTER, reader, upsert_catalog_sale_item)
            }
            23 -> {
              if (oneofTag != tag) upsert_event_sale_item = null
              oneofTag = tag

              upsert_event_sale_item = decodeMessageOrMerge(UpsertEventSaleItem.ADAPTER, reader, upsert_event_sale_item)
            }
            24 -> {
              if (oneofTag != tag) delete_sale_item = null
              oneofTag = tag

              delete_sale_item = decodeMessageOrMerge(DeleteSaleItem.ADAPTER, reader, delete_sale_item)
            }
            25 -> {
              if (oneofTag != tag) seed_event_menu = null
              oneofTag = tag

              seed_event_menu = decodeMessageOrMerge(SeedEventMenuFromCatalog.ADAPTER, reader, seed_event_menu)
            }
            // No branch handles tag 26, so a field with that tag falls to the else branch, where
            // readUnknownField keeps it for unknownFields.
            27 -> {
              if (oneofTag != tag) link_sale_item_product = null
              oneofTag = tag

              link_sale_item_product = decodeMessageOrMerge(LinkSaleItemProduct.ADAPTER, reader, link_sale_item_product)
            }
            28 -> {
              if (oneofTag != tag) unlink_sale_item_product = null
              oneofTag = tag

              unlink_sale_item_product = decodeMessageOrMerge(UnlinkSaleItemProduct.ADAPTER, reader, unlink_sale_item_product)
            }
            29 -> {
              if (oneofTag != tag) delete_sale_category = null
              oneofTag = tag

              delete_sale_category = decodeMessageOrMerge(DeleteSaleCategory.ADAPTER, reader, delete_sale_category)
            }
            30 -> {
              if (oneofTag != tag) upsert_sale_category = null
              oneofTag = tag

              upsert_sale_category = decodeMessageOrMerge(UpsertSaleCategory.ADAPTER, reader, upsert_sale_category)
            }
            31 -> {
              if (oneofTag != tag) report_pin_failures = null
              oneofTag = tag

              report_pin_failures = decodeMessageOrMerge(ReportPinFailures.ADAPTER, reader, report_pin_failures)
            }
            32 -> {
              if (oneofTag != tag) set_opening_float = null
              oneofTag = tag

              set_opening_float = decodeMessageOrMerge(SetOpeningFloat.ADAPTER, reader, set_opening_float)
            }
            33 -> {
              if (oneofTag != tag) record_cash_count = null
              oneofTag = tag

              record_cash_count = decodeMessageOrMerge(RecordCashCount.ADAPTER, reader, record_cash_count)
            }
            // Tag 34 likewise has no branch, so it is read as unknown and preserved.
            35 -> {
              if (oneofTag != tag) move_line = null
              oneofTag = tag

              move_line = decodeMessageOrMerge(MoveLine.ADAPTER, reader, move_line)
            }
            36 -> {
              if (oneofTag != tag) set_member_priced = null
              oneofTag = tag

              set_member_priced = decodeMessageOrMerge(SetMemberPriced.ADAPTER, reader, set_member_priced)
            }
            37 -> {
              if (oneofTag != tag) set_tip_applied = null
              oneofTag = tag

              set_tip_applied = decodeMessageOrMerge(SetTipApplied.ADAPTER, reader, set_tip_applied)
            }
            38 -> {
              if (oneofTag != tag) void_line = null
              oneofTag = tag

              void_line = decodeMessageOrMerge(VoidLine.ADAPTER, reader, void_line)
            }
            39 -> {
              if (oneofTag != tag) add_free_item = null
              oneofTag = tag

              add_free_item = decodeMessageOrMerge(AddFreeItem.ADAPTER, reader, add_free_item)
            }
            40 -> {
              if (oneofTag != tag) settle_house_tab = null
              oneofTag = tag

              settle_house_tab = decodeMessageOrMerge(SettleHouseTab.ADAPTER, reader, settle_house_tab)
            }
            41 -> {
              if (oneofTag != tag) remove_item_code = null
              oneofTag = tag

              remove_item_code = decodeMessageOrMerge(RemoveItemCode.ADAPTER, reader, remove_item_code)
            }
            42 -> {
              if (oneofTag != tag) open_club_tab = null
              oneofTag = tag

              open_club_tab = decodeMessageOrMerge(OpenClubTab.ADAPTER, reader, open_club_tab)
            }
            43 -> {
              if (oneofTag != tag) move_tab = null
              oneofTag = tag

              move_tab = decodeMessageOrMerge(MoveTab.ADAPTER, reader, move_tab)
            }
            else -> reader.readUnknownField(tag)
          }
        }
        // Builds the result once forEachTag has consumed every tag and returned the unknown bytes
        // it collected. Each payload is passed only if oneofTag names it, so the init check cannot
        // fail for decoded input. In the 10, 11, 10 case, the open_tab local is non-null but is
        // dropped here because oneofTag is 10. When no payload tag was seen, oneofTag stays -1 and
        // all 32 payloads are null.
        return Command(
          client_ref = client_ref,
          operator_user_id = operator_user_id,
          issued_at = issued_at,
          select_event = if (oneofTag == 10) select_event else null,
          open_tab = if (oneofTag == 11) open_tab else null,
          add_item = if (oneofTag == 12) add_item else null,
          step_line = if (oneofTag == 13) step_line else null,
          close_tab = if (oneofTag == 14) close_tab else null,
          reopen_tab = if (oneofTag == 15) reopen_tab else null,
          toggle_youth = if (oneofTag == 16) toggle_youth else null,
          create_inventory_item = if (oneofTag == 17) create_inventory_item else null,
          add_item_code = if (oneofTag == 18) add_item_code else null,
          finalize_stocktake = if (oneofTag == 19) finalize_stocktake else null,
          set_item_active = if (oneofTag == 20) set_item_active else null,
          set_item_price = if (oneofTag == 21) set_item_price else null,
          upsert_catalog_sale_item = if (oneofTag == 22) upsert_catalog_sale_item else null,
          upsert_event_sale_item = if (oneofTag == 23) upsert_event_sale_item else null,
          delete_sale_item = if (oneofTag == 24) delete_sale_item else null,
          seed_event_menu = if (oneofTag == 25) seed_event_menu else null,
          link_sale_item_product = if (oneofTag == 27) link_sale_item_product else null,
          unlink_sale_item_product = if (oneofTag == 28) unlink_sale_item_product else null,
          delete_sale_category = if (oneofTag == 29) delete_sale_category else null,
          upsert_sale_category = if (oneofTag == 30) upsert_sale_category else null,
          report_pin_failures = if (oneofTag == 31) report_pin_failures else null,
          set_opening_float = if (oneofTag == 32) set_opening_float else null,
          record_cash_count = if (oneofTag == 33) record_cash_count else null,
          move_line = if (oneofTag == 35) move_line else null,
          set_member_priced = if (oneofTag == 36) set_member_priced else null,
          set_tip_applied = if (oneofTag == 37) set_tip_applied else null,
          void_line = if (oneofTag == 38) void_line else null,
          add_free_item = if (oneofTag == 39) add_free_item else null,
          settle_house_tab = if (oneofTag == 40) settle_house_tab else null,
          remove_item_code = if (oneofTag == 41) remove_item_code else null,
          open_club_tab = if (oneofTag == 42) open_club_tab else null,
          move_tab = if (oneofTag == 43) move_tab else null,
          unknownFields = unknownFields
        )
      }

      // Returns a copy in which each present nested value, including the issue time, is replaced
      // by its own adapter's redaction. The two header strings are copied unchanged and
      // unknownFields is emptied. Because copy is used, the init check runs again; it still holds,
      // since null members stay null and only the single set payload is swapped for its redacted
      // form.
      override fun redact(value: Command): Command = value.copy(
        issued_at = value.issued_at?.let(ProtoAdapter.INSTANT::redact),
        select_event = value.select_event?.let(SelectEvent.ADAPTER::redact),
        open_tab = value.open_tab?.let(OpenTab.ADAPTER::redact),
        add_item = value.add_item?.let(AddItem.ADAPTER::redact),
        step_line = value.step_line?.let(StepLine.ADAPTER::redact),
        close_tab = value.close_tab?.let(CloseTab.ADAPTER::redact),
        reopen_tab = value.reopen_tab?.let(ReopenTab.ADAPTER::redact),
        toggle_youth = value.toggle_youth?.let(ToggleYouth.ADAPTER::redact),
        create_inventory_item = value.create_inventory_item?.let(CreateInventoryItem.ADAPTER::redact),
        add_item_code = value.add_item_code?.let(AddItemCode.ADAPTER::redact),
        finalize_stocktake = value.finalize_stocktake?.let(FinalizeStocktake.ADAPTER::redact),
        set_item_active = value.set_item_active?.let(SetItemActive.ADAPTER::redact),
        set_item_price = value.set_item_price?.let(SetItemPrice.ADAPTER::redact),
        upsert_catalog_sale_item = value.upsert_catalog_sale_item?.let(UpsertCatalogSaleItem.ADAPTER::redact),
        upsert_event_sale_item = value.upsert_event_sale_item?.let(UpsertEventSaleItem.ADAPTER::redact),
        delete_sale_item = value.delete_sale_item?.let(DeleteSaleItem.ADAPTER::redact),
        seed_event_menu = value.seed_event_menu?.let(SeedEventMenuFromCatalog.ADAPTER::redact),
        link_sale_item_product = value.link_sale_item_product?.let(LinkSaleItemProduct.ADAPTER::redact),
        unlink_sale_item_product = value.unlink_sale_item_product?.let(UnlinkSaleItemProduct.ADAPTER::redact),
        delete_sale_category = value.delete_sale_category?.let(DeleteSaleCategory.ADAPTER::redact),
        upsert_sale_category = value.upsert_sale_category?.let(UpsertSaleCategory.ADAPTER::redact),
        report_pin_failures = value.report_pin_failures?.let(ReportPinFailures.ADAPTER::redact),
        set_opening_float = value.set_opening_float?.let(SetOpeningFloat.ADAPTER::redact),
        record_cash_count = value.record_cash_count?.let(RecordCashCount.ADAPTER::redact),
        move_line = value.move_line?.let(MoveLine.ADAPTER::redact),
        set_member_priced = value.set_member_priced?.let(SetMemberPriced.ADAPTER::redact),
        set_tip_applied = value.set_tip_applied?.let(SetTipApplied.ADAPTER::redact),
        void_line = value.void_line?.let(VoidLine.ADAPTER::redact),
        add_free_item = value.add_free_item?.let(AddFreeItem.ADAPTER::redact),
        settle_house_tab = value.settle_house_tab?.let(SettleHouseTab.ADAPTER::redact),
        remove_item_code = value.remove_item_code?.let(RemoveItemCode.ADAPTER::redact),
        open_club_tab = value.open_club_tab?.let(OpenClubTab.ADAPTER::redact),
        move_tab = value.move_tab?.let(MoveTab.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    // Pins the Java serialization version id at 0 so that it does not depend on the JVM's computed
    // default, which changes whenever the class's members change.
    private const val serialVersionUID: Long = 0L
  }
}
