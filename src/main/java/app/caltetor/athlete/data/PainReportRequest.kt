/*
 * Groups pain report fields without id or labels; only bodyRegion and painLevel lack defaults, and
 * status may be null.
 */
package app.caltetor.athlete.data

data class PainReportRequest(
    val bodyRegion: String,
    val painLevel: Int,
    val side: String? = null,
    val painType: String? = null,
    val status: String? = null,
    val onsetDate: String? = null,
    val activityRelated: Boolean = false,
    val raceRelated: Boolean = false,
    val description: String? = null
)
