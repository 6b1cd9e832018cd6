/*
 * Serializable schedule pairing race fuel stages with one ledger.
 */
package app.caltetor.athlete.data

import kotlinx.serialization.Serializable

/**
 * Defaults let decoded input omit either field.
 */
@Serializable
data class RaceFuelScheduleDto(
    val stages: List<RaceFuelStageDto> = emptyList(),
    val ledger: RaceFuelLedgerDto = RaceFuelLedgerDto(),
)
