package app.caltetor.athlete.ui

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.caltetor.athlete.water.WaterSession

@Composable
internal fun coachButtonLabel() = androidx.compose.material3.Text(
    "Coach summary — coming soon",
    color = Pm5.Rule,
    style = Pm5.Section,
)

@Composable
internal fun resetButtonLabel() = androidx.compose.material3.Text(
    "Reset",
    color = Pm5.Dim,
    style = Pm5.Body,
)

/** Cut a value down to one decimal place and format it. */
private fun one(v: Double): String = ((v * 10).toInt() / 10.0).toString()

/** Save the summary edit with the entered number pinned to 1–10. */
private fun saveSummary(session: WaterSession, lap: MutableState<String>, rec: MutableState<String>) {
    // Empty, non-numeric or Int-overflowing text gives null rather than a clamped value; numbers
    // outside the range are pinned, so "15" saves 10 and "0" saves 1.
    val distance = lap.value.toIntOrNull()?.coerceIn(1, 10)
    session.save(distance, rec.value)
}

/** Button that runs the session's coach summary. */
@Composable
private fun summaryCoachButton(session: WaterSession) {
    TextButton(onClick = session::coachSummary) { coachButtonLabel() }
}

/** Button that ends the summary edit. */
@Composable
private fun summaryResetButton(editing: MutableState<Boolean>) {
    // Reset only leaves edit mode; nothing is saved to the session.
    TextButton(onClick = { editing.value = false }) { resetButtonLabel() }
}

/** Seconds as a PM5-style clock string. */
internal fun clockOf(seconds: Double): String = Pm5Format.clock(seconds.toInt())
