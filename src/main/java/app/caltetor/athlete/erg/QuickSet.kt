package app.caltetor.athlete.erg

import kotlinx.serialization.Serializable

/**
 * A quick set on the erg: a list of [QuickStep]s, run [repeats] times.
 * Pure data: serializes for save/load.
 */
@Serializable
data class QuickSet(
    val steps: List<QuickStep> = listOf(QuickStep()),
    val repeats: Int = 1,
)
