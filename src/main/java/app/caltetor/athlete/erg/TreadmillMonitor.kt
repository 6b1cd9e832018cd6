package app.caltetor.athlete.erg

import app.caltetor.core.ble.FoundDevice
import app.caltetor.core.ble.FtmsLink
import app.caltetor.core.ble.MachineInfo
import app.caltetor.core.ftms.ControlPoint
import app.caltetor.core.ftms.FtmsTreadmillInput
import app.caltetor.core.ftms.FtmsUuids
import app.caltetor.core.ftms.TreadmillAssembler
import app.caltetor.core.ftms.TreadmillControl
import app.caltetor.core.ftms.TreadmillRecorder
import app.caltetor.core.pm5.MachineCapabilities
import app.caltetor.core.pm5.MachineInput
import app.caltetor.core.pm5.MachineKind
import app.caltetor.core.pm5.MachineRecorder
import app.caltetor.core.pm5.Pm5Program
import app.caltetor.core.recording.RawCapture

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach

import kotlinx.datetime.Clock

/**
 * An [ErgMonitor] for an FTMS treadmill: the belt speed, and the incline where
 * the machine declares it, are driven through the control point.
 */
class TreadmillMonitor(
    device: FoundDevice,
    private val scope: CoroutineScope,
    private val capture: () -> RawCapture? = { null },
) : ErgMonitor {

    override val id: String = device.id
    override val name: String = device.name
    override val kind: MachineKind = MachineKind.FTMS_TREADMILL

    /** Rewritten once connected, from the machine's declared features. */
    override var capabilities: MachineCapabilities = MachineCapabilities.treadmill()
        private set

    private val link = FtmsLink(device, FtmsUuids.TREADMILL_DATA)

    /** Null until [recorder] is built. */
    private var recorder: TreadmillRecorder? = null

    /** Null unless the machine declared a speed target: there is then nothing to drive the belt with. */
    private var control: TreadmillControl? = null

    /** Which levers the machine declared, kept until [recorder] is asked to be built. */
    private var takesSpeed = false
    private var takesIncline = false

    private val _state = MutableStateFlow<TreadmillState?>(null)

    /** Null until the control first publishes; see [TreadmillState]. */
    val treadmillState: StateFlow<TreadmillState?> = _state.asStateFlow()

    /**
     * The belt's last reported speed, kept across samples that omit it; a nudge
     * steps from it.
     */
    private var beltKmh: Double? = null

    override suspend fun connect() {
        link.connect()
        // With no declared features, the default capabilities stay and no control is ever built,
        // so the belt is never driven.
        link.features()?.let {
            capabilities = MachineCapabilities.treadmill(it.expendedEnergy)
            takesSpeed = it.speedTarget
            takesIncline = it.inclinationTarget
        }
    }

    override suspend fun info(): MachineInfo = link.info()

    override fun inputs(): Flow<MachineInput> {
        // Each call gets its own assembler, so partial data is never shared between flows.
        val assembler = TreadmillAssembler()
        val sink = capture()
        return link.notifications()
            .onEach { notification ->
                sink?.write(
                    Clock.System.now().toEpochMilliseconds(),
                    notification.characteristic,
                    notification.bytes,
                )
            }
            .mapNotNull { notification ->
                // Only the treadmill data characteristic speaks this format.
                if (notification.characteristic != FtmsUuids.TREADMILL_DATA) return@mapNotNull null
                // Notifications from which the assembler yields no sample emit no input.
                assembler.accept(notification.bytes)?.let(::FtmsTreadmillInput)
            }
            .onEach { input ->
                beltKmh = input.data.speedKmh ?: beltKmh
                // Once the opening steps are answered, the belt's speed shows as soon as it is known.
                if (_state.value?.let { it.speedKmh == null } == true) publish()
                // Follow the plan.
                follow()
            }
    }

    override fun recorder(program: Pm5Program?): MachineRecorder {
        // The recorder is stored before the control exists. follow() does nothing until both are
        // set.
        val built = TreadmillRecorder(program).also { recorder = it }
        if (takesSpeed) {
            val built = TreadmillControl(program, true, takesIncline)
                .also { control = it }
            // Request control of the machine at once.
            scope.launch {
                built.begin().forEach { bytes ->
                    val response = link.control(bytes)
                    // During the opening requests any reply is handed to the control whatever its
                    // result. Only a missing reply counts as refused.
                    if (response != null) built.answered(response) else built.refused()
                }
                // Publishes once, after every opening step has had its reply.
                publish()
            }
        }
        // This returns the recorder; the control built inside the speed branch is a separate,
        // shadowing value.
        return built
    }

    /** Moves the belt toward what the recorder's current phase asks for. */
    private suspend fun follow() {
        val built = control ?: return
        val machine = recorder ?: return
        write(built.phase(machine.phase()))
    }

    /** Steps the belt speed by hand. */
    fun nudge(up: Boolean, fine: Boolean = false) = scope.launch {
        val built = control ?: return@launch
        // beltKmh is still null until a sample has carried a speed.
        write(built.nudge(up, fine, beltKmh))
    }

    /** Steps the incline up or down. */
    fun incline(up: Boolean) = scope.launch {
        val built = control ?: return@launch
        write(built.incline(up))
    }

    private suspend fun write(steps: List<ByteArray>) {
        val built = control ?: return
        // An empty step list sends nothing and leaves the published state as it was.
        if (steps.isEmpty()) return
        for (bytes in steps) {
            val response = link.control(bytes)
            // Every step is still sent after an earlier one is refused. A missing reply and a
            // non-success result both count as refused.
            if (response == null || response.result != ControlPoint.Result.SUCCESS) built.refused()
        }
        publish()
    }

    private fun publish() {
        val built = control ?: return
        // Full intensity is recorded as none.
        recorder?.also { machine ->
            machine.intensityPercent = built.intensity.takeUnless { it == 100 }
        }
        _state.value = TreadmillState(
            built.controlled,
            built.speedKmh ?: beltKmh,
            built.inclinePercent,
            built.takesIncline,
            built.intensity,
        )
    }

    override suspend fun terminate() {
        val built = control ?: return
        // Replies to the closing steps are not checked.
        built.end().forEach { link.control(it) }
    }

    override suspend fun disconnect() {
        link.disconnect()
    }
}
