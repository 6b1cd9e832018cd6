package app.caltetor.core.ble

import app.caltetor.core.onwater.CtchAthleteSync
import app.caltetor.core.onwater.CtchControl
import app.caltetor.core.onwater.CtchControlChannel
import app.caltetor.core.onwater.CtchDeviceId
import app.caltetor.core.onwater.CtchStatus
import com.juul.kable.Characteristic
import com.juul.kable.Peripheral
import com.juul.kable.State
import com.juul.kable.WriteType
import com.juul.kable.characteristicOf
import kotlin.uuid.Uuid
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * A connection to one CTCH monitor. Owns kable's [Peripheral], reads and checks the
 * versioned status frame before any control write, enables response indications, and
 * exposes the live subscriptions by role.
 */
class CtchLink(device: FoundDevice) {

    /**
     * SupervisorJob keeps a failing child, such as the response collector, from cancelling the
     * others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val peripheral: Peripheral = peripheralWithMtu(device.advertisement, MTU)

    val id: String = device.id
    val name: String = device.name

    /** Available once [connect] has verified the firmware. */
    lateinit var control: CtchControl
        private set

    /** Client over [control]; available once [connect] has succeeded. */
    lateinit var athlete: CtchAthleteSync
        private set

    /** Set by [connect] after the status check passes. */
    var deviceId: CtchDeviceId? = null
        private set

    /** Set by [connect] — the decoded status the handshake checks. */
    var status: CtchStatus? = null
        private set

    val state: StateFlow<State> = peripheral.state

    /**
     * A SharedFlow with no replay drops values emitted while nothing collects it, so responses
     * that arrive before CtchControl subscribes are lost.
     */
    private val responses = MutableSharedFlow<ByteArray>(extraBufferCapacity = 64)

    private fun characteristicFor(uuid: String): Characteristic = characteristicOf(
        service = Uuid.parse("60a60001-4ec1-4c92-95b8-4488901660ad"),
        characteristic = Uuid.parse(uuid),
    )

    /** Connects and verifies framing first; throws [CtchVersionException] when the status frame can't be decoded. */
    suspend fun connect(): CtchStatus {
        withTimeout(CONNECT_TIMEOUT_MS) { peripheral.connect() }

        val statusCharacteristic = characteristicFor("60a60002-4ec1-4c92-95b8-4488901660ad")
        val statusBytes = try {
            peripheral.read(statusCharacteristic)
        } catch (e: Exception) {
            peripheral.disconnect()
            throw e
        }
        val status = CtchStatus.decode(statusBytes)
        if (status == null) {
            // Drop the connection so a device with an undecodable status is not left connected.
            // status and deviceId stay null.
            peripheral.disconnect()
            throw CtchVersionException(statusBytes)
        }
        this.status = status
        deviceId = status.deviceId

        // Enable response indications and wait until the subscription is in place before
        // the first control write.
        val subscribed = CompletableDeferred<Unit>()
        // UNDISPATCHED runs observe() on this thread up to its first suspension, so the collector
        // is in place before await starts. A normal launch might not have started by then.
        val collector = scope.launch(start = CoroutineStart.UNDISPATCHED) {
            peripheral.observe(
                characteristicFor("60a60006-4ec1-4c92-95b8-4488901660ad"),
                onSubscription = { subscribed.complete(Unit) },
            ).collect { responses.emit(it) }
        }
        // If this times out, the collector is cancelled and the link dropped before connect() throws;
        // control and athlete stay uninitialized, but status and deviceId are already set.
        try {
            withTimeout(PAIRING_TIMEOUT_MS) { subscribed.await() }
        } catch (e: Exception) {
            collector.cancel()
            peripheral.disconnect()
            throw e
        }

        control = CtchControl(
            channel = object : CtchControlChannel {
                override val responses: Flow<ByteArray> = this@CtchLink.responses
                // WithResponse makes the write suspend until the monitor acknowledges it.
                override suspend fun write(request: ByteArray) = peripheral.write(
                    characteristicFor("60a60005-4ec1-4c92-95b8-4488901660ad"),
                    request,
                    WriteType.WithResponse,
                )
            },
            scope = scope,
        )
        athlete = CtchAthleteSync(control)
        return status
    }

    /** Subscribe data-record notifications. */
    fun data(): Flow<ByteArray> = peripheral.observe(characteristicFor("60a60007-4ec1-4c92-95b8-4488901660ad"))

    /** Subscribe live samples. */
    fun live(): Flow<ByteArray> = peripheral.observe(characteristicFor("60a60003-4ec1-4c92-95b8-4488901660ad"))

    /** Subscribe stroke-curve notifications. */
    fun curve(): Flow<ByteArray> = peripheral.observe(characteristicFor("60a60004-4ec1-4c92-95b8-4488901660ad"))

    suspend fun disconnect() {
        // connect may have failed before control was assigned, and reading an unset lateinit
        // throws.
        if (::control.isInitialized) control.close()
        // Cancelling the scope also stops the response collector. A later launch in this scope is
        // cancelled at once, so a disconnected link cannot be connected again.
        scope.cancel()
        peripheral.disconnect()
    }

    private companion object {
        const val MTU = 247
        const val CONNECT_TIMEOUT_MS = 20_000L
        const val PAIRING_TIMEOUT_MS = 90_000L
    }
}
