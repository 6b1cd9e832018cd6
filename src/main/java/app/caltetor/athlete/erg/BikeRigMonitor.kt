package app.caltetor.athlete.erg

import app.caltetor.core.ble.BikeSensorLink
import app.caltetor.core.ble.BleLog
import app.caltetor.core.ble.FoundDevice
import app.caltetor.core.ble.FtmsBikeLink
import app.caltetor.core.ble.MachineInfo
import app.caltetor.core.ble.RawNotification
import app.caltetor.core.cycling.BikeRecorder
import app.caltetor.core.cycling.BikeRig
import app.caltetor.core.cycling.BikeSample
import app.caltetor.core.cycling.GearMeter
import app.caltetor.core.cycling.GearSets
import app.caltetor.core.cycling.RouteProgress
import app.caltetor.core.cycling.TrainerControl
import app.caltetor.core.cycling.TrainerMode
import app.caltetor.core.cycling.VirtualGears
import app.caltetor.core.cycling.WahooLegacy
import app.caltetor.core.ftms.BikeAssembler
import app.caltetor.core.ftms.ControlPoint
import app.caltetor.core.ftms.MachineStatus
import app.caltetor.core.ftms.SpinDownStatus
import app.caltetor.core.pm5.MachineCapabilities
import app.caltetor.core.pm5.MachineInput
import app.caltetor.core.pm5.MachineKind
import app.caltetor.core.pm5.MachineRecorder
import app.caltetor.core.pm5.Pm5Program
import app.caltetor.core.recording.RawCapture
import app.caltetor.proto.v1.erg.ErgRecording
import app.caltetor.proto.v1.erg.ErgSensor
import app.caltetor.proto.v1.ride.RideRoute

import kotlin.time.TimeSource

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.update
import kotlinx.datetime.Clock

private const val MAX_MISSED = 3

internal class BikeRigMonitor(
    private val trainerDevice: FoundDevice?,
    private val power: FoundDevice?,
    private val cadence: FoundDevice?,
    private val scope: CoroutineScope,
    private val wheelCircumferenceMm: Int,
    private val capture: () -> RawCapture? = { null },
    private val ride: RideSettings = RideSettings(),
) : ErgMonitor {
    private val trainer = trainerDevice?.let(::FtmsBikeLink)
    private val powerLink = power?.let { BikeSensorLink(it, true) }
    private val cadenceLink = cadence?.let { BikeSensorLink(it, false) }

    // With no device at all the id is the fixed "rig".
    override val id = (trainerDevice ?: power ?: cadence)?.id ?: "rig"
    // Names join in trainer, power, cadence order, for example "Kickr + Quarq".
    override val name = listOfNotNull(trainerDevice, power, cadence)
        .joinToString(" + ") { it.name }
    override val kind = if (trainerDevice != null) MachineKind.FTMS_BIKE else MachineKind.BIKE_SENSORS

    override var capabilities: MachineCapabilities = MachineCapabilities.bike()
        private set

    private var control: TrainerControl? = null
    private var recorder: BikeRecorder? = null
    private var legacy = false
    val legacyTrainer: Boolean get() = legacy

    // The rider's weight drives simulation. It's a setter so a change made
    // before the ride exists isn't lost: the control is built later, in
    // `recorder`, and takes whatever the rider set by then.
    var riderKg: Double = 75.0
        set(value) {
            field = value
            control?.riderKg = value
        }
    private val clock = TimeSource.Monotonic.markNow()

    // Non-null only when a route is chosen.
    var route: RideRoute? = null
    private val _route = MutableStateFlow<RouteState?>(null)

    /** The riding position and climb ahead on the route. */
    val routeState = _route.asStateFlow()

    // Set in `recorder` for a trainer that simulates.
    private var gears: VirtualGears? = null
    private var meter: GearMeter? = null
    private var progress: RouteProgress? = null

    /** Told the new difficulty when a nudge changes it. */
    var onDifficulty: ((Double) -> Unit)? = null

    /** How hard the route is set, a [RideRouteStore.DIFFICULTIES] step. */
    var difficulty: Double = 1.0
        set(value) {
            field = value
            progress?.difficulty = value
            publishRoute()
        }

    private val _trainer = MutableStateFlow<TrainerState?>(null)
    /** The trainer's side of the ride. */
    val trainerState = _trainer.asStateFlow()

    // The last sample's speed, for the tick that follows a shift.
    private var lastSpeed: Double? = null

    // Frames the trainer has left unanswered in a row.
    private var missed = 0

    override suspend fun connect() {
        trainer?.connect()
        powerLink?.connect()
        cadenceLink?.connect()
        trainer?.features()?.let {
            capabilities = MachineCapabilities.bike(
                it.expendedEnergy,
                it.powerTarget,
                it.resistanceTarget,
                it.simulationTarget,
                it.spinDownControl,
            )
        }
        // With no trainer, the power meter services are where Wahoo's legacy
        // control point has been found. A device without it reads as it did
        // before; one with it reads as ERG.
        legacy = trainer == null && powerLink?.legacyTrainer == true
        // A legacy trainer gains targetPower only; simulation and resistance stay as bike() gives
        // them.
        if (legacy) capabilities = capabilities.copy(targetPower = true)
    }

    override suspend fun info(): MachineInfo =
        trainer?.info() ?: MachineInfo(null, null, (power ?: cadence)?.name)

    override fun recorder(program: Pm5Program?): MachineRecorder {
        val recorder = BikeRecorder(program).also { this.recorder = it }
        if (capabilities.targetPower) {
            // Simulation needs the feature and a trainer that answers; a
            // legacy one doesn't.
            val simulates = capabilities.simulation && !legacy
            // The bike's own gears shift the real drivetrain: no virtual gears, the grade goes out as it is.
            gears = if (simulates && ride.gearSet != GearSets.MECHANICAL.id) ride.gearing(trainerDevice?.name.orEmpty()).gears() else null
            // Gear ratios are measured only when the rider asked for it.
            meter = if (gears != null && ride.measure) GearMeter(wheelCircumferenceMm) else null
            // A route is ridden only on a trainer that simulates; otherwise progress stays null
            // and the route is ignored.
            progress = route?.profile()?.takeIf { simulates }?.let {
                RouteProgress(it, difficulty)
            }

            // A route is ridden graded; otherwise a program holds ERG and the
            // rider's start mode applies.
            val mode = when {
                !simulates -> TrainerMode.ERG
                progress != null -> TrainerMode.SIMULATION
                program != null -> TrainerMode.ERG
                else -> ride.startMode
            }

            val rig = TrainerControl(program, legacy, gears = gears, riderKg = riderKg,
                baseline = ride.baselineGrade, start = mode)
            // The first grade is set before begin, so the opening frames carry the route's grade.
            progress?.let { rig.roadGrade(it.trainerGrade) }
            control = rig
            // Frames go out in order: the wheel size first for a legacy trainer, then the begin
            // frames, then one publish. Frames written before the control exists are dropped by
            // write, so this runs only after control is set.
            scope.launch {
                // The wheel needs telling how big it is before anyone asks, and
                // a refused frame shouldn't stop the trainer from setting up.
                if (legacy) runCatching { powerLink?.writeLegacy(WahooLegacy.wheelCircumference(wheelCircumferenceMm)) }
                for (frame in rig.begin()) {
                    if (legacy) {
                        // A failed write counts as a refusal.
                        if (runCatching { powerLink?.writeLegacy(frame) }.isFailure) rig.refused()
                    } else send(rig, frame)
                }
                publish()
            }
        }
        return recorder
    }

    override fun inputs(): Flow<MachineInput> = channelFlow {
        // The rig takes the rider's weight when collection starts. A later change reaches only the
        // control and the route.
        val bike = BikeRig(wheelCircumferenceMm, riderKg = riderKg)
        val raw = capture()
        trainer?.let { link -> launch { IndoorBikeInputCollector(link, BikeAssembler(), this@BikeRigMonitor, raw, bike).collect() } }
        powerLink?.let { link -> launch { PowerInputCollector(link, raw, bike, this@BikeRigMonitor).collect() } }
        cadenceLink?.let { link -> launch { CscInputCollector(link, raw, bike, this@BikeRigMonitor).collect() } }
        BikeSampleProducer(this@BikeRigMonitor, bike, this).run()
    }

    /** Moves the rider along the route by their power. */
    internal fun onRoute(sample: BikeSample, seconds: Double): BikeSample {
        val ridden = progress ?: return sample
        // A sample with no power moves the rider as if at 0 W.
        ridden.advance(seconds, sample.watts ?: 0, riderKg)
        publishRoute()
        // Speed and distance come from the route, not the trainer.
        return sample.copy(speed = ridden.speed, distance = ridden.distance)
    }

    // seconds is monotonic time since construction, in seconds. active.tick works out its own
    // intervals from it.
    internal suspend fun follow(seconds: Double, sample: BikeSample) {
        val active = control ?: return
        val recorder = recorder ?: return

        // On a route, the trainer climbs the road's grade.
        progress?.let { active.roadGrade(it.trainerGrade) }

        lastSpeed = sample.speed

        // Once the meter has measured a ratio, the gears take it and
        // measuring stops.
        val ratio = meter?.accept(sample.speed, sample.cadence)
        if (ratio != null) {
            gears?.measured(ratio)
            meter = null
        }

        write(active.phase(recorder.phase(), recorder.live.intervalElapsedSeconds, recorder.live.restOfIndex))
        write(active.tick(seconds, sample.speed))

        val watts = active.watts
        recorder.targetWatts = watts.takeIf { active.mode == TrainerMode.ERG && active.controlled }
        recorder.gradePercent =
            (progress?.grade ?: active.grade).takeIf { active.mode == TrainerMode.SIMULATION && active.controlled }

        val simulating = active.mode == TrainerMode.SIMULATION && active.controlled
        recorder.gearIndex = gears?.index?.takeIf { simulating }
        recorder.gearCount = gears?.count?.takeIf { simulating }
        // Full intensity, 100, is recorded as null.
        recorder.intensityPercent = active.intensity?.takeIf { it != 100 }
    }

    internal fun status(status: MachineStatus) {
        if (status is MachineStatus.SpinDown) {
            // Before the first publish _trainer is null, so a spin-down status arriving then is
            // dropped.
            _trainer.update { it?.copy(spindown = status.status) }
        }
    }

    // --- The trainer's side -----------------------------------------------

    /** Moves the trainer's target, or one step of route difficulty when simulating a route. */
    fun nudge(up: Boolean, fine: Boolean = false) = scope.launch {
        val active = control ?: return@launch

        // On a route in simulation, a nudge steps the difficulty instead.
        if (progress != null && active.mode == TrainerMode.SIMULATION) {
            val steps = RideRouteStore.DIFFICULTIES
            // The 1e-9 slack lets a stored difficulty that is a hair below a step still match that
            // step. A difficulty above every step gives -1 here, which becomes index 0. The move
            // is then clamped to the list's ends, so nudging past the last step stays put.
            val at = steps.indexOfFirst { it >= difficulty - 1e-9 }.coerceAtLeast(0)
            difficulty = steps[(at + if (up) 1 else -1).coerceIn(steps.indices)]
            onDifficulty?.invoke(difficulty)
            return@launch
        }

        write(active.nudge(up, fine))
    }

    /** Shifts one gear harder or easier and returns the shift's limit flag. */
    fun shift(harder: Boolean): Boolean {
        val active = control ?: return false
        val gear = active.shift(harder)
        // The limit flag returns at once; the shift's frames and the follow-up tick are written
        // later, in order, on the scope.
        scope.launch {
            write(gear.frames)
            // The tick uses the last sample's speed, which is null before any sample has arrived.
            write(active.tick(now(), lastSpeed))
            publish()
        }
        return gear.limit
    }

    /** Switches the trainer to [mode], writing the frames [TrainerControl.switchTo] returns. */
    fun switchTo(mode: TrainerMode) = scope.launch {
        val active = control ?: return@launch
        write(active.switchTo(mode))
    }

    // Whole milliseconds over 1000, so 1500 ms gives 1.5.
    internal fun now() = clock.elapsedNow().inWholeMilliseconds / 1000.0

    // Three unanswered frames in a row count as a refusal, and any success resets the count. A
    // CONTROL_NOT_PERMITTED for a real opcode triggers one request for control and then one resend
    // of the frame. If the request fails, the control is told it was refused.
    private suspend fun send(active: TrainerControl, frame: ByteArray): ControlPoint.Response? {
        val link = trainer ?: return null
        val response = link.control(frame)
        if (response == null) return unanswered(active, frame)
        if (response.result == ControlPoint.Result.SUCCESS) {
            missed = 0
            active.answered(response)
            return response
        }
        // Other failures, and a refused request for control itself, are
        // passed on as they are.
        if (response.result != ControlPoint.Result.CONTROL_NOT_PERMITTED
            || response.opcode == 0) {
            BleLog.line("trainer", "${hex(frame)} answered ${response.result}")
            active.answered(response)
            return response
        }
        BleLog.line("trainer", "control not permitted for ${hex(frame)}: asking again")
        // Take control back, then send the frame once more.
        val permitted = link.control(ControlPoint.requestControl())?.also(active::answered)?.result
        if (permitted == ControlPoint.Result.SUCCESS) {
            val resent = link.control(frame)
            if (resent == null) return unanswered(active, frame)
            if (resent.result == ControlPoint.Result.SUCCESS) missed = 0
            active.answered(resent)
            return resent
        }
        active.refused()
        return null
    }

    // A frame left unanswered counts towards the refusal that MAX_MISSED in a row make.
    private fun unanswered(active: TrainerControl, frame: ByteArray): ControlPoint.Response? {
        missed++
        BleLog.line("trainer", "no answer to ${hex(frame)} (${missed} in a row)")
        if (missed >= MAX_MISSED) active.refused()
        return null
    }

    // Asks for control again when the trainer has dropped it.
    private suspend fun regain(active: TrainerControl) {
        // A legacy trainer has no FTMS control point to ask.
        if (legacy || active.controlled) return
        val link = trainer ?: return
        link.control(ControlPoint.requestControl())?.let(active::answered)
    }

    /** Starts the trainer's spin-down; its progress comes back as [TrainerState.spindown]. */
    fun spinDown() = scope.launch {
        val active = control ?: return@launch
        if (trainer == null) return@launch
        _trainer.update { it?.copy(spindown = SpinDownStatus.REQUESTED) }
        // Like every other command: control is taken back first where the trainer dropped it.
        regain(active)
        if (send(active, ControlPoint.spinDown())?.result != ControlPoint.Result.SUCCESS)
            _trainer.update { it?.copy(spindown = SpinDownStatus.ERROR) }
    }

    private suspend fun write(frames: List<ByteArray>) {
        val active = control ?: return
        // One regain per batch, before the frames that need the lock.
        if (frames.isNotEmpty()) regain(active)
        for (frame in frames) {
            if (legacy) {
                if (runCatching { powerLink?.writeLegacy(frame) }.isFailure) active.refused()
            } else send(active, frame)
        }
        publish()
    }

    private fun publish() {
        val active = control ?: return
        _trainer.value = TrainerState(
            controlled = active.controlled,
            mode = active.mode,
            watts = active.watts,
            level = active.level,
            grade = active.grade,
            modes = listOfNotNull(
                TrainerMode.ERG,
                TrainerMode.LEVEL.takeIf { capabilities.targetResistance },
                TrainerMode.SIMULATION.takeIf { capabilities.simulation },
            ),
            spindown = _trainer.value?.spindown,
            gear = (gears?.index?.plus(1))?.takeIf { active.mode == TrainerMode.SIMULATION },
            gearCount = gears?.count?.takeIf { active.mode == TrainerMode.SIMULATION },
            sentGrade = active.sentGrade,
            intensity = active.intensity,
        )
    }

    private fun publishRoute() {
        val ridden = progress ?: return
        _route.value = RouteState(
            name = route?.name ?: "",
            profile = ridden.profile,
            position = ridden.position,
            remaining = ridden.remaining,
            distance = ridden.distance,
            lap = ridden.lap,
            grade = ridden.grade,
            gradeAhead = ridden.gradeAhead(),
            difficulty = ridden.difficulty,
            finished = ridden.finished,
        )
    }

    override fun finished(recording: ErgRecording, recorder: MachineRecorder): ErgRecording {
        return recording.copy(
            sensors = listOfNotNull(
                power?.let { ErgSensor("power", it.name) },
                cadence?.let { ErgSensor("cadence", it.name) },
            ),
            kind = "bike",
            routeId = route?.id?.takeIf { progress != null } ?: "",
            difficulty = progress?.let { (it.difficulty * 100).toFloat() },
            gearSet = (if (gears != null) ride.gearSet else null) ?: "",
        )
    }

    override suspend fun terminate() {
        val active = control ?: return
        // End frames go straight to the link, with no retry, regain or answer handling.
        for (frame in active.end()) trainer?.control(frame)
    }

    // Closing a link fails when the machine has already gone away: there's
    // nothing to release, which is what was asked.
    override suspend fun disconnect() {
        // Each link is closed on its own, so one failure doesn't stop the others.
        runCatching { trainer?.disconnect() }
        runCatching { powerLink?.disconnect() }
        runCatching { cadenceLink?.disconnect() }
    }
}

/** The frame as hex bytes, for the log. */
internal fun hex(frame: ByteArray): String = frame.joinToString(" ") { "%02x".format(it) }

/** Writes a notification to the raw capture, if there is one, stamped with wall-clock epoch milliseconds. */
internal fun keep(capture: RawCapture?, notification: RawNotification) {
    capture?.write(Clock.System.now().toEpochMilliseconds(), notification.characteristic, notification.bytes)
}
