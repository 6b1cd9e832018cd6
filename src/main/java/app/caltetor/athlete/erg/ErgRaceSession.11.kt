package app.caltetor.athlete.erg

import app.caltetor.core.pm5.Pm5Race
import app.caltetor.core.pm5.RaceLaneResult
import app.caltetor.core.pm5.RecordedStroke
import app.caltetor.proto.v1.erg.DeviceInfo
import app.caltetor.proto.v1.erg.LaneResult
import app.caltetor.proto.v1.erg.LaneSplit
import app.caltetor.proto.v1.erg.LoadRace
import app.caltetor.proto.v1.erg.RaceSample
import app.caltetor.proto.v1.erg.StrokeSample

import com.juul.kable.State

import kotlinx.coroutines.Job

class ErgRaceSession(private val monitor: ErgMonitor) {

    companion object {
        // Protocol messages for the race profile, mapped from the race values.

        // Placeholder device for a machine that has dropped out of the race.
        fun goneDevice(leg: Int = 0) = DeviceInfo(leg = leg)

    /**
     * With no start block in the load message, the start type falls back to "standard".
     */
    fun spec(l: LoadRace) = Pm5Race.RaceSpec(
        durationType = l.duration_type,
        durationValue = l.duration_value,
        splitValue = l.split_value,
        raceType = l.csafe_race_type,
        pollMs = l.poll_ms,
        timeCapSeconds = l.time_cap_seconds,
        startType = l.start?.start_type ?: "standard",
    )

    fun raceSample(s: Pm5Race.Sample, leg: Int = 0) = RaceSample(
        elapsed_ms = s.raceMs,
        distance_meters = s.distanceMeters,
        calories = s.calories,
        pace_seconds_per_500m = s.paceCs,
        avg_pace_seconds_per_500m = s.averagePaceCs,
        stroke_rate_spm = s.strokeRate,
        leg = leg,
        last_split_distance_m = s.lastSplitMeters,
        last_split_elapsed_ms = s.lastSplitMs,
        false_start = s.falseStart,
        finished = s.finished,
    )

    /**
     * Arguments are positional, so their order must match StrokeSample's constructor. Seconds
     * become whole milliseconds, truncated: 12.3456 s gives 12345 ms.
     */
    fun strokeSample(s: RecordedStroke) = StrokeSample(
        (s.elapsedSeconds * 1000.0).toLong(),
        s.distanceMeters,
        s.strokeCount,
        s.driveLengthMeters,
        s.driveTimeSeconds,
        s.recoveryTimeSeconds,
        s.peakForceNewtons,
        s.averageForceNewtons,
        s.watts,
        s.strokeRate,
    )

    /**
     * A missing workout hash is sent as an empty string.
     */
    fun laneResult(r: RaceLaneResult) = LaneResult(
        machine = r.machine,
        workout_type = r.workoutType,
        time_ms = r.timeMs,
        distance_meters = r.distanceMeters,
        calories = r.calories,
        stroke_rate_spm = r.strokeRate,
        workout_hash = r.workoutHash ?: "",
        false_start = r.falseStart,
        abandoned = r.abandoned,
        countdown_start = r.countdownStart,
        overflow_legs = r.legs.map { leg ->
            LaneSplit(
                index = leg.legIndex,
                time_ms = leg.timeMs,
                distance_meters = leg.distanceMeters,
                calories = leg.calories,
                stroke_rate_spm = leg.strokeRate,
                leg = leg.legIndex,
                machine = leg.machine,
            )
        },
        splits = run {
            // Splits carry only a leg index, so the machine name is looked up from the legs; if
            // two legs share an index, the later leg's machine wins.
            val machineByLeg = r.legs.associate { it.legIndex to it.machine }
            // A split whose leg index has no matching leg gets an empty machine name rather than
            // null.
            r.splits.map { s ->
                LaneSplit(
                    index = s.index,
                    time_ms = s.timeMs,
                    distance_meters = s.distanceMeters,
                    calories = s.calories,
                    avg_watts = s.strokes,
                    rest_time_ms = s.restSeconds,
                    stroke_rate_spm = s.strokeRate,
                    leg = s.legIndex,
                    machine = machineByLeg[s.legIndex] ?: "",
                )
            }
        },
    )
    }

    // One PM5 in the race, with its own race state machine.
    private inner class Machine(val monitor: ErgMonitor) {
        var device: Pm5Race.Device? = null
        var firstLeg: Int = 0
        var lost: Boolean = false
        var linkWatch: Job? = null
        /**
         * A null link state counts as connected; only an explicit Disconnected state reports the
         * link as down.
         */
        val linkDown: Boolean get() = (monitor.linkState?.value) is State.Disconnected
        /**
         * Each machine owns its own Pm5Race, so race state never mixes between lanes.
         */
        val race: Pm5Race = Pm5Race(object : Pm5Race.Io {})
    }

}
