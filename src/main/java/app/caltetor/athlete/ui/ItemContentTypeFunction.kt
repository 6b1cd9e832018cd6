package app.caltetor.athlete.ui

/**
 * Reading items still throws for an index outside the list.
 */
private class ItemContentTypeFunction(private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The item is only read; every item shares the default content type.
        items[index]
        return null
    }
}
