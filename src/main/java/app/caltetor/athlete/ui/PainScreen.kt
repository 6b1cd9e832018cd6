/*
 * Shows an athlete's pain reports in open and resolved sections and lets the athlete file new
 * reports or change existing ones through AthleteApi. PainScreen loads everything with
 * rememberLoad keyed on a reload counter, and both the form's onDone and the list's onChanged bump
 * that counter, so the list is fetched again rather than patched in place. A showForm flag swaps
 * the whole screen for PainFormScreen, which keeps each field in its own state holder and hands
 * those holders to savePainReport. Card actions run on a scope whose exception handler swallows
 * failures, and deletions wait for a confirmation dialog held in PainList. Severity and status
 * colors come from two small mapping functions that share the LEVEL_ constants.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.caltetor.athlete.data.AthleteApi
import app.caltetor.athlete.data.PainOptionDto
import app.caltetor.athlete.data.PainOptionsDto
import app.caltetor.athlete.data.PainReportDto
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.common_back
import app.caltetor.athlete.resources.common_cancel
import app.caltetor.athlete.resources.common_delete
import app.caltetor.athlete.resources.pain_notes
import app.caltetor.athlete.resources.common_save
import app.caltetor.athlete.resources.common_saving
import app.caltetor.athlete.resources.pain_by_race
import app.caltetor.athlete.resources.pain_by_training
import app.caltetor.athlete.resources.pain_delete_text
import app.caltetor.athlete.resources.pain_delete_title
import app.caltetor.athlete.resources.pain_details
import app.caltetor.athlete.resources.pain_empty
import app.caltetor.athlete.resources.pain_feel
import app.caltetor.athlete.resources.pain_healed
import app.caltetor.athlete.resources.pain_how_bad
import app.caltetor.athlete.resources.pain_mark_recovering
import app.caltetor.athlete.resources.pain_mark_resolved
import app.caltetor.athlete.resources.pain_onset_3days
import app.caltetor.athlete.resources.pain_onset_month
import app.caltetor.athlete.resources.pain_onset_today
import app.caltetor.athlete.resources.pain_onset_week
import app.caltetor.athlete.resources.pain_onset_yesterday
import app.caltetor.athlete.resources.pain_race_related
import app.caltetor.athlete.resources.pain_reopen
import app.caltetor.athlete.resources.pain_log
import app.caltetor.athlete.resources.pain_title
import app.caltetor.athlete.resources.pain_section_resolved
import app.caltetor.athlete.resources.pain_section_open
import app.caltetor.athlete.resources.pain_side
import app.caltetor.athlete.resources.pain_since
import app.caltetor.athlete.resources.pain_since_when
import app.caltetor.athlete.resources.pain_training_related
import app.caltetor.athlete.resources.pain_where
import app.caltetor.core.design.SystemBack
import app.caltetor.core.domain.DateFormats
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.datetime.Clock
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import kotlinx.datetime.todayIn
import org.jetbrains.compose.resources.stringResource

// Pain log: list of reports plus a form to file a new one.
private val LEVEL_GREEN = Color(0xFF16A34A)
/**
 * Red is internal, unlike the other colors, and is used in three places here: levels 9 and 10, the
 * "active" status dot, and the form's error text.
 */
internal val LEVEL_RED = Color(0xFFDC2626)
private val LEVEL_YELLOW = Color(0xFFCA8A04)
private val LEVEL_ORANGE = Color(0xFFEA580C)
/**
 * statusColor falls back to this gray for any status other than "active" and "recovering",
 * including the resolved ones.
 */
private val NEUTRAL_GRAY = Color(0xFF6B7280)

@Composable
fun PainScreen(
    api: AthleteApi,
    onBack: () -> Unit,
) {
    // While true, the form replaces the whole screen. The early return below keeps the list
    // Scaffold from being drawn as well.
    var showForm by remember { mutableStateOf(false) }
    // Bumped to reload the list after a change.
    var reload by remember { mutableStateOf(0) }
    // One response feeds both views: data holds the reports for the list, and meta.options holds
    // the choice lists for the form.
    val loadable = rememberLoad(reload) { api.painReports() }
    if (showForm) {
        // The form is a sub-view, not a back-stack destination, so the system back gesture
        // returns to the list.
        SystemBack { showForm = false }
        // The add button is enabled only when the load is Ready, so the default PainOptionsDto()
        // is used only if the load state changes while the form is open. onDone closes the form
        // and bumps reload so the new report shows up. onBack only closes the form and leaves the
        // loaded list as it is.
        PainFormScreen(
            api = api,
            options = (loadable as? Loadable.Ready)?.value?.meta?.options ?: PainOptionsDto(),
            onDone = {
                showForm = false
                reload++
            },
            onBack = { showForm = false },
        )
        // Returning here is what keeps the form and the list from composing at the same time.
        return
    }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(Res.string.pain_title)) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(Res.string.common_back))
                    }
                },
                actions = {
                    IconButton(
                        onClick = { showForm = true },
                        enabled = loadable is Loadable.Ready,
                    ) {
                        Icon(Icons.Default.Add, stringResource(Res.string.pain_log))
                    }
                },
            )
        },
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            // The three Loadable branches each fill the space under the top bar; Error hands its
            // own retry to ErrorBox.
            when (val state = loadable) {
                Loadable.Loading -> LoadingBox()
                is Loadable.Error -> ErrorBox(state.message, state.retry)
                is Loadable.Ready -> {
                    val reports = state.value.data
                    // An empty list shows the empty message instead of two empty section headers.
                    if (reports.isEmpty()) {
                        EmptyBox(stringResource(Res.string.pain_empty))
                    } else {
                        PainList(
                            api = api,
                            reports = reports,
                            onChanged = { reload++ },
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun PainList(
    api: AthleteApi,
    reports: List<PainReportDto>,
    onChanged: () -> Unit,
) {
    // A failed action shows nothing and leaves the card as it was: its error ends in this handler.
    val scope = rememberCoroutineScope().let { remember(it) { it + CoroutineExceptionHandler { _, _ -> } } }
    // Deletion is destructive, so it goes through a confirm dialog rather than firing on tap.
    val confirmDelete = remember { mutableStateOf<PainReportDto?>(null) }
    // The delegated var is read and cleared in this function, while the MutableState itself goes
    // to confirmDeleteAction so that a card's delete tap can set it.
    var pendingDelete by confirmDelete
    // The section is chosen by the open flag, not by status, and partition keeps the server's
    // order within each group. For example, an open report with status "recovering" lands in the
    // open section without the recovering action.
    val (open, closed) = reports.partition { it.open }
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(horizontal = 12.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        if (open.isNotEmpty()) {
            item { SectionLabel(stringResource(Res.string.pain_section_open)) }
            // Open and resolved cards share one LazyColumn, so ids must be unique across both
            // sections; LazyColumn rejects duplicate keys. Only status "active" offers "mark
            // recovering", so a recovering report can only be resolved or deleted.
            items(open, key = { it.id }, contentType = PainListNoKey) { dto ->
                PainCard(
                    report = dto,
                    // The list is reloaded once the server has taken the change; the same holds
                    // for resolve (the server's today), reopen and delete.
                    onRecovering = if (dto.status == "active") markRecoveringAction(scope, api, dto, onChanged) else null,
                    onResolve = resolveAction(scope, api, dto, onChanged),
                    onReopen = null,
                    onDelete = confirmDeleteAction(confirmDelete, dto),
                )
            }
        }
        if (closed.isNotEmpty()) {
            item { SectionLabel(stringResource(Res.string.pain_section_resolved)) }
            // Resolved cards offer only reopen and delete; the recovering and resolve slots are
            // null, so PainCard leaves them out.
            items(closed, key = { it.id }, contentType = PainListNullKey) { dto ->
                PainCard(
                    report = dto,
                    onRecovering = null,
                    onResolve = null,
                    onReopen = reopenAction(scope, api, dto, onChanged),
                    onDelete = confirmDeleteAction(confirmDelete, dto),
                )
            }
        }
    }
    // The dialog shows while a report is pending. Confirm clears pendingDelete first, so the
    // dialog closes before the delete request runs, and the message is filled with the region
    // label and pain level.
    pendingDelete?.let { dto ->
        AlertDialog(
            onDismissRequest = { pendingDelete = null },
            title = { Text(stringResource(Res.string.pain_delete_title)) },
            text = { Text(stringResource(Res.string.pain_delete_text, dto.bodyRegionLabel, dto.painLevel)) },
            confirmButton = {
                TextButton(onClick = {
                    pendingDelete = null
                    deleteAction(scope, api, dto, onChanged)()
                }) { Text(stringResource(Res.string.common_delete)) }
            },
            dismissButton = {
                TextButton(onClick = { pendingDelete = null }) { Text(stringResource(Res.string.common_cancel)) }
            },
        )
    }
}

@Composable
private fun PainCard(
    report: PainReportDto,
    onRecovering: (() -> Unit)?,
    onResolve: (() -> Unit)?,
    onReopen: (() -> Unit)?,
    onDelete: () -> Unit,
) {
    OutlinedCard(
        modifier = Modifier.fillMaxWidth(),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant),
        colors = CardDefaults.outlinedCardColors(),
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(3.dp),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The title joins the region label with the side label and drops a blank or null
                // side. A knee report with side "Left" reads "Knee · Left"; with a blank side it
                // reads "Knee".
                Text(
                    listOfNotNull(report.bodyRegionLabel, report.sideLabel?.takeIf { it.isNotBlank() })
                        .joinToString(" · "),
                    style = MaterialTheme.typography.titleSmall,
                    fontWeight = FontWeight.SemiBold,
                )
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    // The level is shown as "n/10" and tinted by severity. For example, a 5 gives
                    // yellow text and an 8 gives orange.
                    Text(
                        "${report.painLevel}/10",
                        style = MaterialTheme.typography.titleSmall,
                        fontWeight = FontWeight.SemiBold,
                        color = painLevelColor(report.painLevel),
                    )
                    // The dot shows the raw status string's color, separate from the localized
                    // statusLabel text beside it.
                    StatusDot(report.status)
                }
            }
            // The metadata line is built in a fixed order, and each optional part is skipped when
            // null or false. buildList is inline, which lets stringResource be called inside it.
            Text(
                buildList {
                    add(report.statusLabel)
                    report.painTypeLabel?.let { add(it) }
                    // Onset and resolved dates go through DateFormats.date, so their display
                    // follows that shared formatter rather than the raw server string.
                    report.onsetDate?.let { add(stringResource(Res.string.pain_since, DateFormats.date(it))) }
                    report.resolvedDate?.let { add(stringResource(Res.string.pain_healed, DateFormats.date(it))) }
                    if (report.raceRelated) add(stringResource(Res.string.pain_race_related))
                    if (report.activityRelated) add(stringResource(Res.string.pain_training_related))
                }.joinToString(" · "),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            // Blank notes produce no Text at all, so the card does not get an empty line with
            // spacing.
            report.description?.takeIf { it.isNotBlank() }?.let { text ->
                Text(text = text, style = MaterialTheme.typography.bodySmall)
            }
            // Each optional action appears only when its lambda is non-null, and that choice is
            // made in PainList. Delete is always present.
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                onRecovering?.let {
                    Text(
                        stringResource(Res.string.pain_mark_recovering),
                        modifier = Modifier.clickable(onClick = it).padding(vertical = 4.dp),
                        style = MaterialTheme.typography.labelMedium,
                        color = MaterialTheme.colorScheme.primary,
                    )
                }
                onResolve?.let {
                    Text(
                        stringResource(Res.string.pain_mark_resolved),
                        modifier = Modifier.clickable(onClick = it).padding(vertical = 4.dp),
                        style = MaterialTheme.typography.labelMedium,
                        color = MaterialTheme.colorScheme.primary,
                    )
                }
                onReopen?.let {
                    Text(
                        stringResource(Res.string.pain_reopen),
                        modifier = Modifier.clickable(onClick = it).padding(vertical = 4.dp),
                        style = MaterialTheme.typography.labelMedium,
                        color = MaterialTheme.colorScheme.primary,
                    )
                }
                // Delete is muted, not primary, and the tap only opens the confirmation dialog in
                // PainList; nothing is removed here.
                Text(
                    stringResource(Res.string.common_delete),
                    modifier = Modifier.clickable(onClick = onDelete).padding(vertical = 4.dp),
                    style = MaterialTheme.typography.labelMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
    }
}

@Composable
private fun StatusDot(status: String) {
    // The 8dp circle takes its fill from statusColor, so an unknown status shows as gray.
    Box(
        modifier =
            Modifier
                .size(8.dp)
                .background(statusColor(status), CircleShape),
    )
}

// ---- Report form -------------------------------------------------------------------------------

@Composable
private fun PainFormScreen(
    api: AthleteApi,
    options: PainOptionsDto,
    onDone: () -> Unit,
    onBack: () -> Unit,
) {
    // Unlike the list's scope, this one carries no exception handler; failures are handled inside
    // savePainReport by writing to errorState.
    val scope = rememberCoroutineScope()
    // Region is a plain value because the click handler passes it to savePainReport as
    // currentRegion. The other fields are kept as MutableState objects that savePainReport
    // receives directly.
    var region by remember { mutableStateOf<String?>(null) }
    val sideState = remember { mutableStateOf<String?>(null) }
    var side by sideState
    val painTypeState = remember { mutableStateOf<String?>(null) }
    var painType by painTypeState
    // The form opens with severity 4, which shows as yellow under painLevelColor.
    val levelState = remember { mutableStateOf(4) }
    var level by levelState
    // Days before today; 0 = today.
    val sinceDaysState = remember { mutableStateOf(0) }
    var sinceDays by sinceDaysState
    val activityRelatedState = remember { mutableStateOf(false) }
    var activityRelated by activityRelatedState
    val raceRelatedState = remember { mutableStateOf(false) }
    var raceRelated by raceRelatedState
    val descriptionState = remember { mutableStateOf("") }
    var description by descriptionState
    // While busy, Save is disabled and its label switches to the saving text, which blocks repeat
    // submits during a request.
    val busyState = remember { mutableStateOf(false) }
    var busy by busyState
    val errorState = remember { mutableStateOf<String?>(null) }
    var error by errorState
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(Res.string.pain_log)) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(Res.string.common_back))
                    }
                },
            )
        },
    ) { padding ->
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(padding)
                    .padding(horizontal = 12.dp)
                    .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            SectionLabel(stringResource(Res.string.pain_where))
            // Region is not clearable: once chosen it can only be changed. Save stays disabled
            // until a region is picked.
            ChipRow(options.bodyRegions, region) { region = it }
            SectionLabel(stringResource(Res.string.pain_side))
            // Side and pain type are optional, so their rows are clearable and can go back to
            // null.
            ChipRow(options.sides, side, clearable = true) { side = it }
            SectionLabel(stringResource(Res.string.pain_how_bad))
            // Severity chips 0..10, each colored by its level when selected.
            FlowRow(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                (0..10).forEach { n ->
                    LevelChip(n = n, selected = n == level, onClick = { level = n })
                }
            }
            SectionLabel(stringResource(Res.string.pain_feel))
            ChipRow(options.painTypes, painType, clearable = true) { painType = it }
            SectionLabel(stringResource(Res.string.pain_since_when))
            // The selection is matched by string, so sinceDays 7 highlights the "week" chip. A tap
            // parses the value back, so "30" becomes 30, and a null or non-numeric value falls
            // back to 0, meaning today.
            ChipRow(onsetChoices(), sinceDays.toString()) { sinceDays = it?.toIntOrNull() ?: 0 }
            SectionLabel(stringResource(Res.string.pain_details))
            // Both flags start false and are sent with the report. They show on the card as the
            // training and race tags.
            CheckRow(stringResource(Res.string.pain_by_training), activityRelated) { activityRelated = it }
            CheckRow(stringResource(Res.string.pain_by_race), raceRelated) { raceRelated = it }
            OutlinedTextField(
                value = description,
                onValueChange = { description = it },
                modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
                label = { Text(stringResource(Res.string.pain_notes)) },
                minLines = 2,
            )
            // The error comes from savePainReport through errorState and is cleared at the start
            // of each new save attempt.
            error?.let { msg ->
                Text(
                    text = msg,
                    modifier = Modifier.padding(top = 4.dp),
                    color = LEVEL_RED,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            // Without a region the click does nothing; the enabled check below should already
            // prevent this. Busy is set before launching, so the button disables within the same
            // frame.
            Button(
                onClick = {
                    val currentRegion = region ?: return@Button
                    busy = true
                    error = null
                    scope.launch {
                        // The exception message is shown under the form; busy is reset only on
                        // failure, which re-enables Save for a retry while keeping the entered values.
                        savePainReport(
                            api, currentRegion, onDone, levelState, sideState, painTypeState, sinceDaysState,
                            activityRelatedState, raceRelatedState, descriptionState, busyState, errorState,
                        )
                    }
                },
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp, bottom = 12.dp),
                enabled = region != null && !busy,
            ) {
                Text(
                    if (busy) stringResource(Res.string.common_saving) else stringResource(Res.string.common_save),
                )
            }
        }
    }
}

/**
 * Single-choice chip row backed by [PainOptionDto]. Tapping the selected chip again
 * deselects it when [clearable].
 */
@Composable
private fun ChipRow(
    choices: List<PainOptionDto>,
    selected: String?,
    clearable: Boolean = false,
    onSelect: (String?) -> Unit,
) {
    // Chips follow the server's order of choices, and only the chip whose value equals selected is
    // highlighted.
    FlowRow(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        choices.forEach { choice ->
            val isSelected = choice.value == selected
            // If the chip is already selected and the row is clearable, the tap sends null;
            // otherwise it sends the chip's value. Tapping a selected region chip, which is not
            // clearable, sends the same value again.
            FilterChip(
                selected = isSelected,
                onClick = { onSelect(if (isSelected && clearable) null else choice.value) },
                label = { Text(choice.label, style = MaterialTheme.typography.labelMedium) },
            )
        }
    }
}

@Composable
private fun LevelChip(
    n: Int,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // Only the selected level takes its severity color; the other chips stay neutral, so the row
    // shows a single colored square.
    val color = if (selected) painLevelColor(n) else MaterialTheme.colorScheme.surfaceVariant
    Box(
        modifier =
            Modifier
                .size(28.dp)
                .background(color, RoundedCornerShape(5.dp))
                .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = n.toString(),
            style = MaterialTheme.typography.labelMedium,
            color = if (selected) Color.White else MaterialTheme.colorScheme.onSurfaceVariant,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
        )
    }
}

@Composable
private fun CheckRow(
    label: String,
    checked: Boolean,
    onToggle: (Boolean) -> Unit,
) {
    // The whole row is the tap target and reports the negated current value; it holds no state of
    // its own.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .clickable { onToggle(!checked) }
                .padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Box(
            modifier =
                Modifier
                    .size(24.dp)
                    .background(
                        if (checked) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surfaceVariant,
                        RoundedCornerShape(5.dp),
                    ),
            contentAlignment = Alignment.Center,
        ) {
            // The check mark is drawn only when checked, on the primary-colored box.
            if (checked) Text("✓", color = Color.White, style = MaterialTheme.typography.labelMedium)
        }
        Text(label, style = MaterialTheme.typography.bodyMedium)
    }
}

/** "Since when?" choices; each value is the number of days back from today. */
@Composable
private fun onsetChoices(): List<PainOptionDto> =
    listOf(
        PainOptionDto("0", stringResource(Res.string.pain_onset_today)),
        PainOptionDto("1", stringResource(Res.string.pain_onset_yesterday)),
        PainOptionDto("3", stringResource(Res.string.pain_onset_3days)),
        PainOptionDto("7", stringResource(Res.string.pain_onset_week)),
        PainOptionDto("30", stringResource(Res.string.pain_onset_month)),
    )

/** ISO YYYY-MM-DD for [days] days back from today (0 = today). */
internal fun isoDaysAgo(days: Int): String =
    Clock.System
        .todayIn(TimeZone.currentSystemDefault())
        .minus(DatePeriod(days = days))
        .toString()

/** Severity color: green <=3, yellow <=6, orange <=8, red otherwise. */
private fun painLevelColor(level: Int): Color =
    when {
        // The bounds are inclusive: 3 is green and 4 is yellow, 6 is yellow and 7 is orange, 8 is
        // orange and 9 and 10 are red. Values below 0 also fall into green.
        level <= 3 -> LEVEL_GREEN
        level <= 6 -> LEVEL_YELLOW
        level <= 8 -> LEVEL_ORANGE
        else -> LEVEL_RED
    }

/** Status color: active=red, recovering=yellow, anything else gray. */
private fun statusColor(status: String): Color =
    when (status) {
        "active" -> LEVEL_RED
        "recovering" -> LEVEL_YELLOW
        else -> NEUTRAL_GRAY
    }
