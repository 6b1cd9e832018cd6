package app.caltetor.athlete.ui

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.isNotEnabled
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.caltetor.athlete.data.AthleteApi
import app.caltetor.athlete.data.AthleteOutbox
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.team_change_send
import app.caltetor.athlete.resources.team_request_change
import app.caltetor.athlete.resources.team_going
import app.caltetor.core.campfiles.AndroidLocalFiles
import app.caltetor.core.campfiles.CampFilesApi
import app.caltetor.core.campfiles.CampFilesScreen
import app.caltetor.core.campfiles.CampFolder
import app.caltetor.core.campfiles.CampUploads
import app.caltetor.core.campfiles.PickedFile
import app.caltetor.core.club.ClubApi
import app.caltetor.core.damage.DamageApi
import app.caltetor.core.damage.DamageQueue
import app.caltetor.core.damage.DamageReports
import app.caltetor.core.damage.DamageScreen
import app.caltetor.proto.v1.bths.ReportableItem
import app.caltetor.proto.v1.TeamSession
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.nio.file.Files
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString
import org.junit.Assert.assertEquals
import org.junit.Test
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import app.caltetor.core.auth.AuthSession
import app.caltetor.core.network.CaltetorApiConfig
import app.caltetor.core.network.ClientVersion
import app.caltetor.stubs.server.ReplacementServer
import org.jetbrains.compose.resources.AndroidContextProvider
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// The More menu's club and privacy screens, composed against the replacement server.
@RunWith(RobolectricTestRunner::class)
class ClubScreensTest : SignedInScreenTest() {
    private fun text(res: StringResource) = runBlocking { getString(res) }

    private fun waitFor(matcher: androidx.compose.ui.test.SemanticsMatcher) =
        compose.waitUntil(30_000) { compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun answerAndChangeRequestGoThroughTheOutboxToTheServer() {
        server.teamSessions["t1"] = TeamSession(id = "t1", title = "Morning outing", date = "2026-12-20", responses_open = true)
        server.teamSessions["t2"] = TeamSession(id = "t2", title = "Regatta crew", date = "2026-12-21", answer_state = "requests_only", my_response = "accepted")
        runBlocking { ClubApi(session.authedClient).join(server.club.id) }
        val api = AthleteApi(session.authedClient)
        val outbox = AthleteOutbox(api, MemoryStore())
        compose.setContent { TeamSessionsScreen(api, session, outbox) {} }
        waitFor(hasText("Morning outing"))
        compose.onNode(hasText(text(Res.string.team_going)) and hasClickAction()).performClick()
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(text(Res.string.team_request_change)))
        compose.onNodeWithText(text(Res.string.team_request_change)).performClick()
        compose.onNode(hasSetTextAction()).performTextInput("exam")
        compose.onNodeWithText(text(Res.string.team_change_send)).performClick()
        val flushing = CoroutineScope(Dispatchers.IO).launch { while (true) { outbox.flush(); delay(100) } }
        try {
            compose.waitUntil(30_000) { server.changeRequests["t2"] != null && server.attendance["t1"] != null }
        } finally {
            flushing.cancel()
        }
        assertEquals("accepted", server.attendance["t1"])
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
        File(files.dir, "n1").writeBytes(content)
        runBlocking {
            uploads.enqueue("c1", "plans", listOf(PickedFile("notes.bin", content.size.toLong(), "n1")), 128 * 1024)
            repeat(20) { if (uploads.items.value.isNotEmpty()) uploads.run() }
        }
        waitFor(hasText("notes.bin"))
        assertEquals(content.toList(), server.campFiles.getValue("c1").getValue("plans/notes.bin").toList())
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
        val target = File(context.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS) ?: context.filesDir, "week1.pdf")
        compose.waitUntil(30_000) { target.length() == content.size.toLong() }
        assertEquals(content.toList(), target.readBytes().toList())
    }

    @Test
    fun reportedIncidentReachesTheServerAndOpensADamage() {
        runBlocking { ClubApi(session.authedClient).join(server.club.id) }
        server.damageItems["i1"] = ReportableItem("i1", "Single scull Ahoi", "B-17", server.club.id, server.club.name)
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        val reports = DamageReports(DamageApi(session.authedClient), DamageQueue(Files.createTempDirectory("damage").toString()), MemoryStore(), scope)
        runBlocking { reports.bindTo("athlete") }
        compose.setContent { DamageScreen(reports) {} }
        waitFor(hasText("Single scull Ahoi"))
        compose.onNodeWithText("Single scull Ahoi").performClick()
        waitFor(hasClickAction() and isNotEnabled())
        val send = compose.onNode(hasClickAction() and isNotEnabled()).fetchSemanticsNode().id
        compose.onNode(hasSetTextAction()).performTextInput("cracked rigger")
        compose.onNode(SemanticsMatcher("send") { it.id == send }).performClick()
        compose.waitUntil(30_000) { server.incidents.isNotEmpty() }
        val (id, report) = server.incidents.entries.single()
        assertEquals("cracked rigger", report.description)
        assertEquals("open", server.damageStates.getValue(id).first)
    }
}
