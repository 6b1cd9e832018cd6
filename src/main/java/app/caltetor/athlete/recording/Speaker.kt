package app.caltetor.athlete.recording

/** Speaks text aloud, returning whether it was spoken. */
interface Speaker {
    /**
     * A false result means the text was not spoken.
     */
    suspend fun speak(text: String): Boolean
}
