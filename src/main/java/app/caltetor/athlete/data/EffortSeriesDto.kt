package app.caltetor.athlete.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Per-bin series of one effort. Every series defaults to an empty list
 * and is serialized under a snake_case field name.
 */
@Serializable
data class EffortSeriesDto(
    @SerialName("effort_id") val effortId: String,
    @SerialName("distance_m") val distanceM: List<Double> = emptyList(),
    @SerialName("elapsed_s") val elapsedS: List<Double> = emptyList(),
    @SerialName("split_500_s") val split500S: List<Double> = emptyList(),
    @SerialName("stroke_rate") val strokeRate: List<Double> = emptyList(),
    val heartrate: List<Double> = emptyList(),
    val power: List<Double> = emptyList(),
    @SerialName("speed_ms") val speedMs: List<Double> = emptyList(),
)
