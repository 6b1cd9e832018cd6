package app.caltetor.athlete.ui

import androidx.compose.runtime.State

import app.caltetor.athlete.hrv.HrvPrefs

/**
 * Переключает утренний замер HRV, сохраняя текущую настройку напоминания.
 */
internal suspend fun setHrvOn(prefs: HrvPrefs, on: Boolean, state: State<HrvPrefs.State>) {
    // Passes the current reminder value back so only the on flag changes.
    prefs.set(on, state.value.reminder)
}
