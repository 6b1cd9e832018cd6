/*
 * Plain data holder with no serialization annotation; only band and from2000 are non-nullable,
 * defaulting to 0 and false.
 */
package app.caltetor.athlete.data

data class GmtDto(
    val percent: Double? = null,
    val band: Int = 0,
    val seconds: Double? = null,
    val marker: String? = null,
    val category: String? = null,
    val averageAge: Int? = null,
    val ageBand: String? = null,
    val from2000: Boolean = false
)
