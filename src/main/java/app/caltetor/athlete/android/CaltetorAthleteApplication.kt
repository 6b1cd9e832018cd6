package app.caltetor.athlete.android

import android.app.Application
import androidx.activity.ComponentActivity
import app.caltetor.athlete.android.widget.TodayWidget
import app.caltetor.athlete.android.widget.WidgetUpdatingStore
import app.caltetor.athlete.data.AthleteApi
import app.caltetor.athlete.data.AthleteOutbox
import app.caltetor.athlete.data.ReadCache
import app.caltetor.athlete.erg.ErgMonitor
import app.caltetor.core.auth.AndroidPasskeyAuthenticator
import app.caltetor.core.auth.AndroidSecureStore
import app.caltetor.core.auth.AuthSession
import app.caltetor.core.auth.PasskeyAuthenticator
import app.caltetor.core.campfiles.AndroidLocalFiles
import app.caltetor.core.campfiles.AndroidUploadScheduler
import app.caltetor.core.campfiles.CampFilesApi
import app.caltetor.core.campfiles.CampUploads
import app.caltetor.core.campfiles.CampUploadsHost
import app.caltetor.core.campfiles.androidUploadNetwork
import app.caltetor.core.damage.DamageBackgroundSend
import app.caltetor.core.damage.DamageQueue
import app.caltetor.core.damage.DamageReportsHost
import app.caltetor.core.messaging.MatrixAndroid
import app.caltetor.core.messaging.MatrixLocalData
import app.caltetor.core.network.ClientVersion
import app.caltetor.core.network.CaltetorApiConfig
import app.caltetor.core.push.AndroidPush
import app.caltetor.core.push.AndroidPushTokenProvider
import app.caltetor.core.push.PushCoordinator
import app.caltetor.core.video.VideoApi
import app.caltetor.core.video.VideoUploads
import app.caltetor.core.video.VideoUploadsHost
import app.caltetor.core.video.videoUploadScheduler
import java.io.File

/**
 * Process-wide state for the athlete app: the auth session, API, outbox,
 * camp file and video uploads, damage reports, Matrix data and push registration.
 */
open class CaltetorAthleteApplication : Application(), CampUploadsHost, VideoUploadsHost, DamageReportsHost {
    lateinit var session: AuthSession
        private set

    /**
     * The lazy values read session, so they must not be touched before onCreate assigns it.
     */
    val api: AthleteApi by lazy { AthleteApi(session.authedClient) }

    val outbox: AthleteOutbox by lazy { AthleteOutbox(api, session.store) }

    override val campUploads: CampUploads by lazy {
        CampUploads(
            CampFilesApi(session.authedClient),
            session.store,
            AndroidLocalFiles(this),
            AndroidUploadScheduler(this),
            { androidUploadNetwork(this) },
        )
    }

    override val videoUploads: VideoUploads by lazy {
        VideoUploads(
            VideoApi(session.authedClient),
            session.store,
            AndroidLocalFiles(this),
            videoUploadScheduler(this),
            { androidUploadNetwork(this) },
        )
    }

    override val damageQueue: DamageQueue by lazy {
        // The queue lives under the app's files dir.
        DamageQueue(filesDir.absolutePath)
    }

    override val damageBackgroundSend: DamageBackgroundSend by lazy {
        DamageBackgroundSend.forSession(damageQueue, session)
    }

    /** Directory holding the local Matrix data, under the app's files dir. */
    lateinit var matrixDataDir: String
        private set

    /** Push relay registration for the signed-in athlete. */
    lateinit var pushCoordinator: PushCoordinator
        private set

    open val showsWorkoutHash: Boolean = false

    open val capturesRaw: Boolean = false

    /** Sensors that water and trace run on instead of the phone's GPS and motion sensors; none by default. */
    open fun waterStandIn(clock: () -> Long): app.caltetor.athlete.water.WaterSensors? = null

    /** Simulated erg monitors; none by default. */
    open fun ergStandIns(): List<ErgMonitor> = emptyList()

    /** What signs a passkey sign-in; the platform's credential manager by default. */
    open fun passkeyAuthenticator(activity: ComponentActivity): PasskeyAuthenticator = AndroidPasskeyAuthenticator(activity)

    override fun onCreate() {
        super.onCreate()
        // The session must exist first: the push coordinator and the logout hooks below depend on
        // it.
        session = AuthSession(
            CaltetorApiConfig(System.getProperty("caltetor.server") ?: "https://athlete-api.example"),
            WidgetUpdatingStore(AndroidSecureStore(this), ReadCache.WIDGET_STORE_KEYS) {
                // Widget refresh requested through the store wrapper, which is given
                // ReadCache.WIDGET_STORE_KEYS.
                TodayWidget.requestUpdate(this)
            },
            false,
            "athlete",
            ClientVersion("0.1.61"),
        )
        MatrixAndroid.setAppContext(applicationContext)
        // mkdirs creates the directory on first launch. On later launches it already exists and
        // nothing changes.
        val dir = File(filesDir, "matrix").apply { mkdirs() }
        matrixDataDir = dir.absolutePath
        AndroidPush.createNotificationChannel(this)
        pushCoordinator = PushCoordinator(
            session,
            AndroidPushTokenProvider(),
            "athlete",
        )
        AndroidPush.setCoordinator(pushCoordinator)
        // Runs before logout, while the session can still unregister the push token.
        session.repository.beforeLogout = {
            pushCoordinator.unregister()
        }
        // campUploads and videoUploads are lazy, so a wipe creates them if nothing used them earlier.
        session.repository.wipeLocalData = {
            MatrixLocalData.wipe(matrixDataDir)
            campUploads.wipe()
            videoUploads.wipe()
        }
    }
}
