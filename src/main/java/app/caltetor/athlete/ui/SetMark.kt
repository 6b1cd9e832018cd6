package app.caltetor.athlete.ui

/** The counter's chip: a numbered working set, a numbered drop, or a warmup. */
sealed interface SetMark {

    data class Working(val number: Int) : SetMark

    data class Drop(val number: Int) : SetMark

    /**
     * Warmup holds no number, unlike Working and Drop.
     */
    data object Warmup : SetMark
}
