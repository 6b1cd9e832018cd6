/*
 * Pairs a measure and data type with a numeric gap, all required.
 */
package app.caltetor.athlete.data

data class SourceDifferenceDto(
    val measure: String,
    val dataType: String,
    val gap: Double,
)
