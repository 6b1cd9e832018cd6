package app.caltetor.athlete.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import org.jetbrains.compose.resources.stringResource
import app.caltetor.athlete.erg.Discipline
import app.caltetor.athlete.erg.ErgApi
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.pm5_save_to_library
import app.caltetor.proto.v1.erg.ErgWorkout
import kotlinx.coroutines.CoroutineScope

/** Item content for a workout row in the hub: opens it for rowing and offers saving it to the library. */
internal fun Pm5HubWorkoutItem(
    items: List<app.caltetor.proto.v1.erg.ErgWorkout>,
    discipline: Discipline,
    today: String,
    scope: kotlinx.coroutines.CoroutineScope,
    api: app.caltetor.athlete.erg.ErgApi,
    rowing: androidx.compose.runtime.MutableState<app.caltetor.athlete.erg.ErgTarget?>,
    refreshKey: androidx.compose.runtime.MutableState<kotlin.Int>
): @Composable LazyItemScope.(index: Int) -> Unit = { index ->
    val w = items[index]
    val onClick = remember(w) { SetRowingTargetAction(w, rowing) }
    val isScheduledToday = w.scheduled_date == today
    val plannedOnMachine = w.planned_on_machine
    val saveLabel = stringResource(Res.string.pm5_save_to_library)
    val onSaveToLibrary = remember(scope, api, w) { SaveCopyAction(scope, api, w, refreshKey) }
    Pm5WorkoutCard(
        workout = w, discipline = discipline, onClick = onClick, isScheduledToday = isScheduledToday, isOnMachine = plannedOnMachine, saveAction = saveLabel to onSaveToLibrary
    )
}
