package app.caltetor.athlete.android

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import androidx.compose.ui.semantics.*
import androidx.compose.ui.test.*
import androidx.test.core.app.ActivityScenario
import app.caltetor.athlete.recording.RecordingUse
import app.caltetor.athlete.resources.*
import java.time.Duration
import org.jetbrains.compose.resources.getString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** On-water rows and strength workouts as the athlete runs them from More, against the replacement server. */
@Config(application = StandInWaterApp::class)
class WaterStrengthJobsTest : AppTest() {
    @Before
    fun start() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
    }

    private fun openFromMore(row: String) {
        signIn()
        waitFor(text(Res.string.nav_more))
        compose.onNodeWithText(text(Res.string.nav_more)).performClick()
        compose.onNodeWithText(row).performScrollTo().performClick()
    }

    /** From More to a row begun with "start now", in boat class [boat] if given, free of the offered workout if [free]. */
    private fun startRow(boat: String? = null, free: Boolean = false) {
        openFromMore(text(Res.string.water_record))
        // The day's rowing assignment is offered, and chosen, before the row starts. The boat is picked after the offer,
        // whose rows would move the chip under a tap.
        waitFor(text(Res.string.water_row_free))
        boat?.let {
            compose.onNode(hasScrollAction()).performScrollToNode(hasText(it))
            compose.onNodeWithText(it).performClick()
        }
        if (free) {
            compose.onNode(hasScrollAction()).performScrollToNode(hasText(text(Res.string.water_row_free)))
            compose.onNodeWithText(text(Res.string.water_row_free)).performClick()
        }
        compose.onNode(hasScrollAction()).performScrollToNode(hasText(text(Res.string.water_start)))
        compose.onNodeWithText(text(Res.string.water_start)).performClick()
        waitFor(text(Res.string.water_start_now))
        compose.onNodeWithText(text(Res.string.water_start_now)).performClick()
    }

    /** The value a read-out cell labelled [label] shows, if one is on screen. */
    private fun cell(label: String): String? = compose.onAllNodes(hasContentDescription("$label, ", substring = true))
        .fetchSemanticsNodes().firstNotNullOfOrNull { node ->
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.firstOrNull { it.startsWith("$label, ") }?.split(", ")?.get(1)
        }

    private fun metres(label: String) = cell(label)?.removeSuffix(" m")?.toIntOrNull()

    /** Waits for [condition] while the phone's clock runs, which the recorder and the stand-in boat go by. */
    private fun whileRowing(condition: () -> Boolean) = compose.waitUntil(30_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        condition()
    }

    @Test
    fun waterRowShowsGmtThenItsSummaryTextsAndSaves() {
        ActivityScenario.launch(MainActivity::class.java).use {
            startRow("1x")
            whileRowing { (metres(text(Res.string.water_distance)) ?: 0) >= 10 }
            // % GMT is on the third screen, from the reference and profile the app synced itself.
            repeat(2) { compose.onRoot().performTouchInput { swipeLeft() } }
            whileRowing { cell(text(Res.string.water_gmt))?.endsWith("%") == true }
            compose.onNode(hasContentDescription(text(Res.string.water_finish_hold))).performSemanticsAction(SemanticsActions.OnLongClick)
            waitFor(text(Res.string.water_summary_title))
            listOf(Res.string.water_rpe, Res.string.water_notes, Res.string.water_save).forEach { waitFor(text(it)) }
            compose.onNodeWithText(text(Res.string.water_discard)).performScrollTo().performClick()
            waitFor(text(Res.string.water_discard_confirm))
            compose.onNode(hasText("Reset") and hasAnyAncestor(isDialog())).performClick()
            compose.onAllNodes(hasSetTextAction())[0].performTextInput("7")
            compose.onAllNodes(hasSetTextAction())[1].performTextInput("calm")
            compose.onNodeWithText(text(Res.string.water_save)).performScrollTo().performClick()
            compose.waitUntil(30_000) { server.waterRecordings.isNotEmpty() }
        }
        val saved = server.waterRecordings.values.single()
        assertEquals(7 to "calm", saved.rpe to saved.notes)
        assertEquals("1x", saved.boat_class)
        // The day's one rowing assignment was offered and chosen, so the outing counts against it.
        assertEquals("erg-1", saved.assignment_id)
    }

    @Test
    fun anOutingSavedWhileTheServerIsAwayUploadsWhenTheWaterScreenNextOpens() {
        server.waterRecordings.clear()
        ActivityScenario.launch(MainActivity::class.java).use {
            startRow()
            whileRowing { (metres(text(Res.string.water_distance)) ?: 0) >= 10 }
            server.away = true
            try {
                compose.onNode(hasContentDescription(text(Res.string.water_finish_hold))).performSemanticsAction(SemanticsActions.OnLongClick)
                waitFor(text(Res.string.water_save))
                compose.onNodeWithText(text(Res.string.water_save)).performScrollTo().performClick()
                // Saved while away: the next open still can't send it and says it waits.
                waitFor(text(Res.string.water_record))
                compose.onNodeWithText(text(Res.string.water_record)).performScrollTo().performClick()
                waitFor(text(Res.string.water_waiting_upload))
            } finally {
                server.away = false
            }
            assertTrue(server.waterRecordings.isEmpty())
            compose.onNodeWithContentDescription(text(Res.string.water_back)).performClick()
            waitFor(text(Res.string.water_record))
            compose.onNodeWithText(text(Res.string.water_record)).performScrollTo().performClick()
            compose.waitUntil(30_000) {
                server.waterRecordings.size == 1 && compose.onAllNodesWithText(text(Res.string.water_waiting_upload)).fetchSemanticsNodes().isEmpty()
            }
        }
        server.waterRecordings.clear()
    }

    @Test
    fun lapPressedInTheWaterNotificationClosesALap() {
        ActivityScenario.launch(MainActivity::class.java).use {
            startRow(free = true)
            // Back to the first screen, whichever the last row left open.
            repeat(2) { compose.onRoot().performTouchInput { swipeRight() } }
            Robolectric.buildService(RecordingService::class.java, RecordingService.intent(app, RecordingUse.Water)).create().startCommand(0, 1)
            val distance = text(Res.string.water_distance)
            val lapDistance = text(Res.string.water_lap_distance)
            // Until a lap closes, the lap's distance is the row's.
            whileRowing { (metres(distance) ?: 0) >= 10 }
            val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
            var lap: Notification.Action? = null
            whileRowing {
                lap = manager.allNotifications.flatMap { it.actions?.toList().orEmpty() }.firstOrNull { it.title == text(Res.string.water_lap) }
                lap != null
            }
            lap!!.actionIntent.send()
            shadowOf(Looper.getMainLooper()).idle()
            whileRowing { metres(lapDistance)!! + 5 < metres(distance)!! }
        }
    }

    @Test
    fun strengthSettingsShowTheirLabelsAndARestEndPostsItsNotice() {
        ActivityScenario.launch(MainActivity::class.java).use {
            openFromMore(text(Res.string.more_strength))
            startEmptyStrengthSession()
            compose.onNodeWithText("Back squat").performClick()
            waitFor(text(Res.string.strength_col_kg))
            compose.onNode(hasScrollAction()).performScrollToNode(hasText(text(Res.string.strength_rest_settings)))
            waitFor(text(Res.string.strength_wait_exercises))
            waitFor(text(Res.string.strength_wait_sets))
            // The sets' switch is the last but one toggle (followers live is last); the server keeps what was sent.
            compose.onAllNodes(isToggleable()).fetchSemanticsNodes().size.let { compose.onAllNodes(isToggleable())[it - 2].performClick() }
            compose.waitUntil(30_000) { server.strengthSettings.wait_between_sets }
            compose.onNode(hasScrollAction()).performScrollToNode(hasText("Back squat"))
            compose.onAllNodes(hasSetTextAction())[0].performTextInput("100")
            compose.onAllNodes(hasSetTextAction())[1].performTextInput("5")
            compose.onAllNodes(isToggleable())[0].performClick()
            compose.onNode(hasScrollAction()).performScrollToIndex(0)
            // The 90 s rest is cut to under 15 s, then runs out.
            val resting = text(Res.string.strength_rest) + " "
            fun left() = compose.onAllNodes(hasText(resting, substring = true)).fetchSemanticsNodes().firstNotNullOfOrNull { n ->
                n.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text?.removePrefix(resting)?.split(":")?.let { it[0].toInt() * 60 + it[1].toInt() }
            }
            compose.waitUntil(30_000) { left() != null }
            for (cut in listOf(75, 60, 45, 30, 15)) {
                compose.onNodeWithText("\u221215").performClick()
                compose.waitUntil(30_000) { (left() ?: 0) <= cut }
            }
            val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
            compose.waitUntil(40_000) {
                manager.allNotifications.any { it.extras.getString(Notification.EXTRA_TITLE) == text(Res.string.recording_rest_end) }
            }
            // Paused and left, the workout is listed from the server's session list.
            compose.onNode(hasContentDescription(text(Res.string.common_back))).performClick()
            compose.onNodeWithText(text(Res.string.strength_pause_and_leave)).performClick()
            compose.onNodeWithText(text(Res.string.more_strength)).performScrollTo().performClick()
            waitFor(text(Res.string.strength_in_progress))
        }
    }
}
