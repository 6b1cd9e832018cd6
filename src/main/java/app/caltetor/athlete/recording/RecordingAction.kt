package app.caltetor.athlete.recording

/**
 * What an OS surface can send back to a recorder.
 */
enum class RecordingAction {
    /**
     * Each action is sent paired with its RecordingUse through RecordingActions.
     */
    SkipRest,
    AddRest,
    StartSet,
    SetDone,
    Pause,
    Resume,
    Cancel,
    Lap,
    Finish,
    Stop,
}
