/*
 * Holds one race plan's details as decoded by kotlinx.serialization, with @SerialName mapping the
 * snake_case JSON keys onto camelCase properties and the nested stage, fuel, bag, packlist and kit
 * lists carried as their own DTO types.
 */
package app.caltetor.athlete.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only raceId and raceName have no default, so decoding fails if either key is missing. Every
 * other absent key becomes null, false or an empty list. Dates and timestamps stay as unparsed
 * strings. With kotlinx.serialization's default settings, properties still equal to their defaults
 * are left out when encoding.
 */
@Serializable
data class RacePlanDetailDto(
    @SerialName("race_id") val raceId: String,
    @SerialName("race_name") val raceName: String,
    @SerialName("race_date") val raceDate: String? = null,
    val location: String? = null,
    val priority: String? = null,
    val finalized: Boolean = false,
    @SerialName("finalized_at") val finalizedAt: String? = null,
    val nutrition: String? = null,
    val equipment: String? = null,
    val warmup: String? = null,
    @SerialName("weather_contingency") val weatherContingency: String? = null,
    @SerialName("mental_cues") val mentalCues: String? = null,
    @SerialName("post_race_plan") val postRacePlan: String? = null,
    @SerialName("athlete_notes") val athleteNotes: String? = null,
    val stages: List<RaceStageDto> = emptyList(),
    @SerialName("fuel_schedule") val fuelSchedule: RaceFuelScheduleDto? = null,
    @SerialName("race_day") val raceDay: List<RaceDayStageDto> = emptyList(),
    @SerialName("uncollected_bags") val uncollectedBags: List<RaceDayBagDto> = emptyList(),
    val packlist: RacePacklistDto? = null,
    @SerialName("fuel_reserve") val fuelReserve: List<RaceFuelEntryDto> = emptyList(),
    @SerialName("fuel_reserve_kcal") val fuelReserveKcal: Double? = null,
    @SerialName("fuel_reserve_target_kcal") val fuelReserveTargetKcal: Double? = null,
    val kit: List<RacePlanKitDto> = emptyList(),
    @SerialName("drop_bags") val dropBags: List<RacePlanBagDto> = emptyList(),
)
