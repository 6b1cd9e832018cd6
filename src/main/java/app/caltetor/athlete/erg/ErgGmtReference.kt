package app.caltetor.athlete.erg

/** An ERG reference speed with its marker, age band and optional age. */
data class ErgGmtReference(
    val speedMps: Double,
    val marker: String,
    val ageBand: String,
    val age: Int?,
)
