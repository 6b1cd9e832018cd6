package app.caltetor.athlete.erg

import app.caltetor.core.ble.FoundDevice
import app.caltetor.core.ble.FtmsLink
import app.caltetor.core.ble.MachineInfo
import app.caltetor.core.ftms.FtmsAssembler
import app.caltetor.core.ftms.FtmsKnownMachines
import app.caltetor.core.ftms.FtmsRecorder
import app.caltetor.core.ftms.FtmsRowerInput
import app.caltetor.core.ftms.FtmsUuids
import app.caltetor.core.pm5.MachineCapabilities
import app.caltetor.core.pm5.MachineInput
import app.caltetor.core.pm5.MachineKind
import app.caltetor.core.pm5.MachineRecorder
import app.caltetor.core.pm5.Pm5Program
import app.caltetor.core.recording.RawCapture
import app.caltetor.proto.v1.erg.ErgRecording
import com.juul.kable.State
import kotlinx.datetime.Clock
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach

/**
 * A Bluetooth FTMS rower, read over [FtmsLink] by observing the notifications the machine sends.
 */
class FtmsMonitor(
    device: FoundDevice,
    private val capture: () -> RawCapture? = { null },
) : ErgMonitor {

    private val link = FtmsLink(device)
    // Null when the name is not in the table; then only the machine's own model is used and
    // strokes are never estimated.
    private val known = FtmsKnownMachines.find(device.name)

    override val id: String = device.id
    override val name: String = device.name
    override val kind: MachineKind = MachineKind.FTMS_ROWER

    // Holds the default rower capabilities until connect() reads the machine's features.
    override var capabilities: MachineCapabilities = MachineCapabilities.ftmsRower()
        private set

    override val linkState: StateFlow<State> = link.state

    override suspend fun connect() {
        link.connect()
        // A machine that does not report its features keeps the capabilities it was created with.
        val features = link.features()
        if (features != null) {
            capabilities = MachineCapabilities.ftmsRower(
                expendedEnergy = features.expendedEnergy,
                resistanceLevel = features.resistanceLevel,
            )
        }
    }

    override suspend fun info(): MachineInfo {
        val read = link.info()
        // The model the machine reports wins; the known-machine table only fills in when it reported none.
        return read.copy(model = read.model ?: known?.model)
    }

    override fun inputs(): Flow<MachineInput> {
        // Created once per inputs() call, outside the flow, so every collection of the returned
        // flow shares this assembler's state.
        val assembler = FtmsAssembler()
        // Asked once per inputs() call; a null capture means frames are still parsed but never
        // written out.
        val tap = capture()
        // Each notification is written out raw before it is parsed, so a frame that does not decode is still captured.
        val frames = link.notifications().onEach { frame ->
            tap?.write(
                epochMillis = Clock.System.now().toEpochMilliseconds(),
                uuid = frame.characteristic,
                payload = frame.bytes,
            )
        }
        // Only Rower Data notifications become samples.
        return frames.mapNotNull { frame ->
            if (frame.characteristic != FtmsUuids.ROWER_DATA) return@mapNotNull null
            // A frame the assembler returns null for produces no sample.
            assembler.accept(frame.bytes)?.let(::FtmsRowerInput)
        }
    }

    override fun recorder(program: Pm5Program?): MachineRecorder =
        FtmsRecorder(
            program = program,
            // Machines listed as freezing their stroke count get estimated strokes.
            strokesEstimated = known?.frozenStrokeCount == true,
        )

    override fun finished(recording: ErgRecording, recorder: MachineRecorder): ErgRecording {
        // Any recorder other than an FtmsRecorder leaves the recording marked as not estimated, as
        // does one created without the estimate flag.
        val ftms = recorder as? FtmsRecorder
        return recording.copy(strokesEstimated = ftms?.strokesEstimated == true)
    }

    override suspend fun disconnect() {
        link.disconnect()
    }
}
