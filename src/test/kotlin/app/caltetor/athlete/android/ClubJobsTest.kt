package app.caltetor.athlete.android

import android.Manifest
import android.app.Activity
import android.app.job.*
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.*
import androidx.compose.ui.semantics.*
import androidx.compose.ui.test.*
import androidx.test.core.app.ActivityScenario
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.comments_send
import app.caltetor.athlete.resources.follow_followers
import app.caltetor.athlete.resources.follow_requests_title
import app.caltetor.athlete.resources.more_feed
import app.caltetor.athlete.resources.nav_more
import app.caltetor.core.campfiles.AndroidUploadScheduler
import app.caltetor.core.damage.AndroidDamageSendScheduler
import app.caltetor.core.design.resources.*
import app.caltetor.core.design.resources.Res as CoreRes
import app.caltetor.proto.v1.bths.ReportableItem
import app.caltetor.core.video.VideoUploadJob
import app.caltetor.proto.v1.video.VideoDetail
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Club work that runs beside the screens (camp uploads, damage reports), a video's poses and a direct room, from the app's start. */
class ClubJobsTest : AppTest() {
    private val jobs get() = app.getSystemService(JobScheduler::class.java)
    private val buttons = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)

    @Before
    fun reset() {
        server.away = false
    }

    private fun openFromMore(row: String) {
        waitFor(text(Res.string.nav_more))
        compose.onNodeWithText(text(Res.string.nav_more)).performClick()
        waitFor(row)
        compose.onNodeWithText(row).performScrollTo().performClick()
    }

    /** Opens [row] from More and picks [file] with its upload button, which sits lowest on the screen. */
    private fun upload(scenario: ActivityScenario<MainActivity>, row: String, file: File) {
        openFromMore(row)
        compose.waitUntil(30_000) { compose.onAllNodes(buttons).fetchSemanticsNodes().size == 2 }
        val upload = compose.onAllNodes(buttons).fetchSemanticsNodes().maxBy { it.boundsInRoot.bottom }.id
        compose.onNode(SemanticsMatcher("upload") { it.id == upload }).performClick()
        scenario.onActivity {
            val request = shadowOf(it).nextStartedActivityForResult
            shadowOf(it).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        }
    }

    /** The phone's connection: with or without internet (unmetered when with). */
    private fun online(on: Boolean) {
        val manager = app.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).clearCapabilities()
        if (on) listOf(NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_NOT_METERED).forEach { shadowOf(caps).addCapability(it) }
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, caps)
    }

    /** The system's part of a due job: its service must be declared for the job scheduler; it is made and started until it finishes. */
    private fun runJob(id: Int) {
        val job = await { jobs.getPendingJob(id) }
        assertEquals(Manifest.permission.BIND_JOB_SERVICE, app.packageManager.getServiceInfo(job.service, 0).permission)
        jobs.cancel(id)
        @Suppress("UNCHECKED_CAST")
        val service = Robolectric.buildService(Class.forName(job.service.className) as Class<JobService>).create().get()
        // JobParameters has no public constructor; the jobs read nothing from it.
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        val params = unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, JobParameters::class.java) as JobParameters
        service.onStartJob(params)
        await { shadowOf(service).isJobFinished.takeIf { it } }
    }

    @Test
    fun campUploadQueuedOfflineIsSentAfterTheAppRestartsSignedIn() {
        server.camps["camp-1"] = "Spring camp"
        server.campFiles["camp-1"] = ConcurrentHashMap()
        val content = ByteArray(100_000) { (it % 251).toByte() }
        val picked = File(app.cacheDir, "plan.pdf").apply { writeBytes(content) }
        online(false)
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            signIn()
            // The upload button shows once the camp is open.
            upload(scenario, text(CoreRes.string.camp_files_title), picked)
            compose.waitUntil(30_000) { app.campUploads.items.value.isNotEmpty() }
        }
        // The phone restarts: its jobs are gone (they are not persisted) and the network is back.
        jobs.cancelAll()
        online(true)
        ActivityScenario.launch(MainActivity::class.java).use {
            waitFor(text(Res.string.nav_more))
            runJob(AndroidUploadScheduler.JOB_ID)
        }
        assertEquals(content.toList(), server.campFiles.getValue("camp-1")["plan.pdf"]?.toList())
    }

    @Test
    fun videoCutOffMidUploadIsFinishedByTheJobAfterTheAppRestarts() {
        val clip = ByteArray(10_000_000) { (it % 251).toByte() }
        val picked = File(app.cacheDir, "erg.mp4").apply { writeBytes(clip) }
        // The connection drops as the second 5 MiB piece goes out.
        val cut = 5L * 1024 * 1024
        server.unavailableVideoOffsets += cut
        online(true)
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            signIn()
            // The upload button shows once the athlete's club is known.
            upload(scenario, text(CoreRes.string.video_title), picked)
            compose.waitUntil(60_000) { app.videoUploads.items.value.singleOrNull()?.let { it.offset == cut && it.attempts == 1 } == true }
            // The "try again later" books the job for when the retry's wait is over.
            assertTrue(jobs.getPendingJob(VideoUploadJob.JOB_ID).minLatencyMillis > 0)
        }
        // The phone restarts once that wait is over: its jobs are gone, and the server takes pieces again.
        await { app.videoUploads.items.value.single().takeIf { it.nextAttemptAt <= System.currentTimeMillis() } }
        jobs.cancelAll()
        server.unavailableVideoOffsets.clear()
        ActivityScenario.launch(MainActivity::class.java).use {
            waitFor(text(Res.string.nav_more))
            runJob(VideoUploadJob.JOB_ID)
        }
        assertEquals(clip.toList(), server.videos.values.single { it.first.title == "erg" }.second.toList())
    }

    @Test
    fun damageReportQueuedWhileTheServerIsAwayIsSentByTheScheduledJob() {
        server.damageItems["i1"] = ReportableItem("i1", "Single scull Ahoi", "B-17", server.club.id, server.club.name)
        ActivityScenario.launch(MainActivity::class.java).use {
            signIn()
            openFromMore(text(CoreRes.string.damage_title))
            waitFor("Single scull Ahoi")
            server.away = true
            compose.onNodeWithText("Single scull Ahoi").performClick()
            compose.waitUntil(30_000) { compose.onAllNodes(hasClickAction() and isNotEnabled()).fetchSemanticsNodes().isNotEmpty() }
            val send = compose.onNode(hasClickAction() and isNotEnabled()).fetchSemanticsNode().id
            compose.onNode(hasSetTextAction()).performTextInput("cracked rigger")
            compose.onNode(SemanticsMatcher("send") { it.id == send }).performClick()
            // Waiting: the report with no photos.
            waitFor("cracked rigger · 0")
        }
        server.away = false
        runJob(AndroidDamageSendScheduler.JOB_ID)
        assertEquals("cracked rigger", server.incidents.values.single().description)
        // The club's open damage now shows the report's boat and description.
        ActivityScenario.launch(MainActivity::class.java).use {
            openFromMore(text(CoreRes.string.damage_title))
            waitFor("cracked rigger")
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun videoDetailShowsThePoseFrameAtTheChosenTime() {
        // Two frames of the server's pose estimate (4 KiB each, 0.1 s apart): every keypoint of the first at byte 64, of the second at 192.
        server.videos["v-1"] = VideoDetail("v-1", "Erg technique", listOf("athlete")) to ByteArray(8192) { if (it < 4096) 64 else 192.toByte() }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            signIn()
            openFromMore(text(CoreRes.string.video_title))
            waitFor("Erg technique")
            compose.onNodeWithText("Erg technique").performClick()
            waitFor("0:00.0")
            fun pixels(): Pair<Int, Int> {
                val pose = compose.onNodeWithTag("pose").fetchSemanticsNode().boundsInWindow
                var shot: Bitmap? = null
                scenario.onActivity { a ->
                    val view = a.window.decorView
                    shot = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
                }
                fun at(byte: Int) = shot!!.getPixel((pose.left + pose.width * byte / 255).toInt(), (pose.top + pose.height * byte / 255).toInt())
                return at(64) to at(192)
            }
            val (dot, background) = pixels()
            assertNotEquals(dot, background)
            compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo))
                .performSemanticsAction(SemanticsActions.SetProgress) { it(100f) }
            waitFor("0:00.1")
            assertEquals(background to dot, pixels())
        }
    }

    @Test
    fun messageOnTheProfilesOfTwoAthletesOpensEachThreadOnTopAndReachesThem() {
        val me = server.matrix.userId("user-1")
        ActivityScenario.launch(MainActivity::class.java).use {
            signIn()
            // Ida from the feed, Ben from the follow requests.
            listOf(Triple(Res.string.more_feed, "Ida Sculler", "user-2"), Triple(Res.string.follow_requests_title, "Ben Bowman", "user-3")).forEach { (list, name, id) ->
                openFromMore(text(list))
                compose.waitUntil(30_000) { compose.onAllNodes(hasScrollToIndexAction()).fetchSemanticsNodes().isNotEmpty() }
                compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText(name))
                compose.onNode(hasText(name) and hasClickAction()).performClick()
                // The profile's message action is the rightmost button of its top bar.
                waitFor(text(Res.string.follow_followers))
                val top = compose.onAllNodes(buttons).fetchSemanticsNodes().minOf { it.boundsInRoot.top }
                val message = compose.onAllNodes(buttons).fetchSemanticsNodes().filter { it.boundsInRoot.top == top }.maxBy { it.boundsInRoot.right }.id
                compose.onNode(SemanticsMatcher("message") { it.id == message }).performClick()
                // The thread is on top, named for the athlete: the list it was opened from is gone and the composer shows.
                compose.waitUntil(30_000) {
                    compose.onAllNodesWithText(name).fetchSemanticsNodes().size == 1 && compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size == 1
                }
                compose.onNode(hasSetTextAction()).performTextInput("Row together, $name?")
                compose.onNodeWithText(text(Res.string.comments_send)).performClick()
                val room = server.matrix.directRoom(me, server.matrix.userId(id))!!
                compose.waitUntil(30_000) { server.matrix.timeline(room).lastOrNull() == me to "Row together, $name?" }
                assertEquals("invite", server.matrix.membership(room, server.matrix.userId(id)))
            }
        }
    }

    @Test
    fun messageOnAProfileOpensTheDirectRoomWithThatAthlete() {
        val link = Intent(app, MainActivity::class.java).putExtra("action_url", "/users/coach")
        ActivityScenario.launch<MainActivity>(link).use {
            signIn()
            // The profile covers the tabs; its message action is the rightmost button of its top bar.
            compose.waitUntil(30_000) {
                compose.onAllNodesWithText(text(Res.string.nav_more)).fetchSemanticsNodes().isEmpty() &&
                    compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isEmpty()
            }
            compose.waitUntil(30_000) { compose.onAllNodes(buttons).fetchSemanticsNodes().size >= 2 }
            val top = compose.onAllNodes(buttons).fetchSemanticsNodes().minOf { it.boundsInRoot.top }
            val message = compose.onAllNodes(buttons).fetchSemanticsNodes().filter { it.boundsInRoot.top == top }.maxBy { it.boundsInRoot.right }.id
            compose.onNode(SemanticsMatcher("message") { it.id == message }).performClick()
            // The coach's direct room opens as a thread, with its message and the composer.
            waitFor("How did the 2k feel?")
            compose.waitUntil(30_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size == 1 }
        }
    }
}
