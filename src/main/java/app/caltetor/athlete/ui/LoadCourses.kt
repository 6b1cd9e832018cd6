/*
 * Suspends while the API fetches the courses and returns the list unchanged.
 */
package app.caltetor.athlete.ui

import app.caltetor.athlete.data.AthleteApi
import app.caltetor.athlete.data.CourseDto

internal suspend fun loadCourses(api: AthleteApi): List<CourseDto> =
    api.courses()
