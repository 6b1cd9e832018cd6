package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.caltetor.athlete.recording.CoreTempConnector
import app.caltetor.athlete.recording.MessageSettings
import app.caltetor.athlete.recording.StrapConnector
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.water_spoken_splits
import app.caltetor.athlete.water.PhonePosition
import app.caltetor.athlete.water.WaterChoices
import app.caltetor.athlete.water.WaterSession
import app.caltetor.athlete.water.WaterSetup
import app.caltetor.athlete.water.WaterStage
import org.jetbrains.compose.resources.stringResource

/**
 * Lazy list content of the water setup sheet: incomplete targets, program,
 * boat class and phone position chips, optional strap and core sections,
 * message settings, spoken splits and the start button.
 */
private fun LazyListScope.setupSheetItems(
    setup: WaterStage.Setup,
    onStrapAction: (() -> Unit)?,
    onCoreAction: (() -> Unit)?,
    session: WaterSession,
    choices: WaterChoices,
    connector: StrapConnector,
    coreConnector: CoreTempConnector,
    coreAllowed: Boolean,
) {
        if (setup.incomplete.isNotEmpty()) {
            // Keys must be unique across the whole list, so each ref must appear once in
            // incomplete. The prefix keeps them apart from the fixed "strap" and "core" keys. Keys
            // let a row keep its state when earlier rows are added or removed.
            items(
                setup.incomplete.size,
                key = { "incomplete-${setup.incomplete[it].ref}" },
            ) { index ->
                IncompleteItem(setup.incomplete, session, index)
            }
        }
        // With no assignments the whole program section is hidden, so setup.program is then not
        // shown.
        if (setup.assignments.isNotEmpty()) {
            item { assignmentsHeader() }
            item {
                FlowRow(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // This chip stands for no program. It is selected exactly when setup.program
                    // is null, and tapping it clears the choice.
                    FilterChip(
                        selected = setup.program == null,
                        onClick = { session.chooseProgram(null) },
                        label = { noProgramChipLabel() },
                    )
                    for (p in setup.assignments) {
                        FilterChip(
                            selected = setup.program == p,
                            onClick = { session.chooseProgram(p) },
                            label = { Text(p.name) },
                        )
                    }
                }
            }
        }
        item { boatClassHeader() }
        item {
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                FilterChip(
                    selected = choices.boatClass == null,
                    onClick = { clearBoatClass(session, choices) },
                    label = { noBoatClassChipLabel() },
                )
                for (bc in WaterSetup.BOAT_CLASSES) {
                    FilterChip(
                        selected = choices.boatClass == bc,
                        onClick = { selectBoatClass(session, choices, bc) },
                        label = { Text(bc) },
                    )
                }
            }
        }
        item { positionHeader() }
        item {
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // One chip per enum entry, in declaration order. Unlike boat class, there is no
                // chip that clears the position.
                for (pos in app.caltetor.athlete.water.PhonePosition.entries) {
                    FilterChip(
                        selected = choices.position == pos,
                        onClick = { selectPosition(session, choices, pos) },
                        label = { Text(positionLabel(pos)) },
                    )
                }
            }
        }
        // Each optional section is shown only when its callback is given. The fixed key keeps its
        // state when rows above it come and go.
        if (onStrapAction != null) item(key = "strap") {
            StrapSection(connector, onStrapAction)
        }
        if (onCoreAction != null) item(key = "core") {
            CoreTempSection(coreConnector, coreAllowed, onCoreAction)
        }
        item {
            // The settings are rebuilt from choices on every composition. Changes go back through
            // the session rather than being held here.
            MessageSettingsControls(
                settings = MessageSettings(choices.messages, choices.messageSeconds),
                onChange = { updateMessages(session, choices, it) },
            )
        }
        item {
            Row(
                modifier = Modifier.fillMaxWidth().heightIn(min = 48.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Weight makes the label take the remaining width, so the switch stays at the
                // right edge.
                Text(
                    stringResource(Res.string.water_spoken_splits),
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.bodyMedium,
                )
                Switch(
                    checked = choices.spokenSplits,
                    onCheckedChange = { updateSpokenSplits(session, choices, it) },
                )
            }
        }
        item { spokenSplitsFooter() }
        item { startHeader() }
        item {
            Button(
                onClick = session::submitSetup,
                modifier = Modifier.fillMaxWidth().heightIn(min = 56.dp),
            ) { startButtonLabel() }
        }
    }
