package app.caltetor.athlete.ui

import app.caltetor.athlete.hrv.HrvPrefs

/**
 * Включает утренний замер HRV; напоминание задаётся значением [on].
 */
internal suspend fun enableHrv(prefs: HrvPrefs, on: Boolean) {
    // The first argument is always true; [on] goes to the reminder slot.
    prefs.set(true, on)
}
