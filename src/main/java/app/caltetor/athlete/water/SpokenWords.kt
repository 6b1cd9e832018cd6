package app.caltetor.athlete.water

import kotlin.text.padStart

/** What the piece reads out at each split. */
fun interface SpokenWords {
    /** Words for a split of [metres] that took [splitSeconds]. */
    fun split(metres: Int, splitSeconds: Double, rate: Int?): String

    companion object {
        /** Metres, then the split as m:ss, then the rate when known. */
        val Default: SpokenWords = SpokenWords { metres, splitSeconds, rate ->
            val total = splitSeconds.toInt()
            // Fractions are dropped, so 125.9 s reads as 2:05.
            val minutes = total / 60
            val seconds = (total % 60).toString().padStart(2, '0')
            // With no rate there is no suffix; rate 24 gives "500 m, 2:05, 24".
            val rateText = rate?.let { ", $it" }.orEmpty()
            "$metres m, $minutes:$seconds$rateText"
        }
    }
}
