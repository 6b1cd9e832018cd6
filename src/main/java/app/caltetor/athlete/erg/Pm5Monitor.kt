/*
 * Forwards every monitor call to one Pm5Link built from the found device, so connection state,
 * programming, termination and raw frame exchange all act on that same link; notifications from
 * the link become machine inputs.
 */
package app.caltetor.athlete.erg

import app.caltetor.core.ble.FoundDevice
import app.caltetor.core.ble.MachineInfo
import app.caltetor.core.ble.Pm5Link
import app.caltetor.core.ble.Pm5RejectedException
import app.caltetor.core.pm5.MachineInput
import app.caltetor.core.pm5.Pm5Input
import app.caltetor.core.pm5.Pm5Program

import com.juul.kable.State

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

/** Adapts a [Pm5Link] to [ErgMonitor]. */
class Pm5Monitor(device: FoundDevice) : ErgMonitor {
    private val link = Pm5Link(device)

    override val id: String = device.id
    /**
     * Read once when the monitor is built, so a later change to the link's name is not seen here.
     */
    override val name: String = link.name
    override val linkState: StateFlow<State> = link.state
    override suspend fun connect() {
        link.connect()
    }
    override suspend fun info(): MachineInfo = link.info()
    /**
     * Declares the link's rejection for Java callers; it is not caught here.
     */
    @Throws(Pm5RejectedException::class)
    override suspend fun program(program: Pm5Program) {
        link.program(program)
    }
    @Throws(Pm5RejectedException::class)
    override suspend fun terminate() {
        link.terminate()
    }
    /**
     * Each notification becomes exactly one Pm5Input.
     */
    override fun inputs(): Flow<MachineInput> = link.notifications().map { Pm5Input(it) }
    override suspend fun disconnect() {
        link.disconnect()
    }
    override suspend fun exchange(frame: ByteArray): ByteArray? = link.exchange(frame)
}
