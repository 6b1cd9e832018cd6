/*
 * Holds a wellness record as read from or written to JSON with kotlinx.serialization: sleep,
 * self-rated scores, body measures, notes and status flags.
 */
package app.caltetor.athlete.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property has a default, so any key may be missing from the JSON: numbers and text become
 * null, flags false and the reasons list empty. Snake_case keys are mapped through SerialName, and
 * single-word names use the property name as the key.
 */
@Serializable
data class WellnessDto(
    val date: String? = null,
    @SerialName("sleep_quality") val sleepQuality: Int? = null,
    @SerialName("sleep_hours") val sleepHours: Double? = null,
    @SerialName("sleep_score") val sleepScore: Int? = null,
    @SerialName("stress_level") val stressLevel: Int? = null,
    val mood: Int? = null,
    val soreness: Int? = null,
    val fatigue: Int? = null,
    val motivation: Int? = null,
    val hrv: Int? = null,
    @SerialName("respiration_rate") val respirationRate: Double? = null,
    val vo2max: Double? = null,
    @SerialName("vo2max_cycling") val vo2maxCycling: Double? = null,
    val notes: String? = null,
    @SerialName("notes_private") val notesPrivate: Boolean = false,
    @SerialName("wellness_score") val wellnessScore: Double? = null,
    @SerialName("training_readiness") val trainingReadiness: String? = null,
    @SerialName("checked_in") val checkedIn: Boolean = false,
    val sick: Boolean = false,
    val injured: Boolean = false,
    @SerialName("low_score_reasons") val lowScoreReasons: List<String> = emptyList(),
)
