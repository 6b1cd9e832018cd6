/*
 * Converts erg workout data in both directions between the generated wire messages and the core
 * pm5 model. Programs, reasons and steps are read from the wire, programs and steps are written
 * back, and strokes and interval summaries go both ways. On the way in, an empty wire string means
 * absent and becomes null or a default such as "rower", "work", "open" or "ergometer". On the way
 * out, nulls become "" or 0, so a round trip does not always restore the original value. result is
 * the entry point for a whole workout message and picks one of three outcomes, with the steps
 * fallback handed to Pm5Mapper.
 */
package app.caltetor.athlete.erg

import app.caltetor.proto.v1.erg.ErgIntervalSummary
import app.caltetor.proto.v1.erg.ErgStep
import app.caltetor.proto.v1.erg.ErgStroke
import app.caltetor.proto.v1.erg.ErgWorkout
import app.caltetor.proto.v1.erg.MachineHeartRateBand
import app.caltetor.proto.v1.erg.Pm5Interval
import app.caltetor.proto.v1.erg.Pm5Program
import app.caltetor.proto.v1.erg.Pm5Reason
import kotlin.math.roundToInt

/**
 * Maps between the `app.caltetor.core.pm5` model and the generated
 * ergometer wire types.
 */
object ErgMapping {

    /**
     * Gives null when workout_type matches no WorkoutType, which drops the whole program; result
     * then treats it the same as a missing program. splitValue is kept only when split_unit is
     * non-empty, so split_unit "" with split_value 500 yields splitValue null even though 500 was
     * sent.
     */
    fun program(m: Pm5Program): app.caltetor.core.pm5.Pm5Program? {
        val type = app.caltetor.core.pm5.WorkoutType.of(m.workout_type) ?: return null
        return app.caltetor.core.pm5.Pm5Program(
            workoutType = type,
            machine = m.machine.ifEmpty { "rower" },
            dragFactor = m.drag_factor,
            splitUnit = app.caltetor.core.pm5.Pm5Unit.of(m.split_unit),
            splitValue = if (m.split_unit.isNotEmpty()) m.split_value else null,
            intervals = m.intervals.mapNotNull { interval ->
                val unit = app.caltetor.core.pm5.Pm5Unit.of(interval.unit) ?: return@mapNotNull null
                // Any interval whose unit string has no Pm5Unit is skipped by mapNotNull, so the
                // model list can be shorter than the wire list. restSeconds survives only for the
                // two variable-interval workout types checked by isInterval; for any other type it
                // is null whatever the wire carried.
                app.caltetor.core.pm5.Pm5Interval(
                    step = interval.step.takeIf { it.isNotEmpty() },
                    kind = interval.kind.ifEmpty { "work" },
                    unit = unit,
                    value = interval.value_,
                    restSeconds = if (isInterval(type)) interval.rest_seconds else null,
                    restOpen = interval.rest_open,
                    paceSeconds = interval.pace_seconds,
                    strokeRateMin = interval.stroke_rate_min,
                    strokeRateMax = interval.stroke_rate_max,
                    watts = interval.watts,
                    paceMin = interval.pace_min,
                    paceMax = interval.pace_max,
                    wattsMin = interval.watts_min,
                    wattsMax = interval.watts_max,
                    heartRate = interval.heart_rate,
                    heartRateMin = interval.heart_rate_min,
                    heartRateMax = interval.heart_rate_max,
                    heartRateZone = interval.heart_rate_zone,
                    restWatts = interval.rest_watts,
                    heartRateBands = interval.heart_rate_bands.associate {
                        // associate keeps the last band when two entries share a machine_type, so
                        // duplicate machine types collapse to a single map entry.
                        it.machine_type to app.caltetor.core.pm5.HeartRateBand(
                            it.heart_rate_min,
                            it.heart_rate_max,
                        )
                    },
                )
            },
        )
    }

    /**
     * Reverse of program. A null split unit is written as "" and a null split value as 0, a null
     * step as "" and a null rest as 0. The fingerprint defaults to "" in program_fingerprint.
     * Reading the message back with program turns the "" split unit into null and drops split
     * value and rest again, so those nulls come back as nulls.
     */
    fun message(p: app.caltetor.core.pm5.Pm5Program, fingerprint: String = ""): Pm5Program = Pm5Program(
        workout_type = p.workoutType.wire,
        machine = p.machine,
        drag_factor = p.dragFactor,
        split_unit = p.splitUnit?.wire ?: "",
        split_value = p.splitValue ?: 0,
        intervals = p.intervals.map { interval ->
            Pm5Interval(
                step = interval.step ?: "",
                kind = interval.kind,
                unit = interval.unit.wire,
                value_ = interval.value,
                rest_seconds = interval.restSeconds ?: 0,
                rest_open = interval.restOpen,
                pace_seconds = interval.paceSeconds,
                stroke_rate_min = interval.strokeRateMin,
                stroke_rate_max = interval.strokeRateMax,
                watts = interval.watts,
                pace_min = interval.paceMin,
                pace_max = interval.paceMax,
                watts_min = interval.wattsMin,
                watts_max = interval.wattsMax,
                heart_rate = interval.heartRate,
                heart_rate_min = interval.heartRateMin,
                heart_rate_max = interval.heartRateMax,
                heart_rate_zone = interval.heartRateZone,
                rest_watts = interval.restWatts,
                heart_rate_bands = interval.heartRateBands.map { (type, band) ->
                    MachineHeartRateBand(
                        machine_type = type,
                        heart_rate_min = band.min,
                        heart_rate_max = band.max,
                    )
                },
            )
        },
        program_fingerprint = fingerprint,
    )

    /**
     * An empty step string becomes null so the reason is not tied to a step; code, value and limit
     * pass through unchanged.
     */
    fun reason(m: Pm5Reason): app.caltetor.core.pm5.Pm5Reason =
        app.caltetor.core.pm5.Pm5Reason(
            step = m.step.takeIf { it.isNotEmpty() },
            code = m.code,
            value = m.value_,
            limit = m.limit,
        )

    /**
     * Calls itself on nested steps so repeat blocks keep their children at any depth. An empty
     * duration_type defaults to "open" and an empty target_type becomes null.
     */
    fun step(m: ErgStep): app.caltetor.core.pm5.Pm5Step =
        app.caltetor.core.pm5.Pm5Step(
            type = m.type,
            durationType = m.duration_type.ifEmpty { "open" },
            durationSeconds = m.duration_seconds,
            durationMeters = m.duration_meters,
            durationCalories = m.duration_calories,
            targetType = m.target_type.takeIf { it.isNotEmpty() },
            targetValue = m.target_value,
            targetValueTo = m.target_value_to,
            strokeRateMin = m.stroke_rate_min,
            strokeRateMax = m.stroke_rate_max,
            repeat = m.repeat,
            steps = m.steps.map(::step),
        )

    /**
     * Reverse of step, also recursive over children. A null target type is written as "none", not
     * "". Reading it back with step therefore yields targetType "none" rather than null, because
     * only an empty string maps to null.
     */
    fun message(s: app.caltetor.core.pm5.Pm5Step): ErgStep =
        ErgStep(
            type = s.type,
            duration_type = s.durationType,
            duration_seconds = s.durationSeconds,
            duration_meters = s.durationMeters,
            duration_calories = s.durationCalories,
            target_type = s.targetType ?: "none",
            target_value = s.targetValue,
            target_value_to = s.targetValueTo,
            stroke_rate_min = s.strokeRateMin,
            stroke_rate_max = s.strokeRateMax,
            repeat = s.repeat,
            steps = s.steps.map(::message),
        )

    /**
     * Tries the outcomes in a fixed order. Ok is chosen when a program is present and its workout
     * type decodes. Otherwise Rejected is chosen when the message carries any reasons. Otherwise a
     * program is built from the raw steps. A program with an unknown workout type falls through
     * exactly as if none were sent, so it can still end in Rejected or in the steps fallback.
     */
    fun result(w: ErgWorkout): app.caltetor.core.pm5.Pm5Result =
        w.program?.let { program(it) }?.let { app.caltetor.core.pm5.Pm5Result.Ok(it) }
            ?: if (w.reasons.isNotEmpty()) {
                app.caltetor.core.pm5.Pm5Result.Rejected(w.reasons.map(::reason))
            } else {
                // The fallback uses the workout's own step tree. An empty sport_type defaults to
                // "ergometer", an empty machine becomes null and a missing drag_factor becomes 0.
                app.caltetor.core.pm5.Pm5Mapper.build(
                    app.caltetor.core.pm5.Pm5Source(
                        sportType = w.sport_type.ifEmpty { "ergometer" },
                        machine = w.machine.takeIf { it.isNotEmpty() },
                        steps = w.steps.map(::step),
                        dragFactor = w.drag_factor ?: 0,
                    ),
                )
            }

    /**
     * Model-to-wire copy of one stroke. trainerWatts and the Double fields (grade, core and skin
     * temperature, heat strain) are narrowed to Float, which can lose precision. A null in any of
     * these stays null.
     */
    fun stroke(s: app.caltetor.core.pm5.RecordedStroke): ErgStroke =
        ErgStroke(
            elapsed_seconds = s.elapsedSeconds,
            distance_m = s.distanceMeters,
            pace_seconds = s.paceSeconds,
            watts = s.watts,
            stroke_rate = s.strokeRate,
            stroke_count = s.strokeCount,
            heart_rate = s.heartRate,
            drive_length_m = s.driveLengthMeters,
            drive_time_s = s.driveTimeSeconds,
            recovery_time_s = s.recoveryTimeSeconds,
            peak_force_n = s.peakForceNewtons,
            average_force_n = s.averageForceNewtons,
            force_curve_n = s.forceCurveNewtons,
            trainer_power_w = s.trainerWatts?.toFloat(),
            gear_index = s.gearIndex,
            gear_count = s.gearCount,
            grade_percent = s.gradePercent?.toFloat(),
            core_temperature_c = s.coreTemperatureC?.toFloat(),
            skin_temperature_c = s.skinTemperatureC?.toFloat(),
            heat_strain_index = s.heatStrainIndex?.toFloat(),
            interval_index = s.intervalIndex,
            drag_factor = s.dragFactor,
        )

    /**
     * Renames each summary field to its wire name with no conversion or defaulting.
     */
    fun interval(i: app.caltetor.core.pm5.IntervalSummary): ErgIntervalSummary =
        ErgIntervalSummary(
            index = i.index,
            start_offset_seconds = i.startOffsetSeconds,
            elapsed_seconds = i.elapsedSeconds,
            distance_m = i.distanceMeters,
            average_pace_seconds = i.averagePaceSeconds,
            average_watts = i.averageWatts,
            average_stroke_rate = i.averageStrokeRate,
            average_heart_rate = i.averageHeartRate,
            calories = i.calories,
            rest_seconds = i.restSeconds,
            rest_distance_m = i.restDistanceMeters,
        )

    /**
     * Inverse of stroke. Float fields widen back to Double, and trainer power is rounded to the
     * nearest Int, so 212.6f becomes 213. The Doubles that were narrowed on the way out do not
     * regain the precision they lost.
     */
    fun recorded(s: ErgStroke): app.caltetor.core.pm5.RecordedStroke =
        app.caltetor.core.pm5.RecordedStroke(
            elapsedSeconds = s.elapsed_seconds,
            distanceMeters = s.distance_m,
            paceSeconds = s.pace_seconds,
            watts = s.watts,
            strokeRate = s.stroke_rate,
            strokeCount = s.stroke_count,
            heartRate = s.heart_rate,
            driveLengthMeters = s.drive_length_m,
            driveTimeSeconds = s.drive_time_s,
            recoveryTimeSeconds = s.recovery_time_s,
            peakForceNewtons = s.peak_force_n,
            averageForceNewtons = s.average_force_n,
            intervalIndex = s.interval_index,
            dragFactor = s.drag_factor,
            forceCurveNewtons = s.force_curve_n,
            trainerWatts = s.trainer_power_w?.roundToInt(),
            gearIndex = s.gear_index,
            gearCount = s.gear_count,
            gradePercent = s.grade_percent?.toDouble(),
            coreTemperatureC = s.core_temperature_c?.toDouble(),
            skinTemperatureC = s.skin_temperature_c?.toDouble(),
            heatStrainIndex = s.heat_strain_index?.toDouble(),
        )

    /**
     * Inverse of interval, again a plain field-by-field copy, so a summary written and read back
     * keeps its values.
     */
    fun recorded(i: ErgIntervalSummary): app.caltetor.core.pm5.IntervalSummary =
        app.caltetor.core.pm5.IntervalSummary(
            index = i.index,
            startOffsetSeconds = i.start_offset_seconds,
            elapsedSeconds = i.elapsed_seconds,
            distanceMeters = i.distance_m,
            averagePaceSeconds = i.average_pace_seconds,
            averageWatts = i.average_watts,
            averageStrokeRate = i.average_stroke_rate,
            averageHeartRate = i.average_heart_rate,
            calories = i.calories,
            restSeconds = i.rest_seconds,
            restDistanceMeters = i.rest_distance_m,
        )

    /**
     * True only for VARIABLE_INTERVAL and VARIABLE_INTERVAL_UNDEFINED_REST. program uses it to
     * decide whether an interval's rest_seconds is kept.
     */
    private fun isInterval(workoutType: app.caltetor.core.pm5.WorkoutType): Boolean =
        workoutType == app.caltetor.core.pm5.WorkoutType.VARIABLE_INTERVAL ||
            workoutType == app.caltetor.core.pm5.WorkoutType.VARIABLE_INTERVAL_UNDEFINED_REST
}
