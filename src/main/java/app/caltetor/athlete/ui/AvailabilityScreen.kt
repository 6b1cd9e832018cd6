/*
 * Shows the signed-in athlete's availability one month at a time and lets them set a status and
 * optional reason for any day. The screen first loads the athlete's profile and shows the month
 * view only when a primary club id is present. The month view keeps the month, a reload counter,
 * the date being edited and a save-failure flag as Compose state. It fetches the month's records
 * keyed on club, month and counter, lists every day, and opens a dialog for the tapped day. Saving
 * runs in a coroutine and bumps the counter so the month is fetched again.
 */
package app.caltetor.athlete.ui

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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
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
import app.caltetor.athlete.data.AvailabilityDto
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.avail_no_club
import app.caltetor.athlete.resources.avail_reason_illness
import app.caltetor.athlete.resources.avail_reason_injury
import app.caltetor.athlete.resources.avail_reason_other
import app.caltetor.athlete.resources.avail_reason_personal
import app.caltetor.athlete.resources.avail_reason_travel
import app.caltetor.athlete.resources.avail_reason_work
import app.caltetor.athlete.resources.avail_save_failed
import app.caltetor.athlete.resources.avail_status_available
import app.caltetor.athlete.resources.avail_status_tentative
import app.caltetor.athlete.resources.avail_status_unavailable
import app.caltetor.athlete.resources.avail_why
import app.caltetor.core.auth.AuthSession

import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.todayIn

import org.jetbrains.compose.resources.stringResource

/**
 * Order sets the chip order in the dialog; the first string of each pair is the value compared
 * against a record's status and sent on save.
 */
private val STATUSES = listOf(
    "available" to Res.string.avail_status_available,
    "tentative" to Res.string.avail_status_tentative,
    "unavailable" to Res.string.avail_status_unavailable,
)

/**
 * Reason chips appear in this order, and each key is matched against a record's reason by plain
 * string equality.
 */
private val REASONS = listOf(
    "injury" to Res.string.avail_reason_injury,
    "illness" to Res.string.avail_reason_illness,
    "travel" to Res.string.avail_reason_travel,
    "work" to Res.string.avail_reason_work,
    "personal" to Res.string.avail_reason_personal,
    "other" to Res.string.avail_reason_other,
)

/** Month view of the athlete's day-by-day availability for their primary club. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AvailabilityScreen(api: AthleteApi, session: AuthSession, onBack: () -> Unit) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = availabilityScreenTitle,
                navigationIcon = { IconButton(onClick = onBack, content = availabilityScreenBackIcon) },
            )
        },
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            // Profile loading gates the whole screen: while it is loading or has failed, no club
            // data is requested.
            val me = rememberLoad { loadMe(session) }
            when (me) {
                Loadable.Loading -> LoadingBox()
                is Loadable.Error -> ErrorBox(me.message, me.retry)
                is Loadable.Ready -> {
                    val clubId = me.value.primaryClubId
                    // A missing primary club shows a message instead of the month view, so no
                    // availability request is made.
                    if (clubId == null) {
                        EmptyBox(stringResource(Res.string.avail_no_club))
                    } else {
                        MonthAvailability(api, clubId)
                    }
                }
            }
        }
    }
}

@Composable
private fun MonthAvailability(api: AthleteApi, clubId: String) {
    val scope = rememberCoroutineScope()
    val today = Clock.System.todayIn(TimeZone.currentSystemDefault())
    // Month is held as "YYYY-MM", the first seven characters of the ISO date. Because remember has
    // no key, the chosen month survives recomposition and even a change of clubId.
    var month by remember { mutableStateOf(today.toString().take(7)) }
    // The raw state objects are kept alongside their delegates so the save coroutine can write the
    // counter and failure flag directly.
    val versionState = remember { mutableStateOf(0) }
    val version by versionState
    // A non-null value is the ISO date whose dialog is open; setting it back to null closes the
    // dialog.
    val editing = remember { mutableStateOf<String?>(null) }
    var pickingDate by editing
    val saveFailedState = remember { mutableStateOf(false) }
    val saveFailed by saveFailedState

    // The Triple is the reload key: changing the club, moving to another month or incrementing
    // version gives a new key and a new fetch.
    val load = rememberLoad(Triple(clubId, month, version)) {
        api.availability(clubId, month)
    }
    // While loading or after an error the map is empty, so the dialog sees no current record. If
    // the list holds two entries for one date, associateBy keeps the last.
    val records = when (load) {
        is Loadable.Ready -> load.value
        else -> emptyList()
    }.associateBy { it.date }

    Column(Modifier.fillMaxSize()) {
        MonthNav(
            month,
            onPrev = { month = shiftMonth(month, -1) },
            onNext = { month = shiftMonth(month, 1) },
        )
        if (saveFailed) {
            Text(
                stringResource(Res.string.avail_save_failed),
                Modifier.padding(horizontal = 12.dp, vertical = 4.dp),
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        when (load) {
            Loadable.Loading -> LoadingBox()
            is Loadable.Error -> ErrorBox(load.message, load.retry)
            is Loadable.Ready -> LazyColumn(
                Modifier.fillMaxSize().padding(horizontal = 12.dp),
                verticalArrangement = Arrangement.spacedBy(2.dp),
            ) {
                // Days are rebuilt from the month string on each pass, so every day of the month
                // gets a row whether or not a record exists.
                val days = daysOf(month)
                // Each row is built by index from the day list, the record map, today and the
                // editing state, so a row can set the date that opens the dialog below.
                items(days.size, ItemKeyAt({ it }, days), ItemContentTypeAt(NullItemKeyAlt, days)) { i -> with(MonthItem(days, records, today, editing)) { Content(i) } }
            }
        }
    }

    // Picking closes the dialog before the save starts, so the save's outcome shows only through
    // the banner and the reload.
    pickingDate?.let { date ->
        StatusDialog(
            date = date,
            current = records[date],
            onDismiss = { pickingDate = null },
            onPick = { status, reason ->
                pickingDate = null
                // A success clears any earlier failure banner; either way version is bumped to
                // reload the month.
                scope.launch(block = SaveAvailability(api, clubId, date, status, reason, saveFailedState, versionState))
            },
        )
    }
}

@Composable
private fun MonthNav(month: String, onPrev: () -> Unit, onNext: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Tapping either arrow changes the month, which changes the load key and fetches that
        // month.
        Text("‹", Modifier.clickable(onClick = onPrev).padding(horizontal = 8.dp), style = MaterialTheme.typography.titleLarge)
        Text(monthLabel(month), style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.SemiBold)
        Text("›", Modifier.clickable(onClick = onNext).padding(horizontal = 8.dp), style = MaterialTheme.typography.titleLarge)
    }
}

@Composable
internal fun DayRow(iso: String, record: AvailabilityDto?, isToday: Boolean, onClick: () -> Unit) {
    // The whole row is the tap target, and the padding sits inside the clickable area.
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 7.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A record with a null or unrecognised status gets the fallback colour from statusColor.
        Box(
            Modifier.size(8.dp).background(statusColor(record?.status), CircleShape),
        )
        Text(dayLabel(iso), Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium, fontWeight = if (isToday) FontWeight.Bold else FontWeight.Normal)
        // Null labels are dropped before joining: a day with no record shows nothing, and a status
        // without a reason shows only the status label, e.g. "tentative" plus "travel" gives the
        // two labels joined by " · ".
        Text(
            listOfNotNull(statusLabel(record?.status), reasonLabel(record?.reason)).joinToString(" · "),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelMedium,
        )
    }
}

@Composable
private fun StatusDialog(
    date: String,
    current: AvailabilityDto?,
    onDismiss: () -> Unit,
    onPick: (String, String?) -> Unit,
) {
    // Keyed on date, so reopening for another day resets the choice. With no record the dialog
    // starts on "available". Later changes to current while it is open do not overwrite the user's
    // selection.
    var status by remember(date) { mutableStateOf(current?.status ?: "available") }
    var reason by remember(date) { mutableStateOf(current?.reason) }

    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(dayLabel(date)) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                androidx.compose.foundation.layout.FlowRow(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    STATUSES.forEach { (key, res) ->
                        FilterChip(
                            selected = status == key,
                            onClick = { status = key; if (key == "available") reason = null },
                            label = { Text(stringResource(res), style = MaterialTheme.typography.labelMedium) },
                        )
                    }
                }
                // Reason chips appear only for tentative or unavailable.
                if (status != "available") {
                    Text(stringResource(Res.string.avail_why), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
                    androidx.compose.foundation.layout.FlowRow(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                        REASONS.forEach { (key, res) ->
                            FilterChip(
                                selected = reason == key,
                                onClick = { reason = if (reason == key) null else key },
                                label = { Text(stringResource(res), style = MaterialTheme.typography.labelMedium) },
                            )
                        }
                    }
                }
            }
        },
        confirmButton = { TextButton(onClick = { onPick(status, reason) }, content = availabilityScreenSaveLabel) },
        dismissButton = { TextButton(onClick = onDismiss, content = availabilityScreenCancelLabel) },
    )
}

/**
 * Returns null for a null status or one not in STATUSES, which lets DayRow drop it from the
 * trailing text.
 */
@Composable
private fun statusLabel(status: String?) = STATUSES.firstOrNull { it.first == status }?.second?.let { stringResource(it) }

@Composable
private fun reasonLabel(reason: String?) = REASONS.firstOrNull { it.first == reason }?.second?.let { stringResource(it) }

/**
 * Any status outside the three known keys, including no record, falls to the last colour.
 */
private fun statusColor(status: String?) = when (status) {
    "available" -> Color(0xFF16A34A)
    "unavailable" -> Color(0xFFDC2626)
    "tentative" -> Color(0xFFCA8A04)
    else -> Color(0xFF6B7280)
}

/**
 * Yields every ISO date from day 1 up to but not including the first of the next month, e.g. a
 * leap-year February gives 29 strings ending in "-29". The month string must parse as "YYYY-MM"
 * once "-01" is appended.
 */
private fun daysOf(month: String): List<String> {
    val first = LocalDate.parse("$month-01")
    val nextMonth = first.plus(DatePeriod(months = 1))
    return generateSequence(first) { it.plus(DatePeriod(days = 1)) }
        .takeWhile { it < nextMonth }
        .map { it.toString() }
        .toList()
}

/**
 * Month arithmetic carries the year, so shifting a January by -1 gives December of the previous
 * year. Taking seven characters turns the date back into "YYYY-MM".
 */
private fun shiftMonth(month: String, by: Int): String =
    LocalDate.parse("$month-01").plus(DatePeriod(months = by)).toString().take(7)

/**
 * "LLLL" is the stand-alone full month name and "yyyy" the year, both in the device's default
 * locale.
 */
private fun monthLabel(month: String): String =
    java.time.YearMonth.parse(month).format(java.time.format.DateTimeFormatter.ofPattern("LLLL yyyy", java.util.Locale.getDefault()))

/**
 * Formats as abbreviated weekday and day of month in the default locale, e.g. "Mon 3" in English.
 */
private fun dayLabel(iso: String): String =
    java.time.LocalDate.parse(iso).format(java.time.format.DateTimeFormatter.ofPattern("EEE d", java.util.Locale.getDefault()))
