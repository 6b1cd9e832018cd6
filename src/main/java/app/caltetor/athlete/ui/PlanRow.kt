/*
 * Sealed row kinds, so a `when` over PlanRow must handle Header, Week and Slot.
 */
package app.caltetor.athlete.ui

import app.caltetor.athlete.data.PlanWorkoutDto

private sealed interface PlanRow {
    data object Header : PlanRow
    data class Week(val number: Int) : PlanRow
    data class Slot(val slot: WorkoutSlot<PlanWorkoutDto>) : PlanRow
}
