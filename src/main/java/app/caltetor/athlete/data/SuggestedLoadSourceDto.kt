/*
 * The earlier performance that a suggested load refers to: weight, reps and an optional time.
 */
package app.caltetor.athlete.data

data class SuggestedLoadSourceDto(
    val weightKg: Double,
    val reps: Int,
    val performedAt: String? = null,
)
