package app.caltetor.athlete.ui

import app.caltetor.athlete.data.CourseDto

/** Default content type for the course rows: none. */
internal val CourseListNoKey: (CourseDto) -> Any? = { null }
