package app.caltetor.athlete.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ShortNavigationBar
import androidx.compose.material3.ShortNavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.caltetor.athlete.ClubScreen
import app.caltetor.athlete.data.AthleteApi
import app.caltetor.athlete.data.AthleteOutbox
import app.caltetor.athlete.data.CoachAccessApi
import app.caltetor.athlete.data.DeckelApi
import app.caltetor.athlete.data.DeckelClubs
import app.caltetor.athlete.data.WorkoutCheckScheduler
import app.caltetor.athlete.data.fetchUnmarkedWorkouts
import app.caltetor.athlete.erg.Discipline
import app.caltetor.athlete.erg.ErgApi
import app.caltetor.athlete.erg.ErgJournal
import app.caltetor.athlete.erg.ErgFeelStore
import app.caltetor.athlete.erg.ErgPlatform
import app.caltetor.athlete.hrv.HrvApi
import app.caltetor.athlete.hrv.HrvJournal
import app.caltetor.athlete.hrv.HrvPrefs
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.sync_rejected
import app.caltetor.athlete.resources.syncing_updates
import app.caltetor.athlete.water.TracePlatform
import app.caltetor.athlete.water.TraceSession
import app.caltetor.athlete.water.WaterApi
import app.caltetor.athlete.water.WaterJournal
import app.caltetor.athlete.water.WaterPlatform
import app.caltetor.athlete.water.waterLiveShare
import app.caltetor.athlete.erg.ergLiveShare
import app.caltetor.athlete.erg.ErgRaceApi
import app.caltetor.athlete.erg.ErgTarget
import app.caltetor.athlete.erg.ErgUploader
import app.caltetor.core.realtime.KtorSocketConnector
import app.caltetor.core.realtime.PhoenixSocket
import app.caltetor.core.auth.AuthSession
import app.caltetor.core.campfiles.CampFolder
import app.caltetor.core.campfiles.CampFolders
import app.caltetor.core.club.ClubApi
import app.caltetor.core.club.ClubDto
import app.caltetor.core.club.ClubProfileBanner
import app.caltetor.core.club.ClubProfileScreen
import app.caltetor.core.club.FindClubScreen
import app.caltetor.core.damage.DamageReports
import app.caltetor.core.damage.LocalDamageReports
import app.caltetor.core.damage.AndroidDamageSendScheduler
import app.caltetor.core.damage.DamageApi
import app.caltetor.core.damage.DamageReportsHost
import app.caltetor.core.damage.DamageScreen
import app.caltetor.core.campfiles.CampFilesApi
import app.caltetor.core.campfiles.CampFilesScreen
import app.caltetor.core.campfiles.CampUploads
import app.caltetor.core.video.VideoApi
import app.caltetor.core.video.VideoUploadsHost
import app.caltetor.core.video.VideosScreen
import app.caltetor.core.auth.AuthState
import app.caltetor.athlete.data.PrivacyZonesApi
import androidx.compose.ui.platform.LocalContext
import app.caltetor.core.design.PendingSyncBar
import app.caltetor.core.design.RejectedSyncBar
import app.caltetor.core.messaging.MessagingController
import app.caltetor.core.messaging.MessagingRoot
import app.caltetor.core.push.ReminderScheduler
import app.caltetor.proto.v1.stwrd.OrganizationAccess
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn
import org.jetbrains.compose.resources.pluralStringResource
import org.jetbrains.compose.resources.stringResource

/**
 * The athlete shell. A bottom `ShortNavigationBar` switches between
 * the tabs; the heavy lifting lives in the tab composables.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MainScaffold(
    session: AuthSession,
    api: AthleteApi,
    outbox: AthleteOutbox,
    clubs: DeckelClubs,
    campFolders: CampFolders,
    feed: ActivitiesFeed,
    hrvPrefs: HrvPrefs,
    controller: MessagingController,
    localeController: LocaleController,
    reminders: ReminderScheduler,
    workoutChecks: WorkoutCheckScheduler,
    ergPlatform: ErgPlatform,
    campUploads: CampUploads,
    nav: AthleteNav?,
    onNavHandled: () -> Unit,
) {
    // The tab is held by its enum name rather than the enum value, so every comparison goes
    // through .name. It starts on Activities.
    val tab = remember { mutableStateOf(Tab.Activities.name) }
    // The feed refresh and the club sync share this scope, so both are cancelled once MainScaffold
    // leaves composition.
    val clubsScope = rememberCoroutineScope()
    val context = LocalContext.current
    // The Application keeps the damage queue; the reports are the signed-in user's.
    val damageReports = LocalDamageReports.current ?: remember(session) {
        (context.applicationContext as? DamageReportsHost)?.let { DamageReports(DamageApi(session.authedClient), it.damageQueue, session.store, clubsScope, AndroidDamageSendScheduler(context)) }
    }
    // Reports left queued from the last run are sent again once the queue is the athlete's.
    LaunchedEffect(damageReports) {
        (session.repository.state.value as? AuthState.LoggedIn)?.let { damageReports?.bindTo(it.userId); damageReports?.sync() }
    }
    // The Application keeps the video uploads too; those left from the last run are driven again now that the athlete is signed in.
    val videoUploads = (context.applicationContext as VideoUploadsHost).videoUploads
    LaunchedEffect(videoUploads) { videoUploads.resume() }
    val openWorkoutId = remember { mutableStateOf<String?>(null) }
    val openProfileId = remember { mutableStateOf<String?>(null) }
    val openCommentsId = remember { mutableStateOf<String?>(null) }
    val openActivityId = remember { mutableStateOf<String?>(null) }
    // Saved with the activity, so a check-in opened from its reminder stays open across a re-create.
    val showCheckin = rememberSaveable { mutableStateOf(false) }
    val openThreadId = remember { mutableStateOf<String?>(null) }
    val onClubPicked = remember { mutableStateOf("") }
    val onDisciplineTab = remember { mutableStateOf<String?>(null) }
    val onActivitiesFilter = remember { mutableStateOf(feed.filter) }
    val onPlanTapped = remember { mutableStateOf(0) }
    val dashboardRefresh = remember { mutableStateOf(0) }
    val onHrvSeen = remember { mutableStateOf(false) }
    // One flag per screen that can cover the tabs.
    val flags = remember { List(34) { mutableStateOf(false) } }
    val (showClubGate, onClubJoined, morningHrvOpen, onHrvDetail, showWater) = flags.subList(0, 5)
    val (showMorningHrv, showDeckel, showCamps, showDamage, showProfile) = flags.subList(5, 10)
    val (showCalendar, showTeamSessions, showAvailability, showFeed, showFollowRequests) = flags.subList(10, 15)
    val (showNotifications, showNotificationSettings, showCoachAccess, showPrivacyZones, showConnections) = flags.subList(15, 20)
    val (showGoals, showStrength, showErgTests, showFitnessTests, showTimedPieces) = flags.subList(20, 25)
    val (showVideos, showZones, showPain, showInjuryRisk, showRacePredictions) = flags.subList(25, 30)
    val (showRacePlans, showCourses, showFindClub, showFitness) = flags.subList(30, 34)
    // Refused reports never drain, so they count as unsent rather than syncing.
    val pendingSync = produceState(0, damageReports) { damageReports?.pending?.collect { value = it.count { r -> r.sendable } } }
    val hrvState = hrvPrefs.state.collectAsState()
    val organizationAccess = clubs.clubs.collectAsState()
    val folders = campFolders.folders.collectAsState()
    val scrollState = rememberScrollState()
    val ergJournal = remember { ErgJournal(ergPlatform.dataDir) }
    val hrvJournal = remember { HrvJournal(ergPlatform.dataDir) }
    val waterJournal = remember { (ergPlatform as? WaterPlatform)?.let { WaterJournal(it.dataDir) } }
    val showRace = remember { mutableStateOf(false) }
    val raceCode = remember { mutableStateOf("") }
    val showTrace = remember { mutableStateOf(false) }
    val rowTarget = remember { mutableStateOf<ErgTarget?>(null) }
    val strengthSessionId = remember { mutableStateOf<String?>(null) }
    val ergApi = remember(session) { ErgApi(session.authedClient, session.baseUrl) }
    val hrvApi = remember(session) { HrvApi(session.authedClient, session.baseUrl) }
    // The privacy zones, from More and from an activity's banner.
    val privacyApi = remember(session) { PrivacyZonesApi(session.authedClient, session.baseUrl) }

    // Once the outbox has drained (a check-in or a workout mark reached the server), Today reloads.
    LaunchedEffect(outbox) {
        var waiting = 0
        outbox.pending.collect {
            if (it == 0 && waiting > 0) dashboardRefresh.value += 1
            // A workout marked here withdraws its evening question, as an answer from the question itself does.
            if (it > waiting) runCatching { workoutChecks.sync(fetchUnmarkedWorkouts(api, outbox, java.time.LocalDate.now().toString())) }
            waiting = it
        }
    }

    // A deep link (or notification tap) opens its screen over the tabs. While a recording's screen is on, the
    // link waits until that screen closes, since a screen opened over it would end the recording.
    val recordingOn = rowTarget.value != null || showRace.value || (showWater.value && ergPlatform is WaterPlatform) ||
        (showTrace.value && ergPlatform is TracePlatform) || showMorningHrv.value || morningHrvOpen.value || showStrength.value
    LaunchedEffect(nav, recordingOn) {
        if (recordingOn) {
            // A link to the recording's own screen is done with, or it would open that screen again once it closes.
            if (nav == AthleteNav.OpenMorningHrv && (showMorningHrv.value || morningHrvOpen.value) || nav is AthleteNav.OpenErgRace && showRace.value && nav.code == raceCode.value ||
                nav is AthleteNav.OpenStrengthSession && showStrength.value && nav.sessionId == strengthSessionId.value) onNavHandled()
            return@LaunchedEffect
        }
        when (val nav = nav ?: return@LaunchedEffect) {
            is AthleteNav.OpenWorkout -> openWorkoutId.value = nav.id
            is AthleteNav.OpenProfile -> openProfileId.value = nav.userId
            is AthleteNav.OpenMessages -> {
                tab.value = Tab.Messages.name
                openThreadId.value = nav.roomId
            }
            is AthleteNav.OpenActivity -> {
                tab.value = Tab.Activities.name
                openActivityId.value = nav.id
            }
            AthleteNav.OpenCalendar -> showCalendar.value = true
            AthleteNav.OpenCheckin -> showCheckin.value = true
            AthleteNav.OpenMorningHrv -> showMorningHrv.value = true
            AthleteNav.OpenRacePredictions -> showRacePredictions.value = true
            AthleteNav.OpenNotifications -> showNotifications.value = true
            AthleteNav.OpenFollowRequests -> showFollowRequests.value = true
            is AthleteNav.OpenStrengthSession -> {
                strengthSessionId.value = nav.sessionId
                showStrength.value = true
            }
            AthleteNav.OpenTeamSessions -> showTeamSessions.value = true
            is AthleteNav.OpenErgRace -> {
                raceCode.value = nav.code
                showRace.value = true
            }
        }
        onNavHandled()
    }

    // A screen opened from a tab covers the scaffold; back (the system's or the screen's own)
    // closes it.
    val openFlag = (flags + showCheckin + showRace + showTrace).firstOrNull { it.value }
    val openId = listOf(openCommentsId, openProfileId, openWorkoutId, openActivityId, onDisciplineTab).firstOrNull { it.value != null }
    val back: () -> Unit = {
        // The check-in (also opened from its reminder) covers every screen but an opened item, so it closes first.
        if (showCheckin.value && (openId == null || openId === onDisciplineTab)) showCheckin.value = false
        // A race or an erg session covers its discipline's hub, so it closes next.
        else if (showRace.value) { showRace.value = false; raceCode.value = "" }
        else if (openId === onDisciplineTab && rowTarget.value != null) rowTarget.value = null
        else if (openId != null) openId.value = null else openFlag?.value = false
    }
    PlatformBackHandler(enabled = openFlag != null || openId != null, onBack = back)
    when {
        openCommentsId.value != null -> return CommentsScreen(api, openCommentsId.value!!, back)
        openProfileId.value != null -> return UserProfileScreen(api, openProfileId.value!!, onMessage = {
            // Writing to the athlete opens the direct room with them (made if there is none) in Messages.
            val userId = openProfileId.value!!
            clubsScope.launch {
                runCatching { controller.resolveDirectRoom(userId) }.onSuccess {
                    openProfileId.value = null
                    // The lists the profile was opened from close too, or they would cover the thread.
                    showFeed.value = false
                    showFollowRequests.value = false
                    tab.value = Tab.Messages.name
                    openThreadId.value = it.roomId
                }
            }
        }, onBack = back)
        // Starting the workout on a machine opens its discipline's hub with the erg session on top;
        // the calendar it was opened from closes, or it would cover them.
        openWorkoutId.value != null -> return WorkoutDetailScreen(api, outbox, openWorkoutId.value!!, back) { d, target ->
            openWorkoutId.value = null
            showCalendar.value = false
            onDisciplineTab.value = d.wire
            rowTarget.value = target
        }
        openActivityId.value != null -> return ActivityDetailScreen(api, outbox, openActivityId.value!!, back, privacyApi)
        // Closing the check-in reloads Today, so the day's readiness and check-in state show at once.
        // The morning HRV card and today's HRV line show as they do on Today.
        showCheckin.value -> return WellnessCheckinScreen(
            api, outbox, { back(); dashboardRefresh.value += 1 },
            morningHrvCard(hrvState.value, true) { showCheckin.value = false; showMorningHrv.value = true },
        ) { if (measuredHrvToday(hrvState.value)) MorningHrvTodayLine(hrvApi) }
        showProfile.value -> return ProfileScreen(api, back)
        showConnections.value -> return ConnectionsScreen(api, session, back)
        showFeed.value -> return FeedScreen(api, { openCommentsId.value = it }, { openProfileId.value = it }, back)
        showFollowRequests.value -> return FollowRequestsScreen(api, { openProfileId.value = it }, back)
        showNotifications.value -> return NotificationsScreen(api, back)
        showNotificationSettings.value -> return NotificationSettingsScreen(api, reminders, workoutChecks, HrvPrefs.reminderUrl(hrvState.value), back)
        showCoachAccess.value -> return CoachAccessScreen(remember(session) { CoachAccessApi(session.authedClient, session.baseUrl) }, back)
        showGoals.value -> return GoalsScreen(api, back)
        showZones.value -> return ZonesScreen(api, back)
        showFitness.value -> return FitnessScreen(api, back)
        showFitnessTests.value -> return MyTestsScreen(api, back)
        showTimedPieces.value -> return TimedPiecesScreen(api, back)
        showPain.value -> return PainScreen(api, back)
        showInjuryRisk.value -> return InjuryRiskScreen(api, back)
        showRacePredictions.value -> return RacePredictionsScreen(api, back)
        showFindClub.value -> return FindClubScreen(session, back)
        showClubGate.value -> return ClubProfileScreen(session, back)
        showErgTests.value -> return ErgScreen(api, session, back)
        showPrivacyZones.value -> return PrivacyZonesScreen(privacyApi, back, api)
        showVideos.value -> return VideosScreen(
            remember(session) { VideoApi(session.authedClient) },
            videoUploads,
            // Uploads go to the athlete's primary club.
            produceState<ClubDto?>(null, session) {
                value = runCatching {
                    session.repository.me().primaryClubId?.let { id -> ClubApi(session.authedClient).search("").firstOrNull { it.id == id } }
                }.getOrNull()
            }.value,
            back,
        )
        showStrength.value -> return StrengthScreen(session, api, ergPlatform, { strengthSessionId.value = null; showStrength.value = false }, strengthSessionId.value)
        onHrvDetail.value -> return HrvFullScreen(hrvApi, back)
        showCalendar.value -> return CalendarScreen(api, back, { openWorkoutId.value = it }, { openActivityId.value = it })
        showCourses.value -> return CoursesScreen(api, back)
        showRacePlans.value -> return RacePlansScreen(api, back)
        rowTarget.value != null -> return ErgSessionScreen(
            rowTarget.value!!, ergPlatform, ergApi, ergJournal, session.store,
            onDisciplineTab.value?.let { d -> Discipline.entries.first { it.wire == d } },
            liveShare = { ergLiveShare(session, clubsScope) }, athleteApi = api,
        ) { rowTarget.value = null }
        showRace.value -> return ErgRaceScreen(
            remember(session) { ErgRaceApi(session.authedClient, session.baseUrl) }, ergPlatform, "",
            { raceSocket(session) }, { showRace.value = false; raceCode.value = "" }, raceCode.value, journal = ergJournal,
            uploader = remember(session) { ErgUploader(ergApi, ergJournal, ErgFeelStore(session.store)) }, store = session.store,
        )
        onDisciplineTab.value != null -> return Pm5HubScreen(
            ergApi, Discipline.entries.first { it.wire == onDisciplineTab.value }, back,
            onRow = { rowTarget.value = it }, onRace = { showRace.value = true }, athleteApi = api, store = session.store, journal = ergJournal,
            simulator = ergPlatform.simulator,
        )
        showWater.value && ergPlatform is WaterPlatform -> return WaterRecordScreen(
            ergPlatform, api, ergApi, remember(session) { WaterApi(session.authedClient, session.baseUrl) }, session.store,
            { waterLiveShare(session, clubsScope) }, back,
        )
        showTrace.value && ergPlatform is TracePlatform -> {
            // The capture runs on the scaffold's scope, so leaving the screen ends it through close and keeps the file.
            val trace = remember(session) { TraceSession(ergPlatform, clubsScope, session.store) }
            DisposableEffect(trace) { onDispose { trace.close() } }
            return TraceCaptureScreen(trace)
        }
        showMorningHrv.value || morningHrvOpen.value -> return MorningHrvScreen(
            ergPlatform, hrvApi, hrvJournal, session.store, hrvPrefs, { showMorningHrv.value = false; morningHrvOpen.value = false },
            { showMorningHrv.value = false; morningHrvOpen.value = false; showCheckin.value = true }, app.caltetor.athlete.AppVersion.NAME,
        )
    }
    // What a club screen covering the tabs shows; the Deckel also opens for the club picked on Today.
    val clubFlags = listOf(showTeamSessions, showAvailability, showDeckel, showCamps, showDamage)
    when (ClubScreen.entries.firstOrNull { clubFlags[it.ordinal].value } ?: ClubScreen.Deckel.takeIf { onClubJoined.value }) {
        ClubScreen.TeamSessions -> return TeamSessionsScreen(api, session, outbox, back)
        ClubScreen.Availability -> return AvailabilityScreen(api, session, back)
        // The club picked on Today, else the first club with a bar tab.
        ClubScreen.Deckel -> return MeinDeckelScreen(
            remember(session) { DeckelApi(session.authedClient, session.baseUrl) },
            if (onClubJoined.value) onClubPicked.value else organizationAccess.value?.firstOrNull()?.organization_id.orEmpty(),
            back,
        )
        ClubScreen.Camps -> return CampFilesScreen(CampFilesApi(session.authedClient), folders.value.orEmpty(), campUploads, back)
        ClubScreen.Damage -> if (damageReports != null) return DamageScreen(damageReports, back)
        null -> {}
    }

    Scaffold(bottomBar = {
        ShortNavigationBar {
            for (candidate in Tab.entries) {
                // isSelected is captured when the bar is composed, so onClick checks the selection
                // as it was at that moment.
                val isSelected = tab.value == candidate.name
                ShortNavigationBarItem(
                    selected = isSelected,
                    onClick = {
                        // Tapping the already selected Activities tab reloads the feed; once new
                        // rows are counted above the list, it scrolls back up to them.
                        if (isSelected && candidate == Tab.Activities) {
                            if (feed.newCount > 0) clubsScope.launch(block = MainScaffoldActivitiesScroll(feed))
                            else clubsScope.launch { feed.refresh() }
                        }
                        // More shows the bar-tab entry of the clubs the sync finds.
                        if (candidate == Tab.More) clubsScope.launch(block = MainScaffoldClubsRefresh(clubs))
                        tab.value = candidate.name
                    },
                    icon = {
                        Icon(
                            if (isSelected) candidate.selectedIcon else candidate.unselectedIcon,
                            stringResource(candidate.label),
                        )
                    },
                    label = { Text(stringResource(candidate.label)) },
                )
            }
        }
    }) { padding -> CompositionLocalProvider(LocalDamageReports provides damageReports) {
        // The Scaffold padding keeps the page clear of the bottom bar; More's sign-out reads the damage reports above.
        MainScaffoldContent(
            openWorkoutId, openActivityId, outbox, pendingSync, tab, session, showClubGate, api, onClubPicked, onClubJoined,
            onHrvSeen, hrvJournal, morningHrvOpen, onHrvDetail, onPlanTapped, dashboardRefresh, hrvState, feed,
            onActivitiesFilter, controller, openThreadId, ergJournal, onDisciplineTab, waterJournal, showWater,
            showMorningHrv, showDeckel, showCamps, damageReports, showDamage, localeController,
            showProfile, showCalendar, showTeamSessions, showAvailability, showFeed, showFollowRequests,
            showNotifications, showNotificationSettings, showCoachAccess, showPrivacyZones, showConnections,
            showGoals, showStrength, showErgTests, showFitnessTests, showTimedPieces, showVideos, showZones,
            showPain, showInjuryRisk, showRacePredictions, showRacePlans, showCourses, showFindClub, showFitness,
            scrollState, organizationAccess, folders, padding, showTrace.takeIf { ergPlatform is TracePlatform }, hrvApi,
            showCheckin,
        )
    } }
}

/**
 * Padding-scoped scaffold content: the sync banners followed by the screen of
 * the selected tab, with each screen's callbacks wired to the hoisted state.
 */
@Composable
private fun MainScaffoldContent(
    openWorkoutId: MutableState<String?>,
    openActivityId: MutableState<String?>,
    outbox: AthleteOutbox,
    pendingSync: State<Int>,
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
    onActivitiesFilter: MutableState<ActivityFilter>,
    controller: MessagingController,
    openThreadId: MutableState<String?>,
    ergJournal: ErgJournal?,
    onDisciplineTab: MutableState<String?>,
    waterJournal: WaterJournal?,
    showWater: MutableState<Boolean>,
    showMorningHrv: MutableState<Boolean>,
    showDeckel: MutableState<Boolean>,
    showCamps: MutableState<Boolean>,
    damageReports: DamageReports?,
    showDamage: MutableState<Boolean>,
    localeController: LocaleController,
    showProfile: MutableState<Boolean>,
    showCalendar: MutableState<Boolean>,
    showTeamSessions: MutableState<Boolean>,
    showAvailability: MutableState<Boolean>,
    showFeed: MutableState<Boolean>,
    showFollowRequests: MutableState<Boolean>,
    showNotifications: MutableState<Boolean>,
    showNotificationSettings: MutableState<Boolean>,
    showCoachAccess: MutableState<Boolean>,
    showPrivacyZones: MutableState<Boolean>,
    showConnections: MutableState<Boolean>,
    showGoals: MutableState<Boolean>,
    showStrength: MutableState<Boolean>,
    showErgTests: MutableState<Boolean>,
    showFitnessTests: MutableState<Boolean>,
    showTimedPieces: MutableState<Boolean>,
    showVideos: MutableState<Boolean>,
    showZones: MutableState<Boolean>,
    showPain: MutableState<Boolean>,
    showInjuryRisk: MutableState<Boolean>,
    showRacePredictions: MutableState<Boolean>,
    showRacePlans: MutableState<Boolean>,
    showCourses: MutableState<Boolean>,
    showFindClub: MutableState<Boolean>,
    showFitness: MutableState<Boolean>,
    scrollState: ScrollState,
    organizationAccess: State<Collection<OrganizationAccess>?>,
    campFolders: State<Collection<CampFolder>?>,
    padding: PaddingValues,
    showTrace: MutableState<Boolean>? = null,
    hrvApi: HrvApi? = null,
    showCheckin: MutableState<Boolean>? = null,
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
        // pendingSync.value here recomposes this content whenever the count changes.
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
                    if (hrvApi != null && measuredHrvToday(hrvPrefs.value)) MorningHrvTodayLine(hrvApi)
                    // dashboardRefresh is read here, so bumping it recomposes the dashboard with
                    // the new count.
                    DashboardScreen(
                        api,
                        outbox,
                        dashboardRefresh.value,
                        { id: String ->
                            onClubPicked.value = id
                            // The id and the flag are written together.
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
                        organizationAccess.value,
                        { showCheckin?.value = true },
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
                    { openActivityId.value = it },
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
                    { showProfile.value = true },
                    { showCalendar.value = true },
                    { showTeamSessions.value = true },
                    { showAvailability.value = true },
                    { showFeed.value = true },
                    { showFollowRequests.value = true },
                    { showNotifications.value = true },
                    { showNotificationSettings.value = true },
                    { showCoachAccess.value = true },
                    { showPrivacyZones.value = true },
                    { showConnections.value = true },
                    { showGoals.value = true },
                    { showStrength.value = true },
                    { showErgTests.value = true },
                    if (ergJournal != null) {
                        { d: Discipline -> onDisciplineTab.value = d.wire }
                    } else null,
                    if (waterJournal != null) {
                        { showWater.value = true }
                    } else null,
                    if (hrvJournal != null) {
                        { showMorningHrv.value = true }
                    } else null,
                    { showFitnessTests.value = true },
                    { showTimedPieces.value = true },
                    { showVideos.value = true },
                    { showZones.value = true },
                    { showFitness.value = true },
                    if (organizationAccess.value?.isNotEmpty() == true) {
                        { showDeckel.value = true }
                    } else null,
                    if (campFolders.value?.isNotEmpty() == true) {
                        { showCamps.value = true }
                    } else null,
                    { showPain.value = true },
                    { showInjuryRisk.value = true },
                    { showRacePredictions.value = true },
                    { showRacePlans.value = true },
                    { showCourses.value = true },
                    { showFindClub.value = true },
                    if (damageReports != null) {
                        { showDamage.value = true }
                    } else null,
                    outbox,
                    scrollState,
                    onTrace = showTrace?.let { { it.value = true } },
                )
            }
        }
    }
}

/** The count of writes waiting to be synced plus [extra]; silent while that total is zero. */
@Composable
private fun PendingSyncBanner(outbox: AthleteOutbox, extra: Int = 0) {
    // Collecting the flow as state recomposes the banner whenever the pending count changes.
    val total = outbox.pending.collectAsState().value + extra
    // A negative extra that outweighs the pending count also hides the bar instead of showing a
    // negative figure.
    if (total <= 0) return
    // The count goes in twice: once to pick the plural form, once to fill the number into the
    // text.
    PendingSyncBar(pluralStringResource(Res.plurals.syncing_updates, total, total))
}

/** The count of rejected writes, with an action that acknowledges them; silent while there are none. */
@Composable
private fun RejectedSyncBanner(outbox: AthleteOutbox) {
    val count = outbox.rejected.collectAsState().value
    if (count <= 0) return
    RejectedSyncBar(pluralStringResource(Res.plurals.sync_rejected, count, count), onAcknowledge = outbox::acknowledgeRejected)
}

/**
 * Whether the "measure your HRV" card is on screen, as decided by [HrvPrefs] for today's date.
 * [null] hides the card.
 */
private fun morningHrvCard(state: HrvPrefs.State, canRecord: Boolean, open: () -> Unit): (() -> Unit)? {
    // Today is taken in the device's current time zone as an ISO date string, so a zone change can
    // move the day boundary for the card.
    val today = Clock.System.todayIn(TimeZone.currentSystemDefault()).toString()
    return if (HrvPrefs.offersMeasurement(state, canRecord, today)) open else null
}

/** Whether a measurement was taken today. */
private fun measuredHrvToday(state: HrvPrefs.State): Boolean =
    HrvPrefs.measuredToday(state, Clock.System.todayIn(TimeZone.currentSystemDefault()).toString())

/** The `/api/race_socket` Phoenix socket of a signed-in racer, with the current access token. */
private fun raceSocket(auth: AuthSession): PhoenixSocket =
    PhoenixSocket(
        connector = KtorSocketConnector(auth.authedClient),
        url = { auth.repository.current()?.accessToken?.let { PhoenixSocket.socketUrl(auth.baseUrl, "/api/race_socket", mapOf("token" to it)) } },
        onRefused = { auth.repository.refresh() },
        heartbeatMillis = 25_000L,
    )
