/*
 * Groups one month's activities and workouts; both lists default to empty.
 */
package app.caltetor.athlete.data

data class CalendarData(
    val month: String,
    val activities: List<CalendarActivityDto> = emptyList(),
    val workouts: List<CalendarWorkoutDto> = emptyList()
)
