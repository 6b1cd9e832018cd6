/*
 * Edits a quick bike workout held in one QuickWorkout state and turns it into a program for
 * onRide. On entry the stored workout is loaded and the cycling zones are fetched. Once loading is
 * done, each new workout value is handed to SaveQuickWorkout. Edits never mutate: SetCard and
 * QuickStepEditor build changed copies of a set or step and pass them up through callbacks until a
 * new QuickWorkout replaces the state. The step editor keeps its own text for each field and
 * rewrites it only when the step's value changes from elsewhere, so partly typed input is not
 * lost.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.caltetor.athlete.data.AthleteApi
import app.caltetor.athlete.erg.ErgTarget
import app.caltetor.athlete.erg.QuickSet
import app.caltetor.athlete.erg.QuickStep
import app.caltetor.athlete.erg.QuickTarget
import app.caltetor.athlete.erg.QuickWorkout
import app.caltetor.athlete.erg.QuickWorkoutStore
import app.caltetor.athlete.erg.RiderPower
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.quick_duration
import app.caltetor.athlete.resources.quick_edit_step
import app.caltetor.athlete.resources.quick_hr_zone_line
import app.caltetor.athlete.resources.quick_km
import app.caltetor.athlete.resources.quick_percent
import app.caltetor.athlete.resources.quick_ramp
import app.caltetor.athlete.resources.quick_ramp_to
import app.caltetor.athlete.resources.quick_repeats
import app.caltetor.athlete.resources.rows_no_zones
import app.caltetor.athlete.resources.quick_set
import app.caltetor.athlete.resources.quick_total
import app.caltetor.athlete.resources.quick_watts
import app.caltetor.athlete.resources.quick_zone
import app.caltetor.core.domain.Formats
import app.caltetor.core.pm5.Pm5Unit
import kotlin.math.roundToInt
import org.jetbrains.compose.resources.pluralStringResource
import org.jetbrains.compose.resources.stringResource

/**
 * The bike's quick workout: sets of steps, each run a number of rounds, aimed at watts, a percent
 * of FTP or a heart-rate zone. It is kept on the phone and handed to [onRide] as a program.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun QuickWorkoutScreen(
    store: QuickWorkoutStore,
    api: AthleteApi,
    onBack: () -> Unit,
    onRide: (ErgTarget) -> Unit,
) {
    val singletons = ComposableSingletonsQuickWorkoutScreenKt
    // Until the effect below finishes, the screen shows a default QuickWorkout and a RiderPower
    // with no FTP and no zones.
    val workoutState = remember { mutableStateOf(QuickWorkout()) }
    val powerState = remember { mutableStateOf(RiderPower(null, emptyList())) }
    // Gates saving, so the save effect never sees the default workout that is shown before the
    // stored one has been read.
    var loaded by remember { mutableStateOf(false) }
    // Keyed on Unit, this runs once while the screen stays composed; loaded is set before the
    // zones request, so saving does not wait on the network.
    LaunchedEffect(Unit) {
        store.load()?.let { workoutState.value = it }
        loaded = true
        // The cycling zones give the FTP and the bands; without them only watts targets resolve.
        runCatching { api.zones() }.getOrNull()?.firstOrNull { it.sportType == "cycling" }?.let {
            // Reached only when the request succeeded and returned a cycling entry; otherwise
            // powerState keeps its empty start value.
            powerState.value = RiderPower(it.ftp, it.powerZones, it.heartRateZones)
        }
    }
    // Reading the state here makes the screen recompose on each new workout, and that new value
    // also restarts the keyed save effect below.
    val workout = workoutState.value
    // Every change is kept, so the workout is there again next time.
    if (loaded) LaunchedEffect(workout, block = SaveQuickWorkout(store, workout))
    // Rebuilt on every recomposition from the current workout and power; a null program disables
    // the ride button.
    val program = workout.program(powerState.value)
    Scaffold(topBar = { TopAppBar(title = singletons.titleText, navigationIcon = { IconButton(onClick = onBack, content = singletons.backIcon) }) }) { padding ->
        LazyColumn(
            Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Each target kind in missing gets at most one hint, however many steps use it.
            val missing = workout.missing(powerState.value)
            if (QuickTarget.FTP_PERCENT in missing) item(content = singletons.noFtpHint)
            // A heart-rate-zone step takes its watts from the power zone of that number.
            if (QuickTarget.HEART_RATE_ZONE in missing) item {
                Text(stringResource(Res.string.rows_no_zones), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            }
            // Items are keyed by position, so when an earlier set is removed, a card's remembered
            // editing state stays with its position rather than with its set.
            itemsIndexed(workout.sets, key = { index, _ -> index }) { index, set ->
                SetCard(
                    index + 1, set, powerState.value, workout.sets.size > 1,
                    remember(workout, index) { ReplaceSet(workout, index, workoutState) },
                    remember(workout, index) { RemoveSet(workout, index, workoutState) },
                )
            }
            // Appends a default QuickSet at the end; nothing here caps the number of sets.
            item { OutlinedButton(onClick = { workoutState.value = workout.copy(sets = workout.sets + QuickSet()) }, content = singletons.addSetLabel) }
            item {
                // Integer division drops leftover seconds, so 150 s of steps counts as 2 minutes;
                // distance steps add nothing, and a set with repeats below 1 still counts once.
                val minutes = totalSeconds(workout) / 60
                Text(pluralStringResource(Res.plurals.quick_total, minutes, minutes), style = MaterialTheme.typography.bodyMedium)
            }
            item {
                // Hands over the program built in this composition together with its machine; the
                // null check in onClick matches enabled.
                Button(
                    onClick = { program?.let { onRide(ErgTarget(program = it, machine = it.machine)) } },
                    enabled = program != null,
                    modifier = Modifier.fillMaxWidth(),
                    content = singletons.rideButtonLabel,
                )
            }
        }
    }
}

/** The time steps of every round; distance steps count nothing. */
private fun totalSeconds(workout: QuickWorkout): Int =
    workout.sets.sumOf { set -> set.repeats.coerceAtLeast(1) * set.steps.filter { it.unit == Pm5Unit.TIME }.sumOf { it.value } }

/** One set: its rounds and its steps, one of which at a time opens for editing. */
@Composable
internal fun SetCard(
    number: Int,
    set: QuickSet,
    power: RiderPower,
    canRemove: Boolean,
    onChange: (QuickSet) -> Unit,
    onRemove: () -> Unit,
) {
    val singletons = ComposableSingletonsQuickWorkoutScreenKt
    // Holds the index of the one step whose editor is open, or null when every step shows as a
    // one-line button; it is kept per card, so each set can have its own open step.
    var editing by remember { mutableStateOf<Int?>(null) }
    OutlinedCard(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(Res.string.quick_set, number), style = MaterialTheme.typography.titleSmall, modifier = Modifier.weight(1f))
                if (canRemove) IconButton(onClick = onRemove, content = singletons.removeSetIcon)
            }
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(stringResource(Res.string.quick_repeats), modifier = Modifier.weight(1f))
                // Repeats never go below 1: pressing minus at 1 gives 1 again, while plus has no
                // upper limit.
                TextButton(onClick = { onChange(set.copy(repeats = (set.repeats - 1).coerceAtLeast(1))) }, content = singletons.repeatLessLabel)
                Text("${set.repeats}")
                TextButton(onClick = { onChange(set.copy(repeats = set.repeats + 1)) }, content = singletons.repeatMoreLabel)
            }
            set.steps.forEachIndexed { i, step ->
                if (editing == i) {
                    // Editing replaces step i in a copied list. Removal is offered only while the
                    // set has more than one step, and it closes the editor first so editing does
                    // not point at a shifted index.
                    QuickStepEditor(
                        step,
                        onChange = { changed -> onChange(set.copy(steps = set.steps.toMutableList().also { it[i] = changed })) },
                        onRemove = if (set.steps.size > 1) ({ editing = null; onChange(set.copy(steps = set.steps.filterIndexed { j, _ -> j != i })) }) else null,
                        onDone = { editing = null },
                    )
                } else {
                    // The step line is the visible text, while quick_edit_step names the button
                    // for screen readers instead.
                    TextButton(onClick = { editing = i }, modifier = Modifier.semanticsLabel(stringResource(Res.string.quick_edit_step))) {
                        Text(stepLine(step, power), modifier = Modifier.fillMaxWidth())
                    }
                }
            }
            // editing takes the old step count, which is the index of the appended step, so with
            // three steps the new one at index 3 opens at once.
            TextButton(onClick = { onChange(set.copy(steps = set.steps + QuickStep())); editing = set.steps.size }, content = singletons.addStepLabel)
        }
    }
}

/** A step in one line: how long, and at what. */
@Composable
private fun stepLine(step: QuickStep, power: RiderPower): String {
    // Time steps show their seconds through Pm5Format.clock; distance steps hold metres, which are
    // divided by 1000 and given two decimal places, so 5000 shows as 5 km.
    val amount = if (step.unit == Pm5Unit.TIME) Pm5Format.clock(step.value) else "${Formats.decimal(step.value / 1000.0, 2)} km"
    val level = when (step.target) {
        QuickTarget.WATTS -> "${step.start} W"
        // With an FTP of 250, 75 % gives 187.5, which rounds to 188 W; with no FTP only the
        // percent shows.
        QuickTarget.FTP_PERCENT -> "${step.start} %" + (power.ftp?.let { " (${(it * step.start / 100.0).roundToInt()} W)" } ?: "")
        QuickTarget.HEART_RATE_ZONE -> stringResource(Res.string.quick_hr_zone_line, step.start)
    }
    // The end level shows only when end is set and ramps is true, so 150 W ramping to 200 reads
    // "150 W → 200"; the end carries no unit.
    val ramp = step.end?.takeIf { step.ramps }?.let { " \u2192 $it" } ?: ""
    return "$amount \u00b7 $level$ramp"
}

/**
 * Edits one step: its unit and amount, its target kind and level, and a ramp end for timed steps.
 * Every change goes out as a copy through onChange, and onDone only closes the editor.
 */
@Composable
private fun QuickStepEditor(step: QuickStep, onChange: (QuickStep) -> Unit, onRemove: (() -> Unit)?, onDone: () -> Unit) {
    val singletons = ComposableSingletonsQuickWorkoutScreenKt
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            // Switching unit resets the amount to 600 s or 5000 m, since the old number is in the
            // other unit; tapping the chip that is already selected resets it as well.
            FilterChip(selected = step.unit == Pm5Unit.TIME, onClick = { onChange(step.copy(unit = Pm5Unit.TIME, value = 600)) }, label = singletons.timeLabel)
            FilterChip(selected = step.unit == Pm5Unit.DISTANCE, onClick = { onChange(step.copy(unit = Pm5Unit.DISTANCE, value = 5000)) }, label = singletons.distanceLabel)
            if (onRemove != null) IconButton(onClick = onRemove, content = singletons.removeStepIcon)
        }
        // The two branches hold separate remembered text, so switching unit starts the field
        // fresh.
        if (step.unit == Pm5Unit.TIME) {
            var text by remember { mutableStateOf(Pm5Format.clock(step.value)) }
            var shown by remember { mutableStateOf(step.value) }
            // shown is the last value this field sent or synced. When step.value differs, the
            // change came from elsewhere, such as a unit chip, and the text is rewritten to match.
            if (shown != step.value) { shown = step.value; text = Pm5Format.clock(step.value) }
            // The text always takes what was typed, but the step changes only when ParseClockRef
            // gives a positive number; shown is set first so the resync check above leaves the
            // typed text alone.
            OutlinedTextField(text, { text = it; ParseClockRef(it)?.takeIf { s -> s > 0 }?.let { s -> shown = s; onChange(step.copy(value = s)) } },
                label = { Text(stringResource(Res.string.quick_duration)) }, singleLine = true)
        } else {
            var text by remember { mutableStateOf(Formats.decimal(step.value / 1000.0, 2)) }
            var shown by remember { mutableStateOf(step.value) }
            if (shown != step.value) { shown = step.value; text = Formats.decimal(step.value / 1000.0, 2) }
            // A comma counts as the decimal point, and kilometres become whole metres, so "2,5"
            // gives 2500 m; zero, negative or unreadable text leaves the step unchanged.
            OutlinedTextField(text, { text = it; it.replace(',', '.').toDoubleOrNull()?.takeIf { km -> km > 0 }?.let { km -> shown = (km * 1000).roundToInt(); onChange(step.copy(value = shown)) } },
                label = { Text(stringResource(Res.string.quick_km)) }, singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal))
        }
        FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            // A new target starts from a level that suits it.
            FilterChip(selected = step.target == QuickTarget.WATTS, onClick = { onChange(step.copy(target = QuickTarget.WATTS, start = 150, end = null)) }, label = singletons.wattsLabel)
            FilterChip(selected = step.target == QuickTarget.FTP_PERCENT, onClick = { onChange(step.copy(target = QuickTarget.FTP_PERCENT, start = 75, end = null)) }, label = singletons.ftpLabel)
            FilterChip(selected = step.target == QuickTarget.HEART_RATE_ZONE, onClick = { onChange(step.copy(target = QuickTarget.HEART_RATE_ZONE, start = 2, end = null)) }, label = singletons.hrZoneLabel)
        }
        // A heart-rate step picks its zone, 1 to 5, from chips and stores it in start; it has no
        // typed level and no ramp.
        if (step.target == QuickTarget.HEART_RATE_ZONE) {
            FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                for (zone in 1..5) {
                    FilterChip(selected = step.start == zone, onClick = { onChange(step.copy(start = zone)) }, label = { Text(stringResource(Res.string.quick_zone, zone)) })
                }
            }
        } else {
            val label = stringResource(if (step.target == QuickTarget.WATTS) Res.string.quick_watts else Res.string.quick_percent)
            // start is typed through LevelField and is read as watts or as percent depending on
            // the target.
            LevelField(label, step.start) { onChange(step.copy(start = it)) }
            // Only a timed step ramps.
            if (step.unit == Pm5Unit.TIME) {
                // Turning the ramp on starts end at the current start, so the ramp is flat until
                // end is changed; turning it off clears end.
                FilterChip(selected = step.end != null, onClick = { onChange(step.copy(end = if (step.end == null) step.start else null)) },
                    label = { Text(stringResource(Res.string.quick_ramp)) })
                step.end?.let { end -> LevelField(stringResource(Res.string.quick_ramp_to), end) { onChange(step.copy(end = it)) } }
            }
        }
        // Only closes the editor in SetCard, since each edit was already passed on as it was made.
        TextButton(onClick = onDone, content = singletons.doneLabel)
    }
}

@Composable
private fun LevelField(label: String, value: Int, onChange: (Int) -> Unit) {
    // Keyed by value, so when an accepted number comes back as the new value, the text is rebuilt
    // from it: typing "0150" sends 150, and the field then reads "150".
    var text by remember(value) { mutableStateOf(value.toString()) }
    // Input keeps digits only, at most four, so "12a345" becomes "1234"; empty or zero text is
    // shown but not sent.
    OutlinedTextField(text, { input -> text = input.filter(Char::isDigit).take(4); text.toIntOrNull()?.takeIf { it > 0 }?.let(onChange) },
        label = { Text(label) }, singleLine = true, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number))
}

/** Whole seconds of a clock text (mm:ss, h:mm:ss or seconds); null when it reads as none. */
internal fun parseClock(text: String): Int? = Pm5Format.parseClock(text)?.roundToInt()

/** Names an element for screen readers by [label] instead of its own text. */
internal fun Modifier.semanticsLabel(label: String): Modifier = semantics { contentDescription = label }
