package app.caltetor.athlete.erg

import kotlinx.serialization.Serializable

/** One serializable ERG reference row, keyed by kind, amount and age band. */
@Serializable
data class ErgGmtRecord(
    val kind: String,
    val amount: Int,
    val ageBand: String,
    val ageMin: Int,
    val ageMax: Int,
    val value: Double,
    val marker: String,
)
