package app.caltetor.athlete.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A kit entry of a race plan; the weight is serialized as weight_g. */
@Serializable
data class RacePlanKitDto(
    val name: String = "",
    val category: String? = null,
    val required: Boolean = false,
    val packed: Boolean = false,
    @SerialName("weight_g") val weightG: Int? = null,
)
