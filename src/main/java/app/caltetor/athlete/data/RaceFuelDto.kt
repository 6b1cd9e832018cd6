package app.caltetor.athlete.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RaceFuelDto(
    @SerialName("carb_g") val carbG: Double? = null,
    @SerialName("fluid_ml") val fluidMl: Double? = null,
    @SerialName("sodium_mg") val sodiumMg: Double? = null,
    val kcal: Double? = null,
    @SerialName("temp_c") val tempC: Double? = null,
)
