package app.caltetor.athlete.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FormData(
    val current: FormCurrent? = null,
    val entries: List<FormEntry> = emptyList(),
)

@Serializable
data class FormCurrent(
    val ctl: Double = 0.0,
    val atl: Double = 0.0,
    val tsb: Double = 0.0,
    @SerialName("form_status") val formStatus: String? = null,
    val date: String? = null,
)
