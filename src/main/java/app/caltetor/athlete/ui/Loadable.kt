package app.caltetor.athlete.ui

/** Loading, ready or failed state of a value. [Ready.staleError] carries an error
 *  shown over older data that is still usable. */
sealed interface Loadable<out T> {
    data object Loading : Loadable<Nothing>
    data class Ready<T>(val value: T, val staleError: String? = null) : Loadable<T>
    /**
     * Data-class equality compares retry by reference, so a fresh lambda makes two Errors unequal.
     */
    data class Error(val message: String, val retry: () -> Unit) : Loadable<Nothing>
}
