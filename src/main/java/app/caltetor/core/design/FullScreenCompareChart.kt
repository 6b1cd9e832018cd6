/*
 * Shows day-by-day series in a full-screen dialog. Chips pick the window length and an optional
 * athlete to compare with, and tapping a legend entry hides or shows that metric. Each change of
 * window or athlete clears the current data and calls fetch again. Once data arrives, DayChart
 * scales every visible value, the normal band and an optional zero onto the canvas height, then
 * draws the band, the zero line and each metric as a line or as dots.
 */
package app.caltetor.core.design

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.datetime.Clock
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.daysUntil
import kotlinx.datetime.minus
import kotlinx.datetime.todayIn

/** One day's value of a series; null where the day has none. */
data class DayValue(val day: LocalDate, val value: Double?)

/** The series of one window by metric key, with an optional normal band. */
data class ChartData(
    val series: Map<String, List<DayValue>>,
    val normalLow: List<DayValue> = emptyList(),
    val normalHigh: List<DayValue> = emptyList(),
)

/** A metric the chart can show; [points] draws dots instead of a line. */
data class ChartMetric(val key: String, val label: String, val color: Color, val points: Boolean = false)

/** Someone whose values can be laid over the athlete's own. */
data class ChartAthlete(val id: String, val name: String)

/** The days a chart shows, both ends included. */
data class ChartWindow(val start: LocalDate, val end: LocalDate)

/**
 * Each label maps to a day count that includes both ends, so "4W" gives a start 27 days before the
 * end.
 */
private val WINDOWS = listOf("4W" to 28, "3M" to 91, "6M" to 182, "1Y" to 365)

/**
 * A chart over the whole screen: pick the window and the metrics shown, and, where [athletes] are
 * given, one to compare with. [fetch] loads each window; [zeroLine] marks the zero value.
 */
@Composable
fun FullScreenCompareChart(
    title: String,
    subtitle: String?,
    metrics: List<ChartMetric>,
    athletes: List<ChartAthlete>,
    fetch: suspend (ChartAthlete?, ChartWindow) -> ChartData,
    formatValue: (Double) -> String,
    onClose: () -> Unit,
    zeroLine: Boolean = false,
) {
    /**
     * The chart opens on the second window, 91 days.
     */
    var days by remember { mutableStateOf(WINDOWS[1].second) }
    /**
     * Null means no comparison, and fetch is then given null.
     */
    var athlete by remember { mutableStateOf<ChartAthlete?>(null) }
    /**
     * Keys of metrics toggled off in the legend; they leave the chart and its value range but keep
     * their legend entry.
     */
    var hidden by remember { mutableStateOf(emptySet<String>()) }
    /**
     * Null while a fetch is under way or has failed.
     */
    var data by remember { mutableStateOf<ChartData?>(null) }
    var failed by remember { mutableStateOf<String?>(null) }
    /**
     * Remembered without keys, so the end day stays at the date of the first composition while the
     * dialog is open.
     */
    val end = remember { Clock.System.todayIn(TimeZone.currentSystemDefault()) }
    /**
     * ChartWindow is a data class, so an equal window on recomposition does not restart the effect
     * below; only a change of days does.
     */
    val window = ChartWindow(end.minus(DatePeriod(days = days - 1)), end)
    /**
     * A new window or athlete cancels the running fetch and starts another.
     */
    LaunchedEffect(window, athlete) {
        // Clearing first shows the spinner and keeps the legend from showing values of the
        // previous window.
        data = null
        failed = null
        try {
            data = fetch(athlete, window)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Falls back to the exception's string form when it has no message.
            failed = e.message ?: e.toString()
        }
    }
    /**
     * Turning off the platform default width lets the surface fill the whole screen.
     */
    Dialog(onDismissRequest = onClose, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Surface(Modifier.fillMaxSize()) {
            Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Row {
                    Column(Modifier.weight(1f)) {
                        Text(title, style = MaterialTheme.typography.titleMedium)
                        subtitle?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
                    }
                    IconButton(onClick = onClose) { Icon(Icons.Filled.Close, null) }
                }
                FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    WINDOWS.forEach { (label, n) -> FilterChip(days == n, onClick = { days = n }, label = { Text(label) }) }
                }
                if (athletes.isNotEmpty()) {
                    FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                        // Tapping the athlete already selected clears the comparison.
                        athletes.forEach { a -> FilterChip(athlete == a, onClick = { athlete = if (athlete == a) null else a }, label = { Text(a.name) }) }
                    }
                }
                FlowRow(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    metrics.forEach { m ->
                        val last = data?.series?.get(m.key)?.lastOrNull { it.value != null }?.value
                        Text(
                            listOfNotNull(m.label, last?.let(formatValue)).joinToString(" "),
                            Modifier.clickable { hidden = if (m.key in hidden) hidden - m.key else hidden + m.key },
                            color = if (m.key in hidden) MaterialTheme.colorScheme.outline else m.color,
                            style = MaterialTheme.typography.labelMedium,
                        )
                    }
                }
                // A local copy lets the non-null branch use the delegated state without another
                // read.
                val loaded = data
                when {
                    // An error wins over the spinner and the chart.
                    failed != null -> Text(failed.orEmpty(), color = MaterialTheme.colorScheme.error)
                    loaded == null -> CircularProgressIndicator()
                    else -> DayChart(window, loaded, metrics.filter { it.key !in hidden }, zeroLine, Modifier.fillMaxWidth().weight(1f))
                }
            }
        }
    }
}

@Composable
private fun DayChart(window: ChartWindow, data: ChartData, metrics: List<ChartMetric>, zeroLine: Boolean, modifier: Modifier) {
    val band = MaterialTheme.colorScheme.primary.copy(alpha = 0.12f)
    val axis = MaterialTheme.colorScheme.outlineVariant
    Canvas(modifier) {
        // Days between start and end, at least 1 so x never divides by zero; a 91-day window gives
        // 90, putting the end day at the right edge.
        val span = window.start.daysUntil(window.end).coerceAtLeast(1)
        // The range takes every value of the visible series, including days outside the window,
        // plus both band bounds and 0 when zeroLine is set.
        val values = metrics.flatMap { m -> data.series[m.key].orEmpty().mapNotNull { it.value } } +
            (data.normalLow + data.normalHigh).mapNotNull { it.value } + if (zeroLine) listOf(0.0) else emptyList()
        if (values.isEmpty()) return@Canvas
        val low = values.min()
        // A flat range is widened by 1 so y never divides by zero; if every value is 5, the range
        // is 5 to 6 and all draw at the bottom.
        val high = values.max().let { if (it == low) low + 1.0 else it }
        fun x(day: LocalDate) = window.start.daysUntil(day).toFloat() / span * size.width
        // Inverted so high maps to 0 at the top and low maps to the full height.
        fun y(v: Double) = ((high - v) / (high - low)).toFloat() * size.height
        // Keyed by day, so a band slice is drawn only for days that have both a low and a high.
        val lows = data.normalLow.filter { it.value != null }.associate { it.day to it.value!! }
        data.normalHigh.forEach { h ->
            val top = h.value ?: return@forEach
            val bottom = lows[h.day] ?: return@forEach
            // Each slice is one day wide plus a pixel on each side, so neighbouring days overlap
            // without gaps.
            drawRect(band, Offset(x(h.day) - 1f, y(top)), Size(size.width / span + 2f, y(bottom) - y(top)))
        }
        if (zeroLine) drawLine(axis, Offset(0f, y(0.0)), Offset(size.width, y(0.0)))
        metrics.forEach { m ->
            val points = data.series[m.key].orEmpty().filter { it.value != null && it.day >= window.start && it.day <= window.end }
            // Dots are drawn even for a single point, while a line needs at least two points and
            // draws nothing otherwise.
            if (m.points) points.forEach { drawCircle(m.color, 3.dp.toPx(), Offset(x(it.day), y(it.value!!))) }
            else if (points.size >= 2) {
                val path = Path()
                points.forEachIndexed { i, p -> if (i == 0) path.moveTo(x(p.day), y(p.value!!)) else path.lineTo(x(p.day), y(p.value!!)) }
                drawPath(path, m.color, style = Stroke(2.dp.toPx()))
            }
        }
    }
}
