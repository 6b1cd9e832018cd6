// Stand-in: not a real RP3. A simulated RP3 flywheel as the app's scanner and RP3 link see it: it
// advertises by name, and while connected it spins a flywheel (a drive torque for part of each
// stroke, air drag always) and notifies the times between its pulses, four to a turn, as u32
// tick counts of 1 µs on the pulse characteristic, five to a notification, every [periodMs].
package app.caltetor.stubs.ble

import app.caltetor.core.ble.StandInAdvertisement
import com.juul.kable.Peripheral
import kotlin.math.PI
import kotlin.uuid.Uuid
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/** Rows at [strokeRate], the flywheel starting at [startRadS]. */
class Rp3StandIn(
    private val strokeRate: Int = 30,
    startRadS: Double = 100.0,
    private val periodMs: Long = 100,
) : StandInAdvertisement {
    override val identifier: String = "rp3-stand-in"
    override val name: String = "RP3 stand-in"
    override val rssi: Int = -50
    override val uuids: List<Uuid> = listOf(Uuid.parse(SERVICE))

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private var running: Job? = null

    private var omega = startRadS
    private var angle = 0.0
    private var sincePulse = 0.0
    private var strokeAt = 0.0

    private val device = StandInPeripheral(
        scope, identifier, name, rssi,
        onRead = { ByteArray(0) },
        onConnected = { up ->
            running?.cancel()
            if (up) run()
        },
    )

    override fun peripheral(): Peripheral = device

    private fun run() {
        running = scope.launch {
            while (isActive) {
                delay(periodMs)
                spin(periodMs / 1000.0).chunked(5).forEach { gaps ->
                    device.notify(PULSES, Le().apply { gaps.forEach { u32(it) } }.bytes())
                }
            }
        }
    }

    /** [seconds] of rowing; the gaps between the pulses passed, in ticks. */
    private fun spin(seconds: Double): List<Long> {
        val stroke = 60.0 / strokeRate
        val gaps = ArrayList<Long>()
        var t = 0.0
        while (t < seconds) {
            val torque = if (strokeAt < stroke * DRIVE) TORQUE else 0.0
            omega += (torque - DRAG * omega * omega) / INERTIA * STEP
            angle += omega * STEP
            sincePulse += STEP
            if (angle >= PULSE_ANGLE) {
                // The pulse fell inside the step: its time is taken back by the angle overshot.
                val over = (angle - PULSE_ANGLE) / omega
                gaps += ((sincePulse - over) * 1e6).toLong()
                angle -= PULSE_ANGLE
                sincePulse = over
            }
            strokeAt = (strokeAt + STEP) % stroke
            t += STEP
        }
        return gaps
    }

    private companion object {
        const val SERVICE = "00001816-0000-1000-8000-00805f9b34fb"
        const val PULSES = "00002a5b-0000-1000-8000-00805f9b34fb"
        const val STEP = 1e-4
        const val PULSE_ANGLE = PI / 2
        const val DRIVE = 0.4
        /** The drive's torque in N·m, the flywheel's inertia in kg·m² and its air drag in N·m·s². */
        const val TORQUE = 3.0
        const val INERTIA = 0.1
        const val DRAG = 1.2e-4
    }
}
