package app.caltetor.athlete.ui

/** Readiness tiers, each with the lowest score that reaches it. */
enum class ReadinessTier(val minScore: Int) {
    /**
     * Keep these in descending minScore order, because of() takes the first match. For example, 70
     * gives GOOD.
     */
    PERFECT(90), HIGH(75), GOOD(67), MODERATE(50), LOW(34), POOR(0);

    /**
     * A negative score matches no tier and falls back to POOR.
     */
    companion object {
        /** The first tier whose [minScore] [score] reaches, or null when
         *  there is no score. */
        fun of(score: Int?): ReadinessTier? =
            score?.let { s -> entries.firstOrNull { s >= it.minScore } ?: POOR }
    }
}
