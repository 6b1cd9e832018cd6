/*
 * Checks the signed-in tabs and the More screen against the server's seeded data. It covers
 * Today's readiness, workout and conditions cards and the cache the widget reads; marking a plan
 * workout done; the activity sport filter; and that every More row opens its screen and back
 * returns to More. One test uses ReadCache alone, with no UI, to show that a write landing after
 * clear() is not visible under another user's key.
 */
package app.caltetor.athlete.android

import androidx.compose.ui.test.*
import app.caltetor.athlete.data.*
import app.caltetor.athlete.resources.*
import app.caltetor.core.design.resources.*
import app.caltetor.core.design.resources.Res as CoreRes
import app.caltetor.proto.v1.wellness.WellnessEntry
import java.time.LocalDate
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.builtins.ListSerializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The tabs and the More rows of the app as MainActivity starts it, against the replacement server. */
class MainTabsTest : AppTest() {
    @Test
    fun todayShowsReadinessAndTodaysWorkoutAndFillsTheWidgetCache() {
        val today = LocalDate.now().toString()
        // Seeds today's wellness with the best value on every scale; the screen is then expected
        // to show a readiness of 100.
        server.wellness[today] = WellnessEntry(date = today, sleep_quality = 5, stress_level = 1, mood = 5, soreness = 1, fatigue = 1, motivation = 5)
        launchSignedIn().use {
            openToday()
            waitFor("Steady state 3x20'")
            waitFor("100")
            val cache = ReadCache(app.session.store)
            // Waiting for score 100 under the readiness key shows that the cache holds the same
            // value Today displays.
            compose.waitUntil(30_000) { runBlocking { cache.get("readiness", ReadinessDto.serializer()) }?.score == 100 }
            // The cached workout list sits under today_workouts_v2, with workout-1 first.
            val workouts = runBlocking { cache.get("today_workouts_v2", ListSerializer(WorkoutSummaryDto.serializer())) }
            assertEquals("workout-1", workouts!!.first().id)
        }
    }

    @Test
    fun aWriteAfterSignOutIsNotShownToTheNextUser() = runBlocking {
        // A cache scoped to u-first; its writes must not be readable under another user's key.
        val first = ReadCache(app.session.store, "u-first")
        first.put("readiness", ReadinessDto.serializer(), ReadinessDto(score = 40))
        first.clear() // signing out
        first.put("readiness", ReadinessDto.serializer(), ReadinessDto(score = 41)) // a load that ends after it
        // A read of the same key under u-next returns null, so the late 41 write is not seen by
        // the next user.
        assertNull(ReadCache(app.session.store, "u-next").get("readiness", ReadinessDto.serializer()))
    }

    @Test
    fun todayShowsTheConditionsCard() {
        launchSignedIn().use {
            openToday()
            waitFor("Riverside bridge")
            waitFor("14°C")
        }
    }

    @Test
    fun workoutMarkedDoneOnPlanShowsDoneAfterReload() {
        launchSignedIn().use { scenario ->
            compose.onNodeWithText(text(Res.string.nav_plan)).performClick()
            // Waits for a list that supports scroll-to-node, since Long row may be off screen.
            compose.waitUntil(30_000) { compose.onAllNodes(hasScrollToNodeAction()).fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Long row"))
            compose.onNodeWithText("Long row").performClick()
            waitFor(text(Res.string.wdetail_mark_complete))
            compose.onNodeWithText(text(Res.string.wdetail_mark_complete)).performClick()
            // The Done match is limited to the dialog, so no other Done text on the screen is
            // clicked.
            compose.onNode(hasText(text(Res.string.common_done)) and hasAnyAncestor(isDialog())).performClick()
            compose.waitUntil(30_000) { server.workouts.getValue("workout-4").status == "completed" }
            // Going back reloads the plan, whose progress line must now count the completed
            // workout.
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            compose.waitUntil(30_000) { compose.onAllNodes(hasScrollToNodeAction()).fetchSemanticsNodes().isNotEmpty() }
            // performScrollToNode fails when no node contains the done label followed by ": 1",
            // which makes this the assertion.
            compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("${text(Res.string.plan_progress_done)}: 1", substring = true))
        }
    }

    @Test
    fun sportFilterNarrowsTheActivityList() {
        launchSignedIn().use {
            compose.onNodeWithText(text(Res.string.nav_activities)).performClick()
            waitFor("Morning row")
            // onNode needs exactly one match, so only one node may contain "(1)"; it is clicked as
            // the filter.
            compose.onNode(hasText("(1)", substring = true)).performClick()
            waitFor("Easy run")
            // The filter must remove Morning row from the list while Easy run stays shown.
            compose.waitUntil(30_000) { compose.onAllNodesWithText("Morning row").fetchSemanticsNodes().isEmpty() }
        }
    }

    @Test
    fun everyMoreRowOpensItsScreen() {
        // A camp with an empty file map makes More show a camp files row, whose screen is titled
        // with the camp name.
        server.camps["camp-1"] = "Spring camp"
        server.campFiles["camp-1"] = ConcurrentHashMap()
        // Each More row and the title of the screen it opens (the feed's bar has none: its back arrow shows; the camp's files show its name).
        val R = Res.string
        // The row/title pairs are mapped to their texts, then the camp row is added with the plain
        // camp name as its title.
        val rows = listOf(
            R.more_profile to R.profile_title, R.more_connections to R.connections_title, R.more_calendar to R.calendar_title,
            R.more_team_sessions to R.team_title, R.more_availability to R.avail_title, R.more_goals to R.goals_title,
            R.more_training_zones to R.zones_title, R.more_strength to R.strength_title, R.more_indoor_rowing to R.pm5_hub_title,
            R.more_indoor_cycling to R.hub_title_cycling, R.more_indoor_running to R.hub_title_running,
            R.water_record to R.water_setup_title, R.hrv_title to R.hrv_title, R.more_erg_tests to R.erg_title,
            R.more_fitness_tests to R.mytests_title, R.tpiece_title to R.tpiece_title, CoreRes.string.video_title to CoreRes.string.video_title,
            R.more_race_predictions to R.more_race_predictions, R.more_race_plans to R.raceplan_title, R.more_courses to R.course_title,
            R.more_pain_injury to R.pain_title, R.more_injury_risk to R.injury_title, R.more_feed to R.common_back,
            R.follow_requests_title to R.follow_requests_title, R.more_notifications to R.notiflist_title,
            CoreRes.string.find_club_title to CoreRes.string.find_club_title, CoreRes.string.damage_title to CoreRes.string.damage_title,
            R.more_notification_settings to R.notifset_title, R.more_coach_access to R.coach_access_title,
            R.more_privacy_zones to R.privacy_zones_title,
        ).map { (row, title) -> text(row) to text(title) } + (text(CoreRes.string.camp_files_title) to "Spring camp")
        val more = text(Res.string.nav_more)
        launchSignedIn().use { scenario ->
            compose.onNodeWithText(more).performClick()
            for ((row, title) in rows) {
                waitFor(row)
                compose.onNode(hasText(row) and hasClickAction()).performScrollTo().performClick()
                // Waiting for the More label to vanish first shows the screen changed, so a title
                // equal to its row text cannot match on More itself.
                compose.waitUntil(30_000) { compose.onAllNodesWithText(more).fetchSemanticsNodes().isEmpty() }
                // The named wait reports which row failed; the title may be text or a content
                // description, as with the feed's back arrow.
                compose.waitUntil("$row opens $title", 30_000) {
                    compose.onAllNodes(hasText(title) or hasContentDescription(title)).fetchSemanticsNodes().isNotEmpty()
                }
                scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
                // The More label must be back before the next row is looked for.
                compose.waitUntil(30_000) { compose.onAllNodesWithText(more).fetchSemanticsNodes().isNotEmpty() }
            }
        }
    }
}
