/*
 * Defines a proto3 command message that carries a client reference string and at most one of five
 * sub-commands, together with the ProtoAdapter that sizes, writes, reads and redacts it. The
 * constructor enforces the one-command rule, so copy, decode and redact must each produce a value
 * that passes that check. Encoding leaves out an empty client_ref and any absent sub-command.
 * Decoding tracks which sub-command tag arrived last and keeps only that one. Unknown fields read
 * from the wire stay on the instance and are written back after the known fields.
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
import com.squareup.wire.`internal`.countNonNull
import com.squareup.wire.`internal`.decodeMessageOrMerge
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * client_ref uses tag 1 and is left out of the encoding when it is empty. Tags 10 to 14 form the
 * oneof cmd, where null means that member is absent.
 */
public class HouseBarCommand(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "clientRef",
    schemaIndex = 0,
  )
  public val client_ref: String = "",
  @field:WireField(
    tag = 10,
    adapter = "app.caltetor.proto.v1.stwrd.RecordHousePayment#ADAPTER",
    oneofName = "cmd",
    jsonName = "recordPayment",
    schemaIndex = 1,
  )
  public val record_payment: RecordHousePayment? = null,
  @field:WireField(
    tag = 11,
    adapter = "app.caltetor.proto.v1.stwrd.VoidHouseLine#ADAPTER",
    oneofName = "cmd",
    jsonName = "voidLine",
    schemaIndex = 2,
  )
  public val void_line: VoidHouseLine? = null,
  @field:WireField(
    tag = 12,
    adapter = "app.caltetor.proto.v1.stwrd.CloseHouseTab#ADAPTER",
    oneofName = "cmd",
    jsonName = "closeTab",
    schemaIndex = 3,
  )
  public val close_tab: CloseHouseTab? = null,
  @field:WireField(
    tag = 13,
    adapter = "app.caltetor.proto.v1.stwrd.ReopenHouseTab#ADAPTER",
    oneofName = "cmd",
    jsonName = "reopenTab",
    schemaIndex = 4,
  )
  public val reopen_tab: ReopenHouseTab? = null,
  @field:WireField(
    tag = 14,
    adapter = "app.caltetor.proto.v1.stwrd.SendHouseInvoice#ADAPTER",
    oneofName = "cmd",
    jsonName = "sendInvoice",
    schemaIndex = 5,
  )
  public val send_invoice: SendHouseInvoice? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<HouseBarCommand, Nothing>(ADAPTER, unknownFields) {

  init {
    // Setting two members throws IllegalArgumentException from require. For example,
    // record_payment and close_tab both non-null fails. All five null is allowed and means no
    // command is set.
    require(countNonNull(
      record_payment,
      void_line,
      close_tab,
      reopen_tab,
      send_invoice,
    ) <= 1) { "At most one of record_payment, void_line, close_tab, reopen_tab, send_invoice may be non-null" }
  }

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  // Always throws; use copy to get a changed instance.
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is HouseBarCommand) return false
    if (unknownFields != other.unknownFields) return false
    if (client_ref != other.client_ref) return false
    if (record_payment != other.record_payment) return false
    if (void_line != other.void_line) return false
    if (close_tab != other.close_tab) return false
    if (reopen_tab != other.reopen_tab) return false
    if (send_invoice != other.send_invoice) return false
    return true
  }

  // The result is cached in the inherited hashCode field, where 0 means it has not been computed
  // yet. A message whose hash works out to exactly 0 is therefore recomputed on every call. Each
  // step multiplies by 37 and adds the next field's hash, and a null member adds 0.
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + client_ref.hashCode()
      result = result * 37 + (record_payment?.hashCode() ?: 0)
      result = result * 37 + (void_line?.hashCode() ?: 0)
      result = result * 37 + (close_tab?.hashCode() ?: 0)
      result = result * 37 + (reopen_tab?.hashCode() ?: 0)
      result = result * 37 + (send_invoice?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // client_ref is always listed, even when it is empty, and goes through sanitize. Sub-commands
    // appear only when set, so a command with only close_tab prints client_ref plus close_tab and
    // nothing else.
    result += """client_ref=${sanitize(client_ref)}"""
    if (record_payment != null) result += """record_payment=$record_payment"""
    if (void_line != null) result += """void_line=$void_line"""
    if (close_tab != null) result += """close_tab=$close_tab"""
    if (reopen_tab != null) result += """reopen_tab=$reopen_tab"""
    if (send_invoice != null) result += """send_invoice=$send_invoice"""
    return result.joinToString(prefix = "HouseBarCommand{", separator = ", ", postfix = "}")
  }

  // This builds through the constructor, so the oneof check runs again. Switching a command from
  // record_payment to void_line needs record_payment = null in the same call, or it throws.
  public fun copy(
    client_ref: String = this.client_ref,
    record_payment: RecordHousePayment? = this.record_payment,
    void_line: VoidHouseLine? = this.void_line,
    close_tab: CloseHouseTab? = this.close_tab,
    reopen_tab: ReopenHouseTab? = this.reopen_tab,
    send_invoice: SendHouseInvoice? = this.send_invoice,
    unknownFields: ByteString = this.unknownFields,
  ): HouseBarCommand = HouseBarCommand(client_ref, record_payment, void_line, close_tab, reopen_tab,
      send_invoice, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<HouseBarCommand> = object :
        ProtoAdapter<HouseBarCommand>(
      FieldEncoding.LENGTH_DELIMITED, 
      HouseBarCommand::class, 
      "type.googleapis.com/caltetor.v1.stwrd.HouseBarCommand", 
      Syntax.PROTO_3, 
      null, 
      "caltetor/v1/stwrd/house_bar.proto"
    ) {
      // This must agree with both encode methods byte for byte. encodedSizeWithTag adds nothing
      // for a null member, so only the set sub-command counts, and unknownFields count at their
      // raw byte size.
      public override fun encodedSize(`value`: HouseBarCommand): Int {
        var size = value.unknownFields.size
        if (value.client_ref != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.client_ref)
        size += RecordHousePayment.ADAPTER.encodedSizeWithTag(10, value.record_payment)
        size += VoidHouseLine.ADAPTER.encodedSizeWithTag(11, value.void_line)
        size += CloseHouseTab.ADAPTER.encodedSizeWithTag(12, value.close_tab)
        size += ReopenHouseTab.ADAPTER.encodedSizeWithTag(13, value.reopen_tab)
        size += SendHouseInvoice.ADAPTER.encodedSizeWithTag(14, value.send_invoice)
        return size
      }

      // Fields go out in ascending tag order, followed by the preserved unknown bytes.
      public override fun encode(writer: ProtoWriter, `value`: HouseBarCommand) {
        if (value.client_ref != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.client_ref)
        RecordHousePayment.ADAPTER.encodeWithTag(writer, 10, value.record_payment)
        VoidHouseLine.ADAPTER.encodeWithTag(writer, 11, value.void_line)
        CloseHouseTab.ADAPTER.encodeWithTag(writer, 12, value.close_tab)
        ReopenHouseTab.ADAPTER.encodeWithTag(writer, 13, value.reopen_tab)
        SendHouseInvoice.ADAPTER.encodeWithTag(writer, 14, value.send_invoice)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its output from the end backwards. Fields are therefore written
      // in the exact reverse of the forward encode, which yields the same final byte order. Any
      // change to the forward method has to be mirrored here.
      public override fun encode(writer: ReverseProtoWriter, `value`: HouseBarCommand) {
        writer.writeBytes(value.unknownFields)
        SendHouseInvoice.ADAPTER.encodeWithTag(writer, 14, value.send_invoice)
        ReopenHouseTab.ADAPTER.encodeWithTag(writer, 13, value.reopen_tab)
        CloseHouseTab.ADAPTER.encodeWithTag(writer, 12, value.close_tab)
        VoidHouseLine.ADAPTER.encodeWithTag(writer, 11, value.void_line)
        RecordHousePayment.ADAPTER.encodeWithTag(writer, 10, value.record_payment)
        if (value.client_ref != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.client_ref)
      }

      public override fun decode(reader: ProtoReader): HouseBarCommand {
        // This holds the tag of the oneof member read most recently, or -1 if none has been read
        // yet. It decides both whether a member is merged and which member survives.
        var commandField: Int = -1
        var client_ref: String = ""
        var record_payment: RecordHousePayment? = null
        var void_line: VoidHouseLine? = null
        var close_tab: CloseHouseTab? = null
        var reopen_tab: ReopenHouseTab? = null
        var send_invoice: SendHouseInvoice? = null
        // A oneof member is merged only when it was also the last member read; otherwise it starts fresh.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A repeated tag 1 overwrites the earlier value, so the last client_ref on the wire
            // wins.
            1 -> client_ref = ProtoAdapter.STRING.decode(reader)
            10 -> {
              record_payment = decodeMessageOrMerge(RecordHousePayment.ADAPTER, reader,
                  (if (commandField == 10) record_payment else null))
              commandField = 10
            }
            11 -> {
              void_line = decodeMessageOrMerge(VoidHouseLine.ADAPTER, reader,
                  (if (commandField == 11) void_line else null))
              commandField = 11
            }
            12 -> {
              close_tab = decodeMessageOrMerge(CloseHouseTab.ADAPTER, reader,
                  (if (commandField == 12) close_tab else null))
              commandField = 12
            }
            13 -> {
              reopen_tab = decodeMessageOrMerge(ReopenHouseTab.ADAPTER, reader,
                  (if (commandField == 13) reopen_tab else null))
              commandField = 13
            }
            14 -> {
              send_invoice = decodeMessageOrMerge(SendHouseInvoice.ADAPTER, reader,
                  (if (commandField == 14) send_invoice else null))
              commandField = 14
            }
            else -> reader.readUnknownField(tag)
          }
        }
        // Only the member matching commandField is kept, so the init check cannot fail here. For
        // example, tags 10 then 12 on the wire leave commandField at 12. In that case
        // record_payment is decoded but dropped, and close_tab is returned.
        return HouseBarCommand(
          client_ref = client_ref,
          record_payment = if (commandField == 10) record_payment else null,
          void_line = if (commandField == 11) void_line else null,
          close_tab = if (commandField == 12) close_tab else null,
          reopen_tab = if (commandField == 13) reopen_tab else null,
          send_invoice = if (commandField == 14) send_invoice else null,
          unknownFields = unknownFields
        )
      }

      // client_ref is kept unchanged. Each set sub-command is replaced by its own adapter's
      // redacted form, and unknownFields are cleared. Null members stay null, so the rebuilt copy
      // still holds at most one member.
      public override fun redact(`value`: HouseBarCommand): HouseBarCommand = value.copy(
        record_payment = value.record_payment?.let(RecordHousePayment.ADAPTER::redact),
        void_line = value.void_line?.let(VoidHouseLine.ADAPTER::redact),
        close_tab = value.close_tab?.let(CloseHouseTab.ADAPTER::redact),
        reopen_tab = value.reopen_tab?.let(ReopenHouseTab.ADAPTER::redact),
        send_invoice = value.send_invoice?.let(SendHouseInvoice.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
