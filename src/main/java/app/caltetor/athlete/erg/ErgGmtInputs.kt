package app.caltetor.athlete.erg

import kotlinx.serialization.Serializable

/**
 * The erg records the engine needs plus the birth date; the list resolves
 * per event at use time ([ErgGmt]).
 */
@Serializable
data class ErgGmtInputs(
    val records: List<ErgGmtRecord>,
    val birthDate: String? = null,
)
