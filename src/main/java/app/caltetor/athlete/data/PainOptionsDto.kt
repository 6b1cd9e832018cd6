/*
 * Groups the option lists for body region, side, pain type and status, each empty by default.
 */
package app.caltetor.athlete.data

data class PainOptionsDto(
    val bodyRegions: List<PainOptionDto> = emptyList(),
    val sides: List<PainOptionDto> = emptyList(),
    val painTypes: List<PainOptionDto> = emptyList(),
    val statuses: List<PainOptionDto> = emptyList(),
)
