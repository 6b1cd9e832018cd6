/*
 * Compose UI tests under Robolectric for shared core.design composables: the delete-account
 * dialog, the compare chart, the adherence explanation section and the route map. Each test sets
 * content with fakes that record what the composable asks for, then waits, up to 30 s, for text to
 * appear or for a recorded condition to hold.
 */
package app.caltetor.core.design

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createComposeRule
import app.caltetor.core.domain.Formats
import java.util.Collections
import kotlinx.datetime.daysUntil
import org.jetbrains.compose.resources.AndroidContextProvider
import org.junit.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// The rules of the shared composables of core.design that no screen test reaches.
@RunWith(RobolectricTestRunner::class)
class SharedComposablesTest {
    @get:Rule val compose = createComposeRule()

    @Before
    fun resources() {
        Robolectric.setupContentProvider(AndroidContextProvider::class.java, "app.caltetor.athlete.resources.AndroidContextProvider")
    }

    /**
     * Waits up to 30 s until at least one node shows exactly this text.
     */
    private fun waitFor(text: String) =
        compose.waitUntil(30_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun deleteAccountSendsThePasswordAsTypedAndNamesTheClubsLeftWithoutAdmin() {
        var proof: String? = null
        var deleted = false
        compose.setContent {
            DeleteAccountDialog(
                "ada@example.com", hasPassword = true,
                onConfirm = { proof = it; AccountDeletionOutcome.Demoted(listOf("RC Lake")) },
                onDeleted = { deleted = true }, onDismiss = {},
            )
        }
        // The spaces around the password check that it reaches onConfirm untrimmed.
        compose.onNode(hasSetTextAction()).performTextInput(" secret ")
        val buttons = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)
        val found = compose.onAllNodes(buttons).fetchSemanticsNodes()
        // The test takes the button furthest to the right as the one that confirms.
        compose.onAllNodes(buttons)[found.indices.maxBy { found[it].boundsInRoot.left }].performClick()
        // onConfirm returns Demoted with "RC Lake", so the dialog must then name that club.
        waitFor("RC Lake")
        assertEquals(" secret ", proof)
        // onNode needs exactly one button to match, so the demoted view must offer a single
        // button, and clicking it must call onDeleted.
        compose.onNode(buttons).performClick()
        assertTrue(deleted)
    }

    @Test
    fun compareChartLoadsEachWindowAndShowsTheLatestValue() {
        val windows = Collections.synchronizedList(mutableListOf<ChartWindow>())
        compose.setContent {
            FullScreenCompareChart(
                "Form", null, listOf(ChartMetric("ctl", "Fitness", Color.Blue)), emptyList(),
                fetch = { _, w ->
                    windows += w
                    ChartData(mapOf("ctl" to listOf(DayValue(w.start, 40.0), DayValue(w.end, 42.4), DayValue(w.end, null))))
                },
                formatValue = Formats::whole, onClose = {},
            )
        }
        waitFor("Fitness 42")
        compose.onNodeWithText("4W").performClick()
        compose.waitUntil(30_000) { windows.size == 2 }
        // The first window spans 90 days, and choosing "4W" loads one of 27 days.
        assertEquals(listOf(90, 27), windows.map { it.start.daysUntil(it.end) })
    }

    @Test
    fun adherenceExplanationLoadsWhenOpened() {
        var fetched = 0
        val explanations = AdherenceExplanations(
            fetch = {
                fetched++
                AdherenceExplanation(
                    80, AdherenceExplanation.Basis.SETS, 0.0, 0.0, 1.0, emptyList(), null,
                    AdherenceExplanation.Sets(80, false, 3, 2, listOf(AdherenceExplanation.Exercise("Squat", 3, 5, 0, null, 2))),
                    AdherenceExplanation.Sport(50, "rowing", "running", 10), false, AdherenceExplanation.Reason.NONE, emptyList(),
                )
            },
            describeError = { it.message.orEmpty() },
            sportLabel = { it.uppercase() },
        )
        compose.setContent { explanations.Section("w1", score = 75) }
        // Nothing is fetched until the section is opened.
        assertEquals(0, fetched)
        compose.onNodeWithText("75%").performClick()
        waitFor("Squat 2/3 × 5")
        // sportLabel uppercases both sports. The 50 and 10 given to Sport appear as "50% (−10)".
        compose.onNodeWithText("ROWING → RUNNING · 50% (−10)").assertExists()
        compose.onNodeWithText("80%").assertExists()
    }

    @Test
    fun routeMapFetchesItsThemeAndReliefTilesAndShowsTheAttribution() {
        val asked = Collections.synchronizedList(mutableListOf<String>())
        val tiles = object : TileSource {
            override suspend fun tile(theme: String, z: Int, x: Int, y: Int): ByteArray? {
                asked += theme
                return null
            }
        }
        // The middle latitude is null, so the map must draw a route with a missing point.
        compose.setContent { RouteMap(listOf(52.50, null, 52.52), listOf(13.40, 13.41, 13.42), tiles, "outdoor", "© OpenStreetMap", relief = true) }
        compose.onNodeWithText("© OpenStreetMap").assertExists()
        // Every tile request returns null. The map must still ask for relief tiles, because relief
        // is true, as well as its "outdoor" theme.
        compose.waitUntil(30_000) { "relief" in asked }
        assertTrue("outdoor" in asked)
    }
}
