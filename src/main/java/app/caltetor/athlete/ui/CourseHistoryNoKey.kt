package app.caltetor.athlete.ui

import app.caltetor.athlete.data.CourseEffortDto

/** Default content type for the pass rows: none. */
internal val CourseHistoryNoKey: (CourseEffortDto) -> Any? = { null }
