package app.caltetor.athlete.water

import kotlinx.serialization.Serializable

/** Curve coefficients a, b and c for one boat class. */
@Serializable
data class WaterCurve(val boatClass: String, val a: Double, val b: Double, val c: Double)
