/*
 * Compose screens for recording a row on the water: a setup sheet of choices, a live stroke coach
 * with swipeable data pages, and an end-of-session summary. Setup chips and switches send a copy
 * of the current WaterChoices, with one field changed, to session.choose. The coach's buttons call
 * start, lap, pause, resume and finish on the same WaterSession. The coach collects strap loss,
 * core temperature, judged target bars, messages and the overlay from StateFlows, bundles them
 * with the live reading into WaterCellData, and hands that to each pager page, which draws metric
 * cells or the route map. Cell layouts live in a WaterScreenSetup held by the caller; a long press
 * on a cell while resting opens a picker whose choice goes back through onSetup, and a lock flag
 * local to the coach blocks swiping, buttons and touches until it is held off again.
 */
package app.caltetor.athlete.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.onLongClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.caltetor.athlete.data.AthleteApi
import app.caltetor.athlete.erg.ErgPlatform
import app.caltetor.athlete.recording.CoreTempConnector
import app.caltetor.athlete.recording.MessageSettings
import app.caltetor.athlete.recording.StrapConnector
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.messages_metric
import app.caltetor.athlete.resources.pm5_followers_live
import app.caltetor.athlete.resources.common_done
import app.caltetor.athlete.resources.rows_change_metric
import app.caltetor.athlete.resources.rows_m_core_temperature
import app.caltetor.athlete.resources.water_auto_paused
import app.caltetor.athlete.resources.water_avg_split
import app.caltetor.athlete.resources.water_detecting
import app.caltetor.athlete.resources.water_distance
import app.caltetor.athlete.resources.water_finish_hold
import app.caltetor.athlete.resources.water_gmt
import app.caltetor.athlete.resources.water_heart_rate
import app.caltetor.athlete.resources.water_lap_distance
import app.caltetor.athlete.resources.water_lap_time
import app.caltetor.athlete.resources.water_lock
import app.caltetor.athlete.resources.water_map
import app.caltetor.athlete.resources.water_moving_time
import app.caltetor.athlete.resources.water_mps
import app.caltetor.athlete.resources.water_no_location
import app.caltetor.athlete.resources.water_no_track
import app.caltetor.athlete.resources.water_pause
import app.caltetor.athlete.resources.water_piece
import app.caltetor.athlete.resources.water_piece_rest
import app.caltetor.athlete.resources.water_position_boat
import app.caltetor.athlete.resources.water_position_body
import app.caltetor.athlete.resources.water_position_cox
import app.caltetor.athlete.resources.water_rate
import app.caltetor.athlete.resources.water_ready
import app.caltetor.athlete.resources.water_resume
import app.caltetor.athlete.resources.water_speed
import app.caltetor.athlete.resources.water_split
import app.caltetor.athlete.resources.water_spoken_splits
import app.caltetor.athlete.resources.water_strap_lost
import app.caltetor.athlete.resources.water_strokes
import app.caltetor.athlete.resources.water_time
import app.caltetor.athlete.resources.water_unlock_hold
import app.caltetor.athlete.resources.water_waiting_upload
import app.caltetor.athlete.water.PhonePosition
import app.caltetor.athlete.water.WaterChoices
import app.caltetor.athlete.water.WaterGmt
import app.caltetor.athlete.water.WaterGmtInputs
import app.caltetor.athlete.water.WaterMetric
import app.caltetor.athlete.water.WaterScreen
import app.caltetor.athlete.water.WaterScreenSetup
import app.caltetor.athlete.water.WaterSession
import app.caltetor.athlete.water.WaterSetup
import app.caltetor.athlete.water.WaterStage
import app.caltetor.core.design.MapStyle
import app.caltetor.core.design.RouteMap
import app.caltetor.core.design.TileSource
import app.caltetor.core.design.resolveTheme
import app.caltetor.core.domain.Formats
import app.caltetor.core.domain.GoldMedal
import app.caltetor.core.onwater.WaterLap
import app.caltetor.core.onwater.WaterLive
import app.caltetor.core.onwater.WaterState
import app.caltetor.core.pm5.RangeBar
import app.caltetor.core.pm5.TargetKind
import app.caltetor.core.recording.PieceClock
import app.caltetor.core.recording.PieceUnit
import com.composables.icons.lucide.Lock
import com.composables.icons.lucide.Lucide
import kotlin.math.ceil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import org.jetbrains.compose.resources.stringResource

/* ─── Record ─── */

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun WaterRecordTopBar(onBack: () -> Unit) {
    // The title and the back icon are fixed content, so onBack is the only thing that changes
    // between calls; pressing the icon hands navigation to the caller.
    TopAppBar(
        title = ComposableSingletonsWaterScreensKt.setupTitleText,
        navigationIcon = {
            IconButton(onClick = onBack, content = ComposableSingletonsWaterScreensKt.backIcon)
        },
    )
}

/** The setup sheet; without a platform that can ask for Bluetooth, both find callbacks are null. */
@Composable
internal fun WaterSetupBody(
    stage: WaterStage.Setup,
    session: WaterSession,
    strap: StrapConnector,
    erg: ErgPlatform?,
    scope: CoroutineScope,
    core: CoreTempConnector,
    coreInTest: Boolean,
    pad: PaddingValues,
) {
    // Both find callbacks hang only on erg being non-null, so with a null erg the sheet gets two
    // null callbacks and setupSheetItems leaves the strap and core sections out entirely rather
    // than showing them disabled.
    SetupSheet(
        s = stage,
        session = session,
        strap = strap,
        onFindStrap =
            erg?.let {
                // The strap scan is platform code and a suspend strap connect, so it runs in
                // the screen's coroutine scope.
                { scope.launch { scanIfBluetoothOn(it, strap) } }
            },
        modifier = Modifier.padding(pad),
        core = core,
        coreInTest = coreInTest,
        onFindCore =
            erg?.let {
                { scope.launch { scanWhenBluetoothReady(it, core) } }
            },
    )
}

/**
 * Puts the setup items into a padded, evenly spaced LazyColumn; the modifier coming from
 * WaterSetupBody already carries the scaffold padding and only gets fillMaxSize added here.
 */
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
    // The choices snapshot is read once per composition and every chip handler copies from it, so
    // a handler always starts from the values that were on screen when it was drawn.
    val choices = s.choices
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The arguments are reordered to match setupSheetItems: strap callback, core callback,
        // session, choices, then the two connectors and the core flag.
        setupSheetItems(s, onFindStrap, onFindCore, session, choices, strap, core, coreInTest)
    }
}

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
        // The waiting notice heads the list only while setup.waiting is true and otherwise takes
        // no space.
        if (setup.waiting) item { Text(stringResource(Res.string.water_waiting_upload), style = MaterialTheme.typography.bodyMedium) }
        // Each incomplete entry gets a key built from its ref, so the lazy list keeps per-item
        // state when entries come and go; two entries with the same ref would give a duplicate
        // key, which LazyColumn does not accept.
        if (setup.incomplete.isNotEmpty()) {
            items(
                setup.incomplete.size,
                key = { "incomplete-${setup.incomplete[it].ref}" },
            ) { index ->
                IncompleteItemContent(setup.incomplete, session)(this, index)
            }
        }
        // Program chips appear only when there are assignments; the first chip stands for rowing
        // with no program and is selected while setup.program is null.
        if (setup.assignments.isNotEmpty()) {
            item(content = ComposableSingletonsWaterScreensKt.workoutHeader)
            item {
                FlowRow(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    FilterChip(
                        selected = setup.program == null,
                        onClick = { session.chooseProgram(null) },
                        label = ComposableSingletonsWaterScreensKt.rowFreeText,
                    )
                    // A chip is highlighted when setup.program equals that assignment, so a chosen
                    // program that is not in the list leaves every assignment chip unselected.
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
        // The boat class row is always shown, unlike the program row above it.
        item(content = ComposableSingletonsWaterScreensKt.boatClassHeader)
        item {
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // The unknown chip stores boatClass = null, so it is selected whenever no class is
                // set, including before the user has touched this row.
                FilterChip(
                    selected = choices.boatClass == null,
                    onClick = { setupSheetChooseDefault(session, choices) },
                    label = ComposableSingletonsWaterScreensKt.boatUnknownText,
                )
                // Each string from WaterSetup.BOAT_CLASSES is both the chip label and the value
                // stored in choices.boatClass, so selection is a plain string comparison.
                for (bc in WaterSetup.BOAT_CLASSES) {
                    FilterChip(
                        selected = choices.boatClass == bc,
                        onClick = { setupSheetChooseLabel(session, choices, bc) },
                        label = { Text(bc) },
                    )
                }
            }
        }
        item(content = ComposableSingletonsWaterScreensKt.positionHeader)
        item {
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // One chip per PhonePosition entry in declaration order; the text comes from
                // positionLabel, so a new entry needs a string there as well.
                for (pos in app.caltetor.athlete.water.PhonePosition.entries) {
                    FilterChip(
                        selected = choices.position == pos,
                        onClick = { setupSheetChoosePosition(session, choices, pos) },
                        label = { Text(positionLabel(pos)) },
                    )
                }
            }
        }
        // The strap and core sections use fixed keys, so each keeps its identity in the list
        // whether or not the other one is present.
        if (onStrapAction != null) item(key = "strap") {
            StrapSection(connector, onStrapAction)
        }
        if (onCoreAction != null) item(key = "core") {
            CoreTempSection(coreConnector, coreAllowed, onCoreAction)
        }
        // MessageSettings is rebuilt from the two choice fields on each composition and split back
        // into them by setupSheetChooseMessage, so the controls never hold their own copy.
        item {
            MessageSettingsControls(
                settings = MessageSettings(choices.messages, choices.messageSeconds),
                onChange = { setupSheetChooseMessage(session, choices, it) },
            )
        }
        // The row is at least 48 dp high so the switch keeps a usable touch target even with a
        // short label.
        item {
            Row(
                modifier = Modifier.fillMaxWidth().heightIn(min = 48.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    stringResource(Res.string.water_spoken_splits),
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.bodyMedium,
                )
                // Toggling goes through setupSheetChooseEnabled, which copies choices with only
                // spokenSplits changed.
                Switch(
                    checked = choices.spokenSplits,
                    onCheckedChange = { setupSheetChooseEnabled(session, choices, it) },
                )
            }
        }
        item {
            Row(
                modifier = Modifier.fillMaxWidth().heightIn(min = 48.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    stringResource(Res.string.pm5_followers_live),
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.bodyMedium,
                )
                // This switch copies choices inline, the same pattern as the helper functions
                // below but without a named helper.
                Switch(
                    checked = choices.followersLive,
                    onCheckedChange = { session.choose(choices.copy(followersLive = it)) },
                )
            }
        }
        item(content = ComposableSingletonsWaterScreensKt.locationNote)
        item(content = ComposableSingletonsWaterScreensKt.coachesNote)
        // Start is the last item, full width and at least 56 dp high; its handler is built from
        // the session by SetupSheetStartAction.
        item {
            Button(
                onClick = SetupSheetStartAction(session),
                modifier = Modifier.fillMaxWidth().heightIn(min = 56.dp),
                content = ComposableSingletonsWaterScreensKt.startLabel,
            )
        }
    }

/**
 * Each of these helpers sends session.choose a copy of the snapshot passed in with one field
 * replaced; every other field keeps the value it had when the sheet was composed.
 */
private fun setupSheetChooseDefault(session: WaterSession, choices: WaterChoices) {
    session.choose(choices.copy(boatClass = null))
}

private fun setupSheetChooseLabel(session: WaterSession, choices: WaterChoices, label: String) {
    session.choose(choices.copy(boatClass = label))
}

private fun setupSheetChoosePosition(session: WaterSession, choices: WaterChoices, position: PhonePosition) {
    session.choose(choices.copy(position = position))
}

/**
 * Mode and seconds are changed in one copy, so the session never sees one without the other.
 */
private fun setupSheetChooseMessage(session: WaterSession, choices: WaterChoices, m: MessageSettings) {
    session.choose(choices.copy(messages = m.mode, messageSeconds = m.seconds))
}

private fun setupSheetChooseEnabled(session: WaterSession, choices: WaterChoices, enabled: Boolean) {
    session.choose(choices.copy(spokenSplits = enabled))
}

/**
 * The when has no else branch, so adding a PhonePosition entry stops compiling until it gets a
 * string here.
 */
@Composable
private fun positionLabel(position: PhonePosition): String = stringResource(
    when (position) {
        PhonePosition.Boat -> Res.string.water_position_boat
        PhonePosition.Body -> Res.string.water_position_body
        PhonePosition.Cox -> Res.string.water_position_cox
    },
)

/**
 * The live recording screen: a piece progress strip, a status line, a pager of metric pages and a
 * row of controls, with an optional coach message drawn over everything.
 */
@Composable
internal fun StrokeCoach(
    recording: WaterStage.Recording, session: WaterSession, strap: StrapConnector,
    core: CoreTempConnector,
    api: AthleteApi, gmtSeconds: Double?, setup: WaterScreenSetup,
    onSetup: (WaterScreenSetup) -> Unit,
    messageSeconds: Int,
) {
    val live = recording.live
    // Strap loss and the core reading are StateFlows collected as Compose state, so each new value
    // recomposes the coach.
    val strapLost by strap.lost.collectAsState()
    val coreReading by core.reading.collectAsState()
    // The lock lives only in this composition: it starts unlocked each time the coach enters
    // composition and is toggled by the lock HoldButton in Controls.
    var locked by remember { mutableStateOf(false) }
    // The last viewed screen is restored; one that is no longer shown falls back to the first.
    val screens = setup.shown()
    // Example: shown screens [LARGE, MAP] with lastScreen MEDIUM give indexOf -1, which
    // coerceAtLeast turns into 0, so the pager opens on LARGE.
    val startIndex = screens.indexOf(setup.lastScreen).coerceAtLeast(0)
    // The page count lambda reads screens.size, so the pager always has exactly one page per shown
    // screen.
    val pagerState = rememberPagerState(initialPage = startIndex) { screens.size }
    // These are wrapped in updated state so the collector below, which outlives single
    // recompositions, always sees the current setup and callback, not those from when the effect
    // started.
    val currentSetup = rememberUpdatedState(setup)
    val currentOnSetup = rememberUpdatedState(onSetup)
    // Persist the screen being viewed as the last one.
    LaunchedEffect(pagerState, screens) {
        // snapshotFlow emits each new currentPage value; the effect restarts when pagerState or
        // screens changes, so the collector always maps pages against the current list.
        snapshotFlow { pagerState.currentPage }.collect(StrokeCoachCollector(screens, currentOnSetup, currentSetup))
    }
    // The movement track: a fix is appended only when it differs from the last one.
    val fixesLat = remember { mutableStateListOf<Double>() }
    val fixesLon = remember { mutableStateListOf<Double>() }
    // The effect is keyed on both coordinates and runs again when either changes. Example: after
    // (52.1, 13.4), a new (52.1, 13.4) adds nothing, while (52.1, 13.5) is appended because the
    // longitude differs.
    LaunchedEffect(live.lat, live.lon) {
        if (live.lat != null && live.lon != null &&
            (fixesLat.lastOrNull() != live.lat || fixesLon.lastOrNull() != live.lon)) {
            // Both lists grow in the same statement, keeping them the same length for MapPage.
            fixesLat.add(live.lat); fixesLon.add(live.lon)
        }
    }
    // Judged target bars, the message history and the current overlay all come from session
    // StateFlows and recompose the coach on change.
    val judged by session.judged.collectAsState()
    val coachMessage by session.messageHistory.collectAsState()
    val overlay by session.overlay.collectAsState()
    // Rest view while unlocked, when not rowing or during a piece's rest.
    val resting = !locked && (live.state != WaterState.ROWING || live.piece?.rest == true)
    // Core temperature reaches the cells only when a reading exists and is marked usable;
    // otherwise the core cell shows a dash.
    val data = WaterCellData(
        live, strapLost, judged, gmtSeconds, coachMessage,
        coreReading?.reading?.takeIf { it.usable }?.coreC,
    )
    // The screen and slot whose metric is being picked.
    val picking = remember { mutableStateOf<Pair<WaterScreen, Int>?>(null) }
    // The outer Box keeps content clear of the display cutout, and because the overlay is its last
    // child it is drawn above the column.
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
            // The strip is shown only for a running piece; a finished piece draws nothing here.
            live.piece?.takeIf { !it.done }?.let { PieceStrip(it) }
            StatusLine(live, recording.withoutLocation)
            // This box takes all height left between the status line and the controls through
            // weight(1f).
            Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
                // resting is passed as the page's editing flag, so cells accept a long press to
                // change their metric only while unlocked and either not rowing or in a piece's
                // rest.
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.fillMaxSize(),
                    // Locked: swiping does nothing.
                    userScrollEnabled = !locked,
                ) { pageIndex ->
                    StrokeCoachPage(pageIndex, screens, fixesLat, fixesLon, api, setup, data, resting, picking)
                }
                // While locked, a full-size layer over the page swallows every touch.
                if (locked) {
                    // The loop has no exit of its own; it ends when the pointerInput coroutine is
                    // cancelled as this layer leaves composition on unlock.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .pointerInput(Unit) {
                                awaitPointerEventScope {
                                    while (true) {
                                        awaitPointerEvent().changes.forEach { it.consume() }
                                    }
                                }
                            },
                    )
                }
            }
            // Controls gets the lock state and a setter, which is the only way the lock flag
            // changes.
            Controls(live, locked, { locked = it }, session)
        }
        // remember(session) keeps one dismiss function reference for as long as the session stays
        // the same, instead of a new one on each recomposition.
        overlay?.let { CoachMessageOverlay(it, messageSeconds, remember(session) { session::dismissMessage }) }
    }

    // The picker is shown whenever picking holds a screen and slot; choosing a metric writes it
    // through pickCell, and dismissing only clears picking.
    picking.value?.let { (screen, slot) ->
        WaterMetricPicker(
            onPick = { metric: WaterMetric -> pickCell(onSetup, setup, screen, slot, picking, metric) },
            onDismiss = { picking.value = null },
        )
    }
}

/** One page of the stroke coach pager: the map, or the data cells of [screens]`[page]`. */
@Composable
private fun PagerScope.StrokeCoachPage(
    page: Int,
    screens: List<WaterScreen>,
    latitudes: SnapshotStateList<Double>,
    longitudes: SnapshotStateList<Double>,
    api: AthleteApi,
    setup: WaterScreenSetup,
    data: WaterCellData,
    editing: Boolean,
    picking: MutableState<Pair<WaterScreen, Int>?>,
) {
    // page indexes the same screens list the pager was sized from, so it stays in range.
    val screen = screens[page]
    // The map page gets the recorded track; every other screen is drawn from its list of cell
    // metrics.
    if (screen == WaterScreen.MAP) {
        MapPage(latitudes, longitudes, api)
    } else {
        // remember(screen) keeps one long-press lambda per screen across recompositions; passing
        // null when not editing means the cells get no click handling at all.
        DataPage(
            screen,
            setup.cellsOf(screen),
            data,
            // In edit mode a tapped cell opens the metric picker for that slot.
            if (editing) remember(screen) { { slot: Int -> picking.value = screen to slot } } else null,
        )
    }
}

/** Puts [metric] into [slot] of [screen], reports the new setup and closes the picker. */
private fun pickCell(
    onSetupChange: (WaterScreenSetup) -> Unit,
    setup: WaterScreenSetup,
    screen: WaterScreen,
    slot: Int,
    picking: MutableState<Pair<WaterScreen, Int>?>,
    metric: WaterMetric,
) {
    // The new cells appear only once the caller passes the updated setup back in; the picker is
    // closed right after the report.
    onSetupChange(setup.withCell(screen, slot, metric))
    picking.value = null
}

@Composable
private fun DataPage(
    screen: WaterScreen,
    metrics: List<WaterMetric>,
    data: WaterCellData,
    onLongPress: ((Int) -> Unit)?,
) {
    // One padded row whose columns are arranged according to the screen type.
    Row(
        Modifier
            .fillMaxSize()
            .padding(6.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // LARGE reads metric indexes 0 to 8 and MEDIUM 0 to 4, so their lists must hold at least
        // nine and five entries, or the indexing throws.
        when (screen) {
            WaterScreen.LARGE -> {
                // Left column: index 2,3,4 · centre: 0,1 hero · right column: 5,6,7,8.
                Column(Modifier.weight(1f).fillMaxHeight(), verticalArrangement = Arrangement.spacedBy(4.dp), horizontalAlignment = Alignment.Start) {
                    (2..4).forEach { i -> DataPageCell(metrics, data, onLongPress, i, Modifier.weight(1f), false) }
                }
                // The centre column has weight 1.6 against 1 for each side, so it gets 1.6 of 3.6,
                // about 44 percent of the width; cell 0 takes two thirds of its height and cell 1
                // one third.
                Column(Modifier.weight(1.6f).fillMaxHeight(), verticalArrangement = Arrangement.spacedBy(4.dp), horizontalAlignment = Alignment.Start) {
                    DataPageCell(metrics, data, onLongPress, 0, Modifier.weight(2f), true)
                    DataPageCell(metrics, data, onLongPress, 1, Modifier.weight(1f), true)
                }
                Column(Modifier.weight(1f).fillMaxHeight(), verticalArrangement = Arrangement.spacedBy(4.dp), horizontalAlignment = Alignment.Start) {
                    (5..8).forEach { i -> DataPageCell(metrics, data, onLongPress, i, Modifier.weight(1f), false) }
                }
            }
            // The hero column has weight 1.4 against 1, about 58 percent of the width. Example:
            // with other screens, three metrics get weights 1.4, 1 and 1, so the first takes about
            // 41 percent.
            WaterScreen.MEDIUM -> {
                Column(Modifier.weight(1.4f).fillMaxHeight(), verticalArrangement = Arrangement.spacedBy(4.dp), horizontalAlignment = Alignment.Start) {
                    DataPageCell(metrics, data, onLongPress, 0, Modifier.weight(2f), true)
                    DataPageCell(metrics, data, onLongPress, 1, Modifier.weight(1f), true)
                }
                Column(Modifier.weight(1f).fillMaxHeight(), verticalArrangement = Arrangement.spacedBy(4.dp), horizontalAlignment = Alignment.Start) {
                    (2..4).forEach { i -> DataPageCell(metrics, data, onLongPress, i, Modifier.weight(1f), false) }
                }
            }
            // Other screens: every metric in a single row, the first one wider.
            else -> metrics.indices.forEach { i ->
                DataPageCell(metrics, data, onLongPress, i, Modifier.weight(if (i == 0) 1.4f else 1f), true)
            }
        }
    }
}

// One cell of the data page; a long press reports the cell's index.
@Composable
private fun DataPageCell(
    metrics: List<WaterMetric>,
    d: WaterCellData,
    onLongPress: ((Int) -> Unit)?,
    i: Int,
    modifier: Modifier,
    big: Boolean = false,
) = MetricCell(
    metrics[i], d, modifier, big,
    if (onLongPress == null) null else remember(onLongPress, i) { { onLongPress(i) } },
)

/**
 * Draws one metric cell, choosing its label, its formatted value and, for split, rate and heart
 * rate, its judged target bar.
 */
@Composable
private fun MetricCell(
    metric: WaterMetric,
    d: WaterCellData,
    modifier: Modifier,
    big: Boolean,
    onLongPress: (() -> Unit)?,
) {
    // The label is also read out by accessibility services as the name of the long-press action.
    val changeLabel = stringResource(Res.string.rows_change_metric)
    // Only the long press does anything; the click is a no-op.
    val press = if (onLongPress != null) {
        Modifier.combinedClickable(onLongClickLabel = changeLabel, onLongClick = onLongPress, onClick = {})
    } else {
        Modifier
    }
    // Messages take a separate path: a bordered card of the history and an early return, so that
    // cell has no label, value or judgement.
    if (metric == WaterMetric.MESSAGES) {
        MessagesCard(
            d.history,
            modifier.fillMaxSize()
                .border(1.dp, MaterialTheme.colorScheme.outlineVariant, RoundedCornerShape(4.dp))
                .then(press),
        )
        return
    }
    val live = d.live
    // A finished piece is treated as no piece.
    val piece = live.piece?.takeIf { !it.done }
    // With a running piece the PIECE label becomes, for example, piece 2 of 5 from pieceLabel;
    // otherwise it uses the ordinary metric label.
    val label = if (metric == WaterMetric.PIECE && piece != null) pieceLabel(piece) else waterMetricLabel(metric)
    // The when covers every WaterMetric entry without else, so a new metric does not compile until
    // it gets a value here.
    val value = when (metric) {
        // A null split, as before the first stroke is measured, shows an en dash instead of a
        // pace.
        WaterMetric.SPLIT -> live.splitSeconds?.let { Pm5Format.pace(it) } ?: "–"
        WaterMetric.AVERAGE_SPLIT -> live.averageSplitSeconds?.let { Pm5Format.pace(it) } ?: "–"
        WaterMetric.RATE -> rateText(live)
        WaterMetric.HEART_RATE -> heartRateText(live, d.strapLost)
        // toInt truncates, so 1234.9 m shows as 1234 m; lap distance below behaves the same way.
        WaterMetric.DISTANCE -> "${live.distance.toInt()} m"
        WaterMetric.TIME -> clockOf(live.elapsedSeconds)
        WaterMetric.LAP_DISTANCE -> "${live.lapDistance.toInt()} m"
        WaterMetric.LAP_TIME -> clockOf(live.lapSeconds)
        WaterMetric.METRES_PER_STROKE -> live.metresPerStroke?.let { one(it) } ?: "–"
        WaterMetric.STROKES -> live.strokeCount.toString()
        WaterMetric.SPEED -> live.speed?.let { "${one(it)} m/s" } ?: "–"
        // Without a running piece the PIECE cell falls back to the lap distance in whole metres.
        WaterMetric.PIECE -> piece?.let { pieceText(it) } ?: "${live.lapDistance.toInt()} m"
        // A value needs both a gmt time and a percent from WaterGmt.percent; either one being null
        // gives a dash.
        WaterMetric.GMT -> d.gmtSeconds?.let { gmt ->
            WaterGmt.percent(live.splitSeconds, gmt)?.let { GoldMedal.format(it) }
        } ?: "–"
        // MESSAGES already returned above; this branch exists only because the when must cover
        // every entry.
        WaterMetric.MESSAGES -> ""
        // Core temperature shows one decimal, for example 38.4 °C.
        WaterMetric.CORE_TEMPERATURE -> d.coreC?.let { "${Formats.decimal(it, 1)} °C" } ?: "–"
    }
    // Only split, rate and heart rate are looked up in the judged map by their TargetKind; a
    // missing kind gives null and the cell draws no bar.
    val judged = when (metric) {
        WaterMetric.SPLIT -> d.judged.of(TargetKind.PACE)
        WaterMetric.RATE -> d.judged.of(TargetKind.RATE)
        WaterMetric.HEART_RATE -> d.judged.of(TargetKind.HEART_RATE)
        else -> null
    }
    // The press handling is appended after the caller's modifier, so it applies to the bordered
    // cell as a whole.
    Cell(label, value, modifier.then(press), big, judged)
}

/**
 * The when has no else, so a new WaterMetric entry needs a label here before the code compiles.
 */
@Composable
fun waterMetricLabel(m: WaterMetric): String = stringResource(
    when (m) {
        WaterMetric.SPLIT -> Res.string.water_split
        WaterMetric.AVERAGE_SPLIT -> Res.string.water_avg_split
        WaterMetric.RATE -> Res.string.water_rate
        WaterMetric.HEART_RATE -> Res.string.water_heart_rate
        WaterMetric.DISTANCE -> Res.string.water_distance
        WaterMetric.TIME -> Res.string.water_time
        WaterMetric.LAP_DISTANCE -> Res.string.water_lap_distance
        WaterMetric.LAP_TIME -> Res.string.water_lap_time
        WaterMetric.METRES_PER_STROKE -> Res.string.water_mps
        WaterMetric.STROKES -> Res.string.water_strokes
        WaterMetric.SPEED -> Res.string.water_speed
        WaterMetric.PIECE -> Res.string.water_lap_distance
        WaterMetric.GMT -> Res.string.water_gmt
        WaterMetric.MESSAGES -> Res.string.messages_metric
        WaterMetric.CORE_TEMPERATURE -> Res.string.rows_m_core_temperature
    }
)

/**
 * Tapping outside or pressing Done only dismisses; a metric choice closes the dialog through
 * pickCell.
 */
@Composable
private fun WaterMetricPicker(onPick: (WaterMetric) -> Unit, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { waterMetricPickerDone(onDismiss) },
        title = ComposableSingletonsWaterScreensKt.pickMetricText,
        text = { waterMetricPickerList(onPick) },
    )
}

@Composable
private fun waterMetricPickerList(onSelect: (WaterMetric) -> Unit) {
    // Every WaterMetric entry is offered, messages and core temperature included.
    val metrics = WaterMetric.entries.toList()
    LazyColumn {
        // Keys and content types are built from the metrics list, giving each row a stable
        // identity by its metric.
        items(
            metrics.size,
            key = WaterMetricItemKey({ it }, metrics),
            contentType = WaterMetricContentType(WaterMetricDefaultKey, metrics),
        ) { WaterMetricItem(metrics, onSelect)(this, it) }
    }
}

@Composable
private fun waterMetricPickerDone(onClick: () -> Unit) {
    // Done calls the same dismiss callback as tapping outside the dialog.
    TextButton(onClick = onClick) { Text(stringResource(Res.string.common_done)) }
}

/** A line telling why no reading is shown: no location, ready, auto-paused or detecting. */
@Composable
private fun StatusLine(live: WaterLive, withoutLocation: Boolean) {
    // The order of the checks is the priority: no location wins over every state, and READY wins
    // over pausing and detecting. Example: auto-paused while still detecting shows the auto-paused
    // text.
    val text =
        when {
            withoutLocation -> stringResource(Res.string.water_no_location)
            live.state == WaterState.READY -> stringResource(Res.string.water_ready)
            live.autoPaused -> stringResource(Res.string.water_auto_paused)
            live.detecting -> stringResource(Res.string.water_detecting)
            else -> null
        }
    // When no case applies nothing is drawn, so the line takes no space.
    if (text != null) {
        Text(
            text,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp),
            style = MaterialTheme.typography.labelMedium,
        )
    }
}

@Composable
private fun heartRateText(live: WaterLive, strapLost: Boolean): String =
    when {
        // Strap loss is checked first, so once the strap is lost the loss text replaces any last
        // heart rate.
        strapLost -> stringResource(Res.string.water_strap_lost)
        live.heartRate != null -> live.heartRate.toString()
        else -> "–"
    }

/** An instant as a local date and time, as `22.07. 06:40`, simply the provided text if it cannot be read. */
fun localDateTimeOf(iso: String): String {
    // The instant is converted in the device's current zone, so the same value prints different
    // hours on devices set to different zones.
    val dt = runCatching { Instant.parse(iso).toLocalDateTime(TimeZone.currentSystemDefault()) }.getOrNull()
        ?: return iso
    // two pads to two digits: 6 becomes 06, while 12 is left as it is.
    fun two(n: Int) = n.toString().padStart(2, '0')
    // Example: 5 July at 9:03 local time gives 05.07. 09:03.
    return "${two(dt.dayOfMonth)}." + "${two(dt.monthNumber)}. " + "${two(dt.hour)}:${two(dt.minute)}"
}

/** The bar for [kind] judged, or null when the map has none. */
private fun Map<TargetKind, RangeBar>.of(kind: TargetKind): Judged? = this[kind]?.let { Judged(kind, it) }

@Composable
private fun PieceStrip(clock: PieceClock) {
    // With a null fraction only the grey track is drawn.
    val fraction = clock.fractionLeft
    // A rest shows in the muted outline color.
    val fill = if (clock.rest) MaterialTheme.colorScheme.outline else MaterialTheme.colorScheme.primary
    Box(
        modifier =
            Modifier.fillMaxWidth().height(6.dp)
                .background(MaterialTheme.colorScheme.surfaceVariant),
        contentAlignment = Alignment.TopStart,
    ) {
        if (fraction != null) {
            // fractionLeft is a Double converted to Float for fillMaxWidth; 0.25 fills a quarter
            // of the strip from the left.
            Box(Modifier.fillMaxWidth(fraction.toFloat()).fillMaxHeight().background(fill))
        }
    }
}

/** Which piece of how many, marked as rest during a break. */
@Composable
private fun pieceLabel(clock: PieceClock): String {
    // index is zero-based, so index 1 of 5 pieces reads as piece 2 of 5.
    val i = clock.index + 1
    val n = clock.pieces
    return if (clock.rest) {
        stringResource(Res.string.water_piece_rest, i, n)
    } else {
        stringResource(Res.string.water_piece, i, n)
    }
}

/** Formats a piece read-out.
 *
 * A distance piece shows whole metres, rounded up; a time piece shows a clock, rounded up to whole seconds when it
 * counts down.
 */
private fun pieceText(clock: PieceClock): String {
    // Example: 312.2 m left shows 313 m. Every unit other than DISTANCE is treated as time.
    return when (clock.unit) {
        PieceUnit.DISTANCE -> "${ceil(clock.value).toInt()} m"
        else -> {
            // Counting down, 9.2 s left shows 10, so the clock reads zero only once no time is
            // left; counting up, 9.8 s truncates to 9.
            val seconds = (if (clock.countsDown) ceil(clock.value) else clock.value).toInt()
            Pm5Format.clock(seconds)
        }
    }
}

// Map page: the water map title, then a notice for tracks with fewer than two points or the route map.
@Composable
private fun MapPage(lats: List<Double>, lons: List<Double>, api: AthleteApi) {
    // The tile source is rebuilt only when api changes; each tile request suspends on api.mapTile
    // for its style and z, x, y.
    val tileSource = remember(api) {
        object : TileSource {
            override suspend fun tile(style: String, z: Int, x: Int, y: Int): ByteArray? =
                api.mapTile(style, z, x, y)
        }
    }
    // The app preferences may be absent, which the line below handles.
    val prefs = LocalAppPreferences.current
    // Without preferences the map style falls back to Auto.
    val mapStyle by (prefs?.mapStyle ?: MutableStateFlow(MapStyle.Auto)).collectAsState()
    val theme = resolveTheme(mapStyle)
    Column(
        Modifier.fillMaxSize().padding(6.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(stringResource(Res.string.water_map), style = MaterialTheme.typography.labelMedium)
        // With fewer than two fixes there is no line to draw, so the no-track text is shown
        // instead.
        if (lats.size < 2) {
            Text(stringResource(Res.string.water_no_track), style = MaterialTheme.typography.bodyMedium)
        } else {
            // toList hands RouteMap plain lists copied from the state lists at this composition,
            // so later appends arrive through recomposition.
            RouteMap(
                lats = lats.toList(),
                lons = lons.toList(),
                tiles = tileSource,
                theme = theme,
                themeKey = "",
                false,
                height = 260.dp,
            )
        }
    }
}


@Composable
private fun Cell(
    label: String,
    value: String,
    modifier: Modifier,
    big: Boolean = false,
    judged: Judged? = null,
) {
    // The bar, and with it the verdict line, exists only for judged cells.
    val bar = judged?.bar
    // Step colour when judged, on-surface otherwise. The whole cell —
    // value AND the bar below — is themed by this one color.
    val ink = stepColor(bar?.step) ?: MaterialTheme.colorScheme.onSurface
    // The verdict word needs both a judgement and a verdict on its bar; it is also part of the
    // spoken description.
    val verdict = judged?.let { j -> j.bar.verdict?.let { verdictWord(j.kind, it) } }
    Column(
        modifier = modifier.fillMaxWidth().border(
            1.dp, MaterialTheme.colorScheme.outlineVariant,
            RoundedCornerShape(4.dp),
        ).padding(horizontal = 6.dp, vertical = 2.dp).semantics(mergeDescendants = true) {
            // The cell reads as one node: label, value and verdict.
            contentDescription = listOfNotNull(label, value, verdict).joinToString(", ")
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(label, style = MaterialTheme.typography.labelMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant, maxLines = 1)
        // BoxWithConstraints lets us fit the digits to whatever space
        // the weight(1f) grants and right-align them.
        BoxWithConstraints(
            modifier = Modifier.weight(1f).fillMaxWidth(),
            contentAlignment = Alignment.CenterEnd,
        ) {
            // Each character is assumed to be 0.62 of the font size wide. Example: a big cell 200
            // wide and 120 high showing 1:45.3, six characters, gives a height bound of 96, a
            // width bound of 200 / 3.72 ≈ 53.8 and an ideal of 96, so the font is 53.8; 14 is the
            // floor for long values in small cells.
            val ideal = if (big) 96f else 40f
            val maxFont = minOf(maxHeight.value * 0.8f,
                                minOf(maxWidth.value / (value.length.coerceAtLeast(1) * 0.62f),
                                      ideal)).coerceAtLeast(14f)
            Text(
                value,
                textAlign = TextAlign.End,
                maxLines = 1,
                style = tabular.copy(
                    color = ink,
                    // sp multiplies the font scale again on top of the
                    // dp conversion above; divide it back out so fit-width
                    // math stays honest when a larger device font size is on.
                    fontSize = (maxFont / LocalDensity.current
                        .fontScale).sp,
                ),
            )
        }
        // Judged cells add the range bar and the verdict line in the same ink as the value.
        if (bar != null) {
            RangeBarView(bar, barColor = ink)
            // Verdict word under the bar, in the same colour.
            Text(verdict ?: "", color = ink, maxLines = 1,
                style = MaterialTheme.typography.labelMedium)
        }
    }
}

@Composable
private fun rateText(live: WaterLive): String = when {
    // During stroke detection while ROWING the cell shows the detecting text instead of a rate;
    // otherwise the rate is truncated, so 31.7 shows 31.
    live.detecting && live.state == WaterState.ROWING ->
        stringResource(Res.string.water_detecting)
    else -> live.rate?.toInt()?.toString() ?: "–"
}

// The Controls composable lays out the start, lap, pause and resume buttons, the lock button,
// and, while unlocked, the recording settings section and the finish button.
@Composable
private fun Controls(live: WaterLive, locked: Boolean, onLock: (Boolean) -> Unit, session: WaterSession) {
    // The controls row sits below the pager; every action button is disabled while locked.
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 6.dp),
    ) {
        // READY offers only start now; every other state offers lap plus pause or resume.
        when (live.state) {
            WaterState.READY -> OutlinedButton(session::startNow, enabled = !locked, modifier = Modifier.heightIn(min = 56.dp), content = ComposableSingletonsWaterScreensKt.startNowLabel)
            else -> {
                OutlinedButton(session::lap, enabled = !locked, modifier = Modifier.heightIn(min = 56.dp), content = ComposableSingletonsWaterScreensKt.lapLabel)
                // PAUSED gets resume; every other non-READY state gets pause.
                OutlinedButton(
                    if (live.state == WaterState.PAUSED) session::resume else session::pause,
                    enabled = !locked,
                    modifier = Modifier.heightIn(min = 56.dp),
                ) {
                    Text(stringResource(if (live.state == WaterState.PAUSED) Res.string.water_resume else Res.string.water_pause))
                }
            }
        }
        // This weighted spacer pushes the lock, the settings and finish to the end of the row.
        Box(Modifier.weight(1f))
        val lockLabel = if (locked) stringResource(Res.string.water_unlock_hold) else stringResource(Res.string.water_lock)
        // Locking uses a zero hold, so a plain press locks at once and no ring is drawn; unlocking
        // needs a 2000 ms hold.
        HoldButton(
            label = lockLabel,
            holdMillis = if (locked) 2000 else 0,
            content = { Icon(Lucide.Lock, contentDescription = null) },
            onHold = { onLock(!locked) },
        )
        // The settings and finish appear only while unlocked, so a locked screen cannot end the
        // session.
        if (!locked) {
            RecordingSettingsButton {
                // settings is seeded from the session once and kept local, so the controls update
                // at once; each change is also sent to the session.
                var settings by remember { mutableStateOf(session.currentMessageSettings) }
                MessageSettingsControls(settings) { updated ->
                    settings = updated
                    session.changeMessageSettings(updated)
                }
            }
            // Finishing needs a 1500 ms hold.
            HoldButton(
                label = stringResource(Res.string.water_finish_hold),
                holdMillis = 1500,
                content = null,
                onHold = session::finish,
            )
        }
    }
}

/**
 * A button that runs [onHold] once it has been held down for [holdMillis] milliseconds.
 * A ring fills up while the button is held. For accessibility services the action is
 * exposed as a long click when [holdMillis] is positive, otherwise as a plain click.
 */
@Composable
private fun HoldButton(
    label: String,
    holdMillis: Int,
    content: (@Composable () -> Unit)?,
    onHold: () -> Unit,
) {
    // The state object itself is kept, not only its value, so the gesture code below can set
    // holding.
    val holdingState = remember { mutableStateOf(false) }
    var holding by holdingState
    // Fills over exactly holdMillis while pressed, so the ring is full when the delay below ends; on
    // release the zero duration makes it snap back to empty.
    val progress by animateFloatAsState(
        targetValue = if (holding) 1f else 0f,
        animationSpec = tween(durationMillis = if (holding) holdMillis else 0),
    )
    // The effect started for a press keeps running across recompositions, so it reads the latest
    // onHold rather than the one captured at press time.
    val currentOnHold by rememberUpdatedState(onHold)

    // Fires the action only if the press is still held after the full hold time.
    LaunchedEffect(holding) {
        // Keyed on holding: releasing early relaunches this effect, which cancels the pending
        // delay, so onHold is not called.
        if (!holding) return@LaunchedEffect
        // With holdMillis 0 the delay returns at once, so the action runs on press.
        delay(holdMillis.toLong())
        // holding is reset before the action, which empties the ring and relaunches the effect;
        // the relaunch returns at once because holding is false.
        if (holding) {
            holding = false
            currentOnHold()
        }
    }

    Box(
        modifier = Modifier
            .heightIn(min = 56.dp)
            .border(1.dp, MaterialTheme.colorScheme.outline, RoundedCornerShape(28.dp))
            .pointerInput(holdMillis) {
                awaitEachGesture { awaitHoldGesture(holdingState) }
            }
            .semantics(mergeDescendants = true) {
                // The whole button is one accessibility node named by its label.
                contentDescription = label
                role = Role.Button
                // Accessibility actions call onHold immediately, without the hold time.
                if (holdMillis > 0) {
                    onLongClick(label) {
                        onHold()
                        true
                    }
                } else {
                    onClick(label) {
                        onHold()
                        true
                    }
                }
            }
            .padding(horizontal = 16.dp, vertical = 8.dp),
        contentAlignment = Alignment.Center,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The progress ring appears only when a hold is needed.
            if (holdMillis > 0) {
                CircularProgressIndicator(
                    progress = { progress },
                    modifier = Modifier.size(20.dp),
                    strokeWidth = 2.dp,
                )
            }
            content?.invoke()
            Text(label)
        }
    }
}

// End-of-session summary: totals, laps, RPE and note inputs, save and discard actions.
@Composable
internal fun Summary(live: WaterLive, laps: List<WaterLap>, session: WaterSession) {
    // The inputs and the discard flag are plain remembered state, so they start empty each time
    // the summary enters composition.
    val rpeInput = remember { mutableStateOf("") }
    val noteInput = remember { mutableStateOf("") }
    val confirmLeave = remember { mutableStateOf(false) }
    LazyColumn(
        modifier = Modifier.windowInsetsPadding(WindowInsets.safeDrawing),
        contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        item(content = ComposableSingletonsWaterScreensKt.summaryTitle)
        item {
            // The line joins distance, elapsed time, moving time and, when present, the average
            // split per 500 m with middle dots.
            Text(buildList {
                add("${live.distance.toInt()} m")
                add(clockOf(live.elapsedSeconds))
                add("${stringResource(Res.string.water_moving_time)} ${clockOf(live.movingSeconds)}")
                live.averageSplitSeconds?.let { add("${Pm5Format.pace(it)} /500 m") }
            }.filterNotNull().joinToString(" · "), style = MaterialTheme.typography.bodyMedium.merge(tabular)) }
        // Each lap is paired with its position, which the list uses as the item key.
        val indexed = laps.withIndex().toList()
        items(indexed.size, SummaryItemKey({ it.index }, indexed), SummaryItemContentType(SummaryDefaultKey, indexed)) { SummaryLapItem(indexed)(this, it) }
        item {
            // RPE keeps digits only, at most two: typing 1a23 leaves 12.
            OutlinedTextField(value = rpeInput.value, onValueChange = { rpeInput.value = it.filter(Char::isDigit).take(2) },
                label = ComposableSingletonsWaterScreensKt.rpeText, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number), modifier = Modifier.fillMaxWidth())
        }
        item { OutlinedTextField(value = noteInput.value, onValueChange = { noteInput.value = it }, label = ComposableSingletonsWaterScreensKt.notesText,
            modifier = Modifier.fillMaxWidth()) }
        // saveSummary gets the two input states themselves and reads their current values.
        item { Button(modifier = Modifier.fillMaxWidth(), onClick = {
            saveSummary(session, rpeInput, noteInput)
        }, content = ComposableSingletonsWaterScreensKt.saveLabel) }
        item { summaryCoachButton(session) }
        // Discard only opens a confirmation; nothing is thrown away from here.
        item { TextButton(modifier = Modifier.fillMaxWidth(), onClick = { confirmLeave.value = true }, content = ComposableSingletonsWaterScreensKt.discardLabel) }
    }
    // Dismissing the dialog clears the flag; the confirm button runs SummaryDiscardAction for the
    // session.
    if (confirmLeave.value) AlertDialog(onDismissRequest = { confirmLeave.value = false },
        text = ComposableSingletonsWaterScreensKt.discardConfirmText,
        confirmButton = { TextButton(onClick = SummaryDiscardAction(session), content = ComposableSingletonsWaterScreensKt.confirmDiscardLabel) },
        dismissButton = { summaryResetButton(confirmLeave) })
}
