package app.caltetor.athlete.ui

/** Default per-item lambda of LazyList `items`; always yields null. */
internal object ActivityListItemsDefaultKey : (Any) -> Any? {
    /**
     * The item is never read, so every item gets the same null result.
     */
    override fun invoke(item: Any) = null
}
