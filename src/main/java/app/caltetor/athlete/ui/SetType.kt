package app.caltetor.athlete.ui

/**
 * A set's type, with its lowercase wire form; an unknown wire value reads
 * as "normal".
 */
enum class SetType(val wire: String) {

    Normal("normal"),
    Warmup("warmup"),
    Drop("drop");

    /** Tap cycles Normal → Warmup → Normal; Drop stays Drop. */
    fun next(): SetType = when (this) {
        Normal -> Warmup
        Warmup -> Normal
        Drop -> Drop
    }

    companion object {
        /**
         * Matching is exact and case-sensitive, so "Warmup" or an empty string falls back to
         * Normal.
         */
        fun of(wire: String): SetType =
            entries.firstOrNull { it.wire == wire } ?: Normal
    }
}
