package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import app.caltetor.athlete.erg.ErgMonitor
import app.caltetor.athlete.erg.RaceStage
import app.caltetor.core.auth.AuthSession
import app.caltetor.core.realtime.KtorSocketConnector
import app.caltetor.core.realtime.PhoenixSocket
import app.caltetor.proto.v1.erg.JoinRaceResult

// Accessors for the guest route's remembered state.
private fun codeOf(state: MutableState<String>): String = state.value
private fun submittedOf(state: MutableState<Boolean>): Boolean = state.value
private fun setSubmitted(state: MutableState<Boolean>, value: Boolean) { state.value = value }

/** Top bar of the guest route, with a back button that calls [onBack]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ErgRaceGuestRouteTopBar(onBack: () -> Unit) {
    TopAppBar(
        title = { Text("Join a race") },
        navigationIcon = {
            IconButton(onClick = onBack) {
                // The description is read by screen readers, since the icon has no visible label.
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
            }
        },
    )
}

/**
 * Content of the guest route: a text field capped at 40 characters and a button that marks the
 * entry as submitted once the field is not blank.
 */
@Composable
internal fun ErgRaceGuestRouteBody(
    code: MutableState<String>,
    submitted: MutableState<Boolean>,
    padding: PaddingValues,
) {
    // The scaffold insets are applied first, then the 16dp margin inside them, so content clears
    // the top bar.
    Column(
        Modifier
            .padding(padding)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Input over 40 characters, including a longer paste, is cut to its first 40 instead of
        // being rejected.
        OutlinedTextField(
            value = codeOf(code),
            onValueChange = { setCode(code, it.take(40)) },
            label = { Text("Race code") },
            supportingText = { Text("What your coach told you.") },
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
            keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Words),
        )

        // A code of only spaces counts as blank, so the button stays disabled until a non-space
        // character is typed.
        val canContinue = codeOf(code).isNotBlank()
        // The click only flips the submitted flag and sends nothing itself; whatever observes that
        // flag acts on the code.
        Button(
            onClick = { setSubmitted(submitted, true) },
            enabled = canContinue,
            modifier = Modifier.fillMaxWidth(),
        ) { Text("Continue") }
    }
}

/** Socket for a guest racer, which joins with the race id and race token in the socket URL. */
private fun guestSocket(session: AuthSession, raceId: String, token: String): PhoenixSocket =
    PhoenixSocket(
        connector = KtorSocketConnector(session.authedClient),
        url = {
            PhoenixSocket.socketUrl(
                baseUrl = session.baseUrl,
                path = "/api/race_socket",
                params = mapOf("race_id" to raceId, "race_token" to token),
            )
        },
        heartbeatMillis = 25_000L,
    )

// Setters and getters for the other screens' remembered state.
private fun setRaceResult(state: MutableState<JoinRaceResult?>, result: JoinRaceResult) { state.value = result }
/**
 * Passing null clears the monitor.
 */
private fun setRaceMonitor(state: MutableState<ErgMonitor?>, monitor: ErgMonitor?) { state.value = monitor }
private fun setJoinName(state: MutableState<String>, name: String) { state.value = name }
private fun setJoinCode(state: MutableState<String>, code: String) { state.value = code }
/**
 * Reading the value during composition makes the caller recompose when the stage changes.
 */
private fun raceStageOf(state: State<RaceStage>): RaceStage = state.value
private fun setVerificationCode(state: MutableState<String>, code: String) { state.value = code }
/**
 * Writing longValue stores the primitive without boxing it.
 */
private fun setCountdownValue(state: MutableLongState, value: Long) { state.longValue = value }
private fun setCode(state: MutableState<String>, code: String) { state.value = code }
