/*
 * Converts generated proto strength messages into the app's DTOs, and turns a logged workout back
 * into a save request. The readers map empty strings to null, and toProto sends null ids back as
 * empty strings.
 */
package app.caltetor.athlete.data

import app.caltetor.proto.v1.strength.CatalogExercise
import app.caltetor.proto.v1.strength.ExerciseBest
import app.caltetor.proto.v1.strength.LoggedExercise
import app.caltetor.proto.v1.strength.LoggedSet
import app.caltetor.proto.v1.strength.PrescribedExercise
import app.caltetor.proto.v1.strength.PreviousSet
import app.caltetor.proto.v1.strength.SaveLogRequest
import app.caltetor.proto.v1.strength.SaveLogResult
import app.caltetor.proto.v1.strength.StartableWorkout
import app.caltetor.proto.v1.strength.StrengthLog
import app.caltetor.proto.v1.strength.StrengthWorkouts

/**
 * Maps scheduled and template workouts separately, keeping each list in its original order.
 */
fun StrengthWorkouts.toData() = StrengthWorkoutsData(
    scheduled = scheduled.map { it.toDto() },
    templates = templates.map { it.toDto() }
)

/**
 * Empty ids and dates become null; the name is copied even when empty.
 */
private fun StartableWorkout.toDto() = StrengthWorkoutDto(
    assignmentId = assignment_id.ifEmpty { null },
    templateId = template_id.ifEmpty { null },
    name = name,
    scheduledDate = scheduled_date.ifEmpty { null },
    exercises = exercises.map { it.toDto() }
)

/**
 * Empty text fields and absent best or suggested-load messages become null. Planned and warm-up
 * sets are built positionally, so the argument order must match those DTO constructors.
 */
private fun PrescribedExercise.toDto() = StrengthExerciseDto(
    name = name,
    sets = sets,
    repRangeMin = rep_range_min,
    repRangeMax = rep_range_max,
    restSeconds = rest_seconds,
    rpe = rpe,
    targetType = target_type.ifEmpty { null },
    durationSeconds = duration_seconds,
    notes = notes.ifEmpty { null },
    previousSets = previous_sets.map { it.toDto() },
    supersetGroup = superset_group.ifEmpty { null },
    best = best?.toDto(),
    plannedSets = planned_sets.map { PlannedSetDto(it.set_type, it.reps, it.amrap, it.percent, it.weight_kg) },
    warmups = warmups.map { WarmupSetDto(it.percent, it.reps) },
    warmupRestSeconds = warmup_rest_seconds,
    drops = drops,
    dropsAfter = drops_after.ifEmpty { null },
    dropPercent = drop_percent,
    dropReps = drop_reps,
    suggestedLoad = suggested_load?.toDto()
)

/**
 * Shared by prescribed and catalog exercises; only the set type can become null.
 */
private fun PreviousSet.toDto() = PreviousSetDto(
    setNumber = set_number,
    setType = set_type.ifEmpty { null },
    weightKg = weight_kg,
    reps = reps,
    durationSeconds = duration_seconds
)

/**
 * Only the date is turned into null when empty.
 */
private fun ExerciseBest.toDto() = ExerciseBestDto(
    weightKg = weight_kg,
    reps = reps,
    e1rmKg = e1rm_kg,
    date = date.ifEmpty { null }
)

/**
 * Uses the same previous-set and best converters as prescribed exercises; an empty category or
 * equipment becomes null.
 */
fun CatalogExercise.toDto() = CatalogExerciseDto(
    name = name,
    category = category.ifEmpty { null },
    equipment = equipment.ifEmpty { null },
    previousSets = previous_sets.map { it.toDto() },
    best = best?.toDto()
)

/**
 * Each history set takes number, type, weight, reps, RPE and duration in that order; an empty type
 * becomes null.
 */
fun StrengthLog.toDto() = StrengthLogSummaryDto(
    id = id,
    name = name,
    date = date.ifEmpty { null },
    durationSeconds = duration_seconds,
    exercises = exercises.map { ex ->
        HistoryExerciseDto(
            name = ex.name,
            sets = ex.sets.map { s ->
                HistorySetDto(s.set_number, s.set_type.ifEmpty { null }, s.weight_kg, s.reps, s.rpe, s.duration_seconds)
            }
        )
    }
)

/**
 * Null assignment or template ids are sent as empty strings, matching how the readers turn empty
 * strings back into null.
 */
fun StrengthLogRequest.toProto() = SaveLogRequest(
    name = name,
    duration_seconds = durationSeconds,
    assignment_id = assignmentId ?: "",
    template_id = templateId ?: "",
    exercises = exercises.map { ex ->
        LoggedExercise(
            name = ex.name,
            sets = ex.sets.map { s ->
                LoggedSet(s.setNumber, s.setType, s.weightKg, s.reps, s.rpe, s.completed)
            }
        )
    }
)

/**
 * Unlike the readers above, text here skips ifEmpty, so empty strings stay empty.
 */
fun SaveLogResult.toDto() = StrengthLogResultDto(
    id = id,
    name = name,
    durationSeconds = duration_seconds,
    sets = sets,
    volumeKg = volume_kg,
    records = records.map { StrengthRecordDto(it.name, it.kind, it.value_, it.previous) },
    primaryMuscles = primary_muscles,
    secondaryMuscles = secondary_muscles
)
