package app.caltetor.athlete.ui

import app.caltetor.athlete.data.AthleteApi
import app.caltetor.athlete.data.NotificationPreferencesDto

/** Loads the athlete's notification preferences. */
internal suspend fun loadNotificationPreferences(api: AthleteApi): NotificationPreferencesDto =
    api.notificationPreferences()
