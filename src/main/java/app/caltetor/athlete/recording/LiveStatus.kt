package app.caltetor.athlete.recording

/**
 * What a background live status says — a title and a text, each a [LiveLine].
 */
data class LiveStatus(
    val title: LiveLine,
    val text: LiveLine,
) {
    /**
     * Whether either line moved enough to be worth re-issuing.
     */
    fun differsFrom(other: LiveStatus?): Boolean =
        other == null || title.differsFrom(other.title) || text.differsFrom(other.text)

    /**
     * Clock times 1,200 ms apart are not re-issued; 1,600 ms apart are.
     */
    companion object {
        /**
         * Clock jitter below what is worth re-issuing: a line is re-issued only when its clock time
         * moves by more than this.
         */
        const val CLOCK_SLACK_MS = 1_500L
    }
}
