package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.caltetor.athlete.erg.ErgJournal
import app.caltetor.athlete.erg.ErgMonitor
import app.caltetor.athlete.erg.ErgPlatform
import app.caltetor.athlete.erg.ErgRaceApi
import app.caltetor.athlete.erg.ErgUploader
import app.caltetor.athlete.erg.Rp3Settings
import app.caltetor.athlete.recording.CoreTempConnector
import app.caltetor.athlete.recording.StrapConnector
import app.caltetor.core.auth.SecureStore
import app.caltetor.core.realtime.PhoenixSocket
import app.caltetor.proto.v1.erg.JoinRaceResult

// Content of the race screen: lays out a column and picks the join form, the PM5 chooser
// or the live race lane depending on the join and monitor state.
@Composable
fun ErgRaceScreenContent(
    api: ErgRaceApi,
    code: String,
    name: String?,
    platform: ErgPlatform,
    settings: Rp3Settings,
    strapConnector: StrapConnector?,
    coreTempConnector: CoreTempConnector?,
    store: SecureStore,
    fallbackName: String,
    onFinished: () -> Unit,
    journal: ErgJournal,
    uploader: ErgUploader,
    joinState: MutableState<JoinRaceResult?>,
    monitorState: MutableState<ErgMonitor?>,
    openGuestSocket: (raceId: String, token: String) -> PhoenixSocket,
    openSocket: () -> PhoenixSocket,
    padding: PaddingValues,
) {
        Column(
            modifier = Modifier.fillMaxSize().padding(padding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Both states are read once here, so this composition reacts to changes in either and
            // every branch below sees the same pair of values.
            val joinResult = joinState.value
            val currentMonitor = monitorState.value

            // The stages run in order: join, then pick a PM5, then race. Each callback fills its
            // state, and the next composition moves to the following stage.
            if (joinResult == null) {
                JoinForm(api, code, name) { joinState.value = it }
                // This leaves only the Column lambda, so nothing below is drawn while the race is
                // unjoined.
                return@Column
            }

            if (currentMonitor == null) {
                // Guests get no heart-rate or core-temperature connectors.
                val isGuest = joinResult.guest_token.isNotEmpty()
                ChoosePm5(
                    platform = platform,
                    settings = settings,
                    connector = if (isGuest) null else strapConnector,
                    coreTempConnector = if (isGuest) null else coreTempConnector,
                    store = store,
                    onChosen = { monitorState.value = it },
                )
                return@Column
            }

            // Guests open their socket with the race's guest token; the socket is kept
            // until the join result changes.
            val socket = remember(joinResult) {
                if (joinResult.guest_token.isNotEmpty()) {
                    openGuestSocket(joinResult.race_id, joinResult.guest_token)
                } else {
                    // An empty guest_token means a signed-in athlete, who uses the regular socket.
                    openSocket()
                }
            }
            // A non-empty guest_token marks a guest, the same test used before the PM5 chooser.
            // Guests race without the journal, the uploader, heart rate or core temperature, so
            // those are passed as null. A null name falls back to fallbackName.
            RaceLane(
                joinResult = joinResult,
                monitor = currentMonitor,
                socket = socket,
                myName = name ?: fallbackName,
                platform = platform,
                onFinished = onFinished,
                journal = if (joinResult.guest_token.isNotEmpty()) null else journal,
                uploader = if (joinResult.guest_token.isNotEmpty()) null else uploader,
                hrSource = if (joinResult.guest_token.isNotEmpty()) null else strapConnector,
                uauCoreTemp = if (joinResult.guest_token.isNotEmpty()) null else coreTempConnector,
                settings = settings,
            )
        }
}
