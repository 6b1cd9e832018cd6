/*
 * Serializable record of a best lift for one exercise.
 */
package app.caltetor.athlete.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON keys weight_kg and e1rm_kg map to these properties; a missing e1rm_kg or date decodes
 * as null.
 */
@Serializable
data class ExerciseBestDto(
    @SerialName("weight_kg") val weightKg: Double,
    val reps: Int,
    @SerialName("e1rm_kg") val e1rmKg: Double? = null,
    val date: String? = null,
)
