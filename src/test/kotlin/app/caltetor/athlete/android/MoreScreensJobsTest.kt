/*
 * Runs More's health, planning and club screens from a signed-in launch against the replacement
 * server. Each test either seeds the server's state first or changes it mid-flow, and then runs
 * its steps inside fromMore, which opens the row and closes the scenario afterwards. The private
 * helpers wrap the Compose test finders. click scrolls only when its node lies inside a scrollable
 * container, field finds a text field by its label, and waitForList waits for a form to close.
 * Several tests end by reopening the screen and comparing what it shows with the server's maps.
 * The companion sets the caltetor.server property once, before any test in the class.
 */
package app.caltetor.athlete.android

import android.os.Looper
import androidx.compose.ui.semantics.*
import androidx.compose.ui.test.*
import app.caltetor.athlete.resources.*
import app.caltetor.athlete.ui.isoDaysAgo
import app.caltetor.core.domain.DateFormats
import app.caltetor.proto.v1.ActivitySummary
import app.caltetor.proto.v1.TeamSession
import app.caltetor.proto.v1.privacy.AccessLevel
import app.caltetor.proto.v1.stwrd.HouseTab
import app.caltetor.proto.v1.wellness.HrvHistory
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.*
import org.junit.Assert.*
import org.junit.BeforeClass
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Health, planning and club screens of More, run from the app's start against the replacement server. */
class MoreScreensJobsTest : AppTest() {
    /**
     * getPluralString suspends, so it is run blocking; n is both the quantity that picks the form
     * and the number formatted into it.
     */
    private fun plural(res: PluralStringResource, n: Int) = runBlocking { getPluralString(res, n, n) }

    /**
     * True when any node contains text as a substring.
     */
    private fun shown(text: String) = compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

    /** Waits for [text] on a list, once the form with its text fields has closed. */
    private fun waitForList(text: String) =
        compose.waitUntil(30_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isEmpty() && shown(text) }

    /**
     * performScrollTo fails on a node with no scrollable ancestor, so the scroll only happens when
     * such an ancestor exists; onNode then needs exactly one match.
     */
    private fun click(res: StringResource) {
        val node = hasText(text(res)) and hasClickAction()
        if (compose.onAllNodes(node and hasAnyAncestor(hasScrollAction())).fetchSemanticsNodes().isNotEmpty()) compose.onNode(node).performScrollTo()
        compose.onNode(node).performClick()
    }

    /**
     * An editable node whose text includes the label, which tells the form's fields apart.
     */
    private fun field(label: StringResource) = compose.onNode(hasSetTextAction() and hasText(text(label)))

    /**
     * Back is found by its content description, not by text.
     */
    private fun back() = compose.onNodeWithContentDescription(text(Res.string.common_back)).performClick()

    /**
     * Same path as the athlete's: More's tab, then the row scrolled into view.
     */
    private fun open(row: StringResource) {
        compose.onNodeWithText(text(Res.string.nav_more)).performClick()
        compose.onNodeWithText(text(row)).performScrollTo().performClick()
    }

    /** Signs in on the app's own sign-in screen, then opens [row] of More. */
    private fun fromMore(row: StringResource, job: () -> Unit) {
        // use closes the scenario when job returns or throws.
        launchSignedIn().use {
            open(row)
            job()
        }
    }

    @Test
    fun goalsAreCreatedChangedAndDeletedAndReadBack() = fromMore(Res.string.more_goals) {
        // Two goals are made through the new-goal form, each confirmed on the list before the next
        // is started.
        for ((title, target, date) in listOf(Triple("Sub 7 2k", "420", "2027-03-01"), Triple("Row 1000 km", "1000", "2027-06-30"))) {
            compose.onNodeWithContentDescription(text(Res.string.goals_new)).performClick()
            // A fresh form shows no error on its blank title.
            field(Res.string.goalform_title).assert(SemanticsMatcher.keyNotDefined(SemanticsProperties.Error))
            field(Res.string.goalform_title).performTextInput(title)
            field(Res.string.goalform_target).performTextInput(target)
            field(Res.string.goalform_unit).performTextInput("s")
            field(Res.string.goalform_target_date).performTextInput(date)
            // click scrolls to Create when the form is scrollable.
            click(Res.string.goalform_create)
            waitForList(title)
        }
        // A date the server can't read is refused (422) and the form says to check the fields.
        compose.onNodeWithText("Sub 7 2k").performClick()
        // The date is cleared and replaced with text no server date parser accepts.
        field(Res.string.goalform_target_date).performTextClearance()
        field(Res.string.goalform_target_date).performTextInput("soon")
        click(Res.string.goalform_save_changes)
        // The save fails and the form stays open with its check-fields message.
        waitFor(text(Res.string.goalform_check_fields))
        field(Res.string.goalform_target_date).performTextClearance()
        field(Res.string.goalform_target_date).performTextInput("2027-02-01")
        field(Res.string.goalform_title).performTextClearance()
        // A title typed in and cleared marks the field, where the new form's blank one didn't.
        field(Res.string.goalform_title).assert(SemanticsMatcher.keyIsDefined(SemanticsProperties.Error))
        // A filled title, a valid date and on-hold status make the save go through.
        field(Res.string.goalform_title).performTextInput("Sub 6:50 2k")
        click(Res.string.goalform_status_on_hold)
        click(Res.string.goalform_save_changes)
        waitForList("Sub 6:50 2k")
        compose.onNodeWithText("Row 1000 km").performClick()
        // Delete asks first; the dialog's Delete confirms it.
        click(Res.string.goalform_delete)
        compose.onNode(hasText(text(Res.string.common_delete)) and hasAnyAncestor(isDialog())).performClick()
        compose.waitUntil(30_000) { shown("Sub 6:50 2k") && !shown("Row 1000 km") }
        // Leaving and reopening makes the list come from the server again rather than from what
        // the screen held.
        back()
        open(Res.string.more_goals)
        // The line shows the new date and the on-hold status, joined by " · ".
        waitFor(text(Res.string.goals_by, DateFormats.date("2027-02-01")) + " · " + text(Res.string.goalform_status_on_hold))
        assertTrue(shown(text(Res.string.goals_target, "420 s")) && !shown("Row 1000 km"))
        // The server keeps only the renamed goal.
        assertEquals(listOf("Sub 6:50 2k"), server.more.goals.values.map { it.title })
    }

    @Test
    fun painReportsAreFiledChangedAndDeletedAndReadBack() = fromMore(Res.string.more_pain_injury) {
        // Three reports are filed; the wrist is the one meant to be refused.
        for ((region, level) in listOf("Knee" to "7", "Shoulder" to "3", "Wrist" to "5")) {
            // The log button is waited on until enabled, because the previous save may still be in
            // flight.
            compose.waitUntil(30_000) { compose.onAllNodes(isEnabled() and hasContentDescription(text(Res.string.pain_log))).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithContentDescription(text(Res.string.pain_log)).performClick()
            compose.onNodeWithText(region).performClick()
            compose.onNodeWithText(level).performClick()
            // Only the knee gets the three-days onset, read back below as isoDaysAgo(3).
            if (region == "Knee") click(Res.string.pain_onset_3days)
            // The wrist is dropped from the server's regions while the form is open: the server refuses it (422).
            if (region == "Wrist") server.more.painOptions = server.more.painOptions.run { copy(body_regions = body_regions.filter { it.label != "Wrist" }) }
            // For the wrist this save is refused, so no list wait follows it.
            click(Res.string.common_save)
            if (region != "Wrist") waitFor("$level/10")
        }
        // The refusal shows with its status code.
        waitFor("HTTP 422")
        back()
        // The first mark-recovering control sets that report to recovering.
        compose.onAllNodesWithText(text(Res.string.pain_mark_recovering))[0].performClick()
        waitFor("Recovering")
        // The second Delete is pressed; the wait below expects Shoulder to go.
        compose.onAllNodesWithText(text(Res.string.common_delete))[1].performClick()
        compose.onNode(hasText(text(Res.string.common_delete)) and hasAnyAncestor(isDialog())).performClick()
        compose.waitUntil(30_000) { !shown("Shoulder") }
        back()
        open(Res.string.more_pain_injury)
        // The onset date survives a reload as "since" three days ago.
        waitFor(text(Res.string.pain_since, DateFormats.date(isoDaysAgo(3))))
        assertTrue(shown("Recovering") && shown("Knee") && !shown("Shoulder"))
        // One report is left on the server, and its status is recovering.
        assertEquals(listOf("recovering"), server.more.painReports.values.map { it.status })
    }

    @Test
    fun coachAccessIsCappedRaisedRevokedReadBackAndUncapped() = fromMore(Res.string.more_coach_access) {
        // The list shows Pat Lee, along with Coach Jordan checked later.
        waitFor("Pat Lee")
        // With a single cap control on screen, click's onNode finds exactly one match.
        click(Res.string.coach_access_cap)
        waitFor(text(Res.string.coach_access_capped_note))
        // The second view-and-edit control is pressed, raising that coach's access.
        compose.onAllNodes(hasText(text(Res.string.coach_access_view_edit)) and hasClickAction())[1].performScrollTo().performClick()
        // Exactly one cap control again means the raise was applied and click can match it alone.
        compose.waitUntil(30_000) { compose.onAllNodes(hasText(text(Res.string.coach_access_cap)) and hasClickAction()).fetchSemanticsNodes().size == 1 }
        // Lowered elsewhere in the meantime: capping a coach who can only view is refused (422).
        server.more.coachAccess.computeIfPresent("coach-2") { _, c -> c.copy(sources = c.sources.map { it.copy(level = AccessLevel.ACCESS_LEVEL_VIEW) }) }
        // coach-2's sources were set to view only on the server, so this cap is refused.
        click(Res.string.coach_access_cap)
        waitFor(text(Res.string.coach_access_failed))
        click(Res.string.coach_access_revoke)
        // Revoke asks first; the dialog's revoke confirms it.
        compose.onNode(hasText(text(Res.string.coach_access_revoke)) and hasAnyAncestor(isDialog())).performClick()
        compose.waitUntil(30_000) { !shown("Pat Lee") }
        back()
        // Reopened so the screen reads the server's state again.
        open(Res.string.more_coach_access)
        waitFor(text(Res.string.coach_access_capped_note))
        assertTrue(shown("Coach Jordan") && !shown("Pat Lee"))
        // The first coach stays capped through the other coach's refusal and revocation.
        assertEquals(true, server.more.coachAccess.getValue("coach").capped)
        click(Res.string.coach_access_uncap)
        // Uncapping is checked on the server; waitIdling keeps the composition running until the
        // flag clears.
        waitIdling { !server.more.coachAccess.getValue("coach").capped }
    }

    @Test
    fun privacyZoneKeepsTheRadiusSetAndPastSyncedTitlesAreHidden() {
        // A synced activity with a personal title, two days old, which the hide-past choice should
        // rename.
        server.activities["synced-1"] = ActivitySummary("synced-1", "rowing", "", "Lunch row with Sam", "Strava", LocalDate.now().minusDays(2).toString() + "T12:00:00Z")
        fromMore(Res.string.more_privacy_zones) {
            compose.waitUntil(30_000) { compose.onAllNodes(hasScrollToNodeAction()).fetchSemanticsNodes().isNotEmpty() }
            // The same list node is reused below for every scroll.
            val list = compose.onNode(hasScrollToNodeAction())
            list.performScrollToNode(hasText(text(Res.string.privacy_zones_none)))
            click(Res.string.privacy_zones_none)
            waitFor(text(Res.string.privacy_zones_none_done))
            // Choosing no zones stamps the decision time on the server.
            assertNotNull(server.zonesDecidedAt)
            // Opened again, the zones show the choice.
            back()
            open(Res.string.more_privacy_zones)
            waitFor(text(Res.string.privacy_zones_none_done))
            // The list reloads after the decision; the setting's row shows once it is read again.
            compose.waitUntil(30_000) { runCatching { list.performScrollToNode(hasText(text(Res.string.synced_titles_hide))) }.isSuccess }
            // Turning the hide setting on then offers hiding past titles, with a count of 1 for
            // the one synced activity.
            click(Res.string.synced_titles_hide)
            waitFor(plural(Res.plurals.synced_titles_hide_past, 1))
            compose.onNode(hasText(plural(Res.plurals.synced_titles_hide_past, 1)) and hasClickAction()).performClick()
            // The dialog's confirm applies the rename.
            compose.onNode(hasText(text(Res.string.synced_titles_confirm)) and hasAnyAncestor(isDialog())).performClick()
            // The server renames the activity after its type.
            compose.waitUntil(30_000) { server.activities.getValue("synced-1").name == "Rowing" }
            list.performScrollToNode(hasText(text(Res.string.privacy_zones_add)))
            click(Res.string.privacy_zones_add)
            compose.onAllNodes(hasSetTextAction())[0].performTextInput("berlin")
            compose.onNodeWithContentDescription(text(Res.string.privacy_zones_search_go)).performClick()
            // The search's result is shown as its coordinates to five places.
            waitFor("52.52000, 13.40500")
            // Over a slow network the radius is set while the place's preview is on its way, and the preview lands before the next frame.
            server.latencyMs = 1_500
            // The place is picked while each server reply takes 1.5 s, so its preview is still on
            // its way.
            compose.onNodeWithText("52.52000, 13.40500").performClick()
            // The slider is the node that takes SetProgress.
            val slider = SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress)
            compose.onNode(hasScrollToNodeAction()).performScrollToNode(slider)
            // Later requests, such as the save, reply at once.
            server.latencyMs = 0
            // With the frame clock held, the radius set below and the late preview land before any
            // new frame.
            compose.mainClock.autoAdvance = false
            compose.onNode(slider).performSemanticsAction(SemanticsActions.SetProgress) { it(600f) }
            // 60 × 50 ms gives 3 s of wall time, past the 1.5 s reply; the main looper is drained
            // at each step.
            repeat(60) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
            compose.mainClock.autoAdvance = true
            // The radius of 600 m set before the preview arrived is still the one shown.
            waitFor(text(Res.string.privacy_zones_radius, 600))
            compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(text(Res.string.privacy_zones_save)))
            compose.waitUntil(30_000) { compose.onAllNodes(hasText(text(Res.string.privacy_zones_save)) and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
            click(Res.string.privacy_zones_save)
            // Saved once the server holds a zone and the Save control is gone.
            compose.waitUntil(30_000) { server.zones.isNotEmpty() && !shown(text(Res.string.privacy_zones_save)) }
            back()
            open(Res.string.more_privacy_zones)
            compose.waitUntil(30_000) { compose.onAllNodesWithText("600 m").fetchSemanticsNodes().isNotEmpty() }
        }
        // The single stored zone keeps 600 m.
        assertEquals(600, server.zones.values.single().radius_m)
    }

    @Test
    fun aTapOnTheZonesMapPlacesTheZone() {
        // With no zones stored, the add form has no place and the map starts zoomed out.
        server.zones.clear()
        fromMore(Res.string.more_privacy_zones) {
            compose.waitUntil(30_000) { compose.onAllNodes(hasScrollToNodeAction()).fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(text(Res.string.privacy_zones_add)))
            click(Res.string.privacy_zones_add)
            // Nothing chosen yet: the map shows the whole country and asks to zoom in.
            waitFor(text(Res.string.privacy_zones_zoom_hint))
            // A click at the map's centre places the zone there.
            compose.onNodeWithContentDescription(text(Res.string.privacy_zones_map)).performTouchInput { click(center) }
            compose.waitUntil(30_000) { !shown(text(Res.string.privacy_zones_zoom_hint)) }
            compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(text(Res.string.privacy_zones_save)))
            compose.waitUntil(30_000) { compose.onAllNodes(hasText(text(Res.string.privacy_zones_save)) and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
            click(Res.string.privacy_zones_save)
            compose.waitUntil(30_000) { server.zones.isNotEmpty() }
        }
        // The tap hit the map's centre, the middle of Germany.
        val zone = server.zones.values.single()
        // Latitude within 0.2 of 51.16, longitude within 0.2 of 10.45.
        assertEquals(51.16, zone.picked_lat!!, 0.2)
        assertEquals(10.45, zone.picked_lng!!, 0.2)
        // The zone map is emptied again for whatever runs next.
        server.zones.clear()
    }

    @Test
    fun twoErgTestsAreLoggedFromTheDialogAndTheBetterCarriesThePr() = fromMore(Res.string.more_erg_tests) {
        // Typed tenths read back as typed.
        for ((time, split) in listOf("7:12.4" to "1:48.1/500", "6:58.7" to "1:44.6/500")) {
            // The log button is waited on until enabled before each entry.
            compose.waitUntil(30_000) { compose.onAllNodes(isEnabled() and hasContentDescription(text(Res.string.erg_log_cd))).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithContentDescription(text(Res.string.erg_log_cd)).performClick()
            field(Res.string.erg_finish_time).performTextInput(time)
            click(Res.string.common_save)
            // Each split is a quarter of the time: 7:12.4 is 432.4 s, and 432.4 / 4 = 108.1 s,
            // shown as 1:48.1.
            waitForList(split)
            // The time reads back exactly as typed, tenths included.
            assertTrue(shown(time))
        }
        // Vertical centre of the node, in root coordinates.
        fun middle(text: String) = compose.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.center.y
        // The PR badge sits on the faster result's row, within a pixel.
        assertEquals(middle("1:44.6/500"), middle("PR"), 1f)
        // 7:12.4 → 432.4 s and 6:58.7 → 418.7 s, stored in logging order.
        assertEquals(listOf(432.4, 418.7), server.ergResults.map { it.time_seconds })
    }

    @Test
    fun teamSessionShowsItsTypeAndGoingCount() {
        // An erg session two days ahead, with four going.
        server.teamSessions["t1"] = TeamSession(id = "t1", title = "Morning pieces", session_type = "erg", date = LocalDate.now().plusDays(2).toString(), going_count = 4)
        fromMore(Res.string.more_team_sessions) {
            waitFor("Morning pieces")
            // The row shows type and date joined by " · ".
            waitFor(text(Res.string.team_type_erg) + " · " + DateFormats.date(LocalDate.now().plusDays(2).toString()))
            assertTrue(shown(plural(Res.plurals.team_going_count, 4)))
        }
    }

    @Test
    fun barTabListsItsLinesAndWhatIsLeftToPay() {
        // The tab is keyed by club id and user.
        server.steward.houseTabs[server.club.id to "user-1"] = HouseTab("tab-1", "user-1", "Alex Rower", member = true)
        // 2 × 350 = 700 and 250 cents are charged, a total of 9,50 €; with 400 paid, 5,50 € is
        // left.
        server.steward.charge(server.club.id, "user-1", "Pils", 2, 350)
        server.steward.charge(server.club.id, "user-1", "Apfelschorle", 1, 250)
        server.steward.pay(server.club.id, "user-1", 400)
        fromMore(Res.string.deckel_more) {
            waitFor("2 × Pils  7,00 €")
            waitFor("1 × Apfelschorle  2,50 €")
            waitFor(text(Res.string.deckel_to_pay) + ": 5,50 €")
        }
    }

    @Test
    fun hrvHistoryListsTheMeasuredDays() {
        // Six days alternating 58 and 62 ms, then 41 ms: the normal range (about 50 to 64 ms) is there from the seventh reading.
        val days = (7 downTo 1).map { LocalDate.now().minusDays(it.toLong()).toString() }
        // Index 0 is seven days ago; even indexes get 58 ms, odd ones 62 ms, and index 6
        // (yesterday) gets 41 ms.
        days.forEachIndexed { i, d -> server.hrvDays[d] = HrvHistory.Day(d, rmssd_ms = if (i == 6) 41.0 else if (i % 2 == 0) 58.0 else 62.0) }
        fromMore(Res.string.hrv_title) {
            val day = text(Res.string.hrv_day_value)
            // Two days ago (index 5) is 62 ms, while the range is still being built.
            waitFor("${DateFormats.date(days[5])} · $day 62 ms · ${text(Res.string.hrv_range_building)}")
            // Yesterday's 41 ms is shown as below range.
            waitFor("${DateFormats.date(days[6])} · $day 41 ms · ${text(Res.string.hrv_range_below)}")
        }
    }

    companion object {
        // A `localhost` base URL, so the bar tab's `stwrd.localhost` host reaches this machine too.
        @BeforeClass
        @JvmStatic
        fun localhostBase() {
            // Set before any test in the class launches the app, using the port the server listens
            // on.
            System.setProperty("caltetor.server", "http://localhost:${server.port}")
        }
    }
}
