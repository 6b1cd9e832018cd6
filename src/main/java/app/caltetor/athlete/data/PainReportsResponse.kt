/*
 * Wraps pain reports with metadata; data defaults to an empty list and meta to PainMetaDto().
 */
package app.caltetor.athlete.data

data class PainReportsResponse(
    val data: List<PainReportDto> = emptyList(),
    val meta: PainMetaDto = PainMetaDto()
)
