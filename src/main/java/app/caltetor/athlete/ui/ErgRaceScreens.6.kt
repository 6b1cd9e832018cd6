/*
 * Builds the rows of a lazy list for choosing an ergometer: optional strap and core-temperature
 * sections, a title, an optional error, a search indicator, then cards for found devices and for
 * the given monitors. The connect actions launch suspend calls in the passed scope with the
 * platform, and every card hands its monitor to onSelect.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.caltetor.athlete.erg.ErgMonitor
import app.caltetor.athlete.erg.ErgPlatform
import app.caltetor.athlete.recording.CoreTempConnector
import app.caltetor.athlete.recording.StrapConnector
import app.caltetor.core.ble.FoundDevice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private fun readBooleanState(state: MutableState<Boolean>) = state.value

private fun writeBooleanState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun LazyListScope.addChoosePm5Items(
    strapConnector: StrapConnector?,
    coreTempConnector: CoreTempConnector?,
    errorMessage: String?,
    devices: SnapshotStateList<Pair<FoundDevice, ErgMonitor>>,
    monitors: List<ErgMonitor>,
    scope: CoroutineScope,
    platform: ErgPlatform,
    coreTempChecked: MutableState<Boolean>,
    title: String,
    onSelect: (ErgMonitor) -> Unit,
) {
    // Fixed keys let the strap and core rows keep their identity while other rows come and go.
    if (strapConnector != null) item(key = "strap") {
        StrapSection(
            connector = strapConnector,
            onConnect = { scope.launch { connectStrap(platform, strapConnector) } },
        )
    }
    if (coreTempConnector != null) item(key = "core") {
        CoreTempSection(
            connector = coreTempConnector,
            coreTempChecked = readBooleanState(coreTempChecked),
            onConnect = { scope.launch { connectCoreTemp(platform, coreTempConnector) } },
        )
    }
    item { Text(title, style = MaterialTheme.typography.titleMedium) }
    if (errorMessage != null) item {
        Text(errorMessage, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodyMedium)
    }
    // Shown only while no device is found, even if monitors is non-empty.
    if (devices.isEmpty()) item { SearchIndicator() }
    items(
        items = devices.sortedByDescending { it.second.raceOrder },
        key = { it.first.id },
    ) { (device, monitor) ->
        DeviceCard(
            name = device.name,
            onClick = { onSelect(monitor) },
        )
    }
    items(
        monitors,
        key = { "standin-${it.id}" },
    ) { monitor ->
        DeviceCard(
            name = monitor.name,
            onClick = { onSelect(monitor) },
        )
    }
}
