package app.caltetor.core.pm5

/**
 * A race lane on a machine without the PM5's race mode: the phone keeps the race clock from the
 * row instant and reads the race off the machine's live state. Such a lane always starts on its
 * countdown. An FTMS rower reports its running totals, so its distance and calories count from
 * where it stood at the row instant.
 */
class MachineRace(private val isFtmsRower: Boolean) {

    private var spec: Pm5Race.RaceSpec? = null
    private var falseStarted = false
    private var distanceAtRow = 0.0
    private var caloriesAtRow = 0
    private var last: Pm5Race.Sample? = null

    var rowAtMs: Long? = null
        private set

    /** Phone-clock instant [Pm5Race.COUNTDOWN_GRACE_MS] after the row instant; null before the start. */
    val countdownDeadlineMs: Long?
        get() = rowAtMs?.plus(Pm5Race.COUNTDOWN_GRACE_MS)

    fun prepare(race: Pm5Race.RaceSpec) {
        spec = race
        falseStarted = false
        rowAtMs = null
        last = null
    }

    fun start(rowAtMs: Long) {
        this.rowAtMs = rowAtMs
        last = null
    }

    fun falseStart() {
        falseStarted = true
    }

    /** Before the row instant: remembers where the machine stands. */
    fun before(nowMs: Long, distanceMeters: Double, calories: Int) {
        if (nowMs < (rowAtMs ?: Long.MAX_VALUE)) { distanceAtRow = distanceMeters; caloriesAtRow = calories }
    }

    /** The race as it stands at [nowMs] from the race recorder's [live] state. */
    fun accept(nowMs: Long, live: LiveState): Pm5Race.Sample {
        val raceMs = nowMs - (rowAtMs ?: nowMs)
        val distance = (live.distanceMeters - if (isFtmsRower) distanceAtRow else 0.0).coerceAtLeast(0.0)
        val calories = ((live.calories ?: 0) - if (isFtmsRower) caloriesAtRow else 0).coerceAtLeast(0)
        val sample = Pm5Race.Sample(
            raceMs = raceMs,
            distanceMeters = distance,
            calories = calories,
            paceCs = live.paceSeconds?.let { (it * 100).toInt() } ?: 0,
            averagePaceCs = if (distance > 0) (raceMs / 10.0 * 500 / distance).toInt() else 0,
            strokeRate = live.strokeRate ?: 0,
            lastSplitMeters = 0.0,
            lastSplitMs = 0L,
            falseStart = falseStarted,
            finished = reached(raceMs, distance, calories),
        )
        last = sample
        return sample
    }

    private fun reached(raceMs: Long, distance: Double, calories: Int): Boolean {
        val s = spec ?: return false
        return when (s.durationType) {
            "distance" -> distance >= s.durationValue
            "calories" -> calories >= s.durationValue
            else -> raceMs >= s.durationValue * 1000L
        }
    }

    fun finish(abandoned: Boolean): RaceLaneResult {
        val s = last
        val type = when (spec?.durationType) {
            "distance" -> WorkoutType.FIXED_DISTANCE
            "calories" -> WorkoutType.FIXED_CALORIES
            else -> WorkoutType.FIXED_TIME
        }
        return RaceLaneResult(
            "rower",
            type.csafe,
            s?.raceMs ?: 0L,
            s?.distanceMeters ?: 0.0,
            s?.calories ?: 0,
            s?.strokeRate ?: 0,
            emptyList(),
            null,
            falseStarted,
            abandoned,
            true,
            ByteArray(0),
        )
    }
}
