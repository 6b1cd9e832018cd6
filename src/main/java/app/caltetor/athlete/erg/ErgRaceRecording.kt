package app.caltetor.athlete.erg

import app.caltetor.athlete.recording.HeartRateSource
import app.caltetor.core.pm5.CoreReading
import app.caltetor.core.pm5.ErgRecorder
import app.caltetor.core.pm5.IntervalSummary
import app.caltetor.core.pm5.MachineInput
import app.caltetor.core.pm5.MachineRecorder
import app.caltetor.core.pm5.RaceLaneResult
import app.caltetor.core.pm5.RecordedStroke
import app.caltetor.proto.v1.erg.ErgIntervalSummary
import app.caltetor.proto.v1.erg.ErgLeg
import app.caltetor.proto.v1.erg.ErgRecording
import kotlin.random.Random
import kotlin.time.TimeSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock

/**
 * Records a race row from the PM5 — every stroke, every interval — into one
 * [ErgRecording] in the journal, and drains the uploader when the row finishes.
 */
class ErgRaceRecording(
    private val scope: CoroutineScope,
    private val journal: ErgJournal,
    private val uploader: ErgUploader,
    private val raceId: String,
    /** The HR this row is taken against, if one is paired. Also supplies the location. */
    private val strap: HeartRateSource? = null,
    /** Core reading, if one is paired. */
    private val core: (() -> CoreReading?)? = null,
    /** For previewing. */
    private val onStroke: (RecordedStroke) -> Unit = {},
) {

    // Elapsed times passed to the recorder count from when this object was created, not from
    // begin.
    private val clock = TimeSource.Monotonic.markNow()
    private var collector: Collector? = null
    private var recorder: MachineRecorder? = null
    private var meta: ErgRecording? = null
    private var lastElapsed = 0.0

    /** Collectors of previous legs that may still be hearing out their last split. */
    private val fading = mutableListOf<Collector>()
    private val legsSeen = mutableMapOf<Int, Leg>()

    fun begin(
        inputs: Flow<MachineInput>,
        serial: String, firmware: String, machine: String,
        r: MachineRecorder = ErgRecorder(null),
    ) {
        // A second begin is ignored until finish or discard clears the recorder.
        if (recorder != null) return
        recorder = r
        // The client ref is a random 64-bit value in hex, and it keys every journal call for this
        // row.
        val clientRef = "race-${Random.nextLong().toULong().toString(16)}"
        val m = ErgRecording(
            client_ref = clientRef,
            machine = machine,
            pm5_serial = serial, pm5_firmware = firmware,
            started_at = Clock.System.now().toString(),
            race_id = raceId,
        ).also { meta = it }
        journal.begin(m)
        // Leg 0 is not on legs, so its strokes are written unshifted and without a leg index.
        val leg = Leg(0, onLegs = false, offset = { 0.0 }, distanceBefore = 0.0)
        legsSeen[0] = leg
        Collector(leg, r, clientRef).also { it.start(inputs); collector = it }
    }

    /**
     * Starts a new leg on its own recorder. Its strokes are shifted by the leg's time
     * offset and the distance rowed before it; the previous leg's collector is stopped
     * after a grace period.
     */
    fun beginLeg(
        leg: Int, inputs: Flow<MachineInput>,
        r: MachineRecorder,
        offsetSeconds: () -> Double?, distanceBefore: Double,
    ) {
        val m = meta ?: return
        collector?.let { old ->
            fading += old
            scope.launch { // the old one may still be hearing out the last split
                delay(LAST_SPLIT_GRACE_MS)
                // remove is true only if finish has not already stopped this collector, so no
                // collector is stopped twice.
                if (fading.remove(old)) stop(old)
            }
        }
        val next = Leg(leg, onLegs = true, offset = offsetSeconds,
            distanceBefore = distanceBefore)
        legsSeen[leg] = next
        recorder = r
        Collector(next, r, m.client_ref).also { it.start(inputs); collector = it }
    }

    /**
     * Stamps, appends and previews. A stroke that could not yet be placed in time joins
     * the same queue, so everything stays in order.
     */
    private fun write(stroke: RecordedStroke, leg: Leg) {
        val m = meta ?: return
        val clientRef = m.client_ref ?: return
        val s = withSensors(stroke)
        val off = if (leg.onLegs) leg.offset() else 0.0
        // While the leg's offset is unknown, strokes wait here and are written in arrival order by
        // the first call that finds an offset.
        if (off == null) { leg.waiting += s; return }
        for (x in leg.waiting + s) {
            val shifted = if (!leg.onLegs) x else x.copy(
                elapsedSeconds = x.elapsedSeconds + off,
                distanceMeters = x.distanceMeters + leg.distanceBefore,
            )
            leg.drag = shifted.dragFactor
            // Zero-watt strokes are left out of the average.
            if (shifted.watts > 0) { leg.wattsSum += shifted.watts; leg.wattsCount++ }
            // This is the latest elapsed time across all legs, and finish uses it as a lower bound
            // for total_seconds.
            lastElapsed = maxOf(lastElapsed, shifted.elapsedSeconds)
            journal.appendStroke(
                clientRef,
                if (leg.onLegs) ErgMapping.stroke(shifted).copy(leg_index = leg.index)
                else ErgMapping.stroke(shifted)
            )
            onStroke(shifted)
        }
        leg.waiting.clear()
    }

    private fun interval(s: IntervalSummary, leg: Leg): ErgIntervalSummary =
        if (!leg.onLegs) ErgMapping.interval(s)
        else ErgMapping.interval(s).let {
            // Unlike strokes, an interval is never held back: an unknown offset counts as 0.
            it.copy(start_offset_seconds = it.start_offset_seconds + (leg.offset() ?: 0.0),
                leg_index = leg.index)
        }

    fun finish(result: RaceLaneResult, verificationCode: String = "") {
        val rec = recorder ?: return
        val m = meta ?: return
        (fading + listOfNotNull(collector)).forEach(::stop)
        fading.clear(); collector = null

        val lastStroke = rec.strokes.lastOrNull()
        val legs = result.legs.map { l ->
            val leg = legsSeen[l.legIndex]
            ErgLeg(
                leg_index = l.legIndex, machine = l.machine, pm5_serial = l.serial,
                pm5_firmware = l.firmware,
                drag_factor = leg?.drag ?: 0,
                workout_hash = l.workoutHash ?: "",
                start_offset_seconds = l.startOffsetMs / 1000.0,
                total_seconds = l.timeMs / 1000.0,
                distance_meters = l.distanceMeters, calories = l.calories,
                avg_watts = if (leg != null && leg.wattsCount > 0)
                    (leg.wattsSum / leg.wattsCount).toInt() else 0,
                avg_spm = l.strokeRate,
            )
        }
        val first = legs.firstOrNull()
        val done = m.copy(
            // The first leg's machine details take precedence over those given at the start.
            machine = first?.machine ?: rec.machine ?: result.machine,
            pm5_serial = first?.pm5_serial?.ifEmpty { null } ?: m.pm5_serial,
            pm5_firmware = first?.pm5_firmware?.ifEmpty { null } ?: m.pm5_firmware,
            // Without legs, the last stroke's distance is used as a lower bound.
            distance_meters = maxOf(result.distanceMeters,
                if (legs.isEmpty() && lastStroke != null) lastStroke.distanceMeters else 0.0),
            total_seconds = maxOf(result.timeMs / 1000.0, lastElapsed),
            calories = result.calories,
            drag_factor = legsSeen[0]?.drag?.takeIf { it > 0 } ?: lastStroke?.dragFactor ?: 0,
            abandoned = result.abandoned,
            workout_hash = result.workoutHash ?: "",
            verification_code = verificationCode.trim(),
            location = strap?.location ?: "",
            legs = legs,
        )
        // Clearing the recorder makes a repeat finish return early and lets begin run again.
        recorder = null
        // A row without any time is dropped instead of being uploaded.
        if (done.total_seconds <= 0.0) { journal.delete(done.client_ref); return }
        journal.finish(done)
        scope.launch { uploader.drain() }
    }

    /** Fills in heart rate from the strap and the core readings, when available. */
    private fun withSensors(s: RecordedStroke): RecordedStroke {
        // A heart rate already on the stroke wins over the strap.
        var out = if (s.heartRate != null) s else strap?.heartRate?.value?.let { s.copy(heartRate = it) } ?: s
        core?.invoke()?.let {
            out = out.copy(coreTemperatureC = it.coreC, skinTemperatureC = it.skinC, heatStrainIndex = it.heatStrainIndex)
        }
        return out
    }

    /** Stop recording without keeping anything. */
    fun discard() {
        (fading + listOfNotNull(collector)).forEach { it.job?.cancel() }
        fading.clear(); collector = null
        meta?.client_ref?.let { journal.delete(it) }
        recorder = null
    }

    private inner class Leg(
        val index: Int, val onLegs: Boolean,
        val offset: () -> Double?, val distanceBefore: Double,
    ) {
        var drag = 0
        var wattsSum = 0L
        var wattsCount = 0
        val waiting = mutableListOf<RecordedStroke>()
    }

    private inner class Collector(
        val leg: Leg, val r: MachineRecorder, val ref: String,
    ) {
        var job: Job? = null
        /**
         * -1 means no stroke has been written yet.
         */
        var written = -1 // index of the last of r.strokes handed to the journal

        fun start(inputs: Flow<MachineInput>) {
            job = scope.launch {
                // Failures during collection end this collector quietly instead of reaching the
                // scope.
                runCatching {
                    inputs.collect { input ->
                        r.accept(clock.elapsedNow().inWholeMilliseconds / 1000.0, input)
                            .forEach { e ->
                                when (e) {
                                    // A stroke is final once the next one arrives, so the one
                                    // before the last is written.
                                    is ErgRecorder.Event.Stroke -> {
                                        // With a single stroke, i is -1 and nothing is written
                                        // until a second arrives.
                                        val i = r.strokes.lastIndex - 1
                                        if (i > written) {
                                            r.strokes.getOrNull(i)?.let { write(it, leg) }
                                            written = i
                                        }
                                    }
                                    is ErgRecorder.Event.Interval ->
                                        journal.appendInterval(ref, interval(e.summary, leg))
                                    ErgRecorder.Event.Finished -> {}
                                }
                            }
                    }
                }
            }
        }

        /** The last stroke has no next one to confirm it, so it is written when the
         *  collector stops. */
        fun flushLast() {
            val lastIndex = r.strokes.lastIndex
            if (lastIndex > written) {
                // If the leg's offset is still unknown, this stroke joins the waiting queue
                // instead of being written.
                write(r.strokes[lastIndex], leg); written = lastIndex
            }
        }
    }

    private fun stop(c: Collector) {
        c.job?.cancel()
        c.flushLast()
    }

    private companion object {
        /** How long an old leg is given to hear out its last split before being stopped. */
        const val LAST_SPLIT_GRACE_MS = 3000L
    }
}
