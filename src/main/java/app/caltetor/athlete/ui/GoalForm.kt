package app.caltetor.athlete.ui

import app.caltetor.athlete.data.GoalDto

/**
 * Edit holds the goal being changed, while New holds none.
 */
private sealed interface GoalForm {
    data object New : GoalForm
    data class Edit(val goal: GoalDto) : GoalForm
}
