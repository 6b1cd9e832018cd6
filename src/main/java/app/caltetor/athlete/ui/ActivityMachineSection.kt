/*
 * Shows a machine picker on the detail screen of indoor rowing sessions. It loads the session's
 * machine once per activity id, and each chip tap sends the chosen type to the API. The reply
 * replaces the local state, and a failed save shows an error line. Nothing renders until the load
 * returns a choosable machine.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.caltetor.athlete.data.ActivityDetailDto
import app.caltetor.athlete.data.AthleteApi
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.activity_machine_failed
import app.caltetor.athlete.resources.activity_machine_named
import app.caltetor.athlete.resources.activity_machine_other
import app.caltetor.athlete.resources.activity_machine_title
import app.caltetor.athlete.resources.activity_machine_unnamed
import app.caltetor.core.design.CaltetorStatus
import app.caltetor.proto.v1.erg.ActivityMachine
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.stringResource

/** Indoor-row detail: name the machine that produced this session. Hides on activities that
 *  aren't indoor rows and on sessions whose machine isn't choosable. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ActivityMachineSection(api: AthleteApi, activity: ActivityDetailDto) {
    if (!isIndoorRow(activity)) return
    val scope = rememberCoroutineScope()
    // Both states are keyed on the activity id, so opening another activity starts again from null
    // with no error shown.
    var machine by remember(activity.id) { mutableStateOf<ActivityMachine?>(null) }
    var failed by remember(activity.id) { mutableStateOf(false) }
    LaunchedEffect(activity.id) {
        // Any load failure becomes null, which hides the whole section through the early return
        // below rather than showing an error.
        machine = runCatching { api.activityMachine(activity.id) }.getOrNull()
    }
    // A reply with choosable set to false, on the first load or after a save, hides the section.
    val m = machine?.takeIf { it.choosable } ?: return
    SectionLabel(stringResource(Res.string.activity_machine_title))
    // An empty machine_type counts as not yet named.
    Text(
        if (m.machine_type.isEmpty()) stringResource(Res.string.activity_machine_unnamed)
        else stringResource(Res.string.activity_machine_named),
        style = MaterialTheme.typography.bodySmall,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
    )
    FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        // Each pair is the type string sent to the API and the chip label; the Other chip stands
        // for "ftms".
        listOf(
            "concept2" to "Concept2",
            "rp3" to "RP3",
            "ftms" to stringResource(Res.string.activity_machine_other),
        ).forEach { (type, label) ->
            val selected = m.machine_type == type
            // Tapping the chip that is already selected sends no request.
            FilterChip(
                selected = selected,
                onClick = {
                    if (m.machine_type == type) return@FilterChip
                    scope.launch {
                        // On success the server's reply becomes the new state, which moves the
                        // selection to the new chip and clears any earlier error.
                        runCatching { api.nameActivityMachine(activity.id, type) }
                            .onSuccess { machine = it; failed = false }
                            .onFailure { failed = true }
                    }
                },
                label = { Text(label) },
                // 48dp minimum touch target.
                modifier = Modifier.heightIn(min = 48.dp),
            )
        }
    }
    // Only a failed save sets this flag; a failed load never does.
    if (failed) {
        Text(
            stringResource(Res.string.activity_machine_failed),
            style = MaterialTheme.typography.bodySmall,
            color = CaltetorStatus.colors.danger,
        )
    }
}

/** Indoor row: a rowing sport type that is either `rowing_indoor` or has an indoor or
 *  virtual subtype. */
private fun isIndoorRow(a: ActivityDetailDto): Boolean {
    // The sport type is lowercased, so "Rowing_Indoor" matches below, and a missing sport type
    // counts as not indoor.
    val st = a.sportType?.lowercase() ?: return false
    // Any sport type containing "row" passes this check.
    if ("row" !in st) return false
    if (st == "rowing_indoor") return true
    // The subtype is compared as it stands, without lowercasing, so only exact "indoor" or
    // "virtual" match.
    return a.subtype in setOf("indoor", "virtual")
}
