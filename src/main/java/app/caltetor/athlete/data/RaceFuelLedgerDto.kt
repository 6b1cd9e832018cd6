/*
 * Serializable fuel ledger of start entries, leftover entries and shortfalls, where each list
 * defaults to empty when absent.
 */
package app.caltetor.athlete.data

import kotlinx.serialization.Serializable

@Serializable
data class RaceFuelLedgerDto(
    val start: List<RaceFuelEntryDto> = emptyList(),
    val leftover: List<RaceFuelEntryDto> = emptyList(),
    val shortfalls: List<RaceFuelShortfallDto> = emptyList(),
)
