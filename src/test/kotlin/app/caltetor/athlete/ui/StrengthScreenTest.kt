/*
 * Composes the strength screen with the signed-in session and walks one flow: start an empty
 * session, add Back squat from the catalogue, type weight, reps and RPE, check the set, then
 * finish and save. It then waits for the summary volume and the weight-record text. The single log
 * saved on the server must hold one exercise with a set of 100 kg, 5 reps and RPE 8.5.
 */
package app.caltetor.athlete.ui

import androidx.compose.ui.test.*
import app.caltetor.athlete.data.AthleteApi
import app.caltetor.athlete.resources.*
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The strength screen against the replacement server: a live session begun, a set logged and the log saved.
@RunWith(RobolectricTestRunner::class)
class StrengthScreenTest : SignedInScreenTest() {
    /**
     * Resolves a string resource synchronously for use in matchers.
     */
    private fun text(res: StringResource) = runBlocking { getString(res) }

    private fun waitFor(text: String) =
        compose.waitUntil(30_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun loggedSetReachesTheServerInTheSavedLog() {
        compose.setContent { StrengthScreen(session, AthleteApi(session.authedClient), null, {}) }
        waitFor(text(Res.string.strength_start_empty))
        compose.onNodeWithText(text(Res.string.strength_start_empty)).performClick()
        // Tapped again while the catalogue is not up: a tap that lands as the new session settles can be lost.
        compose.waitUntil(30_000) {
            // Taps add exercise again on each poll while it is shown, until the catalogue lists
            // Back squat.
            if (compose.onAllNodesWithText(text(Res.string.strength_add_exercise)).fetchSemanticsNodes().isNotEmpty()) compose.onNodeWithText(text(Res.string.strength_add_exercise)).performClick()
            compose.onAllNodes(hasText("Back squat")).fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithText("Back squat").performClick()
        waitFor(text(Res.string.strength_col_kg))
        // The three text fields are taken in order as weight, reps and RPE.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("100")
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("5")
        // A decimal comma, as a German keyboard types it.
        compose.onAllNodes(hasSetTextAction())[2].performTextInput("8,5")
        // The first toggleable node is taken as the set's check.
        compose.onAllNodes(isToggleable())[0].performClick()
        compose.onNodeWithText(text(Res.string.strength_finish)).performClick()
        compose.onNodeWithText(text(Res.string.strength_finish_and_save)).performClick()
        // Volume is weight times reps: 100 × 5 = 500 kg.
        waitFor("${text(Res.string.strength_summary_volume)}: 500 ${text(Res.string.strength_kg)}")
        waitFor(text(Res.string.strength_record_weight))
        val log = server.strengthLogs.single()
        assertEquals(listOf("Back squat"), log.exercises.map { it.name })
        val set = log.exercises.single().sets.single()
        assertEquals(100.0, set.weight_kg)
        assertEquals(5, set.reps)
        assertEquals(8.5, set.rpe)
    }
}
