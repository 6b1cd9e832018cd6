package app.caltetor.athlete.ui

import androidx.compose.runtime.MutableState
import app.caltetor.athlete.data.FinishOutcome
import app.caltetor.athlete.data.StrengthLogResultDto
import app.caltetor.athlete.data.StrengthSessions
import app.caltetor.athlete.data.toDto
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.strength_finish_queued
import app.caltetor.athlete.resources.strength_save_failed
import org.jetbrains.compose.resources.StringResource

/** Finishes the session and routes every [FinishOutcome] to the screen state: a save stores the
 *  result in `saved`, a queued finish sets `notice` to `Res.string.strength_finish_queued`, and a
 *  refusal sets it to `Res.string.strength_save_failed`. The `finishing` flag is always cleared. */
internal suspend fun finishStrengthSession(
    sessions: StrengthSessions,
    id: String,
    saved: MutableState<StrengthLogResultDto?>,
    notice: MutableState<StringResource?>,
    finishing: MutableState<Boolean>,
) {
    // A save leaves notice as it was, and a queued or refused finish leaves saved as it was.
    when (val outcome = sessions.finish(id)) {
        is FinishOutcome.Saved -> saved.value = outcome.log.toDto()
        FinishOutcome.Queued -> notice.value = Res.string.strength_finish_queued
        is FinishOutcome.Refused -> notice.value = Res.string.strength_save_failed
    }
    // Cleared only after finish returns and the outcome is written, so the flag stays set while
    // finish is suspended.
    finishing.value = false
}
