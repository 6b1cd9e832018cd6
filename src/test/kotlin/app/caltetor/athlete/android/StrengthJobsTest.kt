/*
 * Runs the strength screens of MainActivity against the server the tests share. Each test first
 * puts its server state in place, such as an earlier log or a workout scheduled for today, and
 * only then launches the activity, so the first load sees that state. It then reaches the strength
 * screen from More, begins a workout from the plan, a template or the catalogue, and waits for
 * texts such as the "last time" line or the finish summary. openStrength has to run before pick,
 * because pick starts an empty session from the strength screen.
 */
package app.caltetor.athlete.android

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.*
import androidx.test.core.app.ActivityScenario
import app.caltetor.athlete.resources.*
import app.caltetor.proto.v1.strength.StrengthLog
import java.time.LocalDate
import org.junit.Test

/** Strength workouts begun from the plan and the templates, the exercise catalogue, and a session's work and rest, from More. */
class StrengthJobsTest : AppTest() {
    /**
     * The More tab appears only once sign-in has finished, so the test waits for it before
     * clicking, and the strength row is scrolled into view before it is tapped.
     */
    private fun openStrength() {
        signIn()
        waitFor(text(Res.string.nav_more))
        compose.onNodeWithText(text(Res.string.nav_more)).performClick()
        compose.onNodeWithText(text(Res.string.more_strength)).performScrollTo().performClick()
    }

    /** An earlier log of [name]: one set of [kg] × [reps]. */
    private fun logged(name: String, kg: Double, reps: Int) {
        // The log is dated two days back and holds one normal set, which becomes the session's
        // "last time". For example, logged("Back squat", 75.0, 8) is expected to show as "75×8".
        // The log id is built from the exercise name.
        server.strengthLogs += StrengthLog("log-$name", "Earlier", LocalDate.now().minusDays(2).toString(), exercises = listOf(
            StrengthLog.LogExercise(name, listOf(StrengthLog.LogSet(1, "normal", kg, reps))),
        ))
    }

    /** From the strength screen through "Add an exercise" to the catalogue's [exercise], in the type [type] if given. */
    private fun pick(exercise: String, type: String? = null) {
        startEmptyStrengthSession()
        type?.let { compose.onNodeWithText(it).performScrollTo().performClick() }
        // When a type is chosen, the filter counts as applied once "Back squat" is no longer
        // listed. This assumes "Back squat" is outside every type passed in. Without a type, the
        // wait passes at once.
        compose.waitUntil(30_000) { type == null || compose.onAllNodesWithText("Back squat").fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText(exercise).performClick()
        // The kg column heading appears only after the picked exercise has been added to the
        // session.
        waitFor(text(Res.string.strength_col_kg))
    }

    @Test
    fun scheduledWorkoutBeginsWithItsExercisesAndLastTime() {
        // computeIfPresent moves workout-3 to today, so the screen lists it under scheduled today.
        // If workout-3 is absent, the map is left unchanged.
        server.workouts.computeIfPresent("workout-3") { _, w -> w.copy(scheduled_date = LocalDate.now().toString()) }
        logged("Back squat", 75.0, 8)
        ActivityScenario.launch(MainActivity::class.java).use {
            openStrength()
            waitFor(text(Res.string.strength_scheduled_today))
            // Index 0 is taken to be the scheduled workout's start button; the template test uses
            // the last button for its template.
            compose.onAllNodesWithText(text(Res.string.strength_start_workout))[0].performScrollTo().performClick()
            waitFor("Strength circuit")
            // The earlier 75 kg × 8 log comes back as "75×8".
            waitFor("${text(Res.string.strength_last_time)}: 75×8")
            // The plan's suggested load, at the middle of its 6–8 reps.
            waitFor("80 kg × 7")
            // Saved, the workout is done: back on the list, today's plan no longer offers it.
            compose.onAllNodes(isToggleable())[0].performClick()
            // Finishing takes two taps: the finish button, then the dialog's finish-and-save.
            compose.onNodeWithText(text(Res.string.strength_finish)).performClick()
            compose.onNodeWithText(text(Res.string.strength_finish_and_save)).performClick()
            waitFor(text(Res.string.common_done))
            compose.onNodeWithText(text(Res.string.common_done)).performClick()
            // Once the workout is saved, start buttons are still listed for the templates, but
            // today's scheduled heading must be gone.
            compose.waitUntil(30_000) {
                compose.onAllNodesWithText(text(Res.string.strength_start_workout)).fetchSemanticsNodes().isNotEmpty() &&
                    compose.onAllNodesWithText(text(Res.string.strength_scheduled_today)).fetchSemanticsNodes().isEmpty()
            }
        }
    }

    @Test
    fun templateBeginsWithItsExercisesAndLastTime() {
        logged("Bench press", 60.0, 10)
        ActivityScenario.launch(MainActivity::class.java).use {
            openStrength()
            waitFor("Upper body")
            // onLast picks the last start button on the list, which the test relies on to be the
            // template's.
            compose.onAllNodesWithText(text(Res.string.strength_start_workout)).onLast().performScrollTo().performClick()
            waitFor("${text(Res.string.strength_last_time)}: 60×10")
        }
    }

    @Test
    fun catalogueExercisePickedByTypeIsAddedWithLastTime() {
        logged("Pallof press", 20.0, 12)
        ActivityScenario.launch(MainActivity::class.java).use {
            openStrength()
            pick("Pallof press", text(Res.string.strength_type_core))
            waitFor("${text(Res.string.strength_last_time)}: 20×12")
        }
    }

    @Test
    fun finishDialogShowsTheWorkAndRestOfTheSets() {
        ActivityScenario.launch(MainActivity::class.java).use {
            openStrength()
            pick("Deadlift")
            // Ticking the first set starts the exercise's 90 s rest countdown.
            compose.onAllNodes(isToggleable())[0].performClick()
            // Three seconds into the 90 s rest, the second set is done.
            val resting = text(Res.string.strength_rest) + " 1:"
            compose.waitUntil(30_000) {
                compose.onAllNodes(hasText(resting, substring = true)).fetchSemanticsNodes()
                    .any { it.config[SemanticsProperties.Text].first().text.removePrefix(resting).toInt() <= 27 }
            }
            compose.onAllNodes(isToggleable())[1].performSemanticsAction(SemanticsActions.OnClick)
            // The lambda reads the server again on each call. single fails unless exactly one
            // Deadlift exercise exists across all sessions.
            val deadlift = { server.strengthSessions.values.flatMap { it.exercises }.single { it.name == "Deadlift" } }
            // The test waits until the server has recorded the rest of at least 3 s before
            // finishing, so the summary shows server figures.
            compose.waitUntil(30_000) { deadlift().rested_seconds >= 3 }
            compose.onNodeWithText(text(Res.string.strength_finish)).performClick()
            // Formats seconds as m:ss, for example 63 gives "1:03" and 5 gives "0:05".
            val clock = { s: Int -> "${s / 60}:${(s % 60).toString().padStart(2, '0')}" }
            waitFor("${text(Res.string.strength_summary_rest)}: ${clock(deadlift().rested_seconds)}")
            waitFor("${text(Res.string.strength_summary_work)}: ${clock(deadlift().working_seconds)}")
        }
    }
}
