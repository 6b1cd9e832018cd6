/*
 * Converts a wire adherence explanation into the design layer's view model, one section at a time.
 * The top-level `toModel` builds the whole model. It hands frame parts, step rows, targets,
 * missing parts and exercises to the private `toModel` overloads below, which nest in the same
 * way: steps carry targets, and frame parts reuse the part mapping. Every wire enum goes through
 * an exhaustive `when`, so adding a constant to one of those enums stops compilation until a
 * branch is added here. Numbers, counts and flags are copied across unchanged.
 */
package app.caltetor.athlete.data

import app.caltetor.core.design.AdherenceExplanation
import app.caltetor.proto.v1.AdherenceBasis
import app.caltetor.proto.v1.AdherenceExercise
import app.caltetor.proto.v1.AdherenceFramePart
import app.caltetor.proto.v1.AdherenceMetric
import app.caltetor.proto.v1.AdherencePart
import app.caltetor.proto.v1.AdherenceReason
import app.caltetor.proto.v1.AdherenceStep
import app.caltetor.proto.v1.AdherenceStepUnit
import app.caltetor.proto.v1.AdherenceTarget
import app.caltetor.proto.v1.AdherenceVerdict

/**
 * Maps the wire explanation into the [AdherenceExplanation] view model. Sections missing on the
 * wire stay null; frame parts, targets and missing parts with an unspecified kind are dropped.
 */
suspend fun AthleteApi.adherenceExplanation(workoutId: String): AdherenceExplanation =
    adherenceExplanationProto(workoutId).toModel()

/**
 * Scalar fields go across one to one, with snake_case names becoming camelCase. Each section is
 * mapped by its own overload, so this function only decides which wire value fills which model
 * field.
 */
fun app.caltetor.proto.v1.AdherenceExplanation.toModel(): AdherenceExplanation {
    val model =
        AdherenceExplanation(
            score = score,
            basis =
                when (basis) {
                    // Unlike parts and metrics, an unspecified basis is not dropped. It becomes
                    // NONE, so every model has a basis value.
                    AdherenceBasis.ADHERENCE_BASIS_STEPS_AND_FRAME ->
                        AdherenceExplanation.Basis.STEPS_AND_FRAME
                    AdherenceBasis.ADHERENCE_BASIS_STEPS ->
                        AdherenceExplanation.Basis.STEPS
                    AdherenceBasis.ADHERENCE_BASIS_FRAME ->
                        AdherenceExplanation.Basis.FRAME
                    AdherenceBasis.ADHERENCE_BASIS_SETS ->
                        AdherenceExplanation.Basis.SETS
                    AdherenceBasis.ADHERENCE_BASIS_UNSPECIFIED ->
                        AdherenceExplanation.Basis.NONE
                },
            stepsShare = steps_share,
            frameShare = frame_share,
            setsShare = sets_share,
            frame = frame.mapNotNull { it.toModel() },
            steps =
                steps?.let { s ->
                    AdherenceExplanation.Steps(
                        score = s.score,
                        share = s.share,
                        placedBy = s.placed_by,
                        pacePerMeters = s.pace_per_meters,
                        planned = s.planned,
                        doneInFull = s.done_in_full,
                        targets = s.targets,
                        hit = s.hit,
                        rows = s.rows.map { it.toModel() },
                    )
                },
            sets =
                sets?.let { s ->
                    AdherenceExplanation.Sets(
                        score = s.score,
                        fromWatch = s.from_watch,
                        sets = s.sets,
                        doneSets = s.done_sets,
                        exercises = s.exercises.map { it.toModel() },
                    )
                },
            sport =
                sport?.let {
                    // The model's `score` is filled from the wire `match` field, not from a field
                    // named score.
                    AdherenceExplanation.Sport(
                        score = it.match,
                        planned = it.planned,
                        actual = it.actual_,
                        penalty = it.penalty,
                    )
                },
            autoLinked = auto_linked,
            reason =
                when (reason) {
                    // As with basis, an unspecified reason becomes NONE rather than being left
                    // out.
                    AdherenceReason.ADHERENCE_REASON_NOT_COMPLETED ->
                        AdherenceExplanation.Reason.NOT_COMPLETED
                    AdherenceReason.ADHERENCE_REASON_NO_TARGETS ->
                        AdherenceExplanation.Reason.NO_TARGETS
                    AdherenceReason.ADHERENCE_REASON_MISSING_VALUES ->
                        AdherenceExplanation.Reason.MISSING_VALUES
                    AdherenceReason.ADHERENCE_REASON_UNSPECIFIED ->
                        AdherenceExplanation.Reason.NONE
                },
            missing = missing.mapNotNull { it.toModel() },
        )
    return model
}

/**
 * Returns null only for the unspecified part. Callers drop that null: the `missing` list filters
 * it through `mapNotNull`, and the frame-part mapping returns early on it.
 */
private fun AdherencePart.toModel():
    AdherenceExplanation.Part? =
    when (this) {
        AdherencePart.ADHERENCE_PART_DURATION ->
            AdherenceExplanation.Part.DURATION
        AdherencePart.ADHERENCE_PART_DISTANCE ->
            AdherenceExplanation.Part.DISTANCE
        AdherencePart.ADHERENCE_PART_TSS ->
            AdherenceExplanation.Part.TSS
        AdherencePart.ADHERENCE_PART_UNSPECIFIED -> null
    }

private fun AdherenceFramePart.toModel():
    AdherenceExplanation.FramePart? {
    // The right-hand `part` is the wire field and the local shadows it from here on. If the part
    // is unspecified, the whole frame part is discarded. For example, wire parts [DURATION,
    // UNSPECIFIED, TSS] give a model frame of two entries.
    val part = part.toModel() ?: return null
    val model =
        AdherenceExplanation.FramePart(
            part = part,
            planned = planned,
            actual = actual_,
            score = score,
            weight = weight,
            share = share,
            counts = counts,
        )
    return model
}

/**
 * Step rows are never filtered. The caller maps them with plain `map`, so the model has exactly as
 * many rows as the wire. Only each row's targets can shrink.
 */
private fun AdherenceStep.toModel(): AdherenceExplanation.Step =
    AdherenceExplanation.Step(
        number = number,
        kind = kind,
        unit =
            when (unit) {
                // There is no null branch for the unit, so every mapped step carries one of the
                // four model units.
                AdherenceStepUnit.ADHERENCE_STEP_UNIT_TIME ->
                    AdherenceExplanation.StepUnit.TIME
                AdherenceStepUnit.ADHERENCE_STEP_UNIT_DISTANCE ->
                    AdherenceExplanation.StepUnit.DISTANCE
                AdherenceStepUnit.ADHERENCE_STEP_UNIT_CALORIES ->
                    AdherenceExplanation.StepUnit.CALORIES
                AdherenceStepUnit.ADHERENCE_STEP_UNIT_OPEN ->
                    AdherenceExplanation.StepUnit.OPEN
            },
        planned = planned,
        reached = reached,
        seconds = seconds,
        meters = meters,
        doneInFull = done_in_full,
        targets = targets.mapNotNull { it.toModel() },
    )

private fun AdherenceTarget.toModel():
    AdherenceExplanation.Target? {
    // An unspecified metric leaves the whole function through `return null`, before the verdict is
    // looked at. The target is then dropped by the step's `mapNotNull`.
    val metric =
        when (metric) {
            AdherenceMetric.ADHERENCE_METRIC_HEART_RATE ->
                AdherenceExplanation.Metric.HEART_RATE
            AdherenceMetric.ADHERENCE_METRIC_POWER ->
                AdherenceExplanation.Metric.POWER
            AdherenceMetric.ADHERENCE_METRIC_PACE ->
                AdherenceExplanation.Metric.PACE
            AdherenceMetric.ADHERENCE_METRIC_STROKE_RATE ->
                AdherenceExplanation.Metric.STROKE_RATE
            AdherenceMetric.ADHERENCE_METRIC_UNSPECIFIED -> return null
        }
    val model =
        AdherenceExplanation.Target(
            metric = metric,
            min = min,
            max = max,
            actual = actual_,
            verdict =
                when (verdict) {
                    AdherenceVerdict.ADHERENCE_VERDICT_HIT ->
                        AdherenceExplanation.TargetVerdict.HIT
                    AdherenceVerdict.ADHERENCE_VERDICT_UNDER ->
                        AdherenceExplanation.TargetVerdict.UNDER
                    AdherenceVerdict.ADHERENCE_VERDICT_OVER ->
                        AdherenceExplanation.TargetVerdict.OVER
                    // An unspecified verdict keeps the target and marks it NOT_JUDGED. Only a
                    // missing metric removes a target, not a missing verdict.
                    AdherenceVerdict.ADHERENCE_VERDICT_UNSPECIFIED ->
                        AdherenceExplanation.TargetVerdict.NOT_JUDGED
                },
            credit = credit,
        )
    return model
}

/**
 * Exercises are never dropped. The caller maps every wire exercise with plain `map`, in order.
 */
private fun AdherenceExercise.toModel():
    AdherenceExplanation.Exercise =
    AdherenceExplanation.Exercise(
        name = name,
        sets = sets,
        reps = reps,
        holdSeconds = hold_seconds,
        doneAs = done_as.takeIf { it.isNotEmpty() },
        doneSets = done_sets,
    )
