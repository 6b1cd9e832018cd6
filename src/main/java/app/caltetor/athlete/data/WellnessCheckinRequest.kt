/*
 * Holds one wellness check-in as a kotlinx.serialization payload: integer ratings plus optional
 * sleep hours, notes, health flags and low-score reasons, with snake_case JSON keys set by
 * SerialName.
 */
package app.caltetor.athlete.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if a field without a default is missing; fields left at their defaults are
 * skipped when encoding unless the Json instance sets encodeDefaults.
 */
@Serializable
data class WellnessCheckinRequest(
    @SerialName("sleep_quality") val sleepQuality: Int,
    @SerialName("stress_level") val stressLevel: Int,
    val mood: Int? = null,
    val soreness: Int,
    val fatigue: Int,
    val motivation: Int,
    @SerialName("sleep_hours") val sleepHours: Double? = null,
    val notes: String? = null,
    @SerialName("notes_private") val notesPrivate: Boolean = false,
    val sick: Boolean? = null,
    val injured: Boolean? = null,
    @SerialName("low_score_reasons") val lowScoreReasons: List<String>? = null,
)
