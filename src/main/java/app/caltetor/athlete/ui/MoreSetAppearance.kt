package app.caltetor.athlete.ui

import app.caltetor.athlete.data.AppPreferences
import app.caltetor.core.design.AppearanceChoice

/** Persists the chosen appearance; does nothing when there are no preferences. */
suspend fun applyAppearance(preferences: AppPreferences?, choice: AppearanceChoice) {
    // With null preferences the choice is dropped and nothing is persisted.
    preferences?.setAppearance(choice)
}
