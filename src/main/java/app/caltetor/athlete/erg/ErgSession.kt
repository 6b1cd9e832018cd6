package app.caltetor.athlete.erg

import app.caltetor.athlete.recording.CoachBanner
import app.caltetor.athlete.recording.CoachMessages
import app.caltetor.athlete.recording.CoreTempConnector
import app.caltetor.athlete.recording.HeardMessage
import app.caltetor.athlete.recording.MessageSettings
import app.caltetor.athlete.recording.MessageSettingsStore
import app.caltetor.athlete.ui.saveMessageSettings
import app.caltetor.athlete.recording.RecordingAction
import app.caltetor.athlete.recording.RecordingActions
import app.caltetor.athlete.recording.RecordingNotice
import app.caltetor.athlete.recording.RecordingUse
import app.caltetor.athlete.recording.RrBuffer
import app.caltetor.athlete.recording.StrapConnector
import app.caltetor.core.auth.SecureStore
import app.caltetor.core.ble.BleCleanup
import app.caltetor.core.ble.BleLog
import app.caltetor.core.ble.FoundDevice
import app.caltetor.core.ble.FoundMachine
import app.caltetor.core.ble.MachineInfo
import app.caltetor.core.ble.NotARowerException
import app.caltetor.core.ble.NotATreadmillException
import app.caltetor.core.ble.Rp3BusyException
import app.caltetor.core.cycling.TrainerMode
import app.caltetor.core.pm5.BikeSensorRole
import app.caltetor.core.pm5.CoreReading
import app.caltetor.core.pm5.ErgRecorder
import app.caltetor.core.pm5.IntervalSummary
import app.caltetor.core.pm5.MachineCapabilities
import app.caltetor.core.pm5.MachineKind
import app.caltetor.core.pm5.MachineRecorder
import app.caltetor.core.pm5.PhonePieces
import app.caltetor.core.pm5.Pm5Program
import app.caltetor.core.pm5.Pm5Race
import app.caltetor.core.pm5.RecordedStroke
import app.caltetor.core.recording.RawCapture
import app.caltetor.proto.v1.erg.ErgRecording
import app.caltetor.proto.v1.ride.RideRoute

import java.util.concurrent.CancellationException

import kotlin.jvm.internal.Ref
import kotlin.random.Random
import kotlin.time.TimeSource

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock

/**
 * One workout on whichever machine is connected: choosing, connecting,
 * recording, finishing and saving, with the machine reached only through
 * [ErgMonitor].
 */
class ErgSession(
    private val scope: CoroutineScope,
    internal val target: ErgTarget,
    private val platform: ErgPlatform,
    internal val journal: ErgJournal,
    internal val uploader: ErgUploader,
    internal val store: SecureStore,
    internal val liveShare: ErgLiveShare? = null,
    /** Injected by tests; the app lets it default. */
    private val machineMonitors: MachineMonitors? = null,
    /** Simulation routes for a bike that can ride them. */
    private val routes: RideRouteStore? = null,
    /** Which machines may be offered before one is picked; null allows all. */
    val discipline: Discipline? = null,
) {
    private var again: (() -> Unit)? = null
    private var attempted: ErgMonitor? = null
    private var lastChoice: ErgStage.Choosing? = null
    internal var link: ErgMonitor? = null
    private var messageJob: Job? = null
    internal var meta: ErgRecording? = null
    private var recorder: MachineRecorder? = null

    /** The program the piece is recorded with: the target's as this machine runs it, or null without one. */
    var recordedProgram: Pm5Program? = null
        private set
    private var recordingJob: Job? = null
    private var rrBuffer: RrBuffer? = null
    private var rrJob: Job? = null
    private var scanning: Job? = null
    private var shifterJob: Job? = null
    private var unwritten: Int? = null
    private var unwrittenCore: CoreReading? = null

    /**
     * Built with default settings so a session is usable before start; start replaces it unless
     * monitors were injected.
     */
    internal var monitors: MachineMonitors =
        machineMonitors ?: MachineMonitors.default(scope, Rp3Settings(), false)

    internal val _stage = MutableStateFlow<ErgStage>(
        ErgStage.Choosing(standIns = standInsForStart()),
    )
    val stage: StateFlow<ErgStage> = _stage.asStateFlow()

    val strap = StrapConnector(scope, store)
    val heartRate: StateFlow<Int?> = strap.heartRate
    val core = CoreTempConnector(scope, store, strap.heartRate)

    private var rideSettings = RideSettings()
    val shifter = ShifterConnector(scope, store, platform.controllerCrypto) { rideSettings.controllerLayout }

    private var messageSettings = MessageSettings()
    private val messages: CoachMessages = CoachMessages(
        scope,
        liveShare,
        platform.speaker(),
        { messageSettings },
        { recorder?.live?.elapsedSeconds ?: 0.0 },
    )

    private val _workoutHash = MutableStateFlow<String?>(null)
    val workoutHash: StateFlow<String?> = _workoutHash.asStateFlow()

    internal val _lastCurve = MutableStateFlow<List<Int>>(emptyList())
    val lastCurve: StateFlow<List<Int>> = _lastCurve.asStateFlow()

    internal val _powerModel = MutableStateFlow<ErgPowerModel?>(null)
    val powerModel: StateFlow<ErgPowerModel?> = _powerModel.asStateFlow()

    /** The stored body weight, loaded when recording starts. */
    private val _weightKg = MutableStateFlow<Double?>(null)
    val weightKg: StateFlow<Double?> = _weightKg.asStateFlow()

    private val _followersLive = MutableStateFlow(false)
    val followersLive: StateFlow<Boolean> = _followersLive.asStateFlow()

    private val _crewVisible = MutableStateFlow(true)
    val crewVisible: StateFlow<Boolean> = _crewVisible.asStateFlow()

    val crew: StateFlow<List<CrewBoat>> =
        liveShare?.crew ?: MutableStateFlow(emptyList())

    /** The recording notification's lap and finish buttons, as the screen's lap and stop. */
    private val notificationActions = scope.launch {
        RecordingActions.pressed.collect { (use, action) ->
            if (use == RecordingUse.Erg && _stage.value is ErgStage.Recording) when (action) {
                RecordingAction.Lap -> lap()
                RecordingAction.Finish -> stop()
                else -> Unit
            }
        }
    }

    /** Opt-in raw-timing capture, only where the platform supports it. */
    private val _captureRaw = MutableStateFlow(false)
    val captureRaw: StateFlow<Boolean> = _captureRaw.asStateFlow()

    /**
     * The device's identity as read at connect; each field null when the
     * platform didn't report it.
     */
    internal var info: MachineInfo = MachineInfo(null, null)

    private val clock = TimeSource.Monotonic.markNow()

    /** The machine classes being tested. */
    private val _inTest = MutableStateFlow(MachinesInTest.ALL)
    val inTest: StateFlow<Set<String>> = _inTest.asStateFlow()

    /** The bike the rider rigged: one machine per [BikeSensorRole]. */
    internal val _rig = MutableStateFlow<Map<BikeSensorRole, FoundMachine>>(emptyMap())
    val rig: StateFlow<Map<BikeSensorRole, FoundMachine>> = _rig.asStateFlow()

    /** The rider's wheel circumference, for turning wheel revolutions into distance. */
    private var wheelMm: Int = 2105

    /** What [loadRoutes] fetched. */
    private val _routeChoices = MutableStateFlow<List<RideRoute>>(emptyList())
    val routeChoices: StateFlow<List<RideRoute>> = _routeChoices.asStateFlow()
    /** The route the rider chose, fetched in full. */
    private val _chosenRoute = MutableStateFlow<RideRoute?>(null)
    val chosenRoute: StateFlow<RideRoute?> = _chosenRoute.asStateFlow()
    /** Between a pick and the route arriving. */
    private val _routeLoading = MutableStateFlow(false)
    val routeLoading: StateFlow<Boolean> = _routeLoading.asStateFlow()
    /** The picked route could not be loaded or has no profile. */
    private val _routeFailed = MutableStateFlow(false)
    val routeFailed: StateFlow<Boolean> = _routeFailed.asStateFlow()
    private val _difficulty = MutableStateFlow(1.0)
    val difficulty: StateFlow<Double> = _difficulty.asStateFlow()

    /** The stand-ins the discipline allows; all of them when there is none. */
    private fun standInsForStart(): List<ErgMonitor> =
        platform.standIns().filter { machine -> discipline?.accepts(machine.kind) ?: true }

    /** See [CoachMessages.overlay]. */
    val messageOverlay: StateFlow<CoachBanner?> get() = messages.overlay

    /** See [CoachMessages.history]. */
    val messageHistory: StateFlow<List<HeardMessage>> get() = messages.history

    val messageSeconds: Int get() = messageSettings.seconds

    val currentMessageSettings: MessageSettings get() = messageSettings

    fun changeMessageSettings(next: MessageSettings) {
        messageSettings = next
        scope.launch { saveMessageSettings(MessageSettingsStore(store), next) }
    }

    fun dismissMessage() = messages.dismiss()

    val sharesLive: Boolean get() = liveShare != null

    /** The kind of the connected machine; PM5 before one is connected. */
    val kind: MachineKind get() = link?.kind ?: MachineKind.PM5

    /** What the connected machine can do; the PM5's before one is connected. */
    val capabilities: MachineCapabilities get() = link?.capabilities ?: MachineCapabilities.PM5

    /** Whether raw capture is offered: where the platform captures, or once the erg settings turn it on. */
    private val _capturesRaw = MutableStateFlow(platform.capturesRaw)
    val capturesRaw: StateFlow<Boolean> = _capturesRaw.asStateFlow()

    fun setCaptureRaw(on: Boolean) {
        // The switch stays off where raw capture is not offered.
        if (_capturesRaw.value) _captureRaw.value = on
    }

    /** A raw capture for [kind], or null when capture is off or there is nowhere to write. */
    private fun capture(kind: MachineKind): RawCapture? {
        // Capture needs both a data directory and the switch on. The file name is the kind's wire
        // name and the epoch millis, e.g. "pm5-1700000000000".
        val dataDir = platform.dataDir.takeIf { it.isNotEmpty() } ?: return null
        if (!_captureRaw.value) return null
        val now = Clock.System.now()
        return RawCapture(dataDir, "${kind.wire}-${now.toEpochMilliseconds()}", now.toEpochMilliseconds())
    }

    /**
     * Seconds since the session was built, on a monotonic clock, e.g. 1500 ms gives 1.5.
     */
    internal fun now(): Double =
        clock.elapsedNow().inWholeMilliseconds / 1000.0

    /**
     * Starts the stage logging, then asks for Bluetooth, loads stored settings and begins every
     * scan. Calling it more than once would launch all of this again.
     */
    fun start() {
        // One log line per stage type change.
        if (BleLog.on) scope.launch {
            stage.distinctUntilChangedBy { it::class }.collect(StageLogger)
        }
        scope.launch {
            if (store.get(CAPTURE_RAW_KEY) == "true") _capturesRaw.value = true
            val state = _stage.value
            val stand = (state as? ErgStage.Choosing)?.standIns.orEmpty()
            if (!platform.requestBluetooth()) {
                // Without Bluetooth the stand-ins can still be used.
                if (stand.isEmpty()) _stage.value = ErgStage.NoBluetooth
                return@launch
            }
            _inTest.value = MachinesInTest(store).load()
            // Injected monitors are kept as they are; otherwise they are rebuilt with the stored
            // wheel, ride and RP3 settings, which replace the defaults built at construction.
            if (machineMonitors == null) {
                val bikeSettings = BikeSettingsStore(store)
                wheelMm = bikeSettings.wheelMm()
                rideSettings = bikeSettings.ride()
                val settings = Rp3SettingsStore(store).load()
                monitors = MachineMonitors.default(scope, settings, platform.capturesRaw,
                    { _rig.value },
                    { wheelMm }, { rideSettings },
                )
            }
            scanMachines(stand)
            strap.scan()
            core.scan()
            if (discipline == Discipline.CYCLING || discipline == Discipline.RUNNING) {
                shifter.scan()
            }
        }
    }

    internal fun scanMachines(standIns: List<ErgMonitor>) {
        scanning = scope.launch { scanDevices(standIns, session = this@ErgSession) }
    }

    /**
     * Select a machine for connection, or deselect it when tapped again.
     * A sensor is toggled in the rig instead.
     */
    fun select(found: FoundMachine) {
        if (found.sensor != null) {
            toggleSensor(found)
            return
        }
        val state = _stage.value as? ErgStage.Choosing ?: return
        val id = found.device.id
        // Tapping the selected machine again clears the selection.
        _stage.value = state.copy(
            selected = if (id == state.selected) null else id,
        )
    }

    /**
     * Whether the start button should be enabled: a selected machine, or for
     * cycling a rig or the plain bike.
     */
    fun canStart(state: ErgStage.Choosing, rig: Map<BikeSensorRole, FoundMachine>): Boolean =
        state.selectedMachine != null ||
            discipline == Discipline.CYCLING && (rig.isNotEmpty() || state.plainBike)

    /**
     * Start the selected machine connection. Does nothing if nothing
     * is selected.
     */
    fun startSelected() {
        val state = _stage.value as? ErgStage.Choosing ?: return
        val machine = state.selectedMachine
        // A selected machine takes precedence, then the rig, then the plain bike; with none,
        // nothing happens.
        when {
            machine != null -> {
                connect(machine)
            }

            rig.value.isNotEmpty() -> {
                connectSensors()
            }

            state.plainBike -> {
                connectPlainBike()
            }
        }
    }

    /** Toggles the plain-bike card's selection. */
    fun selectPlainBike() {
        val state = _stage.value as? ErgStage.Choosing ?: return
        // Selecting again clears it, like select does for a machine.
        _stage.value = state.copy(selected = if (state.plainBike) null else "plain-bike")
    }

    /** Rides a bike with no sensors at all. */
    fun connectPlainBike() {
        again = { connectPlainBike() }
        open(PlainBikeMonitor(), remember = false)
    }

    /** The FTMS kind stored for this device by [setFtmsType], else the scan's. */
    internal suspend fun corrected(found: FoundMachine): FoundMachine {
        // Only FTMS kinds can be corrected; a missing value or an unknown wire name keeps the
        // scan's kind.
        if (found.kind !in FTMS_KINDS) return found
        val stored = store.get(ftmsTypeKey(found.device.id)) ?: return found
        val kind = MachineKind.entries.firstOrNull { it.wire == stored } ?: return found
        return found.copy(kind = kind)
    }

    /** Sets and stores what kind of FTMS machine a device is; [kind] must be one of [FTMS_KINDS]. */
    fun setFtmsType(found: FoundMachine, kind: MachineKind) {
        // Other kinds are ignored. The stored kind is saved even when the choosing stage has gone.
        if (kind !in FTMS_KINDS) return
        val state = _stage.value as? ErgStage.Choosing
        if (state != null) {
            val machines = (state.machines + state.others).map { m ->
                if (m.device.id == found.device.id) m.copy(kind = kind) else m
            }
            // A machine taught as another discipline's kind moves between the lists.
            val (mine, others) = machines.partition { discipline?.accepts(it.kind) != false }
            _stage.value = state.copy(machines = mine.sortedWith(RssiDescending()), others = others)
        }
        scope.launch { store.put(ftmsTypeKey(found.device.id), kind.wire) }
    }

    /** The machine classes of the connected machine and its rig; empty before a connection. */
    val connectedClasses: Set<String>
        get() {
            val link = link ?: return emptySet()
            return buildSet {
                MachinesInTest.classOf(link.kind)?.let { add(it) }
                for ((role, machine) in _rig.value) {
                    MachinesInTest.classOf(machine.kind, role)?.let { add(it) }
                }
                if ((link as? BikeRigMonitor)?.legacyTrainer == true) add("wahoo_legacy")
            }
        }

    fun connect(device: FoundDevice) {
        again = { connect(device) }
        open(Pm5Monitor(device), remember = true)
    }

    /** Connect a FoundMachine - sensors toggle, machines record. */
    fun connect(found: FoundMachine) {
        if (found.sensor != null) {
            toggleSensor(found)
            return
        }
        val monitor = monitors.monitor(found) { capture(found.kind) } ?: return
        again = { connect(found) }
        open(monitor, remember = true)
    }

    /** Toggle a sensor in its rig role: the same device again removes the
     *  role, any other device replaces it. */
    fun toggleSensor(found: FoundMachine) {
        val role = found.sensor ?: return
        // The same device in a role removes it; any other device replaces the one there.
        _rig.value = if (_rig.value[role]?.device?.id == found.device.id) _rig.value - role
        else _rig.value + (role to found)
    }

    /** Connect the rigged bike. */
    fun connectSensors() {
        val power = rig.value[BikeSensorRole.POWER]?.device
        val cadence = rig.value[BikeSensorRole.SPEED_CADENCE]?.device
        // At least one of power or cadence must be rigged; with neither, nothing opens.
        if (power == null && cadence == null) return
        again = { connectSensors() }
        open(
            BikeRigMonitor(null, power, cadence, scope, wheelMm,
            { capture(MachineKind.BIKE_SENSORS) }),
            remember = false,
        )
    }

    /** The route state of a connected bike rig, null on anything else. */
    val routeState: StateFlow<RouteState?>?
        get() = (link as? BikeRigMonitor)?.routeState

    /**
     * Load the difficulty and the routes to offer, for a bike rig that can
     * simulate. Anything else loads nothing.
     */
    internal fun loadRoutes() {
        val store = routes ?: return
        (link as? BikeRigMonitor)?.capabilities?.takeIf { it.simulation } ?: return
        val monitor = link as? BikeRigMonitor ?: return
        monitor.onDifficulty = { value ->
            _difficulty.value = value
            scope.launch { store.saveDifficulty(value) }
        }
        scope.launch {
            // The stored difficulty reaches the trainer before routes are offered; the last route
            // is chosen again only if the list still offers it.
            _difficulty.value = store.difficulty()
            monitor.difficulty = _difficulty.value
            _routeChoices.value = store.list()
            // Last time's route is chosen again if it is still offered.
            val last = store.lastRoute()
            if (last != null && _routeChoices.value.any { it.id == last }) chooseRoute(last)
        }
    }

    /** The route choice in flight. */
    private var choosing: Job? = null

    /**
     * Choose the route to ride, or none with null. A newer choice cancels
     * one still loading.
     */
    fun chooseRoute(id: String?) {
        val store = routes ?: return
        val monitor = link as? BikeRigMonitor ?: return
        // Only the newest choice may set the route state; an older load still in flight is
        // cancelled first.
        choosing?.cancel()
        choosing = scope.launch {
        _routeFailed.value = false
        if (id == null) {
            _routeLoading.value = false
            _chosenRoute.value = null
            monitor.route = null
            store.rememberRoute(null)
            return@launch
        }
        _routeLoading.value = true
        // A route that loads without a profile counts as failed, and the monitor is then given
        // null.
        val loaded = store.load(id)?.takeIf { it.profile() != null }
        _routeLoading.value = false
        _routeFailed.value = loaded == null
        _chosenRoute.value = loaded
        monitor.route = loaded
        store.rememberRoute(loaded?.id)
        }
    }

    fun setDifficulty(value: Double) {
        _difficulty.value = value
        (link as? BikeRigMonitor)?.difficulty = value
        scope.launch { routes?.saveDifficulty(value) }
    }

    /** The trainer state of a connected bike rig, null on anything else. */
    val trainer: StateFlow<TrainerState?>?
        get() = (link as? BikeRigMonitor)?.trainerState

    /** The treadmill state, null on anything but a treadmill. */
    val treadmill: StateFlow<TreadmillState?>?
        get() = (link as? TreadmillMonitor)?.treadmillState

    /** A nudge of the treadmill's speed; a no-op on anything else. */
    fun nudgeTreadmill(up: Boolean, fine: Boolean) {
        (link as? TreadmillMonitor)?.nudge(up, fine)
    }

    fun treadmillIncline(up: Boolean) {
        (link as? TreadmillMonitor)?.incline(up)
    }

    /** A nudge of the trainer's resistance; a no-op without a bike rig. */
    fun nudgeTrainer(up: Boolean, fine: Boolean) {
        (link as? BikeRigMonitor)?.nudge(up, fine)
    }

    fun trainerMode(mode: TrainerMode) {
        (link as? BikeRigMonitor)?.switchTo(mode)
    }

    /** Scans for the shifter and follows its actions, once. */
    internal fun startShifter() {
        // The job is never cleared, so the shifter is followed at most once per session.
        if (shifterJob != null) return
        shifter.scan()
        shifterJob = scope.launch {
            shifter.actions.collect(ShifterActionCollector(this@ErgSession))
        }
    }

    /** A shift on the trainer; a no-op without a bike rig. */
    fun shiftTrainer(harder: Boolean) {
        (link as? BikeRigMonitor)?.shift(harder)
    }

    /** Spin-down calibration of the trainer. */
    fun calibrateTrainer() {
        (link as? BikeRigMonitor)?.spinDown()
    }

    fun connect(monitor: ErgMonitor) {
        again = { connect(monitor) }
        open(monitor, remember = false)
    }

    fun retry() {
        val failed = _stage.value as? ErgStage.Failed ?: return
        // The choosing stage saved by open comes back with its scan results and selection; without
        // one, a fresh stage is built.
        val choosing = lastChoice ?: ErgStage.Choosing(standIns = standInsForStart())
        val monitor = attempted
        attempted = null
        _stage.value = choosing
        // Only a connection failure of a known machine is re-run as it was.
        val rexecute = again?.takeIf { !failed.notARower && !failed.notATreadmill && failed.kind != null }
        scope.launch { ErgConnector.retryConnection(monitor, rexecute, this@ErgSession, choosing) }
    }

    /**
     * @param remember whether this machine is offered first next time.
     */
    private fun open(monitor: ErgMonitor, remember: Boolean) {
        // Connecting only starts from Choosing. The choice and the monitor are kept for retry and
        // close.
        val state = _stage.value as? ErgStage.Choosing ?: return
        lastChoice = state
        attempted = monitor
        _stage.value = ErgStage.Connecting(monitor.name)
        // Stop scanning once a connection starts.
        scanning?.cancel()
        scope.launch {
            ErgConnector.openMonitor(monitor, session = this@ErgSession, remember = remember)
        }
    }

    /**
     * Connects, and after a general failure disconnects, waits
     * [CONNECT_RETRY_MS] and tries once more. Cancellation and refusals of
     * the machine's kind are not retried.
     */
    internal suspend fun connectRetrying(monitor: ErgMonitor) {
        // A CancellationException must be rethrown before the general clause, or a cancelled
        // connect would be retried.
        try {
            connectOnce(monitor)
        } catch (e: CancellationException) {
            throw e
        } catch (e: NotARowerException) {
            throw e
        } catch (e: NotATreadmillException) {
            throw e
        } catch (e: Rp3BusyException) {
            throw e
        } catch (e: Exception) {
            BleLog.line("session", "first connect '${monitor.name}' failed, trying again", e)
            // The half-open link is closed first, so the second attempt starts clean; a failing
            // disconnect is ignored.
            runCatching { monitor.closeMonitor() }
            delay(CONNECT_RETRY_MS)
            connectOnce(monitor)
        }
    }

    /** A connect that times out is reported as a silent machine. */
    private suspend fun connectOnce(monitor: ErgMonitor) {
        try {
            monitor.connect()
        } catch (e: TimeoutCancellationException) {
            throw MachineSilentException(monitor.name, e)
        }
    }

    /** The recorded strokes; empty before recording. */
    fun strokes(): List<RecordedStroke> = recorder?.strokes?.toList() ?: emptyList()

    /** The recorded intervals; empty before recording. */
    fun intervals(): List<IntervalSummary> = recorder?.intervals?.toList() ?: emptyList()

    /** Only before recording starts. */
    fun setCrewVisible(value: Boolean) {
        // The crew setting is fixed once recording starts, because it is passed to the live share
        // then.
        if (recorder == null) _crewVisible.value = value
    }

    fun setFollowersLive(value: Boolean) {
        _followersLive.value = value
        liveShare?.setFollowersLive(value)
    }

    /**
     * Program the machine and begin recording. A machine that cannot take
     * programs records directly, unless the program needs calories or
     * distance the machine cannot measure.
     */
    fun program() {
        val link = link ?: return
        val backing = target.program?.forMachine(link.kind)
        if (backing == null) {
            rowWithoutProgram()
            return
        }
        // A machine without programs records the program on the phone, unless a step needs
        // calories or distance the machine cannot measure.
        if (!link.capabilities.programs) {
            val calories = PhonePieces.calorieStep(backing)
            if (calories != null && !link.capabilities.energy) {
                _stage.value = ErgStage.CaloriesRefused(calories.step); return
            }
            val distance = PhonePieces.distanceStep(backing)
            if (distance != null && !link.capabilities.measures) {
                _stage.value = ErgStage.DistanceRefused(distance.step); return
            }
            record(backing); return
        }
        _stage.value = ErgStage.Programming
        scope.launch { runProgram(link, backing, session = this@ErgSession) }
    }

    fun rowWithoutProgram() {
        record(program = null)
    }

    /**
     * Open the [MachineRecorder] and the journal entry, and start feeding
     * the recorder from the machine.
     */
    internal fun record(program: Pm5Program?) {
        val link = link ?: return
        val recorder = link.recorder(program)
        this.recorder = recorder
        recordedProgram = program
        // The strap's beat-to-beat intervals for this recording.
        val rr = RrBuffer(Clock.System.now().toEpochMilliseconds())
        rrBuffer = rr
        rrJob?.cancel()
        rrJob = scope.launch { strap.rr.collect(BeatCollector(rr)) }
        // The prefix is the machine kind's wire name up to the first underscore. The random part
        // goes through ULong so it is never negative, e.g. "ftms-9c41e0a2b7d3f815".
        val ref = "${link.kind.wire.substringBefore('_')}-${Random.nextLong().toULong().toString(16)}"
        // The monitor fields are the PM5's; other machines fill the machine fields.
        val pm5 = link.kind == MachineKind.PM5
        val meta = ErgRecording(
            client_ref = ref,
            authored_workout_id = target.assignmentId ?: "",
            library_workout_id = target.libraryWorkoutId ?: "",
            machine = if (pm5) target.machine ?: "rower" else link.kind.bike.let { b ->
                if (b) "bike" else link.kind.treadmill.let { t -> if (t) "treadmill" else "rower" }
            },
            monitor_serial = if (pm5) info.serial ?: "" else "",
            monitor_firmware = if (pm5) info.firmware ?: "" else "",
            recording_started_at = Clock.System.now().toString(),
            workout_plan = program?.let { ErgMapping.message(it) },
            manufacturer = link.kind.wire,
            machine_model = info.model ?: "",
            machine_manufacturer = info.manufacturer ?: "",
            machine_serial = if (pm5) "" else info.serial ?: "",
            machine_firmware = if (pm5) "" else info.firmware ?: "",
        )
        this.meta = meta
        journal.begin(meta)
        platform.recording(RecordingUse.Erg, true)
        val notice = RecordingNotice(scope, platform, RecordingUse.Erg)

        shifter.stopScan()

        _stage.value = ErgStage.Recording(recorder.live)
        liveShare?.begin(target.assignmentId, program, _followersLive.value, _crewVisible.value,
            device = link.kind.wire, deviceModel = info.model)

        scope.launch { messageSettings = MessageSettingsStore(store).load() }
        if (pm5) scope.launch { _powerModel.value = ErgPowerModelStore(store).load() }
        messageJob = messages.start()
        (link as? BikeRigMonitor)?.takeIf { it.route != null }?.also { bike ->
            scope.launch { ErgConnector.routeRecording(bike, session = this@ErgSession) }
        }

        recordingJob = scope.launch {
            val fill = StrapHeartRateFill()

            val kg = BodyWeightStore(store).load()?.kg
            _weightKg.value = kg
            // Without a stored weight the trainer assumes 75 kg.
            (link as? BikeRigMonitor)?.riderKg = kg ?: 75.0
            try {
                link.inputs().collect(RecordingCollector(this@ErgSession, ref, recorder, fill, program, notice, Ref.BooleanRef()))
            } catch (_: Exception) {
                // A machine that drops mid-ride ends the recording with what was captured.
                if (_stage.value is ErgStage.Recording) finish()
            }
        }
    }

    /** Applies recorder events; null once the workout finished. */
    internal fun handle(
        ref: String, r: MachineRecorder, events: List<ErgRecorder.Event>,
        /** Runs when a stroke is taken, before the previous stroke is written. */
        onStart: () -> Unit = {},
    ): Unit? {
        // Events apply in order, and the first Finished ends the loop, so any events after it in
        // the same list are never applied.
        for (event in events) {
            when (event) {
                is ErgRecorder.Event.Stroke -> {
                    // The callback runs before the pending stroke is written, so the recording
                    // notice starts on the first stroke, before anything reaches the journal.
                    onStart()
                    // Strokes are written one event late: this writes the one marked by the
                    // previous Stroke event, then marks the newest. The core reading is taken now
                    // and written with that stroke.
                    writeStroke(ref, r)
                    unwritten = r.strokes.lastIndex
                    unwrittenCore = core.current()
                }
                is ErgRecorder.Event.Interval -> {
                    journal.appendInterval(ref, ErgMapping.interval(event.summary))
                    liveShare?.lap(event.summary)
                }
                ErgRecorder.Event.Finished -> { finish(); return null }
            }
        }
        return Unit
    }

    fun lap() {
        val recorder = recorder ?: return
        val ref = meta?.client_ref ?: return
        handle(ref, recorder, recorder.lap(now()))
    }

    fun next() {
        val recorder = recorder ?: return
        val ref = meta?.client_ref ?: return
        handle(ref, recorder, recorder.next(now()))
    }

    /**
     * Persist the stroke [unwritten] points at. The index is held rather than
     * the stroke, so the stroke is read only when it is written.
     */
    private fun writeStroke(ref: String, r: MachineRecorder) {
        val mark = unwritten ?: return
        // The mark is cleared before the read, so an index that no longer resolves is dropped
        // rather than tried again.
        unwritten = null
        val core = unwrittenCore.also { unwrittenCore = null }
        val stroke = r.strokes.getOrNull(mark) ?: return
        journal.appendStroke(ref, ErgMapping.stroke(withCoreReading(withStrapHeartRate(stroke), core)))
    }

    /** The core sensor's reading folded into a stroke. */
    private fun withCoreReading(stroke: RecordedStroke, reading: CoreReading?): RecordedStroke =
        reading?.let { stroke.copy(coreTemperatureC = it.coreC, skinTemperatureC = it.skinC, heatStrainIndex = it.heatStrainIndex) } ?: stroke

    /** The strap's heart rate where the machine reported none. */
    private fun withStrapHeartRate(stroke: RecordedStroke): RecordedStroke =
        if (stroke.heartRate == null && heartRate.value != null)
            stroke.copy(heartRate = heartRate.value) else stroke

    fun stop() {
        scope.launch {
            // A failing terminate is ignored, so the recorder's stop events and finish always run.
            runCatching { link?.terminate() }
            val r = recorder
            val ref = meta?.client_ref
            if (r != null && ref != null) handle(ref, r, r.stop(now()))
            finish()
        }
    }

    private fun finish() {
        val r = recorder ?: return
        val m = meta ?: return
        // Both the machine's Finished event and a dropped connection can reach here; this check
        // keeps the summary and the journal write to one.
        if (_stage.value is ErgStage.Finished) return
        recordingJob?.cancel()
        rrJob?.cancel()

        // The pending stroke is flushed before the totals are read, so the journal holds every
        // stroke.
        writeStroke(m.client_ref, r)

        // Totals are the larger of the machine's own summary and what was recorded.
        val endOfWorkout = (r as? ErgRecorder)?.endOfWorkout
        val lastStroke = r.strokes.lastOrNull()
        val recordedDuration =
            r.intervals.maxOfOrNull { it.startOffsetSeconds + it.elapsedSeconds } ?: 0.0
        val machine = r.machine ?: m.machine
        val workoutType = (r as? ErgRecorder)?.reportedWorkoutType() ?: ""

        // Each total is the larger of the two sources, e.g. a last stroke at 1998.5 m and a
        // machine summary of 2000 m record 2000 m.
        val distance = maxOf(lastStroke?.distanceMeters ?: 0.0, endOfWorkout?.distanceMeters ?: 0.0)
        // Interval ends count too: an interval starting at 420 s that ran 60 s gives 480 s.
        val duration = maxOf(lastStroke?.elapsedSeconds ?: 0.0, maxOf(recordedDuration, endOfWorkout?.elapsedSeconds ?: 0.0))

        // The machine's total when reported, else the sum of the intervals.
        val calories = (r as? ErgRecorder)?.additionalEndOfWorkout?.totalCalories
            ?: r.intervals.sumOf { it.calories }
        val drag = when {
            // Only an ErgRecorder reports drag; every other machine records 0.
            r !is ErgRecorder -> 0
            endOfWorkout != null -> endOfWorkout.averageDragFactor
            lastStroke != null -> lastStroke.dragFactor
            else -> 0
        }
        val hr = endOfWorkout?.averageHeartRate
        val earlyTermination = r.endedEarly()

        val rr = rrBuffer?.rr1024.orEmpty()
        val ticks = rrBuffer?.receivedMs.orEmpty()
        val location = strap.location
        var success = m.copy(
            machine = machine,
            total_distance_meters = distance,
            total_seconds = duration,
            calories = calories,
            drag_factor = drag,
            avg_heart_rate_bpm = hr,
            early_termination = earlyTermination,
            workout_type = workoutType,
            interval_rr_intervals_ms = rr,
            interval_rr_tick_offsets_ms = ticks,
            strap_location = location ?: "",
        )
        // The monitor may replace the summary with its own fields; a null keeps it as built here.
        link?.finished(success, r)?.let { success = it }
        this.meta = success
        journal.writeMeta(success)
        platform.recording(RecordingUse.Erg, false)
        liveShare?.finish(r.live, r.intervals.toList())

        _stage.value = ErgStage.Finished(r.intervals.toList(), r.live, r.endedEarly())

        // The hash is read after the Finished stage is shown, so a slow or failed read never
        // delays the summary. A failure leaves workoutHash null.
        if (link?.capabilities?.workoutHash == true) {
            scope.launch {
                val code = runCatching {
                    link?.let { monitor -> Pm5Race.readWorkoutHash { command -> monitor.exchangeHash(command) } }
                }.getOrNull()
                if (code != null) {
                    _workoutHash.value = code
                    // The hash is written through to the journal too, while the piece is neither saved nor discarded.
                    if (_stage.value is ErgStage.Finished) meta = meta?.copy(workout_hash = code)?.also { journal.writeMeta(it) }
                }
        } }
    }

    fun save(rpe: Int?, notes: String, verificationCode: String = "", feel: Int? = null) {
        val base = meta ?: return
        val m = base.copy(
            rpe = rpe,
            notes = notes,
            verification_code = verificationCode.trim(),
        )
        // A recording with no time is dropped instead of saved.
        if (m.total_seconds <= 0.0) {
            journal.delete(m.client_ref)
            _stage.value = ErgStage.Saved
            return
        }
        journal.finish(m)
        _stage.value = ErgStage.Saved
        scope.launch { uploader.upload(m, feel, this@ErgSession) }
    }

    fun discard() {
        meta?.client_ref?.let { journal.delete(it) }
        // Unlike save, discard leaves the journal without the entry and closes the live share; no
        // upload follows.
        liveShare?.close()
        platform.recording(RecordingUse.Erg, false)
        _stage.value = ErgStage.Saved
    }

    fun close() {
        notificationActions.cancel()
        messageJob?.cancel()
        scanning?.cancel()
        strap.close()
        core.close()
        shifterJob?.cancel()
        shifter.close()
        recordingJob?.cancel()
        liveShare?.close()
        platform.recording(RecordingUse.Erg, false)
        // Every monitor this session held, each disconnected once.
        for (monitor in listOfNotNull(link, attempted).distinct()) {
            BleCleanup.disconnect(disconnectMonitorAgain(monitor))
        }
    }

    internal companion object {
        /** The pause before the second connect attempt. */
        private const val CONNECT_RETRY_MS = 1000L

        internal val FTMS_KINDS = setOf(
            MachineKind.FTMS_ROWER, MachineKind.FTMS_BIKE, MachineKind.FTMS_TREADMILL,
        )

        fun rememberKey(kind: MachineKind): String =
            if (kind == MachineKind.PM5) "erg.last_pm5"
            else "erg.last_${kind.wire}"

        /** The store key for the FTMS kind taught to a device. */
        fun ftmsTypeKey(deviceId: String) = "erg.ftms_type.$deviceId"

        /** The store key the rig keeps per role. */
        fun rigKey(role: BikeSensorRole) = "erg.rig.${role.name.lowercase()}"

        /** The store key of the erg settings' raw-capture choice. */
        const val CAPTURE_RAW_KEY = "erg.capture_raw"
    }
}
