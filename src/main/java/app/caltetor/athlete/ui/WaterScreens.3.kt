package app.caltetor.athlete.ui

import androidx.compose.runtime.Composable
import app.caltetor.athlete.recording.MessageSettings
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.water_position_boat
import app.caltetor.athlete.resources.water_position_body
import app.caltetor.athlete.resources.water_position_cox
import app.caltetor.athlete.water.PhonePosition
import app.caltetor.athlete.water.WaterChoices
import app.caltetor.athlete.water.WaterSession
import org.jetbrains.compose.resources.stringResource

/**
 * Each helper hands the session a copy of the current choices with one field changed, so other
 * choices carry over. The default is a null label.
 */
private fun setupSheetChooseDefault(session: WaterSession, choices: WaterChoices) {
    session.choose(choices.copy(label = null))
}

private fun setupSheetChooseLabel(session: WaterSession, choices: WaterChoices, label: String) {
    session.choose(choices.copy(label = label))
}

private fun setupSheetChoosePosition(session: WaterSession, choices: WaterChoices, position: PhonePosition) {
    session.choose(choices.copy(position = position))
}

private fun setupSheetChooseMessage(session: WaterSession, choices: WaterChoices, m: MessageSettings) {
    // Mode and seconds are copied together from one MessageSettings, so they stay paired.
    session.choose(choices.copy(mode = m.mode, seconds = m.seconds))
}

private fun setupSheetChooseEnabled(session: WaterSession, choices: WaterChoices, enabled: Boolean) {
    session.choose(choices.copy(enabled = enabled))
}

@Composable
private fun positionLabel(position: PhonePosition): String = stringResource(
    when (position) {
        PhonePosition.Boat -> Res.string.water_position_boat
        PhonePosition.Body -> Res.string.water_position_body
        PhonePosition.Cox -> Res.string.water_position_cox
    },
)
