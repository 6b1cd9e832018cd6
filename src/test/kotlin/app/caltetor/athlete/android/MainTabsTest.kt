package app.caltetor.athlete.android

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import app.caltetor.athlete.data.ReadCache
import app.caltetor.athlete.data.ReadinessDto
import app.caltetor.athlete.data.WorkoutSummaryDto
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.profile_title
import app.caltetor.athlete.resources.connections_title
import app.caltetor.athlete.resources.calendar_title
import app.caltetor.athlete.resources.team_title
import app.caltetor.athlete.resources.avail_title
import app.caltetor.athlete.resources.goals_title
import app.caltetor.athlete.resources.zones_title
import app.caltetor.athlete.resources.strength_title
import app.caltetor.athlete.resources.pm5_hub_title
import app.caltetor.athlete.resources.hub_title_cycling
import app.caltetor.athlete.resources.hub_title_running
import app.caltetor.athlete.resources.water_setup_title
import app.caltetor.athlete.resources.erg_title
import app.caltetor.athlete.resources.mytests_title
import app.caltetor.athlete.resources.raceplan_title
import app.caltetor.athlete.resources.course_title
import app.caltetor.athlete.resources.pain_title
import app.caltetor.athlete.resources.injury_title
import app.caltetor.athlete.resources.notiflist_title
import app.caltetor.athlete.resources.notifset_title
import app.caltetor.athlete.resources.coach_access_title
import app.caltetor.athlete.resources.privacy_zones_title
import app.caltetor.athlete.resources.common_back
import app.caltetor.athlete.resources.common_done
import app.caltetor.athlete.resources.follow_requests_title
import app.caltetor.athlete.resources.hrv_title
import app.caltetor.athlete.resources.more_availability
import app.caltetor.athlete.resources.more_calendar
import app.caltetor.athlete.resources.more_coach_access
import app.caltetor.athlete.resources.more_connections
import app.caltetor.athlete.resources.more_courses
import app.caltetor.athlete.resources.more_erg_tests
import app.caltetor.athlete.resources.more_feed
import app.caltetor.athlete.resources.more_fitness_tests
import app.caltetor.athlete.resources.more_goals
import app.caltetor.athlete.resources.more_indoor_cycling
import app.caltetor.athlete.resources.more_indoor_rowing
import app.caltetor.athlete.resources.more_indoor_running
import app.caltetor.athlete.resources.more_injury_risk
import app.caltetor.athlete.resources.more_notification_settings
import app.caltetor.athlete.resources.more_notifications
import app.caltetor.athlete.resources.more_pain_injury
import app.caltetor.athlete.resources.more_privacy_zones
import app.caltetor.athlete.resources.more_profile
import app.caltetor.athlete.resources.more_race_plans
import app.caltetor.athlete.resources.more_race_predictions
import app.caltetor.athlete.resources.more_strength
import app.caltetor.athlete.resources.more_team_sessions
import app.caltetor.athlete.resources.more_training_zones
import app.caltetor.athlete.resources.nav_activities
import app.caltetor.athlete.resources.nav_more
import app.caltetor.athlete.resources.nav_plan
import app.caltetor.athlete.resources.tpiece_title
import app.caltetor.athlete.resources.wdetail_mark_complete
import app.caltetor.athlete.resources.water_record
import app.caltetor.athlete.resources.plan_progress_done
import app.caltetor.core.design.resources.camp_files_title
import app.caltetor.core.design.resources.damage_title
import app.caltetor.core.design.resources.find_club_title
import app.caltetor.core.design.resources.video_title
import app.caltetor.proto.v1.wellness.WellnessEntry
import java.time.LocalDate
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.builtins.ListSerializer
import org.junit.Assert.assertEquals
import org.junit.Test
import app.caltetor.core.design.resources.Res as CoreRes

/** The tabs and the More rows of the app as MainActivity starts it, against the replacement server. */
class MainTabsTest : AppTest() {
    @Test
    fun todayShowsReadinessAndTodaysWorkoutAndFillsTheWidgetCache() {
        val today = LocalDate.now().toString()
        server.wellness[today] = WellnessEntry(date = today, sleep_quality = 5, stress_level = 1, mood = 5, soreness = 1, fatigue = 1, motivation = 5)
        launchSignedIn().use {
            waitFor("Steady state 3x20'")
            waitFor("100")
            val cache = ReadCache(app.session.store)
            compose.waitUntil(30_000) { runBlocking { cache.get("readiness", ReadinessDto.serializer()) }?.score == 100 }
            val workouts = runBlocking { cache.get("today_workouts_v2", ListSerializer(WorkoutSummaryDto.serializer())) }
            assertEquals("workout-1", workouts!!.first().id)
        }
    }

    @Test
    fun todayShowsTheConditionsCard() {
        launchSignedIn().use {
            waitFor("Riverside bridge")
            waitFor("14°C")
        }
    }

    @Test
    fun workoutMarkedDoneOnPlanShowsDoneAfterReload() {
        launchSignedIn().use { scenario ->
            compose.onNodeWithText(text(Res.string.nav_plan)).performClick()
            compose.waitUntil(30_000) { compose.onAllNodes(hasScrollToNodeAction()).fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Long row"))
            compose.onNodeWithText("Long row").performClick()
            waitFor(text(Res.string.wdetail_mark_complete))
            compose.onNodeWithText(text(Res.string.wdetail_mark_complete)).performClick()
            compose.onNode(hasText(text(Res.string.common_done)) and hasAnyAncestor(isDialog())).performClick()
            compose.waitUntil(30_000) { server.workouts.getValue("workout-4").status == "completed" }
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            compose.waitUntil(30_000) { compose.onAllNodes(hasScrollToNodeAction()).fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("${text(Res.string.plan_progress_done)}: 1", substring = true))
        }
    }

    @Test
    fun sportFilterNarrowsTheActivityList() {
        launchSignedIn().use {
            compose.onNodeWithText(text(Res.string.nav_activities)).performClick()
            waitFor("Morning row")
            compose.onNode(hasText("(1)", substring = true)).performClick()
            waitFor("Easy run")
            compose.waitUntil(30_000) { compose.onAllNodesWithText("Morning row").fetchSemanticsNodes().isEmpty() }
        }
    }

    @Test
    fun everyMoreRowOpensItsScreen() {
        server.camps["camp-1"] = "Spring camp"
        server.campFiles["camp-1"] = ConcurrentHashMap()
        // Each More row and the title of the screen it opens (the feed's bar has none: its back arrow shows; the camp's files show its name).
        val R = Res.string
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
                compose.waitUntil(30_000) { compose.onAllNodesWithText(more).fetchSemanticsNodes().isEmpty() }
                compose.waitUntil("$row opens $title", 30_000) {
                    compose.onAllNodes(hasText(title) or hasContentDescription(title)).fetchSemanticsNodes().isNotEmpty()
                }
                scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
                compose.waitUntil(30_000) { compose.onAllNodesWithText(more).fetchSemanticsNodes().isNotEmpty() }
            }
        }
    }
}
