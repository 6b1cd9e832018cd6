package app.caltetor.athlete.ui

import app.caltetor.athlete.data.PlanExerciseDto

/**
 * A plan exercise on its own, or a labelled superset of several exercises.
 */
sealed interface PlanExerciseBlock {
    data class Single(val exercise: PlanExerciseDto) : PlanExerciseBlock
    /**
     * Label and exercises are stored as given, with no count check.
     */
    data class Superset(
        val label: String,
        val exercises: List<PlanExerciseDto>,
    ) : PlanExerciseBlock
}
