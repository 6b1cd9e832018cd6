// Stand-in: not the real erg-race server. It keeps races in memory, lets members and guests join one
// by its code (`POST /api/v1/erg/races/join`), and runs the race channel `erg_race:{id}` over
// PhoenixStandIn's `/api/race_socket`: a lane for each machine that reports itself, the lane map,
// the race's load, clock-sync pings, and the operator's commands (sync, prepare, warm-up, a start at
// a server time, false start, stop). It keeps the pongs, samples and results the lanes send and
// relays the standings to every lane.
package app.caltetor.stubs.server

import app.caltetor.proto.v1.erg.BoatInfo
import app.caltetor.proto.v1.erg.DelayedAction
import app.caltetor.proto.v1.erg.DeviceInfo
import app.caltetor.proto.v1.erg.JoinRace
import app.caltetor.proto.v1.erg.JoinRaceResult
import app.caltetor.proto.v1.erg.LaneMap
import app.caltetor.proto.v1.erg.LaneResult
import app.caltetor.proto.v1.erg.LoadRace
import app.caltetor.proto.v1.erg.Ping
import app.caltetor.proto.v1.erg.Pong
import app.caltetor.proto.v1.erg.RaceCommand
import app.caltetor.proto.v1.erg.RacePhase
import app.caltetor.proto.v1.erg.RaceSample
import io.ktor.http.ContentType
import io.ktor.server.request.receive
import io.ktor.server.response.respondBytes
import io.ktor.server.routing.Route
import io.ktor.server.routing.post
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class ErgRaceStandIn(private val socket: PhoenixStandIn, private val member: (accessToken: String?) -> SignInStandIn.User?) {

    class Lane(val lane: Int, val participantId: String, val name: String) {
        var device: DeviceInfo? = null
        var pong: Pong? = null
        var pongAtMs = 0L
        var sample: RaceSample? = null
        var result: LaneResult? = null
    }

    class Race(val id: String, val code: String, val name: String, val load: LoadRace) {
        var finished = false
        /** Participant id to name, in join order. */
        val entries = java.util.Collections.synchronizedMap(LinkedHashMap<String, String>())
        val guests = ConcurrentHashMap<String, String>()
        val lanes = java.util.concurrent.CopyOnWriteArrayList<Lane>()
        val topic get() = "erg_race:$id"
    }

    val races = ConcurrentHashMap<String, Race>()

    init {
        socket.onPush = { peer, topic, event, payload -> races.values.firstOrNull { it.topic == topic }?.heard(peer, event, payload) }
    }

    fun add(code: String, name: String, load: LoadRace): Race =
        Race("race-${races.size + 1}", code, name, load).also { races[code] = it }

    fun route(route: Route) {
        route.post("/api/v1/erg/races/join") {
            val join = JoinRace.ADAPTER.decode(call.receive<ByteArray>())
            val user = member(call.request.headers["Authorization"]?.removePrefix("Bearer "))
            call.respondBytes(join(join, user).encode(), ContentType("application", "x-protobuf"))
        }
    }

    private fun join(join: JoinRace, user: SignInStandIn.User?): JoinRaceResult {
        val race = races[join.code] ?: return JoinRaceResult(error_code = "not_found")
        if (race.finished) return JoinRaceResult(race.id, phase = RacePhase.RACE_PHASE_FINISHED, error_code = "finished")
        val guest = user == null
        if (guest && join.guest_name.isBlank()) return JoinRaceResult(error_code = "name_required")
        val participant = user?.id ?: "guest-${UUID.randomUUID()}"
        race.entries[participant] = user?.let { "${it.firstName} ${it.lastName}" } ?: join.guest_name
        val token = if (guest) UUID.randomUUID().toString().also { race.guests[it] = participant } else ""
        return JoinRaceResult(race.id, participant, race.name, RacePhase.RACE_PHASE_DRAFT, token)
    }

    private suspend fun Race.heard(peer: PhoenixStandIn.Peer, event: String, payload: ByteArray) {
        val participant = peer.params["race_token"]?.let { guests[it] }
            ?: peer.params["token"]?.let { member(it)?.id }
        val lane = lanes.firstOrNull { it.participantId == participant }
        when (event) {
            "device_info" -> {
                val info = DeviceInfo.ADAPTER.decode(payload)
                val own = lane ?: Lane(lanes.size + 1, participant ?: "lane-${lanes.size + 1}", entries[participant] ?: "").also { lanes += it }
                // A gone machine reports an empty device; the lane keeps its place.
                if (info.serial.isNotEmpty()) own.device = info
                peer.send("lane_map", LaneMap(own.lane, lanes.map { LaneMap.Lane(it.lane, it.name) }).encode())
                peer.send("load_race", load.encode())
                peer.send("ping", Ping(System.currentTimeMillis()).encode())
            }
            "pong" -> lane?.let { it.pong = Pong.ADAPTER.decode(payload); it.pongAtMs = System.currentTimeMillis() }
            "sample" -> {
                lane?.sample = RaceSample.ADAPTER.decode(payload)
                val order = lanes.sortedByDescending { it.sample?.distance_meters ?: 0.0 }
                val lead = order.first().sample?.distance_meters ?: 0.0
                socket.broadcast(topic, "boat_info", BoatInfo(order.mapIndexed { i, l ->
                    BoatInfo.Lane(l.lane, i + 1, ((lead - (l.sample?.distance_meters ?: 0.0)) * 10).toLong())
                }).encode())
            }
            "result" -> {
                lane?.result = LaneResult.ADAPTER.decode(payload)
                if (lanes.all { it.result != null }) finished = true
            }
        }
    }

    /** The lane's clock offset from the last ping it answered: its clock minus the server's, halfway through the round trip. */
    fun offsetMs(lane: Lane): Long? = lane.pong?.let { it.client_ms - (it.server_ms + (lane.pongAtMs - it.server_ms) / 2) }

    // ---- the operator's controls ----

    suspend fun ping(race: Race, serverMs: Long = System.currentTimeMillis()) = socket.broadcast(race.topic, "ping", Ping(serverMs).encode())

    suspend fun command(race: Race, command: String, lanes: List<Int> = emptyList()) =
        socket.broadcast(race.topic, "command", RaceCommand(command, lanes).encode())

    /** The start, to go off at [serverMs] on the server's clock, with the start's three delays. */
    suspend fun startAt(race: Race, serverMs: Long, readyMs: Long, attentionMs: Long, rowMs: Long) =
        socket.broadcast(race.topic, "delayed", DelayedAction(RaceCommand("start", emptyList(), readyMs, attentionMs, rowMs), serverMs).encode())
}
