package app.caltetor.athlete.android

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import java.time.LocalDate

/**
 * Retries for the workout check: fire again in [INTERVAL_MIN] minutes until
 * [MAX_ATTEMPTS] is exhausted. Uses an inexact alarm, so it does not depend
 * on the exact-alarm permission state.
 */
internal object WorkoutCheckRetry {
    /** Interval between retry attempts, in minutes. */
    const val INTERVAL_MIN = 15

    /** Max retry attempts. */
    const val MAX_ATTEMPTS = 8

    /** Arm the next retry for [attempt]; no-op past the cap or past `day`. */
    fun schedule(context: Context, day: String, attempt: Int) {
        // Attempts 1 through 8 arm, and 9 stops. That gives up to 8 × 15 = 120 minutes of retries.
        if (attempt > MAX_ATTEMPTS) return
        // Only retry within the same local day.
        if (LocalDate.now().toString() != day) return
        // LocalDate.toString is ISO yyyy-MM-dd, so `day` must use that format or this never fires.
        val alarm = alarmManager(context)
        alarm.setAndAllowWhileIdle(
            AlarmManager.RTC_WAKEUP,
            System.currentTimeMillis() + INTERVAL_MIN * 60_000L,
            pendingIntent(context, day, attempt),
        )
    }

    /** Drop any pending retry. */
    fun cancel(context: Context) {
        alarmManager(context).cancel(pendingIntent(context, "", 0))
    }

    /**
     * A fixed request code means only one retry is ever pending. FLAG_UPDATE_CURRENT swaps in the
     * newest day and attempt. cancel matches it with dummy extras because PendingIntent matching
     * ignores extras.
     */
    private fun pendingIntent(context: Context, day: String, attempt: Int): PendingIntent =
        PendingIntent.getBroadcast(
            context.applicationContext,
            23_571,
            Intent("app.caltetor.athlete.WORKOUT_CHECK_RETRY")
                .setClass(context.applicationContext, WorkoutCheckReceiver::class.java)
                .putExtra("day", day)
                .putExtra("attempt", attempt),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
}
