package app.caltetor.athlete.ui

// An entry of the workout list: either a single item or a group of parts sharing a group id.
sealed interface WorkoutSlot<T> {
    /**
     * Equality compares groupId and the whole parts list, in order.
     */
    data class Group<T>(val groupId: String, val parts: List<T>) : WorkoutSlot<T>

    data class Single<T>(val item: T) : WorkoutSlot<T>
}
