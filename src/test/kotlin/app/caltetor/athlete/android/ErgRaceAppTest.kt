/*
 * Drives erg races through MainActivity end to end. Each test first sets BleScanning.standIns to
 * the advertisements the app's scan should find. It then reaches the join screen by its own route:
 * signed in through the indoor rowing hub, as a guest from sign-in, or from a link. rowTheRace
 * registers the race on server.ergRace, types the code, picks the machine and sends the operator's
 * sync, prepare and timed start, so the lane rows to its finish. Permissions are granted before
 * each test, and the shared advertisement list is emptied after it.
 */
package app.caltetor.athlete.android

import android.Manifest
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.*
import androidx.test.core.app.ActivityScenario
import app.caltetor.athlete.resources.*
import app.caltetor.core.ble.BleScanning
import app.caltetor.core.ble.StandInAdvertisement
import app.caltetor.proto.v1.erg.LoadRace
import app.caltetor.stubs.Pm5StandIn
import app.caltetor.stubs.ble.FtmsMachineStandIn
import app.caltetor.stubs.server.ErgRaceStandIn
import kotlinx.coroutines.runBlocking
import org.junit.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** Erg races run from the app (MainActivity) against the erg-race stand-in: a member from the PM5 hub, a guest from sign-in. */
class ErgRaceAppTest : AppTest() {
    @Before
    fun setUp() {
        // Grants scan and connect on the Robolectric shadow of the application, so the app finds
        // both permissions already granted when it scans.
        shadowOf(app)
            .grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
    }

    @After
    fun forgetStandIns() {
        // BleScanning.standIns is a shared property rather than a per-test one, so clearing it
        // keeps one test's advertisements out of the next test.
        BleScanning.standIns = emptyList()
    }

    /**
     * Polls for up to 30 seconds until at least one node matches any matcher, for example
     * hasScrollAction, and fails the wait if none appears.
     */
    private fun waitFor(matcher: SemanticsMatcher) =
        compose.waitUntil(30_000) { compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }

    private fun click(label: String) {
        waitFor(hasText(label))
        // Takes the first match when a label appears more than once. performScrollTo throws on a
        // node with no scrollable parent, so runCatching lets the click go ahead anyway.
        compose.onAllNodesWithText(label)[0].apply { runCatching { performScrollTo() } }.performClick()
    }

    /** Joins a new race by its [code], picks [machine] and rows it through the operator's start to the finish; returns the lane. */
    private fun rowTheRace(code: String, machine: String): ErgRaceStandIn.Lane {
        // The race must exist on the server before the code is typed: a distance race with
        // duration_value 10, polled every 200 ms. The finish check below compares distance_meters
        // against this 10.
        val race = server.ergRace.add(code, "Winter sprint", LoadRace(duration_type = "distance", duration_value = 10, poll_ms = 200))
        waitFor(hasText(text(Res.string.ergrace_join_button)))
        // Typed with a leading space, which the field drops.
        compose.onNode(hasSetTextAction()).performTextInput(" $code")
        compose.onNodeWithText(text(Res.string.ergrace_join_button)).performClick()
        // Picks the machine by the name the picker lists for the advertisement set in
        // BleScanning.standIns.
        click(machine)
        // Lane 1 showing means the app has joined with the chosen machine; the operator commands
        // are only sent after this.
        waitFor(hasText(text(Res.string.ergrace_lane, 1)))
        // The operator steps go in order: sync, then prepare, then a start 500 ms after now. The
        // trailing 0, 0, 200 are passed to startAt as they stand.
        runBlocking {
            server.ergRace.command(race, "sync")
            server.ergRace.command(race, "prepare")
            server.ergRace.startAt(race, System.currentTimeMillis() + 500, 0, 0, 200)
        }
        waitFor(hasText(text(Res.string.ergrace_finished)))
        // single() fails on zero or several lanes, so this also checks that exactly one lane
        // joined.
        val lane = race.lanes.single()
        // The finish text can show before the lane's result reaches the server, so the result is
        // waited for on its own.
        compose.waitUntil(30_000) { lane.result != null }
        assertTrue(lane.result!!.distance_meters >= 10.0 && !lane.result!!.abandoned)
        return lane
    }

    @Test
    fun memberRacesOnThePm5FromTheHubAndSavesTheResult() {
        // Only this one advertisement is offered to the scan, so the picker's entry clicked below
        // comes from it, and its serial is checked on the lane.
        BleScanning.standIns = listOf(Pm5StandIn())
        ActivityScenario.launch(MainActivity::class.java).use {
            // The sign-in screen counts as ready once its two text fields exist; [0] takes the
            // email and [1] takes the password, so their order matters.
            compose.waitUntil(30_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size == 2 }
            compose.onAllNodes(hasSetTextAction())[0].performTextInput("athlete@example.com")
            compose.onAllNodes(hasSetTextAction())[1].performTextInput("rowing")
            compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button))[0].performClick()
            click(text(Res.string.nav_more))
            click(text(Res.string.more_indoor_rowing))
            waitFor(hasScrollAction())
            // performScrollToNode throws while the join row is not yet in the list, and
            // runCatching turns each failure into another poll until the scroll succeeds.
            compose.waitUntil(30_000) {
                runCatching { compose.onNode(hasScrollAction()).performScrollToNode(hasText(text(Res.string.ergrace_join))) }.isSuccess
            }
            compose.onNodeWithText(text(Res.string.ergrace_join)).performClick()
            val lane = rowTheRace("SPRNT1", "PM5 430000001")
            assertEquals("430000001", lane.device?.serial)
            // The code is typed in lower case while the server is expected to receive AB12-CD34,
            // so the save also checks that the code is upper-cased.
            compose.onNode(hasSetTextAction() and hasText(text(Res.string.ergrace_verification_code))).performTextInput("ab12-cd34")
            click(text(Res.string.ergrace_save))
            compose.waitUntil(30_000) { server.ergRecordings.isNotEmpty() }
            // single() requires exactly one saved recording; only the first element of its pair is
            // used.
            val (recording, _) = server.ergRecordings.values.single()
            assertEquals(server.ergRace.races.getValue("SPRNT1").id, recording.race_id)
            assertEquals("AB12-CD34", recording.verification_code)
            assertTrue(recording.distance_meters >= 10.0)
        }
    }

    @Test
    fun guestRacesAnFtmsRowerInMachineModeFromSignIn() {
        // A rower advertisement with a 100 ms period replaces any earlier list, so the picker
        // offers the entry named Rower.
        BleScanning.standIns = listOf<StandInAdvertisement>(FtmsMachineStandIn.rower(periodMs = 100))
        ActivityScenario.launch(MainActivity::class.java).use {
            // The guest path starts from the sign-in screen without signing in, and enters only a
            // display name.
            click(text(Res.string.ergrace_join_guest))
            compose.onNode(hasSetTextAction()).performTextInput("Kim Guest")
            click("Continue")
            val lane = rowTheRace("GUEST1", "Rower")
            assertEquals("Kim Guest", lane.name)
            // The lane's name and machine type come from the guest entry and the machine-mode
            // rower, not from a signed-in user.
            assertEquals("rower", lane.result!!.machine)
        }
    }

    @Test
    fun raceLinkOpensTheRaceJoinedByItsCode() {
        // The race is added as RACE27 while the link ends in race27, so reaching the machine
        // choice shows the code from the link found the race.
        server.ergRace.add("RACE27", "Link race", LoadRace(duration_type = "distance", duration_value = 10, poll_ms = 200))
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://athlete-api.example/erg-race/race27"), app, MainActivity::class.java)
        // Passes the link intent and the machine-choice text to launchSignedIn, then closes the
        // scenario at once; nothing is checked beyond that call.
        launchSignedIn(link, text(Res.string.ergrace_choose_pm5)).close()
    }
}
