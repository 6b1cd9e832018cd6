package app.caltetor.athlete.erg

import app.caltetor.athlete.recording.RecordingAction
import app.caltetor.athlete.recording.RecordingNotice
import app.caltetor.athlete.recording.StatusAction
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.pm5_finish
import app.caltetor.athlete.resources.rows_lap
import org.jetbrains.compose.resources.getString
import app.caltetor.core.pm5.IntervalClock
import app.caltetor.core.pm5.MachineInput
import app.caltetor.core.pm5.MachineRecorder
import app.caltetor.core.pm5.Pm5Program
import app.caltetor.core.pm5.WPrimeBalance
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

/**
 * Folds each machine sample into the recorder, publishes the live state, derives
 * the current interval's clock, and updates the recording notice.
 */
internal class RecordingCollector(
    private val session: ErgSession,
    private val ref: String,
    private val recorder: MachineRecorder,
    private val strapFill: StrapHeartRateFill,
    private val program: Pm5Program?,
    private val notice: RecordingNotice,
    private val startStamped: Ref.BooleanRef,
) : FlowCollector<MachineInput> {
    /** The countdown rest of the last reading, if it had one, and the seconds it showed. */
    private var lastRestKey: String? = null
    private var lastRestLeft = 0.0

    override suspend fun emit(value: MachineInput) {
        val now = session.now()
        val state = recorder.accept(now, strapFill.fill(value, session.heartRate.value))
        // Stamps the recording start once, back-dated by the elapsed time.
        val stampStart: () -> Unit = {
            if (!startStamped.element) {
                // The flag is set before the write, so the start is stamped at most once per
                // shared flag.
                startStamped.element = true
                // This back-dates by the monitor's elapsed time. For example, elapsedSeconds 90.5
                // gives firstMs 90 500 ms before now.
                val firstMs = Clock.System.now().toEpochMilliseconds() - (recorder.live.elapsedSeconds * 1000.0).toLong()
                session.meta = session.meta?.copy(started_at = Instant.fromEpochMilliseconds(firstMs).toString())
                session.meta?.let { session.journal.writeMeta(it) }
            }
        }
        // A null result ends handling of this sample, and nothing below runs.
        session.handle(ref, recorder, state, stampStart) ?: return
        // Strokes without a force curve leave the last published curve in place.
        recorder.strokes.lastOrNull { it.forceCurveNewtons.isNotEmpty() }
            ?.let { session._lastCurve.value = it.forceCurveNewtons }
        if (session._stage.value is ErgStage.Recording) {
            val snapshot = recorder.live
            // The monitor's heart rate wins, and the session rate fills in when the monitor has
            // none.
            val live = snapshot.copy(heartRate = snapshot.heartRate ?: session.heartRate.value)
            session._stage.value = ErgStage.Recording(live)
            val clock = IntervalClock.of(program, live)
            // Only a rest that counts down gets a rest segment and its remaining time.
            val restCountdown = clock.resting && clock.countsDown
            val restKey = if (restCountdown) "rest-${live.restOfIndex}" else null
            // A rest that ends at its time before it shows 0 (the phone-timed ones) still counts down to 0, so its end
            // is heard; one cut short, by a stop, is not.
            val ended = lastRestKey?.takeIf { lastRestLeft <= 2.0 }
            notice.rest(
                key = restKey ?: ended,
                secondsLeft = if (restCountdown) clock.value else ended?.let { 0.0 },
            )
            lastRestKey = restKey
            lastRestLeft = if (restCountdown) clock.value else 0.0
            notice.show(Clock.System.now().toEpochMilliseconds()) {
                ergStatus(session.discipline ?: Discipline.ROWING, session.target.name, program, live, clock).copy(
                    // The notification's buttons: a lap, and the finish that the screen's stop makes.
                    actions = listOf(
                        StatusAction(RecordingAction.Lap, getString(Res.string.rows_lap)),
                        StatusAction(RecordingAction.Finish, getString(Res.string.pm5_finish)),
                    ),
                )
            }
            // Without a power model, the W' balance stays null.
            val w = session._powerModel.value?.let { model ->
                WPrimeBalance.fromStrokes(recorder.strokes, model.cp, model.wPrime)
            }
            session.liveShare?.update(live, session._lastCurve.value, w)
        }
    }
}
