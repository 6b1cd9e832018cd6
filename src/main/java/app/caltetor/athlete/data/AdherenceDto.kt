/*
 * Decodes an adherence payload in which only score is required, and maps it into the design
 * layer's AdherenceScores.
 */
package app.caltetor.athlete.data

import app.caltetor.core.design.AdherenceScores
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AdherenceDto(
    val score: Int,
    val duration: Int? = null,
    val distance: Int? = null,
    val tss: Int? = null,
    val intervals: Int? = null,
    val sets: Int? = null,
    @SerialName("sport_match") val sportMatch: Boolean? = null,
    @SerialName("auto_linked") val autoLinked: Boolean = false,
) {
    /**
     * Arguments are positional, with sets passed last unlike in the field list, so reordering here
     * can shift values between parameters.
     */
    fun toScores() = AdherenceScores(
        score, duration, distance, tss, intervals, sportMatch, autoLinked, sets,
    )
}
