/*
 * Returns a lambda that stores the given workout as the one being edited.
 */
package app.caltetor.athlete.ui

import androidx.compose.runtime.MutableState
import app.caltetor.proto.v1.erg.ErgWorkout

internal fun SetEditingAction(workout: ErgWorkout, editingState: MutableState<ErgWorkout?>) = { editingState.value = workout }
