/*
 * Composes the activity trim, source, course and race-plan screens against the replacement server
 * and checks what they show or write back, and it also drives FindPlacesAction directly. Its text
 * wait matches substrings for up to 10 seconds, so a label inside a longer text also counts.
 */
package app.caltetor.athlete.ui

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.*
import app.caltetor.athlete.data.*
import kotlinx.coroutines.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The screens of activity detail, check-in, courses and race plans against the replacement server.
@RunWith(RobolectricTestRunner::class)
class ScreensJobsTest : SignedInScreenTest() {
    private val api by lazy { AthleteApi(session.authedClient) }

    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun trimmedActivityIsSavedBackToItsWholeSpan() {
        val (from, to) = server.spans.getValue("activity-1")
        // The server's trim is moved 600 past the span's start before the activity is loaded, so
        // the screen opens on a trimmed span.
        server.trims["activity-1"] = from + 600 to to
        val activity = runBlocking { api.activity("activity-1") }
        var saved: ActivityDetailDto? = null
        compose.setContent { ActivityTrimScreen(api, activity, {}) { saved = it } }
        waitForText("Keep the whole activity")
        // Keeping the whole activity and saving must restore the server's trim to the original
        // from and to.
        compose.onNodeWithText("Keep the whole activity").performScrollTo().performClick()
        compose.onNodeWithText("Save trim").performScrollTo().performClick()
        compose.waitUntil(10_000) { saved != null }
        assertEquals(from to to, server.trims["activity-1"])
        // The callback receives the saved detail with the whole span's duration, 3900.
        assertEquals(3900.0, saved!!.duration)
    }

    @Test
    fun splittingASourceOffMakesItAnActivityOfItsOwn() {
        val activity = runBlocking { api.activity("activity-1") }
        var updated: ActivityDetailDto? = null
        compose.setContent { ActivitySourcesSection(api, activity) { updated = it } }
        waitForText("FIT file upload")
        // Index 1 picks the second source's Separate button; afterwards only water stays on this
        // activity and fit_upload becomes an activity of its own.
        compose.onAllNodesWithText("Separate")[1].performClick()
        compose.onNodeWithText("Split off").performClick()
        compose.waitUntil(10_000) { updated != null }
        assertEquals(listOf("water"), updated!!.sources.map { it.kind })
        assertTrue(server.activities.values.any { it.source_name == "fit_upload" })
    }


    @Test
    fun courseHistoryComparesTwoPasses() {
        compose.setContent { CoursesScreen(api) {} }
        waitForText("Riverside 2k")
        compose.onNodeWithText("Riverside 2k").performClick()
        waitForText("Your passes")
        // Invokes the OnClick action on the PR and #2 nodes to choose the two passes to compare.
        compose.onNodeWithText("PR").performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithText("#2").performSemanticsAction(SemanticsActions.OnClick)
        waitForText("Split along the course")
    }

    @Test
    fun racePlanShowsFuelScheduleAndPacklist() {
        compose.setContent { RacePlansScreen(api) {} }
        waitForText("Lake Marathon")
        compose.onNodeWithText("Lake Marathon").performClick()
        waitForText("Fuel schedule")
        waitForText("Aid station 1")
        // The aid station's row joins its name and its typical temperature with a middle dot.
        waitForText("Aid station 1 · Typical 18 °C")
        compose.onNodeWithText("Packlist").performClick()
        waitForText("Race vest")
    }

    @Test
    fun placeSearchNeedsThreeLettersAndFindsThePlace() {
        val places = PrivacyZonesApi(session.authedClient, server.baseUrl)
        // The action runs outside Compose on an IO scope, and the job state lets the test wait for
        // its search.
        val scope = CoroutineScope(Dispatchers.IO)
        val query = mutableStateOf("be")
        val job = mutableStateOf<Job?>(null)
        // search starts as Failed so that the reset is visible: a two-letter query leaves it null.
        val search = mutableStateOf<PlaceSearch?>(PlaceSearch.Failed)
        val find = FindPlacesAction(scope, query, job, search, places, "en")
        find()
        assertNull(search.value)
        query.value = "Berl"
        find()
        // job holds the launched search, and joining it waits for the result before the assertion.
        runBlocking { job.value!!.join() }
        // Berl must find a single place at latitude 52.52.
        assertEquals(52.52, (search.value as PlaceSearch.Found).places.single().lat, 0.001)
    }
}
