package app.caltetor.core.push

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import java.util.Calendar

/** The daily reminder on AlarmManager; [ReminderReceiver] posts it and books the next day. */
class AndroidReminderScheduler(private val context: Context) : ReminderScheduler {
    override suspend fun schedule(reminder: DailyReminder) {
        prefs(context).edit()
            .putInt("hour", reminder.hour).putInt("minute", reminder.minute)
            .putString("title", reminder.title).putString("body", reminder.body)
            .putString("action_url", reminder.actionUrl)
            .apply()
        arm(context)
    }

    override suspend fun cancel() {
        prefs(context).edit().clear().apply()
        alarms(context).cancel(fireIntent(context))
    }

    override fun firesOnTime(): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarms(context).canScheduleExactAlarms()

    override fun allowOnTime() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return
        context.startActivity(
            Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, Uri.parse("package:" + context.packageName))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
        )
    }

    internal companion object {
        const val ACTION_FIRE = "app.caltetor.core.push.REMINDER"
        private const val REQUEST_CODE = 23580
        private const val NOTIFICATION_ID = 23580

        /** Books the stored reminder's next occurrence; nothing when none is stored. */
        fun arm(context: Context) {
            val p = prefs(context)
            val hour = p.getInt("hour", -1)
            if (hour !in 0..23) return
            val at = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, hour)
                set(Calendar.MINUTE, p.getInt("minute", 0))
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
                if (timeInMillis <= System.currentTimeMillis()) add(Calendar.DAY_OF_YEAR, 1)
            }.timeInMillis
            val am = alarms(context)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !am.canScheduleExactAlarms()) {
                am.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, at, fireIntent(context))
            } else {
                am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, at, fireIntent(context))
            }
        }

        fun fire(context: Context) {
            val p = prefs(context)
            if (p.getInt("hour", -1) !in 0..23) return
            postLinkNotification(
                context, NOTIFICATION_ID, p.getString("title", null), p.getString("body", null),
                p.getString("action_url", null),
            )
        }

        fun fireIntent(context: Context): PendingIntent = PendingIntent.getBroadcast(
            context.applicationContext,
            REQUEST_CODE,
            Intent(ACTION_FIRE).setClass(context.applicationContext, ReminderReceiver::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )

        private fun alarms(context: Context): AlarmManager = context.getSystemService(AlarmManager::class.java)!!

        private fun prefs(context: Context) =
            context.applicationContext.getSharedPreferences("caltetor_reminder", Context.MODE_PRIVATE)
    }
}

/** Posts the reminder when its alarm fires and books the next one; any other broadcast (boot, clock change) re-books it. */
class ReminderReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == AndroidReminderScheduler.ACTION_FIRE) AndroidReminderScheduler.fire(context)
        AndroidReminderScheduler.arm(context)
    }
}
