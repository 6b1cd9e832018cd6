/*
 * Renders the part of an activity's detail view that lists the activity's data sources, lets the
 * user pick which source supplies each data type, and splits a source off the activity.
 * ActivitySourcesSection keeps per-activity UI state: whether the sheet is open, which source is
 * pending a split, and whether a request failed. It shows SourceChooserSheet, which walks through
 * activity.choiceTypes one step at a time and returns a map from type to source id. The section
 * sends that map with api.chooseSources, or sends a confirmed split with api.splitSource, and
 * passes any non-null result to onUpdated. kindLabel, typeLabel and valueLabel turn raw kind and
 * type strings and source figures into display text.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.caltetor.athlete.data.ActivityDetailDto
import app.caltetor.athlete.data.ActivitySourceDto
import app.caltetor.athlete.data.AthleteApi
import app.caltetor.athlete.resources.*
import app.caltetor.core.design.CaltetorStatus
import app.caltetor.core.design.SuuntoCompatibleMark
import app.caltetor.core.domain.Formats
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import org.jetbrains.compose.resources.stringResource

/**
 * The caller owns the activity. This section changes it only by handing server results to
 * onUpdated, so what it shows after a save depends on the caller recomposing with the new DTO.
 */
@Composable
fun ActivitySourcesSection(
    api: AthleteApi,
    activity: ActivityDetailDto,
    onUpdated: (ActivityDetailDto) -> Unit,
) {
    // Fewer than two sources means no choice to make, but the Suunto mark
    // still shows whenever Suunto data is present.
    if (activity.sources.size < 2) {
        if (activity.sourceKinds.contains("suunto")) SuuntoCompatibleMark()
        return
    }
    // Requests run in a composition-bound scope, so they are cancelled if the section leaves
    // composition before they finish.
    val scope = rememberCoroutineScope()
    // Keying on activity.id resets this state when another activity is shown. It keeps the state
    // when onUpdated delivers a new DTO with the same id.
    var sheetOpen by remember(activity.id) { mutableStateOf(false) }
    // A non-null value both opens the split confirmation dialog and records which source it
    // targets.
    var splitOff by remember(activity.id) { mutableStateOf<ActivitySourceDto?>(null) }
    // Set by either request's failure and cleared by either request's success, so one flag covers
    // both actions.
    var failed by remember(activity.id) { mutableStateOf(false) }

    SectionLabel(stringResource(Res.string.sources_title))

    // An open source conflict is shown here for the user to resolve.
    if (activity.sourceConflictOpen) {
        OutlinedCard(Modifier.fillMaxWidth()) {
            Column(
                Modifier.padding(12.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Text(
                    text = stringResource(Res.string.sources_conflict),
                    color = CaltetorStatus.colors.warning,
                    style = MaterialTheme.typography.bodyMedium,
                )
                // Opens the same sheet as the button further down. That button is hidden while a
                // conflict is open, so only one choose button appears.
                Button(onClick = { sheetOpen = true }) {
                    Text(stringResource(Res.string.sources_choose))
                }
            }
        }
    }

    activity.sources.forEach { source ->
        Row(
            Modifier.fillMaxWidth().heightIn(min = 48.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(Modifier.weight(1f)) {
                Text(kindLabel(source.kind), style = MaterialTheme.typography.bodyMedium)
                // Builds the summary of what this source supplies. For example, ["gps",
                // "heartrate"] becomes the two localized labels joined by ", ". An empty list
                // shows the single "nothing" string instead.
                val supplies = source.supplies
                    .map { typeLabel(it) }
                    .ifEmpty { listOf(stringResource(Res.string.sources_supplies_nothing)) }
                    .joinToString(", ")
                Text(
                    stringResource(Res.string.sources_supplies, supplies),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
                // Manufacturer attribution wherever Suunto data appears.
                if (source.kind == "suunto") SuuntoCompatibleMark()
            }
            // Every listed source gets its own split button. Tapping it only stores the source,
            // and the request waits for the dialog's confirmation.
            TextButton(onClick = { splitOff = source }) {
                Text(stringResource(Res.string.sources_split))
            }
        }
    }

    // Outside a conflict, the chooser is offered only when there are types to choose for.
    // Otherwise the sheet would render nothing.
    if (!activity.sourceConflictOpen && activity.choiceTypes.isNotEmpty()) {
        OutlinedButton(onClick = { sheetOpen = true }) {
            Text(stringResource(Res.string.sources_choose))
        }
    }
    if (failed) {
        Text(
            text = stringResource(Res.string.sources_failed),
            color = CaltetorStatus.colors.danger,
            style = MaterialTheme.typography.bodySmall,
        )
    }

    if (sheetOpen) {
        // The sheet closes before the request is launched. The result arrives asynchronously, and
        // a failure shows up only as the error line below.
        SourceChooserSheet(
            activity = activity,
            onDismiss = { sheetOpen = false },
            onSave = { choices ->
                sheetOpen = false
                scope.launch {
                    // A null response leaves the shown activity as it is. Any failure raises the
                    // error line, and a later successful request clears it.
                    runCatching { api.chooseSources(activity.id, choices) }
                        .onSuccess { failed = false; it?.run(onUpdated) }
                        .onFailure { failed = true }
                }
            },
        )
    }

    // The dialog stays open while splitOff holds a source. Confirm and cancel both clear it.
    splitOff?.let { source ->
        AlertDialog(
            onDismissRequest = { splitOff = null },
            confirmButton = {
                TextButton(onClick = {
                    splitOff = null
                    scope.launch {
                        // The source captured by the let block is still used here after splitOff
                        // was cleared, so clearing it first does not lose the target.
                        runCatching { api.splitSource(activity.id, source.id) }
                            .onSuccess { failed = false; it?.run(onUpdated) }
                            .onFailure { failed = true }
                    }
                }) { Text(stringResource(Res.string.sources_split_confirm)) }
            },
            dismissButton = {
                TextButton(onClick = { splitOff = null }) { Text(stringResource(Res.string.sources_cancel)) }
            },
            title = { Text(stringResource(Res.string.sources_split_title, kindLabel(source.kind))) },
            text = { Text(stringResource(Res.string.sources_split_message)) },
        )
    }
}

/**
 * A step-by-step picker with one page per entry in choiceTypes. It reports the whole selection
 * through onSave only from the last page.
 */
@Composable
private fun SourceChooserSheet(
    activity: ActivityDetailDto,
    onDismiss: () -> Unit,
    onSave: (Map<String, String>) -> Unit,
) {
    val types = activity.choiceTypes
    // With no choice types the sheet draws nothing at all, not even an empty bottom sheet.
    if (types.isEmpty()) return
    // The sheet is composed only while open, so this state is dropped on close. Reopening starts
    // again at the first step with fresh preselections.
    var step by remember(activity.id) { mutableStateOf(0) }
    // Preselects, for each type, the first source whose supplies contain it. For example, with
    // types [heartrate, power], where source A supplies heartrate and B supplies power, the map
    // starts as {heartrate: A, power: B}. A type nobody supplies stays absent from the map.
    val choices = remember(activity.id) {
        mutableStateMapOf<String, String>().apply {
            types.forEach { type ->
                activity.sources.firstOrNull { type in it.supplies }?.id?.let { put(type, it) }
            }
        }
    }
    // step stays within 0 until types.size because Back appears only above 0 and Next only below
    // the last index.
    val type = types[step]
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    ) {
        Column(
            Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            Text(
                text = stringResource(Res.string.sources_step, step + 1, types.size),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelMedium,
            )
            Text(typeLabel(type), style = MaterialTheme.typography.titleMedium)

            // How far the sources differ for this data type: bpm for heart
            // rate, percent otherwise.
            activity.sourceDifferences.filter { it.dataType == type }.forEach { difference ->
                val text = when (difference.measure) {
                    "heartrate" -> stringResource(
                        Res.string.sources_differ_bpm,
                        difference.gap.roundToInt(),
                    )
                    else -> stringResource(
                        Res.string.sources_differ_percent,
                        (difference.gap * 100).roundToInt(),
                    )
                }
                // Worked cases: a heartrate gap of 4.6 shows as 5 bpm, and any other measure with
                // a gap of 0.123 shows as 12 percent.
                Text(
                    text = text,
                    color = CaltetorStatus.colors.warning,
                    style = MaterialTheme.typography.bodySmall,
                )
            }

            // The options are sources that offer the type. This list can differ from the supplies
            // list used for the preselection, so a preselected id may match none of the cards
            // shown.
            activity.sources.filter { type in it.offers }.forEach { source ->
                val selected = choices[type] == source.id
                // Making the whole card selectable with the radio-button role lets a tap anywhere
                // pick the source and gives accessibility services a single radio item.
                OutlinedCard(
                    Modifier.fillMaxWidth().selectable(
                        selected = selected,
                        role = Role.RadioButton,
                        onClick = { choices[type] = source.id },
                    ),
                ) {
                    Row(
                        Modifier.padding(12.dp).heightIn(min = 44.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // A null onClick leaves the radio button as a display only, so the card's
                        // selectable modifier handles the tap.
                        RadioButton(selected = selected, onClick = null)
                        Column(Modifier.padding(start = 8.dp).weight(1f)) {
                            Text(kindLabel(source.kind), style = MaterialTheme.typography.bodyMedium)
                            Text(
                                text = valueLabel(source, type),
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                        // Marks the source that is the default for this type. This does not depend
                        // on the current selection.
                        if (type in source.defaultFor) {
                            Text(
                                text = stringResource(Res.string.sources_default),
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.labelSmall,
                            )
                        }
                    }
                }
            }

            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                if (step > 0) {
                    OutlinedButton(onClick = { step -= 1 }) { Text(stringResource(Res.string.common_back)) }
                } else {
                    // The empty spacer keeps Next or Save pinned to the right edge under
                    // SpaceBetween when there is no Back button.
                    Spacer(Modifier)
                }
                if (step < types.size - 1) {
                    Button(onClick = { step += 1 }) { Text(stringResource(Res.string.sources_next)) }
                } else {
                    // toMap copies the snapshot state map into a plain map, so later edits to the
                    // sheet state cannot change what was saved.
                    Button(onClick = { onSave(choices.toMap()) }) { Text(stringResource(Res.string.sources_save)) }
                }
            }
        }
    }
}

/**
 * Brand names are shown as literal text and the other known kinds are localized. Any unrecognized
 * kind is labelled as manual.
 */
@Composable
private fun kindLabel(kind: String): String = when (kind) {
    "garmin" -> "Garmin"
    "polar" -> "Polar"
    "suunto" -> "Suunto"
    "fit_upload" -> stringResource(Res.string.sources_kind_fit_upload)
    "concept2" -> stringResource(Res.string.sources_kind_concept2)
    "pm5" -> stringResource(Res.string.sources_kind_pm5)
    "rp3" -> stringResource(Res.string.sources_kind_rp3)
    "water" -> stringResource(Res.string.sources_kind_water)
    else -> stringResource(Res.string.sources_kind_manual)
}

/**
 * An unknown type falls back to its raw string rather than to a generic label.
 */
@Composable
private fun typeLabel(type: String): String = when (type) {
    "gps" -> stringResource(Res.string.sources_type_gps)
    "heartrate" -> stringResource(Res.string.sources_type_heartrate)
    "power" -> stringResource(Res.string.sources_type_power)
    "cadence" -> stringResource(Res.string.sources_type_cadence)
    "distance" -> stringResource(Res.string.sources_type_distance)
    "calories" -> stringResource(Res.string.sources_type_calories)
    "temperature" -> stringResource(Res.string.sources_type_temperature)
    else -> type
}

// The value a source offers for a data type — watts, distance and time,
// bpm with the heart-rate sensor kind.
@Composable
private fun valueLabel(source: ActivitySourceDto, type: String): String = when (type) {
    "power" -> source.avgPower?.let { "${it.roundToInt()} W" }
    "heartrate" -> buildString {
        // The heartrate branch never yields null. Any other branch that yields null, or a distance
        // branch with neither distance nor time, which joins to an empty string and becomes null,
        // gets the shared no-value text from the trailing elvis.
        append(source.avgHeartrate?.let { bpm -> "${bpm.roundToInt()} bpm" } ?: stringResource(Res.string.sources_no_value))
        // The sensor suffix is added even when the average is missing. For example, 142.6 with a
        // strap gives "143 bpm · " plus the strap label. Sensor values other than strap or wrist
        // add nothing.
        when (source.hrSensor) {
            "strap" -> append(" · ${stringResource(Res.string.sources_hr_strap)}")
            "wrist" -> append(" · ${stringResource(Res.string.sources_hr_wrist)}")
        }
    }
    "distance" -> listOfNotNull(
        source.distance?.let { Formats.distance(it) },
        source.movingTime?.let { Formats.duration(it) },
    ).joinToString(" · ").ifEmpty { null }
    "calories" -> source.calories?.let { "${it.roundToInt()} kcal" }
    "gps" -> stringResource(
        if (source.hasTrack) Res.string.sources_track else Res.string.sources_start_end_only,
    )
    "cadence" -> source.avgCadence?.let { "${it.roundToInt()} /min" }
    "temperature" -> source.avgTemperature?.let { "${it.roundToInt()} °C" }
    else -> null
} ?: stringResource(Res.string.sources_no_value)

/** Lists the names of the recording devices, comma-separated. */
@Composable
fun RecordedWith(names: List<String>, modifier: Modifier = Modifier) {
    // An empty list renders nothing, so the modifier's padding or spacing does not take up room.
    if (names.isEmpty()) return
    Text(
        text = names.joinToString(", "),
        modifier = modifier,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall,
    )
}
