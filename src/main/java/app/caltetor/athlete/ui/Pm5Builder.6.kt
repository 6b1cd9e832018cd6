/*
 * Private helpers for an editor screen that each return an edited copy of a Pm5Step. Duration kind
 * and target type are switched together with their values, so only the fields that fit the chosen
 * kind or type stay set. shown and stored convert between the value typed in the editor and the
 * value kept on the step, and the two Shown setters route editor input through stored.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import app.caltetor.core.pm5.Pm5Step
import kotlin.math.roundToInt

private fun Pm5Step.changeName(name: String) = copy(name = name)

// Switches the duration kind, keeping or defaulting the matching amount and clearing the others.
private fun Pm5Step.withDuration(kind: String) =
    when (kind) {
        "time" ->
            copy(kind = kind, durationSeconds = durationSeconds ?: 60, durationMeters = null, durationCalories = null)
        "distance" ->
            copy(kind = kind, durationSeconds = null, durationMeters = durationMeters ?: 500, durationCalories = null)
        "calories" ->
            copy(kind = kind, durationSeconds = null, durationMeters = null, durationCalories = durationCalories ?: 20)
        else -> copy(kind = "open", durationSeconds = null, durationMeters = null, durationCalories = null)
    }

/**
 * A null power clears the whole target. Otherwise the type becomes "power", pace is cleared, and
 * for example 150 is stored as 150.0.
 */
private fun Pm5Step.selectPowerTarget(power: Int?) =
    if (power == null) copy(targetType = null, targetPower = null, targetPace = null)
    else copy(targetType = "power", targetPower = power.toDouble(), targetPace = null)

/**
 * Both values are cleared, so a number entered for the old type is not kept under the new one.
 */
private fun Pm5Step.changeTargetType(type: String?) = copy(targetType = type, targetPower = null, targetPace = null)

// Unless unscaled, the value shown in the editor is half of the stored one.
private fun shown(
    unscaled: Boolean,
    value: Double?,
): Double? = value?.let { if (!unscaled) it / 2.0 else it }

/**
 * Inverse of shown: when scaled, an editor value of 120.0 is stored as 240.0. Null passes through
 * as null.
 */
private fun stored(
    unscaled: Boolean,
    value: Double?,
): Double? = value?.let { if (!unscaled) it * 2.0 else it }

/**
 * power is the editor value. When scaled, 100.0 typed in is saved as 200.0.
 */
private fun Pm5Step.changePowerShown(
    power: Double?,
    unscaled: Boolean,
) = copy(targetPower = stored(unscaled, power))

private fun Pm5Step.changePaceShown(
    pace: Double?,
    unscaled: Boolean,
) = copy(targetPace = stored(unscaled, pace))

/**
 * No scaling here, unlike changePowerShown. Null clears the power.
 */
private fun Pm5Step.changeTargetPower(power: Int?) = copy(targetPower = power?.toDouble())

private fun Pm5Step.changeTargetPace(pace: Int?) = copy(targetPace = pace?.toDouble())

private fun Pm5Step.setTargetPower(value: Int) = copy(targetPower = value.toDouble())

private fun Pm5Step.changeHeartLower(value: Int?) = copy(heartBpmLower = value)

private fun Pm5Step.changeHeartUpper(value: Int?) = copy(heartBpmUpper = value)

private fun Pm5Step.changeDurationCalories(value: Int?) = copy(durationCalories = value)

private fun Pm5Step.changeDurationMeters(value: Int?) = copy(durationMeters = value)

/**
 * Rounds to whole seconds, so 90.4 becomes 90 and 90.5 becomes 91. Null clears the field.
 */
private fun Pm5Step.changeDurationSeconds(value: Double?) = copy(durationSeconds = value?.roundToInt())
