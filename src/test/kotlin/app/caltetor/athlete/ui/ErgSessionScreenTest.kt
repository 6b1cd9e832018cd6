/*
 * Exercises ErgSession through its screen and directly. The first test chooses and teaches an FTMS
 * machine, rows a 30 m program that the phone times, and saves the piece with feel and notes to
 * the server. The other two set a value in Pm5HubScreen's settings, which write to the shared
 * store, and check that it reaches the trainer's start mode or the RP3's model. Each of those two
 * then builds an ErgSession on that store with its own scope. It drives the session through start,
 * select, startSelected and the Connected stage, and closes it and cancels the scope in finally.
 */
package app.caltetor.athlete.ui

import androidx.compose.runtime.*
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.*
import app.caltetor.athlete.erg.*
import app.caltetor.athlete.erg.Discipline
import app.caltetor.athlete.recording.RecordingUse
import app.caltetor.athlete.resources.*
import app.caltetor.core.ble.BleScanning
import app.caltetor.core.cycling.TrainerMode
import app.caltetor.core.domain.Formats
import app.caltetor.core.pm5.*
import app.caltetor.proto.v1.ActivityFeedbackRequest
import app.caltetor.stubs.ble.*
import java.nio.file.Files
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.first
import org.jetbrains.compose.resources.getString
import org.junit.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The indoor piece's screen on the FTMS rower stand-in, saving to the replacement server.
@RunWith(RobolectricTestRunner::class)
class ErgSessionScreenTest : SignedInScreenTest() {
    /**
     * The screen's platform: a temporary data directory, Bluetooth always granted, and recording
     * and screen-on calls ignored.
     */
    private val platform = object : ErgPlatform {
        override val dataDir: String = Files.createTempDirectory("erg").toString()
        override suspend fun requestBluetooth() = true
        override fun recording(use: RecordingUse, active: Boolean) {}
        override fun keepScreenOn(on: Boolean) {}
    }

    @After
    fun forgetStandIns() {
        // Cleared after each test so no machine carries over to the next scan.
        BleScanning.standIns = emptyList()
    }

    private fun waitFor(text: String) =
        compose.waitUntil(20_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun picksTheRowerRowsTheProgramAndSavesThePiece() {
        // A rower and a bike both advertise; in a rowing session the bike is listed apart, under
        // other nearby devices.
        BleScanning.standIns = listOf(FtmsMachineStandIn.rower(), FtmsMachineStandIn.bike(bike = FtmsBikeStandIn()))
        // One 30 m distance interval, so the piece ends quickly.
        val program = Pm5Program(WorkoutType.FIXED_DISTANCE, "rower", intervals = listOf(Pm5Interval("1", "work", Pm5Unit.DISTANCE, 30, null)))
        // The screen's close callback sets this false, which removes the screen; the final wait
        // relies on it.
        var shown by mutableStateOf(true)
        compose.setContent {
            if (shown) ErgSessionScreen(ErgTarget(name = "30 m", program = program), platform, ErgApi(session.authedClient, server.baseUrl),
                ErgJournal(platform.dataDir), store, Discipline.ROWING) { shown = false }
        }
        // The trainer is set aside from the rowing list and can be taught as a rower.
        waitFor("Show other nearby devices")
        compose.onNodeWithText("Show other nearby devices").performClick()
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("This is my rowing machine"))
        compose.onNodeWithText("This is my rowing machine").performClick()
        // Teaching the bike as a rower stores its type under a key beginning with erg.ftms_type.
        compose.waitUntil(20_000) { store.map.keys.any { it.startsWith("erg.ftms_type.") } }
        // The taught rower joins the rowing list, at its top.
        compose.waitUntil(20_000) { runCatching { compose.onNode(hasScrollAction()).performScrollToNode(hasText("Rower")) }.isSuccess }
        compose.onNodeWithText("Rower").performClick()
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Connect"))
        compose.onNodeWithText("Connect").performClick()
        waitFor("Start rowing")
        // The rower takes no program: the phone times it.
        waitFor("This machine takes no programmed workouts, so the app times each piece and says when to change.")
        compose.onNodeWithText("Start rowing").performClick()
        waitFor("Workout result")
        // Collected as soon as the result shows, before the scrolls below move the summary. Every
        // text containing " m" is kept for the distance check at the end.
        val texts = compose.onAllNodes(hasText(" m", substring = true)).fetchSemanticsNodes().flatMap { n -> n.config[SemanticsProperties.Text].map { it.text } }
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("4"))
        // 4 is the feel rating, which is saved as the activity's workout_feel.
        compose.onNodeWithText("4").performClick()
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Notes"))
        compose.onNode(hasSetTextAction() and hasText("Notes")).performTextInput("easy")
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Save"))
        compose.onNodeWithText("Save").performClick()
        // Waits for the screen to close and for both the recording and the feedback to reach the
        // server.
        compose.waitUntil(30_000) { !shown && server.ergRecordings.isNotEmpty() && server.feedback.isNotEmpty() }
        val (recording, activity) = server.ergRecordings.values.single()
        assertEquals("easy", recording.notes)
        // The program is 30 m, and the machine may pass that before the piece stops, so the check
        // is a lower bound.
        assertTrue(recording.total_distance_meters >= 30)
        // The summary shows the total that is saved.
        assertTrue(Formats.distance(recording.total_distance_meters) in texts)
        // Feedback is keyed by the activity that the saved recording produced.
        assertEquals(4, (server.feedback[activity] as ActivityFeedbackRequest).workout_feel)
    }

    @Test
    fun theRideStartModeSetInTheHubSettingsStartsTheTrainer() {
        // Built from the signed-in session before the local val session below shadows that name.
        val api = ErgApi(session.authedClient, server.baseUrl)
        compose.setContent { Pm5HubScreen(api, Discipline.CYCLING, {}, {}, store = store) }
        val settings = runBlocking { getString(Res.string.rows_settings_title) }
        compose.waitUntil(30_000) { compose.onAllNodes(hasContentDescription(settings)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription(settings).performClick()
        waitFor(runBlocking { getString(Res.string.ride_start_simulation) })
        // The card's switches: measure the gear, then start in simulation.
        compose.onAllNodes(isToggleable())[1].performScrollTo().performClick()
        // The second switch turned start in simulation off, which is stored as false.
        compose.waitUntil(30_000) { store.map["erg.bike.start_simulation"] == "false" }

        BleScanning.standIns = listOf(FtmsMachineStandIn.bike(bike = FtmsBikeStandIn()))
        // The session's own scope, cancelled in finally.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        val journal = ErgJournal(platform.dataDir)
        // This ErgSession reads the same store, so it sees start_simulation set to false.
        val session = ErgSession(scope, ErgTarget(), platform, journal, ErgUploader(api, journal, ErgFeelStore(store)), store, discipline = Discipline.CYCLING)
        try {
            runBlocking {
                withTimeout(30_000) {
                    session.start()
                    // Waits for the first Choosing stage that lists a machine, the bike put in
                    // standIns above.
                    val found = session.stage.first { it is ErgStage.Choosing && it.machines.isNotEmpty() } as ErgStage.Choosing
                    session.select(found.machines.first())
                    session.startSelected()
                    session.stage.first { it is ErgStage.Connected }
                    // Rows without a program, then waits for the trainer flow's first non-null
                    // state; it must be in ERG mode, since simulation start is off.
                    session.rowWithoutProgram()
                    assertEquals(TrainerMode.ERG, session.trainer!!.first { it != null }!!.mode)
                }
            }
        } finally {
            // Closing the session and cancelling the scope stop its work even when an assertion or
            // the timeout fails.
            session.close()
            scope.cancel()
        }
    }

    @Test
    fun theRp3ModelAndBoatSetInTheHubSettingsReachTheRp3() {
        val api = ErgApi(session.authedClient, server.baseUrl)
        compose.setContent { Pm5HubScreen(api, Discipline.ROWING, {}, {}, store = store) }
        val settings = runBlocking { getString(Res.string.rows_settings_title) }
        compose.waitUntil(30_000) { compose.onAllNodes(hasContentDescription(settings)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription(settings).performClick()
        val modelT = runBlocking { getString(Res.string.rp3_model_t) }
        waitFor(modelT)
        compose.onNodeWithText(modelT).performClick()
        compose.onNodeWithText("2x").performClick()
        // Model T and boat 2x chosen in the settings are stored as t and 2x.
        compose.waitUntil(30_000) { store.map["erg.rp3.model"] == "t" && store.map["erg.rp3.boat"] == "2x" }

        // Only the RP3 advertises, so the first machine found is the RP3.
        BleScanning.standIns = listOf(Rp3StandIn())
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        val journal = ErgJournal(platform.dataDir)
        val session = ErgSession(scope, ErgTarget(), platform, journal, ErgUploader(api, journal, ErgFeelStore(store)), store, discipline = Discipline.ROWING)
        try {
            runBlocking {
                withTimeout(30_000) {
                    session.start()
                    val found = session.stage.first { it is ErgStage.Choosing && it.machines.isNotEmpty() } as ErgStage.Choosing
                    session.select(found.machines.first())
                    session.startSelected()
                    val connected = session.stage.first { it is ErgStage.Connected } as ErgStage.Connected
                    // The connected machine's info reports MODEL_T, the model stored in the
                    // settings.
                    assertEquals("MODEL_T", connected.info.model)
                }
            }
        } finally {
            session.close()
            scope.cancel()
        }
    }
}
