/*
 * Renders the daily wellness check-in as a Compose screen with three outcomes: a "queued" notice,
 * a read-only record of today's answers, or an editable form. WellnessCheckinScreen first asks the
 * outbox whether a wellness op for today's date is still pending, and only if none is does it load
 * today's record through api.wellness. A loaded record with checkedIn true is shown read-only;
 * anything else, including a failed load, falls through to the form. The form keeps every answer
 * in local Compose state, builds one AthleteOp.Wellness per tap of the submit button and passes
 * it, with its submitting flag, to submitWellnessCheckin. All three outcomes share CheckinScaffold
 * and the row helpers defined lower down, so a layout change there shows up in every state.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.TextButton
import app.caltetor.core.design.CaltetorStatus
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.caltetor.athlete.data.AthleteApi
import app.caltetor.athlete.data.AthleteOp
import app.caltetor.athlete.data.AthleteOutbox
import app.caltetor.athlete.data.CheckinRules
import app.caltetor.athlete.data.WellnessCheckinRequest
import app.caltetor.athlete.data.WellnessDto
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.syncing_updates
import app.caltetor.athlete.resources.wellness_title
import app.caltetor.athlete.resources.metric_fatigue
import app.caltetor.athlete.resources.wellness_done_hint
import app.caltetor.athlete.resources.wellness_done_today
import app.caltetor.athlete.resources.wellness_fatigue_hint
import app.caltetor.athlete.resources.wellness_how_feeling
import app.caltetor.athlete.resources.wellness_injured
import app.caltetor.athlete.resources.wellness_low_reasons
import app.caltetor.athlete.resources.wellness_low_reasons_hint
import app.caltetor.athlete.resources.wellness_low_reasons_record
import app.caltetor.athlete.resources.wellness_mood
import app.caltetor.athlete.resources.wellness_mood_hint
import app.caltetor.athlete.resources.wellness_motivation
import app.caltetor.athlete.resources.wellness_motivation_hint
import app.caltetor.athlete.resources.wellness_note
import app.caltetor.athlete.resources.wellness_note_not_shared
import app.caltetor.athlete.resources.wellness_note_placeholder
import app.caltetor.athlete.resources.wellness_note_share
import app.caltetor.athlete.resources.wellness_note_share_hint
import app.caltetor.athlete.resources.wellness_reason_heat_cold
import app.caltetor.athlete.resources.wellness_reason_illness
import app.caltetor.athlete.resources.wellness_reason_injury_pain
import app.caltetor.athlete.resources.wellness_reason_menstrual_cycle
import app.caltetor.athlete.resources.wellness_reason_other
import app.caltetor.athlete.resources.wellness_reason_personal
import app.caltetor.athlete.resources.wellness_reason_poor_sleep
import app.caltetor.athlete.resources.wellness_reason_school_work
import app.caltetor.athlete.resources.wellness_reason_travel
import app.caltetor.athlete.resources.wellness_sick
import app.caltetor.athlete.resources.wellness_sleep
import app.caltetor.athlete.resources.wellness_sleep_hint
import app.caltetor.athlete.resources.wellness_soreness
import app.caltetor.athlete.resources.wellness_soreness_hint
import app.caltetor.athlete.resources.wellness_stress
import app.caltetor.athlete.resources.wellness_stress_hint
import app.caltetor.athlete.resources.wellness_submit

import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn

import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.pluralStringResource
import org.jetbrains.compose.resources.stringResource

/**
 * Daily wellness check-in for today. A check-in still queued in the outbox
 * shows the queued state; an already recorded one shows read-only; otherwise
 * (also when loading fails) the form is shown.
 */
@Composable
fun WellnessCheckinScreen(
    api: AthleteApi,
    outbox: AthleteOutbox,
    onDone: () -> Unit,
    /** Opens the morning HRV capture. Null hides the entry. */
    onMorningHrv: (() -> Unit)? = null,
    /** Today's morning HRV card, shown above the check-in content; null shows nothing. */
    morningHrvToday: (@Composable () -> Unit)? = null,
) {
    // Today's date in the device time zone, in LocalDate's ISO yyyy-MM-dd string form. It is
    // remembered with no keys, so it stays fixed for as long as this composition lives, even if
    // the screen stays open past midnight.
    val today = remember { Clock.System.todayIn(TimeZone.currentSystemDefault()).toString() }
    // The outbox's pending list is collected as Compose state, so every change to it recomposes
    // this screen and restarts the effect below.
    val pending by outbox.pending.collectAsState()
    // Starts false, so the first frames take the load path even when a check-in is already queued;
    // the effect then corrects it.
    var queued by remember { mutableStateOf(false) }
    // Re-runs whenever the date or the pending list changes, so the flag turns true once an op for
    // today is queued and false again once it leaves the outbox.
    LaunchedEffect(today, pending) { queued = outbox.hasPendingWellness(today) }

    // A queued check-in wins over whatever the server returns, so an answer given offline shows as
    // done before it has synced; the early return skips the server load entirely.
    if (queued) {
        CheckinQueued(onDone)
        return
    }
    // The value depends on the Loadable state that rememberLoad returns for today's date, and each
    // branch below picks one of the screen's three views.
    when (val existing = rememberLoad(today) { api.wellness(today) }) {
        // While loading, the scaffold with its back arrow is already in place and only a centred
        // spinner fills the body.
        Loadable.Loading -> CheckinScaffold(onDone) { padding ->
            Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        }
        is Loadable.Error -> CheckinForm(outbox, today, onDone, onMorningHrv, morningHrvToday)
        is Loadable.Ready -> {
            // A null record, or a checkedIn of false or null, counts as not yet checked in; only
            // an explicit true leads to the read-only view.
            val today_checked = existing.value?.checkedIn == true
            if (today_checked) {
                // value cannot be null here, because checkedIn == true could only hold on a
                // non-null record.
                CheckinRecord(existing.value!!, onDone, morningHrvToday)
            } else {
                // No check-in is recorded for today, so the form is shown. A failed load leads to
                // the same form, which lets the athlete still answer when the server could not be
                // reached.
                CheckinForm(outbox, today, onDone, onMorningHrv, morningHrvToday)
            }
        }
    }
}

/**
 * The queued view reuses the "done today" title and adds a subtitle from the syncing_updates
 * plural, using count 1 both to pick the plural form and as its format argument.
 */
@Composable
private fun CheckinQueued(onDone: () -> Unit) {
    CheckinScaffold(onDone) { padding ->
        Dot(
            DotState.RECORDED,
            title = stringResource(Res.string.wellness_done_today),
            Modifier.padding(padding).padding(16.dp),
            subtitle = pluralStringResource(Res.plurals.syncing_updates, 1, 1),
        )
    }
}

/**
 * Shared shell for every state. The back arrow calls onDone, bottomBar defaults to nothing, and
 * content receives the scaffold's padding, which each caller must apply itself or its body will
 * sit under the bars.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun CheckinScaffold(
    onDone: () -> Unit,
    bottomBar: @Composable () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit,
) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(Res.string.wellness_title)) },
                navigationIcon = {
                    IconButton(onClick = onDone) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
            )
        },
        bottomBar = bottomBar,
        content = content,
    )
}

/** Read-only view of today's recorded check-in. */
@Composable
private fun CheckinRecord(dto: WellnessDto, onDone: () -> Unit, morningHrvToday: (@Composable () -> Unit)? = null) {
    // Read-only view. RatingRow is called without onValue, so its dots cannot be tapped, and
    // FlagRow is called without onChange, so it shows a label with no switch.
    CheckinScaffold(onDone) { padding ->
        Column(
            Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // Today's morning HRV card sits above the recorded state.
            morningHrvToday?.invoke()
            Text(
                stringResource(Res.string.wellness_done_today),
                Modifier.padding(vertical = 8.dp),
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.SemiBold,
            )
            Text(
                stringResource(Res.string.wellness_done_hint),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
            // Each rating comes from the DTO and may be null. A null value, or one outside 1..5,
            // leaves every dot unselected.
            RatingRow(stringResource(Res.string.wellness_sleep), stringResource(Res.string.wellness_sleep_hint), dto.sleepQuality)
            RatingRow(stringResource(Res.string.wellness_mood), stringResource(Res.string.wellness_mood_hint), dto.mood)
            RatingRow(
                stringResource(Res.string.wellness_motivation),
                stringResource(Res.string.wellness_motivation_hint),
                dto.motivation,
            )
            RatingRow(
                stringResource(Res.string.wellness_stress),
                stringResource(Res.string.wellness_stress_hint),
                dto.stressLevel,
            )
            RatingRow(
                stringResource(Res.string.wellness_soreness),
                stringResource(Res.string.wellness_soreness_hint),
                dto.soreness,
            )
            RatingRow(stringResource(Res.string.metric_fatigue), stringResource(Res.string.wellness_fatigue_hint), dto.fatigue)
            // Flags appear only when true, so a bare label reads as "yes" and a missing label
            // means the flag was not set.
            if (dto.sick) FlagRow(stringResource(Res.string.wellness_sick), true)
            if (dto.injured) FlagRow(stringResource(Res.string.wellness_injured), true)
            // The section is hidden when no reasons were recorded. Each stored code goes through
            // reasonLabel, so a code not in its list shows as the "other" label.
            if (dto.lowScoreReasons.isNotEmpty()) {
                SectionLabel(stringResource(Res.string.wellness_low_reasons_record))
                Text(
                    dto.lowScoreReasons
                        .map { stringResource(reasonLabel(it)) }
                        .joinToString(", "),
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            // A null or blank note hides the whole note section, including the "not shared"
            // marker.
            dto.notes?.takeIf { it.isNotBlank() }?.let { text ->
                SectionLabel(stringResource(Res.string.wellness_note))
                Text(text, style = MaterialTheme.typography.bodyMedium)
                // A private note is marked as not shared.
                if (dto.notesPrivate) {
                    Text(
                        stringResource(Res.string.wellness_note_not_shared),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
            }
        }
    }
}

/**
 * Editable form. All state is local and remembered, so it is lost once this composable leaves the
 * composition, for example when the screen switches to the queued view after a submit.
 */
@Composable
private fun CheckinForm(
    outbox: AthleteOutbox,
    today: String,
    onDone: () -> Unit,
    onMorningHrv: (() -> Unit)?,
    morningHrvToday: (@Composable () -> Unit)?,
) {
    val scope = rememberCoroutineScope()
    // All six ratings start at the middle value 3 rather than empty, so an untouched form still
    // submits a full set of scores.
    var sleep by remember { mutableStateOf(3) }
    var mood by remember { mutableStateOf(3) }
    var motivation by remember { mutableStateOf(3) }
    var stress by remember { mutableStateOf(3) }
    var soreness by remember { mutableStateOf(3) }
    var fatigue by remember { mutableStateOf(3) }
    var note by remember { mutableStateOf("") }
    var shareNote by remember { mutableStateOf(true) } // note is shared by default
    var sick by remember { mutableStateOf(false) }
    var injured by remember { mutableStateOf(false) }
    // Reason codes the athlete has picked. The set is kept even while the picker is hidden, so
    // picks come back if a rating drops low again.
    var reasons by remember { mutableStateOf(setOf<String>()) }
    // The state object itself is kept alongside the delegated var, so that submitWellnessCheckin
    // receives the same holder that the button's enabled flag reads.
    val submittingState = remember { mutableStateOf(false) }
    var submitting by submittingState

    // Recomputed on every recomposition from the six current ratings. It decides both whether the
    // reason picker shows and what reasonsToSend is given.
    val anyLow = CheckinRules.anyLow(sleep, mood, motivation, stress, soreness, fatigue)

    // On click the request is built from the current state. The note is trimmed and sent as null
    // when blank, notesPrivate is the inverse of the share switch, and the reasons are filtered
    // through CheckinRules with anyLow. Each click makes a new clientRef, so submitting is set to
    // true before the coroutine starts, which disables the button and stops a second tap from
    // queuing a second op. The coroutine runs in the form's composition scope, so it is cancelled
    // if the form leaves the composition.
    CheckinScaffold(onDone, bottomBar = {
        Button(
            onClick = {
                val op = AthleteOp.Wellness(
                    clientRef = AthleteOutbox.newClientRef(),
                    date = today,
                    request = WellnessCheckinRequest(
                        sleepQuality = sleep,
                        stressLevel = stress,
                        mood = mood,
                        soreness = soreness,
                        fatigue = fatigue,
                        motivation = motivation,
                        notes = note.trim().ifBlank { null },
                        notesPrivate = !shareNote,
                        sick = sick,
                        injured = injured,
                        lowScoreReasons = CheckinRules.reasonsToSend(reasons, anyLow),
                    ),
                )
                submitting = true
                scope.launch { submitWellnessCheckin(outbox, op, onDone, submittingState) }
            },
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            enabled = !submitting,
        ) { Text(stringResource(Res.string.wellness_submit)) }
    }) { padding ->
        Column(
            Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // Morning HRV opener; hidden when onMorningHrv is null.
            onMorningHrv?.let { MorningHrvCard(it) }
            // Today's morning HRV card, above the ratings.
            morningHrvToday?.invoke()
            // The heading sits below the optional HRV entry and card, so the ratings start under
            // them.
            Text(
                stringResource(Res.string.wellness_how_feeling),
                Modifier.padding(vertical = 8.dp),
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.SemiBold,
            )
            // Each row passes a setter, which makes its dots tappable. Tapping dot 2 on sleep, for
            // example, sets sleep to 2 and recomputes anyLow.
            RatingRow(stringResource(Res.string.wellness_sleep), stringResource(Res.string.wellness_sleep_hint), sleep) { sleep = it }
            RatingRow(stringResource(Res.string.wellness_mood), stringResource(Res.string.wellness_mood_hint), mood) { mood = it }
            RatingRow(stringResource(Res.string.wellness_motivation), stringResource(Res.string.wellness_motivation_hint), motivation) { motivation = it }
            RatingRow(stringResource(Res.string.wellness_stress), stringResource(Res.string.wellness_stress_hint), stress) { stress = it }
            RatingRow(stringResource(Res.string.wellness_soreness), stringResource(Res.string.wellness_soreness_hint), soreness) { soreness = it }
            RatingRow(stringResource(Res.string.metric_fatigue), stringResource(Res.string.wellness_fatigue_hint), fatigue) { fatigue = it }
            // Editable flags show a switch bound to local state.
            FlagRow(stringResource(Res.string.wellness_sick), sick) { sick = it }
            FlagRow(stringResource(Res.string.wellness_injured), injured) { injured = it }
            // When anyLow is true the picker is shown. Tapping a chip toggles its code: for
            // example, "travel" in {"travel"} gives an empty set, and tapping it again gives
            // {"travel"} back.
            if (anyLow) {
                // The reason picker is offered only when a rating is low.
                ReasonPicker(reasons) { r -> reasons = if (r in reasons) reasons - r else reasons + r }
            }
            // The note field sits under its own section label.
            SectionLabel(stringResource(Res.string.wellness_note))
            // maxLines limits how many lines the field shows at once, not how much text can be
            // entered.
            OutlinedTextField(
                value = note,
                onValueChange = { note = it },
                modifier = Modifier.fillMaxWidth(),
                placeholder = { Text(stringResource(Res.string.wellness_note_placeholder)) },
                maxLines = 3,
            )
            // Share toggle next to the note; the note is sent either way,
            // marked private when sharing is off (notePrivate = !shareNote).
            Row(
                Modifier.fillMaxWidth().padding(top = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The text column takes the remaining width, so the switch stays at the row's
                // right edge.
                Column(Modifier.weight(1f)) {
                    Text(stringResource(Res.string.wellness_note_share), style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.Medium)
                    Text(
                        stringResource(Res.string.wellness_note_share_hint),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
                // Shared by default; switching it off only sets notesPrivate on the request and
                // never drops the note.
                Switch(checked = shareNote, onCheckedChange = { shareNote = it })
            }
        }
    }
}

/** One rating: label, 1..5 dots (tappable when onValue is set) and a hint. */
@Composable
private fun RatingRow(label: String, hint: String, value: Int?, onValue: ((Int) -> Unit)? = null) {
    // Used by both the record and the form; onValue alone decides whether the row can be edited.
    Column(Modifier.padding(top = 10.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(label, style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.Medium)
        Row(
            // Spaced dots, one per score.
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // The scale is fixed at 1..5, and a dot is selected only when it equals value exactly.
            for (n in 1..5) {
                // With a setter, each dot gets its own lambda that captures its number, so dot 4
                // calls onValue(4). With no setter it gets null and is not clickable.
                RatingDot(n, value == n, onValue?.let { { it(n) } })
            }
        }
        Text(hint, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
    }
}

/** A 44dp round rating dot; clickable only when onClick is set. */
@Composable
private fun RatingDot(n: Int, selected: Boolean, onClick: (() -> Unit)?) {
    // The selected dot uses primary colours, and every other dot uses the surface-variant pair.
    val bg = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surfaceVariant
    val fg = if (selected) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurfaceVariant
    // The click modifier is added only when a handler is present, so read-only dots show no ripple
    // and take no click.
    val tap = if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier
    Box(
        Modifier
            .size(44.dp) // minimum touch target
            .then(tap)
            .background(bg, CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        // The dot's number is drawn bold only while it is selected.
        Text(n.toString(), color = fg, fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal, style = MaterialTheme.typography.titleMedium)
    }
}

/** A labelled switch row of at least 48dp height. null onChange = display-only (no switch). */
@Composable
private fun FlagRow(label: String, checked: Boolean, onChange: ((Boolean) -> Unit)? = null) {
    // The minimum height keeps the row at least 48dp tall even with no switch present.
    Row(
        Modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp)
            .padding(top = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The label takes the remaining width, which pushes the switch to the end of the row.
        Text(label, Modifier.weight(1f), style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.Medium)
        // With a null onChange no switch is drawn, so the row shows only its label.
        if (onChange != null) Switch(checked = checked, onCheckedChange = onChange)
    }
}

/** Optional multi-select of reasons for a low score. */
@Composable
private fun ReasonPicker(picked: Set<String>, onToggle: (String) -> Unit) {
    // Shown only while a rating is low. Picking a reason is optional, and the hint below explains
    // this.
    SectionLabel(stringResource(Res.string.wellness_low_reasons))
    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // Chips follow the order of CheckinRules.REASONS. A chip is selected when its code is in
        // picked, and a tap only reports the code, leaving the caller to change the set.
        for (reason in CheckinRules.REASONS) {
            FilterChip(
                selected = reason in picked,
                onClick = { onToggle(reason) },
                label = { Text(stringResource(reasonLabel(reason))) },
                modifier = Modifier.heightIn(min = 48.dp),
            )
        }
    }
    // The hint sits under the chip grid, after all the reasons.
    Text(
        stringResource(Res.string.wellness_low_reasons_hint),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.labelSmall,
    )
}

/**
 * Turns a stored reason code into its display string. Any code not matched here, including unknown
 * ones from the server, falls back to the "other" label instead of failing.
 */
private fun reasonLabel(reason: String): StringResource = when (reason) {
    "menstrual_cycle" -> Res.string.wellness_reason_menstrual_cycle
    "poor_sleep" -> Res.string.wellness_reason_poor_sleep
    "school_work" -> Res.string.wellness_reason_school_work
    "injury_pain" -> Res.string.wellness_reason_injury_pain
    "travel" -> Res.string.wellness_reason_travel
    "heat_cold" -> Res.string.wellness_reason_heat_cold
    "illness" -> Res.string.wellness_reason_illness
    "personal" -> Res.string.wellness_reason_personal
    else -> Res.string.wellness_reason_other
}

/**
 * Only one state exists for now. The when in Dot matches on it with no else branch, so adding a
 * state there will not compile until that state is given a colour.
 */
private enum class DotState { RECORDED }

/** A status line led by a coloured dot. */
@Composable
private fun Dot(state: DotState, title: String, modifier: Modifier = Modifier, subtitle: String? = null) {
    // The colour comes from the app's design system status colours, so a recorded state uses the
    // success colour.
    val color = when (state) {
        DotState.RECORDED -> CaltetorStatus.colors.success
    }
    Row(modifier, horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.Top) {
        // A 10dp circle, pushed down 6dp so it lines up with the first line of the title beside it
        // rather than with the row's top edge.
        Box(Modifier.padding(top = 6.dp).size(10.dp).background(color, CircleShape))
        Column {
            Text(title, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold)
            // The subtitle line is left out entirely when subtitle is null.
            subtitle?.let { Text(it, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant) }
        }
    }
}
