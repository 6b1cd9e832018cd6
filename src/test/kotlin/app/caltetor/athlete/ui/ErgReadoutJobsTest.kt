/*
 * Checks the live erg readout under Robolectric. A layout is saved through ErgScreenStore before
 * the session screen opens, and it decides which pages show and which metric each cell holds. The
 * tests then wait for values from the machines listed in BleScanning.standIns. They cover a hidden
 * page, the boats page fed by the server's live crew, % GMT and W' left computed from seeded
 * results, and raw frame capture turned on in the settings. A scope shared by the live share is
 * cancelled after each test, together with the machine list.
 */
package app.caltetor.athlete.ui

import androidx.compose.runtime.*
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.*
import app.caltetor.athlete.data.AthleteApi
import app.caltetor.athlete.erg.*
import app.caltetor.athlete.erg.Discipline
import app.caltetor.athlete.erg.ErgScreen
import app.caltetor.athlete.recording.RecordingUse
import app.caltetor.core.ble.BleScanning
import app.caltetor.core.ftms.FtmsUuids
import app.caltetor.core.pm5.*
import app.caltetor.proto.v1.LiveSensorFrame
import app.caltetor.proto.v1.tests.ErgResult
import app.caltetor.stubs.Pm5StandIn
import app.caltetor.stubs.ble.FtmsMachineStandIn
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.*
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The live readout of an indoor piece as its saved layout sets it, on the machine stand-ins against the replacement server.
@RunWith(RobolectricTestRunner::class)
class ErgReadoutJobsTest : SignedInScreenTest() {
    /**
     * The screen's platform: a temporary data directory for the journal and raw files, Bluetooth
     * always granted, and recording and screen-on calls ignored.
     */
    private val platform = object : ErgPlatform {
        override val dataDir: String = Files.createTempDirectory("erg").toString()
        override suspend fun requestBluetooth() = true
        override fun recording(use: RecordingUse, active: Boolean) {}
        override fun keepScreenOn(on: Boolean) {}
    }
    /**
     * Built on first use, so it reads session and server only once a test is running.
     */
    private val api by lazy { ErgApi(session.authedClient, server.baseUrl) }
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    @After
    fun standInsOff() {
        // Cleared so the next test scans only the machines it lists.
        BleScanning.standIns = emptyList()
        scope.cancel()
    }

    private fun waitFor(text: String, substring: Boolean = false) =
        compose.waitUntil(30_000) { compose.onAllNodes(hasText(text, substring)).fetchSemanticsNodes().isNotEmpty() }

    /** The value a cell labelled [label] shows. */
    private fun cell(label: String): String? = compose.onAllNodes(hasText(label) and hasClickAction()).fetchSemanticsNodes()
        .firstOrNull()?.config?.getOrNull(SemanticsProperties.Text)?.getOrNull(1)?.text

    /**
     * Saves through the same store and api the screen uses, before the screen opens, so the
     * session reads this layout.
     */
    private fun layout(setup: ErgScreenSetup) = runBlocking { ErgScreenStore(store, api).save(setup) }

    /** Scrolls the chooser, longer than the screen, to Connect and taps it. */
    private fun connect() {
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Connect"))
        compose.onNodeWithText("Connect").performClick()
    }

    /**
     * Opens the session screen, picks the machine, connects and starts the piece. liveShare
     * returns null unless shared is set, so only the boats test shares live.
     */
    private fun rowOn(machine: String, start: String, target: ErgTarget = ErgTarget(name = "Piece"), athleteApi: AthleteApi? = null, shared: Boolean = false) {
        compose.setContent {
            ErgSessionScreen(target, platform, api, ErgJournal(platform.dataDir), store,
                liveShare = { if (shared) ergLiveShare(session, scope) else null }, athleteApi = athleteApi) {}
        }
        // The machine's row appears once the scan has found it.
        waitFor(machine)
        compose.onNodeWithText(machine).performClick()
        connect()
        waitFor(start)
        compose.onNodeWithText(start).performClick()
    }

    @Test
    fun aHiddenPageStaysHiddenAndAChosenCellShowsItsLiveValue() {
        BleScanning.standIns = listOf(FtmsMachineStandIn.rower())
        val caps = MachineCapabilities.ftmsRower()
        // Hides Large and puts Strokes and Avg watts in the first two cells of Medium; each cell
        // is given the FTMS rower's capabilities.
        layout(ErgScreenSetup("ftms_rower").withHidden(ErgScreen.LARGE, true)
            .withCell(ErgScreen.MEDIUM, 1, ErgMetric.STROKES, ErgPieceKind.JUST_ROW, false, caps)
            .withCell(ErgScreen.MEDIUM, 2, ErgMetric.AVERAGE_WATTS, ErgPieceKind.JUST_ROW, false, caps))
        rowOn("Rower", "Just row")
        // Large is hidden: the readout opens on Medium, one of six pages.
        waitFor("Medium · Screen 1 of 6")
        // Each stroke of the stand-in is 180 W, and so is their average.
        compose.waitUntil(30_000) { (cell("Strokes")?.toIntOrNull() ?: 0) >= 3 && cell("Avg watts") == "180 W" }
        // Matched as a substring, so "Large" anywhere in a page title counts; no such node may
        // show.
        assertTrue(compose.onAllNodes(hasText("Large", substring = true)).fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun theBoatsPageShowsTheCrewRowingAlong() {
        BleScanning.standIns = listOf(FtmsMachineStandIn.rower())
        // Every page but BOATS is hidden, so the readout can only show the boats page.
        layout(ErgScreenSetup("ftms_rower", hidden = ErgScreen.entries.toSet() - ErgScreen.BOATS))
        // A crew member's frame at 400 m is put on the server's live feed before the piece starts.
        runBlocking { server.live.row("crew-2", "Ana", LiveSensorFrame(interval_distance_meters = 400f, instant_speed_mps = 4f, stroke_rate = 26)) }
        // shared = true makes rowOn pass ergLiveShare, which is how the crew reaches the screen.
        rowOn("Rower", "Just row", shared = true)
        waitFor("Ana")
        waitFor("Metres ahead", substring = true)
    }

    @Test
    fun percentGmtAndWPrimeLeftShowAsCells() {
        BleScanning.standIns = listOf(Pm5StandIn())
        // Results at 2000 m in 420 s and 6000 m in 1350 s give the power model two distances.
        server.ergResults += ErgResult("a", "2000m", 2000, 420.0, performed_at = "2026-01-10")
        server.ergResults += ErgResult("b", "6000m", 6000, 1350.0, performed_at = "2026-01-12")
        // Cell 10 of Large takes W' for a distance piece on PM5 capabilities.
        layout(ErgScreenSetup("rower").withCell(ErgScreen.LARGE, 10, ErgMetric.W_PRIME, ErgPieceKind.DISTANCE, true, MachineCapabilities.PM5))
        // A single 2000 m work interval, which the PM5 is programmed with.
        val program = Pm5Program(WorkoutType.FIXED_DISTANCE, "rower", intervals = listOf(Pm5Interval("1", "work", Pm5Unit.DISTANCE, 2000, null)))
        compose.setContent {
            ErgSessionScreen(ErgTarget(name = "2k", program = program, machine = "rower"), platform, api, ErgJournal(platform.dataDir), store,
                athleteApi = AthleteApi(session.authedClient)) {}
        }
        // Both are fetched as the session starts.
        compose.waitUntil(30_000) { store.map.containsKey("erg_power_model_v1") && store.map.containsKey("erg_gmt_inputs_v2") }
        waitFor("PM5 430000001")
        compose.onNodeWithText("PM5 430000001").performClick()
        connect()
        waitFor("Program the PM5")
        // Programming starts the piece. The check that follows works out as 6:17.0 = 377 s, or
        // 94.25 s per 500 m, and 94.25 / 120 s for a 2:00 split gives 78.5 %.
        compose.onNodeWithText("Program the PM5").performClick()
        // The seeded athlete (a woman of 30, in the open band): 2:00/500 m against the 2000 m reference of 6:17.0 is
        // 78.5 %; the CP model of the two results keeps W' whole below CP.
        compose.waitUntil(30_000) { cell("% GMT") == "78.5" && cell("W' left") == "34.5 kJ" }
    }

    @Test
    fun rawCaptureTurnedOnInTheSettingsWritesTheMachinesFrames() {
        BleScanning.standIns = listOf(FtmsMachineStandIn.rower())
        // Swaps the content from the settings screen to the session screen within one composition.
        var settings by mutableStateOf(true)
        compose.setContent {
            if (settings) ErgRowSettingsScreen(ErgScreenStore(store, api), Discipline.ROWING, settings = store) { settings = false }
            else ErgSessionScreen(ErgTarget(name = "Piece"), platform, api, ErgJournal(platform.dataDir), store) {}
        }
        waitFor("Rowing screens")
        // Waits for the settings list to compose before scrolling in it.
        compose.waitUntil(30_000) { compose.onAllNodes(hasScrollAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Capture raw data"))
        // The switch is the toggleable node beside its label.
        compose.onNode(isToggleable() and hasAnySibling(hasText("Capture raw data"))).performClick()
        compose.waitUntil(30_000) { store.map["erg.capture_raw"] == "true" }
        // Swaps to the session screen on the same store, which now holds erg.capture_raw = true.
        settings = false
        waitFor("Rower")
        compose.onNodeWithText("Rower").performClick()
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Capture raw data"))
        // The chooser has its own Capture raw data switch, which is tapped here as well.
        compose.onNode(isToggleable() and hasAnySibling(hasText("Capture raw data"))).performClick()
        connect()
        waitFor("Just row")
        compose.onNodeWithText("Just row").performClick()
        // Raw frames are written to a raw folder under the platform's data directory.
        val raw = File(platform.dataDir, "raw")
        compose.waitUntil(30_000) {
            // Passes once exactly one file there is named after the FTMS rower's wire name plus a
            // dash. That file must also hold at least three lines whose second comma field is the
            // rower data UUID.
            raw.listFiles()?.singleOrNull()?.takeIf { it.name.startsWith("${MachineKind.FTMS_ROWER.wire}-") }
                ?.readLines()?.count { it.split(',').getOrNull(1) == FtmsUuids.ROWER_DATA }?.let { it >= 3 } == true
        }
        // Ends the piece before teardown clears the machines.
        compose.onNodeWithText("Finish").performClick()
    }
}
