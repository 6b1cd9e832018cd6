/*
 * Lays out one found device as a single card row: the device name fills the free width, and a
 * muted machine-kind label follows it unless the monitor is a PM5.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.caltetor.athlete.erg.ErgMonitor
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.machine_kind_ftms_rower
import app.caltetor.athlete.resources.machine_kind_rp3
import app.caltetor.core.ble.FoundDevice
import app.caltetor.core.pm5.MachineKind
import org.jetbrains.compose.resources.stringResource

/** A found device's card content: its advertised name and, on a non-PM5 machine, a
 *  machine-kind tag (RP3 or FTMS rower). */
@Composable
internal fun ColumnScope.DeviceCardContent(device: FoundDevice, monitor: ErgMonitor) {
    Row(
        Modifier.padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1f gives the name all width left over after the label, which pushes the label to
        // the row's end.
        Text(device.name, Modifier.weight(1f), style = MaterialTheme.typography.titleSmall)
        if (monitor.kind != MachineKind.PM5) {
            // Every non-PM5 kind other than RP3 gets the FTMS rower label.
            val kind = stringResource(
                if (monitor.kind == MachineKind.RP3) Res.string.machine_kind_rp3
                else Res.string.machine_kind_ftms_rower,
            )
            // The surface-variant colour and smaller label style set the tag apart from the
            // title-styled name.
            Text(kind, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelMedium)
        }
    }
}
