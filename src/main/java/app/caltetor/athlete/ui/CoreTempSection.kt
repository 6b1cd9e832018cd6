package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.caltetor.athlete.recording.CoreTempConnector
import app.caltetor.athlete.recording.StrapSearch
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.core_battery
import app.caltetor.athlete.resources.core_connected
import app.caltetor.athlete.resources.core_fed_heart_rate
import app.caltetor.athlete.resources.core_heat_strain
import app.caltetor.athlete.resources.core_none
import app.caltetor.athlete.resources.core_no_reading
import app.caltetor.athlete.resources.core_search
import app.caltetor.athlete.resources.core_searching
import app.caltetor.athlete.resources.core_title
import app.caltetor.athlete.resources.core_unsupported
import app.caltetor.athlete.resources.core_unsupported_hint
import app.caltetor.athlete.resources.strap_connecting
import app.caltetor.athlete.resources.strap_reconnecting
import app.caltetor.athlete.resources.strap_search_again
import app.caltetor.core.domain.Formats
import org.jetbrains.compose.resources.stringResource

/**
 * Status text for the core temperature strap, or null while no strap name is
 * known. Leads with the strap's name, then the live temperature or the
 * connection state.
 */
@Composable
fun coreStatus(core: CoreTempConnector): String? {
    // Status leads with the strap's name once known, then live
    // temp/connection state.
    val name by core.name.collectAsState()
    val timed by core.reading.collectAsState()
    val lost by core.lost.collectAsState()
    val connected by core.connected.collectAsState()
    val unsupported by core.unsupported.collectAsState()
    // Every state is collected before this early return, so each recomposition subscribes to the
    // same flows whether or not a name is known yet.
    val sensorName = name ?: return null
    // A reading that is missing or not usable gives no temperature, so the status falls back to
    // the connection state.
    val temp = timed?.reading?.takeIf { it.usable }?.coreC
    return when {
        // A strap without Core-Temp support also connects, so report it
        // before the "connected, waiting for a reading" fallback.
        unsupported -> stringResource(Res.string.core_unsupported, sensorName)
        temp != null -> stringResource(Res.string.core_connected, sensorName, Formats.decimal(temp, 1))
        // Checked before connected, so a lost link reads as reconnecting rather than as waiting
        // for a reading.
        lost -> stringResource(Res.string.strap_reconnecting, sensorName)
        connected -> stringResource(Res.string.core_no_reading, sensorName)
        else -> stringResource(Res.string.strap_connecting, sensorName)
    }
}

/**
 * The core temperature section: title, in-test note, the connected strap's
 * status and readouts, or the found-sensor list with search controls.
 */
@Composable
fun CoreTempSection(
    core: CoreTempConnector,
    inTest: Boolean,
    onSearch: () -> Unit,
) {
    val sensors by core.sensors.collectAsState()
    val timedReading by core.reading.collectAsState()
    val batteryPercent by core.battery.collectAsState()
    val feeding by core.feeding.collectAsState()
    val search by core.search.collectAsState()
    val unsupported by core.unsupported.collectAsState()
    val status = coreStatus(core)

    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Always visible as the section's sub-heading.
        Text(stringResource(Res.string.core_title), style = MaterialTheme.typography.titleSmall)
        // During a test, show the shared in-test note.
        if (inTest) {
            InTestNote()
        }

        // Connected and supported: the status line plus heat strain / strap
        // battery, and a note while heart rate is being fed to the strap.
        if (status != null && !unsupported) {
            Text(status, style = MaterialTheme.typography.bodyMedium)
            val heatStrain = timedReading?.reading?.heatStrainIndex
            // Missing values are dropped, so with only a battery level the line shows just that,
            // and the separator appears only between two items.
            val items = listOfNotNull(
                heatStrain?.let { stringResource(Res.string.core_heat_strain, Formats.decimal(it, 1)) },
                batteryPercent?.let { stringResource(Res.string.core_battery, it) },
            )
            // With neither heat strain nor battery known, no empty line is drawn.
            if (items.isNotEmpty()) {
                Text(
                    items.joinToString(" · "),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            // Shown only in the supported branch, so an unsupported strap never shows this note.
            if (feeding) {
                // The connector is feeding heart rate to the strap.
                Text(stringResource(Res.string.core_fed_heart_rate), style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
        } else {
            // In this branch a non-null status means the strap is unsupported, so the hint
            // explains it while the sensor list below still lets the user pick another strap.
            if (status != null) {
                Text(status, style = MaterialTheme.typography.bodyMedium)
                Text(
                    stringResource(Res.string.core_unsupported_hint),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            // Not connected, or the strap is unsupported: the found-sensor
            // list and the search controls.
            sensors.forEach { sensor ->
                // Full-width card: tap anywhere to connect.
                OutlinedCard(
                    onClick = { core.connect(sensor) },
                    modifier = Modifier.fillMaxWidth().heightIn(min = 48.dp),
                ) {
                    Text(
                        sensor.name,
                        modifier = Modifier.padding(16.dp),
                        style = MaterialTheme.typography.titleSmall,
                    )
                }
            }
            when (search) {
                // While searching there is no button, so a second scan cannot be started until
                // this one ends.
                StrapSearch.Searching -> Row(
                    modifier = Modifier.heightIn(min = 48.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    CircularProgressIndicator(strokeWidth = 2.dp, modifier = Modifier.size(20.dp))
                    Text(stringResource(Res.string.core_searching), style = MaterialTheme.typography.bodyMedium)
                }
                // The empty-result message comes with its own retry button, since the Idle button
                // is not shown in this state.
                StrapSearch.NotFound -> {
                    Text(
                        stringResource(Res.string.core_none),
                        style = MaterialTheme.typography.bodyMedium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                    TextButton(
                        onClick = onSearch,
                        modifier = Modifier.heightIn(min = 48.dp),
                    ) { Text(stringResource(Res.string.strap_search_again)) }
                }
                // The button label depends on whether any sensors were already found.
                StrapSearch.Idle -> TextButton(
                    onClick = onSearch,
                    modifier = Modifier.heightIn(min = 48.dp),
                ) {
                    // First search with an empty list, otherwise a re-scan.
                    Text(
                        if (sensors.isEmpty()) stringResource(Res.string.core_search)
                        else stringResource(Res.string.strap_search_again),
                    )
                }
            }
        }
    }
}
