package app.caltetor.athlete.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import app.caltetor.athlete.data.AthleteApi
import app.caltetor.athlete.recording.CoreTempConnector
import app.caltetor.athlete.recording.StrapConnector
import app.caltetor.athlete.water.WaterMetric
import app.caltetor.athlete.water.WaterScreen
import app.caltetor.athlete.water.WaterScreenSetup
import app.caltetor.athlete.water.WaterSession
import app.caltetor.athlete.water.WaterStage
import app.caltetor.core.onwater.WaterState

@Composable
private fun StrokeCoach(
    recording: WaterStage.Recording, session: WaterSession, strap: StrapConnector,
    core: CoreTempConnector,
    api: AthleteApi, gmtSeconds: Double?, setup: WaterScreenSetup,
    onSetup: (WaterScreenSetup) -> Unit,
    messageSeconds: Int,
) {
    val live = recording.live
    val strapLost by strap.lost.collectAsState()
    val coreReading by core.reading.collectAsState()
    var locked by remember { mutableStateOf(false) }
    // The last viewed screen is restored; one that is no longer shown falls back to the first.
    val screens = setup.shown()
    // indexOf gives -1 when the saved screen is no longer shown, which becomes page 0.
    val startIndex = screens.indexOf(setup.lastScreen).coerceAtLeast(0)
    val pagerState = rememberPagerState(initialPage = startIndex) { screens.size }
    // The collector below outlives recompositions, so it reads setup and onSetup through these
    // holders to always see the latest values without restarting the effect.
    val currentSetup by rememberUpdatedState(setup)
    val currentOnSetup by rememberUpdatedState(onSetup)
    // Persist the screen being viewed as the last one.
    LaunchedEffect(pagerState, screens) {
        snapshotFlow { pagerState.currentPage }.collect { page ->
            val screen = screens.getOrNull(page) ?: return@collect
            // Saves only on a real change, so settling on the restored page does not write the
            // setup again.
            if (screen != currentSetup.lastScreen) {
                currentOnSetup(currentSetup.withLastScreen(screen))
            }
        }
    }
    // The movement track: a fix is appended only when it differs from the last one.
    val fixesLat = remember { mutableStateListOf<Double>() }
    val fixesLon = remember { mutableStateListOf<Double>() }
    LaunchedEffect(live.lat, live.lon) {
        if (live.lat != null && live.lon != null &&
            (fixesLat.lastOrNull() != live.lat || fixesLon.lastOrNull() != live.lon)) {
            // Both lists always grow together, so index i in each belongs to the same fix.
            fixesLat.add(live.lat); fixesLon.add(live.lon)
        }
    }
    val judged by session.judged.collectAsState()
    val coachMessage by session.messageHistory.collectAsState()
    val overlay by session.overlay.collectAsState()
    // Rest view while unlocked, when not rowing or during a piece's rest.
    val resting = !locked && (live.state != WaterState.ROWING || live.piece?.rest == true)
    val data = WaterCellData(
        live, strapLost, judged, gmtSeconds, coachMessage,
        coreReading?.reading?.takeIf { it.usable }?.coreC,
    )
    // The screen and slot whose metric is being picked.
    var pickingSlot by remember { mutableStateOf<Pair<WaterScreen, Int>?>(null) }
    Box(
        Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .windowInsetsPadding(WindowInsets.displayCutout),
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The strip appears only while a piece is unfinished.
            live.piece?.takeIf { !it.done }?.let { PieceStrip(it) }
            StatusLine(live, recording.withoutLocation)
            Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.fillMaxSize(),
                    // Locked: swiping does nothing.
                    userScrollEnabled = !locked,
                ) { pageIndex ->
                    val page = screens[pageIndex]
                    when (page.arrangement) {
                        app.caltetor.athlete.water.CoachArrangement.ASYMMETRIC ->
                            when (page.shape) {
                                app.caltetor.athlete.water.CoachShape.FOUR ->
                                    CoachLayout4(page, data, resting, api, pickingSlot) { pickingSlot = page to it }
                                app.caltetor.athlete.water.CoachShape.TWO ->
                                    CoachLayout2(page, data, resting, api, pickingSlot) { pickingSlot = page to it }
                                // QUAD draws nothing in this arrangement.
                                app.caltetor.athlete.water.CoachShape.QUAD -> Unit
                            }
                        app.caltetor.athlete.water.CoachArrangement.LINE -> CoachLineScreen(api, fixesLat, fixesLon)
                        app.caltetor.athlete.water.CoachArrangement.SHAPES -> CoachHighResScreen(page, data, resting, api)
                    }
                }
                // While locked, a full-size layer over the page swallows every touch.
                if (locked) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .pointerInput(Unit) {
                                // The layer consumes every pointer change until unlocking removes
                                // it from composition, which cancels this loop.
                                awaitPointerEventScope {
                                    while (true) {
                                        awaitPointerEvent().changes.forEach { it.consume() }
                                    }
                                }
                            },
                    )
                }
            }
            // Controls own the lock toggle, which also disables swiping and covers the page.
            Controls(live, locked, { locked = it }, session)
        }
        // Remembering the reference per session keeps the overlay from getting a new callback on
        // each recomposition.
        overlay?.let { CoachMessageOverlay(it, messageSeconds, remember(session) { session::dismissMessage }) }
    }

    // Picking writes the metric into that screen's slot and closes the picker; dismissing closes
    // it with the setup unchanged.
    pickingSlot?.let { (screen, slot) ->
        WaterMetricPicker(
            onPick = { metric: WaterMetric ->
                onSetup(setup.withMetric(screen, slot, metric))
                pickingSlot = null
            },
            onDismiss = { pickingSlot = null },
        )
    }
}
