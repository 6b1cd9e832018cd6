/*
 * Holds one overall score, nullable part scores and a non-null autoLinked flag.
 */
package app.caltetor.core.design

data class AdherenceScores(
    val score: Int,
    val duration: Int?,
    val distance: Int?,
    val tss: Int?,
    val intervals: Int?,
    val sportMatch: Boolean?,
    val autoLinked: Boolean,
    val sets: Int?,
)
