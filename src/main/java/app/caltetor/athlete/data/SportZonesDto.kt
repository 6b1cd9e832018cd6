package app.caltetor.athlete.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SportZonesDto(
    @SerialName("sport_type") val sportType: String,
    @SerialName("threshold_hr") val thresholdHr: Int? = null,
    val ftp: Int? = null,
    @SerialName("heart_rate_zones") val heartRateZones: List<ZoneBandDto> = emptyList(),
    @SerialName("power_zones") val powerZones: List<ZoneBandDto> = emptyList(),
    @SerialName("pace_zones") val paceZones: List<ZoneBandDto> = emptyList(),
    @SerialName("trail_pace_zones") val trailPaceZones: List<ZoneBandDto>? = null,
    @SerialName("water_pace_zones") val waterPaceZones: List<ZoneBandDto>? = null,
    @SerialName("critical_power") val criticalPower: CriticalPowerDto? = null,
)
