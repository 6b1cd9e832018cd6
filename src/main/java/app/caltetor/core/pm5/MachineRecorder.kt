package app.caltetor.core.pm5

/** Turns a machine's inputs into strokes and intervals. */
interface MachineRecorder {
    val strokes: List<RecordedStroke>
    val intervals: List<IntervalSummary>
    val live: LiveState
    /** The machine as it reported itself ("rower", "bike" …), or null to keep the planned one. */
    val machine: String? get() = null

    fun accept(seconds: Double, input: MachineInput): List<ErgRecorder.Event>
    /** Closes the current interval by hand and starts the next one. */
    fun lap(seconds: Double): List<ErgRecorder.Event>
    /** Moves on to the next interval of the program. */
    fun next(seconds: Double): List<ErgRecorder.Event>
    fun stop(seconds: Double): List<ErgRecorder.Event>
    fun endedEarly(): Boolean
}

/** What the recorder knows now. */
data class LiveState(
    val elapsedSeconds: Double = 0.0,
    val distanceMeters: Double = 0.0,
    val strokeRate: Int? = null,
    val intervalIndex: Int = 0,
    val intervalElapsedSeconds: Double = 0.0,
    val intervalDistanceMeters: Double = 0.0,
    /** Calories burnt in this interval, where the phone measures the program. */
    val intervalCalories: Int? = null,
    val speedMps: Double? = null,
    val paceSeconds: Double? = null,
    val watts: Int? = null,
    val dragFactor: Int? = null,
    val heartRate: Int? = null,
    val resting: Boolean = false,
    val restSecondsLeft: Double? = null,
    /** The interval whose rest this is, while [resting]. */
    val restOfIndex: Int? = null,
    val resistanceLevel: Double? = null,
    val targetWatts: Int? = null,
    val gradePercent: Double? = null,
    val gearIndex: Int? = null,
    val gearCount: Int? = null,
    val intensityPercent: Int? = null,
    val started: Boolean = false,
    val calories: Int? = null,
    val machineLabel: String? = null,
    val isErg: Boolean = true,
)

data class IntervalSummary(
    val index: Int,
    val startOffsetSeconds: Double,
    val elapsedSeconds: Double,
    val distanceMeters: Double,
    val averagePaceSeconds: Double,
    val averageWatts: Double,
    val averageStrokeRate: Double,
    val averageHeartRate: Int?,
    val calories: Int,
    val restSeconds: Double,
    val restDistanceMeters: Double,
)

data class RecordedStroke(
    val elapsedSeconds: Double,
    val distanceMeters: Double,
    val paceSeconds: Double,
    val watts: Int,
    val strokeRate: Int,
    val strokeCount: Int,
    val heartRate: Int?,
    val driveLengthMeters: Double,
    val driveTimeSeconds: Double,
    val recoveryTimeSeconds: Double,
    val peakForceNewtons: Double,
    val averageForceNewtons: Double,
    val intervalIndex: Int,
    val dragFactor: Int,
    val forceCurveNewtons: List<Int> = emptyList(),
    val trainerWatts: Int? = null,
    val gearIndex: Int? = null,
    val gearCount: Int? = null,
    val gradePercent: Double? = null,
    val coreTemperatureC: Double? = null,
    val skinTemperatureC: Double? = null,
    val heatStrainIndex: Double? = null,
)

/** A core-temperature sensor's reading. */
data class CoreReading(val coreC: Double?, val skinC: Double?, val heatStrainIndex: Double?) {
    /** A reading counts once the sensor knows the core temperature. */
    val usable: Boolean get() = coreC != null
}
