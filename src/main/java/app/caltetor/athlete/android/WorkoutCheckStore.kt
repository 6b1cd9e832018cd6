package app.caltetor.athlete.android

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import app.caltetor.athlete.data.WorkoutCheckTexts

/**
 * Everything the receiver needs is persisted locally (prefs) so the alarm can
 * be re-armed and its notification built without the app running.
 */
internal object WorkoutCheckStore {
    /**
     * Renaming this file orphans every stored time and text.
     */
    private const val PREFS = "caltetor_workout_check"

    /**
     * Arm the workout check: compute the next occurrence of the stored
     * `hour:minute` and schedule the alarm. No-op when the stored hour is
     * missing or out of range.
     */
    fun arm(context: Context) {
        val p = prefs(context)
        val hour = p.getInt("hour", -1)
        // -1 means never saved or cleared, so nothing is armed.
        if (hour !in 0..23) return
        val triggerAt = nextOccurrence(hour, p.getInt("minute", 0))
        // Exact scheduling needs SCHEDULE_EXACT_ALARM on API 31+; without it,
        // fall back to an inexact wakeup, which needs no special permission.
        val am = alarmManager(context)
        val pi = firePendingIntent(context)
        // canScheduleExactAlarms exists only on API 31+. The SDK check must come first so the call
        // is skipped on older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !am.canScheduleExactAlarms()) {
            am.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt, pi)
        } else {
            am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt, pi)
        }
    }

    /**
     * Disable the prompt: forget the stored time and localized texts. The
     * receiver's [texts] read then returns `null`.
     */
    fun clear(context: Context) {
        // This removes the hour too, so both arm and texts become no-ops until the next save.
        prefs(context).edit().clear().apply()
    }

    /**
     * Persist the prompt time plus a snapshot of the strings, localized by the
     * caller, so the receiver can use them without localizing live.
     */
    fun save(context: Context, hour: Int, minute: Int, texts: WorkoutCheckTexts) {
        // The hour is not range-checked here. arm and texts later ignore any value outside 0..23.
        // apply writes asynchronously.
        prefs(context).edit()
            .putInt("hour", hour).putInt("minute", minute)
            .putString("title", texts.title).putString("body", texts.body)
            .putString("done", texts.done).putString("skipped", texts.skipped)
            .putString("sick", texts.sick)
            .putString("injured", texts.injured).putString("sick_or_injured", texts.sickOrInjured)
            .apply()
    }

    /** The stored localized copy; `null` when no valid prompt is saved. */
    fun texts(context: Context): WorkoutCheckTexts? {
        val p = prefs(context)
        // title, done, skipped and sickOrInjured are required, and any one missing yields null.
        // body, sick and injured fall back to empty.
        if (p.getInt("hour", -1) !in 0..23) return null
        return WorkoutCheckTexts(
            title = p.getString("title", null) ?: return null,
            body = p.getString("body", null) ?: "",
            done = p.getString("done", null) ?: return null,
            skipped = p.getString("skipped", null) ?: return null,
            sick = p.getString("sick", null) ?: "",
            injured = p.getString("injured", null) ?: "",
            sickOrInjured = p.getString("sick_or_injured", null) ?: return null,
        )
    }

    private const val KEY_HOUR = "hour"
    private const val KEY_MINUTE = "minute"
    private const val KEY_TITLE = "title"
    private const val KEY_BODY = "body"
    private const val KEY_DONE = "done"
    private const val KEY_SKIPPED = "skipped"
    private const val KEY_SICK = "sick"
    private const val KEY_INJURED = "injured"
    private const val KEY_SICK_OR_INJURED = "sick_or_injured"

    /**
     * The application context keeps this singleton from holding onto a caller's context.
     */
    private fun prefs(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
}
