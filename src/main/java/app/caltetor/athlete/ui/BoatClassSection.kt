/*
 * Lets the athlete set the boat class of an on-water rowing activity, rendering nothing unless
 * isOnWater accepts it. It shows a title, a hint naming where the current class came from, one
 * chip per entry in BOAT_CLASSES and an error line when needed. A chip tap saves through the API
 * in a coroutine. Success hands the returned activity to onUpdated, and failure raises a flag that
 * shows the error text.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.unit.dp

import app.caltetor.athlete.data.ActivityDetailDto
import app.caltetor.athlete.data.AthleteApi
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.boatclass_by_athlete
import app.caltetor.athlete.resources.boatclass_from_equipment
import app.caltetor.athlete.resources.boatclass_from_logbook
import app.caltetor.athlete.resources.boatclass_none
import app.caltetor.athlete.resources.boatclass_save_failed
import app.caltetor.athlete.resources.boatclass_title
import app.caltetor.core.design.CaltetorStatus

import kotlinx.coroutines.launch

import org.jetbrains.compose.resources.stringResource

/**
 * The chips appear in this list order, and a class matches only on exact string equality.
 */
private val BOAT_CLASSES = listOf("1x", "2-", "2+", "2x", "4-", "4+", "4x", "4x+", "8+")

/** Eligibility gate: rowing, and not indoor or virtual. */
fun isOnWater(activity: ActivityDetailDto): Boolean {
    // A null sport type is never eligible, and lowercasing makes "Rowing" match as well;
    // "rowing_indoor" contains "row", so the next line excludes it explicitly.
    val sport = activity.sportType?.lowercase() ?: return false
    return sport.contains("row") && sport != "rowing_indoor" && activity.subtype != "indoor" && activity.subtype != "virtual"
}

/** On-water boat class of the activity. A tap on the active chip
 *  clears it. Only rendered when the session is eligible. */
@Composable
fun BoatClassSection(api: AthleteApi, activity: ActivityDetailDto, onUpdated: (ActivityDetailDto) -> Unit) {
    if (!isOnWater(activity)) return
    val scope = rememberCoroutineScope()
    // Keyed on the activity id, so opening another activity clears a stale save error.
    val failed = remember(activity.id) { mutableStateOf(false) }

    SectionLabel(stringResource(Res.string.boatclass_title))
    val hint = when {
        // Checked first, so the source is ignored whenever no class is set.
        activity.boatClass == null -> Res.string.boatclass_none
        activity.boatClassSource == "equipment" -> Res.string.boatclass_from_equipment
        activity.boatClassSource == "logbook" -> Res.string.boatclass_from_logbook
        else -> Res.string.boatclass_by_athlete
    }
    Text(
        stringResource(hint),
        style = MaterialTheme.typography.bodySmall,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
    )
    FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        BOAT_CLASSES.forEach { boatClass ->
            val selected = activity.boatClass == boatClass
            FilterChip(
                selected = selected,
                onClick = {
                    scope.launch {
                        runCatching {
                            // Tapping the already selected chip, e.g. "2x" while the class is
                            // "2x", sends null and clears the class.
                            api.setActivityBoatClass(activity.id, if (selected) null else boatClass)
                        }.onSuccess {
                            failed.value = false
                            // The chip selection only changes once the caller passes the updated
                            // activity back in.
                            onUpdated(it)
                        }.onFailure { failed.value = true }
                    }
                },
                label = { Text(boatClass) },
            )
        }
    }
    // The error stays until a later save succeeds or the activity id changes.
    if (failed.value) {
        Text(
            stringResource(Res.string.boatclass_save_failed),
            style = MaterialTheme.typography.bodySmall,
            color = CaltetorStatus.colors.danger,
        )
    }
}
