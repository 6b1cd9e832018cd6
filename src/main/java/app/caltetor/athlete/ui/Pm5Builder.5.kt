package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.pm5_duration_calories
import app.caltetor.athlete.resources.pm5_duration_distance
import app.caltetor.athlete.resources.pm5_duration_open
import app.caltetor.athlete.resources.pm5_duration_time
import app.caltetor.athlete.resources.pm5_rate_from
import app.caltetor.athlete.resources.pm5_rate_to
import app.caltetor.athlete.resources.pm5_remove_step
import app.caltetor.athlete.resources.pm5_rest_watts
import app.caltetor.athlete.resources.pm5_step_cooldown
import app.caltetor.athlete.resources.pm5_step_rest
import app.caltetor.athlete.resources.pm5_step_warmup
import app.caltetor.athlete.resources.pm5_step_work
import app.caltetor.athlete.resources.pm5_target_pace
import app.caltetor.athlete.resources.pm5_value_calories
import app.caltetor.athlete.resources.pm5_value_meters
import app.caltetor.athlete.resources.pm5_value_time
import app.caltetor.athlete.resources.rows_bpm_field
import app.caltetor.athlete.resources.rows_bpm_to
import app.caltetor.athlete.resources.rows_m_heart_rate
import app.caltetor.athlete.resources.rows_m_pace
import app.caltetor.athlete.resources.rows_m_watts
import app.caltetor.athlete.resources.rows_split_to
import app.caltetor.athlete.resources.rows_target_none
import app.caltetor.athlete.resources.rows_target_zone
import app.caltetor.athlete.resources.rows_watts_field
import app.caltetor.athlete.resources.rows_watts_to
import app.caltetor.athlete.resources.rows_zone_n
import app.caltetor.core.pm5.Pm5Step
import org.jetbrains.compose.resources.stringResource
import kotlin.math.roundToInt

/**
 * This edits a single Pm5Step without holding state. Every edit goes to onChange as a modified
 * copy, and the caller must feed the new step back in for the UI to update.
 */
@Composable
private fun StepEditor(
    label: String,
    step: Pm5Step,
    machine: String,
    onChange: (Pm5Step) -> Unit,
    onRemove: () -> Unit,
) {
    // Rest steps hide the distance and calories durations, the stroke-rate fields and all targets
    // except BikeErg rest watts.
    val isRest = step.type == "rest"
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        // BikeErg paces are shown per 1000 m instead of per 500 m.
        fun shown(bikeErg: Boolean, value: Double?): Double? =
            if (bikeErg) value?.times(2) else value

        Row(verticalAlignment = Alignment.Top) {
            FlowRow(modifier = Modifier.weight(1f), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                Text(
                    label,
                    style = MaterialTheme.typography.labelLarge,
                    modifier = Modifier.padding(top = 12.dp),
                )
                listOf(
                    "work" to Res.string.pm5_step_work,
                    "rest" to Res.string.pm5_step_rest,
                    "warmup" to Res.string.pm5_step_warmup,
                    "cooldown" to Res.string.pm5_step_cooldown,
                ).forEach { (id, res) ->
                    FilterChip(
                        selected = step.type == id,
                        onClick = { onChange(step.copy(
                            type = id,
                            durationType = when {
                                // Rest steps offer only time and open (see durationChoices), so a
                                // distance or calories duration becomes time when the type
                                // switches to rest. Time and open are kept as they are.
                                id == "rest" && step.durationType != "time" && step.durationType != "open" -> "time"
                                else -> step.durationType
                            },
                        )) },
                        label = { Text(stringResource(res)) },
                    )
                }
            }
            // The step label is passed as a format argument so the remove action names which step
            // it deletes.
            IconButton(onClick = onRemove) {
                Icon(Icons.Filled.Close, contentDescription = stringResource(Res.string.pm5_remove_step, label))
            }
        }
        // This list must stay in line with the forced switch to time when the type changes to
        // rest.
        val durationChoices = if (isRest) listOf("time", "open")
        else listOf("time", "distance", "calories", "open")
        FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            // Choosing a duration type keeps only that type's value and nulls the others, so at
            // most one duration field is set. An existing value is kept. Otherwise it defaults to
            // 60 s, 500 m or 50 cal.
            durationChoices.forEach { type ->
                FilterChip(
                    selected = step.durationType == type,
                    onClick = {
                        onChange(step.copy(
                            durationType = type,
                            durationSeconds = if (type == "time") (step.durationSeconds ?: 60) else null,
                            durationMeters = if (type == "distance") (step.durationMeters ?: 500) else null,
                            durationCalories = if (type == "calories") (step.durationCalories ?: 50) else null,
                        ))
                    },
                    label = {
                        Text(stringResource(
                            when (type) {
                                "distance" -> Res.string.pm5_duration_distance
                                "calories" -> Res.string.pm5_duration_calories
                                "time" -> Res.string.pm5_duration_time
                                else -> Res.string.pm5_duration_open
                            },
                        ))
                    },
                )
            }
        }
        // An "open" duration has no amount, so no field is shown for it.
        when (step.durationType) {
            "time" -> ClockField(
                label = stringResource(Res.string.pm5_value_time),
                value = step.durationSeconds?.toDouble(),
                onChange = { value ->
                    onChange(step.copy(
                        durationSeconds = value?.roundToInt(),
                    ))
                },
            )
            "distance" -> NumberField(
                label = stringResource(Res.string.pm5_value_meters),
                value = step.durationMeters,
                onChange = { value ->
                    onChange(step.copy(
                        durationMeters = value,
                    ))
                },
            )
            "calories" -> NumberField(
                label = stringResource(Res.string.pm5_value_calories),
                value = step.durationCalories,
                onChange = { value ->
                    onChange(step.copy(
                        durationCalories = value,
                    ))
                },
            )
        }

        // Rest steps carry a target power only on BikeErg.
        if (isRest) {
            // A rest target is power only. Entering watts sets targetType to "power", and clearing
            // the field removes the target type as well. targetValueTo is always null here because
            // rest power is a single value.
            if (machine == "bikeerg") {
                NumberField(
                    label = stringResource(Res.string.pm5_rest_watts),
                    value = step.targetValue?.takeIf { step.targetType == "power" }?.roundToInt(),
                    onChange = { value ->
                        onChange(step.copy(
                            targetType = if (value != null) "power" else null,
                            targetValue = value?.toDouble(),
                            targetValueTo = null,
                        ))
                    },
                )
            }
        } else {
            // Re-clicking the active target chip clears the target.
            val targetChoices = listOf(
                null to Res.string.rows_target_none,
                "pace" to Res.string.rows_m_pace,
                "power" to Res.string.rows_m_watts,
                "heart_rate" to Res.string.rows_m_heart_rate,
                "heart_rate_zone" to Res.string.rows_target_zone,
            )
            FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                // Every target chip click resets targetValue and targetValueTo. A pace in seconds,
                // watts, bpm and a zone number don't share units, so a value never carries over to
                // another type. Clicking the active chip, including "none" while no target is set,
                // leaves targetType null.
                targetChoices.forEach { (id, res) ->
                    FilterChip(
                        selected = step.targetType == id,
                        onClick = {
                            onChange(step.copy(
                                targetType = if (id == step.targetType) null else id,
                                targetValue = null,
                                targetValueTo = null,
                            ))
                        },
                        label = { Text(stringResource(res)) },
                    )
                }
            }
            when (step.targetType) {
                "pace" -> {
                    // BikeErg labels reuse the 500 m pace strings with "500" replaced by "1000".
                    // This only takes effect if the localized text contains that literal.
                    val (fromLabel, toLabel) = if (machine == "bikeerg") {
                        stringResource(Res.string.pm5_target_pace).replace("500", "1000") to
                            stringResource(Res.string.rows_split_to).replace("500", "1000")
                    } else {
                        stringResource(Res.string.pm5_target_pace) to stringResource(Res.string.rows_split_to)
                    }
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        Column(modifier = Modifier.weight(1f)) {
                            // Pace is stored as seconds per 500 m. On BikeErg the field shows and
                            // takes seconds per 1000 m, so input is rounded to whole seconds and
                            // then halved. For example, 4:00 per 1000 m is 240 s, stored as 120.0,
                            // and 4:01 is stored as 120.5. A cleared or zero entry becomes null.
                            ClockField(
                                label = fromLabel,
                                value = shown(
                                    machine == "bikeerg", step.targetValue,
                                ),
                                onChange = { value ->
                                    val smin = value?.roundToInt() ?: 0
                                    val seconds = if (machine == "bikeerg") smin / 2.0 else smin.toDouble()
                                    onChange(step.copy(
                                        targetValue = seconds.takeIf { it > 0 },
                                        // Clearing From also clears To.
                                        targetValueTo = if (seconds > 0) step.targetValueTo else null,
                                    ))
                                },
                            )
                        }
                        Column(modifier = Modifier.weight(1f)) {
                            // This uses the same per-1000 m halving as From, but clearing To
                            // leaves From untouched.
                            ClockField(
                                label = toLabel,
                                value = shown(
                                    machine == "bikeerg", step.targetValueTo,
                                ),
                                onChange = { value ->
                                    val smax = value?.roundToInt() ?: 0
                                    onChange(step.copy(
                                        targetValueTo = (if (machine == "bikeerg") smax / 2.0
                                        else smax.toDouble()).takeIf { it > 0 },
                                    ))
                                },
                            )
                        }
                    }
                }
                "power", "heart_rate" -> {
                    // Power and heart rate share one layout and differ only in labels. Values are
                    // stored as Double but edited as whole numbers, so a fractional stored value
                    // is shown rounded.
                    val watts = step.targetType == "power"
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        NumberField(
                            label = stringResource(if (watts) Res.string.rows_watts_field else Res.string.rows_bpm_field),
                            value = step.targetValue?.roundToInt(),
                            modifier = Modifier.weight(1f),
                            onChange = { value -> onChange(step.copy(targetValue = value?.toDouble())) },
                        )
                        NumberField(
                            label = stringResource(if (watts) Res.string.rows_watts_to else Res.string.rows_bpm_to),
                            value = step.targetValueTo?.roundToInt(),
                            modifier = Modifier.weight(1f),
                            onChange = { value -> onChange(step.copy(targetValueTo = value?.toDouble())) },
                        )
                    }
                }
                "heart_rate_zone" -> {
                    FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                        // The zone number 1–5 is stored in targetValue. Tapping the selected zone
                        // again clears it. targetValueTo is already null from the target chip
                        // reset.
                        for (zone in 1..5) {
                            FilterChip(
                                selected = step.targetValue?.roundToInt() == zone,
                                onClick = {
                                    onChange(step.copy(targetValue = if (step.targetValue?.roundToInt() == zone) null else zone.toDouble()))
                                },
                                label = { Text(stringResource(Res.string.rows_zone_n, zone)) },
                            )
                        }
                    }
                }
            }
            // A zero or negative stroke rate is stored as null, meaning no bound. Min and max are
            // set independently.
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                NumberField(
                    label = stringResource(Res.string.pm5_rate_from),
                    value = step.strokeRateMin,
                    modifier = Modifier.weight(1f),
                    onChange = { value ->
                        onChange(step.copy(strokeRateMin = value?.takeIf { (it) > 0 }))
                    },
                )
                NumberField(
                    label = stringResource(Res.string.pm5_rate_to),
                    value = step.strokeRateMax,
                    modifier = Modifier.weight(1f),
                    onChange = { value ->
                        onChange(step.copy(strokeRateMax = value?.takeIf { (it) > 0 }))
                    },
                )
            }
        }
    }
}
