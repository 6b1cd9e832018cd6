/*
 * Draws one settings entry of a lazy list. The screen at index i goes into a full-width outlined
 * card. The card's content comes from ErgRowSettingsCardContent, built from the shared setup,
 * machine and picking states held here, and is then invoked with the card's content scope.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.OutlinedCard
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

import app.caltetor.athlete.erg.Discipline
import app.caltetor.athlete.erg.ErgScreen
import app.caltetor.athlete.erg.ErgScreenSetup
import app.caltetor.athlete.erg.ErgScreenStore

import kotlinx.coroutines.CoroutineScope

internal class ErgRowSettingsScreenItem(
    private val items: List<ErgScreen>,
    private val current: ErgScreenSetup,
    private val setupDelegate: MutableState<ErgScreenSetup>,
    private val scope: CoroutineScope,
    private val store: ErgScreenStore,
    private val discipline: Discipline,
    private val machineDelegate: MutableState<String>,
    private val pickingDelegate: MutableState<Pair<ErgScreen, Int>?>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, i: Int) {
        val screen = items[i]
        OutlinedCard(modifier = Modifier.fillMaxWidth()) {
            ErgRowSettingsCardContent(
                current = current,
                screen = screen,
                setupDelegate = setupDelegate,
                scope = this@ErgRowSettingsScreenItem.scope,
                store = store,
                discipline = discipline,
                machineDelegate = machineDelegate,
                pickingDelegate = pickingDelegate,
            )(this)
        }
    }
}
