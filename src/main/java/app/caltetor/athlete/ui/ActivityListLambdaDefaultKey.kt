package app.caltetor.athlete.ui

/** Default per-item lambda of LazyList `items`; always yields null. */
internal object ActivityListLambdaDefaultKey : (Any) -> Any? {
    /**
     * The argument is never read; an item of any type gives null.
     */
    override fun invoke(item: Any): Any? = null
}
