/*
 * Deletes the goal through the API, setting the form's submitting flag and error text, and calls
 * onDone only after a successful delete.
 */
package app.caltetor.athlete.ui

import androidx.compose.runtime.MutableState

import app.caltetor.athlete.data.AthleteApi
import app.caltetor.athlete.data.GoalDto
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.goalform_delete_failed

import org.jetbrains.compose.resources.getString

/**
 * Удаляет обрабатываемую цель и сообщает итог в state формы.
 */
internal suspend fun deleteGoalAndReport(
    api: AthleteApi,
    existing: GoalDto,
    onDone: () -> Unit,
    submitting: MutableState<Boolean>,
    error: MutableState<String?>,
) {
    submitting.value = true
    // Clears any earlier error so a retry starts blank.
    error.value = null
    try {
        api.deleteGoal(existing.id)
        // Skipped when deleteGoal throws, so the form stays open.
        onDone()
    } catch (e: Exception) {
        error.value = getString(Res.string.goalform_delete_failed)
    } finally {
        // Runs after success or failure, so the flag is reset either way.
        submitting.value = false
    }
}
