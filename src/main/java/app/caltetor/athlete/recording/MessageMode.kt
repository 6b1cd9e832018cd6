package app.caltetor.athlete.recording

/** How a message reaches the athlete; [key] is what gets stored. */
enum class MessageMode(
    val key: String,
) {
    /**
     * Keys are stored; changing one resets saved choices to SpeakAndShow.
     */
    SpeakAndShow("speak_show"),
    SpeakOnly("speak"),
    ShowOnly("show"),
    ;

    val speaks: Boolean get() = this != ShowOnly
    val shows: Boolean get() = this != SpeakOnly
}
