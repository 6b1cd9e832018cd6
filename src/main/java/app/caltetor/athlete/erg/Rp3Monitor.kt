/*
 * Connects to an RP3 rowing machine over a BLE link and turns its notifications into the shared
 * machine input stream. connect opens the link and then starts a keep-alive job held in reconnect,
 * which disconnect cancels before closing the link. inputs decodes each notification into pulse
 * intervals scaled by the model's tick length and merges them with a one-second tick stream.
 * recorder builds an Rp3Recorder from the settings, and finished copies that recorder's boat type,
 * weight and repaired-pulse count onto the recording.
 */
package app.caltetor.athlete.erg

import app.caltetor.core.ble.FoundDevice
import app.caltetor.core.ble.MachineInfo
import app.caltetor.core.ble.Rp3Link
import app.caltetor.core.flywheel.Rp3Model
import app.caltetor.core.flywheel.Rp3Packet
import app.caltetor.core.flywheel.Rp3PulsesInput
import app.caltetor.core.flywheel.Rp3Recorder
import app.caltetor.core.pm5.MachineCapabilities
import app.caltetor.core.pm5.MachineInput
import app.caltetor.core.pm5.MachineKind
import app.caltetor.core.pm5.MachineRecorder
import app.caltetor.core.pm5.MachineTick
import app.caltetor.core.pm5.Pm5Program
import app.caltetor.core.recording.RawCapture
import app.caltetor.proto.v1.erg.ErgRecording

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach

import kotlinx.datetime.Clock

/**
 * The RP3 adapter over the shared flywheel core: this monitor subscribes to the
 * flywheel's time-between-pulses notifications (decoded by Rp3Packet) and feeds
 * Rp3Recorder, a MachineRecorder, off that pulse timing.
 */
class Rp3Monitor(
    device: FoundDevice,
    private val settings: Rp3Settings,
    private val scope: CoroutineScope,
    private val capture: () -> RawCapture? = { null },
) : ErgMonitor {
    private val link = Rp3Link(device)
    // The model is read once, so decoding and the recorder use the same tick length for this
    // monitor's whole life.
    private val model: Rp3Model = settings.rp3Model

    override val id = device.id
    override val name = device.name
    override val kind = MachineKind.RP3
    override val capabilities = MachineCapabilities.RP3
    override val linkState = link.state

    override suspend fun connect() {
        link.connect()
        // Cancelling any earlier keep-alive job first stops a repeated connect from leaving two
        // jobs running.
        reconnect?.cancel()
        reconnect = link.keepConnected(scope)
    }

    override suspend fun info(): MachineInfo {
        // A name of exactly "RP3", or one that is empty after trimming, gives a null monitor name.
        val monitorName = name.removePrefix("RP3").trim().ifEmpty { null }
        return MachineInfo(monitorName, null, model.name, "RP3")
    }

    override suspend fun program(program: Pm5Program) = super.program(program)

    override fun inputs(): Flow<MachineInput> {
        // Raw notifications are written to the capture sink (if any) before decoding.
        val capture = capture()
        // onEach runs upstream of the map below, so each raw notification is captured before it is
        // decoded.
        val packets = link.notifications().onEach { notification ->
            capture?.write(Clock.System.now().toEpochMilliseconds(), notification.characteristic, notification.bytes)
        }
        return merge<MachineInput>(
            packets.map { notification ->
                Rp3PulsesInput(Rp3Packet.intervals(notification.bytes, model.tickSeconds))
            },
            flow {
                // 1 Hz ticks, separate from the pulse stream
                while (true) {
                    // This loop never ends by itself; it stops only when collection of the merged
                    // flow is cancelled.
                    delay(1_000)
                    emit(MachineTick)
                }
            },
        )
    }

    override fun recorder(program: Pm5Program?): MachineRecorder =
        Rp3Recorder(program, model, boatType = settings.boatType, bodyWeightKg = settings.bodyWeightKg)

    override fun finished(recording: ErgRecording, recorder: MachineRecorder): ErgRecording {
        // A recorder of any other type leaves the recording unchanged.
        val rp3 = recorder as? Rp3Recorder ?: return recording
        return recording.copy(
            boatType = rp3.boatType,
            bodyWeightKg = rp3.bodyWeightKg.toFloat(),
            pulsesRepaired = rp3.pulsesRepaired,
        )
    }

    override suspend fun disconnect() {
        reconnect?.cancel()
        link.disconnect()
    }

    // Holds the job from link.keepConnected and stays null until the first connect.
    private var reconnect: Job? = null

    override suspend fun exchange(bytes: ByteArray): ByteArray? = super.exchange(bytes)
    override suspend fun terminate() = super.terminate()
}
