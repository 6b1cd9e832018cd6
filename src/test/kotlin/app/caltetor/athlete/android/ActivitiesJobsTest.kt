/*
 * Drives MainActivity, signed in, against a ReplacementServer made fresh for each test, and covers
 * the Activities list, one activity's detail and the follow screens. Results are read both from
 * the screen and from the server's maps. Each test seeds or changes server state, launches through
 * launchSignedIn, then steps through taps and waits. The helpers poll the semantics tree for up to
 * 30 s because every server round trip completes asynchronously. The companion points the app at
 * the port of this per-test server, which shadows the one AppTest starts for the class.
 */
package app.caltetor.athlete.android

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.*
import app.caltetor.athlete.resources.*
import app.caltetor.proto.v1.ActivityFeedbackRequest
import app.caltetor.proto.v1.ActivitySummary
import app.caltetor.stubs.server.ReplacementServer
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.getPluralString
import org.junit.*

/** The Activities tab, the activity detail and other athletes' profiles, from MainActivity against the replacement server. */
class ActivitiesJobsTest : AppTest() {
    // A fresh server for each test, on the port the application was pointed at.
    private val server = ReplacementServer(port).start()
    // JUnit builds a new instance for each test, so each test stops the server that its own
    // instance started.
    @After
    fun stopServer() = server.stop()

    companion object {
        // A port found free by binding and closing a socket, chosen once per class; every test's
        // server listens on it.
        private val port = java.net.ServerSocket(0).use { it.localPort }

        @BeforeClass
        @JvmStatic
        fun pointTheApp() {
            // JUnit runs AppTest's @BeforeClass first, so this replaces the address of AppTest's
            // server with this port.
            System.setProperty("caltetor.server", "http://127.0.0.1:$port")
        }

        @AfterClass
        @JvmStatic
        fun clear() {
            // Runs before AppTest's @AfterClass, which clears the property again and stops its own
            // server.
            System.clearProperty("caltetor.server")
        }
    }

    // n serves both as the quantity that picks the plural form and as the format argument, so 36
    // yields the label for 36 activities.
    private fun plural(res: PluralStringResource, n: Int) = runBlocking { getPluralString(res, n, n) }
    // With substring false the whole text must match, so a short label cannot match inside a
    // longer one.
    private fun shown(text: String, substring: Boolean = true) = compose.onAllNodes(hasText(text, substring)).fetchSemanticsNodes().isNotEmpty()
    private fun waitFor(text: String, substring: Boolean = true) = compose.waitUntil(30_000) { shown(text, substring) }
    private fun waitGone(text: String) = compose.waitUntil(30_000) { !shown(text) }
    private fun click(text: String) = compose.onNode(hasText(text) and hasClickAction()).performScrollTo().performClick()
    // A smaller top means higher on the screen; this is used to check which of two rows comes
    // first.
    private fun top(text: String) = compose.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top

    @Test
    fun activityListFiltersSearchesSortsCountsNewRowsAndRetriesAFailedPage() {
        // Pieces 1 to 33 start 10 to 42 days ago at 07:00, all outside the 7-day range used below;
        // piece 1 is the newest.
        val today = LocalDate.now()
        (1..33).forEach { i ->
            server.activities["piece-$i"] = ActivitySummary("piece-$i", "rowing", "water", "Piece $i", "Manual", today.minusDays(9L + i).atTime(7, 0).toString() + "Z", duration = 1800.0, distance = 5000.0)
        }
        // Makes page 2 of the list fail until it is cleared further down.
        server.unavailablePages += 2
        launchSignedIn().use {
            compose.onNodeWithText(text(Res.string.nav_activities)).performClick()
            // 36 is the 33 pieces plus the three other activities the server already holds.
            waitFor(plural(Res.plurals.activities_count, 36), substring = false)
            // The search box is the only text field; lowercase easy is expected to keep Easy run
            // and drop Morning row.
            compose.onNode(hasSetTextAction()).performTextInput("easy")
            waitGone("Morning row")
            waitFor("Easy run")
            compose.onNodeWithContentDescription(text(Res.string.activities_search_clear)).performClick()
            waitFor("Morning row")
            // Taps the single node whose text contains (1); afterwards Morning row must be gone.
            compose.onNode(hasText("(1)", substring = true)).performClick()
            waitGone("Morning row")
            compose.onNodeWithText(text(Res.string.activities_filter_all_sports)).performClick()
            compose.onNodeWithText(text(Res.string.activities_filter_date)).performClick()
            compose.onNodeWithText(text(Res.string.activities_range_7)).performClick()
            // Only three activities fall within 7 days, since every added piece is at least 10
            // days old.
            waitFor(plural(Res.plurals.activities_count, 3), substring = false)
            // The sort control shows the active order's label, so each round finds it by the label
            // set in the round before.
            var current = Res.string.activities_sort_newest
            for ((sort, order) in listOf(
                // The first two rows of each order (the list shows two on this screen).
                Res.string.activities_sort_shortest_duration to listOf("2k test", "Easy run"),
                Res.string.activities_sort_longest_distance to listOf("Morning row", "Easy run"),
                Res.string.activities_sort_newest to listOf("Morning row", "2k test"),
            )) {
                compose.onNodeWithText(text(current)).performClick()
                // Restricted to the popup so that the menu entry is tapped, not the control or
                // another node with the same label.
                compose.onNode(hasText(text(sort)) and hasAnyAncestor(isPopup())).performClick()
                // Both names must show and the first must sit above the second; for example,
                // shortest duration puts 2k test above Easy run.
                compose.waitUntil(30_000) { order.all { shown(it) } && top(order[0]) < top(order[1]) }
                current = sort
            }
            compose.onNodeWithText(text(Res.string.activities_range_7)).performClick()
            // Reset is matched inside the dialog that the range chip opened; clearing every filter
            // brings the count back to 36.
            compose.onNode(hasText(text(Res.string.activities_filter_reset)) and hasAnyAncestor(isDialog())).performClick()
            waitFor(plural(Res.plurals.activities_count, 36), substring = false)

            // Page 2 fails: its Retry stays on screen (no automatic reload) and loads the page.
            val list = compose.onNode(hasScrollToIndexAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))
            // The list is the node that can scroll to an index and has a vertical range; reaching
            // Piece 27 makes it ask for page 2.
            list.performScrollToNode(hasText("Piece 27"))
            // performScrollToNode throws while no node matches, so runCatching turns each look
            // into false until the Retry row exists.
            compose.waitUntil(30_000) { runCatching { list.performScrollToNode(hasText(text(Res.string.common_retry))) }.isSuccess }
            server.unavailablePages.clear()
            compose.onNodeWithText(text(Res.string.common_retry)).performClick()
            // Piece 33, the oldest, can only be reached once page 2 has loaded.
            compose.waitUntil(30_000) { runCatching { list.performScrollToNode(hasText("Piece 33")) }.isSuccess }

            // Away from the top, a refresh that brings a new activity counts it.
            server.activities["fresh"] = ActivitySummary("fresh", "running", "", "Fresh run", "Manual", today.atTime(0, 1).toString() + "Z", duration = 600.0, distance = 2000.0)
            // Tapping the tab that is already open refreshes the list while it is scrolled away
            // from the top.
            compose.onNodeWithText(text(Res.string.nav_activities)).performClick()
            waitFor(plural(Res.plurals.activities_new, 1))
            // A second tap takes the list back up to the new row.
            compose.onNodeWithText(text(Res.string.nav_activities)).performClick()
            waitFor("Fresh run")
            waitGone(plural(Res.plurals.activities_new, 1))
        }
    }

    @Test
    fun activityDetailShowsItsFiguresAndReadsBackAnEditAFeedbackAndALink() {
        launchSignedIn().use {
            compose.onNodeWithText(text(Res.string.nav_activities)).performClick()
            waitFor("Morning row")
            compose.onNodeWithText("Morning row").performClick()
            waitFor(text(Res.string.activity_max_hr))
            waitFor("171 bpm")
            waitFor("142 bpm")
            waitFor("980")
            // The heart-rate chart of the seeded streams, with its unit: 120 to 147 bpm.
            waitFor("${text(Res.string.metric_heart_rate)} (bpm)")
            waitFor("${text(Res.string.charts_max)}: 147")
            waitFor(text(Res.string.activity_route))
            // With no privacy zone yet the route's banner leads to the zones; keeping none ends it.
            click(text(Res.string.privacy_zones_banner_action))
            waitFor(text(Res.string.privacy_zones_none))
            click(text(Res.string.privacy_zones_none))
            waitFor(text(Res.string.privacy_zones_none_done))
            compose.onNodeWithContentDescription(text(Res.string.common_back)).performClick()
            waitFor(text(Res.string.activity_route))
            // waitUntil throws on timeout, so a failure here means the banner stayed away for the
            // whole 3 s.
            Assert.assertTrue(runCatching { compose.waitUntil(3_000) { shown(text(Res.string.privacy_zones_banner)) } }.isFailure)
            // The seeded seat race that this piece counts in.
            waitFor(text(Res.string.activity_seat_race_line))
            waitFor("87.4 %")

            compose.onNodeWithContentDescription(text(Res.string.activity_more)).performClick()
            compose.onNodeWithText(text(Res.string.activity_edit)).performClick()
            waitFor(text(Res.string.activity_edit_show_list))
            // The description field is the text field whose label holds that text.
            compose.onNode(hasSetTextAction() and hasText(text(Res.string.activity_edit_description))).performTextInput("Windy on the lake")
            compose.onNode(hasText(text(Res.string.activity_visibility_public)) and hasAnyAncestor(isDialog())).performClick()
            waitFor(text(Res.string.activity_visibility_public_hint))
            compose.onNode(hasText(text(Res.string.sport_running)) and hasAnyAncestor(isDialog())).performScrollTo().performClick()
            compose.onNodeWithText(text(Res.string.activity_edit_show_list)).performScrollTo().performClick()
            compose.onNode(hasText("Carbon oars", substring = true)).performScrollTo().performClick()
            compose.onNode(hasText(text(Res.string.common_save)) and hasAnyAncestor(isDialog())).performClick()
            compose.waitUntil(30_000) {
                // Reads the save back on the server: sport running, and the picked Carbon oars
                // stored as gear-1.
                server.activities.getValue("activity-1").sport_type == "running" && server.activityGear["activity-1"] == listOf("gear-1")
            }
            // On the detail, not in the closing dialog's field.
            compose.waitUntil(30_000) { compose.onAllNodes(hasText("Windy on the lake") and !hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }

            click(text(Res.string.activity_feedback_add))
            compose.onNodeWithText(text(Res.string.activity_feel_good)).performScrollTo().performClick()
            compose.onNode(hasText("7") and hasClickAction()).performScrollTo().performClick()
            compose.onNode(hasSetTextAction()).performScrollTo().performTextInput("Felt strong")
            click(text(Res.string.activity_feedback_save))
            // The safe cast gives null, and so false, until a feedback request with these notes
            // and RPE 7 arrives.
            compose.waitUntil(30_000) { (server.feedback["activity-1"] as? ActivityFeedbackRequest)?.let { it.athlete_notes == "Felt strong" && it.workout_rpe == 7 } == true }
            waitFor("${text(Res.string.activity_rpe)}: 7 · ${text(Res.string.activity_rpe_very_hard)}")

            click(text(Res.string.activity_link_workout))
            compose.onNode(hasText("Steady state 3x20'", substring = true) and hasAnyAncestor(isDialog())).performClick()
            // The plan's workout is the coach's assignment.
            waitFor(text(Res.string.activity_assigned_workout))
            compose.waitUntil(30_000) { server.workouts.getValue("workout-1").completed_activity_id == "activity-1" }
        }
    }

    @Test
    fun followingAnOpenProfileRequestingAnApprovalProfileAndAcceptingAllReadBack() {
        launchSignedIn().use { scenario ->
            compose.onNodeWithText(text(Res.string.nav_more)).performClick()
            click(text(Res.string.more_feed))
            waitFor("Alex Rower")
            compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("Ida Sculler"))
            compose.onNode(hasText("Ida Sculler") and hasClickAction()).performClick()
            waitFor("Lake sculling")
            click(text(Res.string.follow_follow))
            waitFor(text(Res.string.follow_now_following))
            // Pairs read follower first: the signed-in athlete, user-1, now follows user-2.
            compose.waitUntil(30_000) { ("user-1" to "user-2") in server.follows.following }
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            waitFor("Alex Rower")
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            waitFor(text(Res.string.follow_requests_title))

            click(text(Res.string.follow_requests_title))
            waitFor("Ben Bowman")
            compose.onNode(hasText("Ben Bowman") and hasClickAction()).performClick()
            waitFor(text(Res.string.follow_locked))
            click(text(Res.string.follow_follow))
            waitFor(text(Res.string.follow_requested_action))
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            // Retries the scroll until the sent-requests section exists, because
            // performScrollToNode throws until then.
            compose.waitUntil(30_000) { runCatching { compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(text(Res.string.follow_requests_sent))) }.isSuccess }
            click(text(Res.string.follow_accept_all))
            compose.onNode(hasText(text(Res.string.follow_accept_all)) and hasAnyAncestor(isDialog())).performClick()
            waitFor(plural(Res.plurals.follow_accepted_all, 2))
            // Both requesters now follow user-1, while user-1's own request to user-3 stays
            // pending.
            compose.waitUntil(30_000) {
                server.follows.following.containsAll(listOf("user-3" to "user-1", "user-4" to "user-1")) && server.follows.requests.containsKey("user-1" to "user-3")
            }
        }
    }

    @Test
    fun openingTheAccountLetsTheWaitingFollowersIn() {
        launchSignedIn().use {
            compose.onNodeWithText(text(Res.string.nav_more)).performClick()
            click(text(Res.string.follow_requests_title))
            waitFor("Cleo Cox")
            compose.onNode(hasText(text(Res.string.follow_policy_on_hint)) and hasClickAction()).performClick()
            waitFor(text(Res.string.follow_policy_off_hint))
            waitGone("Cleo Cox")
            // Checked straight after the list empties, with no further wait for the server.
            Assert.assertTrue(server.follows.following.containsAll(listOf("user-3" to "user-1", "user-4" to "user-1")))
        }
    }
}
