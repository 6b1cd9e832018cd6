package app.caltetor.athlete.data

import app.caltetor.proto.v1.course.Course
import app.caltetor.proto.v1.course.CourseEffort
import app.caltetor.proto.v1.course.CourseEffortList
import app.caltetor.proto.v1.course.EffortSeries

/**
 * Empty strings count as unset and become null, except visibility, which falls back to "private".
 */
fun Course.toDto() = CourseDto(
    id = id,
    name = name,
    description = description.ifEmpty { null },
    sport_type = sport_type.ifEmpty { null },
    distance_m = distance_m,
    visibility = visibility.ifEmpty { "private" },
    // The organization name only counts when the course is linked to an organization id.
    organization_name = organization_name.ifEmpty { null }?.takeIf { organization_id.isNotEmpty() },
    owner_name = owner_name.ifEmpty { null },
    reverse_id = reverse_id.ifEmpty { null },
    starred = starred,
    my_effort_count = my_effort_count,
    my_best_s = my_best_s,
)

/**
 * Only the string fields turn empty into null; numeric fields pass through unchanged, so a zero
 * stays zero rather than becoming null.
 */
fun CourseEffort.toDto() = CourseEffortDto(
    id = id,
    course_id = course_id,
    course_name = course_name.ifEmpty { null },
    activity_id = activity_id,
    activity_name = activity_name.ifEmpty { null },
    athlete_name = athlete_name.ifEmpty { null },
    started_at = started_at.ifEmpty { null },
    elapsed_s = elapsed_s,
    distance_m = distance_m,
    split_500_s = split_500_s,
    pace_s_per_km = pace_s_per_km,
    speed_ms = speed_ms,
    stroke_rate = stroke_rate,
    avg_heartrate = avg_heartrate,
    max_heartrate = max_heartrate,
    avg_power = avg_power,
    piece = piece,
    is_pr = is_pr,
    boat_class = boat_class.ifEmpty { null },
    wind_along_ms = wind_along_ms,
    rank = rank,
    gap_to_best_s = gap_to_best_s,
    gap_to_previous_s = gap_to_previous_s,
)

/**
 * A missing course gives a null course, and efforts keep their order.
 */
fun CourseEffortList.toDto() = CourseHistoryDto(
    course = course?.toDto(),
    efforts = efforts.map { it.toDto() },
)

/**
 * Every field passes through unchanged, with no empty-to-null mapping.
 */
fun EffortSeries.toDto() = EffortSeriesDto(
    effort_id = effort_id,
    distance_m = distance_m,
    elapsed_s = elapsed_s,
    split_500_s = split_500_s,
    stroke_rate = stroke_rate,
    heartrate = heartrate,
    power = power,
    speed_ms = speed_ms,
)
