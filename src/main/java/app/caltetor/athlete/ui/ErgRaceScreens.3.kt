package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import app.caltetor.athlete.erg.ErgRaceApi
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.ergrace_code_hint
import app.caltetor.athlete.resources.ergrace_err_closed
import app.caltetor.athlete.resources.ergrace_err_finished
import app.caltetor.athlete.resources.ergrace_err_name_required
import app.caltetor.athlete.resources.ergrace_err_network
import app.caltetor.athlete.resources.ergrace_err_not_found
import app.caltetor.athlete.resources.ergrace_join_button
import app.caltetor.athlete.resources.ergrace_joining
import app.caltetor.proto.v1.erg.JoinRaceResult
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.stringResource

/**
 * Form for entering a six-character race code and joining as guestName. onJoined receives the
 * result of the join call.
 */
@Composable
private fun JoinForm(
    api: ErgRaceApi,
    initialCode: String,
    guestName: String,
    onJoined: (JoinRaceResult) -> Unit,
) {
    val scope = rememberCoroutineScope()
    var code by remember { mutableStateOf(initialCode) }
    var busy by remember { mutableStateOf(false) }
    var error by remember { mutableStateOf<String?>(null) }
    // These strings are resolved during composition because stringResource is composable and
    // cannot be called inside the coroutine in join().
    val messages = mapOf(
        "not_found" to stringResource(Res.string.ergrace_err_not_found),
        "closed" to stringResource(Res.string.ergrace_err_closed),
        "finished" to stringResource(Res.string.ergrace_err_finished),
        "name_required" to stringResource(Res.string.ergrace_err_name_required),
    )
    val network = stringResource(Res.string.ergrace_err_network)

    fun join() {
        // busy is reset only on failure, so the button stays disabled after a successful join.
        // Clearing error first drops the previous message when retrying.
        busy = true
        error = null
        scope.launch {
            try {
                onJoined(api.joinRace(code, guestName))
            } catch (e: ErgRaceErrorException) {
                // An API error code with no entry in messages is shown as the network message.
                error = messages[e.api.code] ?: network
                busy = false
            } catch (e: Exception) {
                error = network
                busy = false
            }
        }
    }

    // A complete code passed in joins right away.
    LaunchedEffect(Unit) { if (initialCode.length == 6) join() }

    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // Input is uppercased and cut to six characters. The button below is enabled only at
        // exactly six characters and while no join is running.
        OutlinedTextField(
            value = code,
            onValueChange = { code = it.uppercase().take(6) },
            label = { Text("Race code") },
            supportingText = { Text(error ?: stringResource(Res.string.ergrace_code_hint)) },
            modifier = Modifier.fillMaxWidth(),
            isError = error != null,
            keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Characters),
            singleLine = true,
        )
        Button(
            onClick = ::join,
            modifier = Modifier.fillMaxWidth(),
            enabled = !busy && code.length == 6,
        ) {
            Text(
                if (busy) stringResource(Res.string.ergrace_joining)
                else stringResource(Res.string.ergrace_join_button),
            )
        }
    }
}
