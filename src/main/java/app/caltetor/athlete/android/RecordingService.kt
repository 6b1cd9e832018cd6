/*
 * Keeps one ongoing foreground notification for whichever recording use last started the service,
 * and lets any code in the process push status updates into it. Callers build the start intent
 * with intent(), naming the use and optionally an Intent for the notification to open.
 * onStartCommand then records that use as running and posts the notification, reusing any status
 * already stored for it. update() stores every status in a shared map but re-posts only for the
 * running use, and onDestroy clears both. The foreground service type given to startForeground
 * comes from the use and from the permissions granted at that moment.
 */
package app.caltetor.athlete.android

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.graphics.drawable.Icon
import android.os.Build
import android.os.IBinder
import app.caltetor.athlete.recording.RecordingStatus
import app.caltetor.athlete.recording.RecordingUse
import app.caltetor.athlete.recording.StatusAction
import java.util.concurrent.ConcurrentHashMap

/**
 * Foreground service that keeps the process alive while a recording use
 * (erg, morning HRV, water trace, water or strength) is active, showing an
 * ongoing notification with the use's latest status and actions.
 *
 * Not sticky: the OS must not recreate it on its own with a null intent.
 */
class RecordingService : Service() {
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // An absent or unknown use name falls back to Erg instead of throwing: valueOf throws on a
        // name it does not know, runCatching turns that into null, and the elvis picks Erg.
        val use = intent?.getStringExtra(EXTRA_USE)?.let { runCatching { RecordingUse.valueOf(it) }.getOrNull() }
            ?: RecordingUse.Erg
        // Kept in the companion so build() can read it on later updates; a start intent without
        // the extra resets it to null, so the launch intent is used.
        open = intent?.getParcelableExtra(EXTRA_OPEN)
        // From here on update() re-posts only for this use; a later start with another use takes
        // the notification over.
        running = use
        // Reuse the newest status for this use if one arrived before the service started.
        startForeground(NOTIFICATION_ID, build(this, use, latest[use]), type(use))
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        // Clearing both means later updates are only stored, and the next start shows the default
        // text unless a new status arrives before it.
        running = null
        latest.clear()
        super.onDestroy()
    }

    private fun type(use: RecordingUse): Int {
        // Erg and MorningHrv keep this connectedDevice type whatever permissions are granted.
        var types = ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE
        when (use) {
            RecordingUse.Erg, RecordingUse.MorningHrv -> Unit
            RecordingUse.Strength -> {
                // Only claim connectedDevice when the Bluetooth permissions are granted.
                if (Build.VERSION.SDK_INT >= 34) {
                    // On API 34 and up Strength gets health alone without the Bluetooth
                    // permissions, or connectedDevice plus health with them; below 34 it keeps
                    // connectedDevice only.
                    if (!bluetoothGranted(this)) types = 0
                    types = types or ServiceInfo.FOREGROUND_SERVICE_TYPE_HEALTH
                }
            }
            RecordingUse.WaterTrace, RecordingUse.Water -> {
                // Each type is only declared when its permission is granted.
                return (if (granted(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
                } else 0) or (if (bluetoothGranted(this)) types else 0)
            }
        }
        return types
    }

    /**
     * The service is only started, never bound, so binding returns no binder.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        private const val CHANNEL_ID = "caltetor_recording"
        /**
         * startForeground and update() share this id, so notify replaces the foreground
         * notification instead of adding a second one.
         */
        private const val NOTIFICATION_ID = 4205
        private const val EXTRA_USE = "use"
        private const val EXTRA_OPEN = "open"

        /** Intent the notification opens; the launch intent when null. */
        @Volatile
        private var open: Intent? = null

        /** Use that currently owns the foreground notification. */
        @Volatile
        private var running: RecordingUse? = null

        /** Newest status per use, so a use that starts later reuses it. */
        private val latest = ConcurrentHashMap<RecordingUse, RecordingStatus>()

        /**
         * Builds an explicit start intent; the use travels as its enum name, which onStartCommand
         * parses back, and a null open leaves that extra out.
         */
        fun intent(context: Context, use: RecordingUse, open: Intent? = null): Intent =
            Intent(context, RecordingService::class.java)
                .putExtra(EXTRA_USE, use.name).apply {
                    if (open != null) putExtra(EXTRA_OPEN, open)
                }

        /**
         * Stores [status] as the newest for [use] and re-posts the
         * foreground notification with it. Only stored unless [use] owns
         * the notification.
         */
        fun update(context: Context, use: RecordingUse, status: RecordingStatus) {
            // Stored before the ownership check, so a status sent for a use that has not started
            // yet is shown as soon as onStartCommand runs for it.
            latest[use] = status
            if (running != use) return
            context.getSystemService(NotificationManager::class.java)
                .notify(NOTIFICATION_ID, build(context, use, status))
        }

        private fun channel(context: Context): String {
            val manager = context.getSystemService(NotificationManager::class.java)
            // The channel is created only when missing, and its id is returned so every build can
            // call this right before constructing the notification.
            if (manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(
                    NotificationChannel(
                        CHANNEL_ID,
                        context.getString(R.string.recording_channel_name),
                        NotificationManager.IMPORTANCE_LOW,
                    ).apply {
                        description = context.getString(R.string.recording_channel_description)
                        setShowBadge(false)
                    },
                )
            }
            return CHANNEL_ID
        }

        private fun build(
            context: Context,
            use: RecordingUse,
            status: RecordingStatus?,
        ): Notification {
            // Without a status, the title and text come from the per-use string resources.
            val (title, text) = status?.let { it.title to it.text }
                ?: (context.getString(defaultTitle(use)) to context.getString(defaultText(use)))
            // Falls back to the app's launch intent; if that is null too, the notification gets no
            // content intent.
            val content = (open ?: context.packageManager.getLaunchIntentForPackage(context.packageName))
                ?.let {
                    // Every rebuild uses request code 0, so a matching earlier PendingIntent is
                    // updated in place rather than created again.
                    PendingIntent.getActivity(
                        context,
                        0,
                        it,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                    )
                }
            val builder = Notification.Builder(context, channel(context))
                .setSmallIcon(app.caltetor.core.push.R.drawable.ic_caltetor_notification)
                .setColor(context.getColor(app.caltetor.core.push.R.color.caltetor_push_accent))
                .setContentTitle(title)
                .setContentText(text)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .apply {
                    // The workout category is only set on API 31 and up.
                    if (Build.VERSION.SDK_INT >= 31) setCategory(Notification.CATEGORY_WORKOUT)
                }
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setContentIntent(content)
            // Each action the status carries becomes a button; no status, or a status without
            // actions, gives a notification with no buttons.
            status?.actions?.forEach { builder.addAction(action(context, use, it)) }
            return builder.build()
        }

        private fun action(
            context: Context,
            use: RecordingUse,
            value: StatusAction,
        ): Notification.Action {
            // The action's ordinal serves as the request code, so each action kind gets its own
            // PendingIntent.
            val intent = PendingIntent.getBroadcast(
                context,
                value.action.ordinal,
                RecordingActionReceiver.intent(context, use, value.action),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
            return Notification.Action.Builder(
                Icon.createWithResource(context, app.caltetor.core.push.R.drawable.ic_caltetor_notification),
                value.label,
                intent,
            ).build()
        }

        /**
         * Both this and defaultText are exhaustive over RecordingUse, so adding a use means adding
         * a string in each.
         */
        private fun defaultTitle(use: RecordingUse): Int = when (use) {
            RecordingUse.Erg -> R.string.erg_recording_title
            RecordingUse.MorningHrv -> R.string.hrv_recording_title
            RecordingUse.WaterTrace -> R.string.trace_recording_title
            RecordingUse.Water -> R.string.water_recording_title
            RecordingUse.Strength -> R.string.strength_recording_title
        }

        private fun defaultText(use: RecordingUse): Int = when (use) {
            RecordingUse.Erg -> R.string.erg_recording_text
            RecordingUse.MorningHrv -> R.string.hrv_recording_text
            RecordingUse.WaterTrace -> R.string.trace_recording_text
            RecordingUse.Water -> R.string.water_recording_text
            RecordingUse.Strength -> R.string.strength_recording_text
        }

        /**
         * True when the Bluetooth permissions for device connections are
         * granted: Nearby Devices (BLUETOOTH_SCAN/CONNECT) on Android 12+,
         * fine location before.
         */
        fun bluetoothGranted(context: Context): Boolean {
            // Every listed permission must be granted; on API 31 and up, holding BLUETOOTH_CONNECT
            // without BLUETOOTH_SCAN returns false.
            val permissions = if (Build.VERSION.SDK_INT >= 31) {
                listOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
            } else listOf(Manifest.permission.ACCESS_FINE_LOCATION)
            return permissions.all { granted(context, it) }
        }

        private fun granted(context: Context, permission: String): Boolean =
            context.checkSelfPermission(permission) == android.content.pm.PackageManager.PERMISSION_GRANTED
    }
}
