package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.caltetor.athlete.erg.ErgJournal
import app.caltetor.athlete.erg.ErgMonitor
import app.caltetor.athlete.erg.ErgPlatform
import app.caltetor.athlete.erg.ErgRaceApi
import app.caltetor.athlete.erg.ErgUploader
import app.caltetor.athlete.erg.Rp3Settings
import app.caltetor.athlete.recording.CoreTempConnector
import app.caltetor.athlete.recording.StrapConnector
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.ergrace_join
import app.caltetor.athlete.resources.nav_back
import app.caltetor.core.auth.SecureStore
import app.caltetor.core.realtime.PhoenixSocket
import app.caltetor.proto.v1.erg.JoinRaceResult
import app.caltetor.proto.v1.erg.RacePhase
import org.jetbrains.compose.resources.stringResource

/**
 * Ergometer race screen: join with a code, then the monitor setup, the race
 * itself and the result.
 *
 * The title falls back to a [stringResource] until a race has been joined.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ErgRaceScreen(
    api: ErgRaceApi,
    platform: ErgPlatform,
    name: String,
    socket: () -> PhoenixSocket,
    onDone: () -> Unit,
    initialCode: String = "",
    guestName: String? = null,
    /** Socket for guest sessions; defaults to [socket]. */
    guestSocket: (raceId: String, token: String) -> PhoenixSocket =
        remember(socket) { { _, _ -> socket() } },
    journal: ErgJournal? = null,
    uploader: ErgUploader? = null,
    rp3: Rp3Settings = Rp3Settings(),
    /** The secure store the strap pairs against; null (or no journal) leaves
     *  the strap off. */
    store: SecureStore? = null,
) {
    // Held with remember only, so a recreated composition starts back at code entry. Both are set
    // together in onJoined.
    var joined by remember { mutableStateOf<JoinRaceResult?>(null) }
    var monitor by remember { mutableStateOf<ErgMonitor?>(null) }

    // Connectors launched in this scope are cancelled when the screen leaves the composition.
    val scope = rememberCoroutineScope()
    // The strap needs both a store and a journal; CoreTemp reads the strap's
    // heart rate. Both are released when they leave the composition.
    val strap = remember(store) {
        if (store != null && journal != null) StrapConnector(scope, store) else null
    }
    // Keyed on strap so that a new strap gets a CoreTemp reading its own heartRate.
    val coreTemp = remember(store, strap) {
        if (store != null && strap != null) CoreTempConnector(scope, store, strap.heartRate) else null
    }
    // Keyed on the instance: when store changes and a new strap is built, the old one is
    // disconnected here before the new effect starts.
    DisposableEffect(strap) {
        onDispose {
            strap?.disconnect()
        }
    }
    DisposableEffect(coreTemp) {
        onDispose {
            coreTemp?.disconnect()
        }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(joined?.race_name ?: stringResource(Res.string.ergrace_join)) },
                navigationIcon = {
                    IconButton(onClick = onDone) { Icon(backIcon(), contentDescription = stringResource(Res.string.nav_back)) }
                },
            )
        },
    ) { inner ->
        Column(Modifier.fillMaxSize().padding(inner).padding(horizontal = 16.dp)) {
            Spacer(Modifier.height(16.dp))

            when {
                // Not joined yet: enter the race code.
                joined == null -> CodeEntryCard(
                    api = api,
                    socket = socket,
                    platform = platform,
                    initialCode = initialCode,
                    onJoined = { result, monitorResult ->
                        joined = result
                        monitor = monitorResult
                    },
                    onDone = onDone,
                )
                // Joined: the machine setup, then the race, then the result.
                else -> {
                    // A delegated var cannot be smart-cast, so joined is copied to a local.
                    // monitor is assigned in the same callback as joined, and the !! throws if
                    // that callback ever passed it null.
                    val session = joined!!
                    val machine = monitor!!
                    when (session.phase) {
                        RacePhase.RACE_PHASE_DRAFT -> SetupCard(machine, rp3)
                        // Only a finished race gets the journal, uploader and sensors. Consuming
                        // the guest token also drops the machine connection.
                        RacePhase.RACE_PHASE_FINISHED -> FinishedCard(
                            scope,
                            journal,
                            guestSocket,
                            session.race_id,
                            watching = platform == ErgPlatform.Erg,
                            guestName = guestName,
                            onTokenConsumed = { session.guest_token = null; machine.disconnect() },
                            strap = strap,
                            coreTemp = coreTemp,
                            store = store,
                            uploader = uploader,
                        )
                        // Any other phase: the live race.
                        else -> JoinedCard(name, session, machine, guestName)
                    }
                }
            }

            Spacer(Modifier.height(16.dp))
        }
    }
}
