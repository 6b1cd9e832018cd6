package app.caltetor.core.pm5

/**
 * Runs a relay as one lane: each leg is rowed on its own machine through that
 * machine's [Pm5Race] driver, and samples and the result are reported in the
 * relay's clock, counted from leg one's row.
 *
 * Prepare once, then [spec], [warmUp], [start], [poll], [status] and [finish]
 * for the leg in hand, with [handOver] moving to the next leg.
 */
class LegRelay(
    val legs: List<Leg>,
    private val races: Map<String, Pm5Race>,
    private val nowMs: () -> Long,
) {
    /** A leg of the relay: the machine it is rowed on and its race value. */
    data class Leg(val machine: String, val value: Int)

    /**
     * The machines the relay uses, in leg order, each once with the index of
     * its first leg.
     */
    val devices: List<Pair<Int, String>> =
        legs.withIndex().map { it.index to it.value.machine }.distinctBy { it.second }

    init {
        require(legs.isNotEmpty()) { "a relay has legs" }
        // [race] relies on this, since getValue throws for an unknown machine.
        for (leg in legs) require(leg.machine in races) { "every leg's machine has a race driver" }
    }

    private var base: Pm5Race.RaceSpec? = null
    private val results = mutableListOf<Pair<Int, RaceLaneResult>>()

    /** The leg in hand. */
    var leg = 0
        private set

    /** The phone time leg one's row falls at; null until [start]. */
    var rowAtMs: Long? = null
        private set

    /** The phone time each leg started at, once known. */
    private val legStartMs = Array<Long?>(legs.size) { null }

    /** Whether the last leg is the one in hand. */
    val lastLeg: Boolean get() = leg == legs.lastIndex

    /** The machine's race driver. */
    fun race(machine: String): Pm5Race = races.getValue(machine)

    /** The race driver serving [legIndex]. */
    private fun raceOf(legIndex: Int): Pm5Race = race(legs[legIndex].machine)

    /** Whether any machine's driver reports a countdown start. */
    val refused: Boolean get() = races.values.any { it.countdownStart }

    suspend fun sync() {
        for ((_, machine) in devices) race(machine).sync()
    }

    /**
     * Resets the relay and prepares every machine for the first leg it serves,
     * from the spec [race].
     */
    suspend fun prepare(race: Pm5Race.RaceSpec) {
        base = race
        leg = 0
        rowAtMs = null
        legStartMs.fill(null)
        results.clear()
        // Each machine is prepared only for the first leg it serves. [handOver] prepares it for
        // its later legs.
        for ((legIndex, machine) in devices) this.race(machine).prepare(spec(legIndex))
    }

    /**
     * The spec for [leg]: the base spec with the leg's value, the split value
     * only where it lies below that value, and a flywheel start after leg one.
     */
    fun spec(leg: Int): Pm5Race.RaceSpec {
        val base = checkNotNull(base) { "prepare the relay first" }
        val value = legs[leg].value
        // Splits are kept only when 1 <= split < leg value. A 500 split on a 250 leg becomes 0.
        val sharesSplits = base.splitValue in 1 until value
        return base.copy(
            durationValue = value,
            splitValue = if (sharesSplits) base.splitValue else 0,
            startType = if (leg == 0) base.startType else WAIT_FOR_FLYWHEEL,
        )
    }

    /** Warms up every machine. */
    suspend fun warmUp() {
        for ((_, machine) in devices) race(machine).warmUp()
    }

    /** Arm and row leg one; the relay starts with it. */
    suspend fun start(startPhoneMs: Long, delays: Pm5Race.StartDelays) {
        leg = 0
        // The row falls after all three start delays. A start at 0 with delays 2_000, 1_500 and
        // 500 rows at 4_000.
        rowAtMs = startPhoneMs + delays.readyMs + delays.attentionMs + delays.rowMs
        legStartMs[0] = rowAtMs
        raceOf(0).start(startPhoneMs, delays)
    }

    /**
     * One sample of the leg in hand, in the relay's clock, with the distance
     * and calories of finished legs added.
     */
    suspend fun poll(): Sample? {
        val sample = raceOf(leg).poll() ?: return null
        val now = nowMs()
        // Before [start], the relay's clock reads zero.
        val rowAt = rowAtMs ?: now
        val current = leg
        // The leg's start is inferred once, from the first sample with race time: now 10_000 and
        // raceMs 2_500 put it at 7_500. Until then the leg adds no distance or calories.
        if (legStartMs[current] == null && sample.raceMs > 0) legStartMs[current] = now - sample.raceMs
        val legStart = legStartMs[current]
        val banked = results.map { it.second }
        return Sample(
            leg = current,
            sample = sample.copy(
                // Counted from the relay's row, not from the leg's start.
                raceMs = if (legStart != null) legStart - rowAt + sample.raceMs else now - rowAt,
                distanceMeters = (if (legStart != null) sample.distanceMeters else 0.0) +
                    banked.sumOf { it.distanceMeters },
                calories = banked.sumOf { it.calories } + if (legStart != null) sample.calories else 0,
                finished = sample.finished && lastLeg,
            ),
            legDone = legStart != null && sample.finished,
        )
    }

    /**
     * Moves to the next leg. On the same machine, its leg is finished, the
     * machine prepared for the next one and started. Otherwise the next
     * machine is started, the outgoing one finished and prepared for its next
     * leg, if it has one.
     */
    suspend fun handOver() {
        check(!lastLeg) { "the last leg ends the race" }
        val now = leg
        val leaving = raceOf(now)
        val next = now + 1
        // The leg moves on before either machine is finished or started.
        leg = next
        // One machine rowing two legs in a row must finish its leg before it is prepared and
        // started again for the next.
        if (legs[next].machine == legs[now].machine) {
            results += now to leaving.finish()
            leaving.prepare(spec(next))
            leaving.start(nowMs(), NO_DELAYS)
            return
        }
        // The next machine is started before the outgoing one is finished, so the time the finish
        // call takes does not hold up the next leg.
        raceOf(next).start(nowMs(), NO_DELAYS)
        results += now to leaving.finish()
        // The outgoing machine, if it rows again, is prepared now, ahead of its next leg.
        nextLegOf(legs[now].machine, next)?.let { leaving.prepare(spec(it)) }
    }

    /** How long after the relay's row [leg] started; null until known. */
    fun legStartOffsetMs(leg: Int): Long? {
        val rowAt = rowAtMs ?: return null
        return legStartMs.getOrNull(leg)?.let { it - rowAt }
    }

    /** The metres the finished legs before [leg] have rowed. Zero for leg one. */
    fun distanceBefore(leg: Int): Double = results.filter { it.first < leg }.sumOf { it.second.distanceMeters }

    /**
     * Only legs after [after] are searched. [handOver] passes the incoming leg, so that leg is
     * skipped.
     */
    private fun nextLegOf(machine: String, after: Int): Int? =
        ((after + 1) until legs.size).firstOrNull { legs[it].machine == machine }

    suspend fun falseStart() {
        // Only leg one can false start.
        raceOf(0).falseStart()
    }

    suspend fun status(field: List<CsafeRace.RacerStatus>) {
        raceOf(leg).status(field)
    }

    suspend fun finish(abandoned: Boolean = false): RaceLaneResult {
        val current = raceOf(leg).finish(abandoned)
        val lastLeg = leg
        // A later leg that never started adds no result of its own.
        val sharded = if (legStartMs[lastLeg] == null && lastLeg != 0) results.toList() else results + (lastLeg to current)
        // With no row time, the driver's own time stands. With the leg not yet started, the phone
        // clock since the row counts. Otherwise it is the leg's offset plus its time: row at
        // 1_000, leg start at 61_000 and 30_000 rowed give 90_000.
        val durationMs = when {
            rowAtMs == null -> current.timeMs
            legStartMs[lastLeg] == null -> nowMs() - rowAtMs!!
            else -> legStartMs[lastLeg]!! - rowAtMs!! + current.timeMs
        }
        // The legs are merged into one lane result; the stroke rate is weighted by time.
        val lead = sharded.firstOrNull()?.second ?: current
        // Stroke rates weighted by time: 24 for 60_000 and 30 for 30_000 give 26. A total time of
        // zero falls back to the current leg's rate.
        val leadMs = sharded.sumOf { it.second.timeMs }
        val samples = leadMs.takeIf { it > 0 }
        return RaceLaneResult(
            machine = legs[0].machine,
            workoutType = lead.workoutType,
            timeMs = durationMs,
            distanceMeters = sharded.sumOf { it.second.distanceMeters },
            calories = sharded.sumOf { it.second.calories },
            strokeRate = samples?.let { t -> sharded.sumOf { it.second.strokeRate * it.second.timeMs }.div(t).toInt() }
                ?: current.strokeRate,
            splits = sharded.flatMap { (index, lane) ->
                lane.splits.map { it.copy(legIndex = index) }
            }.mapIndexed { index, split -> split.copy(index = index) },
            workoutHash = lead.workoutHash,
            falseStart = lead.falseStart,
            abandoned = abandoned,
            false,
            logBytes = lead.logBytes,
            legs = sharded.map { (index, lane) ->
                val device = raceOf(index).device
                RaceLegResult(
                    legIndex = index,
                    machine = legs[index].machine,
                    timeMs = lane.timeMs,
                    distanceMeters = lane.distanceMeters,
                    calories = lane.calories,
                    strokeRate = lane.strokeRate,
                    startOffsetMs = legStartOffsetMs(index) ?: 0L,
                    workoutHash = lane.workoutHash,
                    serial = device?.serial.orEmpty(),
                    firmware = device?.firmware.orEmpty(),
                )
            },
        )
    }

    /** One sample of the leg in hand, in the relay's clock, with that leg named. */
    data class Sample(val leg: Int, val sample: Pm5Race.Sample, val legDone: Boolean)

    companion object {
        /** The start type of every leg after the first. */
        const val WAIT_FOR_FLYWHEEL = "wait_for_flywheel"
        /**
         * Later legs start at once. Their machines wait for the flywheel instead.
         */
        private val NO_DELAYS = Pm5Race.StartDelays(0, 0, 0)
    }
}
