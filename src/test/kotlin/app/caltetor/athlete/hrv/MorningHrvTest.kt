package app.caltetor.athlete.hrv

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.test.*
import androidx.test.core.app.ApplicationProvider
import app.caltetor.athlete.android.RecordingService
import app.caltetor.athlete.recording.*
import app.caltetor.athlete.ui.*
import app.caltetor.core.auth.AuthSession
import app.caltetor.core.ble.BleScanning
import app.caltetor.core.network.CaltetorApiConfig
import app.caltetor.core.network.ClientVersion
import app.caltetor.stubs.ble.HeartRateStrapStandIn
import app.caltetor.stubs.server.ReplacementServer
import java.nio.file.Files
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.first
import org.jetbrains.compose.resources.AndroidContextProvider
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// A morning HRV reading from the strap stand-in through HrvSession to the replacement server.
@RunWith(RobolectricTestRunner::class)
class MorningHrvTest {

    private class Platform(override val dataDir: String) : RecordingPlatform {
        /**
         * Each recording(use, active) call in order; tests compare it to an on-then-off sequence
         * or read its last entry.
         */
        val recording = CopyOnWriteArrayList<Pair<RecordingUse, Boolean>>()
        /**
         * Null except in the notification test, so only there do status updates reach
         * RecordingService.
         */
        var context: Context? = null
        override fun recording(use: RecordingUse, active: Boolean) { recording += use to active }
        override fun status(use: RecordingUse, status: RecordingStatus) { context?.let { RecordingService.update(it, use, status) } }
        override fun keepScreenOn(on: Boolean) {}
        override suspend fun requestBluetooth() = true
    }

    @get:Rule val compose = mainThreadComposeRule()

    private val server = ReplacementServer().start()
    private val store = MemoryStore()
    /**
     * auth keeps its own MemoryStore, while the sessions and the screen get store.
     */
    private val auth = AuthSession(CaltetorApiConfig(server.baseUrl), MemoryStore(), false, "athlete", ClientVersion("0.1.61"))
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val platform = Platform(Files.createTempDirectory("hrv").toString())
    private val journal = HrvJournal(platform.dataDir)
    private val api = HrvApi(auth.authedClient, auth.baseUrl)

    @After
    fun stop() {
        BleScanning.standIns = emptyList()
        scope.cancel()
        auth.authedClient.close()
        server.stop()
    }

    private fun session(strap: HeartRateStrapStandIn, settle: Int, record: Int, now: () -> Long = System::currentTimeMillis): HrvSession {
        BleScanning.standIns = listOf(strap)
        return HrvSession(scope, platform, journal, HrvUploader(api, journal), api, store, now = now, settleSeconds = settle, recordSeconds = record)
    }

    private suspend fun HrvSession.connectAndBegin() {
        start()
        // Picks the only listed strap and waits for Intro to show it chosen before begin is
        // called.
        val found = stage.first { it is HrvStage.Intro && it.straps.isNotEmpty() } as HrvStage.Intro
        choose(found.straps.single())
        stage.first { it is HrvStage.Intro && it.strap != null }
        begin()
    }

    @Test
    fun morningReadingIsRecordedTaggedAndUploaded() = runBlocking {
        auth.repository.login("athlete@example.com", "rowing")
        val strap = HeartRateStrapStandIn(scope, bpm = 120)
        // With a 1 s settle and a 3 s record the test stays short, which also makes the result too
        // short to be usable, as checked below.
        val hrv = session(strap, settle = 1, record = 3)
        withTimeout(30_000) {
            hrv.connectAndBegin()
            hrv.stage.first { it is HrvStage.Tags }
            hrv.toggleTag("alarm")
            hrv.finish()
            // Waits until uploading is over, so the server already holds the measurement.
            val result = hrv.stage.first { it is HrvStage.Result && !it.uploading } as HrvStage.Result
            assertFalse(result.offline)
            val stored = server.hrvMeasurements.getValue(result.server!!.measurement_id)
            assertEquals(listOf("alarm"), stored.tags)
            assertEquals(HrvSession.LYING, stored.position)
            assertTrue(stored.beats.size >= 4)
            assertTrue(strap.sent.containsAll(stored.beats.map { it.rr_1024 }))
            // The stand-in's beats after the settle are all clean, but 3 s of them is too short a
            // reading: only its clean time, worked out by hand, and the reason are given.
            val rr = stored.beats.filter { it.received_ms >= stored.settleSeconds * 1000 }.map { it.rr_1024 * 1000.0 / 1024 }
            assertEquals(rr.sum() / 1000, result.provisional.cleanSeconds, 0.01)
            assertEquals(null to false, result.provisional.rmssdMs to result.provisional.usable)
            assertEquals(listOf("short"), result.provisional.reasons)
            // The server's day value is positive even though the provisional reading gave no
            // rmssd.
            assertTrue(server.hrvDays.getValue(stored.localDate).rmssd_ms!! > 0)
            // The history chart (HrvFullScreen) reads the day back.
            val history = api.historyWindow(stored.localDate, stored.localDate).toChartData().series.getValue("day")
            assertEquals(server.hrvDays.getValue(stored.localDate).rmssd_ms, history.single { it.day.toString() == stored.localDate }.value)
            // Once uploaded, the reading is gone from the journal's finished list.
            assertTrue(journal.finished().isEmpty())
            assertEquals(listOf(RecordingUse.MorningHrv to true, RecordingUse.MorningHrv to false), platform.recording.toList())
        }
    }

    @Test
    fun aReadingFinishedButNeverSentIsSentWhenTheScreenOpensAgain() = runBlocking {
        auth.repository.login("athlete@example.com", "rowing")
        // A reading begun and finished in the journal but never uploaded.
        val left = app.caltetor.proto.v1.wellness.HrvRecording(client_ref = "left-1", localDate = "2026-12-01")
        journal.begin(left)
        journal.finish(left)
        // Only start is called and no strap is chosen, so the upload can only come from the
        // journal.
        session(HeartRateStrapStandIn(scope, bpm = 60), settle = 1, record = 3).start()
        // Sent, and then dropped from the journal.
        withTimeout(30_000) { while (server.hrvMeasurements.values.none { it.client_ref == "left-1" } || journal.finished().isNotEmpty()) delay(50) }
    }

    @Test
    fun aDaysSecondReadingTakesItsValueAndTheFirstCanBeChosenBack() = runBlocking {
        auth.repository.login("athlete@example.com", "rowing")
        withTimeout(40_000) {
            // Two readings of one morning that swing differently; the day's value after each upload.
            val (results, values) = listOf(20.0, 80.0).map { swing ->
                val hrv = session(HeartRateStrapStandIn(scope, bpm = 90, swingMs = swing), settle = 1, record = 3)
                hrv.connectAndBegin()
                hrv.stage.first { it is HrvStage.Tags }
                hrv.finish()
                val result = (hrv.stage.first { it is HrvStage.Result && !it.uploading } as HrvStage.Result).server!!
                hrv.close()
                // Pairs the upload's server result with the day's rmssd read right after that
                // upload.
                result to server.hrvDays.getValue(server.hrvMeasurements.getValue(result.measurement_id).localDate).rmssd_ms
            }.unzip()
            // The wider swing gives the higher value, and the day's value follows each later
            // reading.
            assertTrue(values[0]!! < values[1]!!)
            val reload = mutableIntStateOf(0)
            val today = server.hrvMeasurements.getValue(results[1].measurement_id).localDate
            // chooseFirstOption sets the day back to the first reading's value and bumps reload to
            // 1; chooseSecondOption restores the second and bumps it to 2.
            chooseFirstOption(api, results[1], reload)
            assertEquals(values[0] to 1, server.hrvDays.getValue(today).rmssd_ms to reload.intValue)
            chooseSecondOption(api, results[1], reload)
            assertEquals(values[1] to 2, server.hrvDays.getValue(today).rmssd_ms to reload.intValue)
        }
    }

    @Test
    fun strapWithoutIntervalsIsAStrapProblem() = runBlocking {
        val strap = HeartRateStrapStandIn(scope, sendsRr = false)
        // The clock runs 20 times fast, so the 10 s strap check takes half a second.
        val hrv = session(strap, settle = 60, record = 180, now = { System.nanoTime() / 50_000 })
        withTimeout(20_000) {
            hrv.connectAndBegin()
            // The first stage past Checking and Intro must be the strap problem that reports
            // missing intervals.
            assertEquals(HrvStage.StrapProblem(noRr = true), hrv.stage.first { it !is HrvStage.Checking && it !is HrvStage.Intro })
        }
        // The failed check leaves no unfinished recording in the journal.
        assertTrue(journal.unfinished().isEmpty())
    }

    @Test
    fun cancelOnTheRecordingNotificationStopsTheMeasurement() = runBlocking {
        Robolectric.setupContentProvider(AndroidContextProvider::class.java, "app.caltetor.athlete.resources.AndroidContextProvider")
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Starts RecordingService for MorningHrv; the action on its notification is what gets
        // pressed below.
        Robolectric.buildService(RecordingService::class.java, RecordingService.intent(context, RecordingUse.MorningHrv)).create().startCommand(0, 1)
        platform.context = context
        // A 60 s settle keeps the reading in Settling while the test looks for the notification.
        val hrv = session(HeartRateStrapStandIn(scope, bpm = 90), settle = 60, record = 180)
        withTimeout(20_000) {
            hrv.connectAndBegin()
            hrv.stage.first { it is HrvStage.Settling }
            val manager = shadowOf(context.getSystemService(NotificationManager::class.java))
            var cancel: Notification.Action? = null
            while (cancel == null) {
                delay(100)
                // Polls every 100 ms for the first action on any posted notification.
                cancel = manager.allNotifications.flatMap { it.actions?.toList().orEmpty() }.firstOrNull()
            }
            cancel.actionIntent.send()
            // Runs the main looper's queued work, so the cancel reaches the session.
            shadowOf(Looper.getMainLooper()).idle()
            hrv.stage.first { it == HrvStage.Discarded }
        }
        assertTrue(journal.unfinished().isEmpty())
        // The last recording call turned MorningHrv off.
        assertEquals(RecordingUse.MorningHrv to false, platform.recording.last())
    }

    @Test
    fun screenFindsTheStrapAndStartsTheMeasurement() {
        Robolectric.setupContentProvider(AndroidContextProvider::class.java, "app.caltetor.athlete.resources.AndroidContextProvider")
        BleScanning.standIns = listOf(HeartRateStrapStandIn(scope, bpm = 90))
        compose.setContent { MorningHrvScreen(platform, api, journal, store, HrvPrefs(store), onClose = {}) }
        fun waitForText(text: String) =
            compose.waitUntil(15_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }
        waitForText("HRM stand-in")
        compose.onNodeWithText("HRM stand-in").performClick()
        waitForText("Heart rate strap connected")
        compose.onNodeWithText("Start measurement").performClick()
        waitForText("Breathe calmly and lie still")
        // Pressing start has switched MorningHrv recording on.
        assertEquals(RecordingUse.MorningHrv to true, platform.recording.last())
    }
}
