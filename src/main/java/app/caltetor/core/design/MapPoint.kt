package app.caltetor.core.design

/**
 * One point given as latitude / longitude.
 */
public data class MapPoint(
    val lat: Double,
    val lng: Double,
)
