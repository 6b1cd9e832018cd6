package app.caltetor.athlete.ui

import app.caltetor.core.design.MapPoint

/** A frame on the zones map: the centre point, the zoom, and the zone radius it showed, if any. */
data class ZoneFrame(val point: MapPoint, val zoom: Double, val radiusM: Int?)
