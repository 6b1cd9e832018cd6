package app.caltetor.athlete.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RaceFuelAmountsDto(
    @SerialName("carb_g") val carbG: Double? = null,
    @SerialName("sodium_mg") val sodiumMg: Double? = null,
    @SerialName("fluid_ml") val fluidMl: Double? = null,
    val kcal: Double? = null,
)
