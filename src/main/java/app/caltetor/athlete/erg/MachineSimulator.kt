package app.caltetor.athlete.erg

import app.caltetor.athlete.ui.SimulatedMachine
import kotlinx.coroutines.flow.StateFlow

/** Lets the phone pose as a machine, so another phone running the app can connect to it. */
interface MachineSimulator {
    /** The machine being simulated, or null. */
    val running: StateFlow<SimulatedMachine?>

    /** Starts simulating [machine]; without the grants or the adapter nothing starts. */
    suspend fun start(machine: SimulatedMachine)

    fun stop()
}
