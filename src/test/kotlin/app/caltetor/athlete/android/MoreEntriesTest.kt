/*
 * Drives entries of the More screen in a Robolectric Compose run, then checks what they leave
 * behind. Each test opens a row through openFromMore and works the screen through semantics
 * matchers. It then reads the files written under the app's filesDir and the share Intent taken
 * from the activity's shadow. StandInWaterApp, wired in by @Config, hands the app a WaterStandIn
 * on the clock it is given. freshFileRoots clears FileProvider's static cache before every test,
 * and the BLE test puts its controller into the shared BleScanning.standIns and empties that list
 * again in a finally block.
 */
package app.caltetor.athlete.android

import android.Manifest
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.*
import androidx.compose.ui.test.*
import androidx.core.content.FileProvider
import app.caltetor.athlete.resources.*
import app.caltetor.core.ble.BleScanning
import app.caltetor.core.design.resources.Res as CoreRes
import app.caltetor.core.design.resources.find_club_title
import app.caltetor.stubs.ble.ControllerStandIn
import app.caltetor.stubs.water.WaterStandIn
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The app with the water stand-in in place of the phone's GPS and motion sensors. */
class StandInWaterApp : CaltetorAthleteApplication() {
    override fun waterStandIn(clock: () -> Long) = WaterStandIn(clock)
}

/** Entries of More as the athlete opens them, in the app as Android starts it, against the replacement server. */
@Config(application = StandInWaterApp::class)
class MoreEntriesTest : AppTest() {
    /** FileProvider keeps the roots it read per authority, and each test has its own files dir. */
    @Before
    fun freshFileRoots() {
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /**
     * More is opened first; the row is then scrolled into view before the click, since it may sit
     * below the visible part of the list.
     */
    private fun openFromMore(row: String) {
        compose.onNodeWithText(text(Res.string.nav_more)).performClick()
        compose.onNodeWithText(row).performScrollTo().performClick()
    }

    @Test
    fun captureFromMoreWritesItsCsvAndSharesIt() {
        // Granted on the shadow application before launch, so the capture screen finds fine
        // location already held.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // lateinit because it is set inside onActivity while the scenario is open and read after
        // use has closed it.
        lateinit var shared: Intent
        launchSignedIn().use { scenario ->
            openFromMore(text(Res.string.trace_title))
            waitFor(text(Res.string.trace_start))
            compose.onNodeWithText(text(Res.string.trace_start)).performScrollTo().performClick()
            waitFor(text(Res.string.trace_stop))
            // Over 60 samples on the screen's count before the stop, for the CSV's over 50 rows.
            compose.waitUntil(30_000) {
                // Nodes beside the samples label are read as the count; a missing or non-numeric
                // text counts as 0, so the wait only ends on a real number above 60.
                compose.onAllNodes(hasAnySibling(hasText(text(Res.string.trace_samples)))).fetchSemanticsNodes()
                    .any { (it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text?.toIntOrNull() ?: 0) > 60 }
            }
            compose.onNodeWithText(text(Res.string.trace_stop)).performClick()
            // The first Stop opens a dialog; this second Stop, the one inside the dialog, confirms
            // it.
            compose.onNode(hasText(text(Res.string.trace_stop)) and hasAnyAncestor(isDialog())).performClick()
            waitFor(text(Res.string.trace_finished))
            // The share label can appear more than once, so the first match is taken.
            compose.onAllNodesWithText(text(Res.string.trace_share))[0].performScrollTo().performClick()
            // The shadow's next started activity is the chooser Intent the share press launched.
            scenario.onActivity { shared = shadowOf(it).nextStartedActivity }
        }
        // listFiles() is null if traces doesn't exist, and single() fails unless exactly one file
        // was written.
        val csv = File(app.filesDir, "traces").listFiles()!!.single()
        val lines = csv.readLines()
        // Index of the column header; for "# a", "# b", "t_ms,…" it is 2, and take(2) then checks
        // both lines start with "# ".
        val columns = lines.indexOfFirst { it.startsWith("t_ms,") }
        assertTrue(columns > 0 && lines.take(columns).all { it.startsWith("# ") })
        // Data rows are counted after the header only, and any further "#" line such as ended_utc
        // is left out of the count.
        assertTrue(lines.drop(columns + 1).count { !it.startsWith("#") } > 50)
        assertTrue(lines.any { it.startsWith("# ended_utc: ") })
        // The chooser hands the file out through the app's FileProvider.
        val uri = shared.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // The content URI combines the provider's authority, the traces path and the file name.
        assertEquals("content://app.caltetor.athlete.files/traces/${csv.name}", uri.toString())
    }

    @Test
    fun shifterCaptureSharesItsFramesThroughAContentUriThatOpens() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        val controller = ControllerStandIn()
        BleScanning.standIns = listOf(controller)
        lateinit var shared: Intent
        try {
            launchSignedIn().use { scenario ->
                openFromMore(text(Res.string.more_indoor_cycling))
                waitFor(text(Res.string.hub_just_ride))
                compose.onNodeWithText(text(Res.string.hub_just_ride)).performScrollTo().performClick()
                val capture = text(Res.string.shifter_title)
                // Scrolling throws while the capture entry is not yet in the list; runCatching
                // turns that into false, so the wait retries until the entry exists.
                compose.waitUntil(30_000) { runCatching { compose.onNode(hasScrollAction()).performScrollToNode(hasText(capture)) }.isSuccess }
                compose.onNodeWithText(capture).performClick()
                val connect = text(Res.string.shifter_connect, "Controller stand-in")
                waitFor(connect)
                compose.onNodeWithText(connect).performClick()
                // Sharing is offered once a frame is captured: the athlete presses the controller's buttons.
                val share = hasText(text(Res.string.shifter_share, 0).substringBefore("0"), substring = true) and isEnabled()
                // Each pass presses UP once more and then looks for an enabled share control,
                // until one appears.
                waitIdling {
                    runBlocking { controller.press(ControllerStandIn.UP) }
                    compose.onAllNodes(share).fetchSemanticsNodes().isNotEmpty()
                }
                compose.onNode(share).performScrollTo().performClick()
                scenario.onActivity { shared = shadowOf(it).nextStartedActivity }
            }
        } finally {
            // Runs even when the launch or a wait fails.
            BleScanning.standIns = emptyList()
        }
        // Of the raw files, exactly one must start with "shifter-".
        val csv = File(app.filesDir, "raw").listFiles()!!.single { it.name.startsWith("shifter-") }
        val uri = shared.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("content://app.caltetor.athlete.files/raw/${csv.name}", uri.toString())
        // Left open: closing it under Robolectric needs java.io opened to the test's module.
        assertEquals(csv.readText(), app.contentResolver.openInputStream(uri)!!.reader().readText())
    }

    @Test
    fun clubFoundAndJoinedFromMoreShowsOnTodaysBanner() {
        // With the membership gone, user-1 starts in no club, which the check below confirms on
        // Today.
        server.memberships.remove("user-1")
        val buttons = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)
        launchSignedIn().use {
            assertTrue(compose.onAllNodesWithText(server.club.name).fetchSemanticsNodes().isEmpty())
            openFromMore(text(CoreRes.string.find_club_title))
            // Exactly one editable node means the search field alone is on screen.
            compose.waitUntil(30_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size == 1 }
            compose.onNode(hasSetTextAction()).performTextInput("riverside")
            // The button inside the search field's subtree runs the search.
            compose.onNode(buttons and hasAnyAncestor(hasSetTextAction())).performClick()
            waitFor(server.club.name)
            // The join control is taken as the button lowest on screen; its semantics id then pins
            // it.
            val join = compose.onAllNodes(buttons).fetchSemanticsNodes().maxBy { it.boundsInRoot.bottom }.id
            // A matcher on the node id reaches that exact button, which no text or role alone
            // singles out.
            compose.onNode(SemanticsMatcher("join") { it.id == join }).performClick()
            // Once joined, the row's join button gives way to a check mark: back and search remain.
            compose.waitUntil(30_000) { "user-1" in server.memberships && compose.onAllNodes(buttons).fetchSemanticsNodes().size == 2 }
            // Back is the button highest on screen, found by the same id approach.
            val back = compose.onAllNodes(buttons).fetchSemanticsNodes().minBy { it.boundsInRoot.top }.id
            compose.onNode(SemanticsMatcher("back") { it.id == back }).performClick()
            compose.onNodeWithText(text(Res.string.nav_today)).performClick()
            // Back on Today, the club's name shows again, now that the membership exists.
            waitFor(server.club.name)
        }
    }
}
