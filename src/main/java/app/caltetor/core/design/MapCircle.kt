package app.caltetor.core.design

/** A circle drawn on a map: centre, radius in metres, and whether it is the selected one. */
public data class MapCircle(
    val center: MapPoint,
    val radiusM: Int,
    val selected: Boolean,
)
