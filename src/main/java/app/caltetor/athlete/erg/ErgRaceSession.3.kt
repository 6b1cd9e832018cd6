package app.caltetor.athlete.erg

import app.caltetor.core.pm5.CsafeRace
import app.caltetor.core.pm5.LegRelay
import app.caltetor.core.pm5.MachineRace
import app.caltetor.core.realtime.PhoenixMessage
import app.caltetor.proto.v1.erg.BoatInfo
import app.caltetor.proto.v1.erg.DelayedAction
import app.caltetor.proto.v1.erg.LaneMap
import app.caltetor.proto.v1.erg.LoadRace
import app.caltetor.proto.v1.erg.Ping
import app.caltetor.proto.v1.erg.Pong
import app.caltetor.proto.v1.erg.RaceCommand
import app.caltetor.proto.v1.erg.RaceState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ErgRaceSession(
    pool: List<Pm5Machine>,
    realtime: ErgRealtime,
    /** Fallback label when the lane map gives no name for our lane. */
    private val name: String,
    private val recording: ErgRaceRecording? = null,
) {
    /**
     * One thread runs every launched block, so handlers never interleave. The supervisor keeps one
     * failed child from cancelling the rest.
     */
    private val scope: CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.Default.limitedParallelism(1))
    private val _state = MutableStateFlow(RaceState())
    val state: StateFlow<RaceState> = _state

    internal val _stage = MutableStateFlow<RaceStage>(RaceStage.Waiting)

    /**
     * Throws on an empty pool, so at least one machine is required.
     */
    internal val primary = Machine(pool.first())

    // Field lane -> machine; empty for a single-console join.
    internal val placed: Map<String, Machine> =
        pool.filter { it.onboarded != null }
            .associate { it.onboarded!!.field_lane to Machine(it, it.fieldLane?.let { fl -> LaneMachines.LaneState(fl) }) }
    private var laneMachines: LaneMachines? = if (placed.isNotEmpty()) LaneMachines(realtime) else null
    private var lane = 0
    private var shownName: String? = null

    /**
     * Fixed at construction from whether any machine was placed.
     */
    private val machineMode: Boolean = laneMachines != null

    private var relay: LegRelay? = null
    private val machineRace = MachineRace(primary.machine.driver) { recordStatus(it) }
    private val setup = RaceSetup(event = null) { recordStatus(it) }

    private var step: String? = null
    /** The rest of the field (up to four other lanes) as (lane, place, gap) for the erg's
     * opponent rows; null until boat_info has arrived. */
    private var field: List<CsafeRace.RacerStatus>? = null
    private var load: LoadRace? = null
    private var offsetMs = 0L
    private var polling: Job? = null

    internal suspend fun onMessage(m: PhoenixMessage) {
        when (m.event) {
            "lane_map" -> {
                val map = LaneMap.ADAPTER.decode(m.data)
                // Only a change to a positive lane re-announces it, so a repeated map does not
                // relaunch onLaneShown.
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
                            scope.launch { guarded("lane") { onLaneShown(machine, l, shown) } }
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
                    _stage.value = value.copy(place = own.place, boats = info.lanes.size)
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
            "command" -> command(RaceCommand.ADAPTER.decode(m.data))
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
                scope.launch {
                    // A time already past gives a non-positive delay, so the command runs at once.
                    delay(at - nowMs())
                    command(c)
                }
            }
        }
    }

    private fun laneMonitors(): List<Machine> =
        if (laneMachines != null) placed.values.toList() else listOf(primary)

    internal fun command(c: RaceCommand) {
        // Recorded before launching, so the record keeps the order in which commands arrived.
        setup.record(c)
        scope.launch { guarded(c.command) { apply(c) } }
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
                    relay != null -> onRelay { it.falseStart() }
                    machineMode -> machineRace.falseStart()
                    else -> onPm5 { it.falseStart() }
                }
                _stage.value = RaceStage.FalseStart
            }
            "prepare" -> {
                val load = this.load
                // Ignored until a load_race has arrived.
                if (load != null) {
                    when {
                        relay != null -> onRelay { it.prepare(spec(load)) }
                        !machineMode -> onPm5 { it.prepare(spec(load)) }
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
                    waiting()
                }
            }
            "stop" -> {
                // An empty lane list stops every lane. Stopping before racing counts as abandoned.
                if (c.lanes.isEmpty() || lane in c.lanes) {
                    finish(abandoned = _stage.value !is RaceStage.Racing)
                }
            }
            "sync" -> {
                if (relay != null) {
                    onRelay { it.sync() }
                } else if (!machineMode) {
                    onPm5 { it.sync() }
                }
            }
            "ready" -> waiting()
            "warm_up" -> {
                polling?.cancel()
                if (relay != null) {
                    onRelay { it.warmUp() }
                } else if (!machineMode) {
                    onPm5 { it.warmUp() }
                }
                waiting()
            }
        }
    }
}
