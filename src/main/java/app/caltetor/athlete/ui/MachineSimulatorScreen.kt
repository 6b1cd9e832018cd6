/*
 * Shows the controls for a simulated machine, with the running state held by the caller. When
 * machine is null, three full-width buttons each pass one SimulatedMachine value to onStart.
 * Otherwise a status line names the running machine and an outlined button calls onStop. The
 * screen switches only when the caller passes a new machine value after those callbacks.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.machine_kind_ftms_rower
import app.caltetor.athlete.resources.machine_kind_rp3
import app.caltetor.athlete.resources.machine_kind_trainer
import app.caltetor.athlete.resources.simulator_hint
import app.caltetor.athlete.resources.simulator_rp3_hint
import app.caltetor.athlete.resources.simulator_running
import app.caltetor.athlete.resources.simulator_title
import org.jetbrains.compose.resources.stringResource

/**
 * Simulator-Bildschirm: startet einen simulierten Gerätetyp oder stoppt den laufenden.
 */
@Composable
fun MachineSimulatorScreen(
    machine: SimulatedMachine?,
    onStart: (SimulatedMachine) -> Unit,
    onStop: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(stringResource(Res.string.simulator_title), style = MaterialTheme.typography.titleMedium)
        Text(stringResource(Res.string.simulator_hint), style = MaterialTheme.typography.bodySmall)
        // Null means nothing is running, so the start buttons and the stop button never appear
        // together.
        if (machine == null) {
            // The 48dp minimum height keeps each button at least the standard Material
            // touch-target size, even with short content.
            Button(onClick = { onStart(SimulatedMachine.FTMS_ROWER) }, modifier = Modifier.fillMaxWidth().heightIn(min = 48.dp), content = simulatorFtmsRowerButtonContent)
            Button(onClick = { onStart(SimulatedMachine.RP3) }, modifier = Modifier.fillMaxWidth().heightIn(min = 48.dp), content = simulatorRp3ButtonContent)
            // This hint sits between the RP3 and trainer buttons, so it reads as belonging to the
            // RP3 choice.
            Text(
                stringResource(Res.string.simulator_rp3_hint),
                style = MaterialTheme.typography.bodySmall,
            )
            Button(onClick = { onStart(SimulatedMachine.FTMS_TRAINER) }, modifier = Modifier.fillMaxWidth().heightIn(min = 48.dp), content = simulatorTrainerButtonContent)
        } else {
            // simulator_running is a format string that receives the localized machine label as
            // its argument.
            Text(
                stringResource(Res.string.simulator_running, simulatedLabel(machine)),
                style = MaterialTheme.typography.bodyMedium,
            )
            OutlinedButton(onClick = onStop, modifier = Modifier.fillMaxWidth().heightIn(min = 48.dp), content = simulatorStopButtonContent)
        }
    }
}

@Composable
private fun simulatedLabel(m: SimulatedMachine): String = when (m) {
    SimulatedMachine.FTMS_ROWER -> stringResource(Res.string.machine_kind_ftms_rower)
    SimulatedMachine.RP3 -> stringResource(Res.string.machine_kind_rp3)
    SimulatedMachine.FTMS_TRAINER -> stringResource(Res.string.machine_kind_trainer)
}
