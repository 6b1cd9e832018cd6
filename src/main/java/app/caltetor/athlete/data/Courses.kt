/*
 * Converts protobuf course messages into serializable DTOs, turning empty strings into null so
 * that absent text reaches the DTOs as null rather than blank. The list conversion reuses the
 * Course and CourseEffort mappers, so one CourseEffortList yields a CourseHistoryDto with an
 * optional course and its efforts mapped in order. Numeric and boolean fields pass through
 * unchanged.
 */
package app.caltetor.athlete.data

import app.caltetor.proto.v1.course.Course
import app.caltetor.proto.v1.course.CourseEffort
import app.caltetor.proto.v1.course.CourseEffortList
import app.caltetor.proto.v1.course.EffortSeries

/**
 * Unlike the other text fields, visibility falls back to "private" rather than null, so the DTO
 * always carries a non-empty visibility string.
 */
fun Course.toDto() = CourseDto(
    id = id,
    name = name,
    description = description.ifEmpty { null },
    sportType = sport_type.ifEmpty { null },
    distanceM = distance_m,
    visibility = visibility.ifEmpty { "private" },
    // The organization name only counts when the course is linked to an organization id.
    organizationName = organization_name.ifEmpty { null }?.takeIf { organization_id.isNotEmpty() },
    ownerName = owner_name.ifEmpty { null },
    reverseId = reverse_id.ifEmpty { null },
    starred = starred,
    myEffortCount = my_effort_count,
    myBestS = my_best_s,
)

fun CourseEffort.toDto() = CourseEffortDto(
    id = id,
    courseId = course_id,
    courseName = course_name.ifEmpty { null },
    activityId = activity_id,
    activityName = activity_name.ifEmpty { null },
    athleteName = athlete_name.ifEmpty { null },
    startedAt = started_at.ifEmpty { null },
    elapsedS = elapsed_s,
    distanceM = distance_m,
    split500S = split_500_s,
    paceSPerKm = pace_s_per_km,
    speedMs = speed_ms,
    strokeRate = stroke_rate,
    avgHeartrate = avg_heartrate,
    maxHeartrate = max_heartrate,
    avgPower = avg_power,
    piece = piece,
    isPr = is_pr,
    boatClass = boat_class.ifEmpty { null },
    windAlongMs = wind_along_ms,
    rank = rank,
    gapToBestS = gap_to_best_s,
    gapToPreviousS = gap_to_previous_s,
)

/**
 * A null course stays null, and an empty effort list gives an empty efforts list.
 */
fun CourseEffortList.toDto() = CourseHistoryDto(
    course = course?.toDto(),
    efforts = efforts.map { it.toDto() },
)

fun EffortSeries.toDto() = EffortSeriesDto(
    effortId = effort_id,
    distanceM = distance_m,
    elapsedS = elapsed_s,
    split500S = split_500_s,
    strokeRate = stroke_rate,
    heartrate = heartrate,
    power = power,
    speedMs = speed_ms,
)
