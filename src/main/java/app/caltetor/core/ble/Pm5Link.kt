package app.caltetor.core.ble

import app.caltetor.core.pm5.Csafe
import app.caltetor.core.pm5.Pm5Notification
import app.caltetor.core.pm5.Pm5Program
import app.caltetor.core.pm5.Pm5Uuids
import com.juul.kable.Characteristic
import com.juul.kable.Peripheral
import com.juul.kable.State
import com.juul.kable.WriteType
import com.juul.kable.characteristicOf
import kotlin.uuid.Uuid
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transformWhile

/**
 * Link to a PM5: control commands (CSAFE) go over the receive/transmit characteristics of the
 * control service; rowing metrics are notified from the rowing service.
 */
class Pm5Link internal constructor(device: FoundDevice) {

    // The peripheral is created eagerly but connects only when [connect] is called.
    private val peripheral: Peripheral = blePeripheral(device.advertisement)

    val id: String = device.id
    val name: String = device.name
    val state: StateFlow<State> = peripheral.state

    private val receive: Characteristic =
        characteristicOf(Uuid.parse(Pm5Uuids.CONTROL_SERVICE), Uuid.parse(Pm5Uuids.CONTROL_RECEIVE))
    private val transmit: Characteristic =
        characteristicOf(Uuid.parse(Pm5Uuids.CONTROL_SERVICE), Uuid.parse(Pm5Uuids.CONTROL_TRANSMIT))

    private fun rowing(uuid: String) =
        characteristicOf(Uuid.parse(Pm5Uuids.ROWING_SERVICE), Uuid.parse(uuid))

    suspend fun connect() {
        // On timeout this throws, and the sample-rate write is not attempted.
        withTimeout(CONNECT_TIMEOUT_MS) { peripheral.connect() }
        // Set the rowing sample rate; a failed write is ignored.
        runCatching {
            peripheral.write(
                rowing(Pm5Uuids.SAMPLE_RATE),
                byteArrayOf(0x02),
                WriteType.WithResponse,
            )
        }
    }

    /** Reads the PM5's serial number and firmware version; each is null if it can't be read. */
    suspend fun info(): MachineInfo {
        // Trimming drops spaces and control bytes such as trailing NULs at both ends; an
        // all-padding value becomes null.
        fun text(bytes: ByteArray): String? = bytes.decodeToString().trim { it <= ' ' }.ifEmpty { null }

        val service = Uuid.parse(Pm5Uuids.DEVICE_INFO_SERVICE)
        // Each read fails on its own, so a missing serial still lets the firmware version be read.
        val serial = runCatching {
            text(peripheral.read(characteristicOf(service, Uuid.parse(Pm5Uuids.SERIAL_NUMBER))))
        }.getOrNull()
        val firmware = runCatching {
            text(peripheral.read(characteristicOf(service, Uuid.parse(Pm5Uuids.FIRMWARE_VERSION))))
        }.getOrNull()
        return MachineInfo(serial, firmware)
    }

    /** Sends the CSAFE frames for [program], each waiting for the PM5's status. */
    @Throws(Pm5RejectedException::class)
    suspend fun program(program: Pm5Program) {
        // Frames go out in order; the first rejection throws, and the remaining frames are not
        // sent.
        for (frame in Csafe.programFrames(program)) send(frame)
    }

    /** Sends the CSAFE terminate frame. */
    @Throws(Pm5RejectedException::class)
    suspend fun terminate() {
        send(Csafe.terminateFrame())
    }

    /**
     * Sends one CSAFE frame and waits for the PM5's status on the transmit characteristic;
     * throws if REJECTED/BAD. No answer within the timeout is not an error.
     */
    @Throws(Pm5RejectedException::class)
    private suspend fun send(frame: ByteArray) {
        val echo = withTimeoutOrNull(ANSWER_TIMEOUT_MS) {
            // The frame is written in the subscription action, so notifications are on before it
            // goes out and a fast answer is not missed.
            peripheral.observe(transmit) { peripheral.write(receive, frame) }
                .mapNotNull(Csafe::frameStatus)
                .first()
        }
        // A null status (no answer in time) passes without error, as does any status other than
        // REJECTED or BAD.
        if (echo == Csafe.FrameStatus.REJECTED || echo == Csafe.FrameStatus.BAD) {
            throw Pm5RejectedException()
        }
    }

    /**
     * Sends a CSAFE [frame] and collects the PM5's answer on the transmit characteristic.
     *
     * Returns the accumulated answer bytes, or null on no answer within [timeoutMs].
     */
    suspend fun exchange(
        frame: ByteArray,
        linkDataLength: Int? = null,
        timeoutMs: Long = ANSWER_TIMEOUT_MS,
    ): ByteArray? = withTimeoutOrNull(timeoutMs) {
        var answer = ByteArray(0)
        // The frame is written only once notifications are enabled, so the first chunk of the
        // answer can't arrive unobserved.
        peripheral.observe(transmit) { peripheral.write(receive, frame) }
            .transformWhile { chunk: ByteArray ->
                // Notifications may split the answer; keep collecting until the end-of-frame byte.
                answer += chunk
                // The answer is complete only when the last collected byte is the end-of-frame
                // byte; chunks ending F1 01 then 02 F2 emit the joined four bytes after the second
                // chunk.
                val complete = answer.lastOrNull() == STOP_FLAG.toByte()
                if (complete) emit(answer)
                !complete
            }
            .first()
    }

    /**
     * Live rowing metrics from the PM5's notify characteristics, in the order the PM5 sent them: each
     * characteristic is collected unconfined, in the thread that delivers its notification, so a last
     * stroke is not overtaken by the end of the workout sent after it.
     */
    fun notifications(): Flow<Pm5Notification> =
        Pm5Uuids.RECORDED
            .map { uuid ->
                peripheral.observe(rowing(uuid)).mapNotNull { Pm5Notification.decode(uuid, it) }
            }
            .merge()
            .flowOn(Dispatchers.Unconfined)

    suspend fun disconnect() {
        peripheral.disconnect()
    }

    private companion object {
        const val CONNECT_TIMEOUT_MS = 20_000L
        // How long to wait for the machine to answer a CSAFE command.
        const val ANSWER_TIMEOUT_MS = 3_000L

        // CSAFE end-of-frame byte.
        const val STOP_FLAG = 0xF2
    }
}
