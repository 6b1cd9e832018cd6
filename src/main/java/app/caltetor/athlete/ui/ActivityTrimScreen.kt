/*
 * Lets the user pick a kept window inside a recorded activity and save it through AthleteApi, or
 * restore the untrimmed activity. ActivityTrimScreen loads the trim draft and passes it to
 * TrimEditor. TrimEditor holds start and end as offsets from draft.recordedFrom, and every handle
 * change after the initial values goes through trimTo and TrimWindow.clamp. Those two offsets
 * drive the route-map highlight, the chart shading, the from/to labels, the kept stats and the
 * save request, which adds recordedFrom back before calling api.trim. TrimChart draws the channels
 * with drawSeries and turns drags into offsets, and clock builds each label.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.RangeSlider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.caltetor.athlete.data.ActivityDetailDto
import app.caltetor.athlete.data.AthleteApi
import app.caltetor.athlete.data.MapConfigDto
import app.caltetor.athlete.data.TrimDraftDto
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.common_back
import app.caltetor.athlete.resources.metric_distance
import app.caltetor.athlete.resources.metric_duration
import app.caltetor.athlete.resources.trim_chart
import app.caltetor.athlete.resources.trim_failed
import app.caltetor.athlete.resources.trim_from
import app.caltetor.athlete.resources.trim_hint
import app.caltetor.athlete.resources.trim_kept_of
import app.caltetor.athlete.resources.trim_whole
import app.caltetor.athlete.resources.trim_restore
import app.caltetor.athlete.resources.trim_save
import app.caltetor.athlete.resources.trim_title
import app.caltetor.athlete.resources.trim_to
import app.caltetor.athlete.resources.trim_unavailable
import app.caltetor.core.design.MapStyle
import app.caltetor.core.design.RouteMap
import app.caltetor.core.design.TileSource
import app.caltetor.core.design.resolveTheme
import app.caltetor.core.domain.Formats
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.stringResource
import kotlin.math.abs
import kotlin.math.roundToLong

/**
 * Trims a recording to a window of its span and saves or restores the trim.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ActivityTrimScreen(
    api: AthleteApi, activity: ActivityDetailDto,
    onBack: () -> Unit, onSaved: (ActivityDetailDto) -> Unit,
) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(Res.string.trim_title)) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Outlined.ArrowBack, stringResource(Res.string.common_back))
                    }
                },
            )
        },
    ) { padding ->
        Column(
            Modifier.fillMaxSize().padding(padding).padding(horizontal = 16.dp).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // The draft is requested through rememberLoad with the activity id as its key, and the
            // when below renders one of its three states.
            val draft = activity.id.let { rememberLoad(it) { api.trimDraft(activity.id) } }
            when (val loaded = draft) {
                is Loadable.Loading -> LoadingBox()

                is Loadable.Error -> Text(
                    stringResource(Res.string.trim_unavailable),
                    style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant,
                )

                is Loadable.Ready -> TrimEditor(api, activity, loaded.value, onSaved)
            }
        }
    }
}

@Composable
private fun TrimEditor(
    api: AthleteApi,
    activity: ActivityDetailDto,
    draft: TrimDraftDto,
    onSaved: (ActivityDetailDto) -> Unit,
) {
    // Rebuilt only when a new draft arrives, so span, clamping and series all come from the same
    // streams.
    val window = remember(draft) { TrimWindow(draft.streams, draft.recordedFrom, draft.recordedTo) }
    // A null sport type is passed as an empty string, and the series is recomputed when the window
    // or the sport changes.
    val chart = remember(window, activity.sportType) { window.series(activity.sportType.orEmpty()) }
    // Turns the saved trim into offsets from recordedFrom, with a missing side meaning the whole
    // recording. For example, startAt = recordedFrom + 30 and endAt = null give (30, span). The
    // Save button compares against this pair.
    val initial = remember(draft) {
        (draft.startAt?.minus(draft.recordedFrom) ?: 0L) to
            (draft.endAt?.minus(draft.recordedFrom) ?: window.span)
    }
    // Keyed on the draft, so a newly loaded draft resets both handles to its saved trim.
    var start by remember(draft) { mutableLongStateOf(initial.first) }
    var end by remember(draft) { mutableLongStateOf(initial.second) }
    var saving by remember { mutableStateOf(false) }
    var failed by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    // Offset passed to clock so the labels show local times of day for this activity.
    val utc = remember(activity.startedAtLocal) { utcOffsetSeconds(activity.startedAtLocal) }

    Text(
        stringResource(Res.string.trim_hint),
        style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant,
    )

    val latitude = draft.streams["latitude"]?.data.orEmpty()
    val longitude = draft.streams["longitude"]?.data.orEmpty()
    // The map needs at least two points on each axis. If keptIndices returns null, an empty range
    // is marked instead.
    if (latitude.size >= 2 && longitude.size >= 2) {
        TrimRouteMap(api, latitude, longitude, window.keptIndices("latitude", start, end) ?: IntRange.EMPTY)
    }

    // The only place that writes start and end after their initial values. The chart, the slider
    // and the whole-recording button all pass through the same clamp here.
    fun trimTo(a: Long, b: Long, endMoved: Boolean) {
        val (from, to) = window.clamp(a, b, endMoved)
        start = from
        end = to
    }

    // A drag moves whichever handle is nearer, and a tie goes to start. For example, start = 100,
    // end = 500 and x = 300 give equal distances of 200, so start moves to 300.
    TrimChart(
        series = chart,
        span = window.span,
        start = start,
        end = end,
        onDrag = { x ->
            if (abs(x - start) <= abs(x - end)) trimTo(x, end, false) else trimTo(start, x, true)
        },
    )

    // The end that changed is the one handed to the clamp as moving.
    RangeSlider(
        value = start.toFloat()..end.toFloat(),
        onValueChange = { range ->
            val moving = range.start.roundToLong()
            val moved = range.endInclusive.roundToLong()
            trimTo(moving, moved, moved != end)
        },
        valueRange = 0f..window.span.toFloat().coerceAtLeast(1f),
        modifier = Modifier.fillMaxWidth(),
    )

    // Each label shows the offset through clock, paired with its time of day.
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
        Text(
            stringResource(Res.string.trim_from, clock(draft, utc, start)),
            style = MaterialTheme.typography.labelMedium,
        )
        Text(
            stringResource(Res.string.trim_to, clock(draft, utc, end)),
            style = MaterialTheme.typography.labelMedium,
        )
    }

    // The duration stat compares the kept length with the whole span. Both are narrowed to Int for
    // Formats.duration.
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        KeptStat(
            stringResource(Res.string.metric_duration), Formats.duration((end - start).toInt()), Formats.duration(window.span.toInt()),
            Modifier.weight(1f),
        )
        // The distance stat appears only when the window can compute a kept distance. If the total
        // is unknown, the kept value is shown as the whole.
        window.distance(start, end)?.let { kept ->
            KeptStat(
                stringResource(Res.string.metric_distance), Formats.distance(kept), Formats.distance(window.totalDistance() ?: kept),
                Modifier.weight(1f),
            )
        }
    }

    // Cleared at the start of each new attempt in trim, so the message only reflects the latest
    // request.
    if (failed) {
        Text(
            stringResource(Res.string.trim_failed),
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.error,
        )
    }

    // Runs a save or restore request on the composition's scope, so only one runs while saving
    // keeps the buttons disabled.
    fun trim(apply: suspend () -> ActivityDetailDto) {
        saving = true
        failed = false
        scope.launch {
            try {
                // On success the updated activity goes to onSaved.
                onSaved(apply())
            } catch (_: Exception) {
                // Any Exception from the request sets failed.
                failed = true
            } finally {
                // Clears saving whether the request succeeded or failed, which re-enables the
                // buttons.
                saving = false
            }
        }
    }

    // Sends absolute bounds by adding recordedFrom back to both offsets. The button stays disabled
    // until the handles differ from the loaded trim.
    Button(
        onClick = { trim { api.trim(activity.id, draft.recordedFrom + start, draft.recordedFrom + end) } },
        enabled = !saving && (start to end) != initial,
        modifier = Modifier.fillMaxWidth(),
    ) { Text(stringResource(Res.string.trim_save)) }

    // Resets the handles to the full span through the clamp with the end flagged as moved. It is
    // disabled when the window already covers everything.
    OutlinedButton(
        onClick = { trimTo(0, window.span, true) },
        enabled = !saving && (start != 0L || end != window.span),
        modifier = Modifier.fillMaxWidth(),
    ) { Text(stringResource(Res.string.trim_whole)) }

    // Only offered when the draft already carries a trim.
    if (draft.startAt != null) {
        // Sends a request through Untrim via the same trim path, so failures and the saving flag
        // behave as for Save.
        TextButton(
            onClick = { trim { Untrim(api, activity) } },
            enabled = !saving,
            modifier = Modifier.fillMaxWidth(),
        ) { Text(stringResource(Res.string.trim_restore)) }
    }
}

/**
 * One stat column: a label, the kept value, and the whole value in the trim_kept_of string.
 */
@Composable
private fun KeptStat(label: String, kept: String, whole: String, modifier: Modifier) {
    Column(modifier) {
        Text(label, style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        Text(kept, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold)
        Text(
            stringResource(Res.string.trim_kept_of, whole),
            style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}

/**
 * The route map with the kept index range marked.
 */
@Composable
internal fun TrimRouteMap(api: AthleteApi, latitudes: List<Double?>, longitudes: List<Double?>, kept: IntRange) {
    // Wraps api.mapTile as a TileSource, and remembers it per api so RouteMap gets a stable
    // instance.
    val tiles = remember(api) {
        object : TileSource { override suspend fun tile(theme: String, z: Int, x: Int, y: Int): ByteArray? =
            api.mapTile(theme, z, x, y) }
    }
    // Keyed on Unit, so the map config is requested once for as long as this composable stays in
    // the composition.
    val config = rememberLoad(Unit) { api.mapConfig() }
    val preferences = LocalAppPreferences.current
    // Without app preferences, the style falls back to MapStyle.Auto and relief falls back to on.
    val style by (preferences?.mapStyle ?: MutableStateFlow(MapStyle.Auto)).collectAsState()
    val relief by (preferences?.relief ?: MutableStateFlow(true)).collectAsState()
    val theme = resolveTheme(style)

    // The attribution comes from the config only once it is Ready. Until then, or after a failed
    // load, a fixed OpenStreetMap credit is shown.
    RouteMap(
        latitudes,
        longitudes,
        tiles,
        theme,
        (config as? Loadable.Ready<MapConfigDto>)?.value?.attributionFor(theme, relief) ?: "© OpenStreetMap",
        relief,
        kept = kept,
    )
}

/**
 * Fixed trace colours for the chart: speed or pace, elevation, and heart rate.
 */
private val TRIM_SPEED = Color(0xFF4D8AFF)
private val TRIM_ELEVATION = Color(0xFF10B981)
private val TRIM_HEART_RATE = Color(0xFFEC4899)

// The recording's channels over its full length, with the parts outside the
// kept window dimmed and a handle at each end.
@Composable
private fun TrimChart(
    series: TrimSeries,
    span: Long,
    start: Long,
    end: Long,
    onDrag: (Long) -> Unit,
) {
    // A translucent surface colour, so the dimmed regions still show the traces underneath.
    val shade = MaterialTheme.colorScheme.surface.copy(alpha = 0.7f)
    val accent = MaterialTheme.colorScheme.primary
    val edge = MaterialTheme.colorScheme.outlineVariant
    val description = stringResource(Res.string.trim_chart)
    Canvas(
        Modifier.fillMaxWidth().height(140.dp)
            .semantics { contentDescription = description }
            .pointerInput(span) {
                // Maps a pointer x to an offset and clamps it to 0..span. For example, a width of
                // 1000 px, span = 3_600_000 and x = 250 give 900_000. The gesture block is keyed
                // on span so this function uses the current span.
                fun at(x: Float) = (x / size.width * span).roundToLong().coerceIn(0L, span)
                detectHorizontalDragGestures(
                    onDragStart = { onDrag(at(it.x)) },
                    onHorizontalDrag = { change, _ ->
                        change.consume()
                        onDrag(at(change.position.x))
                    },
                )
            },
    ) {
        // With no span, every x position would divide by zero, so nothing is drawn.
        if (span <= 0) return@Canvas
        drawLine(edge, Offset(0f, size.height), Offset(size.width, size.height), strokeWidth = 1f)
        // Converts an offset to a horizontal pixel position, the inverse of the at function in the
        // drag handler.
        fun x(ms: Long) = ms.toFloat() / span * size.width
        // Altitude first, so the traces draw over it.
        drawSeries(series.offsets, series.altitude, span, TRIM_ELEVATION.copy(alpha = 0.25f), fill = true)
        // When the series is not speed, the trace is drawn inverted, so lower values sit higher.
        drawSeries(series.offsets, series.pace, span, TRIM_SPEED, invert = !series.paceIsSpeed)
        drawSeries(series.offsets, series.heartrate, span, TRIM_HEART_RATE)
        // Dim the parts outside the kept window.
        drawRect(shade, topLeft = Offset(0f, 0f), size = Size(x(start), size.height))
        // Covers everything from the end handle to the right edge. The rectangle above covers the
        // left edge to the start handle.
        drawRect(shade, topLeft = Offset(x(end), 0f), size = Size(size.width - x(end), size.height))
        // The handle lines are drawn last so they stay on top of the shading.
        val handle = 2.dp.toPx()
        drawLine(accent, Offset(x(start), 0f), Offset(x(start), size.height), strokeWidth = handle)
        drawLine(accent, Offset(x(end), 0f), Offset(x(end), size.height), strokeWidth = handle)
    }
}

/**
 * Draws one channel across the recording, as a stroke or, with [fill], as a
 * shape closed down to the bottom edge.
 */
private fun DrawScope.drawSeries(
    offsets: List<Long>,
    values: List<Double?>,
    span: Long,
    color: Color,
    invert: Boolean = false,
    fill: Boolean = false,
) {
    // Nulls are ignored for scaling. Fewer than two known values cannot make a line, so nothing is
    // drawn.
    val known = values.filterNotNull()
    if (known.size < 2) return
    val bottom = known.min()
    // A flat series gets a height of 1 to avoid dividing by zero, and it then lies along one
    // padded edge.
    val height = (known.max() - bottom).takeIf { it > 0 } ?: 1.0
    // Vertical padding so the extremes don't touch the edges.
    val pad = 4.dp.toPx()
    // Maps a value into the padded height, with larger values higher unless invert is set. For
    // example, values spanning 100..200 with pad 4 and a usable height of 100 put 150 at y = 54.
    fun y(value: Double): Float {
        val ratio = ((value - bottom) / height).toFloat()
        val usable = size.height - pad * 2
        return pad + if (invert) ratio * usable else (1f - ratio) * usable
    }
    // left and right record the first and last drawn x, which the fill uses to close the shape
    // down to the bottom.
    val line = Path()
    var drawing = false
    var left = 0f
    var right = 0f
    values.forEachIndexed { index, value ->
        if (value == null) {
            // Gaps split the trace but not the fill.
            if (!fill) drawing = false
            return@forEachIndexed
        }
        // Uses the offset at the same index, so offsets must have at least as many entries as
        // values.
        val x = offsets[index].toFloat() / span * size.width
        right = x
        if (drawing) line.lineTo(x, y(value)) else {
            line.moveTo(x, y(value))
            // Remembers where the first point was drawn.
            if (left == 0f) left = x
            drawing = true
        }
    }
    // Closes the shape down to the bottom edge below the last and first points before filling.
    if (fill) {
        line.lineTo(right, size.height)
        line.lineTo(left, size.height)
        line.close()
        drawPath(line, color)
    } else drawPath(line, color, style = Stroke(width = 1.5.dp.toPx(), cap = StrokeCap.Round))
}

private fun clock(draft: TrimDraftDto, offset: Int, ms: Long): String {
    // Wraps the sum into 0..86_399. The extra + 86_400 turns negative remainders positive, so -60
    // becomes 86_340, which clock shows as 23:59.
    val seconds = ((draft.recordedFrom + ms + offset) % 86_400 + 86_400) % 86_400
    val minutes = seconds / 60
    return "${Formats.duration(ms.toInt())} · ${(minutes / 60).toString().padStart(2, '0')}:${(minutes % 60).toString().padStart(2, '0')}"
}
