/*
 * Holds one pain report as immutable values, pairing each coded field (body region, side, pain
 * type, status) with its own label string; optional fields default to null or false.
 */
package app.caltetor.athlete.data

data class PainReportDto(
    val id: String,
    val bodyRegion: String,
    val bodyRegionLabel: String,
    val side: String? = null,
    val sideLabel: String? = null,
    val painLevel: Int,
    val painType: String? = null,
    val painTypeLabel: String? = null,
    val status: String,
    val statusLabel: String,
    val open: Boolean = false,
    val onsetDate: String? = null,
    val resolvedDate: String? = null,
    val activityRelated: Boolean = false,
    val raceRelated: Boolean = false,
    val description: String? = null
)
