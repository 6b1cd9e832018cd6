package app.caltetor.athlete.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.caltetor.athlete.data.AthleteApi
import app.caltetor.athlete.data.AthleteOutbox
import app.caltetor.athlete.erg.Discipline
import app.caltetor.athlete.erg.ErgJournal
import app.caltetor.athlete.hrv.HrvJournal
import app.caltetor.athlete.hrv.HrvPrefs
import app.caltetor.athlete.water.WaterJournal
import app.caltetor.core.auth.AuthSession
import app.caltetor.core.campfiles.CampFolder
import app.caltetor.core.club.ClubProfileBanner
import app.caltetor.core.damage.DamageReports
import app.caltetor.core.messaging.MessagingController
import app.caltetor.core.messaging.MessagingRoot
import app.caltetor.proto.v1.stwrd.OrganizationAccess

/**
 * Padding-scoped scaffold content: the sync banners followed by the screen of
 * the selected tab, with each screen's callbacks wired to the hoisted state.
 */
@Composable
private fun MainScaffoldContent(
    openWorkoutId: MutableState<String?>,
    outbox: AthleteOutbox,
    pendingSync: State<Boolean>,
    tabName: MutableState<String>,
    session: AuthSession,
    showClubGate: MutableState<Boolean>,
    api: AthleteApi,
    onClubPicked: MutableState<String>,
    onClubJoined: MutableState<Boolean>,
    onHrvSeen: MutableState<Boolean>,
    hrvJournal: HrvJournal?,
    morningHrvOpen: MutableState<Boolean>,
    onHrvDetail: MutableState<Boolean>,
    onPlanTapped: MutableState<Int>,
    dashboardRefresh: MutableState<Int>,
    hrvPrefs: State<HrvPrefs.State>,
    feed: ActivitiesFeed,
    onActivitiesFilter: MutableState<String>,
    controller: MessagingController,
    openThreadId: MutableState<String?>,
    ergJournal: ErgJournal?,
    onDisciplineTab: MutableState<String?>,
    waterJournal: WaterJournal?,
    showWaterJournal: MutableState<Boolean>,
    showBodyComposition: MutableState<Boolean>,
    showRecruitingCta: MutableState<Boolean>,
    showShellBrowse: MutableState<Boolean>,
    damageReports: DamageReports?,
    showSessionAttendance: MutableState<Boolean>,
    localeController: LocaleController,
    showBuildingBlocks: MutableState<Boolean>,
    showTempo: MutableState<Boolean>,
    showIntervals: MutableState<Boolean>,
    showStrokeRate: MutableState<Boolean>,
    showLocale: MutableState<Boolean>,
    showCrewMood: MutableState<Boolean>,
    showTeamSync: MutableState<Boolean>,
    showDivisionTable: MutableState<Boolean>,
    showWellness: MutableState<Boolean>,
    showFocus: MutableState<Boolean>,
    showCrewLineup: MutableState<Boolean>,
    showExerciseLibrary: MutableState<Boolean>,
    showPhysical: MutableState<Boolean>,
    showSkillsHabits: MutableState<Boolean>,
    showTrash: MutableState<Boolean>,
    showAttendanceHistory: MutableState<Boolean>,
    showHandoffQueue: MutableState<Boolean>,
    showPlugins: MutableState<Boolean>,
    showSubstituteAccept: MutableState<Boolean>,
    showMoreNotifications: MutableState<Boolean>,
    showErgDial: MutableState<Boolean>,
    showToolsSheet: MutableState<Boolean>,
    showExtrasSheet: MutableState<Boolean>,
    scrollState: ScrollState,
    organizationAccess: State<Collection<OrganizationAccess>?>,
    campFolders: State<Collection<CampFolder>?>,
    padding: PaddingValues,
) {
    // Today and Plan share this callback, so both open workouts through the same hoisted
    // openWorkoutId.
    val openWorkout: (String) -> Unit = { openWorkoutId.value = it }
    Column(
        modifier = Modifier.padding(padding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Both sync banners sit above the tab switch, so they show on every tab. Reading
        // pendingSync.value here recomposes this content whenever the flag changes.
        PendingSyncBanner(outbox, pendingSync.value)
        RejectedSyncBanner(outbox)
        // Tab.valueOf throws IllegalArgumentException unless tabName holds the exact name of a Tab
        // constant, so every write to tabName, including the literal "Plan" below, must match an
        // enum name.
        when (Tab.valueOf(tabName.value)) {
            Tab.Today -> {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    ClubProfileBanner(
                        session,
                        { showClubGate.value = true },
                    )
                    // dashboardRefresh is read here, so bumping it recomposes the dashboard with
                    // the new count.
                    DashboardScreen(
                        api,
                        outbox,
                        dashboardRefresh.value,
                        { id: String ->
                            onClubPicked.value = id
                            // The id and the flag are written together. The More entry raises only
                            // the flag and leaves whatever id was last picked.
                            onClubJoined.value = true
                        },
                        { onHrvSeen.value = true },
                        morningHrvCard(
                            hrvPrefs.value,
                            hrvJournal != null,
                            { morningHrvOpen.value = true },
                        ),
                        openWorkout,
                        { onHrvDetail.value = true },
                        // Jumps to the Plan tab and bumps the counter the Plan screen keys on.
                        {
                            tabName.value = "Plan"
                            // A counter rather than a flag gives every tap a new value, even if
                            // PlanScreen has not yet reacted to the previous one. Two taps from 0
                            // pass 1 and then 2.
                            onPlanTapped.value += 1
                        },
                    )
                }
            }
            Tab.Plan -> Box(Modifier) {
                PlanScreen(
                    api,
                    outbox,
                    onPlanTapped.value,
                    openWorkout,
                )
            }
            // The chosen filter is only written to hoisted state; nothing in this content reads it
            // back.
            Tab.Activities -> Box(Modifier) {
                ActivitiesScreen(
                    api,
                    feed,
                    { onActivitiesFilter.value = it },
                )
            }
            Tab.Messages -> Box(Modifier) {
                // openThreadId is hoisted outside this tab, so an open thread survives tab
                // switches until the close callback sets it back to null.
                MessagingRoot(
                    controller,
                    openThreadId.value,
                    { openThreadId.value = null },
                )
            }
            // A null collection and an empty one both hide the recruiting and shell entries. The
            // discipline entry hands back d.wire, the discipline's string form, not the Discipline
            // itself.
            Tab.More -> Box(Modifier) {
                // Gated entries are passed as null when their store or data is unavailable.
                MoreScreen(
                    session,
                    localeController,
                    { showBuildingBlocks.value = true },
                    { showTempo.value = true },
                    { showIntervals.value = true },
                    { showStrokeRate.value = true },
                    { showLocale.value = true },
                    { showCrewMood.value = true },
                    { showTeamSync.value = true },
                    { showDivisionTable.value = true },
                    { showWellness.value = true },
                    { showFocus.value = true },
                    { showCrewLineup.value = true },
                    { showExerciseLibrary.value = true },
                    { onClubJoined.value = true },
                    { showPhysical.value = true },
                    if (ergJournal != null) {
                        { d: Discipline -> onDisciplineTab.value = d.wire }
                    } else null,
                    if (waterJournal != null) {
                        { showWaterJournal.value = true }
                    } else null,
                    if (hrvJournal != null) {
                        { showBodyComposition.value = true }
                    } else null,
                    { showSkillsHabits.value = true },
                    { showTrash.value = true },
                    { showAttendanceHistory.value = true },
                    { showHandoffQueue.value = true },
                    if (organizationAccess.value?.isNotEmpty() == true) {
                        { showRecruitingCta.value = true }
                    } else null,
                    if (campFolders.value?.isNotEmpty() == true) {
                        { showShellBrowse.value = true }
                    } else null,
                    { showPlugins.value = true },
                    { showSubstituteAccept.value = true },
                    { showMoreNotifications.value = true },
                    { showErgDial.value = true },
                    { showToolsSheet.value = true },
                    { showExtrasSheet.value = true },
                    if (damageReports != null) {
                        { showSessionAttendance.value = true }
                    } else null,
                    outbox,
                    scrollState,
                )
            }
        }
    }
}
