/*
 * Builds localized display text for PM5 workout programs, their intervals and the reasons a
 * program is rejected, using Compose resource strings. pm5IntervalParts gathers the amount, rest,
 * pace, stroke rate, watts and heart rate labels of one interval and drops those that come back
 * null. pm5Amount and pm5Pace supply the unit- and machine-specific wording that the other
 * functions reuse. pm5ReasonText maps a reason code to its message, falls back to limitText for
 * codes that start with a unit's wire name, and adds a step prefix when the reason names a step.
 * Every function reads resources through stringResource, so each one can only be called during
 * composition.
 */
package app.caltetor.athlete.ui

import androidx.compose.runtime.Composable
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.pm5_calories
import app.caltetor.athlete.resources.pm5_cooldown_value
import app.caltetor.athlete.resources.pm5_intervals_summary
import app.caltetor.athlete.resources.pm5_just_row_summary
import app.caltetor.athlete.resources.pm5_meters
import app.caltetor.athlete.resources.pm5_open_rest
import app.caltetor.athlete.resources.pm5_pace_1000
import app.caltetor.athlete.resources.pm5_pace_500
import app.caltetor.athlete.resources.pm5_pace_km
import app.caltetor.athlete.resources.pm5_recovery_value
import app.caltetor.athlete.resources.pm5_reason_missing_duration
import app.caltetor.athlete.resources.pm5_reason_no_ftp
import app.caltetor.athlete.resources.pm5_reason_no_threshold_pace
import app.caltetor.athlete.resources.pm5_reason_not_erg_sport
import app.caltetor.athlete.resources.pm5_reason_open_work_step
import app.caltetor.athlete.resources.pm5_reason_other
import app.caltetor.athlete.resources.pm5_reason_rest_not_time
import app.caltetor.athlete.resources.pm5_reason_rest_too_long
import app.caltetor.athlete.resources.pm5_reason_rest_without_work
import app.caltetor.athlete.resources.pm5_reason_segments
import app.caltetor.athlete.resources.pm5_reason_step
import app.caltetor.athlete.resources.pm5_reason_too_long
import app.caltetor.athlete.resources.pm5_reason_too_many_intervals
import app.caltetor.athlete.resources.pm5_reason_too_short
import app.caltetor.athlete.resources.pm5_reason_two_rests
import app.caltetor.athlete.resources.pm5_rest_value
import app.caltetor.athlete.resources.pm5_single_summary
import app.caltetor.athlete.resources.pm5_spm
import app.caltetor.athlete.resources.pm5_spm_max
import app.caltetor.athlete.resources.pm5_spm_min
import app.caltetor.athlete.resources.pm5_spm_range
import app.caltetor.athlete.resources.pm5_time_hours
import app.caltetor.athlete.resources.pm5_time_minutes
import app.caltetor.athlete.resources.pm5_warmup_value
import app.caltetor.athlete.resources.pm5_watts_value
import app.caltetor.athlete.resources.rows_bpm_range
import app.caltetor.athlete.resources.rows_bpm_value
import app.caltetor.athlete.resources.rows_hr_zone
import app.caltetor.athlete.resources.rows_watts_range
import app.caltetor.core.domain.Formats
import app.caltetor.core.pm5.Pm5Interval
import app.caltetor.core.pm5.Pm5Program
import app.caltetor.core.pm5.Pm5Reason
import app.caltetor.core.pm5.Pm5Unit
import app.caltetor.core.pm5.WorkoutType
import org.jetbrains.compose.resources.pluralStringResource
import org.jetbrains.compose.resources.stringResource

/**
 * Shared PM5 workout labels.
 */

@Composable
fun pm5Amount(unit: Pm5Unit?, value: Int?, timeUnit: Boolean = true, machine: String? = null): String =
    when (unit) {
        // With timeUnit false the bare clock is returned. Otherwise 3600 s or more picks the hours
        // template and less picks minutes, so 3600 gives hours and 3599 gives minutes. A null
        // value counts as 0.
        Pm5Unit.TIME ->
            if (!timeUnit) Pm5Format.clock(value ?: 0) else if ((value ?: 0) >= 3600)
                stringResource(Res.string.pm5_time_hours, Pm5Format.clock(value ?: 0))
            else
                stringResource(Res.string.pm5_time_minutes, Pm5Format.clock(value ?: 0))

        // For bike and treadmill, meters are divided by 1000 and formatted to two decimals with a
        // literal "km" suffix, so 2500 gives 2.50 km. Every other machine, including bikeerg and
        // null, uses the meters resource.
        Pm5Unit.DISTANCE ->
            if (machine == "bike" || machine == "treadmill")
                "${Formats.decimal((value ?: 0) / 1000.0, 2)} km"
            else stringResource(Res.string.pm5_meters, value ?: 0)

        Pm5Unit.CALORIES -> stringResource(Res.string.pm5_calories, value ?: 0)
        // A null unit yields an empty string, not null, so listOfNotNull in pm5IntervalParts still
        // keeps the entry.
        null -> ""
    }


/**
 * Chooses the pace template by machine: treadmill per km, bike and bikeerg per 1000 m, and
 * anything else (null included) per 500 m. The seconds are formatted unchanged, so any scaling
 * must happen in the caller, as pm5PaceTarget does.
 */
@Composable
fun pm5Pace(seconds: Double, machine: String?): String = when (machine) {
    "treadmill" -> stringResource(Res.string.pm5_pace_km, Pm5Format.pace(seconds))
    "bike", "bikeerg" -> stringResource(Res.string.pm5_pace_1000, Pm5Format.pace(seconds))
    else -> stringResource(Res.string.pm5_pace_500, Pm5Format.pace(seconds))
}


@Composable
fun pm5Rate(min: Int?, max: Int?): String? = when {
    // Equal bounds collapse to a single value, so 24/24 gives one rate and 20/24 gives a range. A
    // single bound uses the min or max template, and no bounds returns null so the part is
    // dropped.
    min != null && max != null && min == max -> stringResource(Res.string.pm5_spm, min)
    min != null && max != null -> stringResource(Res.string.pm5_spm_range, min, max)
    min != null -> stringResource(Res.string.pm5_spm_min, min)
    max != null -> stringResource(Res.string.pm5_spm_max, max)
    else -> null
}

/**
 * The parts keep a fixed order: amount, rest, pace, rate, watts, heart rate. The amount entry is
 * never null, so it is always first, even when it is empty.
 */
@Composable
fun pm5IntervalParts(i: Pm5Interval, machine: String): List<String> = listOfNotNull(
    pm5Amount(i.unit, i.value, machine = machine).let {
        // Only the kinds warmup, recovery and cooldown wrap the amount. Any other kind shows it as
        // is.
        when (i.kind) {
            "warmup" -> stringResource(Res.string.pm5_warmup_value, it)
            "recovery" -> stringResource(Res.string.pm5_recovery_value, it)
            "cooldown" -> stringResource(Res.string.pm5_cooldown_value, it)
            else -> it
        }
    },
    if (i.restOpen) stringResource(Res.string.pm5_open_rest)
    else if ((i.restSeconds ?: 0) > 0) stringResource(Res.string.pm5_rest_value, Pm5Format.clock(i.restSeconds!!)) else null,
    pm5PaceTarget(i, machine),
    pm5Rate(i.strokeRateMin, i.strokeRateMax),
    pm5WattsTarget(i),
    pm5HeartRateTarget(i),
)

@Composable
fun pm5PaceTarget(i: Pm5Interval, machine: String): String? {
    // A BikeErg's paces are stored per 500 m and shown per 1000 m.
    val per = if (machine == "bikeerg") 2.0 else 1.0
    // For example, a bikeerg paceMin of 120 s per 500 m becomes 240 s per 1000 m.
    val paceMin = i.paceMin?.times(per)
    val paceMax = i.paceMax?.times(per)
    return when {
        // Only the upper bound goes through pm5Pace, so the unit suffix appears once, after the
        // range. A range needs both bounds. Otherwise paceSeconds is used, and with neither the
        // result is null.
        paceMin != null && paceMax != null -> "${Pm5Format.pace(paceMin)}–${pm5Pace(paceMax, machine)}"
        else -> i.paceSeconds?.let { pm5Pace(it * per, machine) }
    }
}


@Composable
fun pm5WattsTarget(i: Pm5Interval): String? {
    // Copying to local vals lets the null checks below smart-cast to Int.
    val wattsMin = i.wattsMin
    val wattsMax = i.wattsMax
    return when {
        // A range is shown only when both bounds exist. Otherwise the single watts value is used.
        wattsMin != null && wattsMax != null -> stringResource(
            Res.string.rows_watts_range,
            wattsMin,
            wattsMax,
        )

        else -> i.watts?.let { stringResource(Res.string.pm5_watts_value, it) }
    }
}


@Composable
fun pm5HeartRateTarget(i: Pm5Interval): String? {
    val heartRateMin = i.heartRateMin
    val heartRateMax = i.heartRateMax
    // A bpm range is built only when both bounds exist.
    var hr = if (heartRateMin != null && heartRateMax != null) {
        stringResource(Res.string.rows_bpm_range, heartRateMin, heartRateMax)
    } else null
    // A zone always shows. It is joined with " · " before the range when a range exists, giving
    // "zone · range".
    if (i.heartRateZone != null) {
        val zone = stringResource(Res.string.rows_hr_zone, i.heartRateZone!!)
        hr = listOfNotNull(zone, hr).joinToString(" · ")
    } else if (hr == null) {
        hr = i.heartRate?.let { stringResource(Res.string.rows_bpm_value, it) }
    }
    return hr
}

@Composable
fun pm5ProgramSummary(p: Pm5Program): String = when (p.workoutType) {
    WorkoutType.JUST_ROW -> stringResource(Res.string.pm5_just_row_summary)
    // Fixed workouts describe the first interval's amount and the split amount. first() throws
    // NoSuchElementException when intervals is empty, and a null split unit gives an empty split
    // text.
    WorkoutType.FIXED_DISTANCE, WorkoutType.FIXED_TIME, WorkoutType.FIXED_CALORIES -> {
        val i = p.intervals.first()
        stringResource(
            Res.string.pm5_single_summary,
            pm5Amount(i.unit, i.value, machine = p.machine),
            pm5Amount(p.splitUnit, p.splitValue, machine = p.machine))
    }

    else -> pluralStringResource(Res.plurals.pm5_intervals_summary, p.intervals.size, p.intervals.size)
}


@Composable
fun pm5ReasonText(r: Pm5Reason): String {
    // Reason values and limits that are null are shown as 0. For rest_too_long both are formatted
    // as clock times.
    val base = when (r.code) {
        "not_erg_sport" -> stringResource(Res.string.pm5_reason_not_erg_sport)
        "open_work_step" -> stringResource(Res.string.pm5_reason_open_work_step)
        "rest_not_time" -> stringResource(Res.string.pm5_reason_rest_not_time)
        "no_threshold_pace" -> stringResource(Res.string.pm5_reason_no_threshold_pace)
        "segments" -> stringResource(Res.string.pm5_reason_segments)
        "missing_duration" -> stringResource(Res.string.pm5_reason_missing_duration)
        "two_rests" -> stringResource(Res.string.pm5_reason_two_rests)
        "rest_without_work" -> stringResource(Res.string.pm5_reason_rest_without_work)
        "too_many_intervals" -> stringResource(Res.string.pm5_reason_too_many_intervals, r.value ?: 0, r.limit ?: 0)
        "rest_too_long" -> stringResource(
            Res.string.pm5_reason_rest_too_long,
            Pm5Format.clock(r.value ?: 0),
            Pm5Format.clock(r.limit ?: 0))
        "no_ftp" -> stringResource(Res.string.pm5_reason_no_ftp)
        else -> limitText(r) ?: stringResource(Res.string.pm5_reason_other)
    }
    // When step is set, the base message is wrapped in the step template. Otherwise it is returned
    // as is.
    return r.step?.let { stringResource(Res.string.pm5_reason_step, it, base) } ?: base
}

/** Too long / too short message for reason codes that start with a unit's wire name. */
@Composable
private fun limitText(reason: Pm5Reason): String? {
    // Picks the first unit whose wire name followed by "_" starts the code. If none matches, the
    // caller shows the generic "other" message.
    val unit = Pm5Unit.entries.firstOrNull { reason.code.startsWith("${it.wire}_") } ?: return null
    // pm5Amount runs with its defaults here, so time uses the minutes or hours wording and
    // distance never converts to km.
    val actual = pm5Amount(unit, reason.value)
    val limit = pm5Amount(unit, reason.limit)
    return when {
        // A code with a matching unit prefix but neither suffix returns null and falls back to the
        // generic message.
        reason.code.endsWith("_too_long") -> stringResource(Res.string.pm5_reason_too_long, actual, limit)
        reason.code.endsWith("_too_short") -> stringResource(Res.string.pm5_reason_too_short, actual, limit)
        else -> null
    }
}
