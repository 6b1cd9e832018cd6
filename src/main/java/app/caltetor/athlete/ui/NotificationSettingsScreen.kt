/*
 * Lets the user edit two separate sets of notification settings: daily reminders kept on the
 * device, and channel preferences kept on the server. The check-in and workout-check sections read
 * their state from flows on LocalAppPreferences, write each change back there, then schedule or
 * cancel the matching alarm. The server part loads the preferences once, seeds local state from
 * them and sends the whole set again after every edit. TimeRow is the one time picker both parts
 * use: it emits "HH:MM:00" strings, which the reminder sections parse into numbers and the server
 * part stores as they are.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.caltetor.athlete.data.AppPreferences
import app.caltetor.athlete.data.AthleteApi
import app.caltetor.athlete.data.CheckinReminder
import app.caltetor.athlete.data.NotificationPreferencesDto
import app.caltetor.athlete.data.UpdateNotificationPreferencesRequest
import app.caltetor.athlete.data.WorkoutCheckReminder
import app.caltetor.athlete.data.WorkoutCheckScheduler
import app.caltetor.athlete.data.WorkoutCheckTexts
import app.caltetor.athlete.resources.*
import app.caltetor.core.design.OnForegroundReturn
import app.caltetor.core.push.DailyReminder
import app.caltetor.core.push.ReminderScheduler

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import org.jetbrains.compose.resources.getString
import org.jetbrains.compose.resources.stringResource

/** The action URL the check-in reminder carries. */
private const val CHECKIN_ACTION_URL = "/wellness/checkin"

/**
 * Edit notification preferences: the on-device daily reminders (check-in + workout check), then the
 * server-backed push/email channels, email frequency and quiet hours. The two reminder sections edit
 * local [AppPreferences] and (re)schedule the on-device alarms — they never touch the server.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NotificationSettingsScreen(
    api: AthleteApi,
    reminders: ReminderScheduler,
    workoutChecks: WorkoutCheckScheduler,
    reminderUrl: String = CHECKIN_ACTION_URL,
    onBack: () -> Unit,
) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(Res.string.notifset_title)) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(
                            Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = stringResource(Res.string.common_back),
                        )
                    }
                },
            )
        },
    ) { padding ->
        Column(
            Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState()),
        ) {
            // The reminder sections and OnTimeNote sit outside the Loadable branch, so they render
            // and work while the server preferences are loading or have failed to load.
            CheckinReminderSection(reminders, reminderUrl)
            HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
            WorkoutCheckSection(workoutChecks)
            // Placed after both reminder sections because it only appears when at least one of
            // them is switched on.
            OnTimeNote(reminders)
            HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)

            // Settings receives the loaded DTO only once it is Ready, and uses it as the starting
            // values for its own state.
            val loadable = rememberLoad { loadNotificationPreferences(api) }
            when (val l = loadable) {
                // Loading and Error replace only the server-backed block below the divider, and
                // the error's retry is passed straight through to ErrorBox.
                Loadable.Loading -> LoadingBox()
                is Loadable.Error -> ErrorBox(l.message, retry = l.retry)
                is Loadable.Ready -> Settings(api, l.value)
            }
        }
    }
}

/** The on-device check-in reminder: a toggle and a time, persisted locally; its tap opens [reminderUrl]. */
@Composable
private fun CheckinReminderSection(reminders: ReminderScheduler, reminderUrl: String) {
    // With no preferences provided, the display reads a default-valued flow that nothing writes
    // to, so the switch shows the default even though schedule or cancel still runs.
    val prefs = LocalAppPreferences.current
    val scope = rememberCoroutineScope()
    val checkin by (prefs?.checkinReminder ?: MutableStateFlow(CheckinReminder.Default))
        .collectAsState()

    // These are resolved during composition because stringResource is composable and cannot be
    // called from the coroutine in apply. The scheduled alarm carries the strings as they stood at
    // the last recomposition.
    val title = stringResource(Res.string.notifset_checkin_notification_title)
    val body = stringResource(Res.string.notifset_checkin_notification_body)

    // Persists first, then schedules or cancels, always passing the whole reminder. Switching off
    // a 07:30 reminder stores enabled=false and keeps hour 7, minute 30, so switching it back on
    // schedules 07:30 again.
    fun apply(reminder: CheckinReminder) {
        scope.launch {
            prefs?.setCheckinReminder(reminder)
            if (reminder.enabled) {
                reminders.schedule(DailyReminder(reminder.hour, reminder.minute, title, body, reminderUrl))
            } else {
                reminders.cancel()
            }
        }
    }

    Column(Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
        SwitchRow(
            title = stringResource(Res.string.notifset_checkin_title),
            subtitle = stringResource(Res.string.notifset_checkin_subtitle),
            checked = checkin.enabled,
            onChange = { apply(checkin.copy(enabled = it)) },
        )
        // The time row and the quiet-hours note show only while the reminder is on, so a time can
        // only be picked for an enabled reminder.
        if (checkin.enabled) {
            // The picked "HH:MM:00" is split back into numbers: "06:45:00" gives hour 6 and minute
            // 45. If either part fails to parse, the pick is ignored and nothing is saved or
            // scheduled.
            TimeRow(
                label = stringResource(Res.string.notifset_checkin_time),
                value = checkin.clock,
                onPick = { picked ->
                    val h = picked.substringBefore(':').toIntOrNull() ?: return@TimeRow
                    val mi = picked.substringAfter(':').substringBefore(':').toIntOrNull() ?: return@TimeRow
                    apply(checkin.copy(hour = h, minute = mi))
                },
            )
            Text(
                stringResource(Res.string.notifset_checkin_quiet_note),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}

/**
 * The on-device workout check: a toggle and a time, persisted locally, with the localized
 * notification + action text baked into the scheduled alarm (mirrors [CheckinReminderSection]).
 */
@Composable
private fun WorkoutCheckSection(workoutChecks: WorkoutCheckScheduler) {
    // Same structure as CheckinReminderSection, except that the workout alarm takes hour, minute
    // and a texts bundle instead of a DailyReminder.
    val prefs = LocalAppPreferences.current
    val scope = rememberCoroutineScope()
    val reminder by (prefs?.workoutCheck ?: MutableStateFlow(WorkoutCheckReminder.Default))
        .collectAsState()
    // Resolved on each composition so that apply's coroutine captures the current localized texts.
    val texts = workoutCheckTexts()

    // Same order as the check-in section: store the new value, then schedule it with the captured
    // texts, or cancel when it is disabled.
    fun apply(next: WorkoutCheckReminder) {
        scope.launch {
            prefs?.setWorkoutCheck(next)
            if (next.enabled) workoutChecks.schedule(next.hour, next.minute, texts) else workoutChecks.cancel()
        }
    }

    Column(Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
        SwitchRow(
            title = stringResource(Res.string.notifset_workout_check_title),
            subtitle = stringResource(Res.string.notifset_workout_check_subtitle),
            checked = reminder.enabled,
            onChange = { apply(reminder.copy(enabled = it)) },
        )
        if (reminder.enabled) {
            // Parsing matches the check-in row. For example, "18:00:00" becomes hour 18 and minute
            // 0, and an unparsable part drops the pick.
            TimeRow(
                label = stringResource(Res.string.notifset_workout_check_time),
                value = reminder.clock,
                onPick = { picked ->
                    val h = picked.substringBefore(':').toIntOrNull() ?: return@TimeRow
                    val mi = picked.substringAfter(':').substringBefore(':').toIntOrNull() ?: return@TimeRow
                    apply(reminder.copy(hour = h, minute = mi))
                },
            )
        }
    }
}

/** The notification-role strings for the workout check (resolved here, baked into the alarm). */
@Composable
fun workoutCheckTexts(): WorkoutCheckTexts =
    WorkoutCheckTexts(
        title = stringResource(Res.string.notifset_workout_check_notification_title),
        body = stringResource(Res.string.notifset_workout_check_notification_body),
        done = stringResource(Res.string.notifset_workout_check_done),
        skipped = stringResource(Res.string.notifset_workout_check_skipped),
        sick = stringResource(Res.string.notifset_workout_check_sick),
        injured = stringResource(Res.string.notifset_workout_check_injured),
        sickOrInjured = stringResource(Res.string.notifset_workout_check_sick_or_injured),
    )

/** The check-in reminder's alarm as [CheckinReminderSection] books it, with its notification texts, opening [reminderUrl]. */
@Composable
fun checkinReminderTexts(reminderUrl: String = CHECKIN_ACTION_URL): (CheckinReminder) -> DailyReminder {
    // Builds the same DailyReminder shape that CheckinReminderSection's apply schedules: the same
    // two string resources and the same URL, resolved in composition and captured by the returned
    // lambda.
    val title = stringResource(Res.string.notifset_checkin_notification_title)
    val body = stringResource(Res.string.notifset_checkin_notification_body)
    // With the default URL, a reminder at 7:30 becomes DailyReminder(7, 30, title, body,
    // "/wellness/checkin"). The lambda reads only hour and minute and ignores enabled.
    return { DailyReminder(it.hour, it.minute, title, body, reminderUrl) }
}

/** The on-time opt-in note, shown while a reminder is on but the scheduler can't fire it on time. */
@Composable
private fun OnTimeNote(reminders: ReminderScheduler) {
    // Collects the same two flows as the sections independently, so it reacts to either toggle
    // without being passed their state.
    val prefs = LocalAppPreferences.current
    val checkin by (prefs?.checkinReminder ?: MutableStateFlow(CheckinReminder.Default))
        .collectAsState()
    val workout by (prefs?.workoutCheck ?: MutableStateFlow(WorkoutCheckReminder.Default))
        .collectAsState()

    // Re-check whenever the app returns to the foreground, so the note disappears as soon as
    // on-time delivery is allowed.
    var firesOnTime by remember { mutableStateOf(reminders.firesOnTime()) }
    OnForegroundReturn { firesOnTime = reminders.firesOnTime() }

    val anyEnabled = checkin.enabled || workout.enabled
    // Hidden when the scheduler already fires on time, or when both reminders are off. The note
    // appears only when firesOnTime is false and at least one reminder is enabled.
    if (firesOnTime || !anyEnabled) return

    Column(Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
        Text(
            stringResource(Res.string.notifset_on_time_note),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        // firesOnTime is updated only in the foreground callback above, so after this button the
        // note stays until the app returns to the foreground and the check runs again.
        TextButton(onClick = reminders::allowOnTime) {
            Text(stringResource(Res.string.notifset_on_time_allow))
        }
    }
}

/**
 * Holds one mutable value per server field, seeded from initial by remember without keys, so only
 * the first initial passed here seeds them. Every control writes its own value and then calls
 * save.
 */
@OptIn(ExperimentalLayoutApi::class, ExperimentalMaterial3Api::class)
@Composable
private fun Settings(api: AthleteApi, initial: NotificationPreferencesDto) {
    val scope = rememberCoroutineScope()
    var push by remember { mutableStateOf(initial.pushNotificationsEnabled) }
    var email by remember { mutableStateOf(initial.emailNotificationsEnabled) }
    var racePrediction by remember { mutableStateOf(initial.racePredictionImproved) }
    var frequency by remember { mutableStateOf(initial.emailFrequency) }
    // Quiet hours count as on only when the server returned both bounds. When it is off, the
    // 22:00:00 and 07:00:00 defaults only prefill the pickers.
    var quietOn by remember { mutableStateOf(initial.quietHoursStart != null && initial.quietHoursEnd != null) }
    var quietStart by remember { mutableStateOf(initial.quietHoursStart ?: "22:00:00") }
    var quietEnd by remember { mutableStateOf(initial.quietHoursEnd ?: "07:00:00") }
    var error by remember { mutableStateOf<String?>(null) }

    // Save the whole preference set on every change. Optimistic UI update; surface a failure without
    // rolling the value back.
    fun save() {
        // Reads the current values when the coroutine runs and sends the full preference set, not
        // just the field that changed.
        scope.launch {
            try {
                api.updateNotificationPreferences(
                    UpdateNotificationPreferencesRequest(
                        pushNotificationsEnabled = push,
                        emailNotificationsEnabled = email,
                        emailFrequency = frequency,
                        quietHoursStart = if (quietOn) quietStart else "",
                        quietHoursEnd = if (quietOn) quietEnd else "",
                        racePredictionImproved = racePrediction,
                    ),
                )
                // A successful save clears any earlier error, so the message disappears after the
                // next change that goes through.
                error = null
            } catch (e: Exception) {
                // getString is the suspending resource lookup, usable here inside the coroutine
                // where stringResource is not. It supplies a localized fallback when the exception
                // has no message.
                error = e.message ?: getString(Res.string.common_error_save)
            }
        }
    }

    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), verticalArrangement = Arrangement.spacedBy(2.dp)) {
        SwitchRow(
            stringResource(Res.string.notifset_push_title),
            stringResource(Res.string.notifset_push_subtitle),
            push,
        ) { push = it; save() }
        HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
        SwitchRow(
            stringResource(Res.string.notifset_race_title),
            stringResource(Res.string.notifset_race_subtitle),
            racePrediction,
        ) { racePrediction = it; save() }
        HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
        SwitchRow(stringResource(Res.string.notifset_email_title), null, email) { email = it; save() }

        Text(
            stringResource(Res.string.notifset_email_frequency),
            style = MaterialTheme.typography.labelMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            modifier = Modifier.padding(top = 4.dp),
        )
        // The chips are disabled while email is off, but the chosen frequency is kept and still
        // sent with every save.
        FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            // The selection is plain string equality, so a frequency from the server outside these
            // three values leaves no chip selected until the user picks one.
            listOf("instant", "daily", "weekly").forEach { f ->
                FilterChip(
                    selected = frequency == f,
                    onClick = { frequency = f; save() },
                    label = { Text(frequencyLabel(f)) },
                    enabled = email,
                )
            }
        }

        HorizontalDivider(Modifier.padding(top = 8.dp), color = MaterialTheme.colorScheme.outlineVariant)
        SwitchRow(
            stringResource(Res.string.notifset_quiet_title),
            stringResource(Res.string.notifset_quiet_subtitle),
            quietOn,
        ) { quietOn = it; save() }
        if (quietOn) {
            // TimeRow hands back "HH:MM:00", which is stored and sent unparsed, unlike the
            // reminder rows, which convert it to numbers.
            TimeRow(stringResource(Res.string.notifset_from), quietStart) { quietStart = it; save() }
            TimeRow(stringResource(Res.string.notifset_to), quietEnd) { quietEnd = it; save() }
        }

        // Shown under the controls until a later save succeeds. The switch or chip keeps the value
        // the user chose.
        error?.let { Text(it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall, modifier = Modifier.padding(top = 8.dp)) }
    }
}

@Composable
internal fun SwitchRow(title: String, subtitle: String?, checked: Boolean, onChange: (Boolean) -> Unit) {
    // weight(1f) gives the text column all the remaining width, so the switch stays at the end of
    // the row.
    Row(Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(title, style = MaterialTheme.typography.bodyLarge, fontWeight = FontWeight.Medium)
            // A null subtitle leaves out the second line, as the email row does.
            if (subtitle != null) Text(subtitle, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
        Switch(checked = checked, onCheckedChange = onChange)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun TimeRow(label: String, value: String, onPick: (String) -> Unit) {
    var showDialog by remember { mutableStateOf(false) }

    // Show HH:MM (the value is HH:MM:SS). Tapping opens a clock-style hour/minute picker.
    Row(Modifier.fillMaxWidth().padding(vertical = 6.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        Text(label, style = MaterialTheme.typography.bodyMedium)
        // Shows only the first five characters, so "22:00:00" displays as "22:00".
        OutlinedButton(onClick = { showDialog = true }) { Text(value.take(5)) }
    }

    if (showDialog) {
        // Seeds the picker from the stored string, clamped to valid ranges: "25:70:00" opens at
        // 23:59. An unparsable hour opens at 22 and an unparsable minute at 0.
        val h = value.substringBefore(':').toIntOrNull()?.coerceIn(0, 23) ?: 22
        val mi = value.substringAfter(':').substringBefore(':').toIntOrNull()?.coerceIn(0, 59) ?: 0
        // The picker state lives inside the if block, so it is dropped when the dialog closes and
        // reseeded from the current value the next time it opens.
        val pickerState = rememberTimePickerState(initialHour = h, initialMinute = mi, is24Hour = true)
        // Dismissing or cancelling closes the dialog without calling onPick, so the stored time
        // stays unchanged.
        AlertDialog(
            onDismissRequest = { showDialog = false },
            confirmButton = {
                TextButton(onClick = {
                    onPick(clock(pickerState.hour, pickerState.minute))
                    showDialog = false
                }) { Text(stringResource(Res.string.notifset_ok)) }
            },
            dismissButton = {
                TextButton(onClick = { showDialog = false }) { Text(stringResource(Res.string.common_cancel)) }
            },
            text = { TimePicker(state = pickerState) },
        )
    }
}

/**
 * Any value other than the three known frequencies is shown as the raw string, not as a localized
 * label.
 */
@Composable
private fun frequencyLabel(f: String): String =
    when (f) {
        "instant" -> stringResource(Res.string.notifset_freq_instant)
        "daily" -> stringResource(Res.string.notifset_freq_daily)
        "weekly" -> stringResource(Res.string.notifset_freq_weekly)
        else -> f
    }

/** A 24-hour `HH:MM:SS` clock string from an hour/minute pair. */
private fun clock(hour: Int, minute: Int): String = "${hour.toString().padStart(2, '0')}:${minute.toString().padStart(2, '0')}:00"
