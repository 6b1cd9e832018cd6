package app.caltetor.athlete.ui

import app.caltetor.athlete.data.CourseEffortDto

/** Default content type for the pass rows: none. */
private val CourseHistoryNoKey: (CourseEffortDto) -> Any? = { null }
