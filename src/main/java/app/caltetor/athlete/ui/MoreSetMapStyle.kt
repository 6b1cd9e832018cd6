package app.caltetor.athlete.ui

import app.caltetor.athlete.data.AppPreferences
import app.caltetor.core.design.MapStyle

/** Persists the chosen map style; does nothing when there are no preferences. */
suspend fun applyMapStyle(preferences: AppPreferences?, style: MapStyle) {
    // With null preferences the style is dropped and nothing is persisted.
    preferences?.setMapStyle(style)
}
