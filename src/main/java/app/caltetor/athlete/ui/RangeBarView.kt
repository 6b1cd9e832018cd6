package app.caltetor.athlete.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.rows_in_range
import app.caltetor.athlete.resources.rows_too_fast
import app.caltetor.athlete.resources.rows_too_high
import app.caltetor.athlete.resources.rows_too_low
import app.caltetor.athlete.resources.rows_too_slow
import app.caltetor.core.pm5.RangeBar
import app.caltetor.core.pm5.TargetKind
import org.jetbrains.compose.resources.stringResource

/** Steps off the range at which the marker reaches the end of the bar. */
private const val MAX_STEPS = 3

/** In range green, one step off amber, further red; null when there is no step. */
fun stepColor(step: Int?): Color? = when {
    step == null -> null
    step == 0 -> Color(0xFF10B981)
    step == 1 -> Color(0xFFF59E0B)
    else -> Color(0xFFEF4444)
}

/** A pace above its range is too slow (more seconds per 500 m); other kinds are too high. */
@Composable
fun verdictWord(kind: TargetKind, verdict: RangeBar.Verdict): String = stringResource(
    when (verdict) {
        RangeBar.Verdict.IN -> Res.string.rows_in_range
        RangeBar.Verdict.ABOVE -> if (kind == TargetKind.PACE) Res.string.rows_too_slow else Res.string.rows_too_high
        RangeBar.Verdict.BELOW -> if (kind == TargetKind.PACE) Res.string.rows_too_fast else Res.string.rows_too_low
    },
)

/** The range as the middle third of a track, with a marker moved off it by the steps the value is off. */
@Composable
fun RangeBarView(bar: RangeBar, barColor: Color) {
    val steps = when (bar.verdict) {
        RangeBar.Verdict.BELOW -> -(bar.step ?: 0)
        RangeBar.Verdict.ABOVE -> bar.step ?: 0
        else -> 0
    }.coerceIn(-MAX_STEPS, MAX_STEPS)
    val track = MaterialTheme.colorScheme.surfaceVariant
    Canvas(Modifier.fillMaxWidth().height(8.dp)) {
        drawRect(track, size = size)
        drawRect(barColor.copy(alpha = 0.3f), topLeft = Offset(size.width / 3, 0f), size = Size(size.width / 3, size.height))
        val marker = 4.dp.toPx()
        val x = size.width * (0.5f + steps / (2f * MAX_STEPS))
        drawRect(barColor, topLeft = Offset((x - marker / 2).coerceIn(0f, size.width - marker), 0f), size = Size(marker, size.height))
    }
}
