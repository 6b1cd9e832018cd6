/*
 * Serializable record of one race fuel entry, an integer total and a parts list; every field has a
 * default for missing keys.
 */
package app.caltetor.athlete.data

import kotlinx.serialization.Serializable

@Serializable
data class RacePackFuelDto(
    val item: RaceFuelEntryDto = RaceFuelEntryDto(),
    val total: Int = 0,
    val parts: List<RacePackPartDto> = emptyList(),
)
