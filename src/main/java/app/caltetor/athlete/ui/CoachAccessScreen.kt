/*
 * Renders the athlete's coach-access settings. A screen loads a CoachAccessList from the API and
 * shows it as one card per coach, with a row for each source that grants access. Cap, uncap, level
 * and end actions go back through the same API, and each action returns a fresh list that replaces
 * the shown one, so the UI never edits the list locally. A single busy flag lets only one action
 * run at a time and disables every button while it runs. Ending a source first goes through a
 * confirmation dialog.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.caltetor.athlete.data.CoachAccessApi
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.common_back
import app.caltetor.athlete.resources.common_cancel
import app.caltetor.athlete.resources.coach_access_cap
import app.caltetor.athlete.resources.coach_access_capped_note
import app.caltetor.athlete.resources.coach_access_co_coach
import app.caltetor.athlete.resources.coach_access_crew
import app.caltetor.athlete.resources.coach_access_empty
import app.caltetor.athlete.resources.coach_access_end
import app.caltetor.athlete.resources.coach_access_end_body
import app.caltetor.athlete.resources.coach_access_end_title
import app.caltetor.athlete.resources.coach_access_failed
import app.caltetor.athlete.resources.coach_access_group
import app.caltetor.athlete.resources.coach_access_leave_hint
import app.caltetor.athlete.resources.coach_access_nomination
import app.caltetor.athlete.resources.coach_access_nomination_until
import app.caltetor.athlete.resources.coach_access_one_on_one
import app.caltetor.athlete.resources.coach_access_request
import app.caltetor.athlete.resources.coach_access_revoke
import app.caltetor.athlete.resources.coach_access_title
import app.caltetor.athlete.resources.coach_access_uncap
import app.caltetor.athlete.resources.coach_access_view_edit
import app.caltetor.athlete.resources.coach_access_view_only
import app.caltetor.proto.v1.privacy.AccessLevel
import app.caltetor.proto.v1.privacy.AccessSource
import app.caltetor.proto.v1.privacy.CoachAccessList
import app.caltetor.proto.v1.privacy.CoachWithAccess
import app.caltetor.proto.v1.privacy.SourceKind
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

/**
 * Settings → Coach access. Lists the coaches with access to the athlete's data
 * ([CoachAccessApi]), each with the sources granting it, and lets the athlete
 * cap access, change the level of individual sources or end a source.
 */
@Composable
fun CoachAccessScreen(
    api: CoachAccessApi,
    onBack: () -> Unit,
) {
    // Null until a load succeeds. After that, each successful action replaces it whole with the
    // list the API returns.
    var list by remember { mutableStateOf<CoachAccessList?>(null) }
    // Message from the last failed load. It is cleared at the start of each load, so the loading
    // indicator shows while that load runs.
    var loadError by remember { mutableStateOf<String?>(null) }
    // Incrementing this counter is the only way to re-run the load effect. For example, the error
    // box moving it from 0 to 1 restarts the LaunchedEffect below.
    var retry by remember { mutableIntStateOf(0) }
    // Set by a failed action and cleared by the next successful one. It only adds an error line
    // above the list, which keeps its previous contents.
    var actionFailed by remember { mutableStateOf(false) }
    // True while an action's coroutine runs. While it is set, act refuses new work and every card
    // button is disabled.
    var busy by remember { mutableStateOf(false) }
    // Source awaiting confirmation in the end dialog; while it is non-null the dialog is shown.
    var ending by remember { mutableStateOf<AccessSource?>(null) }
    val scope = rememberCoroutineScope()

    // Keyed on retry, so it runs on first composition and again after each increment, cancelling a
    // load that is still running.
    LaunchedEffect(retry) {
        loadError = null
        try {
            list = api.list()
        } catch (e: Exception) {
            // Any exception from the API call becomes a message, and list keeps whatever value it
            // had.
            loadError = errorMessage(e)
        }
    }

    // Runs one list-returning API call at a time in the screen's coroutine scope. A call made
    // while busy is dropped rather than queued, so a double tap sends only one request. On success
    // the returned list replaces the shown one and the failure line clears; on failure the old
    // list stays and the failure line appears.
    fun act(block: suspend () -> CoachAccessList) {
        if (busy) return
        busy = true
        scope.launch {
            try {
                list = block()
                actionFailed = false
            } catch (e: Exception) {
                // Cancellation, for example when the scope is cancelled because the screen leaves
                // composition, is rethrown rather than shown as a failed action.
                if (e is CancellationException) throw e
                actionFailed = true
            } finally {
                // Cleared in finally so that a thrown or cancelled action never leaves the buttons
                // disabled.
                busy = false
            }
        }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(Res.string.coach_access_title)) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(Res.string.common_back))
                    }
                },
            )
        },
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
        ) {
            // Shown above the list in every state, independent of the list's
            // load result.
            ErgBoardSwitch(
                api = api,
                modifier = Modifier.padding(horizontal = 12.dp).padding(top = 12.dp),
            )

            // Copied into a local val so the smart cast to non-null holds across the branches
            // below, which a delegated state property does not allow.
            val current = list
            when {
                current == null -> {
                    val err = loadError
                    if (err != null) {
                        // The retry callback increments retry, which restarts the load effect
                        // above.
                        ErrorBox(err) { retry++ }
                    } else {
                        // No list and no error means the first load, or a retry, is still running.
                        LoadingBox()
                    }
                }
                // A loaded but empty list shows the empty message instead of cards.
                current.coaches.isEmpty() ->
                    EmptyBox(stringResource(Res.string.coach_access_empty))
                else -> Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .padding(12.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    // The failure line sits inside the loaded branch, so it can only appear once a
                    // list is shown.
                    if (actionFailed) {
                        Text(
                            stringResource(Res.string.coach_access_failed),
                            style = MaterialTheme.typography.bodySmall,
                            color = MaterialTheme.colorScheme.error,
                        )
                    }
                    // Every card shares the screen-wide busy flag, so one pending action disables
                    // the buttons on all cards.
                    current.coaches.forEach { access ->
                        CoachCard(
                            access = access,
                            enabled = !busy,
                            onCap = { act { capCoachAccess(api, access) } },
                            onUncap = { act { uncapCoachAccess(api, access) } },
                            onLevel = { src, level -> act { setCoachAccessLevel(api, src, level) } },
                            onEnd = { ending = it },
                        )
                    }
                }
            }
        }
    }

    // Confirming clears ending before calling act, so the dialog closes at once, and the end
    // request then goes through act like every other action.
    ending?.let { src ->
        AlertDialog(
            onDismissRequest = { ending = null },
            title = { Text(stringResource(Res.string.coach_access_end_title)) },
            text = { Text(stringResource(Res.string.coach_access_end_body)) },
            confirmButton = {
                TextButton(onClick = {
                    ending = null
                    act { endCoachAccess(api, src) }
                }) { Text(stringResource(endLabel(src.kind))) }
            },
            dismissButton = {
                TextButton(onClick = { ending = null }) {
                    Text(stringResource(Res.string.common_cancel))
                }
            },
        )
    }
}

/**
 * Draws one coach: the name and overall level, a cap or uncap button, then a divider and a
 * SourceRow for each source. The header offers uncap whenever the coach is capped, and cap only
 * when the coach is uncapped at edit level. For example, an uncapped coach at view level shows
 * neither button.
 */
@Composable
private fun CoachCard(
    access: CoachWithAccess,
    enabled: Boolean,
    onCap: () -> Unit,
    onUncap: () -> Unit,
    onLevel: (AccessSource, AccessLevel) -> Unit,
    onEnd: (AccessSource) -> Unit,
) {
    CoachAccessCard {
        // Coach name and the access level they currently have.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1 makes the text column take the remaining width, pushing any button to the
            // row's end.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = access.display_name,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleSmall,
                )
                Text(
                    text = stringResource(levelLabel(access.level)),
                    style = MaterialTheme.typography.labelSmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            if (access.capped) {
                OutlinedButton(
                    onClick = onUncap,
                    enabled = enabled,
                    modifier = Modifier.heightIn(min = 48.dp),
                ) {
                    Text(stringResource(Res.string.coach_access_uncap))
                }
            } else if (access.level == AccessLevel.ACCESS_LEVEL_EDIT) {
                OutlinedButton(
                    onClick = onCap,
                    enabled = enabled,
                    modifier = Modifier.heightIn(min = 48.dp),
                ) {
                    Text(stringResource(Res.string.coach_access_cap))
                }
            }
        }
        // The capped note appears below the header row only while the coach is capped.
        if (access.capped) {
            Text(
                stringResource(Res.string.coach_access_capped_note),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }

        // The sources granting this coach access.
        access.sources.forEach { src ->
            HorizontalDivider()
            SourceRow(
                source = src,
                enabled = enabled,
                onLevel = onLevel,
                onEnd = onEnd,
            )
        }
    }
}

/**
 * Shows one granting source. One-on-one and request sources get a chip for each of the two levels
 * and an end button, while every other kind shows its level text plus the leave hint.
 */
@Composable
private fun SourceRow(
    source: AccessSource,
    enabled: Boolean,
    onLevel: (AccessSource, AccessLevel) -> Unit,
    onEnd: (AccessSource) -> Unit,
) {
    // One-on-one and request sources carry level chips and an end button;
    // the rest show their level with a hint.
    val individual = source.kind == SourceKind.SOURCE_KIND_ONE_ON_ONE ||
        source.kind == SourceKind.SOURCE_KIND_REQUEST
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(
            text = sourceLabel(source),
            style = MaterialTheme.typography.bodyMedium,
        )
        // The nomination line appears only when the flag is set, and nominationLabel decides
        // whether it carries a date.
        if (source.nomination) {
            Text(
                text = nominationLabel(source.nomination_until),
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        if (individual) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Exactly two chips, view and edit. Tapping the already selected chip does
                // nothing, so only real changes reach onLevel. A source whose level is neither of
                // these shows no chip selected.
                listOf(AccessLevel.ACCESS_LEVEL_VIEW, AccessLevel.ACCESS_LEVEL_EDIT)
                    .forEach { level ->
                        FilterChip(
                            selected = source.level == level,
                            onClick = {
                                if (source.level != level) onLevel(source, level)
                            },
                            label = { Text(stringResource(levelLabel(level))) },
                            enabled = enabled,
                        )
                    }
                // Hands the source to the screen, which asks for confirmation before ending it.
                TextButton(
                    onClick = { onEnd(source) },
                    enabled = enabled,
                    modifier = Modifier.heightIn(min = 48.dp),
                ) {
                    Text(
                        stringResource(endLabel(source.kind)),
                        color = MaterialTheme.colorScheme.error,
                    )
                }
            }
        } else {
            // Joins the level label and the hint with a middle dot into one line; for example, a
            // view-level source reads as the view-only label, a dot, then the hint.
            Text(
                text = stringResource(levelLabel(source.level)) + " · " +
                    stringResource(Res.string.coach_access_leave_hint),
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}

/**
 * Shared card frame for each coach: full width, 12 dp inner padding and 8 dp between children.
 */
@Composable
private fun CoachAccessCard(content: @Composable () -> Unit) {
    OutlinedCard(Modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier.padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) { content() }
    }
}

/**
 * Group, co-coach, crew and request labels include the source name. Every other kind, including
 * one-on-one and any kind not listed, gets the fixed one-on-one label.
 */
@Composable
private fun sourceLabel(source: AccessSource): String = when (source.kind) {
    SourceKind.SOURCE_KIND_GROUP -> stringResource(Res.string.coach_access_group, source.name)
    SourceKind.SOURCE_KIND_CO_COACH -> stringResource(Res.string.coach_access_co_coach, source.name)
    SourceKind.SOURCE_KIND_CREW -> stringResource(Res.string.coach_access_crew, source.name)
    SourceKind.SOURCE_KIND_REQUEST -> stringResource(Res.string.coach_access_request, source.name)
    else -> stringResource(Res.string.coach_access_one_on_one)
}

@Composable
private fun nominationLabel(until: String): String {
    // Text that LocalDate cannot parse makes parse throw; runCatching turns that into null, so the
    // undated label is used instead of crashing.
    val date = runCatching { LocalDate.parse(until) }.getOrNull()
    return if (date == null) {
        stringResource(Res.string.coach_access_nomination)
    } else {
        // Builds day.month.year with the day and month padded to two digits. For example, day 5 of
        // month 3 gives 05.03. followed by the year, which is not padded.
        stringResource(
            Res.string.coach_access_nomination_until,
            date.dayOfMonth.toString().padStart(2, '0') + "." +
                date.monthNumber.toString().padStart(2, '0') + "." + date.year,
        )
    }
}

/**
 * Edit maps to the view-and-edit label; every other level, including view, maps to view-only.
 */
private fun levelLabel(level: AccessLevel): StringResource =
    if (level == AccessLevel.ACCESS_LEVEL_EDIT) {
        Res.string.coach_access_view_edit
    } else {
        Res.string.coach_access_view_only
    }

/**
 * Request sources get the revoke label and every other kind gets the end label. Both the row
 * button and the dialog's confirm button use it, so their wording matches.
 */
private fun endLabel(kind: SourceKind): StringResource =
    if (kind == SourceKind.SOURCE_KIND_REQUEST) {
        Res.string.coach_access_revoke
    } else {
        Res.string.coach_access_end
    }
