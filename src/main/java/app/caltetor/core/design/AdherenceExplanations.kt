/*
 * Renders a workout's adherence score as a button that toggles an explanation fetched on first
 * open. Section keeps open, loaded and error per workout id. Opening fetches only when nothing is
 * loaded yet, so closing and reopening reuses the result, and a failure shows the text
 * describeError returns. Explanation turns the data into compact lines of symbols and numbers,
 * using the helpers below for percentages, trimmed decimals and symbols.
 */
package app.caltetor.core.design

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.dp
import kotlin.coroutines.cancellation.CancellationException
import kotlin.math.roundToInt

/**
 * The adherence explanation of a workout, loaded through [fetch] when the athlete opens it:
 * the score, how it was weighed and the parts, steps, sets and sport behind it.
 */
class AdherenceExplanations(
    private val fetch: suspend (String) -> AdherenceExplanation,
    private val describeError: suspend (Exception) -> String,
    private val sportLabel: @Composable (String) -> String,
) {
    @Composable
    fun Section(workoutId: String, score: Int? = null) {
        // remember(workoutId) resets all three states when the section is reused for another
        // workout.
        var open by remember(workoutId) { mutableStateOf(false) }
        var loaded by remember(workoutId) { mutableStateOf<AdherenceExplanation?>(null) }
        var error by remember(workoutId) { mutableStateOf<String?>(null) }
        // An explanation with a reason has no score: the workout was not done, or had nothing to weigh.
        val scored = loaded?.takeIf { it.reason == AdherenceExplanation.Reason.NONE }
        // Shows the loaded score when it has no reason, otherwise the caller's score, otherwise a
        // dash. For example, a loaded NOT_COMPLETED explanation with a caller score of 80 shows
        // "80%".
        TextButton(onClick = { open = !open }) { Text("${scored?.score ?: score ?: "–"}%") }
        // Returning here removes the effect below from the composition, which cancels a fetch
        // still running; reopening starts it again.
        if (!open) return
        LaunchedEffect(workoutId) {
            // A result kept from an earlier opening is not fetched again. After an error loaded
            // stays null, so the next opening retries.
            if (loaded != null) return@LaunchedEffect
            try {
                loaded = fetch(workoutId)
                error = null
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                error = describeError(e)
            }
        }
        error?.let { Text(it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall) }
        loaded?.let { Explanation(it) }
    }

    @Composable
    private fun Explanation(e: AdherenceExplanation) {
        val small = MaterialTheme.typography.bodySmall
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            // Only bases that are present get a share: steps and sets when not null, frame when it
            // has parts. For example, shares of 0.6 and 0.4 read "▤ 60% · ◷ 40%".
            val shares = listOfNotNull(
                e.steps?.let { "▤ ${percent(e.stepsShare)}" },
                e.frame.takeIf { it.isNotEmpty() }?.let { "◷ ${percent(e.frameShare)}" },
                e.sets?.let { "▦ ${percent(e.setsShare)}" },
            )
            if (shares.isNotEmpty()) Text(shares.joinToString(" · "), style = small)
            e.frame.filter { it.counts }.forEach { p ->
                Text("${partSymbol(p.part)} ${trim(p.actual)} / ${trim(p.planned)} · ${p.score}%", style = small)
            }
            e.steps?.let { s ->
                Text("▤ ${s.score}% · ${s.doneInFull}/${s.planned} · ✓ ${s.hit}/${s.targets}", style = small)
                s.rows.forEach { row ->
                    val targets = row.targets.joinToString(" ") { "${verdictSymbol(it.verdict)}${trim(it.actual)}" }
                    // trimEnd drops the trailing space left when a step has no targets.
                    Text(
                        "${row.number}. ${row.kind} ${trim(row.reached)}/${trim(row.planned)}${if (row.doneInFull) " ✓" else ""} $targets".trimEnd(),
                        style = small,
                    )
                }
            }
            e.sets?.let { s ->
                Text("▦ ${s.score}% · ${s.doneSets}/${s.sets}", style = small)
                s.exercises.forEach { x ->
                    Text("${x.name} ${x.doneSets}/${x.sets} × ${x.reps}${x.doneAs?.let { " → $it" }.orEmpty()}", style = small)
                }
            }
            e.sport?.let { s ->
                Text("${sportLabel(s.planned)} → ${sportLabel(s.actual)} · ${s.score}%${if (s.penalty > 0) " (−${s.penalty})" else ""}", style = small)
            }
            // Lists the symbols of parts that had no value, after a question mark.
            if (e.missing.isNotEmpty()) Text("? " + e.missing.joinToString(" ") { partSymbol(it) }, style = small)
        }
    }

    /**
     * Rounds half up: a share of 0.125 gives "13%".
     */
    private fun percent(share: Double) = "${(share * 100).roundToInt()}%"

    /**
     * Whole values print without a decimal and others are rounded to one place: 30.0 gives "30",
     * 12.34 gives "12.3", and 12.96 gives "13.0".
     */
    private fun trim(v: Double) = if (v == v.roundToInt().toDouble()) v.roundToInt().toString() else ((v * 10).roundToInt() / 10.0).toString()

    private fun partSymbol(part: AdherenceExplanation.Part) = when (part) {
        AdherenceExplanation.Part.DURATION -> "◷"
        AdherenceExplanation.Part.DISTANCE -> "↔"
        AdherenceExplanation.Part.TSS -> "TSS"
    }

    private fun verdictSymbol(v: AdherenceExplanation.TargetVerdict) = when (v) {
        AdherenceExplanation.TargetVerdict.HIT -> "✓"
        AdherenceExplanation.TargetVerdict.UNDER -> "↓"
        AdherenceExplanation.TargetVerdict.OVER -> "↑"
        AdherenceExplanation.TargetVerdict.NOT_JUDGED -> "·"
    }
}
