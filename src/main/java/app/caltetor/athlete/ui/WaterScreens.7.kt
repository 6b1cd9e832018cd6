package app.caltetor.athlete.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.common_close
import app.caltetor.athlete.resources.messages_metric
import app.caltetor.athlete.resources.rows_change_metric
import app.caltetor.athlete.resources.rows_m_core_temperature
import app.caltetor.athlete.resources.water_avg_split
import app.caltetor.athlete.resources.water_distance
import app.caltetor.athlete.resources.water_gmt
import app.caltetor.athlete.resources.water_heart_rate
import app.caltetor.athlete.resources.water_lap_distance
import app.caltetor.athlete.resources.water_lap_time
import app.caltetor.athlete.resources.water_mps
import app.caltetor.athlete.resources.water_rate
import app.caltetor.athlete.resources.water_speed
import app.caltetor.athlete.resources.water_split
import app.caltetor.athlete.resources.water_strokes
import app.caltetor.athlete.resources.water_time
import app.caltetor.athlete.water.WaterGmt
import app.caltetor.athlete.water.WaterMetric
import app.caltetor.core.domain.Formats
import app.caltetor.core.domain.GoldMedal
import app.caltetor.core.pm5.TargetKind
import org.jetbrains.compose.resources.stringResource

// One cell of the data page; a long press reports the cell's index.
@Composable
private fun C(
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

@Composable
private fun MetricCell(
    metric: WaterMetric,
    d: WaterCellData,
    modifier: Modifier,
    big: Boolean,
    onLongPress: (() -> Unit)?,
) {
    val changeLabel = stringResource(Res.string.rows_change_metric)
    // Only the long press does anything; the click is a no-op.
    val press = if (onLongPress != null) {
        Modifier.combinedClickable(onLongClickLabel = changeLabel, onLongClick = onLongPress, onClick = {})
    } else {
        Modifier
    }
    // Messages replace the whole cell with the history card and skip the label, value and target
    // colouring below.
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
    val label = if (metric == WaterMetric.PIECE && piece != null) pieceLabel(piece) else waterMetricLabel(metric)
    val value = when (metric) {
        // A dash stands in wherever the reading is not yet known.
        WaterMetric.SPLIT -> live.splitSeconds?.let { Pm5Format.pace(it) } ?: "–"
        WaterMetric.AVERAGE_SPLIT -> live.averageSplitSeconds?.let { Pm5Format.pace(it) } ?: "–"
        WaterMetric.RATE -> rateText(live)
        WaterMetric.HEART_RATE -> heartRateText(live, d.strapLost)
        // toInt truncates rather than rounds, so 1234.9 m shows as "1234 m".
        WaterMetric.DISTANCE -> "${live.distance.toInt()} m"
        WaterMetric.TIME -> clockOf(live.elapsedSeconds)
        WaterMetric.LAP_DISTANCE -> "${live.lapDistance.toInt()} m"
        WaterMetric.LAP_TIME -> clockOf(live.lapSeconds)
        WaterMetric.METRES_PER_STROKE -> live.metresPerStroke?.let { one(it) } ?: "–"
        WaterMetric.STROKES -> live.strokeCount.toString()
        WaterMetric.SPEED -> live.speed?.let { "${one(it)} m/s" } ?: "–"
        WaterMetric.PIECE -> piece?.let { pieceText(it) } ?: "${live.lapDistance.toInt()} m"
        // GMT needs both a gold-medal time and a current split; if either is missing, or the
        // percent comes back null, the cell shows a dash.
        WaterMetric.GMT -> d.gmtSeconds?.let { gmt ->
            WaterGmt.percent(live.splitSeconds, gmt)?.let { GoldMedal.format(it) }
        } ?: "–"
        // This branch is never reached because of the early return above; the when must still list
        // every metric.
        WaterMetric.MESSAGES -> ""
        WaterMetric.CORE_TEMPERATURE -> d.coreC?.let { "${Formats.decimal(it, 1)} °C" } ?: "–"
    }
    // Only split, rate and heart rate are judged against targets; every other metric gets no
    // judgement.
    val judged = when (metric) {
        WaterMetric.SPLIT -> d.judged.of(TargetKind.PACE)
        WaterMetric.RATE -> d.judged.of(TargetKind.RATE)
        WaterMetric.HEART_RATE -> d.judged.of(TargetKind.HEART_RATE)
        else -> null
    }
    Cell(label, value, modifier.then(press), big, judged)
}

/**
 * The when is exhaustive, so a new WaterMetric will not compile until it has a label here.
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

@Composable
private fun WaterMetricPicker(onPick: (WaterMetric) -> Unit, onDismiss: () -> Unit) {
    // Picking a row only calls onPick; the dialog does not close itself, so the caller must hide
    // it.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {},
        dismissButton = { TextButton(onDismiss) { Text(stringResource(Res.string.common_close)) } },
        title = { Text(stringResource(Res.string.rows_change_metric)) },
        text = {
            LazyColumn {
                // Rows follow WaterMetric.ORDER, not declaration order.
                items(WaterMetric.ORDER) { m ->
                    ListItem(
                        headlineContent = { Text(waterMetricLabel(m)) },
                        modifier = Modifier.clickable { onPick(m) },
                    )
                }
            }
        },
    )
}
