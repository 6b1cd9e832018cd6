/*
 * Holds one erg test result; only id and testType are required.
 */
package app.caltetor.athlete.data

/**
 * Other fields default to null, or to false for the three flags.
 */
data class ErgResultDto(
    val id: String,
    val testType: String,
    val distance: Double? = null,
    val timeSeconds: Double? = null,
    val splitSeconds: Double? = null,
    val strokeRate: Int? = null,
    val heartRateAvg: Int? = null,
    val weightKg: Double? = null,
    val isLightweight: Boolean = false,
    val performedAt: String? = null,
    val verified: Boolean = false,
    val notes: String? = null,
    val isPr: Boolean = false,
)
