/*
 * Drives the erg screens as Compose UI tests under Robolectric, against the server and signed-in
 * session from the base class. It covers logging a test result and moving its PR badge, the PM5
 * workout builder's create, rename, delete and copy round trip, and the bike quick workout. It
 * also covers pace units, the readout layout kept on the server, and recovering or discarding a
 * piece left in an ErgJournal. Each test sets its content and polls semantics nodes instead of
 * sleeping. It then checks what the screen wrote into the server's maps, a MemoryStore or the
 * journal. The helpers at the end retry each scroll until the target node has been composed.
 */
package app.caltetor.athlete.ui

import androidx.compose.ui.test.*
import app.caltetor.athlete.data.AthleteApi
import app.caltetor.athlete.erg.*
import app.caltetor.athlete.erg.Discipline
import app.caltetor.athlete.erg.ErgScreen as ErgPage
import app.caltetor.athlete.resources.*
import app.caltetor.proto.v1.erg.ErgRecording
import app.caltetor.proto.v1.erg.ErgStroke
import app.caltetor.proto.v1.tests.ErgResult
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.*
import org.jetbrains.compose.resources.getString
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The erg tests list and the PM5 hub with its builder, against the replacement server.
@RunWith(RobolectricTestRunner::class)
class ErgHubTest : SignedInScreenTest() {
    /**
     * Polls for up to ten seconds until some node carries exactly this text; waitUntil throws if
     * it never appears, which fails the test.
     */
    private fun waitFor(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Keeps only workouts whose source is "library", so the seeded ones such as erg-1 stay out and
     * the counts below see just what the builder made or copied.
     */
    private fun library() = server.ergWorkouts.values.filter { it.source == "library" }

    @Test
    fun loggedTwoKBecomesThePersonalRecord() {
        // The seeded 2000 m in 430.0 s averages 430 / 4 = 107.5 s per 500 m, shown as 1:47.5/500,
        // and holds the PR until a faster piece is logged.
        server.ergResults += ErgResult("old", "2000m", 2000, 430.0, 107.5, performed_at = "2026-01-10")
        compose.setContent { ErgScreen(AthleteApi(session.authedClient), session) {} }
        // 430 s is the seeded finish, shown as 7:10.0; seeing it means the results have loaded
        // before the log dialog opens.
        waitFor("7:10.0")
        compose.onNodeWithContentDescription("Log a test").performClick()
        // 7:05 is 425 s, so 425 / 4 = 106.25 s per 500 m, which the list shows as 1:46.2/500.
        compose.onNode(hasSetTextAction() and hasText("Finish time (m:ss.t)")).performTextInput("7:05")
        compose.onNodeWithText("Save").performClick()
        waitFor("1:46.2/500")
        // The PR badge must move: it sits beside the new split and no longer beside the old one.
        compose.onNode(hasText("PR") and hasAnySibling(hasText("1:46.2/500"))).assertExists()
        compose.onNode(hasText("PR") and hasAnySibling(hasText("1:47.5/500"))).assertDoesNotExist()
    }

    @Test
    fun builderCreatesEditsDeletesAndHubCopies() {
        compose.setContent { PM5Hub() }
        // A seeded workout's name; once it shows, the hub's list has arrived from the server.
        waitFor("3x2000m")

        compose.onNodeWithContentDescription("New workout").performClick()
        compose.onNode(hasSetTextAction() and hasText("Name")).performTextInput("Pyramid")
        // Only a name is typed, so the saved workout keeps the builder's default of a single 2000
        // m step, which the assertion checks.
        save()
        compose.waitUntil(10_000) { library().isNotEmpty() }
        val created = library().single()
        assertEquals(listOf(2000), created.steps.map { it.duration_meters })

        edit()
        // The name field is found by its current text, the name typed before.
        compose.onNode(hasSetTextAction() and hasText("Pyramid")).performTextReplacement("Pyramid 2")
        save()
        compose.waitUntil(10_000) { library().single().name == "Pyramid 2" }
        // Renaming updates the same entry: the id is kept and no second workout is created.
        assertEquals(listOf(created.id to "Pyramid 2"), library().map { it.id to it.name })

        edit()
        scrollTo(hasText("Delete workout"))
        compose.onNodeWithText("Delete workout").performClick()
        compose.waitUntil(10_000) { library().isEmpty() }

        // The hub's copy action on the seeded workout; the copy lands in the library with the same
        // steps as erg-1.
        scrollTo(hasText("Save to my workouts"))
        compose.onNodeWithText("Save to my workouts").performClick()
        compose.waitUntil(10_000) { library().isNotEmpty() }
        assertEquals(server.ergWorkouts.getValue("erg-1").steps, library().single().steps)
    }

    @Test
    fun bikeHubRidesTheQuickWorkoutItKeeps() {
        // A kept step at 80 % of the profile's FTP of 250 W rides at 200 W.
        server.profile = server.profile.copy(ftp = 250)
        // A store the test owns, so the kept workout can be seeded before the screen reads it and
        // read back afterwards.
        val store = MemoryStore()
        store.map["erg.bike.quick_workout"] = Json.encodeToString(QuickWorkout.serializer(), QuickWorkout(listOf(QuickSet(listOf(QuickStep(target = QuickTarget.FTP_PERCENT, start = 80))))))
        // Receives the target the hub passes to onRow when Ride is tapped.
        var ridden: ErgTarget? = null
        compose.setContent {
            Pm5HubScreen(ErgApi(session.authedClient, server.baseUrl), Discipline.CYCLING, onBack = {}, onRow = { ridden = it },
                athleteApi = AthleteApi(session.authedClient), store = store)
        }
        compose.onNodeWithContentDescription("New workout").performClick()
        scrollTo(hasText("Add set"))
        compose.onNodeWithText("Add set").performClick()
        scrollTo(hasText("Ride"))
        // Ride is open once the zones with the FTP have come.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Ride") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Ride").performClick()
        compose.waitUntil(10_000) { ridden != null }
        // 80 % of 250 W gives 200 W for the kept step; the second interval comes from the set
        // added with Add set.
        assertEquals(listOf(200, 150), ridden!!.program!!.intervals.map { it.watts })
        compose.waitForIdle()
        // waitForIdle lets the screen write the workout back; the kept JSON then holds two sets,
        // the seeded one and the added one.
        assertEquals(2, Json.parseToJsonElement(store.map.getValue("erg.bike.quick_workout")).jsonObject.getValue("sets").jsonArray.size)
    }

    @Test
    fun paceTargetIsShownPerThousandMetresAfterSwitchingToTheBikeErg() {
        compose.setContent { PM5Hub() }
        waitFor("3x2000m")
        compose.onNodeWithContentDescription("New workout").performClick()
        // Labels are read from the string resources, so the matchers use the same text the screen
        // shows.
        val (pace, paceLabel) = runBlocking { getString(Res.string.rows_m_pace) to getString(Res.string.pm5_target_pace) }
        scrollTo(hasText(pace))
        compose.onNodeWithText(pace).performClick()
        // Entered as a pace per 500 m while the machine is still the rower.
        compose.onNode(hasSetTextAction() and hasText(paceLabel)).performTextInput("2:00")
        scrollTo(hasText("bikeerg"))
        compose.onNodeWithText("bikeerg").performClick()
        // 2:00 per 500 m reads 4:00 per 1000 m.
        compose.onNode(hasSetTextAction() and hasText("4:00")).assertExists()
    }

    @Test
    fun quickDistanceTypedDigitByDigitKeepsTheWholeNumber() {
        val store = MemoryStore()
        compose.setContent {
            Pm5HubScreen(ErgApi(session.authedClient, server.baseUrl), Discipline.CYCLING, onBack = {}, onRow = {},
                athleteApi = AthleteApi(session.authedClient), store = store)
        }
        compose.onNodeWithContentDescription("New workout").performClick()
        // The step editor, distance choice and km field are all found by their resource strings.
        val (editStep, distance, km) = runBlocking {
            Triple(getString(Res.string.quick_edit_step), getString(Res.string.quick_distance), getString(Res.string.quick_km))
        }
        compose.onNodeWithContentDescription(editStep).performClick()
        compose.onNodeWithText(distance).performClick()
        val field = compose.onNode(hasSetTextAction() and hasText(km))
        // Clears the field's default distance so only the typed digits remain.
        field.performTextClearance()
        "12.5".forEach { field.performTextInput(it.toString()) }
        // The digits went in one at a time, through 1, 12, 12. and 12.5. The kept step must still
        // end at 12.5 km, stored as 12500 m, and must not be cut at the trailing dot.
        compose.waitForIdle()
        val kept = Json.decodeFromString(QuickWorkout.serializer(), store.map.getValue("erg.bike.quick_workout"))
        assertEquals(12500, kept.sets.single().steps.single().value)
    }

    @Test
    fun hiddenReadoutPageIsSavedOnTheServerAndReadsBack() {
        val api = ErgApi(session.authedClient, server.baseUrl)
        // The hub's MemoryStore is empty and used only here, so the hidden page can persist only
        // on the server.
        compose.setContent { Pm5HubScreen(api, Discipline.ROWING, onBack = {}, onRow = {}, store = MemoryStore()) }
        val (title, boats) = runBlocking { getString(Res.string.rows_settings_title) to getString(Res.string.rows_s_boats) }
        compose.onNodeWithContentDescription(title).performClick()
        scrollTo(hasText(boats))
        compose.onNodeWithText(boats).performClick()
        // Tapping the boats row hides that page, and the change is saved under the machine key
        // rower.
        compose.waitUntil(30_000) { server.ergLayouts["rower"]?.hidden == listOf("boats") }
        // A second ErgScreenStore on a fresh empty MemoryStore has nothing locally. refresh pulls
        // the server's layouts, and load must then report BOATS hidden.
        val other = ErgScreenStore(MemoryStore(), api)
        runBlocking { other.refresh() }
        assertEquals(setOf(ErgPage.BOATS), runBlocking { other.load("rower") }.hidden)
    }

    @Test
    fun unsavedPieceIsRecoveredFromTheHubAndUploaded() {
        val journal = ErgJournal(Files.createTempDirectory("erg").toString())
        // A piece begun in the journal with one stroke and never finished; the hub offers it as
        // unsaved.
        journal.begin(ErgRecording(client_ref = "piece-1", started_at = "2026-12-01T06:40:00Z", device = "ftms_rower", machine = "rower"))
        journal.appendStroke("piece-1", ErgStroke(elapsed_seconds = 95.0, distance_m = 400.0, watts = 180, stroke_rate = 22))
        compose.setContent {
            Pm5HubScreen(ErgApi(session.authedClient, server.baseUrl), Discipline.ROWING, onBack = {}, onRow = {},
                store = MemoryStore(), journal = journal)
        }
        val unsaved = runBlocking { getString(Res.string.pm5_unsaved) }
        compose.waitUntil(30_000) { compose.onAllNodes(hasText(unsaved)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(unsaved).performClick()
        save()
        // The journal lets the piece go once the server has it.
        compose.waitUntil(30_000) { (journal.unfinished() + journal.finished()).isEmpty() }
        val (recording, activity) = server.ergRecordings.getValue("piece-1")
        // The total time is the last stroke's 95 s, and the activity made from the recording
        // carries the same 95 s and 400 m.
        assertEquals(95.0, recording.total_seconds, 0.0)
        assertEquals(95.0 to 400.0, server.activities.getValue(activity).let { it.duration to it.distance })
    }

    @Test
    fun discardingAnUnsavedPieceAsksFirst() {
        val journal = ErgJournal(Files.createTempDirectory("erg").toString())
        journal.begin(ErgRecording(client_ref = "piece-2", started_at = "2026-12-01T06:40:00Z", device = "ftms_rower", machine = "rower"))
        journal.appendStroke("piece-2", ErgStroke(elapsed_seconds = 60.0, distance_m = 250.0, watts = 180, stroke_rate = 22))
        compose.setContent { Pm5HubScreen(ErgApi(session.authedClient, server.baseUrl), Discipline.ROWING, onBack = {}, onRow = {}, store = MemoryStore(), journal = journal) }
        val unsaved = runBlocking { getString(Res.string.pm5_unsaved) }
        val discard = runBlocking { getString(Res.string.pm5_discard) }
        compose.waitUntil(30_000) { compose.onAllNodes(hasText(unsaved)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(unsaved).performClick()
        scrollTo(hasText(discard))
        // This first tap only opens a confirmation; the check after it shows the piece is still in
        // the journal.
        compose.onNodeWithText(discard).performClick()
        compose.waitForIdle()
        assertEquals(listOf("piece-2"), journal.unfinished())
        // The dialog's own button has the same label, so it is told apart from the page's button
        // by having a dialog ancestor.
        compose.onNode(hasText(discard) and hasAnyAncestor(isDialog())).performClick()
        compose.waitUntil(30_000) { journal.unfinished().isEmpty() }
    }

    /**
     * The rowing hub with its default store and journal, for tests that only need the builder.
     */
    @androidx.compose.runtime.Composable
    private fun PM5Hub() = Pm5HubScreen(ErgApi(session.authedClient, server.baseUrl), Discipline.ROWING, onBack = {}, onRow = {})

    /**
     * performScrollToNode throws while no node matches, so the call is retried inside runCatching
     * until the row has been composed or ten seconds pass.
     */
    private fun scrollTo(matcher: SemanticsMatcher) =
        compose.waitUntil(10_000) { runCatching { compose.onNode(hasScrollAction()).performScrollToNode(matcher) }.isSuccess }

    /**
     * Opens the builder on the athlete's workout card, which is found by its content description.
     */
    private fun edit() {
        scrollTo(hasContentDescription("PM5 workout"))
        compose.onNodeWithContentDescription("PM5 workout").performClick()
    }

    /**
     * Scrolls to Save before tapping it, because it may be below the fold.
     */
    private fun save() {
        scrollTo(hasText("Save"))
        compose.onNodeWithText("Save").performClick()
    }
}
