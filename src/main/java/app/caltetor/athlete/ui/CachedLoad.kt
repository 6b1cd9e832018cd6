package app.caltetor.athlete.ui

/** A loaded value plus whether it is being refreshed and the action that
 *  refreshes it. */
internal class CachedLoad<T>(
    state: Loadable<T>,
    val refreshing: Boolean,
    val refresh: () -> Unit,
) {
    /**
     * Exposes the constructor argument unchanged as a read-only property.
     */
    val state: Loadable<T> = state
}
