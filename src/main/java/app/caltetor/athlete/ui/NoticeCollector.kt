package app.caltetor.athlete.ui

import androidx.compose.runtime.MutableState

import app.caltetor.athlete.data.StrengthSessionEvent
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.strength_already_running
import app.caltetor.athlete.resources.strength_change_refused
import app.caltetor.athlete.resources.strength_session_ended
import app.caltetor.athlete.resources.strength_session_gone

import kotlinx.coroutines.flow.FlowCollector

import org.jetbrains.compose.resources.StringResource

/** Turns session events into the notice shown on the strength screen. */
internal class NoticeCollector(private val notice: MutableState<StringResource?>) :
    FlowCollector<StrengthSessionEvent> {
    /**
     * Every event reassigns notice; unhandled cases write back the current value, leaving it
     * unchanged.
     */
    override suspend fun emit(value: StrengthSessionEvent) {
        notice.value = when (value) { // a session that ended elsewhere gets its own notice
                is StrengthSessionEvent.Gone -> if (!value.here && value.how in setOf("finished", "discarded", "gone")) {
                    Res.string.strength_session_ended
                } else {
                    // Ends on this device, or for other reasons, keep whatever notice is already
                    // shown.
                    notice.value
                }
                is StrengthSessionEvent.Refused -> when (value.code) {
                    // already_running and not_found get their own message; every other refusal
                    // code shares the generic one.
                    "already_running" -> Res.string.strength_already_running
                    "not_found" -> Res.string.strength_session_gone
                    else -> Res.string.strength_change_refused
                }
                else -> notice.value
            }
    }
}
