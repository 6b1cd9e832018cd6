/*
 * Checks the shell's joins as MainActivity runs them, each test working a signed-in launch through
 * Compose semantics. Covered are the club banner and profile, leaving a race by arrow and by
 * system back, and launch links across a recreate and behind an open HRV screen. Also covered are
 * the reminder alarm booked at sign-in, the sign-out count of queued damage reports, and the map
 * style that follows the dark choice. The local waitFor takes a matcher, and click waits for its
 * label and then scrolls to it where a scrollable parent allows.
 */
package app.caltetor.athlete.android

import android.app.AlarmManager
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.*
import androidx.test.platform.app.InstrumentationRegistry
import app.caltetor.athlete.data.AppPreferences
import app.caltetor.athlete.resources.*
import app.caltetor.core.design.AppearanceChoice
import app.caltetor.core.push.ReminderReceiver
import app.caltetor.proto.v1.bths.IncidentReport
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The shell's joins as MainActivity starts them: club profile, leaving a race, launch links, reminders, map style, sign-out. */
class ShellJobsTest : AppTest() {
    /**
     * Overload of waitFor for any matcher, not only text.
     */
    private fun waitFor(matcher: SemanticsMatcher) =
        compose.waitUntil(30_000) { compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }

    private fun click(label: String) {
        waitFor(hasText(label))
        // The first match is used; a failed scroll, when there is no scrollable parent, is ignored
        // and the click still goes ahead.
        compose.onAllNodesWithText(label)[0].apply { runCatching { performScrollTo() } }.performClick()
    }

    @Test
    fun clubProfileOpensFromTheBannerMarksTheBlankAnswerAndASaveHidesTheBanner() {
        launchSignedIn().use { scenario ->
            scenario.onActivity { assertNull(it.actionBar) }
            openToday()
            click(server.club.name)
            // Two fields, one for each club question.
            compose.waitUntil(30_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size == 2 }
            compose.onAllNodes(hasSetTextAction())[0].performTextInput("Pat Rower, 0170 555")
            button(1).performClick()
            // Saving with the second answer blank marks that question with an error.
            waitFor(hasText(server.clubQuestions[1]) and SemanticsMatcher.keyIsDefined(SemanticsProperties.Error))
            compose.onAllNodes(hasSetTextAction())[1].performTextInput("Bronze")
            button(1).performClick()
            // The second save succeeds and returns to Today.
            waitFor(hasText(text(Res.string.nav_today)))
            compose.waitForIdle()
            // After the save, the club banner is gone from Today.
            assertTrue(compose.onAllNodesWithText(server.club.name).fetchSemanticsNodes().isEmpty())
        }
    }

    @Test
    fun leavingARaceByItsArrowOrTheSystemBackReturnsToTheHubInOnePress() {
        launchSignedIn().use { scenario ->
            click(text(Res.string.nav_more))
            click(text(Res.string.more_indoor_rowing))
            // The first pass leaves by the arrow, the second by the system back.
            for (systemBack in listOf(false, true)) {
                compose.waitUntil(30_000) {
                    // Scroll is retried until the join entry is in the hub's list.
                    runCatching { compose.onNode(hasScrollAction()).performScrollToNode(hasText(text(Res.string.ergrace_join))) }.isSuccess
                }
                compose.onNodeWithText(text(Res.string.ergrace_join)).performClick()
                waitFor(hasText(text(Res.string.ergrace_join_button)))
                if (systemBack) scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
                else compose.onNodeWithContentDescription(text(Res.string.common_back)).performClick()
                waitFor(hasText(text(Res.string.pm5_hub_title)))
                // A single press reaches the hub, with no join screen left behind it.
                assertTrue(compose.onAllNodesWithText(text(Res.string.ergrace_join_button)).fetchSemanticsNodes().isEmpty())
            }
        }
    }

    @Test
    fun aLaunchLinkOpensItsScreenOnceAcrossARecreate() {
        // The link arrives as the action_url extra, as a tapped notification would carry it.
        val tap = Intent(app, MainActivity::class.java).putExtra("action_url", "/notifications")
        launchSignedIn(tap, shows = "New plan").use { scenario ->
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            waitFor(hasText(text(Res.string.nav_today)))
            // After a recreate Today stays, so the same intent's link doesn't open again.
            scenario.recreate()
            waitFor(hasText(text(Res.string.nav_today)))
            compose.waitForIdle()
            assertTrue(compose.onAllNodesWithText(text(Res.string.nav_today)).fetchSemanticsNodes().isNotEmpty())
        }
    }

    @Test
    fun aLinkTappedWhileTheMorningHrvIsOpenWaitsUntilItCloses() {
        val hrv = Intent(app, MainActivity::class.java).putExtra("action_url", "/wellness/hrv")
        launchSignedIn(hrv, shows = text(Res.string.hrv_title)).use { scenario ->
            val tap = Intent(app, MainActivity::class.java).putExtra("action_url", "/notifications")
            // The new link is delivered while the HRV screen is open.
            scenario.onActivity { InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(it, tap) }
            compose.waitForIdle()
            // The linked screen isn't shown yet.
            assertTrue(compose.onAllNodesWithText("New plan").fetchSemanticsNodes().isEmpty())
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            // It opens once HRV is closed.
            waitFor(hasText("New plan"))
        }
    }

    @Test
    fun signInBooksTheCheckinReminderAtItsDefaultTime() {
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        // The first scheduled alarm whose PendingIntent targets ReminderReceiver.
        fun reminder() = alarms.scheduledAlarms.firstOrNull { shadowOf(it.operation).savedIntent.component?.className == ReminderReceiver::class.java.name }
        launchSignedIn().use {
            compose.waitUntil(30_000) { reminder() != null }
            val at = Calendar.getInstance().apply { timeInMillis = reminder()!!.triggerAtTime }
            // The trigger time falls at 07:00 in the default time zone.
            assertEquals(7 to 0, at.get(Calendar.HOUR_OF_DAY) to at.get(Calendar.MINUTE))
        }
    }

    @Test
    fun aQueuedDamageReportIsCountedAtSignOut() {
        launchSignedIn().use {
            // One report is queued directly, before sign-out.
            runBlocking { app.damageQueue.add("incident-1", IncidentReport(server.club.id, "boat-7", "cracked rigger"), emptyList()) }
            click(text(Res.string.nav_more))
            click(text(Res.string.more_log_out))
            // The sign-out dialog shows the count of 1.
            waitFor(hasText("1") and hasAnyAncestor(isDialog()))
        }
    }

    @Test
    fun autoMapStyleFollowsTheAppsDarkChoice() {
        // Dark is stored before launch, so the app starts with it.
        runBlocking { AppPreferences(app.session.store).setAppearance(AppearanceChoice.Dark) }
        launchSignedIn().use {
            click(text(Res.string.nav_activities))
            click("Morning row")
            // Opening trim brings up the map whose tile style is checked.
            click(text(Res.string.trim_action))
            // The map's effects run as the composition idles, which a look at the server alone doesn't do.
            waitIdling { "dark" in server.tileStyles }
        }
    }
}
