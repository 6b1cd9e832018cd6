package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.caltetor.athlete.data.IntervalDto
import app.caltetor.athlete.data.IntervalTargetsDto
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.wdetail_int_cooldown
import app.caltetor.athlete.resources.wdetail_int_recovery
import app.caltetor.athlete.resources.wdetail_int_rest
import app.caltetor.athlete.resources.wdetail_int_total
import app.caltetor.athlete.resources.wdetail_int_warmup
import app.caltetor.athlete.resources.wdetail_int_work
import app.caltetor.athlete.resources.wdetail_int_zone
import app.caltetor.athlete.resources.wdetail_open
import app.caltetor.athlete.resources.wdetail_step
import app.caltetor.athlete.resources.zones_gap
import app.caltetor.athlete.resources.zones_missing_trail
import app.caltetor.athlete.resources.zones_missing_water
import app.caltetor.core.domain.Formats
import org.jetbrains.compose.resources.stringResource

/**
 * A compact, read-only list of a (structured) workout's steps: each step's type, duration (or
 * "Open" for an open effort) and -- where the coach set one -- the effort target. Renders nothing
 * for an empty list.
 */
@Composable
fun IntervalList(
    intervals: List<IntervalDto>,
    sport: String? = null,
    showTotal: Boolean = true,
) {
    // Steps without durationSeconds, such as distance or open steps, add 0. The step count still
    // includes them, and the total is hidden when every step is untimed.
    val totalSeconds = intervals.sumOf { it.durationSeconds ?: 0 }
    if (showTotal && totalSeconds > 0) {
        Text(
            text = stringResource(Res.string.wdetail_int_total, intervals.size, Formats.duration(totalSeconds)),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelMedium,
        )
    }
    intervals.forEachIndexed { index, step ->
        if (index > 0) HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
        // Passes a 1-based step number for display.
        IntervalRow(index + 1, step, sport)
    }
}

@Composable
private fun IntervalRow(index: Int, step: IntervalDto, sport: String?) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = index.toString(),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(1.dp),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    text = intervalTypeLabel(step.type),
                    color = if (step.type == "work") MaterialTheme.colorScheme.onSurface
                    else MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                    fontWeight = FontWeight.Medium,
                )
                Text(
                    text = intervalTarget(step),
                    style = MaterialTheme.typography.bodyMedium,
                    fontWeight = FontWeight.SemiBold,
                )
            }
            // Fallback only when targets is null: TargetsLine returns Unit, so a targets object
            // with no usable fields shows no line, not the legacy target.
            step.targets?.let { TargetsLine(it, sport) }
                ?: intervalIntensity(step, sport)?.let {
                    Text(
                        text = it,
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
            if (!step.notes.isNullOrBlank()) {
                Text(
                    text = step.notes,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }
    }
}

@Composable
private fun intervalTypeLabel(type: String?): String = when (type) {
    "work" -> stringResource(Res.string.wdetail_int_work)
    "recovery" -> stringResource(Res.string.wdetail_int_recovery)
    "rest" -> stringResource(Res.string.wdetail_int_rest)
    "warmup" -> stringResource(Res.string.wdetail_int_warmup)
    "cooldown" -> stringResource(Res.string.wdetail_int_cooldown)
    // A null type gets the generic step label. Unknown types show as sent with the first letter
    // capitalised, e.g. "drills" becomes "Drills".
    null -> stringResource(Res.string.wdetail_step)
    else -> type.replaceFirstChar { it.uppercase() }
}

/**
 * The authored multi-zone target line, as text: a zone, an HR band in bpm, a pace band (the same
 * string [paceBand] builds) and a power band in W, separated by dots. A value the server derived
 * rather than the coach authored is shown muted with a `≈`. A missing trail or water pace ladder
 * is named on a separate line below.
 */
@Composable
private fun TargetsLine(t: IntervalTargetsDto, sport: String?) {
    val parts = buildList {
        // The zone goes first, then HR, pace and power; this order is the order of the dotted
        // line.
        t.zone?.let { add(prescribedZone(it, t.zoneLadder == "drv") to t.zoneSource) }
        band(t.hrMin, t.hrMax)?.let { add("$it bpm" to t.hrSource) }
        paceBand(t.paceMinSPerKm, t.paceMaxSPerKm, sport)?.let {
            // A trail-ladder pace range is labelled as grade-adjusted.
            val gap = if (t.paceLadder == "trail") " ${stringResource(Res.string.zones_gap)}" else ""
            add(it + gap to t.paceSource)
        }
        band(t.powerMin, t.powerMax)?.let { add("$it W" to t.powerSource) }
    }
    // Returning here also skips the missing pace ladder note, which only appears beneath a
    // non-empty target line.
    if (parts.isEmpty()) return
    val onSurface = MaterialTheme.colorScheme.onSurface
    val onSurfaceVariant = MaterialTheme.colorScheme.onSurfaceVariant
    val text = buildAnnotatedString {
        parts.forEachIndexed { i, (label, source) ->
            if (i > 0) withStyle(SpanStyle(color = onSurfaceVariant)) { append(" · ") }
            // Only the exact value "derived" is muted; a null or any other source renders as
            // authored.
            if (source == "derived") {
                // Derived by the server rather than authored: shown muted with a `≈`.
                withStyle(SpanStyle(color = onSurfaceVariant)) { append("≈ $label") }
            } else {
                withStyle(SpanStyle(color = onSurface, fontWeight = FontWeight.Medium)) { append(label) }
            }
        }
    }
    Text(text = text, style = MaterialTheme.typography.labelSmall)
    val missing = when (t.missingPaceLadder) {
        "water" -> stringResource(Res.string.zones_missing_water)
        "trail" -> stringResource(Res.string.zones_missing_trail)
        else -> null
    }
    if (missing != null) {
        Text(text = missing, color = onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
    }
}

/** "lo–hi", or a single value when only one bound is set or both are equal. */
private fun band(lo: Int?, hi: Int?): String? = when {
    // 140 and 160 give "140–160", 150 and 150 give "150", null and 160 give "160", and two nulls
    // give null, which drops the part.
    lo != null && hi != null -> if (lo == hi) "$lo" else "$lo–$hi"
    else -> (lo ?: hi)?.toString()
}

/**
 * Pace formatted from canonical s/km via [formatPace]; rowing and ergometer show it per 500 m.
 * A collapsed range prints as a single pace.
 */
fun paceBand(fast: Double?, slow: Double?, sport: String?): String? {
    // Exact, case-sensitive match; any other sport, or null, uses /km.
    val rowing = sport == "rowing" || sport == "ergometer"
    val unit = if (rowing) "/500m" else "/km"
    val scale = if (rowing) 0.5 else 1.0
    // Formats after scaling and before distinct, so two bounds that print the same collapse to one
    // pace. Rowing halves s/km to per 500 m: 240 s/km becomes 120 s.
    val paces = listOfNotNull(fast, slow).map { formatPace(it * scale) }.distinct()
    if (paces.isEmpty()) return null
    return paces.joinToString("–") + " $unit"
}

/**
 * The target each step prescribes -- a heart-rate zone, a pace, a power value, or a heart rate --
 * or null when it has none.
 */
@Composable
private fun intervalIntensity(step: IntervalDto, sport: String?): String? {
    // A known targetType with no value shows nothing. A pace target has one bound, so it prints a
    // single pace.
    val v = step.targetValue ?: return null
    return when (step.targetType) {
        "heart_rate_zone" -> stringResource(Res.string.wdetail_int_zone, Formats.whole(v))
        "heart_rate" -> "${Formats.whole(v)} bpm"
        "power" -> "${Formats.whole(v)} W"
        "pace" -> paceBand(v, null, sport)
        else -> null
    }
}

/** The step's duration: a time, a distance, "Open", or empty for an unknown duration type. */
@Composable
private fun intervalTarget(step: IntervalDto): String = when (step.durationType) {
    "time" -> step.durationSeconds?.let { Formats.duration(it) } ?: "-"
    "distance" -> step.durationMeters?.let { Formats.distance(it) } ?: "-"
    "open" -> stringResource(Res.string.wdetail_open)
    // Null and unknown duration types render empty, while a time or distance step missing its
    // value shows "-".
    null -> ""
    else -> ""
}
