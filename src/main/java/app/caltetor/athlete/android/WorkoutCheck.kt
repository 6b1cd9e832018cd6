/*
 * Shared pieces of the workout-check alarm: intent action and extra names, fixed request codes,
 * the next local firing time, and the PendingIntent the alarm delivers to WorkoutCheckReceiver.
 * Because the fire PendingIntent always uses the application context, a fixed request code and an
 * explicit receiver class, every caller gets the same PendingIntent and can set or cancel the one
 * alarm.
 */
package app.caltetor.athlete.android

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import java.util.Calendar

private const val ACTION_FIRE = "app.caltetor.athlete.WORKOUT_CHECK"

private const val ACTION_ANSWER = "app.caltetor.athlete.WORKOUT_CHECK_ANSWER"

private const val ACTION_RETRY = "app.caltetor.athlete.WORKOUT_CHECK_RETRY"

private const val EXTRA_WORKOUT_ID = "workout_id"

private const val EXTRA_DAY = "day"

private const val EXTRA_ANSWER = "answer"

private const val EXTRA_ATTEMPT = "attempt"

/**
 * Distinct fixed request codes keep the fire and retry PendingIntents apart.
 */
private const val FIRE_REQUEST_CODE = 23570

private const val RETRY_REQUEST_CODE = 23571

/** The next occurrence of HH:MM local time, today if still ahead. */
internal fun nextOccurrence(hour: Int, minute: Int): Long {
    val now = Calendar.getInstance()
    val target = (now.clone() as Calendar).apply {
        set(Calendar.HOUR_OF_DAY, hour)
        set(Calendar.MINUTE, minute)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
        // Seconds are zeroed and after() is strict, so a target equal to or before now moves to
        // tomorrow; called at 07:30:15 for 7:30 it gives tomorrow 07:30, and at 07:29 it gives
        // today.
        if (!after(now)) add(Calendar.DAY_OF_YEAR, 1)
    }
    return target.timeInMillis
}

internal fun alarmManager(context: Context): AlarmManager =
    context.getSystemService(AlarmManager::class.java)

internal fun firePendingIntent(context: Context): PendingIntent = PendingIntent.getBroadcast(
    context.applicationContext,
    FIRE_REQUEST_CODE,
    Intent(ACTION_FIRE).setClass(context.applicationContext, WorkoutCheckReceiver::class.java),
    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
)
