package app.caltetor.athlete.recording

/** A control offered with a status: the action it performs and the label it bears. */
data class StatusAction(val action: RecordingAction, val label: String)
