package app.caltetor.athlete.erg

import app.caltetor.core.cycling.RouteProfile

/**
 * Where the rider is on a route, and the facts the ride screen reads off it.
 *
 * @property name       the route's name
 * @property profile    the route's profile
 * @property position   the rider's position on the route
 * @property remaining  the distance remaining
 * @property distance   the route's distance
 * @property lap        the current lap
 * @property grade      the current grade
 * @property gradeAhead the grade coming up
 * @property difficulty the route's current difficulty
 * @property finished   whether the route is finished
 */
data class RouteState(
    val name: String,
    val profile: RouteProfile,
    val position: Double,
    val remaining: Double,
    val distance: Double,
    val lap: Int,
    val grade: Double,
    val gradeAhead: Double,
    val difficulty: Double,
    val finished: Boolean
)
