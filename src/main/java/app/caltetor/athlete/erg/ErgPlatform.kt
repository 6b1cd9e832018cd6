package app.caltetor.athlete.erg

import app.caltetor.athlete.recording.RecordingPlatform
import app.caltetor.core.controllers.ControllerCrypto

/**
 * What a platform hands the erg pipeline on top of [RecordingPlatform]. The defaults describe a
 * platform that offers none of these.
 */
interface ErgPlatform : RecordingPlatform {
    /** The controller layer, or none on a platform that does not provide it. */
    val controllerCrypto: ControllerCrypto? get() = null

    /** Monitors that stand in for a missing machine; none by default. */
    fun standIns(): List<ErgMonitor> = emptyList()

    /** Whether raw data is captured. */
    val capturesRaw: Boolean get() = false

    /** Whether the workout's content hash is shown. */
    val showsWorkoutHash: Boolean get() = false

    /** The machine simulator, or none on a platform that cannot advertise. */
    val simulator: MachineSimulator? get() = null

    /** Tells the platform whether the rowing screen is on. Does nothing by default. */
    fun rowingScreen(on: Boolean) {}
}
