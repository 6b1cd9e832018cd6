package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.caltetor.athlete.erg.ErgPlatform
import app.caltetor.athlete.erg.ErgRaceApi
import app.caltetor.athlete.erg.ErgRaceSession
import app.caltetor.athlete.erg.RaceStage
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.ergrace_countdown_start
import app.caltetor.athlete.resources.ergrace_row
import app.caltetor.athlete.resources.ergrace_row_in
import app.caltetor.athlete.resources.ergrace_sit_ready
import app.caltetor.core.auth.AuthSession
import kotlinx.coroutines.delay
import org.jetbrains.compose.resources.stringResource

@Composable
private fun VerificationEntry(onSave: (String) -> Unit) {
    var clearCode by remember { mutableStateOf("") }
    // Input keeps only letters, digits and '-', uppercased and capped at 19 characters, so the
    // saved code is already in this normalized form.
    OutlinedTextField(
        value = clearCode,
        onValueChange = { v -> clearCode = v.filter { it.isLetterOrDigit() || it == '-' }.uppercase().take(19) },
        modifier = Modifier.fillMaxWidth(),
        label = {},
        supportingText = {},
        singleLine = true,
    )
    Button(onClick = { onSave(clearCode) }, modifier = Modifier.fillMaxWidth()) {}
}

@Composable
private fun StartCountdown(starting: RaceStage.Starting, session: ErgRaceSession) {
    var now by remember { mutableLongStateOf(session.nowMs()) }
    LaunchedEffect(starting) {
        // Re-reads the session clock every 100 ms and stops once the start time is reached. A new
        // Starting value restarts the loop.
        while (now < starting.rowAtPhoneMs) { delay(100); now = session.nowMs() }
    }
    // seconds until the start, rounded up
    val secondsLeft = ((starting.rowAtPhoneMs - now + 999) / 1000).toInt()
    // 1001 ms left gives (1001+999)/1000 = 2, and exactly 1000 ms gives 1. At or past the start
    // the value is 0 or less, which shows the row prompt.
    if (secondsLeft > 0) {
        Text(stringResource(Res.string.ergrace_sit_ready), style = MaterialTheme.typography.titleLarge)
        Text(stringResource(Res.string.ergrace_row_in, secondsLeft), style = MaterialTheme.typography.displayMedium)
    } else {
        Text(stringResource(Res.string.ergrace_row), style = MaterialTheme.typography.displayLarge)
    }
    if (starting.countdownStart) Text(stringResource(Res.string.ergrace_countdown_start))
}

/**
 * cs is centiseconds. Zero or negative shows a dash. For example, 12345 becomes 123450 ms and is
 * shown as "2:03.4".
 */
private fun pace(cs: Int) = if (cs <= 0) "–" else clock(cs * 10L)

// formats milliseconds as m:ss.t
private fun clock(ms: Long): String {
    // Tenths are truncated, not rounded.
    val tenths = ms / 100
    val seconds = tenths / 10
    return "${seconds / 60}:${(seconds % 60).toString().padStart(2, '0')}.${tenths % 10}"
}

@Composable
fun ErgRaceGuestRoute(
    session: AuthSession,
    platform: ErgPlatform,
    onDone: () -> Unit,
    initialCode: String = "",
) {
    var code by remember { mutableStateOf("") }
    var started by remember { mutableStateOf(false) }
    if (started) {
        val api = remember { ErgRaceApi(session.authedClient, session.baseUrl) }
        ErgRaceScreen(
            api = api,
            platform = platform,
            clearCode = code,
            openSocket = { guestSocket(session, "", "") },
            onDone = onDone,
            initialCode = initialCode,
            initialClearCode = code,
            openGuestSocket = { raceId, token -> guestSocket(session, raceId, token) },
        )
    } else {
        Scaffold(
            topBar = { GuestRouteTopBar(onDone) },
            content = { padding -> GuestRouteContent(code = { code = it }, started = { started = true }, padding = padding) },
        )
    }
}
