/*
 * Draws one erg screen's settings card from a fixed setup snapshot and sends changes back through
 * listener objects built from the shared state holders. The visibility toggle and the reset button
 * both get setup, screen, scope, setupDelegate and store. machineDelegate feeds the cell layout
 * and preview. pickingDelegate goes only to the preview's pick listener.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp

import app.caltetor.athlete.erg.Discipline
import app.caltetor.athlete.erg.ErgPieceKind
import app.caltetor.athlete.erg.ErgScreen
import app.caltetor.athlete.erg.ErgScreenSetup
import app.caltetor.athlete.erg.ErgScreenStore
import app.caltetor.athlete.erg.layoutCapabilities

import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.rows_reset

import kotlinx.coroutines.CoroutineScope

import org.jetbrains.compose.resources.stringResource

/**
 * Card content for one erg screen: a switch that shows or hides the screen and, for
 * configurable screens, the cell preview plus a button shown once the screen has its own cells.
 */
internal class ErgRowSettingsCardContent(
    private val current: ErgScreenSetup,
    private val screen: ErgScreen,
    private val setupDelegate: MutableState<ErgScreenSetup>,
    private val scope: CoroutineScope,
    private val store: ErgScreenStore,
    private val discipline: Discipline,
    private val machineDelegate: MutableState<String>,
    private val pickingDelegate: MutableState<Pair<ErgScreen, Int>?>
) {
    /**
     * Each composition reads the same current snapshot, so showing a changed setup needs a new
     * instance.
     */
    @Composable
    operator fun invoke(cardScope: ColumnScope) {
        val setup = current
        Column(
            modifier = Modifier.padding(Dp(12.0f)),
            verticalArrangement = Arrangement.spacedBy(Dp(4.0f)),
            horizontalAlignment = androidx.compose.ui.Alignment.Start
        ) {
            // Reading through the delegate means a change to the machine name recomposes this
            // column and recomputes the cells below.
            val machine by machineDelegate

            // A screen counts as shown unless setup.hidden contains it; for example, hidden =
            // {screen} gives shown = false and the switch draws off.
            val shown = screen !in setup.hidden
            // The whole row is the toggle target, with a 48 dp minimum height. Its listener is
            // remembered on setup and screen, so a new snapshot builds a fresh listener.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = Dp(48.0f))
                    .toggleable(
                        value = shown,
                        role = Role.Switch,
                        onValueChange = remember(
                            setupDelegate,
                            scope,
                            store,
                            setup,
                            screen
                        ) { ErgScreenHiddenListener(setup, screen, scope, setupDelegate, store) }
                    ),
                verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
            ) {
                // Weight 1 gives the label column the leftover width and pushes the switch to the
                // row's end.
                Column(modifier = Modifier.weight(1.0f)) {
                    Text(text = screenLabel(screen), style = MaterialTheme.typography.titleSmall)
                    Text(
                        text = stringResource(showScreen(discipline)),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelMedium
                    )
                }
                // With onCheckedChange null the switch only mirrors shown, so taps are handled
                // once, by the row's toggleable.
                Switch(
                    checked = shown,
                    onCheckedChange = null
                )
            }
            // Only configurable screens get the divider, the cell preview and the reset button.
            if (screen.configurable) {
                HorizontalDivider()
                // Cells are resolved for a DISTANCE piece, with false as the third argument and
                // capabilities from the current machine name.
                val cells = setup.cellsOf(screen, ErgPieceKind.DISTANCE, false, layoutCapabilities(machine))
                val machineName = machine
                // Keyed only on screen, so the listener survives recompositions caused by machine
                // changes.
                val onPick = remember(screen) {
                    ErgScreenPickListener(screen, pickingDelegate)
                }
                ScreenPreview(screen, cells, machineName, onPick)
                // The reset button appears only when setup.cells has an entry keyed by this
                // screen.
                if (setup.cells.containsKey(screen)) {
                    // Uses the same remember keys as the toggle listener, so it is rebuilt when
                    // setup or screen changes.
                    val onCellsClick = remember(setupDelegate, scope, store, setup, screen) {
                        ResetErgScreenAction(setup, screen, scope, setupDelegate, store)
                    }
                    TextButton(onClick = onCellsClick) {
                        Text(stringResource(Res.string.rows_reset))
                    }
                }
            }
        }
    }
}
