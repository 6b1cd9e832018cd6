/*
 * Returns a lambda that stores the target built from the workout by target() in the rowing state.
 */
package app.caltetor.athlete.ui

import androidx.compose.runtime.MutableState
import app.caltetor.athlete.erg.ErgTarget
import app.caltetor.proto.v1.erg.ErgWorkout

internal fun SetRowingTargetAltAction(workout: ErgWorkout, rowingState: MutableState<ErgTarget?>) = { rowingState.value = target(workout) }
