package app.caltetor.athlete.water

import kotlinx.serialization.Serializable

/**
 * The on-device snapshot grading needs: world bests, curves, the
 * lightweight flag and an optional birth date.
 */
@Serializable
data class WaterGmtInputs(
    val worldBests: List<WaterWorldBest>,
    val curves:     List<WaterCurve>,
    val lightweight: Boolean,
    val birthDate:   String? = null,
)
