package app.caltetor.athlete.erg

import app.caltetor.athlete.recording.CoreTempConnector
import app.caltetor.athlete.recording.HeartRateSource
import app.caltetor.core.ble.BleCleanup
import app.caltetor.core.ble.BleLog
import app.caltetor.core.pm5.ChainPoller
import app.caltetor.core.pm5.CsafeRace
import app.caltetor.core.pm5.LegRelay
import app.caltetor.core.pm5.MachineKind
import app.caltetor.core.pm5.MachineRace
import app.caltetor.core.pm5.MachineRecorder
import app.caltetor.core.pm5.Pm5Race
import app.caltetor.core.pm5.RaceLaneResult
import app.caltetor.core.pm5.RecordedStroke
import app.caltetor.core.realtime.PhoenixChannel
import app.caltetor.core.realtime.PhoenixMessage
import app.caltetor.core.realtime.PhoenixSocket
import app.caltetor.proto.v1.erg.BoatInfo
import app.caltetor.proto.v1.erg.DelayedAction
import app.caltetor.proto.v1.erg.DeviceInfo
import app.caltetor.proto.v1.erg.LaneMap
import app.caltetor.proto.v1.erg.LaneResult
import app.caltetor.proto.v1.erg.LaneSplit
import app.caltetor.proto.v1.erg.LaneStatus
import app.caltetor.proto.v1.erg.LoadRace
import app.caltetor.proto.v1.erg.Ping
import app.caltetor.proto.v1.erg.Pong
import app.caltetor.proto.v1.erg.RaceCommand
import app.caltetor.proto.v1.erg.RaceSample
import app.caltetor.proto.v1.erg.RaceState
import app.caltetor.proto.v1.erg.StrokeSample
import com.juul.kable.State
import kotlin.coroutines.coroutineContext
import kotlin.time.TimeSource
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * One erg, one race: follows the monitor's inputs, exposes the race [stage] and [state],
 * and records the piece when a journal and uploader are given.
 */
class ErgRaceSession(
    private val scope: CoroutineScope,
    private val socket: PhoenixSocket,
    private val raceId: String,
    private val participantId: String,
    private val name: String,
    private val monitor: ErgMonitor,
    private val journal: ErgJournal? = null,
    private val uploader: ErgUploader? = null,
    /** Null = no strap. */
    private val strap: HeartRateSource? = null,
    private val core: CoreTempConnector? = null,
) {
    private var channel: PhoenixChannel? = null

    /** Null when there is no journal or uploader — nothing is recorded then. */
    private val recording: ErgRaceRecording? =
        if (journal != null && uploader != null) {
            ErgRaceRecording(
                scope, journal, uploader, raceId, strap,
                core?.let { c -> { c.current() } },
                onStroke = ::onStroke,
            )
        } else {
            null
        }

    /** Whether this session records the piece at all. */
    val records: Boolean get() = recording != null

    /** The finished result, held until [saveResult] hands it to the recording. */
    private var unsaved: RaceLaneResult? = null
    fun saveResult(verificationCode: String) {
        // Clearing before handing over means a repeated call does nothing, so the result reaches
        // the recording at most once.
        unsaved?.let { saved ->
            unsaved = null
            recording?.finish(saved, verificationCode)
        }
    }

    private var field: List<CsafeRace.RacerStatus> = emptyList()
    private var shownName: String = name

    /**
     * Every session starts by connecting the PM5.
     */
    internal val _stage = MutableStateFlow<RaceStage>(RaceStage.ConnectingPm5)
    val stage: StateFlow<RaceStage> = _stage.asStateFlow()

    private val _state = MutableStateFlow<RaceState?>(null)
    val state: StateFlow<RaceState?> = _state.asStateFlow()

    internal val primary = Machine(monitor)
    private val race: Pm5Race get() = primary.race
    private val device: Pm5Race.Device? get() = primary.device

    /** Further machines taking part besides [primary], by key. */
    private val placed = mutableMapOf<String, Machine>()

    /**
     * True for every machine kind except the PM5.
     */
    private val machineMode = monitor.kind != MachineKind.PM5
    /**
     * The flag is true only for an FTMS rower.
     */
    private val machineRace = MachineRace(monitor.kind == MachineKind.FTMS_ROWER)
    internal val warmRecorder = monitor.recorder(null)
    /**
     * Monotonic, so elapsed machine time is unaffected by wall-clock changes, unlike nowMs.
     */
    internal val machineClock = TimeSource.Monotonic.markNow()
    private val pm5 = Mutex()
    private var step = "entries_open"
    private var offsetMs = 0L
    private var load: LoadRace? = null
    private var laneMachines: LaneMachines? = null
    private var lane = 0
    private var relay: LegRelay? = null
    private var polling: Job? = null
    internal var raceRecorder: MachineRecorder? = null
    private var watching: Job? = null
    private var wrongMachine: String? = null
    private val setup = RaceSetup()

    private fun onStroke(stroke: RecordedStroke) {
        scope.launch { pushStrokeSample(stroke) }
        // Each goes in its own coroutine, so neither waits for the other, and no force-curve work
        // is launched for a stroke without curve samples.
        if (stroke.forceCurveNewtons.isNotEmpty()) scope.launch { pushForceCurve(stroke) }
    }

    /** Restarts collecting the monitor's inputs; a failing flow simply ends the collection. */
    private fun watch() {
        // Cancelling the previous collector first keeps one collection running; otherwise each
        // input would be handled twice.
        watching?.cancel()
        watching = scope.launch {
            runCatching {
                monitor.inputs().collect(MachineInputCollector(this@ErgRaceSession))
            }
        }
    }

    /**
     * Lost as soon as any one machine, primary or placed, is lost.
     */
    private val lost get() = primary.lost || placed.values.any { it.lost }

    fun nowMs(): Long = Clock.System.now().toEpochMilliseconds()

    fun start() {
        scope.launch {
            try {
                monitor.connect()

                // Machine mode builds the device from the monitor's info; otherwise the PM5 is
                // connected while holding the shared lock.
                val pm5Device =
                    if (machineMode) {
                        val info = monitor.info()
                        watch()
                        Pm5Race.Device(
                            info.serial.orEmpty(),
                            info.firmware.orEmpty(),
                            info.model ?: monitor.kind.wire,
                            "rower",
                            false,
                        )
                    } else {
                        pm5.withLock { connectPm5(race) }
                    }
                primary.device = pm5Device
                // An old firmware does not stop the session: the lane is still reported, but as not ready
                // with the reason "firmware", and waiting() is skipped.
                if (pm5Device.firmwareTooOld) {
                    _stage.value = RaceStage.FirmwareTooOld(pm5Device.firmware)
                }

                socket.start(scope)
                channel = socket.join("erg_race:$raceId") { message -> startMessage(message) }
                waitForJoin()

                pushDevice(primary)
                push(
                    "lane_status",
                    LaneStatus(
                        !pm5Device.firmwareTooOld,
                        if (pm5Device.firmwareTooOld) listOf("firmware") else emptyList(),
                    ).encode(),
                )
                if (!pm5Device.firmwareTooOld) {
                    waiting()
                }
                watchLink(primary)

                if (laneMachines != null) {
                    placeMachines()
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                _stage.value = RaceStage.Failed(e.message)
            }
        }
    }

    /** Connects the PM5, passing the current local date and time. */
    private suspend fun connectPm5(race: Pm5Race): Pm5Race.Device {
        val now = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
        return race.connect(
            now.year,
            now.monthNumber,
            now.dayOfMonth,
            now.hour,
            now.minute,
        )
    }

    /** Waits up to about ten seconds for the channel's join to be acknowledged. */
    private suspend fun waitForJoin() {
        val channel = channel ?: return
        // 100 checks at 100 ms apart gives about ten seconds; on timeout it returns without error and
        // the session carries on unjoined.
        repeat(100) {
            if (channel.joined.value) return
            delay(100)
        }
    }

    private val countdownStart: Boolean
        get() = laneMachines == null && (machineMode || race.countdownStart)

    fun close() {
        saveResult("")
        polling?.cancel()
        watching?.cancel()
        // distinct() keeps the primary from being handled twice when it is also among the placed
        // machines.
        val machines = (placed.values + primary).distinct()
        for (machine in machines) {
            // All link watches are cancelled before any machine disconnects.
            machine.linkWatch?.cancel()
        }
        for (machine in machines) {
            BleCleanup.disconnect { machine.disconnectMonitor() }
        }
        // Leaving and stopping the socket suspend, so they run in the scope because close() itself
        // cannot suspend.
        scope.launch {
            channel?.leave()
            socket.stop()
        }
    }

    internal suspend fun onMessage(m: PhoenixMessage) {
        when (m.event) {
            "lane_map" -> {
                val map = LaneMap.ADAPTER.decode(m.data)
                // Only a change to a positive lane re-announces it, so a repeated map does not
                // relaunch the lane on the PM5.
                if (map.own_lane != lane && map.own_lane > 0) {
                    lane = map.own_lane
                    // The lane's own name if the map has a non-empty one, else our fallback.
                    val shown = map.lanes.firstOrNull { it.lane == lane }?.name?.ifEmpty { null } ?: name
                    shownName = shown
                    // The launched blocks run later, so they take a copy of the lane in case a
                    // later message changes it.
                    val l = lane
                    if (!machineMode) {
                        for (machine in laneMonitors()) {
                            scope.launch { guarded("lane") { laneOnPm5(machine, l, shown) } }
                        }
                    }
                }
                if (map.own_lane == 0) {
                    lane = 0
                }
                waiting()
            }
            "boat_info" -> {
                val info = BoatInfo.ADAPTER.decode(m.data)
                // Keeps at most four lanes other than ours, in the map's order.
                field = info.lanes
                    .filter { it.lane != lane }
                    .take(4)
                    .map { CsafeRace.RacerStatus(it.lane, it.place, it.gap.toLong()) }
                val own = info.lanes.firstOrNull { it.lane == lane }
                val value = _stage.value
                // Place is only updated while racing and while our lane is in the list. The boat
                // count includes our own lane.
                if (value is RaceStage.Racing && own != null) {
                    _stage.value = value.copy(place = own.place, lanes = info.lanes.size)
                }
            }
            "ping" -> {
                val ping = Ping.ADAPTER.decode(m.data)
                // Local minus server time. For example, if the server sends 1000 and the local
                // clock reads 1250, the offset is 250.
                offsetMs = nowMs() - ping.server_ms
                val pong = Pong(ping.server_ms, nowMs())
                scope.launch { push("pong", pong.encode()) }
            }
            "state" -> {
                val state = RaceState.ADAPTER.decode(m.data)
                _state.value = state
                step = state.step
                // A state message only refreshes the stage while waiting.
                if (_stage.value is RaceStage.Waiting) {
                    waiting()
                }
            }
            "command" -> handleCommand(RaceCommand.ADAPTER.decode(m.data), nowMs())
            "load_race" -> {
                val l = LoadRace.ADAPTER.decode(m.data)
                load = l
                onLoad(l)
            }
            "delayed" -> {
                val action = DelayedAction.ADAPTER.decode(m.data)
                val c = action.command ?: return
                // Server time shifted onto the local clock.
                val at = action.utc_ms + offsetMs
                // A time already past runs the command at once.
                scope.launch { handleCommand(c, at) }
            }
        }
    }

    private fun laneMonitors(): List<Machine> =
        if (laneMachines != null) placed.values.toList() else listOf(primary)

    internal fun command(c: RaceCommand) {
        // Recorded before launching, so the record keeps the order in which commands arrived.
        setup.record(c)
        scope.launch { guarded(c.command) { runCommand(c) } }
    }

    internal suspend fun apply(c: RaceCommand) {
        // Read once so every check below sees the same relay.
        val relay = this.relay
        // Lane machines without a relay leave the staging commands to the lanes themselves.
        if (laneMachines != null && relay == null &&
            c.command in setOf("sync", "prepare", "warm_up", "false_start")
        ) {
            return
        }
        when (c.command) {
            "false_start" -> {
                polling?.cancel()
                when {
                    relay != null -> onRelay { it.runFalseStart() }
                    machineMode -> machineRace.falseStart()
                    else -> onPm5 { it.runFalseStart() }
                }
                _stage.value = RaceStage.FalseStart
            }
            "prepare" -> {
                val load = this.load
                // Ignored until a load_race has arrived.
                if (load != null) {
                    when {
                        relay != null -> onRelay(prepareLegRelay(load))
                        !machineMode -> onPm5(block = prepareRace(load))
                        else -> machineRace.prepare(spec(load))
                    }
                }
            }
            "kick" -> {
                // A kick only applies when our lane is listed. It drops any recording and returns
                // us to lane 0.
                if (lane in c.lanes) {
                    polling?.cancel()
                    recording?.discard()
                    lane = 0
                    // A lane kicked while starting or racing leaves that race too.
                    if (_stage.value is RaceStage.Racing || _stage.value is RaceStage.Starting) _stage.value = RaceStage.Waiting(lane, step, countdownStart)
                    else waiting()
                }
            }
            "stop" -> {
                // An empty lane list stops every lane. Stopping before racing counts as abandoned;
                // a finished lane keeps its result.
                if ((c.lanes.isEmpty() || lane in c.lanes) && _stage.value !is RaceStage.Finished) {
                    finish(abandoned = _stage.value !is RaceStage.Racing)
                }
            }
            "sync" -> {
                if (relay != null) {
                    onRelay(syncLegRelay)
                } else if (!machineMode) {
                    onPm5(block = syncRace)
                }
            }
            "ready" -> waiting()
            "warm_up" -> {
                polling?.cancel()
                if (relay != null) {
                    onRelay(warmUpLegRelay)
                } else if (!machineMode) {
                    onPm5(block = warmUpRace)
                }
                waiting()
            }
        }
    }

    /** Runs [block] on the machine's race under the PM5 lock; null when the machine's link is down. */
    internal suspend fun <T> onPm5(machine: Machine = primary, block: suspend (Pm5Race) -> T): T? {
        if (machine.linkDown) return null
        return pm5.withLock { block(machine.race) }
    }

    /** Runs [block] on the relay under the PM5 lock; null when there is no relay
     * or any lane monitor's link is down. */
    private suspend fun <T> onRelay(block: suspend (LegRelay) -> T): T? {
        val r: LegRelay = relay ?: return null
        // The relay drives every lane monitor, so one down link skips the whole call.
        if (laneMonitors().any { it.linkDown }) return null
        return pm5.withLock { block(r) }
    }

    /** Runs [block], logging any failure except cancellation. */
    internal suspend fun guarded(what: String, block: suspend () -> Unit) {
        try {
            block()
        } catch (e: CancellationException) {
            // Cancellation must propagate, so it is rethrown before the general catch could log
            // and swallow it.
            throw e
        } catch (e: Exception) {
            BleLog.line("race", "$what failed", e)
        }
    }

    private fun onLoad(l: LoadRace) {
        val machines = LaneMachines.of(l)
        // The same machine list, or null both times, keeps the current relay and placements
        // untouched.
        if (machines?.machines == laneMachines?.machines) return
        laneMachines = machines
        // Dropping the relay lets nextMachine build a fresh one for the new legs, since it skips
        // when a relay already exists.
        relay = null
        if (machines != null && primary.device != null) scope.launch { guarded("place") { loadMachines() } }
    }

    /** Places the primary PM5 on its first leg, then moves on to the next machine. */
    internal suspend fun placeMachines() {
        val machines = laneMachines ?: return
        if (machineMode) {
            _stage.value = RaceStage.Pm5sOnly
            return
        }
        val info = primary.device ?: return
        val leg = machines.firstLeg(info.machine)
        // Already placed primaries are not pushed again when this runs a second time.
        if (leg != null && placed[info.machine] == null) {
            // Off the first leg: push a gone device for index 0 first
            if (leg != 0) push("device_info", goneDevice(0).encode())
            primary.firstLeg = leg
            placed[info.machine] = primary
            pushDevice(primary)
        }
        nextMachine()
    }

    /** Stops on a PM5 whose firmware is too old or on a leg without a machine; once all
     * are placed, builds the relay and applies the setup's commands. */
    private suspend fun nextMachine() {
        val machines = laneMachines ?: return
        // Only machines placed so far are checked, so this runs again after each placement.
        val tooOld = placed.values.firstNotNullOfOrNull { m -> m.device?.takeIf { it.firmwareTooOld } }
        if (tooOld != null) {
            _stage.value = RaceStage.FirmwareTooOld(tooOld.firmware)
            return
        }
        val missing = machines.missing(placed.keys)
        if (missing.isNotEmpty()) {
            _stage.value = RaceStage.ChooseMachine(missing.first().first + 1, missing.first().second, wrongMachine)
            return
        }
        // Only one relay is built per load, so the setup's commands are replayed only once.
        if (relay != null) return
        relay = LegRelay(machines.legs, placed.mapValues { it.value.race }) { nowMs() }
        waiting()
        // Apply the commands the setup has recorded
        setup.replay().forEach { c -> guarded(c.command) { apply(c) } }
    }

    // A monitor was found: connect it, read its PM5 identity and place it in
    // the lane's plan, or drop it and scan on for another machine.
    fun addMachine(monitor: ErgMonitor) {
        scope.launch {
            // Without a lane plan, nothing is connected and the stage is left as it was.
            val machines = laneMachines ?: return@launch
            _stage.value = RaceStage.ConnectingPm5
            val m = Machine(monitor)
            try {
                monitor.connect()
                // Holding pm5 keeps this exchange from interleaving with other PM5 commands sent
                // by this session's coroutines, such as another machine connecting or a lane being
                // shown.
                val d = pm5.withLock { connectPm5(m.race) }
                m.device = d
                // A non-PM5, a machine the lane has no first leg for, or one
                // already placed is not used.
                val firstLeg = machines.firstLeg(d.machine)
                if (monitor.kind != MachineKind.PM5 || firstLeg == null || placed[d.machine] != null) {
                    wrongMachine = d.machine
                    BleCleanup.disconnect(disconnectMonitor(monitor))
                    nextMachine()
                    return@launch
                }
                wrongMachine = null
                m.firstLeg = firstLeg
                // The first leg belongs to the primary: if the primary itself
                // was never placed, its link watch is stopped and its link dropped.
                if (firstLeg == 0 && primary !in placed.values) {
                    primary.linkWatch?.cancel()
                    BleCleanup.disconnect(disconnectPrimaryMonitor())
                }
                // Keys are machine types, so a second machine of an already placed type fails the
                // check above.
                placed[d.machine] = m
                // Show the lane on the machine's display.
                if (lane > 0) pm5.withLock {
                    m.race.lane(lane, shownName)
                }
                pushDevice(m)
                if (d.firmwareTooOld) {
                    _stage.value = RaceStage.FirmwareTooOld(d.firmware)
                    // The machine stays placed, but its link is not watched and no further machine
                    // is sought.
                    return@launch
                }
                watchLink(m)
                nextMachine()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                BleLog.line("race", "connecting '${monitor.name}' failed", e)
                // Drop whatever link was opened and scan on for another machine.
                BleCleanup.disconnect(disconnectMonitor(monitor))
                nextMachine()
            }
        }
    }

    // Sends a placed machine's identity and role to the clients; the primary
    // reports the session's countdown start, any other machine its own.
    private suspend fun pushDevice(m: Machine) {
        val d = m.device ?: return
        push("device_info", DeviceInfo(
            serial = d.serial, model = d.model, firmware = d.firmware,
            machineType = d.machine,
            firmwareTooOld = d.firmwareTooOld,
            countdownStart = if (m === primary) countdownStart else m.race.countdownStart,
            kind = m.monitor.kind.wire, firstLeg = m.firstLeg,
        ).encode())
    }

    // Restarts the watcher on a machine's link state, if its monitor exposes one.
    private fun watchLink(m: Machine) {
        val link = m.monitor.linkState ?: return
        // Cancelling any earlier watcher leaves at most one running per machine.
        m.linkWatch?.cancel()
        m.linkWatch = scope.launch {
            watchLink(link, m)
        }
    }

    // Handles a machine whose link dropped: reports it gone, reconnects until it is set up
    // again, then announces it and, before the start, carries on with the machine flow.
    internal suspend fun regain(m: Machine, link: StateFlow<State>) {
        // Read once, before the stage changes below, so recovery follows what the race was doing
        // when the link dropped; from the countdown on, the race counts as started.
        val beforeStart = when (_stage.value) {
            is RaceStage.Starting, is RaceStage.Racing, is RaceStage.Finished -> false
            else -> true
        }
        // Mark the machine lost and report the device as gone.
        m.lost = true
        BleLog.line("race", "'${m.monitor.name}' lost, reconnecting")

        val leg = m.firstLeg
        push("device_info", goneDevice(leg).encode())

        // Captured before the stage may be replaced, so the picker is never swapped for the
        // connecting screen.
        val choosing = _stage.value is RaceStage.ChooseMachine
        if (beforeStart && !choosing && _stage.value !is RaceStage.FirmwareTooOld)
            _stage.value = RaceStage.ConnectingPm5
        while (true) {
            if (link.value is State.Connected) {
                try {
                    restore(m, beforeStart)
                    break
                } catch (e: Exception) {
                    // Rethrown so a cancelled session stops instead of retrying setup.
                    if (e is CancellationException) throw e
                    BleLog.line("race", "setting '${m.monitor.name}' up again failed", e)
                    delay(RECONNECT_MS) // connected but setup failed: pause before setting it up again
                }
            } else {
                try { m.monitor.connect() }
                catch (e: Exception) {
                    // A cancellation thrown only by connect counts as a failed attempt and is
                    // retried; the loop ends here only if this coroutine itself is cancelled.
                    if (e is CancellationException) coroutineContext.ensureActive()
                    else BleLog.line("race", "reconnect '${m.monitor.name}' failed", e)
                }
                if (link.value !is State.Connected) delay(RECONNECT_MS) // not connected yet: pause before trying again
            }
        }
        // Connected and set up again: clear the lost flag and announce the device.
        m.lost = false
        pushDevice(m)

        // Lost before the start and not on the picker: move on with the machines, or wait.
        if (beforeStart && !choosing) {
            if (laneMachines != null && relay == null) nextMachine()
            else waiting()
        }
    }

    private suspend fun restore(m: Machine, beforeStart: Boolean) {
        // In machine mode the primary machine only needs its watch restarted.
        if (machineMode && m === primary) { watch(); return }
        if (!beforeStart) return
        val device = pm5.withLock { connectPm5(m.race) }
        m.device = device
        // The device stays attached, but lane setup and command replay are skipped.
        if (device.firmwareTooOld) return
        // Snapshot both fields so the lane call sees one consistent pair even if they change while
        // this suspends.
        val laneNo = lane
        val name = shownName
        if (laneNo > 0) pm5.withLock { m.race.lane(laneNo, name) }
        val r = relay
        if (laneMachines != null) {
            // With lane machines, commands replay only through the relay; without one nothing is
            // replayed.
            if (r == null) return
            for (c in setup.replay()) when (c.command) {
                "warm_up" -> pm5.withLock { m.race.warmUp() }
                "prepare" -> load?.let { pm5.withLock { m.race.prepare(r.spec(m.firstLeg)) } }
                "sync" -> pm5.withLock { m.race.sync() }
            }
            return
        }
        for (c in setup.replay()) apply(c)
    }

    /**
     * Starts the countdown: the row instant is [atPhoneMs] plus the ready,
     * attention and row delays of [c]. The start goes through the relay when
     * one is bound, else to the machine race or the PM5 race.
     */
    suspend fun start(atPhoneMs: Long, c: RaceCommand) {
        val delays = Pm5Race.StartDelays(c.ready_ms, c.attention_ms, c.row_ms)
        // The row instant is the phone time plus all three delays. For example, 10_000 + 3_000
        // ready + 2_000 attention + 1_000 row gives 16_000.
        val rowAt = delays.readyMs + atPhoneMs + delays.attentionMs + delays.rowMs
        _stage.value = RaceStage.Starting(lane, rowAt, countdownStart)
        val relay = this.relay
        if (relay == null) {
            if (machineMode) {
                machineRace.start(rowAt)
                raceRecorder = monitor.recorder(null)
            } else {
                // Holds the CSAFE lock so the start command does not interleave with a sample
                // read.
                pm5.withLock { race.start(atPhoneMs, delays) }
            }
        } else {
            pm5.withLock { relay.start(atPhoneMs, delays) }
        }
        // Record the lane's first machine, or the primary one.
        val laneMachines = this.laneMachines
        val machine = laneMachines?.let { placed[it.machines[0]] } ?: primary
        val device = machine.device
        if (device != null) {
            recording?.begin(
                machine.monitor.inputs(), device.serial, device.firmware,
                device.machine, machine.monitor.recorder(null),
            )
        }
        poll()
    }

    private fun poll() {
        // Cancels any earlier loop so that only one poller writes the stage.
        polling?.cancel()
        // Polls no faster than every 100 ms. A missing load or a poll_ms of 40 both give 100.
        val every = (load?.poll_ms?.toLong() ?: 100L).coerceAtLeast(100L)
        polling = scope.launch {
            // A session bound to a relay polls only through the relay and never runs the loop
            // below.
            if (relay != null) {
                pollRelay(every)
                return@launch
            }
            val io = MachineRaceIo(primary, this@ErgRaceSession)
            // The lane is polled in the poller's rounds, on every round even while it gives no
            // sample: with no other lane to give the time to, a silent lane is not skipped.
            val poller = ChainPoller(io, listOf(ChainPoller.Lane(lane) {
                // A failed read counts as no sample; cancellation still ends the loop.
                try {
                    if (machineMode) machineSample() else onPm5 { it.sampleOf() }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    null
                }
            }), every, retryEvery = 1)
            while (isActive) {
                var polled: Pm5Race.Sample? = null
                val round = poller.round { _, s -> polled = s }
                val sample = polled
                if (sample != null) {
                    // Place and lanes carry over from the previous Racing stage, and start at 0
                    // otherwise.
                    val current = _stage.value
                    _stage.value = RaceStage.Racing(
                        lane,
                        sample,
                        (current as? RaceStage.Racing)?.place ?: 0,
                        (current as? RaceStage.Racing)?.lanes ?: 0,
                    )
                    push("sample", raceSample(sample).encode())
                    val field = this@ErgRaceSession.field
                    // Field status is sent only to a PM5, and only once a field is known.
                    if (field.isNotEmpty() && !machineMode) {
                        guarded("status") { pollOthers(field) }
                    }
                    // A false start is checked before finishing, so it ends polling without
                    // calling finish.
                    if (sample.falseStart) {
                        _stage.value = RaceStage.FalseStart
                        return@launch
                    }
                    if (sample.finished) {
                        finish(false)
                        return@launch
                    }
                }
                // Abandon when the countdown has passed without any distance rowed.
                val countdownDeadlineMs =
                    if (machineMode) machineRace.countdownDeadlineMs else race.countdownDeadlineMs
                if (countdownDeadlineMs != null) {
                    // A missing sample counts as zero distance, so repeated read failures past the
                    // deadline also abandon.
                    if (!lost && nowMs() > countdownDeadlineMs &&
                        (sample?.distanceMeters ?: 0.0) <= 0.0
                    ) {
                        finish(true)
                        return@launch
                    }
                }
                // Rounds keep to a grid of [every] from each round's start.
                io.waitUntil(round.startedMs + poller.intervalMs)
            }
        }
    }

    /**
     * Polls the active leg's machine every [every] ms, publishes the racing stage,
     * pushes samples and relays the field's status until the race ends or a
     * hand-over fails.
     */
    private suspend fun pollRelay(every: Long) {
        val r = relay ?: return
        val needs = laneMachines ?: return
        while (coroutineContext.isActive) {
            val machine = placed[needs.machines[r.leg]]
            // A failed or skipped poll just waits for the next tick.
            val sample = try {
                if (machine == null || machine.linkDown) null
                else pm5.withLock { r.poll() }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                null
            }
            if (sample != null) {
                // Place and lane count carry over from the previous racing stage and start at zero
                // before the first one.
                val racing = _stage.value as? RaceStage.Racing
                _stage.value = RaceStage.Racing(
                    lane,
                    sample.sample,
                    racing?.place ?: 0,
                    racing?.lanes ?: 0,
                    sample.leg,
                    needs.legs.size,
                    needs.machines[sample.leg],
                )
                push("sample", raceSample(sample.sample, sample.leg).encode())

                // Snapshot so the emptiness check and the status call see the same list.
                val others = field
                if (others.isNotEmpty()) {
                    guarded("status") { pm5.withLock { r.status(others) } }
                }

                // A false start is checked before finishing and ends polling without calling
                // finish.
                if (sample.sample.falseStart) {
                    _stage.value = RaceStage.FalseStart
                    return
                }
                if (sample.sample.finished) {
                    finish(false)
                    return
                }
                if (sample.legDone) {
                    // A failed hand-over stops polling; a successful one makes the next tick poll
                    // the new leg's machine.
                    if (!handOver(r, needs)) return
                }
            }
            delay(every)
        }
    }

    /**
     * Waits up to 10 s for the next leg's machine to be linked, then hands the relay over
     * to it and starts recording its leg. Returns false if the lane was given up instead.
     */
    private suspend fun handOver(r: LegRelay, needs: LaneMachines): Boolean {
        val nextName = needs.machines[r.leg + 1]
        val next = placed[nextName]
        val deadline = nowMs() + HANDOVER_WAIT_MS
        // Polls every 200 ms; linkDown and lost are re-read each pass, but next is looked up once,
        // so a null next only ends through the deadline.
        while (next == null || next.linkDown || next.lost) {
            if (nowMs() > deadline) {
                // The next machine stayed unreachable: report it and end the lane.
                push(
                    "lane_status",
                    LaneStatus(
                        false,
                        listOf(
                            needs.reason(nextName, "pm5_disconnected"),
                        ),
                    ).encode(),
                )
                finish(abandoned = true)
                return false
            }
            delay(LINK_CHECK_MS)
        }
        // Held under the pm5 lock so the hand-over cannot interleave with other PM5 access.
        pm5.withLock { r.handOver() }
        // The loop only exits with next non-null, so this always runs.
        next?.let { bound ->
            val leg = r.leg
            // leg is read after handOver, so it reflects the relay's state after the hand-over.
            recording?.beginLeg(
                leg,
                bound.monitor.inputs(),
                bound.monitor.recorder(null),
                { r.legStartOffsetMs(leg)?.let { it / 1000.0 } },
                r.distanceBefore(leg),
            )
        }
        return true
    }

    /** The race sample for now, or null before the row starts or without a race recorder. */
    private fun machineSample(): Pm5Race.Sample? {
        val now = nowMs()
        machineRace.rowAtMs?.let { rowAt ->
            if (now < rowAt) {
                machineRace.before(now, warmRecorder.live.distanceMeters, warmRecorder.live.calories ?: 0)
                return null
            }
            raceRecorder?.let { recorder -> return machineRace.accept(now, recorder.live) }
        }
        return null
    }

    /**
     * Conclude the race: stop polling, settle the lane's result from the relay, the
     * machine race or the PM5 race, show it and report it on the channel.
     */
    private suspend fun finish(abandoned: Boolean) {
        // Cancelled first so no poll touches the race while it is being settled; the poll that
        // finishes the race itself carries on settling it.
        polling?.takeIf { it != coroutineContext[Job] }?.cancel()
        // Falls through to the machine or PM5 race also when the relay yields null.
        val settled = relay?.let { r ->
            pm5.withLock { r.finish(abandoned) }
        } ?: if (machineMode) {
            machineRace.finish(abandoned)
        } else {
            pm5.withLock { race.finish(abandoned) }
        }
        // Held before the result shows, so a save tapped while the push is under way still finds it.
        unsaved = settled
        _stage.value = RaceStage.Finished(settled)
        push("result", laneResult(settled).encode())
    }

    /**
     * Show the waiting stage — but never while the session is lost, or over a live,
     * finished or counting-down stage, nor over a stage that waits on the athlete's machine.
     */
    private fun waiting() {
        if (lost) return
        when (_stage.value) {
            is RaceStage.Racing, is RaceStage.Finished, is RaceStage.FirmwareTooOld, RaceStage.Pm5sOnly,
            is RaceStage.ChooseMachine -> return
            is RaceStage.Starting -> { /* keep it */ }
            else -> _stage.value = RaceStage.Waiting(lane, step, countdownStart)
        }
    }

    internal suspend fun push(event: String, payload: ByteArray) {
        // Without a channel the message is dropped.
        channel?.push(event, payload, PUSH_TIMEOUT)
    }

    // One PM5 in the race, with its own race state machine.
    internal inner class Machine(val monitor: ErgMonitor) {
        var device: Pm5Race.Device? = null
        var firstLeg: Int = 0
        var lost: Boolean = false
        var linkWatch: Job? = null
        /**
         * A null link state counts as connected; only an explicit Disconnected state reports the
         * link as down.
         */
        val linkDown: Boolean get() = (monitor.linkState?.value) is State.Disconnected
        /**
         * Each machine owns its own Pm5Race, so race state never mixes between lanes.
         */
        val race: Pm5Race = Pm5Race(MachineRaceIo(this, this@ErgRaceSession))
    }

    companion object {
        const val HANDOVER_WAIT_MS = 10_000L
        private const val LINK_CHECK_MS = 200L
        private const val PUSH_TIMEOUT = 5_000L
        private const val RECONNECT_MS = 3_000L

        // Protocol messages for the race profile, mapped from the race values.

        // Placeholder device for a machine that has dropped out of the race.
        fun goneDevice(leg: Int = 0) = DeviceInfo(leg = leg)

        /**
         * With no start block in the load message, the start type falls back to "standard".
         */
        fun spec(l: LoadRace) = Pm5Race.RaceSpec(
            durationType = l.duration_type,
            durationValue = l.duration_value,
            splitValue = l.split_value,
            csafeRaceType = l.csafe_race_type,
            pollMs = l.poll_ms,
            timeCapSeconds = l.time_cap_seconds,
            startType = l.start?.start_type ?: "standard",
        )

        fun raceSample(s: Pm5Race.Sample, leg: Int = 0) = RaceSample(
            elapsed_ms = s.raceMs,
            distance_meters = s.distanceMeters,
            calories = s.calories,
            pace_seconds_per_500m = s.paceCs,
            avg_pace_seconds_per_500m = s.averagePaceCs,
            stroke_rate_spm = s.strokeRate,
            leg = leg,
            last_split_distance_m = s.lastSplitMeters,
            last_split_elapsed_ms = s.lastSplitMs,
            false_start = s.falseStart,
            finished = s.finished,
        )

        /**
         * Arguments are positional, so their order must match StrokeSample's constructor. Seconds
         * become whole milliseconds, truncated: 12.3456 s gives 12345 ms.
         */
        fun strokeSample(s: RecordedStroke) = StrokeSample(
            (s.elapsedSeconds * 1000.0).toLong(),
            s.distanceMeters,
            s.strokeCount,
            s.driveLengthMeters,
            s.driveTimeSeconds,
            s.recoveryTimeSeconds,
            s.peakForceNewtons,
            s.averageForceNewtons,
            s.watts,
            s.strokeRate,
        )

        /**
         * A missing workout hash is sent as an empty string.
         */
        fun laneResult(r: RaceLaneResult) = LaneResult(
            machine = r.machine,
            workout_type = r.workoutType,
            time_ms = r.timeMs,
            distance_meters = r.distanceMeters,
            calories = r.calories,
            stroke_rate_spm = r.strokeRate,
            workout_hash = r.workoutHash ?: "",
            false_start = r.falseStart,
            abandoned = r.abandoned,
            countdown_start = r.countdownStart,
            overflow_legs = r.legs.map { leg ->
                LaneSplit(
                    index = leg.legIndex,
                    time_ms = leg.timeMs,
                    distance_meters = leg.distanceMeters,
                    calories = leg.calories,
                    stroke_rate_spm = leg.strokeRate,
                    leg = leg.legIndex,
                    machine = leg.machine,
                )
            },
            splits = run {
                // Splits carry only a leg index, so the machine name is looked up from the legs; if
                // two legs share an index, the later leg's machine wins.
                val machineByLeg = r.legs.associate { it.legIndex to it.machine }
                // A split whose leg index has no matching leg gets an empty machine name rather than
                // null.
                r.splits.map { s ->
                    LaneSplit(
                        index = s.index,
                        time_ms = s.timeMs,
                        distance_meters = s.distanceMeters,
                        calories = s.calories,
                        stroke_rate_spm = s.strokeRate,
                        leg = s.legIndex,
                        machine = machineByLeg[s.legIndex] ?: "",
                    )
                }
            },
        )
    }
}
