package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.caltetor.athlete.recording.CoreTempConnector
import app.caltetor.athlete.recording.StrapConnector
import app.caltetor.athlete.water.WaterGmtInputs
import app.caltetor.athlete.water.WaterMode
import app.caltetor.athlete.water.WaterScreenSetup
import app.caltetor.athlete.water.WaterSession
import app.caltetor.athlete.water.WaterStage
import kotlinx.coroutines.launch

/* ─── Record ─── */

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun WaterRecordScreen(engine: WaterEngine, onBack: () -> Unit) {
    val store = engine.store
    // These defaults apply until a change arrives through onSetupChange. remember keeps them
    // across recompositions but not across a configuration change.
    var setup by remember {
        mutableStateOf(
            WaterScreenSetup(
                machineId = null,
                sensorChannel = "profile",
                bodyWeightKg = 70.0,
                mode = WaterMode.HRV_GATED,
            ),
        )
    }
    val gmtInputs by remember { mutableStateOf(WaterGmtInputs()) }
    // When no platform is provided, both find callbacks are null and go to SetupSheet as null.
    val platform = LocalErgPlatform.current
    val strap = rememberStrapConnector()
    val core = rememberCoreTempConnector()
    val scope = rememberCoroutineScope()

    // Whether the Core Temp probe is currently under test; shown on the setup sheet.
    var coreInTest by remember { mutableStateOf(false) }

    // The cast to WaterStage.Setup below throws ClassCastException for any other stage, so this
    // screen expects the engine to be in setup.
    val stage = engine.stage
    val session: WaterSession = engine.session

    // Only a setup that actually differs is stored again.
    val currentSetup = setup
    // Keyed on currentSetup so the lambda always compares against the latest setup. A lambda kept
    // from an earlier composition would compare against an old value and could skip or repeat a
    // save.
    val onSetupChange: (WaterScreenSetup) -> Unit =
        remember(currentSetup, scope, store) {
            { next: WaterScreenSetup ->
                if (next != currentSetup) {
                    setup = next
                    // The state changes first and the save runs afterwards. rememberCoroutineScope
                    // cancels this coroutine when the screen leaves composition, so a save still
                    // running then is abandoned.
                    scope.launch { store.saveWaterSetup(next) }
                }
            }
        }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Water") },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
                    }
                },
            )
        },
    ) { padding ->
        SetupSheet(
            s = stage as WaterStage.Setup,
            session = session,
            strap = strap,
            onFindStrap =
                platform?.let {
                    // The strap scan is platform code and a suspend strap connect, so it runs in
                    // the screen's coroutine scope.
                    { scope.launch { findStrapFor(it, strap) } }
                },
            modifier = Modifier.padding(padding),
            core = core,
            coreInTest = coreInTest,
            onFindCore =
                platform?.let {
                    { scope.launch { findCoreFor(it, core) } }
                },
        )
    }
}

@Composable
private fun SetupSheet(
    s: WaterStage.Setup,
    session: WaterSession,
    strap: StrapConnector,
    onFindStrap: (() -> Unit)?,
    modifier: Modifier,
    core: CoreTempConnector,
    coreInTest: Boolean,
    onFindCore: (() -> Unit)?,
) {
    val choices = s.choices
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        setupSheetItems(s, onFindStrap, onFindCore, session, choices, strap, core, coreInTest)
    }
}
