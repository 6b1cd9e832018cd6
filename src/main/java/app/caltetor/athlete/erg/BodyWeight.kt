package app.caltetor.athlete.erg

import app.caltetor.athlete.data.ProfileDto
import kotlinx.serialization.Serializable

/**
 * Stored as JSON by BodyWeightStore. A missing date decodes as null.
 */
@Serializable
data class BodyWeight(
    val kg: Double,
    /** Date the weight was recorded, if the profile supplied one. */
    val date: String? = null,
) {
    /**
     * Zero, negative and NaN weights all fail takeIf, so they give null.
     */
    companion object {
        /** From a profile snapshot — absent or non-positive weight means unknown. */
        fun of(profile: ProfileDto): BodyWeight? =
            profile.currentWeight?.takeIf { it > 0 }?.let { BodyWeight(it, profile.currentWeightDate) }
    }
}

/** watts ÷ kg, or null when either side is unknown. */
fun wattsPerKg(watts: Number?, kg: Double?): Double? =
    if (watts == null || kg == null || !(kg > 0)) null else watts.toDouble() / kg
