/*
 * Holds notification settings: push and email default on, email frequency defaults to instant, and
 * quiet hours stay unset.
 */
package app.caltetor.athlete.data

data class NotificationPreferencesDto(
    val pushNotificationsEnabled: Boolean = true,
    val emailNotificationsEnabled: Boolean = true,
    val emailFrequency: String = "instant",
    val quietHoursStart: String? = null,
    val quietHoursEnd: String? = null,
    val racePredictionImproved: Boolean = true,
)
