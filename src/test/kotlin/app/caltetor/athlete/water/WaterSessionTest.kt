/*
 * Runs the on-water rowing session end to end against a local replacement server and a simulated
 * boat. Each test builds a WaterSession from a coroutine scope, the Phone platform, a WaterJournal
 * in a temporary folder, an uploader over the authenticated client and a setup backed by the
 * in-memory store. The first two tests move time by hand through a TestCoroutineScheduler, so
 * nothing runs until runCurrent or advanceTimeBy. The third test runs on real threads and polls.
 * Tests that upload or share log in first, because both go through the authenticated client.
 */
package app.caltetor.athlete.water

import app.caltetor.athlete.recording.RecordingUse
import app.caltetor.core.recording.PieceProgram
import app.caltetor.athlete.ui.MemoryStore
import app.caltetor.core.auth.AuthSession
import app.caltetor.core.network.CaltetorApiConfig
import app.caltetor.core.network.ClientVersion
import app.caltetor.core.onwater.SensorKind
import app.caltetor.proto.v1.*
import app.caltetor.stubs.server.ReplacementServer
import app.caltetor.stubs.water.WaterStandIn
import kotlin.math.abs
import kotlinx.coroutines.*
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.TestCoroutineScheduler
import org.jetbrains.compose.resources.AndroidContextProvider
import org.junit.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WaterSessionTest {

    /** The phone as the water and trace code see it, its GPS and motion from the stand-in boat. */
    private class Phone(override val dataDir: String, private val clock: () -> Long) : WaterPlatform, TracePlatform {
        private val boat = WaterStandIn(clock)
        override fun nowNanos() = clock()
        override suspend fun requestLocation() = true
        override val deviceModel = "stand-in"
        /**
         * The offset is 3600 seconds, which the upload test expects back as 60 utc_offset_minutes.
         */
        override fun timezone() = "Europe/Berlin" to 3600
        override fun fixes() = boat.fixes()
        override fun motion(hz: Int) = boat.motion(hz)
        /**
         * Every SensorKind is reported as present, each with the same label.
         */
        override fun sensors() = SensorKind.entries.associateWith { "stand-in" }
        override val description = listOf("device" to deviceModel)
        override fun share(path: String) {}
        override fun recording(use: RecordingUse, active: Boolean) {}
        override fun keepScreenOn(on: Boolean) {}
        override suspend fun requestBluetooth() = false
    }

    @get:Rule val dir = TemporaryFolder()
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own started
     * server, and stop() shuts it down.
     */
    private val server = ReplacementServer().start()
    private val store = MemoryStore()
    /**
     * The session and WaterSetup share one MemoryStore, so tokens and saved choices live in the
     * same place.
     */
    private val auth = AuthSession(CaltetorApiConfig(server.baseUrl), store, false, "athlete", ClientVersion("0.1.61"))

    @Before
    fun resources() {
        // Registers the Compose resources content provider under Robolectric, so code that loads
        // resources has an Android context.
        Robolectric.setupContentProvider(AndroidContextProvider::class.java, "app.caltetor.athlete.resources.AndroidContextProvider")
    }

    @After
    fun stop() {
        // The authenticated client is closed before the server it talks to stops.
        auth.authedClient.close()
        server.stop()
    }

    @Test
    fun aBoatPickedAndAnAssignmentOfferedBeforeTheSavedChoicesLoadStay() {
        val time = TestCoroutineScheduler()
        val journal = WaterJournal(dir.root.path)
        val session = WaterSession(
            CoroutineScope(SupervisorJob() + StandardTestDispatcher(time)), Phone(dir.root.path) { 0 }, journal,
            WaterUploader(WaterApi(auth.authedClient, server.baseUrl), journal), WaterSetup(store),
        )
        val program = WaterProgram("a1", "2x500", false, PieceProgram(emptyList()), emptyList())
        session.open()
        session.choose(WaterChoices(boatClass = "1x"))
        session.offer(listOf(program))
        // Work on a StandardTestDispatcher only runs when the scheduler is told to. So choose and
        // offer land before any work that open() queued, and the stage must still hold the 1x boat
        // class and the offered program afterwards.
        time.runCurrent()
        val setup = session.stage.value as WaterStage.Setup
        assertEquals("1x" to program, setup.choices.boatClass to setup.program)
    }

    @Test
    fun rowOnTheStandInCountsStrokesTakesAutoLapsAndUploads() {
        runBlocking { auth.repository.login("athlete@example.com", "rowing") }
        val time = TestCoroutineScheduler()
        val scope = CoroutineScope(SupervisorJob() + StandardTestDispatcher(time))
        // Virtual milliseconds become the nanoseconds nowNanos reports: 150 000 ms is 150 000 000
        // 000 ns.
        val phone = Phone(dir.root.path) { time.currentTime * 1_000_000 }
        val journal = WaterJournal(phone.dataDir)
        val session = WaterSession(
            scope, phone, journal, WaterUploader(WaterApi(auth.authedClient, server.baseUrl), journal), WaterSetup(store),
        )
        session.open()
        // Lets the work queued by open() finish before the row starts.
        time.runCurrent()
        session.start()
        // 150 s at 24 strokes a minute and 4 m/s.
        time.advanceTimeBy(150_000)
        time.runCurrent()
        val live = session.live.value
        // At 24 strokes a minute, 150 s gives 24 × 150 / 60 = 60 strokes, and the accepted range
        // 52..61 lies around that count.
        assertTrue("${live.strokeCount} strokes", live.strokeCount in 52..61)
        assertEquals(24.0, live.rate!!, 1.0)

        session.finish()
        time.runCurrent()
        val finished = session.stage.value as WaterStage.Finished
        // At 4 m/s, 150 s covers about 600 m, so one auto lap should close within 5 m of 500 m.
        assertTrue(finished.laps.toString(), finished.laps.any { it.trigger == "auto" && abs(it.distance - 500) < 5 })

        session.save(7, "flat water")
        // The upload goes over a real HTTP connection, so virtual time alone cannot finish it. The
        // loop alternates running queued tasks and sleeping, for up to 10 s of wall time.
        val deadline = System.currentTimeMillis() + 10_000
        while (server.waterRecordings.isEmpty() && System.currentTimeMillis() < deadline) {
            time.runCurrent()
            Thread.sleep(20)
        }
        val uploaded = server.waterRecordings.values.single()
        // Every counted stroke and lap must arrive. The rpe is the 7 passed to save, and the
        // offset is the Phone's 3600 s as minutes.
        assertEquals(live.strokeCount, uploaded.strokes.size)
        assertEquals(finished.laps.size, uploaded.laps.size)
        assertEquals(7, uploaded.rpe)
        assertTrue(uploaded.distance_m > 500)
        assertEquals(60, uploaded.utc_offset_minutes)
        // The uploaded recording must also have created an activity keyed by its client_ref.
        assertTrue(server.activities.containsKey("activity-${uploaded.client_ref}"))
    }

    @Test
    fun sharedRowReachesTheServerAndTheCoachsMessageIsHeardAndAcked() {
        runBlocking { auth.repository.login("athlete@example.com", "rowing") }
        // This test uses Dispatchers.Default and System.nanoTime, because live sharing and the
        // coach's reply cross real network calls.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        val phone = Phone(dir.root.path, System::nanoTime)
        val journal = WaterJournal(phone.dataDir)
        val session = WaterSession(
            scope, phone, journal, WaterUploader(WaterApi(auth.authedClient, server.baseUrl), journal), WaterSetup(store),
            share = waterLiveShare(auth, scope),
        )
        session.start()
        // Waits until the server holds at least one live frame under user-1.
        waitFor { server.live.sessions["user-1"]?.frames?.isNotEmpty() == true }
        val heard = server.live.sessions.getValue("user-1")
        // Pushes coach message m1 to the athlete. The session must then show it in messageHistory,
        // and the server must record a RECEIVED ack for it.
        runBlocking { server.live.coach("user-1", LiveCoachMessage("m1", coach_name = "Coach Jordan", body = "Longer strokes")) }
        waitFor { session.messageHistory.value.any { it.body == "Longer strokes" } }
        waitFor { heard.acks.any { it.message_id == "m1" && it.state == CoachMessageAckState.COACH_MESSAGE_ACK_STATE_RECEIVED } }
        session.finish()
        waitFor { heard.states.any { it.state == RecordingState.RECORDING_STATE_STOPPED } }
        // After finish, a STOPPED state must arrive, and the first state the server heard must be
        // STARTED.
        assertEquals(RecordingState.RECORDING_STATE_STARTED, heard.states.first().state)
        // Cancels the scope so the sharing coroutines do not outlive the test.
        scope.cancel()
    }

    /**
     * Polls every 20 ms for up to 30 s. It then checks the condition once more, so a timeout fails
     * as an assertion.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertTrue(condition())
    }
}
