package app.caltetor.athlete.erg

import app.caltetor.core.ble.MachineInfo
import app.caltetor.core.cycling.BikeRecorder
import app.caltetor.core.cycling.BikeSample
import app.caltetor.core.pm5.MachineCapabilities
import app.caltetor.core.pm5.MachineInput
import app.caltetor.core.pm5.MachineKind
import app.caltetor.core.pm5.MachineRecorder
import app.caltetor.core.pm5.Pm5Program
import app.caltetor.proto.v1.erg.ErgRecording

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Monitor for a plain bike that has no PM link; it emits empty samples once a second. */
class PlainBikeMonitor : ErgMonitor {

    override val id: String = ID
    /**
     * No device name is available, so this stays empty.
     */
    override val name: String = ""
    override val kind: MachineKind = MachineKind.PLAIN_BIKE
    override val capabilities: MachineCapabilities = MachineCapabilities.plainBike()

    // No handshake; connecting and disconnecting do nothing.
    override suspend fun connect() = Unit
    override suspend fun info(): MachineInfo = MachineInfo(null, null, null)

    /**
     * Cold flow: each collector runs its own timer, and the loop never ends by itself, so it stops
     * only when collection is cancelled.
     */
    override fun inputs(): Flow<MachineInput> = flow {
        // First sample after 1s, then one every second.
        delay(1000)
        while (true) {
            emit(BikeSample())
            delay(1000)
        }
    }

    override fun recorder(program: Pm5Program?): MachineRecorder = BikeRecorder(program, true)

    /**
     * The recorder is ignored here; only machineType is overwritten, with "bike", and other fields
     * keep the values from the given recording.
     */
    override fun finished(recording: ErgRecording, recorder: MachineRecorder): ErgRecording =
        recording.copy(machineType = "bike")

    override suspend fun disconnect() = Unit

    companion object {
        const val ID = "plain-bike"
    }
}
