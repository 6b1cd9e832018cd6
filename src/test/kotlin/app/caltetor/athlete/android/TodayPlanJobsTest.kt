/*
 * Drives Today, Plan and the workout detail through a signed-in MainActivity. After each action
 * the test checks both the screen and the server's maps (wellness, workouts, skip reasons, house
 * tabs). The helpers shown, tap and planRow find nodes by text, scroll to them, and wait up to 30
 * s. The companion sets the server base to localhost once before any test in the class runs.
 */
package app.caltetor.athlete.android

import androidx.compose.ui.test.*
import app.caltetor.athlete.resources.*
import app.caltetor.proto.v1.stwrd.Capabilities
import app.caltetor.proto.v1.stwrd.OrganizationAccess
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.getPluralString
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test

/** Today (check-in, readiness, bar tabs), Plan and the workout detail, as MainActivity shows them against the replacement server. */
class TodayPlanJobsTest : AppTest() {
    /**
     * Matches text as a substring and is true if any node on screen carries it.
     */
    private fun shown(text: String) = compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

    private fun tap(text: String) {
        waitFor(text)
        // Only the clickable node with that text is tapped. Scrolling is attempted inside
        // runCatching, so a node that is not in a scrollable container is still clicked.
        compose.onNode(hasText(text) and hasClickAction()).also { runCatching { it.performScrollTo() } }.performClick()
    }

    /** Waits for the Plan list, then scrolls it to the row showing [text]. */
    private fun planRow(text: String) {
        // The Plan list loads asynchronously, so the test waits for a scrollable node first.
        // performScrollToNode fails if no row holds the text.
        compose.waitUntil(30_000) { compose.onAllNodes(hasScrollToNodeAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(text, substring = true))
    }

    @Test
    fun checkInFromTodayIsQueuedThenShowsItDoneAndTheNewReadiness() {
        launchSignedIn().use {
            openToday()
            waitFor(text(Res.string.dashboard_checkin_question))
            waitFor(text(Res.string.dashboard_not_enough_data))
            tap(text(Res.string.dashboard_check_in))
            waitFor(text(Res.string.wellness_submit))
            tap(text(Res.string.wellness_submit))
            // The singular "syncing" text, with a count of 1, shows that the check-in was queued
            // before it is sent.
            waitFor(runBlocking { getPluralString(Res.plurals.syncing_updates, 1, 1) })
            waitFor(text(Res.string.dashboard_checkin_done))
            // The server keys wellness by today's ISO date.
            compose.waitUntil(30_000) { server.wellness.containsKey(LocalDate.now().toString()) }
            // The expected readiness score is read from the server and must then appear on screen.
            val score = server.readiness(LocalDate.now().toString()).score.toString()
            compose.waitUntil(30_000) { compose.onAllNodes(hasText(score)).fetchSemanticsNodes().isNotEmpty() }
        }
    }

    @Test
    fun planShowsTwoWeeksAndTheDetailSkipsAndReschedulesWithTheServersSteps() {
        // Today's date is taken once, so the requested move can be compared with the next day.
        val day = LocalDate.now()
        launchSignedIn().use { scenario ->
            compose.onNodeWithText(text(Res.string.nav_plan)).performClick()
            // Scrolling to each of these rows checks that the list reaches across the two weeks.
            planRow("Technique paddle")
            planRow("Long row")
            planRow("Steady state 3x20'")
            tap("Steady state 3x20'")
            waitFor("Three long pieces at a conversational pace.")
            waitFor("Keep the rate at 20 and the hands relaxed.")
            waitFor(text(Res.string.wdetail_int_warmup))
            tap(text(Res.string.wdetail_request_day))
            // Limiting the match to nodes inside a dialog picks the dialog's buttons over
            // same-text nodes behind it.
            compose.onNode(hasText(text(Res.string.wdetail_day_later)) and hasAnyAncestor(isDialog())).performClick()
            compose.onNode(hasText(text(Res.string.wdetail_ask_coach)) and hasAnyAncestor(isDialog())).performClick()
            waitFor(text(Res.string.wdetail_asked_to_move))
            // Asking to move only records requested_date as tomorrow.
            assertEquals(day.plusDays(1).toString(), server.workouts.getValue("workout-1").requested_date)
            tap(text(Res.string.common_skip))
            compose.onNode(hasText(text(Res.string.wdetail_skip_weather)) and hasAnyAncestor(isDialog())).performClick()
            // Its dismissal keeps the workout.
            compose.onNode(hasText(text(Res.string.wdetail_keep)) and hasAnyAncestor(isDialog())).assertExists()
            // This taps the dialog's Skip, not the detail's Skip button behind it.
            compose.onNode(hasText(text(Res.string.common_skip)) and hasAnyAncestor(isDialog())).performClick()
            // The detail says it was skipped, not done.
            waitFor(text(Res.string.workout_status_skipped))
            // The skip is sent to the server, which stores status "skipped" and the reason
            // "weather".
            compose.waitUntil(30_000) { server.workouts.getValue("workout-1").status == "skipped" }
            assertEquals("weather", server.skipReasons["workout-1"])
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            // After going back, the Plan's progress line counts the one skipped workout.
            waitFor("${text(Res.string.plan_progress_skipped)}: 1")
            planRow(text(Res.string.wdetail_request_day))
        }
    }

    @Test
    fun aPlannedRowStartsOnTheErgFromItsDetail() {
        launchSignedIn().use {
            compose.onNodeWithText(text(Res.string.nav_plan)).performClick()
            planRow("Long row")
            tap("Long row")
            tap(text(Res.string.wdetail_start_on_erg))
            // Starting on the erg leaves the detail: its mark-complete button goes away while
            // "Long row" is still shown.
            compose.waitUntil(30_000) { !shown(text(Res.string.wdetail_mark_complete)) && shown("Long row") }
        }
    }

    @Test
    fun todayOpensTheBarTabOfTheSecondClub() {
        // A second organisation is added whose capabilities allow a house bar and self service, so
        // Today shows its club.
        server.steward.organizations["club-2"] = OrganizationAccess("club-2", "Seaside Rowing Club", Capabilities(house_bar = true, house_bar_self = true))
        launchSignedIn().use {
            openToday()
            waitFor("Seaside Rowing Club")
            tap("Seaside Rowing Club")
            waitFor(text(Res.string.deckel_open_tab))
            tap(text(Res.string.deckel_open_tab))
            // House tabs are keyed by the pair of organisation id and user id.
            compose.waitUntil(30_000) { server.steward.houseTabs.containsKey("club-2" to "user-1") }
        }
    }

    companion object {
        // `localhost`, so the bar tab's `stwrd.localhost` host reaches this machine too.
        @BeforeClass
        @JvmStatic
        fun localhostBase() {
            // Setting the property in @BeforeClass applies it before any activity in this class is
            // launched.
            System.setProperty("caltetor.server", "http://localhost:${server.port}")
        }
    }
}
