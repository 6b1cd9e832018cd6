package app.caltetor.athlete.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.record_done
import app.caltetor.athlete.resources.water_auto_paused
import app.caltetor.athlete.resources.water_detecting
import app.caltetor.athlete.resources.water_no_location
import app.caltetor.athlete.resources.water_piece
import app.caltetor.athlete.resources.water_piece_rest
import app.caltetor.athlete.resources.water_ready
import app.caltetor.athlete.resources.water_strap_lost
import app.caltetor.athlete.water.WaterMetric
import app.caltetor.core.onwater.WaterLive
import app.caltetor.core.onwater.WaterState
import app.caltetor.core.pm5.RangeBar
import app.caltetor.core.pm5.TargetKind
import app.caltetor.core.recording.PieceClock
import app.caltetor.core.recording.PieceUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import org.jetbrains.compose.resources.stringResource
import kotlin.math.ceil

@Composable
private fun waterMetricPickerList(onSelect: (WaterMetric) -> Unit) {
    LazyColumn {
        // A metric with no entry in metricLabels falls back to its enum name.
        items(WaterMetric.entries.toList()) { m ->
            Text(
                metricLabels[m] ?: m.name,
                modifier =
                    Modifier.fillMaxWidth().clickable { onSelect(m) }.padding(horizontal = 24.dp, vertical = 14.dp),
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    }
}

@Composable
private fun waterMetricPickerDone(onClick: () -> Unit) {
    TextButton(onClick = onClick) { Text(stringResource(Res.string.record_done)) }
}

/** A line telling why no reading is shown: no location, ready, auto-paused or detecting. */
@Composable
private fun StatusLine(live: WaterLive, withoutLocation: Boolean) {
    // The first true branch wins, so a missing location hides every other state, and READY hides
    // auto-pause and detection. When none applies, no line is drawn at all.
    val text =
        when {
            withoutLocation -> stringResource(Res.string.water_no_location)
            live.state == WaterState.READY -> stringResource(Res.string.water_ready)
            live.autoPaused -> stringResource(Res.string.water_auto_paused)
            live.detecting -> stringResource(Res.string.water_detecting)
            else -> null
        }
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
        // A lost strap shows its notice even when a heart rate value is still present.
        strapLost -> stringResource(Res.string.water_strap_lost)
        live.heartRate != null -> live.heartRate.toString()
        else -> "–"
    }

/** An instant as a local date and time, as `22.07. 06:40`, simply the provided text if it cannot be read. */
fun localDateTimeOf(iso: String): String {
    // Text that cannot be parsed as an instant comes back unchanged instead of throwing.
    val dt = runCatching { Instant.parse(iso).toLocalDateTime(TimeZone.currentSystemDefault()) }.getOrNull()
        ?: return iso
    fun two(n: Int) = n.toString().padStart(2, '0')
    // Day 22, month 7, 6:40 gives "22.07. 06:40". Each field is padded to two digits, and the year
    // is left out.
    return "${two(dt.dayOfMonth)}." + "${two(dt.monthNumber)}. " + "${two(dt.hour)}:${two(dt.minute)}"
}

/** The bar for [kind] judged, or null when the map has none. */
private fun Map<TargetKind, RangeBar>.of(kind: TargetKind): Judged? = this[kind]?.let { Judged(kind, it) }

@Composable
private fun PieceStrip(clock: PieceClock) {
    val fraction = clock.fractionLeft
    // A rest shows in the muted outline color.
    val fill = if (clock.rest) MaterialTheme.colorScheme.outline else MaterialTheme.colorScheme.primary
    Box(
        modifier =
            Modifier.fillMaxWidth().height(6.dp)
                .background(MaterialTheme.colorScheme.surfaceVariant),
        contentAlignment = Alignment.TopStart,
    ) {
        // Without a fraction only the grey track shows. Otherwise the fill grows from the left
        // edge to that share of the width.
        if (fraction != null) {
            Box(Modifier.fillMaxWidth(fraction.toFloat()).fillMaxHeight().background(fill))
        }
    }
}

/** Which piece of how many, marked as rest during a break. */
@Composable
private fun pieceLabel(clock: PieceClock): String {
    // The index counts from zero, so index 0 of 4 pieces is passed as 1 and 4.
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
    return when (clock.unit) {
        // Rounding up shows 499.2 m as 500 m.
        PieceUnit.DISTANCE -> "${ceil(clock.value).toInt()} m"
        else -> {
            // A countdown rounds up, so 12.3 s left shows 13 s and reaches 0 only at the end.
            // Counting up truncates, so 12.9 s shows 12 s.
            val seconds = (if (clock.countsDown) ceil(clock.value) else clock.value).toInt()
            Pm5Format.clock(seconds)
        }
    }
}
