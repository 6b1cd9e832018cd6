package app.caltetor.athlete.data

import app.caltetor.proto.v1.Activity
import app.caltetor.proto.v1.ActivityEditOptions
import app.caltetor.proto.v1.ActivityList
import app.caltetor.proto.v1.ActivityStreams
import app.caltetor.proto.v1.ActivitySummary
import app.caltetor.proto.v1.ActivityTrim
import app.caltetor.proto.v1.Adherence
import app.caltetor.proto.v1.Availability
import app.caltetor.proto.v1.Calendar
import app.caltetor.proto.v1.CalendarActivity
import app.caltetor.proto.v1.CalendarWorkout
import app.caltetor.proto.v1.FitnessForm
import app.caltetor.proto.v1.FitnessFormCurrent
import app.caltetor.proto.v1.FitnessFormPoint
import app.caltetor.proto.v1.Interval
import app.caltetor.proto.v1.IntervalTargets
import app.caltetor.proto.v1.NotificationPreferences
import app.caltetor.proto.v1.Plan
import app.caltetor.proto.v1.PlanAssignment
import app.caltetor.proto.v1.PlanExercise
import app.caltetor.proto.v1.PlanProgress
import app.caltetor.proto.v1.PlanWorkout
import app.caltetor.proto.v1.Profile
import app.caltetor.proto.v1.RaceControl
import app.caltetor.proto.v1.RaceDayBag
import app.caltetor.proto.v1.RaceDayEvent
import app.caltetor.proto.v1.RaceDaySection
import app.caltetor.proto.v1.RaceDayStage
import app.caltetor.proto.v1.RaceDayStop
import app.caltetor.proto.v1.RaceFuelAmounts
import app.caltetor.proto.v1.RaceFuelEntry
import app.caltetor.proto.v1.RaceFuelSchedule
import app.caltetor.proto.v1.RaceFuelShortfall
import app.caltetor.proto.v1.RaceFuelStage
import app.caltetor.proto.v1.RaceLeg
import app.caltetor.proto.v1.RacePacklist
import app.caltetor.proto.v1.RacePlan
import app.caltetor.proto.v1.RacePlanBag
import app.caltetor.proto.v1.RacePlanKit
import app.caltetor.proto.v1.RacePlanSummary
import app.caltetor.proto.v1.RaceStage
import app.caltetor.proto.v1.SuggestedLoad
import app.caltetor.proto.v1.SuggestedLoadSource
import app.caltetor.proto.v1.TeamSession
import app.caltetor.proto.v1.TrainingSummary
import app.caltetor.proto.v1.TrainingSummaryPeriod
import app.caltetor.proto.v1.Workout
import app.caltetor.proto.v1.WorkoutCoach
import app.caltetor.proto.v1.WorkoutSummary
import app.caltetor.proto.v1.erg.PowerModel
import app.caltetor.proto.v1.health.Conditions
import app.caltetor.proto.v1.health.Connection
import app.caltetor.proto.v1.health.CreatePainReportRequest
import app.caltetor.proto.v1.health.InjuryRisk
import app.caltetor.proto.v1.health.PainOption
import app.caltetor.proto.v1.health.PainOptions
import app.caltetor.proto.v1.health.PainReport
import app.caltetor.proto.v1.health.PainReportList
import app.caltetor.proto.v1.health.SportZones
import app.caltetor.proto.v1.health.WaterLevel
import app.caltetor.proto.v1.health.Weather
import app.caltetor.proto.v1.health.ZoneBand
import app.caltetor.proto.v1.map.MapConfig
import app.caltetor.proto.v1.prediction.RacePrediction
import app.caltetor.proto.v1.prediction.RacePredictions
import app.caltetor.proto.v1.prediction.RaceReference
import app.caltetor.proto.v1.privacy.FollowPolicy
import app.caltetor.proto.v1.social.Comment
import app.caltetor.proto.v1.social.FeedActivity
import app.caltetor.proto.v1.social.FollowRequest
import app.caltetor.proto.v1.social.Goal
import app.caltetor.proto.v1.social.Notification
import app.caltetor.proto.v1.social.NotificationList
import app.caltetor.proto.v1.social.ProfileActivity
import app.caltetor.proto.v1.social.SaveGoalRequest
import app.caltetor.proto.v1.social.UserBrief
import app.caltetor.proto.v1.social.UserProfile
import app.caltetor.proto.v1.tests.ErgResult
import app.caltetor.proto.v1.tests.FitnessTest
import app.caltetor.proto.v1.tests.LogErgResultRequest
import app.caltetor.proto.v1.timing.TimingSplit
import app.caltetor.proto.v1.wellness.LowScoreReasons
import app.caltetor.proto.v1.wellness.Readiness
import app.caltetor.proto.v1.wellness.WellnessCheckin
import app.caltetor.proto.v1.wellness.WellnessEntry
import app.caltetor.proto.v1.ActivityFeedbackRequest as ProtoActivityFeedbackRequest
import app.caltetor.proto.v1.WorkoutFeedbackRequest as ProtoWorkoutFeedbackRequest

import kotlin.math.roundToInt

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Empty strings become null. Numbers and flags pass through unchanged, so a zero score stays zero
 * rather than becoming null.
 */
fun WellnessEntry.toDto(): WellnessDto = WellnessDto(
    date = date.ifEmpty { null },
    sleep_quality = sleep_quality,
    sleep_hours = sleep_hours,
    sleep_score = sleep_score,
    stress_level = stress_level,
    mood = mood,
    soreness = soreness,
    fatigue = fatigue,
    motivation = motivation,
    hrv = hrv,
    respiration_rate = respiration_rate,
    vo2max = vo2max,
    vo2max_cycling = vo2max_cycling,
    notes = notes.ifEmpty { null },
    notes_private = notes_private,
    wellness_score = wellness_score,
    training_readiness = training_readiness.takeIf { it.isNotEmpty() },
    checked_in = checked_in,
    sick = sick,
    injured = injured,
    low_score_reasons = low_score_reasons,
)

/**
 * Empty date, band and confidence become null. score passes through as it is.
 */
fun Readiness.toDto(): ReadinessDto = ReadinessDto(
    date = date.ifEmpty { null },
    score = score,
    band = band.ifEmpty { null },
    confidence = confidence.takeIf { it.isNotEmpty() },
)

/**
 * Arguments are matched by position, so this order must follow the WellnessCheckin constructor.
 * Swapping two neighbours of the same type would still compile and send the wrong values.
 * lowScoreReasons is wrapped only when present, so a null list stays null instead of becoming an
 * empty message.
 */
fun WellnessCheckinRequest.toProto(): WellnessCheckin = WellnessCheckin(
    sleepQuality,
    stressLevel,
    mood,
    soreness,
    fatigue,
    motivation,
    sleepHours,
    notes,
    notesPrivate,
    sick,
    injured,
    lowScoreReasons?.let { LowScoreReasons(it) },
)

/**
 * Predictions keep the server's order.
 */
fun RacePredictions.toDto(): RacePredictionsDto = RacePredictionsDto(
    window_days = window_days,
    heart_rate_window_days = heart_rate_window_days,
    predictions = predictions.map { it.toDto() },
)

/**
 * An empty source becomes null. reference stays null when absent.
 */
private fun RacePrediction.toDto(): RacePredictionDto = RacePredictionDto(
    discipline = discipline,
    boat_class = boat_class,
    distance_m = distance_m,
    main = main,
    predicted_seconds = predicted_seconds,
    source = source.ifEmpty { null },
    trend_seconds = trend_seconds,
    reference = reference?.toDto(),
)

/**
 * The DTO's date is filled from the proto field named on. Empty ids become null.
 */
private fun RaceReference.toDto(): RaceReferenceDto = RaceReferenceDto(
    activity_id = activity_id.ifEmpty { null },
    fitness_test_id = fitness_test_id.takeIf { it.isNotEmpty() },
    distance_m = distance_m,
    seconds = seconds,
    date = on,
)

/**
 * An empty visibility is treated as "private". crew, session, gmt and seat_race stay null when
 * their messages are absent.
 */
fun TimingSplit.toDto(): TimingSplitDto = TimingSplitDto(
    id = id,
    elapsed_ms = elapsed_ms,
    seat_position = seat_position.ifEmpty { null },
    label = label.ifEmpty { null },
    note = note.ifEmpty { null },
    visibility = visibility.ifEmpty { "private" },
    promoted = promoted,
    crew = crew?.let { TimingSplitCrewDto(id = it.id, name = it.name, boat_class = it.boat_class) },
    session = session?.let {
        TimingSplitSessionDto(
            id = it.id, name = it.name, event_date = it.event_date,
            sport_type = it.sport_type.ifEmpty { null },
            test_type = it.test_type.ifEmpty { null },
            distance_m = it.distance_m,
        )
    },
    gmt = gmt?.let {
        // An average_age of zero or less is sent as null.
        GmtDto(
            percent = it.percent, band = it.band,
            marker = it.marker.ifEmpty { null },
            category = it.category.ifEmpty { null },
            average_age = it.average_age.takeIf { age -> age > 0 },
            age_band = it.age_band.ifEmpty { null },
            from_2000 = it.from_2000,
        )
    },
    seat_race = seat_race?.let {
        // The DTO's id is taken from seat_race_id. place and of pass through as they are.
        TimingSeatRaceLineDto(
            id = it.seat_race_id, name = it.name,
            place = it.place, of = it.of,
        )
    },
)

/**
 * race_prediction_improved may be absent, and absent reads as enabled. An empty email_frequency
 * becomes "instant". Both defaults must match what the settings screen shows for a fresh account.
 */
fun NotificationPreferences.toDto(): NotificationPreferencesDto = NotificationPreferencesDto(
    push_notifications_enabled = push_notifications_enabled,
    email_notifications_enabled = email_notifications_enabled,
    email_frequency = email_frequency.ifEmpty { "instant" },
    quiet_hours_start = quiet_hours_start.ifEmpty { null },
    quiet_hours_end = quiet_hours_end.takeIf { it.isNotEmpty() },
    race_prediction_improved = race_prediction_improved ?: true,
)

/**
 * Arguments are matched by position against the NotificationPreferences constructor. A null
 * racePredictionImproved is passed through unchanged, and toDto above reads an absent value as
 * true.
 */
fun UpdateNotificationPreferencesRequest.toProto(): NotificationPreferences = NotificationPreferences(
    pushNotificationsEnabled,
    emailNotificationsEnabled,
    emailFrequency,
    quietHoursStart,
    quietHoursEnd,
    racePredictionImproved,
)

/**
 * Empty profile strings become null. email and id pass through as they are, even if empty.
 */
fun Profile.toDto(): ProfileDto = ProfileDto(
    id = id,
    email = email,
    first_name = first_name.ifEmpty { null },
    last_name = last_name.ifEmpty { null },
    date_of_birth = date_of_birth.ifEmpty { null },
    gender = gender.ifEmpty { null },
    weight = weight,
    ftp = ftp,
    threshold_hr = threshold_hr,
    threshold_pace = threshold_pace,
    timezone = timezone.ifEmpty { null },
    unit_system = unit_system.ifEmpty { null },
    bio = bio.ifEmpty { null },
    location = location.ifEmpty { null },
    website = website.ifEmpty { null },
    erg_lightweight = erg_lightweight,
    current_weight = current_weight,
    current_weight_date = current_weight_date.takeIf { it.isNotEmpty() },
)

/**
 * pagination may be absent and becomes null. meta is always built, so sport_types is an empty list
 * when the server sends none.
 */
fun ActivityList.toDto(): ActivitiesResponse = ActivitiesResponse(
    activities = activities.map { it.toDto() },
    pagination = pagination?.let {
        // Page values are copied unchanged. No bounds are checked here.
        ActivitiesPaginationDto(
            page = it.page,
            per_page = it.per_page,
            total_count = it.total_count,
            total_pages = it.total_pages,
        )
    },
    meta = ActivitiesMetaDto(
        sport_types = sport_types.map { SportTypeCountDto(sport_type = it.sport_type, count = it.count) },
    ),
)

/**
 * Empty strings become null. adherence stays null when absent.
 */
fun ActivitySummary.toDto(): ActivitySummaryDto = ActivitySummaryDto(
    id = id,
    sport_type = sport_type.ifEmpty { null },
    subtype = subtype.ifEmpty { null },
    name = name.ifEmpty { null },
    source_name = source_name.ifEmpty { null },
    started_at = started_at.ifEmpty { null },
    started_at_local = started_at_local.ifEmpty { null },
    duration = duration,
    distance = distance,
    avg_heartrate = avg_heartrate,
    avg_power = avg_power,
    tss = tss,
    recorded_with = recorded_with,
    adherence = adherence?.toDto(),
)

fun Adherence.toDto(): AdherenceDto = AdherenceDto(
    score = score,
    duration = duration,
    distance = distance,
    tss = tss,
    intervals = intervals,
    sets = sets,
    sport_match = sport_match,
    auto_linked = auto_linked,
)

/**
 * trained_muscles is always an object, holding empty lists when muscles is absent. Clients never
 * get a null there.
 */
fun Activity.toDto(): ActivityDetailDto = ActivityDetailDto(
    id = id,
    sport_type = sport_type.ifEmpty { null },
    subtype = subtype.ifEmpty { null },
    boat_class = boat_class.ifEmpty { null },
    boat_class_source = boat_class_source.ifEmpty { null },
    name = name.ifEmpty { null },
    description = description.ifEmpty { null },
    visibility = visibility.ifEmpty { null },
    source_name = source_name.ifEmpty { null },
    started_at = started_at.ifEmpty { null },
    started_at_local = started_at_local.ifEmpty { null },
    duration = duration,
    moving_time = moving_time,
    distance = distance,
    elevation_gain = elevation_gain,
    calories = calories,
    avg_heartrate = avg_heartrate,
    max_heartrate = max_heartrate,
    avg_power = avg_power,
    max_power = max_power,
    normalized_power = normalized_power,
    avg_cadence = avg_cadence,
    avg_speed = avg_speed,
    tss = tss,
    intensity_factor = intensity_factor,
    weight_kg = weight_kg,
    trimp = trimp,
    trimp_method = trimp_method.ifEmpty { null },
    sets = sets.map {
        ActivitySetDto(
            exercise_name = it.exercise_name.ifEmpty { null },
            exercise_category = it.exercise_category.ifEmpty { null },
            repetitions = it.repetitions,
            weight = it.weight,
            duration_seconds = it.duration_seconds,
        )
    },
    trained_muscles = TrainedMusclesDto(
        primary = muscles?.primary ?: emptyList(),
        secondary = muscles?.secondary ?: emptyList(),
    ),
    coach_messages = coach_messages.map {
        // The DTO's at field carries elapsed_seconds.
        ActivityCoachMessageDto(
            at = it.elapsed_seconds,
            coach_name = it.coach_name,
            body = it.body,
        )
    },
    seat_races = seat_races.map {
        ActivitySeatRaceDto(
            seat_race_id = it.seat_race_id,
            name = it.name,
            event_date = it.event_date.ifEmpty { null },
            piece = it.piece,
            boat = it.boat,
            crew = it.crew,
            elapsed_ms = it.elapsed_ms,
            gmt_percent = it.gmt_percent,
        )
    },
    linked_workout = linked_workout?.let {
        // An empty status becomes null. Nested adherence stays null when absent.
        LinkedWorkoutDto(
            id = it.id,
            name = it.name.ifEmpty { null },
            workout_type = it.workout_type.ifEmpty { null },
            sport_type = it.sport_type.ifEmpty { null },
            scheduled_date = it.scheduled_date.ifEmpty { null },
            status = it.status.ifEmpty { null },
            coach_assigned = it.coach_assigned,
            coach_name = it.coach_name.ifEmpty { null },
            adherence = it.adherence?.toDto(),
        )
    },
    link_candidates = link_candidates.map {
        // An empty match_kind or planned_sport becomes null.
        LinkCandidateDto(
            id = it.id,
            name = it.name.ifEmpty { null },
            workout_type = it.workout_type.ifEmpty { null },
            sport_type = it.sport_type.ifEmpty { null },
            scheduled_date = it.scheduled_date.ifEmpty { null },
            coach_assigned = it.coach_assigned,
            coach_name = it.coach_name.ifEmpty { null },
            match_kind = it.match_kind.ifEmpty { null },
            planned_sport = it.planned_sport.ifEmpty { null },
            same_day = it.same_day,
        )
    },
    workout_feel = workout_feel,
    workout_rpe = workout_rpe,
    workout_feedback = workout_feedback?.let {
        // Each empty string in the feedback becomes null, including the id.
        ActivityFeedbackDto(
            id = it.id.ifEmpty { null },
            athlete_notes = it.athlete_notes.ifEmpty { null },
            coach_notes = it.coach_notes.ifEmpty { null },
            coach_reviewed_at = it.coach_reviewed_at.ifEmpty { null },
        )
    },
    feedback_locked = feedback_locked,
    sources = sources.map {
        // An empty device or hr_sensor becomes null. Lists such as offers and supplies pass
        // through as they are.
        ActivitySourceDto(
            id = it.id,
            kind = it.kind,
            device = it.device.ifEmpty { null },
            offers = it.offers,
            supplies = it.supplies,
            default_for = it.default_for,
            hr_sensor = it.hr_sensor.ifEmpty { null },
            distance = it.distance,
            moving_time = it.moving_time,
            avg_heartrate = it.avg_heartrate,
            avg_power = it.avg_power,
            avg_cadence = it.avg_cadence,
            calories = it.calories,
            avg_temperature = it.avg_temperature,
            has_track = it.has_track,
        )
    },
    source_conflict_open = source_conflict?.open_ == true,
    source_differences = (source_conflict?.differences ?: emptyList()).map {
        // Differences come from the same conflict message as source_conflict_open. When there is
        // no conflict, the list is empty and the flag is false.
        SourceDifferenceDto(measure = it.measure, data_type = it.data_type, gap = it.gap)
    },
    choice_types = choice_types,
    source_kinds = source_kinds,
    recorded_with = recorded_with,
    trimmed = trimmed,
)

/**
 * If two sport_equipment entries share a sport_type, the later one wins. Converting equipment_ids
 * to a set drops repeated ids.
 */
fun ActivityEditOptions.toDto(): ActivityEditOptionsDto = ActivityEditOptionsDto(
    sport_types = sport_types,
    gear = gear.map {
        // An empty brand becomes null. The other gear fields pass through as they are.
        EditableGearDto(id = it.id, name = it.name, brand = it.brand.takeIf { b -> b.isNotEmpty() }, retired = it.retired, linked = it.linked)
    },
    equipment_groups = equipment_groups.map {
        // An empty equipment boat_class becomes null. Equipment order within a group is kept.
        EquipmentGroupDto(
            organization_id = it.organization_id,
            organization_name = it.organization_name,
            equipment = it.equipment.map { e -> EditableEquipmentDto(id = e.id, name = e.name, boat_class = e.boat_class.ifEmpty { null }, linked = e.linked) },
        )
    },
    sport_equipment = sport_equipment.associate { it.sport_type to it.equipment_ids.toSet() },
)

/**
 * A start_at or end_at of zero is read as "no cut on that side" and sent as null. Missing streams
 * become an empty map, never null.
 */
fun ActivityTrim.toDto(): TrimDraftDto = TrimDraftDto(
    streams = streams?.toDto() ?: emptyMap(),
    recorded_from = recorded_from,
    recorded_to = recorded_to,
    cut_start = start_at.takeIf { it != 0L },
    cut_end = end_at.takeIf { it != 0L },
)

/**
 * Standard JSON has no NaN, so NaN samples become null. Each list keeps its length, so a sample's
 * index stays the same after mapping. If a stream_type repeats, the later stream replaces the
 * earlier one in the map.
 */
fun ActivityStreams.toDto(): Map<String, StreamDto> =
    streams.associate { stream ->
        stream.stream_type to StreamDto(
            data = stream.data_.map { it.takeUnless { d -> d.isNaN() } },
            timestamps = stream.timestamps.map { it.takeUnless { t -> t.isNaN() } },
        )
    }

/**
 * Arguments are matched by position against the proto request constructor.
 */
fun ActivityFeedbackRequest.toProto(): ProtoActivityFeedbackRequest =
    ProtoActivityFeedbackRequest(workoutFeel, workoutRpe, athleteNotes)

// ---- Calendar ----

private fun String.orNull(): String? = ifEmpty { null }

fun Calendar.toDto(): CalendarData = CalendarData(
    month = month,
    activities = activities.map { it.toDto() },
    workouts = workouts.map { it.toDto() },
)

/**
 * Empty date, sport and name become null.
 */
private fun CalendarActivity.toDto(): CalendarActivityDto = CalendarActivityDto(
    id = id,
    date = date.orNull(),
    sport_type = sport_type.orNull(),
    subtype = subtype.orNull(),
    name = name.orNull(),
    duration = duration,
    distance = distance,
    calories = calories,
    tss = tss,
)

/**
 * An empty kind is treated as "planned". Empty text fields become null.
 */
private fun CalendarWorkout.toDto(): CalendarWorkoutDto = CalendarWorkoutDto(
    id = id,
    kind = kind.ifEmpty { "planned" },
    status = status.orNull(),
    date = date.orNull(),
    name = name.orNull(),
    workout_type = workout_type.orNull(),
    sport_type = sport_type.orNull(),
    planned_duration = planned_duration,
    planned_distance = planned_distance,
    planned_tss = planned_tss,
    completed = completed,
    adherence = adherence?.toDto(),
    completed_activity_id = completed_activity_id.orNull(),
)

// ---- Workouts ----

fun WorkoutSummary.toDto(): WorkoutSummaryDto = WorkoutSummaryDto(
    id = id,
    kind = kind.ifEmpty { "assignment" },
    scheduled_date = scheduled_date,
    start_time = start_time.orNull(),
    session_group_id = session_group_id.orNull(),
    session_order = session_order,
    status = status,
    completed_at = completed_at.orNull(),
    completed_activity_id = completed_activity_id.orNull(),
    name = name.orNull(),
    workout_type = workout_type.orNull(),
    sport_type = sport_type.orNull(),
    target_duration = target_duration,
    target_distance = target_distance,
    target_tss = target_tss,
    target_elevation_gain_m = target_elevation_gain_m,
    target_gradient_percent = target_gradient_percent,
    target_carbs_g_per_hour = target_carbs_g_per_hour,
    has_feedback = has_feedback,
    requested_date = requested_date.orNull(),
    reschedule_requested_at = reschedule_requested_at.orNull(),
    reschedule_note = reschedule_note.orNull(),
    adherence = adherence?.toDto(),
)

/**
 * Scheduling and target fields are read from the nested summary. Only the detail-specific fields
 * (intervals, exercises, stroke and split targets, coach, notes) come from Workout itself.
 */
fun Workout.toDto(): WorkoutDetailDto {
    // With no summary present, a default WorkoutSummary is used so the detail can still be built.
    // Every summary-backed field then holds its proto default.
    val summary = summary ?: WorkoutSummary()
    return WorkoutDetailDto(
        id = summary.id,
        scheduled_date = summary.scheduled_date,
        start_time = summary.start_time.orNull(),
        status = summary.status,
        name = summary.name.orNull(),
        workout_type = summary.workout_type.orNull(),
        sport_type = summary.sport_type.orNull(),
        target_duration = summary.target_duration,
        target_distance = summary.target_distance,
        target_tss = summary.target_tss,
        target_elevation_gain_m = summary.target_elevation_gain_m,
        target_gradient_percent = summary.target_gradient_percent,
        target_carbs_g_per_hour = summary.target_carbs_g_per_hour,
        pair_group_id = pair_group_id.orNull(),
        notes = notes.orNull(),
        description = description.orNull(),
        intervals = intervals.map { it.toDto() },
        target_stroke_rate_min = target_stroke_rate_min,
        target_stroke_rate_max = target_stroke_rate_max,
        target_split_seconds = target_split_seconds,
        boat_class = boat_class.orNull(),
        exercises = exercises.map { it.toDto() },
        coach = coach?.let { CoachDto(id = it.id, first_name = it.first_name.orNull(), last_name = it.last_name.orNull()) },
        requested_date = summary.requested_date.orNull(),
        reschedule_requested_at = summary.reschedule_requested_at.orNull(),
        reschedule_note = summary.reschedule_note.orNull(),
    )
}

/**
 * Nested targets stay null when absent.
 */
fun Interval.toDto(): IntervalDto = IntervalDto(
    type = type.orNull(),
    duration_type = duration_type.orNull(),
    duration_seconds = duration_seconds,
    duration_meters = duration_meters,
    target_type = target_type.orNull(),
    target_value = target_value,
    notes = notes.orNull(),
    targets = targets?.toDto(),
)

/**
 * Each empty source or ladder string becomes null. Numeric bounds pass through as they are.
 */
private fun IntervalTargets.toDto(): IntervalTargetsDto = IntervalTargetsDto(
    zone = zone,
    zone_source = zone_source.orNull(),
    zone_ladder = zone_ladder.orNull(),
    hr_min = hr_min,
    hr_max = hr_max,
    hr_source = hr_source.orNull(),
    pace_min_s_per_km = pace_min_s_per_km,
    pace_max_s_per_km = pace_max_s_per_km,
    pace_source = pace_source.orNull(),
    power_min = power_min,
    power_max = power_max,
    power_source = power_source.orNull(),
    pace_ladder = pace_ladder.orNull(),
    missing_pace_ladder = missing_pace_ladder.orNull(),
)

/**
 * An empty notes, drops_after or superset_group becomes null. A missing suggested_load stays null.
 */
fun PlanExercise.toDto(): PlanExerciseDto = PlanExerciseDto(
    name = name,
    sets = sets,
    rep_range_min = rep_range_min,
    rep_range_max = rep_range_max,
    duration_seconds = duration_seconds,
    rest_seconds = rest_seconds,
    rpe = rpe,
    rpe_max = rpe_max,
    notes = notes.orNull(),
    suggested_load = suggested_load?.toDto(),
    warmups = warmups.map { WarmupSetDto(percent = it.percent, reps = it.reps) },
    warmup_rest_seconds = warmup_rest_seconds,
    drops = drops,
    drops_after = drops_after.orNull(),
    drop_percent = drop_percent,
    drop_reps = drop_reps,
    superset_group = superset_group.orNull(),
)

/**
 * This is the only mapper here that has a reverse, SuggestedLoadDto.toProto. The two must list the
 * same fields, or a round trip drops data.
 */
fun SuggestedLoad.toDto(): SuggestedLoadDto = SuggestedLoadDto(
    weightKg = weight_kg,
    incrementKg = increment_kg,
    adjusted = adjusted,
    previous = previous?.let { SuggestedLoadSourceDto(weightKg = it.weight_kg, reps = it.reps, performedAt = it.performed_at.orNull()) },
    approximate = approximate,
    fromRecord = from_record,
)

/**
 * DTO -> proto, the reverse of [SuggestedLoad.toDto].
 */
fun SuggestedLoadDto.toProto(): SuggestedLoad = SuggestedLoad(
    weightKg,
    incrementKg,
    adjusted,
    previous?.let {
        // A null performedAt is sent as an empty string. SuggestedLoad.toDto maps empty back to
        // null, so a round trip keeps the value absent.
        SuggestedLoadSource(it.weightKg, it.reps, it.performedAt.orEmpty())
    },
    approximate,
    fromRecord,
)

/**
 * Arguments are matched by position. Keep this order in step with the proto WorkoutFeedbackRequest
 * constructor.
 */
fun WorkoutFeedbackRequest.toProto(): ProtoWorkoutFeedbackRequest = ProtoWorkoutFeedbackRequest(
    feeling,
    effort,
    athleteNotes,
    completed,
    skipReason,
)

// ---- Plans ----

fun PlanAssignment.toDto(): PlanAssignmentDto = PlanAssignmentDto(
    id = id,
    start_date = start_date,
    status = status,
    notes = notes.orNull(),
    plan = (plan ?: Plan()).toSummaryDto(),
    coach = coach?.toPlanCoachDto(),
    current_week = current_week,
    progress = progress?.toDto(),
)

/**
 * The plan falls back to an empty Plan when absent, so the detail DTO always carries a plan object
 * with the defaulted week and day values.
 */
fun PlanAssignment.toDetailDto(): PlanAssignmentDetailDto = PlanAssignmentDetailDto(
    id = id,
    start_date = start_date,
    status = status,
    plan = (plan ?: Plan()).toDetailDto(),
    coach = coach?.toPlanCoachDto(),
    current_week = current_week,
    progress = progress?.toDto(),
)

/**
 * week_count, start_day and end_day may be null or non-positive. Either case falls back to 1, 1
 * and 7. For example, a plan with week_count 0 and no days set maps to one week spanning days 1 to
 * 7. These defaults must match Plan.toDetailDto.
 */
private fun Plan.toSummaryDto(): PlanSummaryDto = PlanSummaryDto(
    id = id,
    name = name,
    description = description.orNull(),
    sport_type = sport_type.orNull(),
    week_count = week_count?.takeIf { it > 0 } ?: 1,
    start_day = start_day?.takeIf { it > 0 } ?: 1,
    end_day = end_day?.takeIf { it > 0 } ?: 7,
    weekly_tss_target = weekly_tss_target,
    status = status.orNull(),
)

/**
 * Uses the same week and day defaults as Plan.toSummaryDto, so the summary and detail views of one
 * plan always agree.
 */
private fun Plan.toDetailDto(): PlanDetailDto = PlanDetailDto(
    id = id,
    name = name,
    description = description.orNull(),
    sport_type = sport_type.orNull(),
    week_count = week_count?.takeIf { it > 0 } ?: 1,
    start_day = start_day?.takeIf { it > 0 } ?: 1,
    end_day = end_day?.takeIf { it > 0 } ?: 7,
    weekly_tss_target = weekly_tss_target,
    status = status.orNull(),
    workouts = workouts.map { it.toDto() },
)

/**
 * A null or non-positive week_number or day_of_week becomes 1, so every plan workout lands on a
 * valid week and day.
 */
private fun PlanWorkout.toDto(): PlanWorkoutDto = PlanWorkoutDto(
    id = id,
    name = name.orNull(),
    description = description.orNull(),
    workout_type = workout_type.orNull(),
    sport_type = sport_type.orNull(),
    week_number = week_number?.takeIf { it > 0 } ?: 1,
    day_of_week = day_of_week?.takeIf { it > 0 } ?: 1,
    day_order = day_order,
    session_group_id = session_group_id.orNull(),
    session_order = session_order,
    target_duration = target_duration,
    target_distance = target_distance,
    target_tss = target_tss,
    target_elevation_gain_m = target_elevation_gain_m,
    intervals = intervals.map { it.toDto() },
    exercises = exercises.map { it.toDto() },
    notes = notes.orNull(),
    target_stroke_rate_min = target_stroke_rate_min,
    target_stroke_rate_max = target_stroke_rate_max,
    target_split_seconds = target_split_seconds,
    target_drag_factor = target_drag_factor,
    boat_class = boat_class.orNull(),
    target_gradient_percent = target_gradient_percent,
    target_carbs_g_per_hour = target_carbs_g_per_hour,
)

/**
 * An empty id becomes null here, unlike most ids in this file, which pass through as they are.
 */
private fun WorkoutCoach.toPlanCoachDto(): PlanCoachDto = PlanCoachDto(
    id = id.orNull(),
    first_name = first_name.orNull(),
    last_name = last_name.orNull(),
)

private fun PlanProgress.toDto(): PlanProgressDto = PlanProgressDto(
    total = total,
    completed = completed,
    skipped = skipped,
    pending = pending,
    other = other,
    percent = percent,
)

// ---- Races ----

fun RacePlanSummary.toDto(): RacePlanSummaryDto = RacePlanSummaryDto(
    race_id = race_id,
    race_name = race_name,
    race_date = race_date.orNull(),
    location = location.orNull(),
    priority = priority.orNull(),
    finalized = finalized,
)

/**
 * Empty free-text sections become null. fuel_schedule and packlist stay null when absent, while
 * lists stay lists.
 */
fun RacePlan.toDto(): RacePlanDetailDto = RacePlanDetailDto(
    race_id = race_id,
    race_name = race_name,
    race_date = race_date.orNull(),
    location = location.orNull(),
    priority = priority.orNull(),
    finalized = finalized,
    finalized_at = finalized_at.orNull(),
    nutrition = nutrition.orNull(),
    equipment = equipment.orNull(),
    warmup = warmup.orNull(),
    weather_contingency = weather_contingency.orNull(),
    mental_cues = mental_cues.orNull(),
    post_race_plan = post_race_plan.orNull(),
    athlete_notes = athlete_notes.orNull(),
    stages = stages.map { it.toDto() },
    fuel_schedule = fuel_schedule?.toDto(),
    race_day = race_day.map { it.toDto() },
    uncollected_bags = uncollected_bags.map { it.toDto() },
    packlist = packlist?.toDto(),
    fuel_reserve = fuel_reserve.map { it.toDto() },
    fuel_reserve_kcal = fuel_reserve_kcal,
    fuel_reserve_target_kcal = fuel_reserve_target_kcal,
    kit = kit.map { it.toDto() },
    drop_bags = drop_bags.map { it.toDto() },
)

/**
 * Empty start time and dates become null. Nested legs and controls keep their order.
 */
private fun RaceStage.toDto(): RaceStageDto = RaceStageDto(
    index = index,
    number = number,
    notes = notes.orNull(),
    carb_g_per_h = carb_g_per_h,
    fluid_ml_per_h = fluid_ml_per_h,
    sodium_mg_per_h = sodium_mg_per_h,
    start_time_local = start_time_local.orNull(),
    kit = kit.map { it.toDto() },
    drop_bags = drop_bags.map { it.toDto() },
    name = name.orNull(),
    starts_on = starts_on.orNull(),
    ends_on = ends_on.orNull(),
    rest_day = rest_day,
    planned_seconds = planned_seconds,
    legs = legs.map { it.toDto() },
    controls = controls.map { it.toDto() },
)

private fun RacePlanKit.toDto(): RacePlanKitDto = RacePlanKitDto(
    name = name,
    category = category.orNull(),
    required = required,
    packed = packed,
    weight_g = weight_g,
)

private fun RacePlanBag.toDto(): RacePlanBagDto = RacePlanBagDto(
    name = name,
    items = items,
    stations = stations,
)

/**
 * fuel stays null when a leg carries no fuel message.
 */
private fun RaceLeg.toDto(): RaceLegDto = RaceLegDto(
    from_m = from_m,
    to_m = to_m,
    distance_m = distance_m,
    elevation_gain_m = elevation_gain_m,
    elevation_loss_m = elevation_loss_m,
    target_seconds = target_seconds,
    elapsed_seconds = elapsed_seconds,
    pace_s_per_km = pace_s_per_km,
    effort_pace_s_per_km = effort_pace_s_per_km,
    daylight = daylight,
    fuel = fuel?.let { RaceFuelDto(carb_g = it.carb_g, fluid_ml = it.fluid_ml, sodium_mg = it.sodium_mg, kcal = it.kcal, temp_c = it.temp_c) },
)

/**
 * An empty kind, name, notes, handover or temp_source becomes null.
 */
private fun RaceControl.toDto(): RaceControlDto = RaceControlDto(
    distance_m = distance_m,
    kind = kind.orNull(),
    kinds = kinds,
    name = name.orNull(),
    notes = notes.orNull(),
    cutoff_at_seconds = cutoff_at_seconds,
    elapsed_seconds = elapsed_seconds,
    time_in_hand = time_in_hand,
    crew = crew,
    handover = handover.orNull(),
    temp_c = temp_c,
    temp_source = temp_source.orNull(),
)

/**
 * A missing ledger becomes an empty RaceFuelLedgerDto, so the ledger in the DTO is never null.
 */
private fun RaceFuelSchedule.toDto(): RaceFuelScheduleDto = RaceFuelScheduleDto(
    stages = stages.map { it.toDto() },
    ledger = ledger?.let { l ->
        RaceFuelLedgerDto(
            start = l.start.map { it.toDto() },
            leftover = l.leftover.map { it.toDto() },
            shortfalls = l.shortfalls.map { it.toDto() },
        )
    } ?: RaceFuelLedgerDto(),
)

/**
 * The stops here use the same rule as RaceDayStop.toDto, where an empty kind becomes "stop". Keep
 * the two in step so both views label stops alike.
 */
private fun RaceFuelStage.toDto(): RaceFuelStageDto = RaceFuelStageDto(
    index = index,
    number = number,
    rest_day = rest_day,
    name = name.orNull(),
    stops = stops.map { s ->
        RaceFuelStopDto(
            key = s.key,
            kind = s.kind.ifEmpty { "stop" },
            name = s.name.orNull(),
            distance_m = s.distance_m,
            elapsed_seconds = s.elapsed_seconds,
            clock = s.clock.orNull(),
            day = s.day,
            bags = s.bags.map { b -> RaceFuelBagDto(id = b.id, name = b.name, items = b.items.map { it.toDto() }) },
            refills = s.refills.map { it.toDto() },
        )
    },
    sections = sections.map { s ->
        RaceFuelSectionDto(
            from_key = s.from_key,
            to_key = s.to_key,
            rows = s.rows.map { r ->
                RaceFuelRowDto(
                    at_seconds = r.at_seconds,
                    clock = r.clock.orNull(),
                    day = r.day,
                    items = r.items.map { it.toDto() },
                )
            },
            carry = s.carry.map { it.toDto() },
            scheduled = s.scheduled?.toDto(),
            need = s.need?.toDto(),
        )
    },
    unplaced = unplaced.map { it.toDto() },
)

private fun RaceFuelAmounts.toDto(): RaceFuelAmountsDto = RaceFuelAmountsDto(
    carb_g = carb_g,
    sodium_mg = sodium_mg,
    fluid_ml = fluid_ml,
    kcal = kcal,
)

/**
 * An empty brand, serving or bottle becomes null.
 */
private fun RaceFuelEntry.toDto(): RaceFuelEntryDto = RaceFuelEntryDto(
    item_id = item_id,
    name = name,
    brand = brand.orNull(),
    serving = serving.orNull(),
    quantity = quantity,
    from_aid_station = from_aid_station,
    bottle = bottle.orNull(),
)

/**
 * An empty brand, clock or before_name becomes null. before_key passes through as it is.
 */
private fun RaceFuelShortfall.toDto(): RaceFuelShortfallDto = RaceFuelShortfallDto(
    item_id = item_id,
    name = name,
    brand = brand.orNull(),
    short = short,
    stage_index = stage_index,
    at_seconds = at_seconds,
    clock = clock.orNull(),
    day = day,
    before_key = before_key,
    before_name = before_name.orNull(),
)

private fun RaceDayStage.toDto(): RaceDayStageDto = RaceDayStageDto(
    index = index,
    number = number,
    rest_day = rest_day,
    name = name.orNull(),
    stops = stops.map { it.toDto() },
    sections = sections.map { it.toDto() },
    unplaced = unplaced.map { it.toDto() },
)

/**
 * An empty kind becomes "stop". The same default is used by the fuel schedule's stops.
 */
private fun RaceDayStop.toDto(): RaceDayStopDto = RaceDayStopDto(
    key = key,
    kind = kind.ifEmpty { "stop" },
    name = name.orNull(),
    distance_m = distance_m,
    elapsed_seconds = elapsed_seconds,
    clock = clock.orNull(),
    day = day,
    cutoff_clock = cutoff_clock.orNull(),
    cutoff_day = cutoff_day,
    time_in_hand = time_in_hand,
    crew = crew,
    handover = handover.orNull(),
    crew_notes = crew_notes.orNull(),
    bags = bags.map { it.toDto() },
    refills = refills.map { it.toDto() },
    water = water.map { RaceWaterDto(ml = it.ml, bottle = it.bottle.orNull()) },
    fluid_ml = fluid_ml,
)

private fun RaceDayBag.toDto(): RaceDayBagDto =
    RaceDayBagDto(id = id, name = name, kit = kit, items = items.map { it.toDto() })

/**
 * scheduled and need stay null when absent. Legs and events keep their order.
 */
private fun RaceDaySection.toDto(): RaceDaySectionDto = RaceDaySectionDto(
    from_key = from_key,
    to_key = to_key,
    dark = dark,
    legs = legs.map { RaceDayLegDto(from_m = it.from_m, to_m = it.to_m, target_seconds = it.target_seconds, pace_s_per_km = it.pace_s_per_km) },
    events = events.map { it.toDto() },
    carry = carry.map { it.toDto() },
    scheduled = scheduled?.toDto(),
    need = need?.toDto(),
)

/**
 * An event with an empty type is treated as "intake".
 */
private fun RaceDayEvent.toDto(): RaceDayEventDto = RaceDayEventDto(
    type = type.ifEmpty { "intake" },
    at_seconds = at_seconds,
    clock = clock.orNull(),
    day = day,
    items = items.map { it.toDto() },
    water_ml = water_ml,
    name = name.orNull(),
    distance_m = distance_m,
    cutoff_clock = cutoff_clock.orNull(),
    cutoff_day = cutoff_day,
    time_in_hand = time_in_hand,
    crew = crew,
    handover = handover.orNull(),
    crew_notes = crew_notes.orNull(),
)

/**
 * A row whose fuel item is missing still gets a blank RaceFuelEntryDto, so nutrition keeps one
 * entry per proto row. A part with an empty kind is treated as "start".
 */
private fun RacePacklist.toDto(): RacePacklistDto = RacePacklistDto(
    equipment = equipment.map { RacePackItemDto(name = it.name, required = it.required, capacity_ml = it.capacity_ml) },
    capacity = capacity?.let { RacePackCapacityDto(ml = it.ml, required = it.required) },
    bags = bags.map { RacePackBagDto(name = it.name, items = it.items) },
    nutrition = nutrition.map { fuel ->
        RacePackFuelDto(
            item = fuel.item?.toDto() ?: RaceFuelEntryDto(),
            totals = fuel.total,
            parts = fuel.parts.map { RacePackPartDto(kind = it.kind.ifEmpty { "start" }, quantity = it.quantity, bag = it.bag.orNull()) },
        )
    },
)

// ---- Team ----

fun TeamSession.toDto(): TeamSessionDto = TeamSessionDto(
    id = id,
    title = title,
    session_type = session_type.orNull(),
    date = date,
    start_time = start_time.orNull(),
    end_time = end_time.orNull(),
    location = location.orNull(),
    status = status.orNull(),
    coach = coach?.let { SessionCoachDto(id = it.id.orNull(), first_name = it.first_name.orNull(), last_name = it.last_name.orNull()) },
    group = group?.let { SessionRefDto(id = it.id, name = it.name.orNull()) },
    crew = crew?.let { SessionRefDto(id = it.id, name = it.name.orNull()) },
    my_response = my_response.orNull(),
    my_attendance = my_attendance.orNull(),
    responses_open = responses_open,
    attendance_count = attendance_count,
    going_count = going_count,
    my_workouts = my_workouts.map { TeamSessionWorkoutDto(id = it.id, name = it.name.orNull(), status = it.status.ifEmpty { "pending" }) },
    my_absence_reason = my_absence_reason.orNull(),
    answer_deadline = answer_deadline.orNull(),
    answer_state = answer_state.orNull(),
    my_change_request = my_change_request?.let {
        // The DTO's coach_comment is filled from the proto field comment.
        ChangeRequestDto(
            id = it.id,
            status = it.status,
            requested_response = it.requested_response.orNull(),
            coach_comment = it.comment.orNull(),
            requested_at = it.requested_at.orNull(),
            decided_at = it.decided_at.orNull(),
        )
    },
    attendance_limit = attendance_limit,
    my_waiting_position = my_waiting_position,
    waiting_count = waiting_count,
)

/**
 * Empty reason, notes and time bounds become null.
 */
fun Availability.toDto(): AvailabilityDto = AvailabilityDto(
    id = id,
    date = date,
    status = status,
    reason = reason.orNull(),
    notes = notes.orNull(),
    time_from = time_from.orNull(),
    time_to = time_to.orNull(),
)

// ---- Form ----

fun FitnessForm.toDto(): FormData = FormData(
    current = current?.toDto(),
    entries = entries.map { it.toDto() },
)

/**
 * An empty form_status or date becomes null. ctl, atl and tsb pass through.
 */
private fun FitnessFormCurrent.toDto(): FormCurrent = FormCurrent(
    ctl = ctl,
    atl = atl,
    tsb = tsb,
    form_status = form_status.orNull(),
    date = date.orNull(),
)

private fun FitnessFormPoint.toDto(): FormEntry = FormEntry(
    date = date.orNull(),
    ctl = ctl,
    atl = atl,
    tsb = tsb,
    tss = tss,
)

// ---- Summary ----

fun TrainingSummary.toDto(): SummaryData = SummaryData(
    period = period.orNull(),
    entries = entries.map { it.toDto() },
)

/**
 * An empty period_start becomes null. Totals pass through as they are.
 */
private fun TrainingSummaryPeriod.toDto(): SummaryEntry = SummaryEntry(
    period_start = period_start.orNull(),
    activity_count = activity_count,
    total_distance = total_distance,
    total_duration = total_duration,
    total_tss = total_tss,
    days_with_activities = days_with_activities,
)

// ---- Pain reports ----

fun PainReportList.toDto(): PainReportsResponse = PainReportsResponse(
    reports = reports.map { it.toDto() },
    meta = PainMetaDto(options = options?.toDto() ?: PainOptionsDto()),
)

/**
 * The DTO's open is filled from the proto field open_. Empty optional labels become null, while
 * status_label and body_region_label pass through.
 */
fun PainReport.toDto(): PainReportDto = PainReportDto(
    id = id,
    body_region = body_region,
    body_region_label = body_region_label,
    side = side.orNull(),
    side_label = side_label.orNull(),
    pain_level = pain_level,
    pain_type = pain_type.orNull(),
    pain_type_label = pain_type_label.orNull(),
    status = status,
    status_label = status_label,
    open = open_,
    onset_date = onset_date.orNull(),
    resolved_date = resolved_date.orNull(),
    activity_related = activity_related,
    race_related = race_related,
    description = description.orNull(),
)

private fun PainOptions.toDto(): PainOptionsDto = PainOptionsDto(
    body_regions = body_regions.map { it.toDto() },
    sides = sides.map { it.toDto() },
    pain_types = pain_types.map { it.toDto() },
    statuses = statuses.map { it.toDto() },
)

/**
 * The DTO's value is filled from the proto field value_.
 */
private fun PainOption.toDto(): PainOptionDto = PainOptionDto(value = value_, label = label)

/**
 * Arguments are matched by position. Absent optional strings go out as empty strings, which is the
 * form the read mappers in this file turn back into null.
 */
fun PainReportRequest.toProto(): CreatePainReportRequest = CreatePainReportRequest(
    bodyRegion,
    painLevel,
    side.orEmpty(),
    painType.orEmpty(),
    status.orEmpty(),
    onsetDate.orEmpty(),
    activityRelated,
    raceRelated,
    description.orEmpty(),
)

// ---- Injury risk ----

fun InjuryRisk.toDto(): InjuryRiskDto = InjuryRiskDto(
    date = date.orNull(),
    acute_load = acute_load,
    chronic_load = chronic_load,
    acute_chronic_ratio = acute_chronic_ratio,
    training_monotony = training_monotony,
    training_strain = training_strain,
    recent_spike = recent_spike,
    overall_score = overall_score,
    risk_level = risk_level.orNull(),
    risk_factors = risk_factors.map {
        // Empty type, severity and description become null. Counts and flags pass through.
        RiskFactorDto(
            type = it.type.orNull(),
            severity = it.severity.orNull(),
            description = it.description.orNull(),
            count = it.count,
            max_pain = it.max_pain,
            activity_related = it.activity_related,
            race_related = it.race_related,
        )
    },
    recommendations = recommendations.map {
        // Empty priority, action, label and reason become null.
        RecommendationDto(
            priority = it.priority.orNull(),
            action = it.action.orNull(),
            action_label = it.action_label.orNull(),
            reason = it.reason.orNull(),
        )
    },
)

// ---- Health data ----

fun SportZones.toDto(): SportZonesDto = SportZonesDto(
    sport_type = sport_type,
    threshold_hr = threshold_hr,
    ftp = ftp,
    heart_rate_zones = heart_rate_zones.map { it.toDto() },
    power_zones = power_zones.map { it.toDto() },
    pace_zones = pace_zones.map { it.toDto() },
    trail_pace_zones = trail_pace_zones.map { it.toDto() }.takeIf { it.isNotEmpty() },
    water_pace_zones = water_pace_zones.map { it.toDto() }.takeIf { it.isNotEmpty() },
    critical_power = critical_power?.toDto(),
)

/**
 * An empty as_of or source becomes null.
 */
fun PowerModel.toDto(): CriticalPowerDto = CriticalPowerDto(
    cp = cp,
    w_prime = w_prime,
    pmax = pmax,
    see = see,
    as_of = as_of.ifEmpty { null },
    source = source.takeIf { it.isNotEmpty() },
    cp_change = cp_change,
)

private fun ZoneBand.toDto(): ZoneBandDto =
    ZoneBandDto(zone = zone, min = min, max = max)

/**
 * weather and water stay null when their messages are absent.
 */
fun Conditions.toDto(): ConditionsDto = ConditionsDto(
    weather = weather?.toDto(),
    weather_label = weather_label.orNull(),
    water = water?.toDto(),
)

private fun Weather.toDto(): WeatherDto = WeatherDto(
    temp = temp,
    feels_like = feels_like,
    humidity = humidity,
    wind_speed = wind_speed,
    wind_direction = wind_direction,
    wind_gusts = wind_gusts,
    precipitation = precipitation,
    cloud_cover = cloud_cover,
    weather_code = weather_code,
    description = description.orNull(),
)

/**
 * An empty direction, station or body becomes null.
 */
private fun WaterLevel.toDto(): WaterDto = WaterDto(
    value_cm = value_cm,
    change_24h = change_24h,
    direction = direction.orNull(),
    station = station.orNull(),
    body = body.orNull(),
    hw1 = hw1,
    hw2 = hw2,
)

/**
 * Empty timestamps and sync fields become null. provider and status pass through.
 */
fun Connection.toDto(): ConnectionDto = ConnectionDto(
    provider = provider,
    status = status,
    connected_at = connected_at.orNull(),
    last_synced_at = last_synced_at.orNull(),
    sync_status = sync_status.orNull(),
    sync_error = sync_error.orNull(),
    total_synced_count = total_synced_count,
    data_remains = data_remains,
)

// ---- Fitness tests ----

fun ErgResult.toDto(): ErgResultDto = ErgResultDto(
    id = id,
    test_type = test_type,
    distance = distance?.toDouble(),
    time_seconds = time_seconds,
    split_seconds = split_seconds,
    stroke_rate = stroke_rate,
    heart_rate_avg = heart_rate_avg,
    weight_kg = weight_kg,
    is_lightweight = is_lightweight,
    performed_at = performed_at.orNull(),
    verified = verified,
    notes = notes.orNull(),
    is_pr = is_pr,
)

/**
 * Arguments are matched by position, so this order must follow the LogErgResultRequest
 * constructor. Distance is rounded to a whole number with roundToInt: 1999.5 gives 2000 and 2000.4
 * gives 2000. A NaN distance throws IllegalArgumentException, and values past the Int range clamp
 * to Int.MAX_VALUE or Int.MIN_VALUE.
 */
fun LogErgRequest.toProto(): LogErgResultRequest = LogErgResultRequest(
    organizationId,
    testType,
    performedAt,
    timeSeconds,
    distance?.roundToInt(),
    strokeRate,
    weightKg,
)

/**
 * An empty result list becomes null rather than an empty JSON object. If a key repeats, the later
 * entry's value wins.
 */
fun FitnessTest.toDto(): FitnessTestDto = FitnessTestDto(
    id = id,
    test_type = test_type,
    test_type_label = test_type_label.orNull(),
    sport_type = sport_type,
    sport_type_label = sport_type_label.orNull(),
    date = date.orNull(),
    // Results arrive as key/value entries; re-emit them as a JSON object.
    results = results
        .takeIf { it.isNotEmpty() }
        ?.let { entries -> JsonObject(entries.associate { it.key to JsonPrimitive(it.value_) }) },
    notes = notes.orNull(),
)

// ---- Notifications ----

fun NotificationList.toDto(): NotificationsResponse = NotificationsResponse(
    notifications = notifications.map { it.toDto() },
    meta = NotificationMeta(unread_count = unread_count),
)

/**
 * Empty text fields become null. is_read passes through as it is.
 */
private fun Notification.toDto(): NotificationDto = NotificationDto(
    id = id,
    type = type.orNull(),
    title = title.orNull(),
    message = message.orNull(),
    text = text.orNull(),
    is_read = is_read,
    action_url = action_url.orNull(),
    inserted_at = inserted_at.orNull(),
)

// ---- Goals ----

fun Goal.toDto(): GoalDto = GoalDto(
    id = id,
    title = title,
    description = description.orNull(),
    goal_type = goal_type.orNull(),
    sport_type = sport_type.orNull(),
    target_date = target_date.orNull(),
    target_value = target_value,
    target_unit = target_unit.orNull(),
    status = status.orNull(),
    progress_percentage = progress_percentage,
)

/**
 * Create flavour: nullable fields are passed through unchanged, and no clear flag is set.
 * Arguments are matched by position against SaveGoalRequest.
 */
fun GoalRequest.toProto(): SaveGoalRequest = SaveGoalRequest(
    title,
    goalType,
    sportType,
    description,
    targetDate,
    targetValue,
    targetUnit,
    status,
)

/**
 * Update flavour: absent strings are sent as empty, and a missing target
 * value is flagged so the server clears it.
 */
fun GoalRequest.toUpdateProto(): SaveGoalRequest = SaveGoalRequest(
    title,
    goalType,
    sportType.orEmpty(),
    description.orEmpty(),
    targetDate.orEmpty(),
    targetValue,
    targetUnit.orEmpty(),
    status,
    targetValue == null,
)

// ---- Social ----

private fun UserBrief.toDto(): UserBriefDto = UserBriefDto(
    id = id,
    first_name = first_name.orNull(),
    last_name = last_name.orNull(),
)

/**
 * user stays null when the feed item has no user message.
 */
fun FeedActivity.toDto(): FeedActivityDto = FeedActivityDto(
    id = id,
    sport_type = sport_type.orNull(),
    subtype = subtype.orNull(),
    name = name.orNull(),
    started_at = started_at.orNull(),
    started_at_local = started_at_local.orNull(),
    duration = duration,
    distance = distance,
    avg_heartrate = avg_heartrate,
    avg_power = avg_power,
    tss = tss,
    user = user?.toDto(),
    kudos_count = kudos_count,
    comment_count = comment_count,
    user_has_kudosed = user_has_kudosed,
)

fun Comment.toDto(): CommentDto = CommentDto(
    id = id,
    comment = comment,
    user = user?.toDto(),
    inserted_at = inserted_at.orNull(),
)

/**
 * This when is used as a value and has no else branch, so it must cover every constant. Adding a
 * constant to the proto enum stops this compiling until it is mapped here.
 */
fun app.caltetor.proto.v1.social.FollowState.toDto(): FollowState = when (this) {
    app.caltetor.proto.v1.social.FollowState.FOLLOW_STATE_FOLLOWING -> FollowState.Following
    app.caltetor.proto.v1.social.FollowState.FOLLOW_STATE_REQUESTED -> FollowState.Requested
    app.caltetor.proto.v1.social.FollowState.FOLLOW_STATE_SELF -> FollowState.Self
    app.caltetor.proto.v1.social.FollowState.FOLLOW_STATE_NONE -> FollowState.None
}

/**
 * follow_policy is passed without a name, so Kotlin binds it by position. It must stay directly
 * after follow_state, in the slot of the parameter it fills, or the call no longer compiles.
 */
fun UserProfile.toDto(): UserProfileDto = UserProfileDto(
    id = id,
    locked = locked,
    first_name = first_name.orNull(),
    last_name = last_name.orNull(),
    display_name = display_name.orNull(),
    bio = bio.orNull(),
    location = location.orNull(),
    follower_count = follower_count,
    following_count = following_count,
    follow_state = follow_state.toDto(),
    // Any policy other than open means follows need approval.
    follow_policy != FollowPolicy.FOLLOW_POLICY_OPEN,
    recent_activities = recent_activities.map { it.toDto() },
)

private fun ProfileActivity.toDto(): ProfileActivityDto = ProfileActivityDto(
    id = id,
    sport_type = sport_type.orNull(),
    subtype = subtype.orNull(),
    name = name.orNull(),
    started_at_local = started_at_local.orNull(),
    duration = duration,
    distance = distance,
)

fun FollowRequest.toDto(): FollowRequestDto = FollowRequestDto(
    user = user?.toDto(),
    requested_at = requested_at.orNull(),
)

// ---- Map ----

fun MapConfig.toDto(): MapConfigDto = MapConfigDto(
    max_zoom = max_zoom.takeIf { it > 0 } ?: 19,
    themes = themes.map { MapThemeDto(id = it.id, attribution = it.attribution.ifEmpty { "© OpenStreetMap" }, overlay = it.overlay) },
)
