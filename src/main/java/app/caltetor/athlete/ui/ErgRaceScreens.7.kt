package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.caltetor.athlete.erg.ErgJournal
import app.caltetor.athlete.erg.ErgMonitor
import app.caltetor.athlete.erg.ErgPlatform
import app.caltetor.athlete.erg.ErgRaceSession
import app.caltetor.athlete.erg.ErgUploader
import app.caltetor.athlete.erg.LaneMachines
import app.caltetor.athlete.erg.RaceStage
import app.caltetor.athlete.erg.Rp3Settings
import app.caltetor.athlete.recording.CoreTempConnector
import app.caltetor.athlete.recording.StrapConnector
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.ergrace_choose_leg_machine
import app.caltetor.athlete.resources.ergrace_connecting_pm5
import app.caltetor.athlete.resources.ergrace_countdown_start
import app.caltetor.athlete.resources.ergrace_distance
import app.caltetor.athlete.resources.ergrace_failed
import app.caltetor.athlete.resources.ergrace_false_start
import app.caltetor.athlete.resources.ergrace_finished
import app.caltetor.athlete.resources.ergrace_firmware
import app.caltetor.athlete.resources.ergrace_hash
import app.caltetor.athlete.resources.ergrace_leg
import app.caltetor.athlete.resources.ergrace_lane
import app.caltetor.athlete.resources.ergrace_place
import app.caltetor.athlete.resources.ergrace_pm5s_only
import app.caltetor.athlete.resources.ergrace_time
import app.caltetor.athlete.resources.ergrace_waiting_lane
import app.caltetor.athlete.resources.ergrace_waiting_start
import app.caltetor.athlete.resources.ergrace_wrong_machine
import app.caltetor.core.realtime.PhoenixSocket
import app.caltetor.proto.v1.erg.JoinRaceResult

import org.jetbrains.compose.resources.stringResource

/** One lane's race: machine choice, waiting, countdown, racing and the result. */
@Composable
private fun RaceLane(
    joined: JoinRaceResult,
    monitor: ErgMonitor?,
    socket: PhoenixSocket,
    name: String,
    platform: ErgPlatform,
    onDone: () -> Unit,
    journal: ErgJournal,
    uploader: ErgUploader,
    strap: StrapConnector,
    core: CoreTempConnector,
    rp3: Rp3Settings = Rp3Settings(),
) {
    val scope = rememberCoroutineScope()
    // Keyed on the join and the monitor, so a new join or a different monitor builds a new
    // session. The scope is tied to this composable and is cancelled when it leaves.
    val session = remember(joined, monitor) {
        ErgRaceSession(scope, socket, joined.race_id, joined.participant_id, name, monitor,
            journal, uploader, strap, core)
    }
    // Keyed on the session, so when it is replaced the old one is stopped and the screen flag
    // cleared before the new one starts. The screen stays on only while a session runs.
    DisposableEffect(session) {
        session.start()
        platform.keepScreenOn(true)
        onDispose {
            session.stop()
            platform.keepScreenOn(false)
        }
    }
    val raceStage by session.stage.collectAsState()

    // A leg waiting for its machine gets the full screen.
    (raceStage as? RaceStage.ChooseMachine)?.let { stage ->
        Column(Modifier.fillMaxSize()) {
            // The weight lets the chooser fill the space left over, keeping the Leave button
            // pinned below it.
            Column(Modifier.weight(1f)) {
                ChoosePm5(
                    platform,
                    rp3,
                    null,
                    null,
                    null,
                    { session.addMachine(it) },
                    stringResource(
                        Res.string.ergrace_choose_leg_machine,
                        stage.leg,
                        LaneMachines.name(stage.machine),
                    ),
                    stage.wrong?.let {
                        stringResource(Res.string.ergrace_wrong_machine, LaneMachines.name(it))
                    },
                    true,
                )
            }
            TextButton(onClick = onDone, modifier = Modifier.align(Alignment.CenterHorizontally).padding(16.dp)) { Text("Leave race") }
        }
        // Returning here skips the normal column, which is why the ChooseMachine branch below is
        // empty.
        return
    }

    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        when (val stage = raceStage) {
            RaceStage.ConnectingPm5 -> {
                CircularProgressIndicator()
                Text(stringResource(Res.string.ergrace_connecting_pm5))
            }
            is RaceStage.FirmwareTooOld -> Text(
                stringResource(Res.string.ergrace_firmware, stage.firmware),
            )
            is RaceStage.ChooseMachine -> {} // rendered full-screen above
            RaceStage.Pm5sOnly -> Text(
                stringResource(Res.string.ergrace_pm5s_only),
            )
            is RaceStage.Waiting -> {
                // A lane of zero or less means none is assigned yet, so the athlete is told to
                // wait for one.
                if (stage.lane > 0) {
                    Text(stringResource(Res.string.ergrace_lane, stage.lane), style = MaterialTheme.typography.displaySmall)
                    Text(stringResource(Res.string.ergrace_waiting_start))
                } else {
                    Text(stringResource(Res.string.ergrace_waiting_lane))
                }
                if (stage.countdownStart) {
                    Text(
                        stringResource(Res.string.ergrace_countdown_start),
                    )
                }
            }
            is RaceStage.Starting -> StartCountdown(stage, session)
            is RaceStage.Racing -> {
                Text(stringResource(Res.string.ergrace_lane, stage.lane), style = MaterialTheme.typography.titleMedium)
                // Single-leg races show no leg line.
                if (stage.legs > 1) {
                    // The leg is zero-based and shown one-based: leg 0 of 3 reads as leg 1 of 3.
                    Text(
                        stringResource(Res.string.ergrace_leg, stage.leg + 1, stage.legs, LaneMachines.name(stage.machine)),
                        style = MaterialTheme.typography.titleLarge,
                    )
                }
                // The distance is shown in whole meters, with any fraction dropped, so 499.9 shows
                // as 499.
                Text(stringResource(Res.string.ergrace_distance, stage.sample.distanceMeters.toInt()), style = MaterialTheme.typography.displayMedium)
                Text(pace(stage.sample.paceCs), style = MaterialTheme.typography.displaySmall)
                // A place of zero or less is not shown.
                if (stage.place > 0) {
                    Text(stringResource(Res.string.ergrace_place, stage.place, stage.lanes), style = MaterialTheme.typography.titleLarge)
                }
            }
            RaceStage.FalseStart -> Text(stringResource(Res.string.ergrace_false_start), style = MaterialTheme.typography.titleLarge)
            is RaceStage.Finished -> {
                Text(stringResource(Res.string.ergrace_finished), style = MaterialTheme.typography.displaySmall)
                Text(stringResource(Res.string.ergrace_time, clock(stage.result.timeMs)), style = MaterialTheme.typography.titleLarge)
                // The hash appears only when the platform allows it and the result carries one.
                if (platform.showsWorkoutHash) {
                    stage.result.workoutHash?.let {
                        Text(stringResource(Res.string.ergrace_hash, it), style = MaterialTheme.typography.bodySmall)
                    }
                }
                // The code can be entered only when the session records. Submitting saves the
                // result first and then leaves the race.
                if (session.records) {
                    VerificationEntry(onSubmit = { code ->
                        session.saveResult(code)
                        onDone()
                    })
                }
            }
            is RaceStage.Failed -> Text(stringResource(Res.string.ergrace_failed, stage.message ?: ""))
        }
        // Every stage but machine choice shares this exit, including the ones that are waiting on
        // an error.
        TextButton(onClick = onDone) { Text("Leave race") }
    }
}
