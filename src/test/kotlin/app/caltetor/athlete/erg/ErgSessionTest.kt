package app.caltetor.athlete.erg

import app.caltetor.athlete.recording.RecordingUse
import app.caltetor.athlete.recording.Speaker
import app.caltetor.athlete.ui.MemoryStore
import app.caltetor.core.auth.AuthSession
import app.caltetor.core.ble.BleScanning
import app.caltetor.core.ble.StandInAdvertisement
import app.caltetor.core.network.CaltetorApiConfig
import app.caltetor.core.network.ClientVersion
import app.caltetor.core.pm5.*
import app.caltetor.proto.v1.LiveCoachMessage
import app.caltetor.stubs.Pm5StandIn
import app.caltetor.stubs.ble.*
import app.caltetor.stubs.server.ReplacementServer
import java.nio.file.Files
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.abs
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.first
import org.jetbrains.compose.resources.AndroidContextProvider
import org.junit.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// ErgSession end to end: the app's FTMS, PM5 and trainer code on the device stand-ins, uploads to the replacement server.
@RunWith(RobolectricTestRunner::class)
class ErgSessionTest {

    /**
     * The speaker adds to this list on coroutine threads while the test polls it, so it is a
     * copy-on-write list.
     */
    private val spoken = CopyOnWriteArrayList<String>()

    private val platform = object : ErgPlatform {
        // A fresh temp dir for each test instance; the journal below writes into the same one.
        override val dataDir: String = Files.createTempDirectory("erg").toString()
        override suspend fun requestBluetooth() = true
        override fun recording(use: RecordingUse, active: Boolean) {}
        override fun keepScreenOn(on: Boolean) {}
        override fun speaker() = object : Speaker {
            // Only records the text; the live-share test waits here for the coach's message.
            override suspend fun speak(text: String) = spoken.add(text)
        }
    }

    private val server = ReplacementServer().start()
    private val store = MemoryStore()
    private val auth = AuthSession(CaltetorApiConfig(server.baseUrl), store, false, "athlete", ClientVersion("0.1.61"))
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val journal = ErgJournal(platform.dataDir)

    @Before
    fun signIn() = runBlocking {
        // Registers the resources library's context provider under the app's authority before
        // anything reads resources under Robolectric.
        Robolectric.setupContentProvider(AndroidContextProvider::class.java, "app.caltetor.athlete.resources.AndroidContextProvider")
        // The same store backs auth and the sessions, so values the login saves there, such as
        // user_id, are visible to the tests.
        auth.repository.login("athlete@example.com", "rowing")
    }

    @After
    fun stop() {
        // standIns is global, so it is emptied before the next test registers its own machines.
        BleScanning.standIns = emptyList()
        scope.cancel()
        auth.authedClient.close()
        server.stop()
    }

    private fun session(target: ErgTarget, discipline: Discipline? = null, vararg machines: StandInAdvertisement, liveShare: ErgLiveShare? = null): ErgSession {
        BleScanning.standIns = machines.toList()
        val uploader = ErgUploader(ErgApi(auth.authedClient, server.baseUrl), journal, ErgFeelStore(store))
        return ErgSession(scope, target, platform, journal, uploader, store, liveShare, discipline = discipline)
    }

    private suspend fun ErgSession.pickAndConnect() {
        start()
        val found = stage.first { it is ErgStage.Choosing && it.machines.isNotEmpty() } as ErgStage.Choosing
        select(found.machines.first())
        startSelected()
        // Returns on Connected and on Failed alike; callers check which one was reached.
        stage.first { it is ErgStage.Connected || it is ErgStage.Failed }
    }

    /**
     * FIXED_TIME for a TIME unit and FIXED_DISTANCE for anything else, with one work interval of
     * value in that unit and optional watts.
     */
    private fun program(machine: String, unit: Pm5Unit, value: Int, watts: Int? = null) = Pm5Program(
        if (unit == Pm5Unit.TIME) WorkoutType.FIXED_TIME else WorkoutType.FIXED_DISTANCE, machine,
        intervals = listOf(Pm5Interval("1", "work", unit, value, null, watts = watts)),
    )

    @Test
    fun programsThePm5AndRowsItToTheEnd() = runBlocking {
        val pm5 = Pm5StandIn()
        val session = session(ErgTarget(program = program("rower", Pm5Unit.DISTANCE, 10)), null, pm5)
        withTimeout(30_000) {
            session.pickAndConnect()
            session.program()
            val done = session.stage.first { it is ErgStage.Finished } as ErgStage.Finished
            assertTrue(done.live.distanceMeters >= 10)
        }
        assertEquals(WorkoutType.FIXED_DISTANCE.csafe, pm5.workoutType)
        assertTrue(session.strokes().isNotEmpty())
    }

    /** Connects, rows without a program for [count] strokes and stops: what the summary shows. */
    private suspend fun ErgSession.rowFreely(count: Int): LiveState = withTimeout(30_000) {
        pickAndConnect()
        rowWithoutProgram()
        // Polls every 50 ms until count strokes are recorded; stop then yields the Finished stage,
        // whose live state is returned.
        while (strokes().size < count) delay(50)
        stop()
        (stage.first { it is ErgStage.Finished } as ErgStage.Finished).live
    }

    @Test
    fun rowingThePm5WithoutAProgramRecordsThePiece() = runBlocking {
        assertTrue(session(ErgTarget(), null, Pm5StandIn()).rowFreely(2).distanceMeters > 0)
    }

    @Test
    fun aConnectIsTriedTwiceBeforeItFailsAndRetryConnectsAgain() = runBlocking {
        val rower = FtmsMachineStandIn.rower(failConnects = 2)
        val session = session(ErgTarget(), null, rower)
        withTimeout(30_000) {
            session.pickAndConnect()
            assertTrue(session.stage.value is ErgStage.Failed)
            assertEquals(2, rower.connects)
            session.retry()
            session.stage.first { it is ErgStage.Connected }
        }
        // retry made exactly one further connect, which succeeded.
        assertEquals(3, rower.connects)
    }

    @Test
    fun anRp3SessionRecordsStrokes() = runBlocking {
        val session = session(ErgTarget(), Discipline.ROWING, Rp3StandIn(strokeRate = 40))
        val live = session.rowFreely(3)
        val stroke = session.strokes().last()
        assertEquals(40, stroke.strokeRate)
        assertTrue(stroke.watts > 0)
        // The wheel's drag reads as a drag factor, and the work done as calories.
        assertTrue((live.dragFactor ?: 0) > 0 && live.calories != null)
    }

    @Test
    fun aShifterPressShiftsTheTrainerHarder() = runBlocking {
        store.put("erg.bike.measure_gear", "false")
        val bike = FtmsBikeStandIn()
        val controller = ControllerStandIn()
        val session = session(ErgTarget(), Discipline.CYCLING, FtmsMachineStandIn.bike(bike = bike), controller)
        withTimeout(30_000) {
            session.pickAndConnect()
            // The controller must be the only one found; it is connected and ready before rowing
            // starts.
            session.shifter.connect(session.shifter.found.first { it.isNotEmpty() }.single())
            session.shifter.controllers.first { list -> list.any { it.ready } }
            session.rowWithoutProgram()
            // The baseline is the first trainer state that carries a gear; trainer must be
            // non-null for this cycling session.
            val before = session.trainer!!.first { it?.gear != null }!!
            // A press that comes before the session listens to the controller is lost: press again.
            // A late press can land with the next one, so each press shifts one gear at most.
            // A sample's publish can show the new gear before the shift's grade is sent: wait for both.
            var after = before
            var presses = 0
            // If the first press is lost and the second lands, presses is 2 and a gear rise of 1
            // passes the 1..presses check. On a 3 s timeout, after stays unchanged and the loop
            // presses again.
            while (after.gear == before.gear) {
                controller.press(ControllerStandIn.UP)
                presses++
                after = withTimeoutOrNull(3_000) {
                    session.trainer!!.first { it!!.gear != before.gear && it.sentGrade != before.sentGrade }
                } ?: after
            }
            assertTrue(after.gear!! - before.gear!! in 1..presses)
            assertTrue(after.sentGrade!! > before.sentGrade!!)
            while (abs(bike.gradePercent - after.sentGrade!!) > 0.01) delay(50)
            session.stop()
        }
    }

    @Test
    fun aSharedPieceSendsLiveFramesAndTheCoachsMessageShowsAndIsSpoken() = runBlocking {
        val pushed = CopyOnWriteArrayList<Pair<String, String>>()
        // Records each client push as a topic-to-event pair; the first and last callback arguments
        // are ignored.
        server.socket.onPush = { _, topic, event, _ -> pushed += topic to event }
        val session = session(ErgTarget(), null, FtmsMachineStandIn.rower(), liveShare = ergLiveShare(auth, scope))
        // The per-user topic, built from the user_id the shared store holds after login.
        val topic = "session:${store.get("user_id")}"
        withTimeout(30_000) {
            session.pickAndConnect()
            // Sharing is turned on before rowing; the loop below waits for the first sensor_frame
            // on the topic.
            session.setFollowersLive(true)
            session.rowWithoutProgram()
            while (topic to "sensor_frame" !in pushed) delay(50)
            server.socket.broadcast(topic, "coach_message", LiveCoachMessage(id = "m1", coach_name = "Ana", body = "Longer strokes").encode())
            session.messageOverlay.first { it?.body == "Longer strokes" }
            // The message must be spoken as name and body, and acknowledged with a
            // coach_message_ack push.
            while ("Ana: Longer strokes" !in spoken || topic to "coach_message_ack" !in pushed) delay(50)
            session.stop()
        }
    }
}
