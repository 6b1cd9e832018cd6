package app.caltetor.athlete.water

import app.caltetor.athlete.recording.MessageMode

/** The choices made for an on-water session. */
data class WaterChoices(
    val boatClass: String? = null,
    val position: PhonePosition = PhonePosition.Boat,
    val followersLive: Boolean = false,        // opt-in, default off
    val messages: MessageMode = MessageMode.SpeakAndShow,
    val messageSeconds: Int = 5,
    val spokenSplits: Boolean = false,         // opt-in, default off
)
