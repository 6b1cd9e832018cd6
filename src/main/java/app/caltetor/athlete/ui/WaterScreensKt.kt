package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.caltetor.athlete.data.AthleteApi
import app.caltetor.athlete.erg.ErgApi
import app.caltetor.athlete.erg.ErgPlatform
import app.caltetor.athlete.erg.ErgScreenStore
import app.caltetor.athlete.erg.MachinesInTest
import app.caltetor.athlete.recording.CoreTempConnector
import app.caltetor.athlete.recording.StrapConnector
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.water_split_spoken
import app.caltetor.athlete.resources.water_split_spoken_no_rate
import app.caltetor.athlete.water.SpokenWords
import app.caltetor.athlete.water.WaterApi
import app.caltetor.athlete.water.WaterGmt
import app.caltetor.athlete.water.WaterGmtInputs
import app.caltetor.athlete.water.WaterJournal
import app.caltetor.athlete.water.WaterLiveShare
import app.caltetor.athlete.water.WaterPlatform
import app.caltetor.athlete.water.WaterProgram
import app.caltetor.athlete.water.WaterScreenSetup
import app.caltetor.athlete.water.WaterSession
import app.caltetor.athlete.water.WaterSetup
import app.caltetor.athlete.water.WaterStage
import app.caltetor.athlete.water.WaterUploader
import app.caltetor.core.auth.SecureStore
import app.caltetor.core.design.SystemBack
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.stringResource

/**
 * The "tnum" feature gives every digit the same width, so changing numbers do not shift sideways.
 */
internal val tabular = TextStyle(fontWeight = FontWeight.SemiBold, fontFeatureSettings = "tnum")

/**
 * Records a row on the water: the setup screen, the live stroke coach while
 * recording, the summary once finished, and a spinner until the session is
 * saved, at which point [onDone] is called.
 */
@Composable
fun WaterRecordScreen(
    platform: WaterPlatform,
    api: AthleteApi,
    ergApi: ErgApi,
    waterApi: WaterApi,
    store: SecureStore,
    liveShare: () -> WaterLiveShare? = { null },
    onDone: () -> Unit,
) {
    // This scope ends when the screen leaves composition, which cancels the work of the connectors
    // and the session launched on it.
    val scope = rememberCoroutineScope()
    // Without a data directory there is no journal to record into.
    val dir = platform.dataDir ?: return

    val strap = remember { StrapConnector(scope, store) }

    // The core sensor shares the strap's heart rate.
    val core = remember { CoreTempConnector(scope, store, strap.heartRate) }
    // Whether the core sensor is among the machines under test.
    var coreInTest by remember { mutableStateOf(true) }
    LaunchedEffect(Unit) {
        // Until the list loads, the core sensor is treated as under test.
        coreInTest = MachinesInTest(store).load().contains("core_sensor")
    }

    // The stored layout is shown first, then reloaded after a refresh.
    val screenStore = remember { ErgScreenStore(store, ergApi) }
    var waterSetup by remember { mutableStateOf<WaterScreenSetup?>(null) }
    LaunchedEffect(screenStore) {
        waterSetup = WaterScreenSetup.of(screenStore.loadLayout("water"))
        screenStore.refresh()
        waterSetup = WaterScreenSetup.of(screenStore.loadLayout("water"))
    }

    // The spoken split templates are filled in by position.
    val spoken = stringResource(Res.string.water_split_spoken)
    val spokenRateless = stringResource(Res.string.water_split_spoken_no_rate)
    val lang = remember(spoken, spokenRateless) {
        SpokenWords { seconds, splitSeconds, rate ->
            val split = Pm5Format.clock(splitSeconds.toInt())
            if (rate != null) {
                // Placeholders are replaced as literal text, so the templates must use exactly
                // these positional markers. Fractional split seconds are dropped by toInt, not
                // rounded.
                spoken.replace("%1\$d", "$seconds").replace("%2\$s", split).replace("%3\$d", "$rate")
            } else {
                spokenRateless.replace("%1\$d", "$seconds").replace("%2\$s", split)
            }
        }
    }

    // The session is built once for the lifetime of the screen.
    val session = remember {
        val journal = WaterJournal(dir)
        WaterSession(
            scope = scope,
            platform = platform,
            journal = journal,
            uploader = WaterUploader(waterApi, journal),
            setup = WaterSetup(store),
            strap = strap,
            share = liveShare(),
            words = lang,
            core = core,
        )
    }

    val gmt = remember { WaterGmt(store) }
    var gmtInputs by remember { mutableStateOf<WaterGmtInputs?>(null) }
    LaunchedEffect(gmt) {
        gmtInputs = gmt.load()
        // A failed sync keeps the stored inputs; only a successful one reloads them.
        if (runCatching { gmt.refresh(api) }.isSuccess) {
            gmtInputs = gmt.load()
        }
    }

    // Assigned erg workouts that convert to water programs are offered to the session.
    LaunchedEffect(session) {
        // A failed fetch offers nothing. mapNotNull drops workouts with no water form.
        val workouts = runCatching { ergApi.workouts() }.getOrNull()
        if (workouts != null) {
            session.offer(workouts.assigned.mapNotNull(WaterProgram::of))
        }
    }

    val erg = platform as? ErgPlatform
    // Remembered sensors are scanned for again once Bluetooth is granted.
    LaunchedEffect(strap) {
        if (!strap.remembered()) return@LaunchedEffect
        if (erg == null) return@LaunchedEffect
        // A scan starts only if the Bluetooth request is granted.
        StrapScanRequest(erg, strap)(this)
    }
    LaunchedEffect(core) {
        if (!core.remembered()) return@LaunchedEffect
        if (erg == null) return@LaunchedEffect
        CoreTempScanRequest(erg, core)(this)
    }

    // The session is opened for as long as the screen is composed and closed when it leaves.
    DisposableEffect(session) {
        session.open()
        WaterSessionDisposer(session)
    }

    val stage by session.stage.collectAsState()

    // Keeping the latest onDone lets the effect below call it without restarting when the caller
    // passes a new lambda.
    val currentOnDone by rememberUpdatedState(onDone)

    // Keyed on stage, this runs once each time the stage changes, so onDone fires once on reaching
    // Saved.
    LaunchedEffect(stage) {
        if (stage is WaterStage.Saved) currentOnDone()
    }

    // The platform is told whether a row is being recorded.
    val recording = stage is WaterStage.Recording
    // When recording changes, onDispose first reports false, then the new value is reported.
    // Leaving the screen mid-row also resets it to false.
    DisposableEffect(recording) {
        if (platform is ErgPlatform) platform.rowingScreen(recording)
        WaterPlatformDisposer(platform)
    }

    when (val mode = stage) {
        is WaterStage.Setup ->
            Scaffold(
                topBar = { WaterRecordTopBar(onDone) },
            ) { pad ->
                WaterSetupBody(
                    stage = mode,
                    session = session,
                    strap = strap,
                    erg = erg,
                    scope = scope,
                    core = core,
                    coreInTest = coreInTest,
                    pad = pad,
                )
            }
        is WaterStage.Recording -> {
            // Back is swallowed while recording.
            SystemBack {}

            // Null when no GMT inputs are stored.
            val reference = gmtInputs?.let { WaterGmt.referenceSeconds(it, mode.boatClass) }

            // Nothing is drawn while recording until a layout has loaded.
            val current = waterSetup ?: return

            StrokeCoach(
                mode,
                session,
                strap,
                core,
                api,
                reference,
                current,
                { next: WaterScreenSetup ->
                    waterSetup = next
                    // Local state is updated first so the coach redraws at once; saving runs on
                    // the screen scope and stops if the screen leaves.
                    scope.launch { saveSetupLayout(screenStore, next) }
                },
                session.messageSeconds,
            )
        }
        is WaterStage.Finished -> {
            // Back is swallowed on the summary too.
            SystemBack {}
            Summary(mode.live, mode.laps, session)
        }
        // The spinner stays up while onDone moves away from this screen.
        WaterStage.Saved -> {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        }
    }
}

@Composable
internal fun coachButtonLabel() = androidx.compose.material3.Text(
    "Coach summary — coming soon",
    color = Pm5.Rule,
    style = Pm5.Section,
)

@Composable
internal fun resetButtonLabel() = androidx.compose.material3.Text(
    "Reset",
    color = Pm5.Dim,
    style = Pm5.Body,
)

/** Cut a value down to one decimal place and format it. */
internal fun one(v: Double): String = ((v * 10).toInt() / 10.0).toString()

/** Save the summary edit with the entered number pinned to 1–10. */
internal fun saveSummary(session: WaterSession, lap: MutableState<String>, rec: MutableState<String>) {
    // Empty, non-numeric or Int-overflowing text gives null rather than a clamped value; numbers
    // outside the range are pinned, so "15" saves 10 and "0" saves 1.
    val distance = lap.value.toIntOrNull()?.coerceIn(1, 10)
    session.save(distance, rec.value)
}

/** Button that runs the session's coach summary. */
@Composable
internal fun summaryCoachButton(session: WaterSession) {
    TextButton(onClick = session::coachSummary) { coachButtonLabel() }
}

/** Button that ends the summary edit. */
@Composable
internal fun summaryResetButton(editing: MutableState<Boolean>) {
    // Reset only leaves edit mode; nothing is saved to the session.
    TextButton(onClick = { editing.value = false }) { resetButtonLabel() }
}

/** Seconds as a PM5-style clock string. */
internal fun clockOf(seconds: Double): String = Pm5Format.clock(seconds.toInt())
