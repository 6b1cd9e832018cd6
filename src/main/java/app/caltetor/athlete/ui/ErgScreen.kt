/*
 * Displays the signed-in athlete's erg test results and lets them log a new one. ErgScreen loads
 * the user to find their primary club, then loads the results, keyed on a counter. ErgList groups
 * the results by test, orders them, and marks one record row per group through personalRecordId.
 * ErgRow formats each row with the time and number helpers at the end of the file. LogErgScreen
 * validates the form with parseTime and posts the result; its onDone closes the form and bumps the
 * counter, which reloads the list.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import app.caltetor.athlete.data.AthleteApi
import app.caltetor.athlete.data.ErgResultDto
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.common_back
import app.caltetor.athlete.resources.common_cancel
import app.caltetor.athlete.resources.common_error_save
import app.caltetor.athlete.resources.common_save
import app.caltetor.athlete.resources.common_saving
import app.caltetor.athlete.resources.erg_empty
import app.caltetor.athlete.resources.erg_empty_no_club
import app.caltetor.athlete.resources.erg_err_distance
import app.caltetor.athlete.resources.erg_err_finish_time
import app.caltetor.athlete.resources.erg_distance_m
import app.caltetor.athlete.resources.erg_finish_time
import app.caltetor.athlete.resources.erg_log_cd
import app.caltetor.athlete.resources.erg_log_title
import app.caltetor.athlete.resources.erg_rate
import app.caltetor.athlete.resources.erg_title
import app.caltetor.athlete.resources.erg_verified
import app.caltetor.athlete.resources.erg_weight_kg
import app.caltetor.core.auth.AuthSession
import app.caltetor.core.auth.UserDto
import app.caltetor.core.design.SystemBack

import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn

import org.jetbrains.compose.resources.stringResource

/**
 * On distance tests the distance is fixed and the result is a time, so a lower time is better.
 */
private val DISTANCE_TESTS = listOf("2000m", "500m", "6000m", "100m")

/**
 * On time tests the duration is fixed and the result is a distance, so a higher distance is
 * better.
 */
private val TIME_TESTS = listOf("30min", "60min", "15min", "3min", "40min", "90min")

/**
 * Sets both the order of the list sections and the order of the chips in the log form: distance
 * tests first, then time tests, each in the order listed.
 */
private val TEST_ORDER = DISTANCE_TESTS + TIME_TESTS

/**
 * Erg results screen: results grouped by test type, with the personal record of
 * each test marked — best time on distance tests, farthest on time tests. A user
 * with a primary club can log a new result.
 */
@Composable
fun ErgScreen(
    api: AthleteApi,
    session: AuthSession,
    onBack: () -> Unit,
) {
    // True while the log form replaces the list; the form is only shown when clubId is also
    // non-null.
    var logging by remember { mutableStateOf(false) }
    // Passed to rememberLoad as a key for the results load; onDone increments it after a
    // successful save.
    var reloadKey by remember { mutableStateOf(0) }
    // A new result is logged against the signed-in user's primary club.
    val me = rememberLoad { session.repository.me() }
    // Null while the user is still loading, when that load failed, or when the user has no primary
    // club. A null value disables the log action and picks the no-club empty text.
    val clubId = (me as? Loadable.Ready<UserDto>)?.value?.primaryClubId

    // Both conditions are checked on every composition, so the list comes back if clubId turns
    // null while logging is still true.
    if (logging && clubId != null) {
        // Send system back from the log form to the list instead of leaving the screen.
        SystemBack(onBack = { logging = false })
        LogErgScreen(
            api = api,
            clubId = clubId,
            onDone = {
                logging = false
                reloadKey++
            },
            onBack = { logging = false },
        )
        // Returning early keeps the Scaffold and the list out of composition while the form is
        // open.
        return
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(Res.string.erg_title)) },
                navigationIcon = { IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(Res.string.common_back)) } },
                actions = {
                    IconButton(onClick = { logging = true }, enabled = clubId != null) { Icon(Icons.Filled.Add, stringResource(Res.string.erg_log_cd)) }
                },
            )
        },
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            // The reloadKey argument ties this load to the counter that onDone increments.
            when (val s = rememberLoad(reloadKey) { ErgResultsLoader(api)() }) {
                Loadable.Loading -> LoadingBox()
                is Loadable.Error -> ErrorBox(s.message, s.retry)
                is Loadable.Ready ->
                    if (s.value.isEmpty()) {
                        // With no results, a user without a club is shown the no-club message,
                        // since they also cannot log a result.
                        EmptyBox(
                            stringResource(
                                if (clubId == null) Res.string.erg_empty_no_club
                                else Res.string.erg_empty,
                            ),
                        )
                    } else {
                        ErgList(s.value)
                    }
            }
        }
    }
}

@Composable
private fun ErgList(results: List<ErgResultDto>) {
    val grouped = results.groupBy { it.testType }
    // Known tests sort by their index in TEST_ORDER. Unknown types get TEST_ORDER.size and land
    // after all of them; for example, "1min" gets 10 and sorts after "90min" at 9. The sort is
    // stable, so unknown types keep their order of first appearance.
    val tests = grouped.keys
        .sortedWith(compareBy { TEST_ORDER.indexOf(it).let { i -> if (i < 0) TEST_ORDER.size else i } })
    LazyColumn(
        Modifier.fillMaxSize().padding(horizontal = 12.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        for (test in tests) {
            // Newest first, comparing performedAt as strings, which matches date order for the
            // yyyy-mm-dd form that today() sends. Rows with a null date sort last.
            val ordered = grouped.getValue(test).sortedWith(ErgResultsByPerformedAtDesc())
            // Computed per group, so each test has at most one PR row.
            val prId = personalRecordId(ordered)
            // The "hdr-" prefix keeps header keys apart from result IDs, because LazyColumn keys
            // must be unique across the whole list.
            item(key = "hdr-$test") { SectionLabel(testTypeLabel(test)) }
            val row = ErgListItem(ordered, prId)
            items(ordered.size, ErgListKey({ (it as ErgResultDto).id }, ordered), ErgListContentType(ErgListNullKey, ordered)) { row(this, it) }
        }
    }
}

@Composable
internal fun ErgRow(r: ErgResultDto, isPr: Boolean) {
    OutlinedCard(
        Modifier.fillMaxWidth(),
        colors = CardDefaults.outlinedCardColors(),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant),
    ) {
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 10.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The split is the pace per 500 m; for example, 105.5 s shows as "1:45.5/500".
                    // A missing split shows "-".
                    val mainText = r.splitSeconds?.let { "${splitFmt(it)}/500" } ?: "-"
                    Text(
                        mainText,
                        style = MaterialTheme.typography.titleSmall,
                        fontWeight = FontWeight.SemiBold,
                    )
                    if (isPr) {
                        Text(
                            "PR",
                            style = MaterialTheme.typography.labelSmall,
                            color = MaterialTheme.colorScheme.primary,
                            fontWeight = FontWeight.Bold,
                        )
                    }
                }
                // listOfNotNull drops the parts that are absent, and a weight of zero or less is
                // left out. For example, a 2000m row might read "7:05.2 · r28 · 75 kg".
                val subText = listOfNotNull(
                    primaryMetric(r),
                    r.strokeRate?.let { "r$it" },
                    r.weightKg?.takeIf { it > 0 }?.let { "${whole(it)} kg" },
                    if (r.verified) stringResource(Res.string.erg_verified) else null,
                ).joinToString(" · ")
                Text(
                    subText,
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            // The date sits at the right edge and is blank when performedAt is null.
            Text(
                r.performedAt ?: "",
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}

@Composable
private fun LogErgScreen(api: AthleteApi, clubId: String, onDone: () -> Unit, onBack: () -> Unit) {
    val scope = rememberCoroutineScope()
    // The form opens on the first distance test, so the time field shows first.
    val testTypeState = remember { mutableStateOf("2000m") }
    var testType by testTypeState
    var timeText by remember { mutableStateOf("") }
    var distanceText by remember { mutableStateOf("") }
    val strokeState = remember { mutableStateOf("") }
    var strokeText by strokeState
    val weightState = remember { mutableStateOf("") }
    var weightText by weightState
    val savingState = remember { mutableStateOf(false) }
    var saving by savingState
    val errorState = remember { mutableStateOf<String?>(null) }
    var error by errorState

    // Hoisted out of the scope.launch { } below: stringResource is a composable
    // call and can't be resolved inside a non-composable lambda.
    val finishTimeError = stringResource(Res.string.erg_err_finish_time)
    val distanceError = stringResource(Res.string.erg_err_distance)
    val saveError = stringResource(Res.string.common_error_save)

    // Decides which input field is shown and which one is parsed and sent; the other field is sent
    // as null.
    val isDistanceTest = testType in DISTANCE_TESTS

    // Dismissing the dialog calls onBack, which only closes the form and does not leave the
    // screen.
    AlertDialog(
        onDismissRequest = onBack,
        confirmButton = {
            TextButton(
                onClick = {
                    val seconds = if (isDistanceTest) parseTime(timeText) else null
                    val distance = if (isDistanceTest) null else distanceText.trim().toDoubleOrNull()
                    if (isDistanceTest && seconds == null) {
                        // A distance test needs a parseable time, so blank or malformed text stops
                        // here and no request is sent.
                        error = finishTimeError
                        return@TextButton
                    }
                    if (!isDistanceTest && distance == null) {
                        error = distanceError
                        return@TextButton
                    }
                    saving = true
                    error = null
                    // saving stays true on success because onDone closes the dialog and reloads the list.
                    scope.launch { LogErgSubmit(api, clubId, seconds, distance, testTypeState, strokeState, weightState, onDone, saveError, savingState, errorState)() }
                },
                enabled = !saving,
            ) {
                // The label follows saving, matching the enabled state of the button.
                Text(
                    stringResource(
                        if (saving) {
                            Res.string.common_saving
                        } else {
                            Res.string.common_save
                        },
                    ),
                )
            }
        },
        dismissButton = { TextButton(onClick = onBack) { Text(stringResource(Res.string.common_cancel)) } },
        title = { Text(stringResource(Res.string.erg_log_title)) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                // Switching the type keeps whatever was typed in the time and distance fields;
                // only the field for the selected type is read on save.
                FlowRow(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    TEST_ORDER.forEach { type ->
                        FilterChip(
                            selected = testType == type,
                            onClick = { testType = type },
                            label = { Text(testTypeLabel(type), style = MaterialTheme.typography.labelMedium) },
                        )
                    }
                }
                if (isDistanceTest) {
                    OutlinedTextField(
                        timeText,
                        { timeText = it },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text(stringResource(Res.string.erg_finish_time)) },
                        placeholder = {},
                        singleLine = true,
                    )
                } else {
                    OutlinedTextField(
                        distanceText,
                        { distanceText = it },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text(stringResource(Res.string.erg_distance_m)) },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        singleLine = true,
                    )
                }
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    OutlinedTextField(
                        strokeText,
                        { strokeText = it },
                        modifier = Modifier.weight(1f),
                        label = { Text(stringResource(Res.string.erg_rate)) },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        singleLine = true,
                    )
                    OutlinedTextField(
                        weightText,
                        { weightText = it },
                        modifier = Modifier.weight(1f),
                        label = { Text(stringResource(Res.string.erg_weight_kg)) },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        singleLine = true,
                    )
                }
                // Shows either a validation message or a save failure; it is cleared when a new
                // save starts.
                error?.let { Text(it, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.error) }
            }
        },
    )
}

/**
 * Types without a short label, such as the time tests, show as they are stored.
 */
private fun testTypeLabel(type: String): String = when (type) {
    "2000m" -> "2k"
    "6000m" -> "6k"
    "100m" -> "100m"
    "500m" -> "500m"
    else -> type
}

/** Primary metric line for a result's card subtitle (the split leads the title). */
private fun primaryMetric(r: ErgResultDto): String? = when {
    // Distance tests show the finish time, and time tests show the distance when it is positive.
    // For example, a 6000m result of 1500 s reads "25:00.0".
    r.testType in DISTANCE_TESTS -> r.timeSeconds?.let { clockFmt(it) }
    else -> r.distance?.takeIf { it > 0 }?.let { "${whole(it)} m" }
}

/**
 * The record-holding row for a test — the ID the PR badge keys on: best time on
 * distance tests, farthest on time tests.
 */
private fun personalRecordId(rows: List<ErgResultDto>): String? =
    rows.firstOrNull()?.testType?.let { test ->
        if (test in DISTANCE_TESTS) {
            // Takes the test from the first row, since all rows in a group share it. minByOrNull
            // keeps the first of equal values and rows arrive newest first, so on a tie the newest
            // row wins. An empty list, or one with no times, gives null and no badge.
            rows.filter { it.timeSeconds != null }.minByOrNull { it.timeSeconds!! }?.id
        } else {
            // On time tests the farthest distance wins, and ties again go to the newest row.
            rows.filter { it.distance != null }.maxByOrNull { it.distance!! }?.id
        }
    }

/** m:ss.t clock time. */
private fun clockFmt(seconds: Double): String {
    // Minutes are truncated and the remainder becomes seconds; for example, 425.25 gives m=7 and
    // s=5.25, shown as "7:05.2".
    val m = (seconds / 60).toInt()
    val s = seconds - m * 60
    return "$m:${padSecs(s)}"
}

/** m:ss.t split time. */
private fun splitFmt(seconds: Double): String {
    // Uses the same arithmetic as clockFmt; for example, 105.5 gives "1:45.5".
    val m = (seconds / 60).toInt()
    val s = seconds - m * 60
    return "$m:${padSecs(s)}"
}

// Hand-padded so 09.4 reads as "09.4" — KMP stdlib has no String.format.
private fun padSecs(s: Double): String {
    // Both the whole seconds and the tenths are truncated, not rounded: 5.25 gives "05.2". The nudge keeps a typed tenth
    // that floating arithmetic leaves just below itself (432.4 - 420 = 12.3999…) as typed.
    val tenths = (s * 10 + 1e-6).toInt()
    return "${(tenths / 10).toString().padStart(2, '0')}.${tenths % 10}"
}

/**
 * Truncates toward zero, so 75.9 kg shows as "75".
 */
private fun whole(v: Double): String = v.toInt().toString()

/** Accepts m:ss[.t] (clock) or plain seconds; null on invalid/empty. */
private fun parseTime(text: String): Double? {
    val t = text.trim()
    if (t.isEmpty()) return null
    // "1:45.5" gives 105.5 and "105.5" also gives 105.5. More than one colon, such as "1:02:03",
    // gives null, and so do non-integer minutes such as "1.5:00".
    val parts = t.split(":")
    return when (parts.size) {
        1 -> parts[0].toDoubleOrNull()
        2 -> {
            val m = parts[0].toIntOrNull() ?: return null
            val s = parts[1].toDoubleOrNull() ?: return null
            m * 60.0 + s
        }
        else -> null
    }
}

/**
 * Today's date in the device's time zone, rendered as ISO yyyy-MM-dd by LocalDate.toString.
 */
internal fun today(): String =
    Clock.System.todayIn(TimeZone.currentSystemDefault()).toString()
