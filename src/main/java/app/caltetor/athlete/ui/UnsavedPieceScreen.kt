/*
 * Shows an erg piece the phone recorded but never saved. A keyed effect fetches the recording from
 * the journal on a background dispatcher and builds a finished-stage summary. That summary is
 * passed to Summary along with Save and Discard callbacks. load turns the stored proto into
 * strokes, intervals and live totals; when no intervals were stored, it falls back to wholePiece
 * to build a single interval. Loaded state is keyed on piece.ref, so a different piece starts
 * again from the loading box.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.caltetor.athlete.erg.BodyWeightStore
import app.caltetor.athlete.erg.ErgFeelStore
import app.caltetor.athlete.erg.ErgJournal
import app.caltetor.athlete.erg.ErgMapping
import app.caltetor.athlete.erg.ErgStage
import app.caltetor.athlete.erg.UnsavedPiece
import app.caltetor.core.auth.SecureStore
import app.caltetor.core.pm5.IntervalSummary
import app.caltetor.core.pm5.LiveState
import app.caltetor.core.pm5.MachineKind
import app.caltetor.core.pm5.RecordedStroke
import app.caltetor.proto.v1.erg.ErgRecording
import com.composables.icons.lucide.ArrowLeft
import com.composables.icons.lucide.Lucide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The read-out for a piece the phone still holds: load the stored recording off the main thread, then show the
 * piece summary with Save and Discard actions. Pops back when there's nothing left to show.
 */
@Composable
fun UnsavedPieceScreen(piece: UnsavedPiece, journal: ErgJournal, store: SecureStore, showHash: Boolean, onDone: () -> Unit) {
    val scope = rememberCoroutineScope()
    // The effect may still be running when onDone changes; reading it through this state calls the
    // latest lambda without restarting the effect.
    val done = rememberUpdatedState(onDone)
    val loaded = remember(piece.ref) { mutableStateOf<LoadedPiece?>(null) }
    LaunchedEffect(piece.ref) {
        val recording = withContext(Dispatchers.Default) { journal.unsavedPiece(piece.ref) }
        // When the journal has no recording for this ref, the screen closes instead of staying on
        // the loading box.
        if (recording == null) { done.value(); return@LaunchedEffect }
        loaded.value = withContext(Dispatchers.Default) {
            // Body weight is read inside this background block as well, so both store reads stay
            // off the main thread; it is null when none is stored.
            load(recording, BodyWeightStore(store).load()?.kg)
        }
    }
    Scaffold(topBar = { TopAppBar(title = { Text(piece.startedAt?.let { localDateTimeOf(it) } ?: "") },
        navigationIcon = { IconButton(onClick = onDone) { Icon(Lucide.ArrowLeft, null) } }) }) { inner ->
        Box(Modifier.fillMaxSize().padding(inner), Alignment.TopStart) {
            val l = loaded.value
            if (l == null) {
                LoadingBox()
            } else {
                Summary(l.stage, null, l.strokes,
                    l.recording.manufacturer == MachineKind.PM5.wire,
                    if (showHash) l.recording.workout_hash.ifEmpty { null } else null,
                    l.weightKg,
                    { rpe, notes, code, feel -> scope.launch {
                        // The journal write finishes before the feel is stored and before onDone
                        // runs, so the screen only leaves after the save.
                        withContext(Dispatchers.Default) { journal.saveUnsaved(piece.ref, rpe, notes, code) }
                        // Feel is kept only for a piece with positive duration, under the same ref
                        // as the journal entry.
                        if (feel != null && l.recording.total_seconds > 0.0) ErgFeelStore(store).put(piece.ref, feel)
                        onDone()
                    } },
                    { journal.delete(piece.ref); onDone() })
            }
        }
    }
}

private fun load(r: ErgRecording, weightKg: Double?): LoadedPiece {
    val strokes = r.strokes.map(ErgMapping::recorded)
    val intervals = r.intervals.map(ErgMapping::recorded)
    // Stored intervals are used when present; otherwise one whole-piece summary is built, and the
    // list is empty when wholePiece returns null.
    val shown = intervals.ifEmpty { listOfNotNull(wholePiece(strokes, r.total_seconds, r.total_distance_m)) }
    // Calories come from total_calories if positive, else from calories if positive, else null;
    // for example, 0 and 42 give 42.
    val live = LiveState(elapsedSeconds = r.total_seconds, distanceMeters = r.total_distance_m,
        calories = (r.total_calories.takeIf { it > 0 } ?: r.calories.takeIf { it > 0 }), machineLabel = r.machine.ifEmpty { null }, isErg = true)
    // A solo session saves its calories and its early end as calories and early_termination.
    return LoadedPiece(r, ErgStage.Finished(shown, live, r.ended_early || r.early_termination), strokes, weightKg)
}

private fun wholePiece(strokes: List<RecordedStroke>, seconds: Double, meters: Double): IntervalSummary? {
    // With no strokes or no positive duration there is nothing to summarise, so the caller shows
    // no interval.
    if (strokes.isEmpty() || seconds <= 0.0) return null
    // Null and non-positive readings are dropped before averaging, and the result is truncated;
    // watts of 200, 0 and 215 average to 207.5, giving 207. With nothing left, the result is null.
    fun avg(f: (RecordedStroke) -> Int?): Int? =
        strokes.mapNotNull { f(it)?.takeIf { v -> v > 0 } }.let { if (it.isEmpty()) null else it.average().toInt() }
    // Pace is seconds per 500 m, so 420 s over 2000 m gives 105.0, and zero metres gives 0.0.
    // Watts and rate fall back to 0, while heart rate stays null.
    return IntervalSummary(index = 0, startOffsetSeconds = 0.0, elapsedSeconds = seconds, distanceMeters = meters,
        averagePaceSeconds = if (meters > 0) seconds * 500.0 / meters else 0.0, averageWatts = (avg { it.watts } ?: 0).toDouble(),
        averageStrokeRate = (avg { it.strokeRate } ?: 0).toDouble(), averageHeartRate = avg { it.heartRate }, calories = 0,
        restSeconds = 0.0, restDistanceMeters = 0.0)
}
