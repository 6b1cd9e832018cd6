package app.caltetor.athlete.recording

/** How an athlete receives coach messages. */
data class MessageSettings(
    val mode: MessageMode = MessageMode.SpeakAndShow,
    val seconds: Int = DEFAULT_SECONDS,
) {
    companion object {
        /**
         * Only these values survive loading; anything else becomes DEFAULT_SECONDS.
         */
        val SECONDS = listOf(3, 5, 8, 10, 15)
        const val DEFAULT_SECONDS = 5
    }
}
