package app.caltetor.athlete.ui

import app.caltetor.athlete.data.AppPreferences

/** Persists the relief setting; does nothing when there are no preferences. */
suspend fun applyRelief(prefs: AppPreferences?, value: Boolean) {
    // With null preferences the value is dropped and nothing is persisted.
    prefs?.setRelief(value)
}
