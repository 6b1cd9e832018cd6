@file:JvmName("RideRouteStoreKt")

package app.caltetor.athlete.erg

import app.caltetor.core.cycling.RouteProfile
import app.caltetor.proto.v1.ride.RideRoute

/** The route's grade track as a [RouteProfile]; null when there is no real track. */
fun RideRoute.profile(): RouteProfile? = if (
  profile_step_m > 0 && elevation_m.size >= 2 && distance_m > 0
) {
  RouteProfile(distance_m, profile_step_m, elevation_m.map { it.toDouble() }, loop)
} else {
  // A zero step or distance, or fewer than two elevation samples, gives null.
  null
}
