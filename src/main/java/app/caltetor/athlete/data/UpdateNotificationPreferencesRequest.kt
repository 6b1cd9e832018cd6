/*
 * Bundles every notification setting into one immutable value, and all six fields are required and
 * non-null.
 */
package app.caltetor.athlete.data

data class UpdateNotificationPreferencesRequest(
  val pushNotificationsEnabled: Boolean,
  val emailNotificationsEnabled: Boolean,
  val emailFrequency: String,
  val quietHoursStart: String,
  val quietHoursEnd: String,
  val racePredictionImproved: Boolean,
)
