/*
 * Composes TeamSessionsScreen and CampFilesScreen on the signed-in base test and finds controls by
 * resolved text, by click action or by layout position. It checks the results in the server's
 * maps. Answers travel through an AthleteOutbox that the test flushes itself. Uploads are enqueued
 * on CampUploads and run by the test, while downloads are started from the screen and land in a
 * file.
 */
package app.caltetor.athlete.ui

import androidx.compose.ui.test.*
import androidx.test.core.app.ApplicationProvider
import app.caltetor.athlete.data.AthleteApi
import app.caltetor.athlete.data.AthleteOutbox
import app.caltetor.athlete.resources.*
import app.caltetor.core.campfiles.*
import app.caltetor.core.club.ClubApi
import app.caltetor.core.damage.*
import app.caltetor.proto.v1.TeamSession
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.*
import org.jetbrains.compose.resources.*
import org.junit.*
import org.junit.Assert.assertEquals
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The More menu's club and privacy screens, composed against the replacement server.
@RunWith(RobolectricTestRunner::class)
class ClubScreensTest : SignedInScreenTest() {
    /**
     * Resolves a resource to the same text the screen shows, so matchers track the current
     * language.
     */
    private fun text(res: StringResource) = runBlocking { getString(res) }

    private fun waitFor(matcher: androidx.compose.ui.test.SemanticsMatcher) =
        compose.waitUntil(30_000) { compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun answerAndChangeRequestGoThroughTheOutboxToTheServer() {
        server.teamSessions["t1"] = TeamSession(id = "t1", title = "Morning outing", date = "2026-12-20", responses_open = true)
        // t2 already holds an accepted answer and takes only change requests, unlike t1, which is
        // open for answers.
        server.teamSessions["t2"] = TeamSession(id = "t2", title = "Regatta crew", date = "2026-12-21", answer_state = "requests_only", my_response = "accepted")
        runBlocking { ClubApi(session.authedClient).join(server.club.id) }
        val api = AthleteApi(session.authedClient)
        val outbox = AthleteOutbox(api, MemoryStore())
        compose.setContent { TeamSessionsScreen(api, session, outbox) {} }
        waitFor(hasText("Morning outing"))
        // Requiring a click action picks the Going button rather than a plain label with the same
        // text.
        compose.onNode(hasText(text(Res.string.team_going)) and hasClickAction()).performClick()
        // The card counts the athlete among those going at once.
        waitFor(hasText(runBlocking { getPluralString(Res.plurals.team_going_count, 1, 1) }))
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(text(Res.string.team_request_change)))
        compose.onNodeWithText(text(Res.string.team_request_change)).performClick()
        compose.onNode(hasSetTextAction()).performTextInput("exam")
        compose.onNodeWithText(text(Res.string.team_change_send)).performClick()
        // Flushes the outbox every 100 ms on IO until the server holds both the answer and the
        // change request; finally cancels the loop either way.
        val flushing = CoroutineScope(Dispatchers.IO).launch { while (true) { outbox.flush(); delay(100) } }
        try {
            compose.waitUntil(30_000) { server.changeRequests["t2"] != null && server.attendance["t1"] != null }
        } finally {
            flushing.cancel()
        }
        assertEquals("accepted", server.attendance["t1"])
        // The request asks to move t2 from accepted to declined, with the typed comment.
        assertEquals("declined", server.changeRequests.getValue("t2").requested_response)
        assertEquals("exam", server.changeRequests.getValue("t2").comment)
    }

    @Test
    fun campFolderListsItsFilesAndShowsAnUploadOnceItIsComplete() {
        server.camps["c1"] = "Spring camp"
        server.campFiles["c1"] = ConcurrentHashMap(mapOf("plans/week1.pdf" to ByteArray(10)))
        val api = CampFilesApi(session.authedClient)
        val files = AndroidLocalFiles(ApplicationProvider.getApplicationContext())
        val uploads = CampUploads(api, MemoryStore(), files)
        compose.setContent { CampFilesScreen(api, listOf(CampFolder("c1", "Spring camp")), uploads) {} }
        waitFor(hasText("plans"))
        compose.onNodeWithText("plans").performClick()
        waitFor(hasText("week1.pdf"))
        val content = ByteArray(300_000) { it.toByte() }
        // The picked file is written into the files dir under the name n1, which PickedFile refers
        // to.
        File(files.dir, "n1").writeBytes(content)
        runBlocking {
            uploads.enqueue("c1", "plans", listOf(PickedFile("notes.bin", content.size.toLong(), "n1")), 128 * 1024)
            // Runs the queue at most 20 times and only while it still has items.
            repeat(20) { if (uploads.items.value.isNotEmpty()) uploads.run() }
        }
        waitFor(hasText("notes.bin"))
        assertEquals(content.toList(), server.campFiles.getValue("c1").getValue("plans/notes.bin").toList())
    }

    @Test
    fun aPickedFileThatCannotBeReadShowsTheFailure() {
        server.camps["c1"] = "Spring camp"
        server.campFiles["c1"] = ConcurrentHashMap(mapOf("plans/week1.pdf" to ByteArray(10)))
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val api = CampFilesApi(session.authedClient)
        // The picker answers with a document that is gone by the time it is read.
        val picker = object : androidx.activity.result.ActivityResultRegistryOwner {
            override val activityResultRegistry = object : androidx.activity.result.ActivityResultRegistry() {
                override fun <I, O> onLaunch(requestCode: Int, contract: androidx.activity.result.contract.ActivityResultContract<I, O>, input: I, options: androidx.core.app.ActivityOptionsCompat?) {
                    // Answers every launch with a file Uri in the cache dir that was never
                    // written, so reading it fails.
                    dispatchResult(requestCode, listOf(android.net.Uri.fromFile(File(context.cacheDir, "gone.pdf"))))
                }
            }
        }
        compose.setContent {
            androidx.compose.runtime.CompositionLocalProvider(androidx.activity.compose.LocalActivityResultRegistryOwner provides picker) {
                CampFilesScreen(api, listOf(CampFolder("c1", "Spring camp")), CampUploads(api, MemoryStore(), AndroidLocalFiles(context))) {}
            }
        }
        waitFor(hasText("plans"))
        val buttons = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
        // The upload button is taken as the clickable node furthest right and down.
        val upload = buttons.maxBy { it.boundsInRoot.right + it.boundsInRoot.bottom }.id
        compose.onNode(SemanticsMatcher("upload") { it.id == upload }).performClick()
        // The retry button shows beside the listing.
        compose.waitUntil(30_000) { compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().size == buttons.size + 1 }
    }

    @Test
    fun campFileDownloadsFromTheFolderIntoDownloads() {
        val content = ByteArray(200_000) { (it % 249).toByte() }
        server.camps["c1"] = "Spring camp"
        server.campFiles["c1"] = ConcurrentHashMap(mapOf("plans/week1.pdf" to content))
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val api = CampFilesApi(session.authedClient)
        compose.setContent { CampFilesScreen(api, listOf(CampFolder("c1", "Spring camp")), CampUploads(api, MemoryStore(), AndroidLocalFiles(context))) {} }
        waitFor(hasText("plans"))
        compose.onNodeWithText("plans").performClick()
        waitFor(hasText("week1.pdf"))
        val row = compose.onNodeWithText("week1.pdf").fetchSemanticsNode().boundsInRoot
        val download = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .filter { it.boundsInRoot.left >= row.right && it.boundsInRoot.center.y in row.top - row.height..row.bottom + 2 * row.height }.minBy { it.boundsInRoot.left }.id
        compose.onNode(SemanticsMatcher("download") { it.id == download }).performClick()
        // Falls back to filesDir when no external Downloads dir is available.
        val target = File(context.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS) ?: context.filesDir, "week1.pdf")
        compose.waitUntil(30_000) { target.length() == content.size.toLong() }
        assertEquals(content.toList(), target.readBytes().toList())
    }

}
