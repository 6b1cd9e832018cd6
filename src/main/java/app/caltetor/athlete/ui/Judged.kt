package app.caltetor.athlete.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.caltetor.core.pm5.RangeBar
import app.caltetor.core.pm5.TargetKind
import app.caltetor.core.pm5.TargetRange

/**
 * Holds a TargetKind together with a RangeBar; neither can be reassigned.
 */
class Judged(val kind: TargetKind, val bar: RangeBar)

/** [text] in the colour of how far [value] lies off its [kind]'s range in [targets]; plain without a range. */
@Composable
fun Judged(text: String, kind: TargetKind, value: Double, targets: Map<TargetKind, TargetRange>, modifier: Modifier = Modifier) {
    val ink = stepColor(targets[kind]?.bar(value)?.step) ?: MaterialTheme.colorScheme.onSurface
    Text(text, modifier, color = ink, style = tabular)
}
