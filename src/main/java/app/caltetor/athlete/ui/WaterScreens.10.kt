package app.caltetor.athlete.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.water_detecting
import app.caltetor.core.onwater.WaterLive
import app.caltetor.core.onwater.WaterState
import org.jetbrains.compose.resources.stringResource

/**
 * Tabular figures give every digit the same advance, so the per-character width estimate holds and
 * values don't shift as digits change.
 */
private val tabular =
    TextStyle(fontWeight = FontWeight.SemiBold, fontFeatureSettings = "tnum")

@Composable
private fun Cell(
    label: String,
    value: String,
    modifier: Modifier,
    big: Boolean = false,
    judged: Judged? = null,
) {
    val bar = judged?.bar
    // Step colour when judged, on-surface otherwise. The whole cell —
    // value AND the bar below — is themed by this one color.
    val ink = stepColor(bar?.step) ?: MaterialTheme.colorScheme.onSurface
    // Null when unjudged or without a verdict, so listOfNotNull drops it from the description.
    val verdict = bar?.verdict?.let { verdictWord(judged.kind, it) }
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
            val ideal = if (big) 96f else 40f
            // The size is the smallest of 80% of the box height, the width split per character at
            // 0.62 em each, and the ideal, then floored at 14. For example, 120 wide and "24"
            // gives 120 / 1.24 ≈ 97, so the ideal of 40 wins. The floor can overflow a very small
            // box. coerceAtLeast(1) keeps an empty value from dividing by zero.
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
        // The verdict line is drawn even when empty, whenever a bar shows.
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
    // While detecting in ROWING, the detecting text replaces the rate. A null rate shows a dash,
    // and toInt truncates, so 23.9 shows as "23".
    live.detecting && live.state == WaterState.ROWING ->
        stringResource(Res.string.water_detecting)
    else -> live.rate?.toInt()?.toString() ?: "–"
}
