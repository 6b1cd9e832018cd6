package app.caltetor.athlete.data

/** Outcome of a Deckel API call. */
sealed interface DeckelResult<out T> {
    data class Ok<T>(val value: T) : DeckelResult<T>

    /**
     * Typed as Nothing so one Failed fits any DeckelResult<T>.
     */
    data class Failed(val status: Int?, val cause: Throwable? = null) : DeckelResult<Nothing>
}
