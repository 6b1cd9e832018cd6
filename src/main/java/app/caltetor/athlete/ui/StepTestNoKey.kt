package app.caltetor.athlete.ui

/** Default content type for the step test list: none. */
internal object StepTestNoKey : (@Suppress("UNUSED") Any?) -> Nothing? {
    /**
     * Returns null for any argument; the argument is never read.
     */
    override fun invoke(@Suppress("UNUSED_PARAMETER") key: Any?): Nothing? = null
}
