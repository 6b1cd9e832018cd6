/*
 * Suspends while the API's workouts call runs, then returns its result as is.
 */
package app.caltetor.athlete.ui

import app.caltetor.athlete.erg.ErgApi
import app.caltetor.proto.v1.erg.ErgWorkouts

internal suspend fun loadWorkouts(api: ErgApi): ErgWorkouts = api.workouts()
