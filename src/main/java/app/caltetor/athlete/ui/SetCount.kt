package app.caltetor.athlete.ui

/**
 * "Set N of M" counter, told apart by whether the set is a warmup or a
 * working set.
 */
sealed interface SetCount {

    /**
     * Both variants share these two values, so callers can read them without matching on the
     * variant.
     */
    val number: Int
    val of: Int

    data class Warmup(override val number: Int, override val of: Int) : SetCount

    data class Working(override val number: Int, override val of: Int) : SetCount
}
