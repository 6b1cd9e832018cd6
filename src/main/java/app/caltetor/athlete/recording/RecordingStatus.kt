package app.caltetor.athlete.recording

/** One recording's status: a title, a line of detail, the controls that drive it, and optionally a
 *  [live] status. */
data class RecordingStatus(
    val title: String,
    val text: String,
    val actions: List<StatusAction> = emptyList(),
    val live: LiveStatus? = null,
)
