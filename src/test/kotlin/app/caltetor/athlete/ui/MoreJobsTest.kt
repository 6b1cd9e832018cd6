/*
 * Composes each More-menu screen against the replacement server from SignedInScreenTest. Each test
 * seeds or changes the server's state first and then waits on visible text. Where the screen
 * writes, the test reads the server's state back afterwards. The helpers resolve Compose string
 * resources by blocking and poll the semantics tree for up to 30 seconds, because every screen
 * loads over the network and updates asynchronously. The api is lazy, so it is built from the
 * session's authed client on first use inside a test body, after signIn has logged in.
 */
package app.caltetor.athlete.ui

import androidx.compose.runtime.*
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.*
import app.caltetor.athlete.data.AthleteApi
import app.caltetor.athlete.data.NoopWorkoutCheckScheduler
import app.caltetor.athlete.resources.*
import app.caltetor.core.domain.Formats
import app.caltetor.core.push.DailyReminder
import app.caltetor.core.push.ReminderScheduler
import app.caltetor.proto.v1.health.Connection
import app.caltetor.proto.v1.tests.*
import app.caltetor.proto.v1.timing.TimingSplit
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The More menu's profile, health, planning and social screens against the replacement server.
@RunWith(RobolectricTestRunner::class)
class MoreJobsTest : SignedInScreenTest() {
    private val api by lazy { AthleteApi(session.authedClient) }

    /**
     * Resolves a string resource with its format arguments by blocking on the suspend getString.
     */
    private fun text(res: StringResource, vararg args: Any) = runBlocking { getString(res, *args) }

    /**
     * Waits until at least one node matches, and the String overload below turns exact text into
     * such a matcher.
     */
    private fun waitFor(matcher: SemanticsMatcher) =
        compose.waitUntil(30_000) { compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }

    private fun waitFor(text: String) = waitFor(hasText(text))

    @Test
    fun profileShowsWhatTheServerHolds() {
        // The profile is changed before composing, so the screen's first load already carries the
        // new location and an FTP of 265.
        server.profile = server.profile.copy(location = "Potsdam", ftp = 265)
        compose.setContent { ProfileScreen(api) {} }
        // The athlete's name comes from the server's seeded profile and is left untouched by the
        // copy.
        waitFor("Alex Rower")
        waitFor("Potsdam")
    }

    @Test
    fun zonesFollowTheProfilesThresholdHeartRate() {
        server.profile = server.profile.copy(threshold_hr = 172)
        compose.setContent { ZonesScreen(api) {} }
        // The expected label is the zones resource formatted with 172, so the screen must show the
        // threshold just set on the server.
        waitFor(text(Res.string.zones_threshold_hr, 172))
    }

    @Test
    fun chosenMainDistanceIsSavedAndReadBack() {
        // With a 2000 m result on the server, the screen must open with 2000 m selected, and
        // choosing 5 km must then be stored as 5000 under rowing_erg.
        server.ergResults += ErgResult("e1", "2000m", 2000, 420.0, 105.0, performed_at = "2026-11-02")
        compose.setContent { RacePredictionsScreen(api) {} }
        waitFor(hasText("2000 m") and isSelected())
        // Scrolls first, since the 5 km option may lie outside the visible area.
        compose.onNodeWithText("5 km").performScrollTo().performClick()
        waitFor(hasText("5 km") and isSelected())
        assertEquals(5000, server.more.mainDistances["rowing_erg"])
    }

    @Test
    fun timedPiecesListTheCoachesSplits() {
        // 452_300 milliseconds is 452.3 s, which reads as 7:32.3 on the screen.
        server.more.timingSplits += TimingSplit("s1", 452_300L, session = TimingSplit.Session("t1", "Head of the river", "2026-11-20"))
        compose.setContent { TimedPiecesScreen(api) {} }
        waitFor("Head of the river")
        waitFor("7:32.3")
    }

    @Test
    fun stepTestOpensItsThresholds() {
        // The step test carries only this aerobic threshold, and its detail text is expected only
        // after tapping the test's summary.
        val aerobic = Threshold("LT1", true, "2.0 mmol/l at 205 W")
        server.more.myTests = MyTests(step_tests = listOf(MyStepTest("t1", "Rowing", "12 Nov", "Thresholds at 205 and 248 W", aerobic)))
        compose.setContent { MyTestsScreen(api) {} }
        waitFor("Thresholds at 205 and 248 W")
        compose.onNodeWithText("Thresholds at 205 and 248 W").performClick()
        waitFor("2.0 mmol/l at 205 W")
    }

    @Test
    fun injuryRiskShowsTheLoadRatio() {
        // The ratio is fetched through the api first, so the expected text is whatever the server
        // computes, formatted to two decimals; the !! requires the server to return one.
        val ratio = runBlocking { api.injuryRisk() }.acuteChronicRatio!!
        compose.setContent { InjuryRiskScreen(api) {} }
        waitFor(Formats.decimal(ratio, 2))
    }

    @Test
    fun availabilityOfADayIsSavedForTheClubAndReadBack() {
        // Takes the first of the current month and builds its label with the pattern EEE d in the
        // default locale, giving a weekday abbreviation followed by 1.
        val day = LocalDate.now().withDayOfMonth(1)
        compose.setContent { AvailabilityScreen(api, session) {} }
        val label = day.format(java.time.format.DateTimeFormatter.ofPattern("EEE d", java.util.Locale.getDefault()))
        waitFor(label)
        compose.onNodeWithText(label).performClick()
        compose.onNodeWithText(text(Res.string.avail_status_unavailable)).performClick()
        compose.onNodeWithText(text(Res.string.avail_reason_travel)).performClick()
        compose.onNodeWithText(text(Res.string.common_save)).performClick()
        // After saving, the day shows its status and reason joined by a middle dot.
        waitFor(text(Res.string.avail_status_unavailable) + " · " + text(Res.string.avail_reason_travel))
        // Availability is keyed by the club id and the day's ISO text from LocalDate.toString,
        // joined by a slash.
        assertEquals("travel", server.availability.getValue("${server.club.id}/$day").reason)
    }

    @Test
    fun disconnectedProviderShowsAsNotConnected() {
        // The garmin connection starts active with a last sync, so the screen offers to disconnect
        // it.
        server.more.connections["garmin"] = Connection("garmin", "active", last_synced_at = "2026-12-01T08:00:00Z")
        compose.setContent { ConnectionsScreen(api, session) {} }
        val disconnect = text(Res.string.connections_disconnect)
        waitFor(disconnect)
        compose.onNodeWithText(disconnect).performClick()
        // The second Disconnect node is taken as the confirmation opened by the first tap; success
        // means no Disconnect text is left at all.
        compose.onAllNodesWithText(disconnect)[1].performClick()
        compose.waitUntil(30_000) { compose.onAllNodesWithText(disconnect).fetchSemanticsNodes().isEmpty() }
        assertEquals("disconnected", server.more.connections.getValue("garmin").status)
    }

    @Test
    fun kudosAndACommentOnTheFeedReachTheServer() {
        compose.setContent {
            var comments by remember { mutableStateOf<String?>(null) }
            // One content slot switches screens: the feed's comments callback stores what it is
            // passed, which recomposes into CommentsScreen for it.
            comments?.let { CommentsScreen(api, it) {} } ?: FeedScreen(api, { comments = it }, {}, {})
        }
        waitFor("Morning row")
        // Kudos on the first feed item must land on activity-1 on the server.
        compose.onAllNodesWithContentDescription(text(Res.string.feed_give_kudos))[0].performClick()
        compose.waitUntil(30_000) { "activity-1" in server.kudos }
        // The zero-comment count label, prefixed by a middle dot, is tapped to open the comments.
        compose.onAllNodesWithText("· " + runBlocking { getPluralString(Res.plurals.feed_comment_count, 0, 0) })[0].performClick()
        waitFor(hasSetTextAction())
        compose.onNode(hasSetTextAction()).performTextInput("Great session")
        // The last clickable node that is not a text field is taken as the send button.
        compose.onAllNodes(hasClickAction() and !hasSetTextAction()).let { it[it.fetchSemanticsNodes().size - 1] }.performClick()
        waitFor("Great session")
        assertEquals("Great session", server.comments.getValue("activity-1").single().comment)
        // A post that fails keeps its text in the field, to be sent again.
        server.away = true
        compose.onNode(hasSetTextAction()).performTextInput("See you")
        compose.onAllNodes(hasClickAction() and !hasSetTextAction()).let { it[it.fetchSemanticsNodes().size - 1] }.performClick()
        // Lets the failed post settle before checking that the field still holds its text.
        compose.waitForIdle()
        waitFor(hasSetTextAction() and hasText("See you"))
        server.away = false
        // Sending again once the server is back must store a second comment.
        compose.onAllNodes(hasClickAction() and !hasSetTextAction()).let { it[it.fetchSemanticsNodes().size - 1] }.performClick()
        compose.waitUntil(30_000) { server.comments.getValue("activity-1").size == 2 }
    }

    @Test
    fun pushSwitchIsSavedOnTheServer() {
        // A scheduler that does nothing and reports on-time firing as available, so no reminder
        // work reaches the device.
        val reminders = object : ReminderScheduler {
            override suspend fun schedule(reminder: DailyReminder) {}
            override suspend fun cancel() {}
            override fun firesOnTime() = true
            override fun allowOnTime() {}
        }
        compose.setContent { NotificationSettingsScreen(api, reminders, NoopWorkoutCheckScheduler) {} }
        waitFor(text(Res.string.notifset_push_title))
        // The third toggleable node is taken as the push switch, which relies on the screen's
        // layout order.
        compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.ToggleableState))[2].performScrollTo().performClick()
        compose.waitUntil(30_000) { !server.preferences.push_notifications_enabled }
        // Reading the preferences back through the api confirms the new value as the client maps
        // it.
        assertFalse(runBlocking { api.notificationPreferences() }.pushNotificationsEnabled)
    }
}
