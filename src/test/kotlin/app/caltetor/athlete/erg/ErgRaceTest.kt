package app.caltetor.athlete.erg

import app.caltetor.athlete.ui.MemoryStore
import app.caltetor.core.auth.AuthSession
import app.caltetor.core.ble.FoundDevice
import app.caltetor.core.network.CaltetorApiConfig
import app.caltetor.core.network.ClientVersion
import app.caltetor.core.realtime.KtorSocketConnector
import app.caltetor.core.realtime.PhoenixSocket
import app.caltetor.proto.v1.erg.LoadRace
import app.caltetor.stubs.Pm5StandIn
import app.caltetor.stubs.server.ErgRaceStandIn
import app.caltetor.stubs.server.ReplacementServer
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ErgRaceTest {

    private val server = ReplacementServer().start()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val pm5 = Pm5StandIn(scope)
    /**
     * The distance of 10 is what aStopAfterTheFinishKeepsTheLaneResultAsRowed expects the lane's
     * rowed distance to reach.
     */
    private val race = server.ergRace.add("SPRNT1", "Winter sprint", LoadRace(duration_type = "distance", duration_value = 10, poll_ms = 200))
    private val auth = AuthSession(CaltetorApiConfig(server.baseUrl), MemoryStore(), false, "athlete", ClientVersion("0.1.61"))
    /**
     * Assigned only in joinAsGuest and closed in stop, so every test must join before it ends.
     */
    private lateinit var session: ErgRaceSession

    @After
    fun stop() {
        session.close()
        scope.cancel()
        server.stop()
    }

    /** Joins [race] as a guest by its code and starts the lane on the PM5 stand-in; waits for the lane. */
    private suspend fun joinAsGuest(): ErgRaceStandIn.Lane {
        // The code is passed padded and in lower case, while the race was added as SPRNT1; the
        // join is still expected to find it.
        val joined = ErgRaceApi(auth.authedClient, auth.baseUrl).join(" sprnt1 ", "Kim Guest")
        // The URL is a lambda, built when the socket connects, and carries the race id and guest
        // token from the join as query parameters.
        val socket = PhoenixSocket(KtorSocketConnector(auth.authedClient), url = {
            PhoenixSocket.socketUrl(auth.baseUrl, "/api/race_socket", mapOf("race_id" to joined.race_id, "race_token" to joined.guest_token))
        })
        session = ErgRaceSession(scope, socket, joined.race_id, joined.participant_id, "Kim Guest", Pm5Monitor(FoundDevice(pm5)))
        session.start()
        // Lane 1 in Waiting shows the server seated this guest; single() then requires exactly one
        // lane on the server side.
        session.stage.first { it is RaceStage.Waiting && it.lane == 1 }
        return race.lanes.single()
    }

    private suspend fun prepare() {
        server.ergRace.command(race, "sync")
        server.ergRace.command(race, "prepare")
        withTimeout(20_000) { while (pm5.durations.isEmpty()) delay(50) }
    }

    @Test
    fun falseStartStopsTheErgAndTheLaneIsReportedFalseStarted() = runBlocking {
        withTimeout(30_000) {
            val lane = joinAsGuest()
            prepare()
            server.ergRace.startAt(race, System.currentTimeMillis() + 200, 0, 0, 5_000)
            session.stage.first { it is RaceStage.Racing }
            server.ergRace.command(race, "false_start")
            session.stage.first { it is RaceStage.FalseStart }
            assertTrue(10 in pm5.operations && !pm5.rowing)
            server.ergRace.command(race, "stop")
            // The result only arrives after the stop command; it must mark the lane both
            // false-started and abandoned.
            while (lane.result == null) delay(50)
            assertTrue(lane.result!!.false_start && lane.result!!.abandoned)
        }
    }

    @Test
    fun aStopAfterTheFinishKeepsTheLaneResultAsRowed() = runBlocking {
        withTimeout(30_000) {
            val lane = joinAsGuest()
            prepare()
            server.ergRace.startAt(race, System.currentTimeMillis() + 200, 0, 0, 200)
            while (lane.result == null) delay(50)
            server.ergRace.command(race, "stop")
            // A second, abandoned result would come within this time.
            delay(2_000)
            // The result still holds at least the race's 10 m and is not abandoned, so the later
            // stop did not overwrite it.
            assertTrue(lane.result!!.distance_meters >= 10.0 && !lane.result!!.abandoned)
        }
    }

    @Test
    fun startTimeIsShiftedByTheClockOffsetOfTheLastPing() = runBlocking {
        withTimeout(30_000) {
            val lane = joinAsGuest()
            while (lane.pong == null) delay(50) // the join's pong first
            // The server's clock runs 60 s behind the phone's.
            val serverNow = System.currentTimeMillis() - 60_000
            server.ergRace.ping(race, serverNow)
            // The new pong is told apart from the join's by carrying this ping's server_ms.
            while (lane.pong?.server_ms != serverNow) delay(50)
            // Unshifted, this start would lie about 51 s in the past on the phone, because 9 000
            // ms after a server time 60 s behind is 51 000 ms before the phone's now.
            server.ergRace.startAt(race, serverNow + 9_000, 100, 100, 100)
            val starting = session.stage.first { it is RaceStage.Starting } as RaceStage.Starting
            // The expected row time is the pong's phone time plus 9 000 ms of lead plus 300 ms,
            // the sum of the three 100 arguments, within 500 ms.
            assertEquals(lane.pong!!.client_ms + 9_300.0, starting.rowAtPhoneMs.toDouble(), 500.0)
        }
    }
}
