/*
 * Serializable race-day bag record; every field has an empty default, so JSON missing any key
 * still decodes.
 */
package app.caltetor.athlete.data

import kotlinx.serialization.Serializable

@Serializable
data class RaceDayBagDto(
    val id: String = "",
    val name: String = "",
    val kit: List<String> = emptyList(),
    val items: List<RaceFuelEntryDto> = emptyList(),
)
