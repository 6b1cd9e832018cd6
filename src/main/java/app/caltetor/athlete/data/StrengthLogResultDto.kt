/*
 * Carries a saved log's set count, kilogram volume, records and muscles; duration may be null, and
 * lists default to empty.
 */
package app.caltetor.athlete.data

data class StrengthLogResultDto(
    val id: String,
    val name: String,
    val durationSeconds: Int? = null,
    val sets: Int = 0,
    val volumeKg: Double = 0.0,
    val records: List<StrengthRecordDto> = emptyList(),
    val primaryMuscles: List<String> = emptyList(),
    val secondaryMuscles: List<String> = emptyList(),
)
