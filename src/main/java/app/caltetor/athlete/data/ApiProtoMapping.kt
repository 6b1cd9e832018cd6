/*
 * Converts protobuf messages from the app.caltetor.proto.v1 packages into the app's DTO classes,
 * and converts a few request DTOs back into proto messages. Each public toDto maps one top-level
 * response and delegates nested messages to private toDto helpers, so data flows downward from a
 * list or detail message into its children, keeping list order. Empty proto strings mostly become
 * null through ifEmpty, takeIf or the orNull helper, while a few fields get a fixed fallback value
 * instead. Nested messages that may be absent are mapped with ?.let, and only some get an empty
 * placeholder. The functions are pure extensions with no shared state, so they can be called in
 * any order.
 */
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
 * Copies the wellness entry one field at a time. Only date, notes and training_readiness get
 * empty-to-null treatment, and the other strings, numbers and flags, including low_score_reasons,
 * pass through unchanged.
 */
fun WellnessEntry.toDto(): WellnessDto = WellnessDto(
    date = date.ifEmpty { null },
    sleepQuality = sleep_quality,
    sleepHours = sleep_hours,
    sleepScore = sleep_score,
    stressLevel = stress_level,
    mood = mood,
    soreness = soreness,
    fatigue = fatigue,
    motivation = motivation,
    hrv = hrv,
    respirationRate = respiration_rate,
    vo2max = vo2max,
    vo2maxCycling = vo2max_cycling,
    notes = notes.ifEmpty { null },
    notesPrivate = notes_private,
    wellnessScore = wellness_score,
    trainingReadiness = training_readiness.takeIf { it.isNotEmpty() },
    checkedIn = checked_in,
    sick = sick,
    injured = injured,
    lowScoreReasons = low_score_reasons,
)

/**
 * Three string fields turn empty into null; ifEmpty and takeIf { it.isNotEmpty() } behave the same
 * here, so "" becomes null and "high" stays "high".
 */
fun Readiness.toDto(): ReadinessDto = ReadinessDto(
    date = date.ifEmpty { null },
    score = score,
    band = band.ifEmpty { null },
    confidence = confidence.takeIf { it.isNotEmpty() },
)

/**
 * Uses positional constructor arguments, so this order must match the WellnessCheckin parameter
 * order; swapping two neighbours of the same type would still compile and send values in the wrong
 * fields. A null lowScoreReasons stays null rather than becoming an empty wrapper.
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
 * Keeps both window sizes as they are and maps each prediction through the private helper below,
 * in the server's order.
 */
fun RacePredictions.toDto(): RacePredictionsDto = RacePredictionsDto(
    windowDays = window_days,
    heartRateWindowDays = heart_rate_window_days,
    predictions = predictions.map { it.toDto() },
)

/**
 * Only source is normalised from empty to null; reference is mapped only when the nested message
 * is present, otherwise it stays null.
 */
private fun RacePrediction.toDto(): RacePredictionDto = RacePredictionDto(
    discipline = discipline,
    boatClass = boat_class,
    distanceM = distance_m,
    main = main,
    predictedSeconds = predicted_seconds,
    source = source.ifEmpty { null },
    trendSeconds = trend_seconds,
    reference = reference?.toDto(),
)

/**
 * Either id may be empty and then becomes null; distance_m, seconds and on are copied without
 * change.
 */
private fun RaceReference.toDto(): RaceReferenceDto = RaceReferenceDto(
    activityId = activity_id.ifEmpty { null },
    fitnessTestId = fitness_test_id.takeIf { it.isNotEmpty() },
    distanceM = distance_m,
    seconds = seconds,
    on = on,
)

/**
 * An empty visibility falls back to "private" rather than null, so the DTO always carries a
 * visibility value. crew, session, gmt and seat_race are each built only when the nested message
 * exists.
 */
fun TimingSplit.toDto(): TimingSplitDto = TimingSplitDto(
    id = id,
    elapsedMs = elapsed_ms,
    seatPosition = seat_position.ifEmpty { null },
    label = label.ifEmpty { null },
    note = note.ifEmpty { null },
    visibility = visibility.ifEmpty { "private" },
    promoted = promoted,
    crew = crew?.let { TimingSplitCrewDto(id = it.id, name = it.name, boatClass = it.boat_class) },
    session = session?.let {
        // Session id, name and event_date are copied as they are, and only sport_type and
        // test_type are normalised, for example "" to null and "erg" unchanged.
        TimingSplitSessionDto(
            id = it.id, name = it.name, eventDate = it.event_date,
            sportType = it.sport_type.ifEmpty { null },
            testType = it.test_type.ifEmpty { null },
            distanceM = it.distance_m,
        )
    },
    gmt = gmt?.let {
        // averageAge is kept only when it is above zero, so a proto default of 0 becomes null and
        // 34 stays 34. percent, band and from_2000 are copied as they are.
        GmtDto(
            percent = it.percent, band = it.band,
            marker = it.marker.ifEmpty { null },
            category = it.category.ifEmpty { null },
            averageAge = it.average_age.takeIf { age -> age > 0 },
            ageBand = it.age_band.ifEmpty { null },
            from2000 = it.from_2000,
        )
    },
    seatRace = seat_race?.let {
        // Copies the seat-race line as it is, so place and of reach the DTO without any range
        // check.
        TimingSeatRaceLineDto(
            seatRaceId = it.seat_race_id, name = it.name,
            place = it.place, of = it.of,
        )
    },
)

/**
 * An empty email_frequency becomes "instant" and a null race_prediction_improved becomes true, so
 * both fields always have a value. The quiet-hours bounds become null when empty.
 */
fun NotificationPreferences.toDto(): NotificationPreferencesDto = NotificationPreferencesDto(
    pushNotificationsEnabled = push_notifications_enabled,
    emailNotificationsEnabled = email_notifications_enabled,
    emailFrequency = email_frequency.ifEmpty { "instant" },
    quietHoursStart = quiet_hours_start.ifEmpty { null },
    quietHoursEnd = quiet_hours_end.takeIf { it.isNotEmpty() },
    racePredictionImproved = race_prediction_improved ?: true,
)

/**
 * Positional arguments again, so the order must track the NotificationPreferences constructor.
 * Nullable request fields are passed through unchanged, including a null racePredictionImproved.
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
 * id and email are copied without change, while every other string becomes null when empty.
 * Numeric fields such as weight, ftp and current_weight pass through without checks.
 */
fun Profile.toDto(): ProfileDto = ProfileDto(
    id = id,
    email = email,
    firstName = first_name.ifEmpty { null },
    lastName = last_name.ifEmpty { null },
    dateOfBirth = date_of_birth.ifEmpty { null },
    gender = gender.ifEmpty { null },
    weight = weight,
    ftp = ftp,
    thresholdHr = threshold_hr,
    thresholdPace = threshold_pace,
    timezone = timezone.ifEmpty { null },
    unitSystem = unit_system.ifEmpty { null },
    bio = bio.ifEmpty { null },
    location = location.ifEmpty { null },
    website = website.ifEmpty { null },
    ergLightweight = erg_lightweight,
    currentWeight = current_weight,
    currentWeightDate = current_weight_date.takeIf { it.isNotEmpty() },
)

/**
 * pagination is null when the proto omits it, but meta is always built, so an empty sport_types
 * list gives a meta object whose sportTypes list is empty.
 */
fun ActivityList.toDto(): ActivitiesResponse = ActivitiesResponse(
    data = activities.map { it.toDto() },
    pagination = pagination?.let {
        // Copies the four paging numbers one-to-one; totalPages is taken from the server and not
        // recomputed from totalCount and perPage.
        ActivitiesPaginationDto(
            page = it.page,
            perPage = it.per_page,
            totalCount = it.total_count,
            totalPages = it.total_pages,
        )
    },
    meta = ActivitiesMetaDto(
        sportTypes = sport_types.map { SportTypeCountDto(sportType = it.sport_type, count = it.count) },
    ),
)

/**
 * String fields become null when empty and metrics are copied; adherence uses the shared Adherence
 * mapper when present.
 */
fun ActivitySummary.toDto(): ActivitySummaryDto = ActivitySummaryDto(
    id = id,
    sportType = sport_type.ifEmpty { null },
    subtype = subtype.ifEmpty { null },
    name = name.ifEmpty { null },
    sourceName = source_name.ifEmpty { null },
    startedAt = started_at.ifEmpty { null },
    startedAtLocal = started_at_local.ifEmpty { null },
    duration = duration,
    distance = distance,
    avgHeartrate = avg_heartrate,
    avgPower = avg_power,
    tss = tss,
    recordedWith = recorded_with,
    adherence = adherence?.toDto(),
)

/**
 * Shared by activity summaries, linked workouts, calendar workouts and workout summaries, so a
 * change here affects every adherence the app shows. All eight values are copied without change.
 */
fun Adherence.toDto(): AdherenceDto = AdherenceDto(
    score = score,
    duration = duration,
    distance = distance,
    tss = tss,
    intervals = intervals,
    sets = sets,
    sportMatch = sport_match,
    autoLinked = auto_linked,
)

/**
 * Builds the full activity detail. Empty strings become null, repeated nested messages are mapped
 * in order, and muscles and the source-conflict fields are always filled even when their proto
 * parts are missing.
 */
fun Activity.toDto(): ActivityDetailDto = ActivityDetailDto(
    id = id,
    sportType = sport_type.ifEmpty { null },
    subtype = subtype.ifEmpty { null },
    boatClass = boat_class.ifEmpty { null },
    boatClassSource = boat_class_source.ifEmpty { null },
    name = name.ifEmpty { null },
    description = description.ifEmpty { null },
    visibility = visibility.ifEmpty { null },
    sourceName = source_name.ifEmpty { null },
    startedAt = started_at.ifEmpty { null },
    startedAtLocal = started_at_local.ifEmpty { null },
    duration = duration,
    movingTime = moving_time,
    distance = distance,
    elevationGain = elevation_gain,
    calories = calories,
    avgHeartrate = avg_heartrate,
    maxHeartrate = max_heartrate,
    avgPower = avg_power,
    maxPower = max_power,
    normalizedPower = normalized_power,
    avgCadence = avg_cadence,
    avgSpeed = avg_speed,
    tss = tss,
    intensityFactor = intensity_factor,
    weightKg = weight_kg,
    trimp = trimp,
    trimpMethod = trimp_method.ifEmpty { null },
    sets = sets.map {
        // Each strength set keeps its name and category only when non-empty; repetitions, weight
        // and duration are copied as they are.
        ActivitySetDto(
            exerciseName = it.exercise_name.ifEmpty { null },
            exerciseCategory = it.exercise_category.ifEmpty { null },
            repetitions = it.repetitions,
            weight = it.weight,
            durationSeconds = it.duration_seconds,
        )
    },
    muscles = TrainedMusclesDto(
        primary = muscles?.primary ?: emptyList(),
        secondary = muscles?.secondary ?: emptyList(),
    ),
    coachMessages = coach_messages.map {
        // Coach messages are copied with no string normalisation, so an empty coach_name or body
        // stays "".
        ActivityCoachMessageDto(
            elapsedSeconds = it.elapsed_seconds,
            coachName = it.coach_name,
            body = it.body,
        )
    },
    seatRaces = seat_races.map {
        // Only event_date is normalised; piece, boat, crew, elapsed_ms and gmt_percent are copied
        // without change.
        ActivitySeatRaceDto(
            seatRaceId = it.seat_race_id,
            name = it.name,
            eventDate = it.event_date.ifEmpty { null },
            piece = it.piece,
            boat = it.boat,
            crew = it.crew,
            elapsedMs = it.elapsed_ms,
            gmtPercent = it.gmt_percent,
        )
    },
    linkedWorkout = linked_workout?.let {
        // The linked workout's adherence goes through the shared Adherence mapper, and every other
        // string becomes null when empty.
        LinkedWorkoutDto(
            id = it.id,
            name = it.name.ifEmpty { null },
            workoutType = it.workout_type.ifEmpty { null },
            sportType = it.sport_type.ifEmpty { null },
            scheduledDate = it.scheduled_date.ifEmpty { null },
            status = it.status.ifEmpty { null },
            coachAssigned = it.coach_assigned,
            coachName = it.coach_name.ifEmpty { null },
            adherence = it.adherence?.toDto(),
        )
    },
    linkCandidates = link_candidates.map {
        // Each candidate keeps match_kind, planned_sport and same_day as sent, with empty strings
        // becoming null.
        LinkCandidateDto(
            id = it.id,
            name = it.name.ifEmpty { null },
            workoutType = it.workout_type.ifEmpty { null },
            sportType = it.sport_type.ifEmpty { null },
            scheduledDate = it.scheduled_date.ifEmpty { null },
            coachAssigned = it.coach_assigned,
            coachName = it.coach_name.ifEmpty { null },
            matchKind = it.match_kind.ifEmpty { null },
            plannedSport = it.planned_sport.ifEmpty { null },
            sameDay = it.same_day,
        )
    },
    workoutFeel = workout_feel,
    workoutRpe = workout_rpe,
    workoutFeedback = workout_feedback?.let {
        // The feedback id itself may be empty and then becomes null, so a feedback object can
        // exist without an id.
        ActivityFeedbackDto(
            id = it.id.ifEmpty { null },
            athleteNotes = it.athlete_notes.ifEmpty { null },
            coachNotes = it.coach_notes.ifEmpty { null },
            coachReviewedAt = it.coach_reviewed_at.ifEmpty { null },
        )
    },
    feedbackLocked = feedback_locked,
    sources = sources.map {
        // Per-source device, hr_sensor and metrics; offers, supplies and default_for pass through
        // as they are.
        ActivitySourceDto(
            id = it.id,
            kind = it.kind,
            device = it.device.ifEmpty { null },
            offers = it.offers,
            supplies = it.supplies,
            defaultFor = it.default_for,
            hrSensor = it.hr_sensor.ifEmpty { null },
            distance = it.distance,
            movingTime = it.moving_time,
            avgHeartrate = it.avg_heartrate,
            avgPower = it.avg_power,
            avgCadence = it.avg_cadence,
            calories = it.calories,
            avgTemperature = it.avg_temperature,
            hasTrack = it.has_track,
        )
    },
    sourceConflictOpen = source_conflict?.open_ == true,
    sourceDifferences = (source_conflict?.differences ?: emptyList()).map {
        // A missing conflict gives an empty differences list, so sourceDifferences is never null.
        SourceDifferenceDto(measure = it.measure, dataType = it.data_type, gap = it.gap)
    },
    choiceTypes = choice_types,
    sourceKinds = source_kinds,
    recordedWith = recorded_with,
    trimmed = trimmed,
)

/**
 * Maps the options the edit screen offers. sportEquipment becomes a map from sport type to a set
 * of equipment ids; when two entries share a sport_type, associate keeps the later one, and
 * repeated ids in one entry collapse into the set.
 */
fun ActivityEditOptions.toDto(): ActivityEditOptionsDto = ActivityEditOptionsDto(
    sportTypes = sport_types,
    gear = gear.map {
        // An empty brand becomes null, while name, retired and linked are copied without change.
        EditableGearDto(id = it.id, name = it.name, brand = it.brand.takeIf { b -> b.isNotEmpty() }, retired = it.retired, linked = it.linked)
    },
    equipmentGroups = equipment_groups.map {
        // Groups keep their organisation id and name, and each equipment item normalises only
        // boat_class.
        EquipmentGroupDto(
            organizationId = it.organization_id,
            organizationName = it.organization_name,
            equipment = it.equipment.map { e -> EditableEquipmentDto(id = e.id, name = e.name, boatClass = e.boat_class.ifEmpty { null }, linked = e.linked) },
        )
    },
    sportEquipment = sport_equipment.associate { it.sport_type to it.equipment_ids.toSet() },
)

/**
 * A missing streams message gives an empty map. A start_at or end_at of 0 becomes null, so 0 means
 * "no bound" and 1700 stays 1700.
 */
fun ActivityTrim.toDto(): TrimDraftDto = TrimDraftDto(
    streams = streams?.toDto() ?: emptyMap(),
    recordedFrom = recorded_from,
    recordedTo = recorded_to,
    startAt = start_at.takeIf { it != 0L },
    endAt = end_at.takeIf { it != 0L },
)

/**
 * Keys the map by stream_type, and a later stream with the same type replaces an earlier one. NaN
 * values in data or timestamps become null instead of being dropped, so every list keeps its
 * length and positions still line up between the two.
 */
fun ActivityStreams.toDto(): Map<String, StreamDto> =
    streams.associate { stream ->
        stream.stream_type to StreamDto(
            data = stream.data_.map { it.takeUnless { d -> d.isNaN() } },
            timestamps = stream.timestamps.map { it.takeUnless { t -> t.isNaN() } },
        )
    }

/**
 * Positional arguments must follow the proto constructor order: feel, then RPE, then notes.
 */
fun ActivityFeedbackRequest.toProto(): ProtoActivityFeedbackRequest =
    ProtoActivityFeedbackRequest(workoutFeel, workoutRpe, athleteNotes)

// ---- Calendar ----

private fun String.orNull(): String? = ifEmpty { null }

/**
 * Month is copied as it is, and activities and workouts keep their server order through the
 * private mappers below.
 */
fun Calendar.toDto(): CalendarData = CalendarData(
    month = month,
    activities = activities.map { it.toDto() },
    workouts = workouts.map { it.toDto() },
)

/**
 * Uses the orNull helper, which behaves like ifEmpty { null }; the numeric totals are copied
 * without change.
 */
private fun CalendarActivity.toDto(): CalendarActivityDto = CalendarActivityDto(
    id = id,
    date = date.orNull(),
    sportType = sport_type.orNull(),
    subtype = subtype.orNull(),
    name = name.orNull(),
    duration = duration,
    distance = distance,
    calories = calories,
    tss = tss,
)

/**
 * An empty kind becomes "planned" rather than null, so calendar code can always branch on kind.
 * adherence is mapped only when present.
 */
private fun CalendarWorkout.toDto(): CalendarWorkoutDto = CalendarWorkoutDto(
    id = id,
    kind = kind.ifEmpty { "planned" },
    status = status.orNull(),
    date = date.orNull(),
    name = name.orNull(),
    workoutType = workout_type.orNull(),
    sportType = sport_type.orNull(),
    plannedDuration = planned_duration,
    plannedDistance = planned_distance,
    plannedTss = planned_tss,
    completed = completed,
    adherence = adherence?.toDto(),
    completedActivityId = completed_activity_id.orNull(),
)

// ---- Workouts ----

fun WorkoutSummary.toDto(): WorkoutSummaryDto = WorkoutSummaryDto(
    id = id,
    kind = kind.ifEmpty { "assignment" },
    scheduledDate = scheduled_date,
    startTime = start_time.orNull(),
    sessionGroupId = session_group_id.orNull(),
    sessionOrder = session_order,
    status = status,
    completedAt = completed_at.orNull(),
    completedActivityId = completed_activity_id.orNull(),
    name = name.orNull(),
    workoutType = workout_type.orNull(),
    sportType = sport_type.orNull(),
    targetDuration = target_duration,
    targetDistance = target_distance,
    targetTss = target_tss,
    targetElevationGainM = target_elevation_gain_m,
    targetGradientPercent = target_gradient_percent,
    targetCarbsGPerHour = target_carbs_g_per_hour,
    hasFeedback = has_feedback,
    requestedDate = requested_date.orNull(),
    rescheduleRequestedAt = reschedule_requested_at.orNull(),
    rescheduleNote = reschedule_note.orNull(),
    adherence = adherence?.toDto(),
)

/**
 * Reads most fields from the nested summary and the detail-only fields from the Workout message
 * itself.
 */
fun Workout.toDto(): WorkoutDetailDto {
    // When the summary is absent, an all-default WorkoutSummary stands in, so summary-derived
    // fields take the message defaults instead of a null dereference.
    val summary = summary ?: WorkoutSummary()
    return WorkoutDetailDto(
        id = summary.id,
        scheduledDate = summary.scheduled_date,
        startTime = summary.start_time.orNull(),
        status = summary.status,
        name = summary.name.orNull(),
        workoutType = summary.workout_type.orNull(),
        sportType = summary.sport_type.orNull(),
        targetDuration = summary.target_duration,
        targetDistance = summary.target_distance,
        targetTss = summary.target_tss,
        targetElevationGainM = summary.target_elevation_gain_m,
        targetGradientPercent = summary.target_gradient_percent,
        targetCarbsGPerHour = summary.target_carbs_g_per_hour,
        pairGroupId = pair_group_id.orNull(),
        notes = notes.orNull(),
        description = description.orNull(),
        intervals = intervals.map { it.toDto() },
        targetStrokeRateMin = target_stroke_rate_min,
        targetStrokeRateMax = target_stroke_rate_max,
        targetSplitSeconds = target_split_seconds,
        boatClass = boat_class.orNull(),
        exercises = exercises.map { it.toDto() },
        coach = coach?.let { CoachDto(id = it.id, firstName = it.first_name.orNull(), lastName = it.last_name.orNull()) },
        requestedDate = summary.requested_date.orNull(),
        rescheduleRequestedAt = summary.reschedule_requested_at.orNull(),
        rescheduleNote = summary.reschedule_note.orNull(),
    )
}

/**
 * Interval strings become null when empty; targets is mapped only when the nested message is
 * present.
 */
fun Interval.toDto(): IntervalDto = IntervalDto(
    type = type.orNull(),
    durationType = duration_type.orNull(),
    durationSeconds = duration_seconds,
    durationMeters = duration_meters,
    targetType = target_type.orNull(),
    targetValue = target_value,
    notes = notes.orNull(),
    targets = targets?.toDto(),
)

/**
 * Every source and ladder string becomes null when empty; zone and the min/max bounds for HR, pace
 * and power are copied as they are.
 */
private fun IntervalTargets.toDto(): IntervalTargetsDto = IntervalTargetsDto(
    zone = zone,
    zoneSource = zone_source.orNull(),
    zoneLadder = zone_ladder.orNull(),
    hrMin = hr_min,
    hrMax = hr_max,
    hrSource = hr_source.orNull(),
    paceMinSPerKm = pace_min_s_per_km,
    paceMaxSPerKm = pace_max_s_per_km,
    paceSource = pace_source.orNull(),
    powerMin = power_min,
    powerMax = power_max,
    powerSource = power_source.orNull(),
    paceLadder = pace_ladder.orNull(),
    missingPaceLadder = missing_pace_ladder.orNull(),
)

/**
 * Warmups become percent/reps pairs in order; drops, drop_percent and drop_reps are copied, with
 * drops_after normalised to null when empty.
 */
fun PlanExercise.toDto(): PlanExerciseDto = PlanExerciseDto(
    name = name,
    sets = sets,
    repRangeMin = rep_range_min,
    repRangeMax = rep_range_max,
    durationSeconds = duration_seconds,
    restSeconds = rest_seconds,
    rpe = rpe,
    rpeMax = rpe_max,
    notes = notes.orNull(),
    suggestedLoad = suggested_load?.toDto(),
    warmups = warmups.map { WarmupSetDto(percent = it.percent, reps = it.reps) },
    warmupRestSeconds = warmup_rest_seconds,
    drops = drops,
    dropsAfter = drops_after.orNull(),
    dropPercent = drop_percent,
    dropReps = drop_reps,
    supersetGroup = superset_group.orNull(),
)

/**
 * previous is built only when present, and its performed_at becomes null when empty.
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
        // A null performedAt is sent as "", which undoes the orNull in SuggestedLoad.toDto: ""
        // becomes null in the DTO and "" again on the way back.
        SuggestedLoadSource(it.weightKg, it.reps, it.performedAt.orEmpty())
    },
    approximate,
    fromRecord,
)

/**
 * Positional arguments: feeling, effort, notes, completed and skipReason must match the proto
 * constructor order.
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
    startDate = start_date,
    status = status,
    notes = notes.orNull(),
    plan = (plan ?: Plan()).toSummaryDto(),
    coach = coach?.toPlanCoachDto(),
    currentWeek = current_week,
    progress = progress?.toDto(),
)

/**
 * Unlike the summary variant this one has no notes field and uses the plan's detail form with
 * workouts. A missing plan becomes a default Plan() instead of null.
 */
fun PlanAssignment.toDetailDto(): PlanAssignmentDetailDto = PlanAssignmentDetailDto(
    id = id,
    startDate = start_date,
    status = status,
    plan = (plan ?: Plan()).toDetailDto(),
    coach = coach?.toPlanCoachDto(),
    currentWeek = current_week,
    progress = progress?.toDto(),
)

/**
 * A missing or non-positive week_count, start_day or end_day falls back to 1, 1 and 7; for example
 * week_count 0 gives 1, 12 stays 12, and an end_day of -1 gives 7.
 */
private fun Plan.toSummaryDto(): PlanSummaryDto = PlanSummaryDto(
    id = id,
    name = name,
    description = description.orNull(),
    sportType = sport_type.orNull(),
    weekCount = week_count?.takeIf { it > 0 } ?: 1,
    startDay = start_day?.takeIf { it > 0 } ?: 1,
    endDay = end_day?.takeIf { it > 0 } ?: 7,
    weeklyTssTarget = weekly_tss_target,
    status = status.orNull(),
)

/**
 * Applies the same week and day fallbacks as the summary form and also maps the plan's workouts in
 * order, so the two must stay in step when fallbacks change.
 */
private fun Plan.toDetailDto(): PlanDetailDto = PlanDetailDto(
    id = id,
    name = name,
    description = description.orNull(),
    sportType = sport_type.orNull(),
    weekCount = week_count?.takeIf { it > 0 } ?: 1,
    startDay = start_day?.takeIf { it > 0 } ?: 1,
    endDay = end_day?.takeIf { it > 0 } ?: 7,
    weeklyTssTarget = weekly_tss_target,
    status = status.orNull(),
    workouts = workouts.map { it.toDto() },
)

/**
 * A missing or non-positive week_number or day_of_week falls back to 1, so a workout with
 * day_of_week 0 lands on day 1. day_order and session_order are copied as they are.
 */
private fun PlanWorkout.toDto(): PlanWorkoutDto = PlanWorkoutDto(
    id = id,
    name = name.orNull(),
    description = description.orNull(),
    workoutType = workout_type.orNull(),
    sportType = sport_type.orNull(),
    weekNumber = week_number?.takeIf { it > 0 } ?: 1,
    dayOfWeek = day_of_week?.takeIf { it > 0 } ?: 1,
    dayOrder = day_order,
    sessionGroupId = session_group_id.orNull(),
    sessionOrder = session_order,
    targetDuration = target_duration,
    targetDistance = target_distance,
    targetTss = target_tss,
    targetElevationGainM = target_elevation_gain_m,
    intervals = intervals.map { it.toDto() },
    exercises = exercises.map { it.toDto() },
    notes = notes.orNull(),
    targetStrokeRateMin = target_stroke_rate_min,
    targetStrokeRateMax = target_stroke_rate_max,
    targetSplitSeconds = target_split_seconds,
    targetDragFactor = target_drag_factor,
    boatClass = boat_class.orNull(),
    targetGradientPercent = target_gradient_percent,
    targetCarbsGPerHour = target_carbs_g_per_hour,
)

/**
 * Unlike the Workout detail coach, this coach's id may be empty and then becomes null.
 */
private fun WorkoutCoach.toPlanCoachDto(): PlanCoachDto = PlanCoachDto(
    id = id.orNull(),
    firstName = first_name.orNull(),
    lastName = last_name.orNull(),
)

/**
 * Copies the plan progress counts and percent without recomputing percent from the counts.
 */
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
    raceId = race_id,
    raceName = race_name,
    raceDate = race_date.orNull(),
    location = location.orNull(),
    priority = priority.orNull(),
    finalized = finalized,
)

/**
 * Maps the full race plan. Text sections become null when empty, each nested list is mapped in
 * order, and fuel_schedule and packlist are mapped only when present.
 */
fun RacePlan.toDto(): RacePlanDetailDto = RacePlanDetailDto(
    raceId = race_id,
    raceName = race_name,
    raceDate = race_date.orNull(),
    location = location.orNull(),
    priority = priority.orNull(),
    finalized = finalized,
    finalizedAt = finalized_at.orNull(),
    nutrition = nutrition.orNull(),
    equipment = equipment.orNull(),
    warmup = warmup.orNull(),
    weatherContingency = weather_contingency.orNull(),
    mentalCues = mental_cues.orNull(),
    postRacePlan = post_race_plan.orNull(),
    athleteNotes = athlete_notes.orNull(),
    stages = stages.map { it.toDto() },
    fuelSchedule = fuel_schedule?.toDto(),
    raceDay = race_day.map { it.toDto() },
    uncollectedBags = uncollected_bags.map { it.toDto() },
    packlist = packlist?.toDto(),
    fuelReserve = fuel_reserve.map { it.toDto() },
    fuelReserveKcal = fuel_reserve_kcal,
    fuelReserveTargetKcal = fuel_reserve_target_kcal,
    kit = kit.map { it.toDto() },
    dropBags = drop_bags.map { it.toDto() },
)

/**
 * The stage carries its own kit, drop bags, legs and controls, each mapped through the private
 * helpers; name and the date strings become null when empty.
 */
private fun RaceStage.toDto(): RaceStageDto = RaceStageDto(
    index = index,
    number = number,
    notes = notes.orNull(),
    carbGPerH = carb_g_per_h,
    fluidMlPerH = fluid_ml_per_h,
    sodiumMgPerH = sodium_mg_per_h,
    startTimeLocal = start_time_local.orNull(),
    kit = kit.map { it.toDto() },
    dropBags = drop_bags.map { it.toDto() },
    name = name.orNull(),
    startsOn = starts_on.orNull(),
    endsOn = ends_on.orNull(),
    restDay = rest_day,
    plannedSeconds = planned_seconds,
    legs = legs.map { it.toDto() },
    controls = controls.map { it.toDto() },
)

/**
 * Kit name is kept as it is even when empty, and only category is normalised.
 */
private fun RacePlanKit.toDto(): RacePlanKitDto = RacePlanKitDto(
    name = name,
    category = category.orNull(),
    required = required,
    packed = packed,
    weightG = weight_g,
)

/**
 * Bag items and stations are copied as they are, with no normalisation.
 */
private fun RacePlanBag.toDto(): RacePlanBagDto = RacePlanBagDto(
    name = name,
    items = items,
    stations = stations,
)

/**
 * The DTO names gainM and lossM come from elevation_gain_m and elevation_loss_m; fuel is built
 * only when the leg has a fuel message.
 */
private fun RaceLeg.toDto(): RaceLegDto = RaceLegDto(
    fromM = from_m,
    toM = to_m,
    distanceM = distance_m,
    gainM = elevation_gain_m,
    lossM = elevation_loss_m,
    targetSeconds = target_seconds,
    elapsedSeconds = elapsed_seconds,
    paceSPerKm = pace_s_per_km,
    effortPaceSPerKm = effort_pace_s_per_km,
    daylight = daylight,
    fuel = fuel?.let { RaceFuelDto(carbG = it.carb_g, fluidMl = it.fluid_ml, sodiumMg = it.sodium_mg, kcal = it.kcal, tempC = it.temp_c) },
)

/**
 * kind becomes null when empty while the kinds list is copied as it is; time_in_hand and crew pass
 * through without change.
 */
private fun RaceControl.toDto(): RaceControlDto = RaceControlDto(
    distanceM = distance_m,
    kind = kind.orNull(),
    kinds = kinds,
    name = name.orNull(),
    notes = notes.orNull(),
    cutoffAtSeconds = cutoff_at_seconds,
    elapsedSeconds = elapsed_seconds,
    timeInHand = time_in_hand,
    crew = crew,
    handover = handover.orNull(),
    tempC = temp_c,
    tempSource = temp_source.orNull(),
)

/**
 * A missing ledger becomes an empty RaceFuelLedgerDto instead of null, so callers always get a
 * ledger object.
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
 * An empty stop kind becomes "stop". Bags are rebuilt with their entries mapped through
 * RaceFuelEntry.toDto, and sections keep from_key and to_key unchanged so they still point at stop
 * keys.
 */
private fun RaceFuelStage.toDto(): RaceFuelStageDto = RaceFuelStageDto(
    index = index,
    number = number,
    restDay = rest_day,
    name = name.orNull(),
    stops = stops.map { s ->
        RaceFuelStopDto(
            key = s.key,
            kind = s.kind.ifEmpty { "stop" },
            name = s.name.orNull(),
            distanceM = s.distance_m,
            elapsedSeconds = s.elapsed_seconds,
            clock = s.clock.orNull(),
            day = s.day,
            bags = s.bags.map { b -> RaceFuelBagDto(id = b.id, name = b.name, items = b.items.map { it.toDto() }) },
            refills = s.refills.map { it.toDto() },
        )
    },
    sections = sections.map { s ->
        RaceFuelSectionDto(
            fromKey = s.from_key,
            toKey = s.to_key,
            rows = s.rows.map { r ->
                RaceFuelRowDto(
                    atSeconds = r.at_seconds,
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

/**
 * Copies carb, sodium, fluid and kcal amounts one-to-one.
 */
private fun RaceFuelAmounts.toDto(): RaceFuelAmountsDto = RaceFuelAmountsDto(
    carbG = carb_g,
    sodiumMg = sodium_mg,
    fluidMl = fluid_ml,
    kcal = kcal,
)

/**
 * brand, serving and bottle become null when empty, while quantity and from_aid_station are copied
 * as they are.
 */
private fun RaceFuelEntry.toDto(): RaceFuelEntryDto = RaceFuelEntryDto(
    itemId = item_id,
    name = name,
    brand = brand.orNull(),
    serving = serving.orNull(),
    quantity = quantity,
    fromAidStation = from_aid_station,
    bottle = bottle.orNull(),
)

/**
 * short is copied as it is; only brand, clock and before_name are normalised.
 */
private fun RaceFuelShortfall.toDto(): RaceFuelShortfallDto = RaceFuelShortfallDto(
    itemId = item_id,
    name = name,
    brand = brand.orNull(),
    short = short,
    stageIndex = stage_index,
    atSeconds = at_seconds,
    clock = clock.orNull(),
    day = day,
    beforeKey = before_key,
    beforeName = before_name.orNull(),
)

/**
 * Stops, sections and unplaced entries are each mapped in order through their private helpers.
 */
private fun RaceDayStage.toDto(): RaceDayStageDto = RaceDayStageDto(
    index = index,
    number = number,
    restDay = rest_day,
    name = name.orNull(),
    stops = stops.map { it.toDto() },
    sections = sections.map { it.toDto() },
    unplaced = unplaced.map { it.toDto() },
)

/**
 * Like the fuel stop mapper, an empty kind becomes "stop". Water entries keep ml and turn an empty
 * bottle into null.
 */
private fun RaceDayStop.toDto(): RaceDayStopDto = RaceDayStopDto(
    key = key,
    kind = kind.ifEmpty { "stop" },
    name = name.orNull(),
    distanceM = distance_m,
    elapsedSeconds = elapsed_seconds,
    clock = clock.orNull(),
    day = day,
    cutoffClock = cutoff_clock.orNull(),
    cutoffDay = cutoff_day,
    timeInHand = time_in_hand,
    crew = crew,
    handover = handover.orNull(),
    crewNotes = crew_notes.orNull(),
    bags = bags.map { it.toDto() },
    refills = refills.map { it.toDto() },
    water = water.map { RaceWaterDto(ml = it.ml, bottle = it.bottle.orNull()) },
    fluidMl = fluid_ml,
)

/**
 * id, name and kit are copied as they are, and only the items go through the entry mapper.
 */
private fun RaceDayBag.toDto(): RaceDayBagDto =
    RaceDayBagDto(id = id, name = name, kit = kit, items = items.map { it.toDto() })

/**
 * Legs are reduced to from, to, target time and pace; scheduled and need are mapped only when
 * present.
 */
private fun RaceDaySection.toDto(): RaceDaySectionDto = RaceDaySectionDto(
    fromKey = from_key,
    toKey = to_key,
    dark = dark,
    legs = legs.map { RaceDayLegDto(fromM = it.from_m, toM = it.to_m, targetSeconds = it.target_seconds, paceSPerKm = it.pace_s_per_km) },
    events = events.map { it.toDto() },
    carry = carry.map { it.toDto() },
    scheduled = scheduled?.toDto(),
    need = need?.toDto(),
)

/**
 * An empty event type becomes "intake", so an event with no type is treated as an intake.
 */
private fun RaceDayEvent.toDto(): RaceDayEventDto = RaceDayEventDto(
    type = type.ifEmpty { "intake" },
    atSeconds = at_seconds,
    clock = clock.orNull(),
    day = day,
    items = items.map { it.toDto() },
    waterMl = water_ml,
    name = name.orNull(),
    distanceM = distance_m,
    cutoffClock = cutoff_clock.orNull(),
    cutoffDay = cutoff_day,
    timeInHand = time_in_hand,
    crew = crew,
    handover = handover.orNull(),
    crewNotes = crew_notes.orNull(),
)

/**
 * An absent fuel item becomes an empty RaceFuelEntryDto, and an empty part kind becomes "start";
 * capacity is built only when present.
 */
private fun RacePacklist.toDto(): RacePacklistDto = RacePacklistDto(
    equipment = equipment.map { RacePackItemDto(name = it.name, required = it.required, capacityMl = it.capacity_ml) },
    capacity = capacity?.let { RacePackCapacityDto(ml = it.ml, required = it.required) },
    bags = bags.map { RacePackBagDto(name = it.name, items = it.items) },
    nutrition = nutrition.map { fuel ->
        RacePackFuelDto(
            item = fuel.item?.toDto() ?: RaceFuelEntryDto(),
            total = fuel.total,
            parts = fuel.parts.map { RacePackPartDto(kind = it.kind.ifEmpty { "start" }, quantity = it.quantity, bag = it.bag.orNull()) },
        )
    },
)

// ---- Team ----

fun TeamSession.toDto(): TeamSessionDto = TeamSessionDto(
    id = id,
    title = title,
    sessionType = session_type.orNull(),
    date = date,
    startTime = start_time.orNull(),
    endTime = end_time.orNull(),
    location = location.orNull(),
    status = status.orNull(),
    coach = coach?.let { SessionCoachDto(id = it.id.orNull(), firstName = it.first_name.orNull(), lastName = it.last_name.orNull()) },
    group = group?.let { SessionRefDto(id = it.id, name = it.name.orNull()) },
    crew = crew?.let { SessionRefDto(id = it.id, name = it.name.orNull()) },
    myResponse = my_response.orNull(),
    myAttendance = my_attendance.orNull(),
    responsesOpen = responses_open,
    attendanceCount = attendance_count,
    goingCount = going_count,
    myWorkouts = my_workouts.map { TeamSessionWorkoutDto(id = it.id, name = it.name.orNull(), status = it.status.ifEmpty { "pending" }) },
    myAbsenceReason = my_absence_reason.orNull(),
    answerDeadline = answer_deadline.orNull(),
    answerState = answer_state.orNull(),
    myChangeRequest = my_change_request?.let {
        // id and status are copied as they are, and the other strings become null when empty.
        ChangeRequestDto(
            id = it.id,
            status = it.status,
            requestedResponse = it.requested_response.orNull(),
            comment = it.comment.orNull(),
            requestedAt = it.requested_at.orNull(),
            decidedAt = it.decided_at.orNull(),
        )
    },
    attendanceLimit = attendance_limit,
    myWaitingPosition = my_waiting_position,
    waitingCount = waiting_count,
)

/**
 * id, date and status are copied as they are, and the optional text and time bounds become null
 * when empty.
 */
fun Availability.toDto(): AvailabilityDto = AvailabilityDto(
    id = id,
    date = date,
    status = status,
    reason = reason.orNull(),
    notes = notes.orNull(),
    timeFrom = time_from.orNull(),
    timeTo = time_to.orNull(),
)

// ---- Form ----

fun FitnessForm.toDto(): FormData = FormData(
    current = current?.toDto(),
    entries = entries.map { it.toDto() },
)

/**
 * ctl, atl and tsb are copied as they are, with no arithmetic here.
 */
private fun FitnessFormCurrent.toDto(): FormCurrent = FormCurrent(
    ctl = ctl,
    atl = atl,
    tsb = tsb,
    formStatus = form_status.orNull(),
    date = date.orNull(),
)

/**
 * Each point keeps its own tss beside ctl, atl and tsb, and an empty date becomes null.
 */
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
 * An empty period_start becomes null, and the totals pass through as they are.
 */
private fun TrainingSummaryPeriod.toDto(): SummaryEntry = SummaryEntry(
    periodStart = period_start.orNull(),
    activityCount = activity_count,
    totalDistance = total_distance,
    totalDuration = total_duration,
    totalTss = total_tss,
    daysWithActivities = days_with_activities,
)

// ---- Pain reports ----

fun PainReportList.toDto(): PainReportsResponse = PainReportsResponse(
    data = reports.map { it.toDto() },
    meta = PainMetaDto(options = options?.toDto() ?: PainOptionsDto()),
)

/**
 * body_region, its label, status and status_label stay as they are even when empty, while the
 * other strings become null when empty.
 */
fun PainReport.toDto(): PainReportDto = PainReportDto(
    id = id,
    bodyRegion = body_region,
    bodyRegionLabel = body_region_label,
    side = side.orNull(),
    sideLabel = side_label.orNull(),
    painLevel = pain_level,
    painType = pain_type.orNull(),
    painTypeLabel = pain_type_label.orNull(),
    status = status,
    statusLabel = status_label,
    open = open_,
    onsetDate = onset_date.orNull(),
    resolvedDate = resolved_date.orNull(),
    activityRelated = activity_related,
    raceRelated = race_related,
    description = description.orNull(),
)

/**
 * Maps the four option lists in order through PainOption.toDto.
 */
private fun PainOptions.toDto(): PainOptionsDto = PainOptionsDto(
    bodyRegions = body_regions.map { it.toDto() },
    sides = sides.map { it.toDto() },
    painTypes = pain_types.map { it.toDto() },
    statuses = statuses.map { it.toDto() },
)

/**
 * Reads the proto's value_ field into the DTO's value.
 */
private fun PainOption.toDto(): PainOptionDto = PainOptionDto(value = value_, label = label)

/**
 * Optional strings are sent as "" when null, which is the reverse of the empty-to-null reading on
 * the way in. Arguments are positional, so the order must match CreatePainReportRequest.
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
    acuteLoad = acute_load,
    chronicLoad = chronic_load,
    acuteChronicRatio = acute_chronic_ratio,
    trainingMonotony = training_monotony,
    trainingStrain = training_strain,
    recentSpike = recent_spike,
    overallScore = overall_score,
    riskLevel = risk_level.orNull(),
    riskFactors = risk_factors.map {
        // Risk factor strings become null when empty; count, max_pain and the two related flags
        // are copied as they are.
        RiskFactorDto(
            type = it.type.orNull(),
            severity = it.severity.orNull(),
            description = it.description.orNull(),
            count = it.count,
            maxPain = it.max_pain,
            activityRelated = it.activity_related,
            raceRelated = it.race_related,
        )
    },
    recommendations = recommendations.map {
        // All four recommendation strings become null when empty.
        RecommendationDto(
            priority = it.priority.orNull(),
            action = it.action.orNull(),
            actionLabel = it.action_label.orNull(),
            reason = it.reason.orNull(),
        )
    },
)

// ---- Health data ----

fun SportZones.toDto(): SportZonesDto = SportZonesDto(
    sportType = sport_type,
    thresholdHr = threshold_hr,
    ftp = ftp,
    heartRateZones = heart_rate_zones.map { it.toDto() },
    powerZones = power_zones.map { it.toDto() },
    paceZones = pace_zones.map { it.toDto() },
    trailPaceZones = trail_pace_zones.map { it.toDto() }.takeIf { it.isNotEmpty() },
    waterPaceZones = water_pace_zones.map { it.toDto() }.takeIf { it.isNotEmpty() },
    criticalPower = critical_power?.toDto(),
)

/**
 * Only as_of and source are normalised; cp, w_prime, pmax, see and cp_change are copied as they
 * are.
 */
fun PowerModel.toDto(): CriticalPowerDto = CriticalPowerDto(
    cp = cp,
    wPrime = w_prime,
    pmax = pmax,
    see = see,
    asOf = as_of.ifEmpty { null },
    source = source.takeIf { it.isNotEmpty() },
    cpChange = cp_change,
)

/**
 * Copies zone, min and max without change.
 */
private fun ZoneBand.toDto(): ZoneBandDto =
    ZoneBandDto(zone = zone, min = min, max = max)

/**
 * weather and water are mapped only when present, so either can be null on its own.
 */
fun Conditions.toDto(): ConditionsDto = ConditionsDto(
    weather = weather?.toDto(),
    weatherLabel = weather_label.orNull(),
    water = water?.toDto(),
)

/**
 * Only description is normalised; weather_code and the measurements are copied as they are.
 */
private fun Weather.toDto(): WeatherDto = WeatherDto(
    temp = temp,
    feelsLike = feels_like,
    humidity = humidity,
    windSpeed = wind_speed,
    windDirection = wind_direction,
    windGusts = wind_gusts,
    precipitation = precipitation,
    cloudCover = cloud_cover,
    weatherCode = weather_code,
    description = description.orNull(),
)

/**
 * Only direction, station and body are normalised; value_cm, change_24h, hw1 and hw2 are copied as
 * they are.
 */
private fun WaterLevel.toDto(): WaterDto = WaterDto(
    valueCm = value_cm,
    change24h = change_24h,
    direction = direction.orNull(),
    station = station.orNull(),
    body = body.orNull(),
    hw1 = hw1,
    hw2 = hw2,
)

/**
 * provider and status are copied as they are; the timestamps and sync strings become null when
 * empty.
 */
fun Connection.toDto(): ConnectionDto = ConnectionDto(
    provider = provider,
    status = status,
    connectedAt = connected_at.orNull(),
    lastSyncedAt = last_synced_at.orNull(),
    syncStatus = sync_status.orNull(),
    syncError = sync_error.orNull(),
    totalSyncedCount = total_synced_count,
    dataRemains = data_remains,
)

// ---- Fitness tests ----

fun ErgResult.toDto(): ErgResultDto = ErgResultDto(
    id = id,
    testType = test_type,
    distance = distance?.toDouble(),
    timeSeconds = time_seconds,
    splitSeconds = split_seconds,
    strokeRate = stroke_rate,
    heartRateAvg = heart_rate_avg,
    weightKg = weight_kg,
    isLightweight = is_lightweight,
    performedAt = performed_at.orNull(),
    verified = verified,
    notes = notes.orNull(),
    isPr = is_pr,
)

/**
 * Distance is rounded to an Int with roundToInt, so 1999.6 becomes 2000 and 2000.5 becomes 2001; a
 * null distance stays null.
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
 * An empty results list gives null instead of an empty JSON object. When two entries share a key,
 * associate keeps the last one.
 */
fun FitnessTest.toDto(): FitnessTestDto = FitnessTestDto(
    id = id,
    testType = test_type,
    testTypeLabel = test_type_label.orNull(),
    sportType = sport_type,
    sportTypeLabel = sport_type_label.orNull(),
    date = date.orNull(),
    // Results arrive as key/value entries; re-emit them as a JSON object.
    results = results
        .takeIf { it.isNotEmpty() }
        ?.let { entries -> JsonObject(entries.associate { it.key to JsonPrimitive(it.value_) }) },
    notes = notes.orNull(),
)

// ---- Notifications ----

fun NotificationList.toDto(): NotificationsResponse = NotificationsResponse(
    data = notifications.map { it.toDto() },
    meta = NotificationMeta(unreadCount = unread_count),
)

/**
 * Every string except id becomes null when empty, and is_read is copied as it is.
 */
private fun Notification.toDto(): NotificationDto = NotificationDto(
    id = id,
    type = type.orNull(),
    title = title.orNull(),
    message = message.orNull(),
    text = text.orNull(),
    isRead = is_read,
    actionUrl = action_url.orNull(),
    insertedAt = inserted_at.orNull(),
)

// ---- Goals ----

fun Goal.toDto(): GoalDto = GoalDto(
    id = id,
    title = title,
    description = description.orNull(),
    goalType = goal_type.orNull(),
    sportType = sport_type.orNull(),
    targetDate = target_date.orNull(),
    targetValue = target_value,
    targetUnit = target_unit.orNull(),
    status = status.orNull(),
    progressPercentage = progress_percentage,
)

/**
 * Nullable fields go in as they are, unlike toUpdateProto, which sends empty strings and a clear
 * flag; the two must keep the same argument order.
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
    firstName = first_name.orNull(),
    lastName = last_name.orNull(),
)

/**
 * user is mapped through the private UserBrief mapper only when present; the kudos and comment
 * counts are copied as they are.
 */
fun FeedActivity.toDto(): FeedActivityDto = FeedActivityDto(
    id = id,
    sportType = sport_type.orNull(),
    subtype = subtype.orNull(),
    name = name.orNull(),
    startedAt = started_at.orNull(),
    startedAtLocal = started_at_local.orNull(),
    duration = duration,
    distance = distance,
    avgHeartrate = avg_heartrate,
    avgPower = avg_power,
    tss = tss,
    user = user?.toDto(),
    kudosCount = kudos_count,
    commentCount = comment_count,
    userHasKudosed = user_has_kudosed,
)

/**
 * The comment text is kept as it is even when empty; only inserted_at is normalised.
 */
fun Comment.toDto(): CommentDto = CommentDto(
    id = id,
    comment = comment,
    user = user?.toDto(),
    insertedAt = inserted_at.orNull(),
)

/**
 * The when has no else branch, so adding a constant to the proto enum stops this compiling until
 * it gets a branch here.
 */
fun app.caltetor.proto.v1.social.FollowState.toDto(): FollowState = when (this) {
    app.caltetor.proto.v1.social.FollowState.FOLLOW_STATE_FOLLOWING -> FollowState.Following
    app.caltetor.proto.v1.social.FollowState.FOLLOW_STATE_REQUESTED -> FollowState.Requested
    app.caltetor.proto.v1.social.FollowState.FOLLOW_STATE_SELF -> FollowState.Self
    app.caltetor.proto.v1.social.FollowState.FOLLOW_STATE_NONE -> FollowState.None
}

/**
 * The DTO's lockedName reads the proto's display_name, and recent activities go through
 * ProfileActivity.toDto in order.
 */
fun UserProfile.toDto(): UserProfileDto = UserProfileDto(
    id = id,
    locked = locked,
    firstName = first_name.orNull(),
    lastName = last_name.orNull(),
    lockedName = display_name.orNull(),
    bio = bio.orNull(),
    location = location.orNull(),
    followerCount = follower_count,
    followingCount = following_count,
    followState = follow_state.toDto(),
    // Any policy other than open means follows need approval.
    approvesFollowers = follow_policy != FollowPolicy.FOLLOW_POLICY_OPEN,
    recentActivities = recent_activities.map { it.toDto() },
)

/**
 * Keeps the lighter profile fields only: strings become null when empty, and duration and distance
 * are copied as they are.
 */
private fun ProfileActivity.toDto(): ProfileActivityDto = ProfileActivityDto(
    id = id,
    sportType = sport_type.orNull(),
    subtype = subtype.orNull(),
    name = name.orNull(),
    startedAtLocal = started_at_local.orNull(),
    duration = duration,
    distance = distance,
)

/**
 * user is null when the request message has none, and an empty requested_at becomes null.
 */
fun FollowRequest.toDto(): FollowRequestDto = FollowRequestDto(
    user = user?.toDto(),
    requestedAt = requested_at.orNull(),
)

// ---- Map ----

fun MapConfig.toDto(): MapConfigDto = MapConfigDto(
    maxZoom = max_zoom.takeIf { it > 0 } ?: 19,
    themes = themes.map { MapThemeDto(id = it.id, attribution = it.attribution.ifEmpty { "© OpenStreetMap" }, overlay = it.overlay) },
)
