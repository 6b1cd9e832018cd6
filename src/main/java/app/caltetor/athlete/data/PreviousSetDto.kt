package app.caltetor.athlete.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One set from a previous session.
 */
@Serializable
data class PreviousSetDto(
    @SerialName("set_number") val setNumber: Int? = null,
    @SerialName("set_type") val setType: String? = null,
    @SerialName("weight_kg") val weightKg: Double? = null,
    val reps: Int? = null,
    @SerialName("duration_seconds") val durationSeconds: Int? = null,
)
