package app.caltetor.athlete.ui

import app.caltetor.athlete.data.CourseEffortDto

/**
 * The course-compare view's selection. Comparing is exactly two: a third pick drops the
 * oldest rather than growing the set.
 */
data class CompareSelection(val ids: List<String> = emptyList()) {
    val ready: Boolean
        get() = ids.size == 2

    fun toggle(id: String): CompareSelection =
        when {
            // Toggling an already picked id deselects it.
            id in ids -> copy(ids = ids - id)
            // With [a, b] picked, toggling c gives [b, c]. The list stays in pick order.
            ids.size < 2 -> copy(ids = ids + id)
            else -> copy(ids = ids.drop(1) + id)
        }

    /** Keep only the ids that are still among [visible]. */
    fun within(visible: List<CourseEffortDto>): CompareSelection {
        val present = visible.map { it.id }.toSet()
        return copy(ids = ids.filter { it in present })
    }
}
