package app.caltetor.athlete.android

import android.Manifest
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.LocationListener
import android.location.LocationManager
import android.media.AudioAttributes
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.VibrationAttributes
import android.os.VibrationEffect
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.caltetor.athlete.erg.ErgMonitor
import app.caltetor.athlete.erg.ErgPlatform
import app.caltetor.athlete.recording.CueSettings
import app.caltetor.athlete.recording.RecordingStatus
import app.caltetor.athlete.recording.RecordingUse
import app.caltetor.core.onwater.GnssFix
import app.caltetor.core.onwater.SensorKind
import app.caltetor.core.onwater.SensorReading
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.recording_rest_end
import app.caltetor.athlete.resources.recording_rest_end_next
import org.jetbrains.compose.resources.getString

/** The Android side of [ErgPlatform], the water platform and the trace platform. */
class AndroidErgPlatform(
    private val activity: ComponentActivity,
    private val standIns: () -> List<ErgMonitor> = { emptyList() },
    override val showsWorkoutHash: Boolean = false,
    override val capturesRaw: Boolean = false,
    /** Sensors fed instead of the phone's GPS and motion sensors, if any. */
    private val waterStandIn: (clock: () -> Long) -> app.caltetor.athlete.water.WaterSensors? = { null },
) : ErgPlatform, app.caltetor.athlete.water.WaterPlatform, app.caltetor.athlete.water.TracePlatform {
    /** Controller crypto backed by the JCA. */
    override val controllerCrypto: app.caltetor.core.controllers.ControllerCrypto =
        app.caltetor.core.controllers.JcaControllerCrypto

    /** The app's private files dir. */
    override val dataDir: String = activity.getFilesDir().getAbsolutePath()

    /** Manufacturer and model, separated by a space. */
    override val deviceModel: String = "${android.os.Build.MANUFACTURER} ${android.os.Build.MODEL}"

    /** Fine and coarse location, asked for together. */
    private val locationPermissions = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION,
    )

    /** The one suspended caller, if a request is in flight. The permission callback resolves it. */
    private var pending: kotlinx.coroutines.CompletableDeferred<Boolean>? = null

    // Resolves [pending] with whether every asked permission was granted, then clears it.
    private val launcher: ActivityResultLauncher<Array<String>> =
        activity.registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
        ) { results ->
            pending?.complete(results.isNotEmpty() && results.values.all { it })
            // Cleared after completing so a later result cannot resolve a deferred that has
            // already been answered.
            pending = null
        }

    /** The Bluetooth grants on Android 12 and later, fine location before that. */
    private val permissions: Array<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // From Android 12 Bluetooth scanning and connecting have their own grants; before
            // that, scanning needed fine location.
            arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        } else {
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        }

    /** Asks for [permissions] unless they are already held; resolves with whether all were given. */
    override suspend fun requestBluetooth(): Boolean {
        if (bluetoothGranted()) return true
        val deferred = CompletableDeferred<Boolean>()
        // The launcher callback completes this deferred, and the call suspends until the user
        // answers.
        pending = deferred
        launcher.launch(permissions)
        return deferred.await()
    }

    /**
     * Starts or stops the recording service.
     *
     * Water also holds a wake lock while it records, and starts with either location or
     * Bluetooth granted; strength always starts; any other use needs Bluetooth.
     */
    override fun recording(use: RecordingUse, active: Boolean) {
        val intent = RecordingService.intent(activity, use)
        // The water wake lock follows active before any grant is checked, so it is held even when
        // the service does not start.
        if (use == RecordingUse.Water) holdAwake(active)
        if (!active) {
            activity.stopService(intent)
            return
        }
        when {
            // Water has to be tested first: the third branch excludes it, and water may start on
            // location alone.
            use == RecordingUse.Water &&
                (locationGranted() || bluetoothGranted()) ->
                activity.startForegroundService(intent)
            use == RecordingUse.Strength -> activity.startForegroundService(intent)
            use != RecordingUse.Water && bluetoothGranted() ->
                activity.startForegroundService(intent)
            else -> {}
        }
    }

    /** Passes the status on to the recording service. */
    override fun status(use: RecordingUse, status: RecordingStatus) {
        RecordingService.update(activity, use, status)
    }

    /** Held across a countdown, for at most [COUNTDOWN_LOCK_MS]. */
    private var countdownLock: android.os.PowerManager.WakeLock? = null

    override fun keepAwake(on: Boolean) {
        if (on) {
            // Only one countdown lock exists. A second on=true keeps the existing lock and its
            // original timeout.
            if (countdownLock == null) {
                countdownLock = activity
                    .getSystemService(android.os.PowerManager::class.java)
                    .newWakeLock(android.os.PowerManager.PARTIAL_WAKE_LOCK, "caltetor:countdown")
                    .apply { acquire(COUNTDOWN_LOCK_MS) }
            }
        } else {
            // A timed lock may have expired already, and releasing a lock that is not held throws.
            countdownLock?.takeIf { it.isHeld }?.release()
            countdownLock = null
        }
    }

    /** Where the rest-end notice waits for its time. */
    private val restScope = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.SupervisorJob() + kotlinx.coroutines.Dispatchers.Default)
    private var restNotice: kotlinx.coroutines.Job? = null
    private var restAt: kotlinx.datetime.Instant? = null

    /**
     * Posts "rest is over" (and what comes next) once the rest ends at [at]. A rest cut short takes
     * its notice back; one that ran out keeps it until the next rest.
     */
    override fun restEnds(at: kotlinx.datetime.Instant?, next: String?) {
        val ranOut = at == null && restAt?.let { it <= kotlinx.datetime.Clock.System.now() } == true
        restAt = at
        if (ranOut) return
        val manager = activity.getSystemService(android.app.NotificationManager::class.java)
        restNotice?.cancel()
        manager.cancel(REST_NOTICE_ID)
        if (at == null) return
        restNotice = restScope.launch {
            val title = getString(Res.string.recording_rest_end)
            val text = next ?: getString(Res.string.recording_rest_end_next)
            kotlinx.coroutines.delay((at - kotlinx.datetime.Clock.System.now()).inWholeMilliseconds)
            val open = activity.packageManager.getLaunchIntentForPackage(activity.packageName)?.let {
                android.app.PendingIntent.getActivity(activity, REST_NOTICE_ID, it, android.app.PendingIntent.FLAG_IMMUTABLE)
            }
            manager.notify(
                REST_NOTICE_ID,
                android.app.Notification.Builder(activity, app.caltetor.core.push.AndroidPush.channelId(activity))
                    .setSmallIcon(app.caltetor.core.push.R.drawable.ic_caltetor_notification)
                    .setContentTitle(title)
                    .setContentText(text)
                    .setContentIntent(open)
                    .setAutoCancel(true)
                    .build(),
            )
        }
    }

    /** Built on first use. */
    private val speech: AndroidSpeaker by lazy { AndroidSpeaker(activity) }
    override fun speaker(): app.caltetor.athlete.recording.Speaker = speech

    // This is the same clock as Location.elapsedRealtimeNanos in fixes(), so fix times can be
    // compared with it.
    override fun nowNanos(): Long = android.os.SystemClock.elapsedRealtimeNanos()

    /** The device's zone id and its current offset in seconds. */
    override fun timezone(): Pair<String, Int> {
        val zone = java.util.TimeZone.getDefault()
        // getOffset gives milliseconds and includes daylight saving. For example, an offset of
        // +5:30 gives 19800.
        return zone.id to zone.getOffset(System.currentTimeMillis()) / 1000
    }

    override suspend fun requestLocation(): Boolean {
        // Only fine location counts here, because that is the grant fixes() checks.
        if (locationGranted()) return true
        val answer = kotlinx.coroutines.CompletableDeferred<Boolean>()
        pending = answer
        launcher.launch(locationPermissions)
        // The callback's answer is not used. Fine location is checked again, so granting only
        // coarse location returns false.
        answer.await()
        return locationGranted()
    }

    private fun locationGranted(): Boolean =
        activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED

    /**
     * The motion streams in [sensorTypes], at [hz], on a thread of their own.
     *
     * Each is registered only if the device has it; a missing sensor is skipped.
     */
    override fun motion(hz: Int): Flow<SensorReading> =
        standIn?.motion(hz) ?: callbackFlow {
        // Each collection gets its own thread. The close block quits it once the listener is
        // unregistered.
        val thread = HandlerThread("water-sensors").apply { start() }
        val listener = MotionListener(this@AndroidErgPlatform, this)
        sensorTypes.keys.forEach { type ->
            val sensor = sensorManager.getDefaultSensor(type) ?: return@forEach
            // The period is in microseconds, so hz must be positive. For example, 50 Hz gives
            // 20_000 µs, and 0 throws ArithmeticException.
            sensorManager.registerListener(
                listener,
                sensor,
                1_000_000 / hz,
                /* maxReportLatencyUs = */ 0,
                Handler(thread.looper),
            )
        }
        awaitClose {
            // One call removes the listener from every sensor it was registered on.
            sensorManager.unregisterListener(listener)
            thread.quitSafely()
        }
    }

    /**
     * Timestamped GPS fixes, on a thread of their own.
     *
     * Updates are only requested with fine location granted; a failure to request them is
     * swallowed and the flow stays open until it is closed.
     */
    override fun fixes(): Flow<GnssFix> = standIn?.fixes() ?: callbackFlow {
        val thread = HandlerThread("water-gnss").apply { start() }
        val location = LocationListener { fix ->
            trySend(
                app.caltetor.core.onwater.GnssFix(
                    tNanos = fix.elapsedRealtimeNanos,
                    utcMs = fix.time,
                    lat = fix.latitude,
                    lon = fix.longitude,
                    accuracy = if (fix.hasAccuracy()) fix.accuracy else null,
                    speed = if (fix.hasSpeed()) fix.speed else null,
                    bearing = if (fix.hasBearing()) fix.bearing else null,
                    altitude = if (fix.hasAltitude()) fix.altitude else null,
                ),
            )
        }
        // Without fine location no updates are requested, and the flow stays open with no
        // emissions.
        if (locationGranted()) {
            // A throw here, such as a permission revoked since the check, is dropped, and the flow
            // then emits nothing.
            runCatching {
                locationManager.requestLocationUpdates(
                    android.location.LocationManager.GPS_PROVIDER, 1_000L, 0f,
                    location, thread.looper,
                )
            }
        }
        awaitClose {
            locationManager.removeUpdates(location)
            thread.quitSafely()
        }
    }

    private val standIn: app.caltetor.athlete.water.WaterSensors? by lazy { waterStandIn(::nowNanos) }

    override fun sensors(): Map<SensorKind, String> =
        if (standIn != null) SensorKind.entries.associateWith { "stand-in" }
        else sensorTypes.mapNotNull { (type, kind) ->
            sensorManager.getDefaultSensor(type)?.let { kind to "${it.vendor} ${it.name}" }
        }.toMap()

    override val description: List<Pair<String, String>>
        get() = listOf(
            "device" to deviceModel,
            "android" to "${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})",
        ) + if (standIn != null) listOf("stand_in" to "sensors and GPS are made up") else emptyList()

    /** Shares through the app's FileProvider (authority `<package>.files`). */
    override fun share(path: String) {
        val uri = androidx.core.content.FileProvider.getUriForFile(
            activity, "${activity.packageName}.files", java.io.File(path),
        )
        val send = android.content.Intent(android.content.Intent.ACTION_SEND)
            .setType("text/csv")
            .putExtra(android.content.Intent.EXTRA_STREAM, uri)
            .addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(android.content.Intent.createChooser(send, null))
    }

    private val sensorManager: SensorManager = activity.getSystemService(SensorManager::class.java)
    private val locationManager: LocationManager = activity.getSystemService(LocationManager::class.java)

    /** Android sensor type to the kind of reading it gives. */
    internal val sensorTypes: Map<Int, SensorKind> = mapOf(
        Sensor.TYPE_ACCELEROMETER to SensorKind.Accelerometer,
        Sensor.TYPE_LINEAR_ACCELERATION to SensorKind.LinearAcceleration,
        Sensor.TYPE_GRAVITY to SensorKind.Gravity,
        Sensor.TYPE_GYROSCOPE to SensorKind.Gyroscope,
    )

    /** Held for as long as a water session records. */
    private var wakeLock: android.os.PowerManager.WakeLock? = null

    private fun holdAwake(on: Boolean) {
        if (on) {
            if (wakeLock == null) {
                wakeLock = activity.getSystemService(android.os.PowerManager::class.java)
                    .newWakeLock(android.os.PowerManager.PARTIAL_WAKE_LOCK, "caltetor:water")
                    .apply { acquire() }
            }
        } else {
            // Releasing a lock that is no longer held would throw.
            wakeLock?.takeIf { it.isHeld }?.release()
            wakeLock = null
        }
    }

    private fun bluetoothGranted(): Boolean =
        permissions.all {
            activity.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED
        }

    override fun standIns(): List<ErgMonitor> = standIns.invoke()

    override val simulator: app.caltetor.athlete.erg.MachineSimulator by lazy {
        AndroidMachineSimulator(activity) { wanted ->
            val deferred = CompletableDeferred<Boolean>()
            pending = deferred
            launcher.launch(wanted)
            deferred.await()
        }
    }

    // FLAG_KEEP_SCREEN_ON holds the screen on while this activity's window is shown.
    override fun keepScreenOn(on: Boolean) {
        if (on) activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        else activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private var softInputBefore: Int? = null

    override fun resizeForKeyboard(on: Boolean) {
        val window = activity.window
        if (on) {
            // The mode from before the first on call is kept across repeated on calls, so off
            // restores that one.
            softInputBefore = softInputBefore ?: window.attributes.softInputMode
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        } else {
            softInputBefore?.let(window::setSoftInputMode)
            softInputBefore = null
        }
    }

    /** Built on the first cue; null if the generator cannot be created. */
    private val tones: android.media.ToneGenerator? by lazy {
        runCatching {
            // The volume is 80 on ToneGenerator's 0..100 scale. A constructor throw leaves null,
            // which lazy caches, so creation is not tried again.
            android.media.ToneGenerator(android.media.AudioManager.STREAM_NOTIFICATION, 80)
        }.getOrNull()
    }

    private fun soundOn(): Boolean {
        // Tones play only in normal ringer mode. Vibration still follows its own setting.
        val audio = activity.getSystemService(android.media.AudioManager::class.java) ?: return false
        return audio.ringerMode == android.media.AudioManager.RINGER_MODE_NORMAL
    }

    private fun vibrate(millis: Long) {
        // Any throw, such as a missing vibrator service, is swallowed so a cue never breaks the
        // caller.
        runCatching {
            val vibrator =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    activity
                        .getSystemService(android.os.VibratorManager::class.java)
                        .defaultVibrator
                } else {
                    @Suppress("DEPRECATION")
                    activity.getSystemService(android.os.Vibrator::class.java)
                }
            val effect = VibrationEffect.createOneShot(millis, VibrationEffect.DEFAULT_AMPLITUDE)
            // Both branches use alarm usage: VibrationAttributes from API 33, AudioAttributes
            // before that.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                vibrator.vibrate(effect, VibrationAttributes.createForUsage(VibrationAttributes.USAGE_ALARM))
            } else {
                @Suppress("DEPRECATION")
                vibrator.vibrate(
                    effect,
                    AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_ALARM)
                        .build(),
                )
            }
        }
    }

    override fun signalEnd(settings: CueSettings) {
        if (settings.sound && soundOn()) {
            // The end cue is a 400 ms beep against the 120 ms tick. A startTone throw is
            // swallowed.
            runCatching { tones?.startTone(android.media.ToneGenerator.TONE_PROP_BEEP2, 400) }
        }
        if (settings.vibration) vibrate(400)
    }

    override fun signalTick(settings: CueSettings) {
        if (settings.sound && soundOn()) {
            runCatching { tones?.startTone(android.media.ToneGenerator.TONE_PROP_BEEP, 120) }
        }
        if (settings.vibration) vibrate(120)
    }

    override fun rowingScreen(on: Boolean) {
        // UNSPECIFIED hands orientation back to the system.
        activity.requestedOrientation =
            if (on) android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            else android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

        val window = activity.window
        val bars = androidx.core.view.WindowCompat.getInsetsController(window, window.decorView)
        if (on) {
            // With the bars hidden, a swipe brings them back for a moment without leaving this
            // mode.
            bars.systemBarsBehavior =
                androidx.core.view.WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            bars.hide(androidx.core.view.WindowInsetsCompat.Type.systemBars())
        } else {
            bars.show(androidx.core.view.WindowInsetsCompat.Type.systemBars())
        }
    }

    private companion object {
        // Upper bound on the countdown wake lock, so a lock that is never released still expires.
        const val COUNTDOWN_LOCK_MS = 600_000L
        const val REST_NOTICE_ID = 4206
    }
}
