package app.caltetor.athlete.android

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import app.caltetor.athlete.App
import app.caltetor.athlete.erg.ErgRaceLink
import app.caltetor.core.auth.AuthState
import app.caltetor.core.push.ACTION_URL
import app.caltetor.core.push.AndroidReminderScheduler
import app.caltetor.core.push.DeepLinkRelay
import app.caltetor.core.push.DeepLinkRequest
import app.caltetor.core.push.normalizeLinkUrl
import app.caltetor.core.push.notificationLink

class MainActivity : ComponentActivity() {
    /** The latest deep link, handed to the app's UI. */
    private val deepLink = mutableStateOf<DeepLinkRequest?>(null)
    private val relay = DeepLinkRelay()

    /**
     * Activity result launchers must be registered before the activity is started, so this is done
     * at construction rather than inside onCreate.
     */
    private val notificationPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { /* granted or not; nothing else to do */ }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        val app = application as CaltetorAthleteApplication
        // Make sure a deep link that launched the app (rather than arriving
        // via onNewIntent) isn't lost; a re-created activity has handed it on already.
        if (savedInstanceState == null) consumeDeepLink(intent)
        val localeController = AndroidLocaleController(applicationContext, ::recreate)
        val reminderScheduler = AndroidReminderScheduler(applicationContext)
        val workoutCheckScheduler = AndroidWorkoutCheckScheduler(applicationContext)
        val passkeyAuthenticator = app.passkeyAuthenticator(this)
        // standIns is passed as a property reference, so it is read on each use. The two flags are
        // copied once.
        val ergPlatform = AndroidErgPlatform(
            activity = this,
            standIns = app::ergStandIns,
            showsWorkoutHash = app.showsWorkoutHash,
            capturesRaw = app.capturesRaw,
            waterStandIn = app::waterStandIn,
        )
        setContent {
            val authState by app.session.repository.state.collectAsState()
            // Keyed on the auth state, this reruns on every change, so permission and push
            // registration happen again after each new sign-in.
            LaunchedEffect(authState) {
                if (authState is AuthState.LoggedIn) {
                    // Once signed in, ask for notification permission and
                    // register for push.
                    requestNotificationPermission()
                    app.pushCoordinator.register()
                }
            }
            App(
                session = app.session,
                matrixDataDir = app.matrixDataDir,
                deepLink = deepLink.value,
                localeController = localeController,
                reminderScheduler = reminderScheduler,
                passkeyAuthenticator = passkeyAuthenticator,
                workoutCheckScheduler = workoutCheckScheduler,
                workoutOutbox = app.outbox,
                ergPlatform = ergPlatform,
                storeUrl = PLAY_STORE_URL,
                campUploads = app.campUploads,
            )
        }
    }

    // Deep links arriving while the activity is already open come through here.
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Without this, getIntent would keep returning the launch intent rather than this one.
        setIntent(intent)
        consumeDeepLink(intent)
    }

    /**
     * Takes the notification-tap extra first, then the link of a VIEW
     * intent, and passes it through the relay.
     */
    private fun consumeDeepLink(intent: Intent?) {
        // The notification extra wins over the VIEW data. Any other intent without that extra
        // yields null.
        val raw = intent?.let {
            it.getStringExtra(ACTION_URL)?.takeIf { link -> ErgRaceLink.codeFrom(link) != null }
                ?: notificationLink { key -> it.getStringExtra(key) }
                ?: it.takeIf { i -> i.action == Intent.ACTION_VIEW }?.data?.toString()
                    // An erg-race link keeps its whole form, which its code is read from.
                    ?.let { link -> link.takeIf { ErgRaceLink.codeFrom(link) != null } ?: link.normalizeLinkUrl() }
        }
        // A null from the relay leaves the current deep link unchanged instead of clearing it.
        relay.next(raw)?.let { deepLink.value = it }
    }

    private fun requestNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33. Older versions post
        // notifications without asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            notificationPermission.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

}

/** The app's Play Store listing. */
private const val PLAY_STORE_URL = "https://play.google.com/store/apps/details?id=app.caltetor.athlete"
