package app.caltetor.athlete

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalUriHandler
import app.caltetor.athlete.data.AppPreferences
import app.caltetor.athlete.data.AthleteApi
import app.caltetor.athlete.data.AthleteOutbox
import app.caltetor.athlete.data.DeckelApi
import app.caltetor.athlete.data.DeckelClubs
import app.caltetor.athlete.data.ReadCache
import app.caltetor.athlete.data.WorkoutCheckScheduler
import app.caltetor.athlete.data.fetchUnmarkedWorkouts
import app.caltetor.athlete.erg.ErgPlatform
import app.caltetor.athlete.hrv.HrvPrefs
import app.caltetor.athlete.recording.CueSwitches
import app.caltetor.athlete.ui.ActivitiesFeed
import app.caltetor.athlete.ui.AthleteNav
import app.caltetor.athlete.ui.DrainOutbox
import app.caltetor.athlete.ui.LocalAppPreferences
import app.caltetor.athlete.ui.LocalReadCache
import app.caltetor.athlete.ui.ErgRaceGuestRoute
import app.caltetor.athlete.ui.LocaleController
import app.caltetor.athlete.ui.MainScaffold
import app.caltetor.athlete.ui.athleteNavFor
import app.caltetor.athlete.ui.checkinReminderTexts
import app.caltetor.athlete.ui.workoutCheckTexts
import app.caltetor.core.auth.AuthSession
import app.caltetor.core.auth.AuthState
import app.caltetor.core.auth.PasskeyAuthenticator
import app.caltetor.core.campfiles.CampFilesApi
import app.caltetor.core.campfiles.CampFolders
import app.caltetor.core.campfiles.CampUploads
import app.caltetor.core.design.CaltetorTheme
import app.caltetor.core.messaging.MessagingController
import app.caltetor.core.push.DeepLinkRequest
import app.caltetor.core.push.ReminderScheduler
import com.composables.icons.lucide.Download
import com.composables.icons.lucide.Lucide
import java.net.URI
import java.time.LocalDate
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.withContext

/** Path of the sign-in link the server mails; its `token` query parameter completes the sign-in. */
internal const val MAGIC_LINK_PATH = "/auth/magic-link"

/** The token of a magic sign-in link (in-app path form), or null for any other link. */
internal fun magicLinkToken(url: String): String? {
    val uri = runCatching { URI(url) }.getOrNull() ?: return null
    if (uri.rawPath?.trimEnd('/') != MAGIC_LINK_PATH) return null
    return uri.rawQuery?.split('&')?.firstOrNull { it.startsWith("token=") }?.removePrefix("token=")?.takeIf { it.isNotEmpty() }
}

/**
 * The athlete app: preferences and theme, session restore, the sign-in gate, deep links (held
 * until signed in) and, once signed in, the main scaffold.
 */
@Composable
fun App(
    session: AuthSession,
    matrixDataDir: String,
    deepLink: DeepLinkRequest?,
    localeController: LocaleController,
    reminderScheduler: ReminderScheduler,
    passkeyAuthenticator: PasskeyAuthenticator,
    workoutCheckScheduler: WorkoutCheckScheduler,
    workoutOutbox: AthleteOutbox,
    ergPlatform: ErgPlatform,
    storeUrl: String,
    campUploads: CampUploads,
) {
    val authState = session.repository.state.collectAsState()
    val signedIn = remember { mutableStateOf(false) }
    val preferences = remember { AppPreferences(session.store) }
    val appearance by preferences.appearance.collectAsState()
    val outdated by session.repository.appOutdated.collectAsState()
    val loginError = remember { mutableStateOf<String?>(null) }
    var pendingNav by remember { mutableStateOf<AthleteNav?>(null) }
    var guest by remember { mutableStateOf(false) }

    LaunchedEffect(Unit) {
        preferences.load()
        // The stored session is checked again at each start: restored, refreshed or dropped.
        runCatching { recheckSession(session, ::restoreSession) }
    }
    LaunchedEffect(authState.value) {
        applySignedInState(preferences, authState, signedIn, reminderScheduler, workoutCheckScheduler)
    }
    LaunchedEffect(deepLink) {
        val url = deepLink?.url ?: return@LaunchedEffect
        val token = magicLinkToken(url)
        if (token != null) {
            runCatching { magicLinkLogin(session, token, loginError) }
        } else {
            pendingNav = athleteNavFor(url)
        }
    }

    CaltetorTheme(appearance) {
        CompositionLocalProvider(LocalAppPreferences provides preferences) {
            when {
                signedIn.value -> SignedIn(
                    session, matrixDataDir, workoutOutbox, localeController, reminderScheduler, workoutCheckScheduler,
                    ergPlatform, campUploads, pendingNav, onNavHandled = { pendingNav = null },
                )
                guest -> ErgRaceGuestRoute(session, ergPlatform, onDone = { guest = false; pendingNav = null },
                    initialCode = (pendingNav as? AthleteNav.OpenErgRace)?.code.orEmpty())
                authState.value is AuthState.LoggedOut ->
                    SignInScreen(session, passkeyAuthenticator, loginError, onJoinGuest = { guest = true })
            }
            if (outdated) UpdatePrompt(storeUrl)
        }
    }
}

/** The per-session objects the screens read, then the main scaffold. */
@Composable
private fun SignedIn(
    session: AuthSession,
    matrixDataDir: String,
    workoutOutbox: AthleteOutbox,
    localeController: LocaleController,
    reminderScheduler: ReminderScheduler,
    workoutCheckScheduler: WorkoutCheckScheduler,
    ergPlatform: ErgPlatform,
    campUploads: CampUploads,
    nav: AthleteNav?,
    onNavHandled: () -> Unit,
) {
    val api = remember(session) { AthleteApi(session.authedClient) }
    // Tied to the signed-in athlete, so another athlete's cached screens are wiped, not shown.
    val cache = remember(session) { ReadCache(session.store, (session.repository.state.value as? AuthState.LoggedIn)?.userId) }
    val clubs = remember(session) { DeckelClubs(DeckelApi(session.authedClient, session.baseUrl), session.store) }
    val feed = remember(session) { ActivitiesFeed() }
    val campFolders = remember(session) { CampFolders(CampFilesApi(session.authedClient), session.store) }
    val hrvPrefs = remember(session) { HrvPrefs(session.store) }
    val messaging = remember(session) { MessagingController(session.repository, matrixDataDir) }
    LaunchedEffect(messaging) {
        try {
            messaging.start()
            awaitCancellation()
        } finally {
            withContext(NonCancellable) { messaging.stop() }
        }
    }
    LaunchedEffect(clubs) {
        hrvPrefs.load()
        CueSwitches.load(session.store)
        clubs.restore()
        runCatching { refreshClubs(clubs) }
        campFolders.restore()
        runCatching { refreshCampFolders(campFolders) }
        // Uploads queued before the app last stopped are driven again now that the athlete is signed in.
        campUploads.resume()
    }
    val preferences = LocalAppPreferences.current
    val workoutCheckTexts = workoutCheckTexts()
    // The morning-HRV reminder mode makes the check-in reminder open the measurement; a change books it again.
    val reminderUrl = HrvPrefs.reminderUrl(hrvPrefs.state.collectAsState().value)
    val checkinReminder = checkinReminderTexts(reminderUrl)
    LaunchedEffect(workoutCheckScheduler, reminderUrl) {
        // The evening check and the morning check-in reminder are on by default, so they are booked at
        // sign-in, not only from their settings; the stored choices are read first, as a restored
        // session can get here before App's load.
        preferences?.run { load(); workoutCheck.value }?.takeIf { it.enabled }
            ?.let { workoutCheckScheduler.schedule(it.hour, it.minute, workoutCheckTexts) }
        preferences?.checkinReminder?.value?.takeIf { it.enabled }?.let { reminderScheduler.schedule(checkinReminder(it)) }
        runCatching { workoutCheckScheduler.sync(fetchUnmarkedWorkouts(api, workoutOutbox, LocalDate.now().toString())) }
    }
    DrainOutbox(workoutOutbox)
    CompositionLocalProvider(LocalReadCache provides cache) {
        MainScaffold(
            session, api, workoutOutbox, clubs, campFolders, feed, hrvPrefs, messaging, localeController,
            reminderScheduler, workoutCheckScheduler, ergPlatform, campUploads, nav, onNavHandled,
        )
    }
}

/** The server no longer accepts this version: asks to update from the store. */
@Composable
private fun UpdatePrompt(storeUrl: String) {
    val uriHandler = LocalUriHandler.current
    AlertDialog(
        onDismissRequest = {},
        confirmButton = {
            TextButton(onClick = { uriHandler.openUri(storeUrl) }) { Icon(Lucide.Download, contentDescription = null) }
        },
        icon = { Icon(Lucide.Download, contentDescription = null) },
    )
}
