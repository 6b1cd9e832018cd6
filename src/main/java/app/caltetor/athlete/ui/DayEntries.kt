/*
 * Groups one day's workouts and activities under its date string, keeping the two lists separate.
 */
package app.caltetor.athlete.ui

import app.caltetor.athlete.data.CalendarActivityDto
import app.caltetor.athlete.data.CalendarWorkoutDto

internal data class DayEntries(
    val date: String,
    val workouts: List<CalendarWorkoutDto>,
    val activities: List<CalendarActivityDto>,
)
