/*
 * Describes the figures for one set; every field is nullable and defaults to null, so any of them
 * may be absent.
 */
package app.caltetor.athlete.data

data class HistorySetDto(
    val setNumber: Int? = null,
    val setType: String? = null,
    val weightKg: Double? = null,
    val reps: Int? = null,
    val rpe: Double? = null,
    val durationSeconds: Int? = null
)
