package app.caltetor.athlete.recording

/** A message from a coach, with the elapsed time it came at. */
data class HeardMessage(val id: String, val coachName: String, val body: String, val elapsedSeconds: Double)
