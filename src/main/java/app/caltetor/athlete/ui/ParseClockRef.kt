package app.caltetor.athlete.ui

/** Function reference to [parseClock]. */
internal object ParseClockRef : (String) -> Int? {
    /**
     * A single object, so every use passes the same function instance.
     */
    override fun invoke(text: String): Int? = parseClock(text)
}
