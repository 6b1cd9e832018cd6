/*
 * Holds one race stage as decoded with kotlinx.serialization, with SerialName mapping snake_case
 * keys to the fields. Every field has a default, so a missing key decodes as zero, null, false or
 * an empty list.
 */
package app.caltetor.athlete.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields without SerialName, such as index, name, legs and controls, use their Kotlin names as
 * keys. Nested lists decode through their own element types.
 */
@Serializable
data class RaceStageDto(
    val index: Int = 0,
    val number: Int? = null,
    val notes: String? = null,

    // ---- Stage fueling — null = not set. ----
    @SerialName("carb_g_per_h") val carbGPerH: Int? = null,
    @SerialName("fluid_ml_per_h") val fluidMlPerH: Int? = null,
    @SerialName("sodium_mg_per_h") val sodiumMgPerH: Int? = null,

    @SerialName("start_time_local") val startTimeLocal: String? = null,
    val kit: List<RacePlanKitDto> = emptyList(),
    @SerialName("drop_bags") val dropBags: List<RacePlanBagDto> = emptyList(),

    val name: String? = null,
    @SerialName("starts_on") val startsOn: String? = null,
    @SerialName("ends_on") val endsOn: String? = null,
    @SerialName("rest_day") val restDay: Boolean = false,
    @SerialName("planned_seconds") val plannedSeconds: Int? = null,
    val legs: List<RaceLegDto> = emptyList(),

    val controls: List<RaceControlDto> = emptyList(),
)
