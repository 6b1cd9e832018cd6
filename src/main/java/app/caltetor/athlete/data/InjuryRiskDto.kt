/*
 * Holds one injury-risk record decoded by kotlinx.serialization, mapping the snake_case JSON keys
 * to camelCase properties.
 */
package app.caltetor.athlete.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a payload missing any key still decodes: absent numbers and
 * strings become null, recentSpike becomes false, and both lists become empty.
 */
@Serializable
data class InjuryRiskDto(
    val date: String? = null,
    @SerialName("acute_load") val acuteLoad: Double? = null,
    @SerialName("chronic_load") val chronicLoad: Double? = null,
    @SerialName("acute_chronic_ratio") val acuteChronicRatio: Double? = null,
    @SerialName("training_monotony") val trainingMonotony: Double? = null,
    @SerialName("training_strain") val trainingStrain: Double? = null,
    @SerialName("recent_spike") val recentSpike: Boolean = false,
    @SerialName("overall_score") val overallScore: Int? = null,
    @SerialName("risk_level") val riskLevel: String? = null,
    @SerialName("risk_factors") val riskFactors: List<RiskFactorDto> = emptyList(),
    val recommendations: List<RecommendationDto> = emptyList(),
)
