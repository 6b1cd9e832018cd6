package app.caltetor.athlete.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.caltetor.athlete.erg.Discipline
import app.caltetor.proto.v1.erg.ErgWorkout

/** Item content for a workout row in the hub that can be rowed or edited. */
internal fun Pm5HubSecondWorkoutItem(
    items: List<app.caltetor.proto.v1.erg.ErgWorkout>,
    discipline: Discipline,
    rowing: androidx.compose.runtime.MutableState<app.caltetor.athlete.erg.ErgTarget?>,
    editing: androidx.compose.runtime.MutableState<ErgWorkout?>
): @Composable LazyItemScope.(index: Int) -> Unit = { index ->
    val w = items[index]
    val onClick = remember(w) { SetRowingTargetAltAction(w, rowing) }
    val onEdit = remember(w) { SetEditingAction(w, editing) }
    Pm5WorkoutCard(
        workout = w, discipline = discipline, onClick = onClick, onEdit = onEdit
    )
}
