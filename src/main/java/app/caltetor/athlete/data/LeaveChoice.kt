package app.caltetor.athlete.data

/** How the athlete resolves a session they're walking away from. */
enum class LeaveChoice {
    /**
     * Declaration order sets each value's ordinal; reordering changes ordinals and compareTo.
     */
    PauseAndLeave,
    FinishAndSave,
    Discard,
    KeepTraining,
}
