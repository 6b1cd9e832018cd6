package app.caltetor.athlete.ui

/** Default content type for the scheduled tests list: none. */
internal object ScheduledNoKey : (@Suppress("UNUSED") Any?) -> Nothing? {
    /**
     * Returns null for any argument; the argument is never read.
     */
    override fun invoke(@Suppress("UNUSED_PARAMETER") key: Any?): Nothing? = null
}
