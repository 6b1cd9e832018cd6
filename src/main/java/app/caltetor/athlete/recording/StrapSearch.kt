package app.caltetor.athlete.recording

/** The state of the search for the strap. */
enum class StrapSearch { Idle, Searching, NotFound }
