package app.caltetor.athlete.ui

import androidx.compose.runtime.*
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.*
import app.caltetor.athlete.erg.*
import app.caltetor.athlete.erg.Discipline
import app.caltetor.athlete.recording.RecordingUse
import app.caltetor.core.ble.BleScanning
import app.caltetor.core.ble.StandInAdvertisement
import app.caltetor.stubs.ble.*
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The session screen's chooser sensors and the trainer and treadmill controls, on the device stand-ins.
@RunWith(RobolectricTestRunner::class)
class ErgControlsJobsTest : SignedInScreenTest() {
    private val platform = object : ErgPlatform {
        override val dataDir: String = Files.createTempDirectory("erg").toString()
        override suspend fun requestBluetooth() = true
        override fun recording(use: RecordingUse, active: Boolean) {}
        override fun keepScreenOn(on: Boolean) {}
    }
    private var shown by mutableStateOf(true)

    @After
    fun noStandIns() { BleScanning.standIns = emptyList() }

    private fun open(discipline: Discipline, vararg devices: StandInAdvertisement) {
        BleScanning.standIns = devices.toList()
        compose.setContent {
            if (shown) ErgSessionScreen(ErgTarget(name = "Piece"), platform, ErgApi(session.authedClient, server.baseUrl),
                ErgJournal(platform.dataDir), store, discipline) { shown = false }
        }
    }

    private fun waitFor(text: String) =
        compose.waitUntil(30_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    // Lazy lists compose only what is in view: scroll the list to the text, where it has one.
    private fun show(text: String) = compose.waitUntil(30_000) {
        runCatching { compose.onNode(hasScrollAction()).performScrollToNode(hasText(text)) }.isSuccess ||
            compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    private fun tap(text: String) {
        show(text)
        compose.onNodeWithText(text).performClick()
    }

    /** The summary's line of the first interval. */
    private fun firstInterval(): String {
        val line = SemanticsMatcher("interval 1") { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.startsWith("1 · ") } }
        compose.waitUntil(30_000) { runCatching { compose.onNode(hasScrollAction()).performScrollToNode(line) }.isSuccess }
        return compose.onNode(line).fetchSemanticsNode().config[SemanticsProperties.Text].joinToString()
    }

    @Test
    fun aPowerMeterAloneRidesAndItsSummaryShowsTheCadenceInRpm() {
        open(Discipline.CYCLING, BikeSensorDeviceStandIn.power(periodMs = 250))
        tap("Power meter")
        // The rig by role: the meter under Power, nothing under Heart rate.
        show("Power · Power meter")
        show("Cadence · Power meter")
        show("Heart rate · None paired")
        // Connect is enabled by the rig alone.
        tap("Connect")
        tap("Just ride")
        waitFor("210 W")
        // A ride with no time is dropped at the save: this one goes on for two seconds.
        waitFor("0:02")
        tap("Finish")
        assertTrue(firstInterval(), firstInterval().endsWith(" rpm"))
        tap("Save")
        compose.waitUntil(30_000) { !shown && server.ergRecordings.isNotEmpty() }
        assertEquals(210, server.ergRecordings.values.single().first.strokes.last().watts)
    }

    @Test
    fun theCoreTemperatureShowsWhileRowing() {
        open(Discipline.ROWING, FtmsMachineStandIn.rower(), CoreTempStandIn())
        tap("CORE stand-in")
        tap("Rower")
        tap("Connect")
        tap("Just row")
        waitFor("Core temperature")
    }

    @Test
    fun theTrainerTakesErgAndGradeAndCalibratesWithAPairedShifter() {
        store.map["erg.bike.gear_set"] = "mechanical"
        val bike = FtmsBikeStandIn()
        open(Discipline.CYCLING, FtmsMachineStandIn.bike(bike = bike), ControllerStandIn())
        tap("Controller stand-in")
        waitFor("Ready to shift")
        tap("Trainer")
        tap("Connect")
        tap("Just ride")
        tap("ERG")
        tap("More watts")
        compose.waitUntil(30_000) { bike.targetWatts == 125 }
        tap("Slope")
        tap("More")
        compose.waitUntil(30_000) { bike.gradePercent == 1.5 }
        tap("Calibrate")
        waitFor("Calibration done")
    }

    @Test
    fun theTreadmillTakesTheSpeedAndInclineSetAndSavesTheDistanceRun() {
        val treadmill = FtmsTreadmillStandIn(kmh = 10.0)
        open(Discipline.RUNNING, FtmsMachineStandIn.treadmill(treadmill = treadmill))
        tap("Treadmill")
        tap("Connect")
        compose.waitUntil(30_000) { treadmill.meters > 20 }
        val before = treadmill.meters
        tap("Just run")
        // A step goes from the belt's speed, so it waits until a sample has carried one.
        waitFor("10.0 km/h")
        tap("Speed up the belt")
        tap("More incline")
        compose.waitUntil(30_000) { treadmill.speedKmh == 10.5 && treadmill.inclinePercent == 0.5 }
        // The run is recorded from its first sample: some belt goes by before it is finished.
        val stepped = treadmill.meters
        compose.waitUntil(30_000) { treadmill.meters > stepped + 10 }
        tap("Finish")
        // Its pace per km, as on the readout: the average speed's (the stand-in's belt runs fast), and no rate.
        val line = firstInterval()
        val kmh = compose.onNode(hasText(" km/h", substring = true)).fetchSemanticsNode().config[SemanticsProperties.Text].single().text
        val (m, s) = Regex("(\\d+):(\\d\\d\\.\\d) /km").find(line)!!.destructured
        assertEquals(line, 3600.0, (m.toInt() * 60 + s.toDouble()) * kmh.removeSuffix(" km/h").toDouble(), 360.0)
        assertTrue(line, "spm" !in line)
        tap("Save")
        compose.waitUntil(30_000) { !shown && server.ergRecordings.isNotEmpty() }
        val ran = server.ergRecordings.values.single().first.total_distance_meters
        assertTrue("$ran m of ${treadmill.meters - before}", ran > 0 && ran <= treadmill.meters - before + 1)
    }
}
