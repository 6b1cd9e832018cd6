/*
 * Renders a live erg piece as a pager whose pages come from the machine's screen setup, read from
 * screens first as stored and again after screens.refresh(). Cell pages ask the local valueOf for
 * each metric's text, built from the LiveState, the session's recorded strokes and its state
 * flows, with a dash when a value is missing. The other pages draw intervals, the last force
 * curve, a per-series chart or a race of boats. Edits flow back one way: a long press opens a
 * metric picker whose choice becomes a new setup through onSetup. Once synced, page changes are
 * passed to ErgScreenFlowCollector, and saves run in the composition's coroutine scope.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import app.caltetor.athlete.erg.CrewBoat
import app.caltetor.athlete.erg.ErgChartStore
import app.caltetor.athlete.erg.ErgGmt
import app.caltetor.athlete.erg.ErgGmtInputs
import app.caltetor.athlete.erg.ErgMetric
import app.caltetor.athlete.erg.ErgPieceKind
import app.caltetor.athlete.erg.ErgScreen
import app.caltetor.athlete.erg.ErgScreenSetup
import app.caltetor.athlete.erg.ErgScreenStore
import app.caltetor.athlete.erg.ErgSession
import app.caltetor.athlete.erg.ErgTarget
import app.caltetor.athlete.erg.layoutKey
import app.caltetor.athlete.erg.wattsPerKg
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.metric_cadence
import app.caltetor.athlete.resources.metric_heart_rate
import app.caltetor.athlete.resources.metric_pace
import app.caltetor.athlete.resources.metric_power
import app.caltetor.athlete.resources.pm5_force_curve
import app.caltetor.athlete.resources.pm5_force_curve_none
import app.caltetor.athlete.resources.pm5_meters
import app.caltetor.athlete.resources.pm5_watts_value
import app.caltetor.athlete.resources.rows_ahead_m
import app.caltetor.athlete.resources.rows_behind_m
import app.caltetor.athlete.resources.rows_bpm_value
import app.caltetor.athlete.resources.rows_chart_choose
import app.caltetor.athlete.resources.rows_finished
import app.caltetor.athlete.resources.rows_force_last
import app.caltetor.athlete.resources.rows_gmt_test_only
import app.caltetor.athlete.resources.rows_graph_interval
import app.caltetor.athlete.resources.rows_graph_piece
import app.caltetor.athlete.resources.rows_long_press_hint
import app.caltetor.athlete.resources.rows_m_rate
import app.caltetor.athlete.resources.rows_meters_decimal
import app.caltetor.athlete.resources.rows_newtons
import app.caltetor.athlete.resources.rows_next_interval
import app.caltetor.athlete.resources.rows_no_pace_boat
import app.caltetor.athlete.resources.rows_pace_boat
import app.caltetor.athlete.resources.rows_screen_of
import app.caltetor.athlete.resources.rows_seconds_decimal
import app.caltetor.athlete.resources.rows_w_kg_no_weight
import app.caltetor.athlete.resources.rows_w_prime_no_model
import app.caltetor.athlete.resources.rows_you
import app.caltetor.core.domain.Formats
import app.caltetor.core.pm5.IntervalClock
import app.caltetor.core.pm5.LiveState
import app.caltetor.core.pm5.MachineKind
import app.caltetor.core.pm5.Pm5Unit
import app.caltetor.core.pm5.RecordedStroke
import app.caltetor.core.pm5.readsPer1000
import app.caltetor.core.pm5.targetsPer1000
import app.caltetor.core.pm5.TargetKind
import app.caltetor.core.pm5.TargetRange
import app.caltetor.core.pm5.WPrimeBalance
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.stringResource
import app.caltetor.athlete.erg.ChartSeries as ChartSignal

/**
 * The live readout of a piece as the machine's saved layout sets it: the pages it shows, paged,
 * and on each cell page the metric of each cell. A long press on a cell picks another metric, and
 * the page looked at last is kept, both saved in [screens]. The graph's hidden series are kept
 * per machine in [charts]; [gmt] are the stored % GMT inputs.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun ErgReadout(
    live: LiveState,
    session: ErgSession,
    target: ErgTarget,
    screens: ErgScreenStore,
    charts: ErgChartStore,
    gmt: ErgGmtInputs?,
    modifier: Modifier = Modifier,
) {
    // Saves are launched in this scope so they outlive the click that starts them; it is cancelled
    // when the readout leaves composition.
    val scope = rememberCoroutineScope()
    // A target with no machine is treated as a rower.
    val pm5Machine = target.machine ?: "rower"
    // machine keys the saved layout, the chart choices and the metric labels; paceMachine below
    // decides pace and distance units.
    val machine = layoutKey(session.kind, pm5Machine)
    // A plain bike's paces read as a bike's.
    val paceMachine = if (session.kind == MachineKind.PM5) pm5Machine else if (machine == "plain_bike") "bike" else machine
    val caps = session.capabilities
    // setup stays null until the first load returns, and synced turns true only after the
    // refreshed layout is read back.
    var setup by remember { mutableStateOf<ErgScreenSetup?>(null) }
    var synced by remember { mutableStateOf(false) }
    // Keyed on machine, so a different machine reloads. The stored layout shows at once, then the
    // refreshed one replaces it, and synced then opens the page-saving effect below.
    LaunchedEffect(machine) {
        setup = screens.load(machine)
        // The server's newer layout follows once it is in.
        screens.refresh()
        setup = screens.load(machine)
        synced = true
    }
    // Returns from the composable, so nothing is drawn until a setup is loaded.
    val current = setup ?: return
    // Equal setups are ignored, so picking the metric a cell already has writes nothing; a new one
    // is shown at once and saved in the background.
    val onSetup: (ErgScreenSetup) -> Unit = { next ->
        if (next != setup) {
            setup = next
            scope.launch { saveScreenSetup(screens, next) }
        }
    }
    val pages = current.shown(caps)
    // indexOf gives -1 when the saved last page is not among the pages shown for these
    // capabilities, and coerceAtLeast turns that into the first page.
    val pagerState = rememberPagerState(initialPage = pages.indexOf(current.lastScreen).coerceAtLeast(0)) { pages.size }
    // The collector below runs as long as its effect; these holders let it read the newest setup
    // and callback without restarting on every edit.
    val latestSetup = rememberUpdatedState(current)
    val latestOnSetup = rememberUpdatedState(onSetup)
    // The page shown is stored once the server's layout is in, whose last page it turns to first; stored before, it would stamp this phone's defaults as the newest edit.
    LaunchedEffect(pagerState, pages, synced) {
        // Until synced, the pager stays where the stored layout put it and no page change is
        // reported.
        if (!synced) return@LaunchedEffect
        pagerState.scrollToPage(pages.indexOf(latestSetup.value.lastScreen).coerceAtLeast(0))
        // Each current page index goes to ErgScreenFlowCollector with the pages and the latest
        // setup and callback; a new pages list restarts the effect and scrolls again.
        snapshotFlow { pagerState.currentPage }.collect(ErgScreenFlowCollector(pages, latestOnSetup, latestSetup))
    }
    // Each flow read here recomposes the readout when it emits; the strap's heart rate is only a
    // fallback for the machine's own.
    val strapHr by session.heartRate.collectAsState()
    val curve by session.lastCurve.collectAsState()
    val powerModel by session.powerModel.collectAsState()
    val weightKg by session.weightKg.collectAsState()
    val crew by session.crew.collectAsState()
    val heard by session.messageHistory.collectAsState()
    val core by session.core.reading.collectAsState()
    val strokes = session.strokes()
    val program = session.recordedProgram
    // reference is null without stored GMT inputs or when ErgGmt finds no event for the program;
    // the GMT cell then shows its test-only text, and cellsOf and withCell are told so.
    val reference = gmt?.let { inputs -> ErgGmt.event(program)?.let { ErgGmt.reference(inputs, it) } }
    val piece = ErgPieceKind.of(program)
    // Holds the page and cell slot being edited; a non-null value opens the picker at the bottom.
    val picking = remember { mutableStateOf<Pair<ErgScreen, Int>?>(null) }
    // Null with no program or when the live index is past the planned intervals, which also leaves
    // the target ranges empty.
    val interval = program?.intervals?.getOrNull(live.intervalIndex)
    // The strokes' and the live pace are per 500 m; a bike's and a treadmill's show per 1000 m, as their averages do.
    val paceScale = if (readsPer1000(paceMachine)) 2.0 else 1.0
    // Of the row data, only the program, paceMachine and the session's intervals are filled; the
    // other slots are left empty or null.
    val cell = CellContext(live, ErgRowData(program, paceMachine, emptyList(), session.intervals(), emptyList(), null, emptyList()),
        IntervalClock.of(program, live), interval, interval?.let { TargetRange.forInterval(it) }.orEmpty(), averages(live, strokes, paceMachine))

    // Every branch may give null, which the elvis at the end turns into an en dash, so a metric
    // with no reading yet still fills its cell.
    @Composable
    fun valueOf(metric: ErgMetric): String {
        val last = strokes.lastOrNull()
        return when (metric) {
            // A zero or missing pace shows a dash; the live pace is per 500 m and is scaled to the
            // machine's unit here.
            ErgMetric.PACE -> live.paceSeconds?.takeIf { it > 0 }?.let { pm5Pace(it * paceScale, paceMachine) }
            // The average pace needs no paceScale, because averages already divides by the
            // machine's own 500 or 1000 m.
            ErgMetric.AVERAGE_PACE -> cell.averages[TargetKind.PACE]?.let { pm5Pace(it, paceMachine) }
            ErgMetric.RATE -> live.strokeRate?.toString()
            ErgMetric.WATTS -> live.watts?.let { stringResource(Res.string.pm5_watts_value, it) }
            ErgMetric.AVERAGE_WATTS -> cell.averages[TargetKind.WATTS]?.let { stringResource(Res.string.pm5_watts_value, it.toInt()) }
            // Without a weight, both W/kg cells show a hint. With one, the instant cell uses the
            // live watts and the average cell the strokes' mean watts.
            ErgMetric.WATTS_PER_KG, ErgMetric.AVERAGE_WATTS_PER_KG -> if (weightKg == null) stringResource(Res.string.rows_w_kg_no_weight)
                else wattsPerKg(if (metric == ErgMetric.WATTS_PER_KG) live.watts else cell.averages[TargetKind.WATTS], weightKg)
                    ?.let { Formats.decimal(it, 1) }
            // The machine's heart rate wins; the strap's shows only when the machine sends none.
            ErgMetric.HEART_RATE -> (live.heartRate ?: strapHr)?.let { stringResource(Res.string.rows_bpm_value, it) }
            // Only a count-down clock has a value left; a time clock shows as a clock, any other
            // unit as an amount in the machine's units.
            ErgMetric.LEFT -> cell.clock.takeIf { it.countsDown }?.let { clock ->
                if (clock.unit == Pm5Unit.TIME) Pm5Format.clock(clock.value.toInt()) else pm5Amount(clock.unit, clock.value.toInt(), machine = paceMachine)
            }
            ErgMetric.INTERVAL_DISTANCE -> Formats.distance(live.intervalDistanceMeters)
            ErgMetric.TOTAL_DISTANCE -> Formats.distance(live.distanceMeters)
            ErgMetric.INTERVAL_TIME -> Pm5Format.clock(live.intervalElapsedSeconds.toInt())
            ErgMetric.TOTAL_TIME -> Pm5Format.clock(live.elapsedSeconds.toInt())
            // singleOrNull gives null for a program with zero or several intervals, so the
            // projection shows only for a one-interval piece.
            ErgMetric.PROJECTED -> projected(live, piece, program?.intervals?.singleOrNull()?.value)
            ErgMetric.CALORIES -> live.calories?.toString()
            // An RP3's drag reads as its k-factor, the drag factor ÷ 100, as the live share sends it.
            ErgMetric.DRAG -> live.dragFactor?.let { if (caps.kFactor) Formats.decimal(it / 100.0, 2) else it.toString() }
            // The stroke metrics come from the last recorded stroke and show a dash before the
            // first one.
            ErgMetric.DRIVE_LENGTH -> last?.let { stringResource(Res.string.rows_meters_decimal, Formats.decimal(it.driveLengthMeters, 2)) }
            ErgMetric.DRIVE_TIME -> last?.let { stringResource(Res.string.rows_seconds_decimal, Formats.decimal(it.driveTimeSeconds, 2)) }
            ErgMetric.RECOVERY_TIME -> last?.let { stringResource(Res.string.rows_seconds_decimal, Formats.decimal(it.recoveryTimeSeconds, 2)) }
            ErgMetric.PEAK_FORCE -> last?.let { stringResource(Res.string.rows_newtons, Formats.whole(it.peakForceNewtons)) }
            ErgMetric.AVERAGE_FORCE -> last?.let { stringResource(Res.string.rows_newtons, Formats.whole(it.averageForceNewtons)) }
            ErgMetric.STROKES -> last?.strokeCount?.toString()
            // intervalIndex counts from 0, so the first interval reads 1.
            ErgMetric.INTERVAL_NUMBER -> "${live.intervalIndex + 1}"
            ErgMetric.GMT -> if (reference == null) stringResource(Res.string.rows_gmt_test_only)
                else ErgGmt.percent(live.paceSeconds, reference)?.let { Formats.decimal(it, 1) }
            // The balance is divided by 1000 for kJ, so 12500 becomes 12.5 kJ. With a model but no
            // balance yet, the takeIf is false and the cell shows a dash; the hint shows only when
            // no model is known.
            ErgMetric.W_PRIME -> powerModel?.let { m -> WPrimeBalance.fromStrokes(strokes, m.cp, m.wPrime)?.let { "${Formats.decimal(it / 1000, 1)} kJ" } }
                ?: stringResource(Res.string.rows_w_prime_no_model).takeIf { powerModel == null }
            ErgMetric.MESSAGES -> heard.firstOrNull()?.body
            // Metres per second times 3.6 is km/h, so 5 m/s shows 18.0 km/h.
            ErgMetric.SPEED -> live.speedMps?.let { "${Formats.decimal(it * 3.6, 1)} km/h" }
            ErgMetric.TARGET_WATTS -> live.targetWatts?.let { stringResource(Res.string.pm5_watts_value, it) }
            ErgMetric.GRADE -> live.gradePercent?.let { "${Formats.decimal(it, 1)} %" }
            // A core reading that is not usable shows a dash, as no reading does.
            ErgMetric.CORE_TEMPERATURE -> core?.reading?.takeIf { it.usable }?.coreC?.let { "${Formats.decimal(it, 1)} °C" }
        } ?: "–"
    }

    Column(modifier) {
        // If the current page is past the end of a shorter page list, the header falls back to the
        // first page.
        val page = pages.getOrNull(pagerState.currentPage) ?: pages.first()
        Text(
            "${screenLabel(page)} · ${stringResource(Res.string.rows_screen_of, pagerState.currentPage + 1, pages.size)}",
            Modifier.padding(horizontal = 16.dp),
            style = MaterialTheme.typography.labelMedium,
        )
        // weight(1f) gives the pager all the height left under the header; any screen not matched
        // below is drawn as cells.
        HorizontalPager(pagerState, Modifier.fillMaxWidth().weight(1f)) { index ->
            val screen = pages[index]
            when (screen) {
                ErgScreen.INTERVALS -> IntervalsPage(cell, caps.measures)
                ErgScreen.FORCE_CURVE -> ForceCurvePage(curve)
                ErgScreen.GRAPH -> GraphPage(live, strokes, machine, charts, paceScale)
                // The pace boat's target pace is per 1000 m when targetsPer1000 says so, else per
                // 500 m, and BoatsPage scales the live paces to match.
                ErgScreen.BOATS -> BoatsPage(live, crew, cell.interval?.paceSeconds, if (targetsPer1000(paceMachine)) 1000.0 else 500.0)
                else -> CellsPage(screen, current.cellsOf(screen, piece, reference != null, caps), machine, caps.kFactor,
                    { metric -> valueOf(metric) }, { slot -> picking.value = screen to slot }) {
                    // Only the CONTROL page gets the next-interval button, under its cells.
                    if (screen == ErgScreen.CONTROL) OutlinedButton(onClick = { session.next() }) {
                        Text(stringResource(Res.string.rows_next_interval))
                    }
                }
            }
        }
    }

    // The picker lists the metrics availableOn accepts for these capabilities, this machine and
    // whether a power model exists. Dismissing clears picking, and a choice goes through onSetup.
    picking.value?.let { (screen, slot) ->
        MetricPickerDialog(ErgMetric.entries.filter { it.availableOn(caps, machine, powerModel != null) }, machine, caps, { picking.value = null }) { metric ->
            onSetup(current.withCell(screen, slot, metric, piece, reference != null, caps))
        }
    }
}

/** The cells of a large, medium, small or controls page; the first cell shows biggest. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun CellsPage(
    screen: ErgScreen,
    cells: List<ErgMetric>,
    machine: String,
    kFactor: Boolean,
    valueOf: @Composable (ErgMetric) -> String,
    onLongPress: (Int) -> Unit,
    controls: @Composable () -> Unit,
) {
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        val perRow = if (screen == ErgScreen.SMALL) 1 else 2
        // The first cell always takes a row alone and the rest are chunked: five cells give rows
        // [0], [1, 2], [3, 4], or five single rows on a SMALL page.
        val rows = listOf(listOf(0)) + (1 until cells.size).chunked(perRow)
        for (row in rows) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                for (i in row) {
                    // An index past the list is skipped, so an empty cells list draws no card even
                    // though row [0] is always built.
                    val metric = cells.getOrNull(i) ?: continue
                    // A plain click does nothing; the long press reports the cell's index, so the
                    // picker knows which slot to replace.
                    OutlinedCard(Modifier.weight(1f).combinedClickable(onClick = {}, onLongClick = { onLongPress(i) })) {
                        Column(Modifier.padding(8.dp)) {
                            Text(metricLabel(metric, machine, kFactor), style = MaterialTheme.typography.labelMedium)
                            // The first cell, and every cell of a SMALL page, uses the display
                            // size; the rest use the headline size.
                            Text(
                                valueOf(metric),
                                style = if (i == 0 || screen == ErgScreen.SMALL) MaterialTheme.typography.displaySmall.merge(tabular)
                                else MaterialTheme.typography.headlineSmall.merge(tabular),
                            )
                        }
                    }
                }
            }
        }
        // The caller's controls come after the cells, above the long-press hint.
        controls()
        Text(stringResource(Res.string.rows_long_press_hint), style = MaterialTheme.typography.bodySmall)
    }
}

/** Done intervals with their results, the live one, and the planned ones still to come. */
@Composable
private fun IntervalsPage(cell: CellContext, measures: Boolean) {
    val planned = cell.data.program?.intervals.orEmpty()
    // The row count covers the plan, the intervals done and the live one. Example: 4 planned, 5
    // done and live index 5 give 6 rows, so intervals beyond the plan are still listed.
    val numbers = (0 until maxOf(planned.size, cell.data.intervals.size, cell.live.intervalIndex + 1)).toList()
    LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(16.dp)) {
        // Each row is keyed and typed through helpers given the number list, and IntervalsRowItem
        // builds the row for an index.
        items(numbers.size, IntervalsItemKey({ it }, numbers), IntervalsItemContentType({ null }, numbers)) { IntervalsRowItem(numbers, cell.data, planned, cell.live, measures)(this, it) }
    }
}

/** The force of the last stroke that brought a curve, over the drive. */
@Composable
private fun ForceCurvePage(curve: List<Int>) {
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(stringResource(Res.string.pm5_force_curve), style = MaterialTheme.typography.titleSmall)
        // A line needs at least two points, and ForceCurve spaces points by the width over size
        // minus one.
        if (curve.size < 2) Text(stringResource(Res.string.pm5_force_curve_none), style = MaterialTheme.typography.bodyMedium)
        else ForceCurve(curve)
    }
}

@Composable
private fun ForceCurve(curve: List<Int>) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text("${stringResource(Res.string.rows_force_last)} · ${stringResource(Res.string.rows_newtons, "${curve.max()}")}",
            style = MaterialTheme.typography.labelMedium)
        val color = MaterialTheme.colorScheme.primary
        Canvas(Modifier.fillMaxWidth().height(200.dp)) {
            // Floored at 1 so an all-zero curve does not divide by zero; the peak maps to the top
            // edge.
            val high = curve.max().coerceAtLeast(1).toFloat()
            // Points are spread evenly over the width, the first at 0 and the last at the right
            // edge.
            val step = size.width / (curve.size - 1)
            val path = Path()
            curve.forEachIndexed { i, n ->
                val y = size.height * (1f - n / high)
                if (i == 0) path.moveTo(0f, y) else path.lineTo(i * step, y)
            }
            drawPath(path, color, style = Stroke(3.dp.toPx()))
            drawLine(color.copy(alpha = 0.3f), Offset(0f, size.height), Offset(size.width, size.height))
        }
    }
}

/**
 * The chart of the chosen series, over the whole piece or this interval; the choice is kept per machine. [paceScale]
 * turns the strokes' pace per 500 m into the machine's own, per 1000 m on a bike or a treadmill.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun GraphPage(live: LiveState, strokes: List<RecordedStroke>, machine: String, charts: ErgChartStore, paceScale: Double) {
    val scope = rememberCoroutineScope()
    // Null until the stored hidden set for this machine is read; the early return below draws
    // nothing until then.
    var hidden by remember { mutableStateOf<Set<ChartSignal>?>(null) }
    LaunchedEffect(machine) { hidden = charts.hidden(machine) }
    // The piece-or-interval choice lives only in remembered state and starts as the whole piece.
    var wholePiece by remember { mutableStateOf(true) }
    val off = hidden ?: return
    val bike = machine == "bike" || machine == "plain_bike"
    // Each line maps a stroke to a value. Pace is scaled to the machine's unit, and a missing
    // heart rate becomes 0, which the filter below drops.
    val lines = listOf(
        ChartLine(ChartSignal.WATTS, stringResource(Res.string.metric_power), ChartPalette.watts, { it.watts.toDouble() }, false, 20.0),
        ChartLine(ChartSignal.PACE, stringResource(Res.string.metric_pace), ChartPalette.pace, { it.paceSeconds * paceScale }, true, 4.0),
        ChartLine(ChartSignal.RATE, stringResource(if (bike) Res.string.metric_cadence else Res.string.rows_m_rate), ChartPalette.rate, { it.strokeRate.toDouble() }, false, 4.0),
        ChartLine(ChartSignal.HEART_RATE, stringResource(Res.string.metric_heart_rate), ChartPalette.heartRate, { (it.heartRate ?: 0).toDouble() }, false, 10.0),
    )
    // The interval view keeps only strokes tagged with the live interval's index.
    val shown = if (wholePiece) strokes else strokes.filter { it.intervalIndex == live.intervalIndex }
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(stringResource(Res.string.rows_chart_choose), style = MaterialTheme.typography.labelMedium)
        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            for (line in lines) {
                // Tapping flips the series in the hidden set, shows the change at once and saves
                // the new set for this machine in the background.
                FilterChip(selected = line.series !in off, label = { Text(line.label) }, onClick = {
                    val next = if (line.series in off) off - line.series else off + line.series
                    hidden = next
                    scope.launch { saveChartLayout(charts, machine, next) }
                })
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            FilterChip(selected = wholePiece, onClick = { wholePiece = true }, label = { Text(stringResource(Res.string.rows_graph_piece)) })
            FilterChip(selected = !wholePiece, onClick = { wholePiece = false }, label = { Text(stringResource(Res.string.rows_graph_interval)) })
        }
        for (line in lines) {
            if (line.series in off) continue
            // Zero and negative values are dropped, so strokes without a reading leave no point at
            // zero on the chart.
            val values = shown.map(line.values).filter { it > 0 }
            // Pace is drawn with lowerIsFaster and formatted as a pace; the others are shown as
            // whole numbers.
            MultiLineChartCard(line.label, listOf(ChartSeries(line.label, line.color, values)), lowerIsFaster = line.invert,
                format = if (line.series == ChartSignal.PACE) Pm5Format::pace else Formats::whole)
        }
    }
}

/** Your boat, the pace boat of the interval's target pace, and the crew rowing along, with the gap in metres. */
@Composable
private fun BoatsPage(live: LiveState, crew: List<CrewBoat>, targetPace: Int?, paceMetres: Double) {
    // Your distance in the current interval is the zero every gap is measured from.
    val mine = live.intervalDistanceMeters
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Live paces are per 500 m; every boat shows its pace per the pace boat's distance.
        BoatRow(stringResource(Res.string.rows_you), mine, null, live.paceSeconds?.times(paceMetres / 500), live.strokeRate, false)
        if (targetPace != null && targetPace > 0) {
            // The pace boat moves at the target pace from the interval's start. Example: 60 s in
            // at 120 s per 500 m puts it at 250 m; a positive gap means it is ahead of you.
            val meters = live.intervalElapsedSeconds * paceMetres / targetPace
            BoatRow(stringResource(Res.string.rows_pace_boat), meters, meters - mine, targetPace.toDouble(), null, false)
        } else {
            Text(stringResource(Res.string.rows_no_pace_boat), style = MaterialTheme.typography.bodySmall)
        }
        for (boat in crew) {
            // A crew boat's distance is the last point of its track for this interval; no track
            // gives no distance and no gap.
            val meters = boat.tracks[live.intervalIndex]?.points?.lastOrNull()?.second
            BoatRow(boat.name, meters, meters?.minus(mine), boat.paceSeconds?.times(paceMetres / 500), boat.strokeRate, boat.finished)
        }
    }
}

/**
 * Parts are joined with middle dots, dropping nulls, a zero pace and the finished mark of a boat
 * still going. A gap of 0 or more reads as ahead and below 0 as behind, with the metres shown
 * unsigned.
 */
@Composable
private fun BoatRow(name: String, meters: Double?, gap: Double?, paceSeconds: Double?, rate: Int?, finished: Boolean) {
    OutlinedCard(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(12.dp)) {
            Text(name, style = MaterialTheme.typography.titleSmall)
            Text(
                listOfNotNull(
                    meters?.let { stringResource(Res.string.pm5_meters, it.toInt()) },
                    paceSeconds?.takeIf { it > 0 }?.let { Pm5Format.pace(it) },
                    rate?.toString(),
                    gap?.let { stringResource(if (it >= 0) Res.string.rows_ahead_m else Res.string.rows_behind_m) + " " + Formats.whole(kotlin.math.abs(it)) },
                    if (finished) stringResource(Res.string.rows_finished) else null,
                ).joinToString(" · "),
                style = MaterialTheme.typography.bodyMedium.merge(tabular),
            )
        }
    }
}

/** The piece's averages so far: pace per 500 m (per 1000 m / km where the machine reads so) and the strokes' watts. */
private fun averages(live: LiveState, strokes: List<RecordedStroke>, machine: String): Map<TargetKind, Double> = buildMap {
    // Machines that read per 1000 m get pace per 1000 m, others per 500 m.
    val per = if (readsPer1000(machine)) 1000.0 else 500.0
    // Skipped at zero distance to avoid dividing by zero. Example: 480 s over 2000 m gives 120 s
    // per 500 m.
    if (live.distanceMeters > 0) put(TargetKind.PACE, live.elapsedSeconds / live.distanceMeters * per)
    // Average watts is the mean over the recorded strokes and is absent before the first stroke.
    if (strokes.isNotEmpty()) put(TargetKind.WATTS, strokes.map { it.watts }.average())
}

/** Where the piece ends at the average speed so far: the finish time of a distance piece, the distance of a timed one. */
private fun projected(live: LiveState, piece: ErgPieceKind, amount: Int?): String? {
    // Without an amount, time or distance there is no speed to project from; these guards keep
    // both divisions below away from zero.
    if (amount == null || live.elapsedSeconds <= 0 || live.distanceMeters <= 0) return null
    val speed = live.distanceMeters / live.elapsedSeconds
    return when (piece) {
        // Example: a 2000 m piece at 4 m/s so far finishes at 500 s.
        ErgPieceKind.DISTANCE -> Pm5Format.clock((amount / speed).toInt())
        // Example: an 1800 s piece at 4 m/s reaches 7200 m; other piece kinds give null and the
        // cell a dash.
        ErgPieceKind.TIME -> Formats.distance(amount * speed)
        else -> null
    }
}
