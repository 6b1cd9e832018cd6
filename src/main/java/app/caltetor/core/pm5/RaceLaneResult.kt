/*
 * Records a race lane's outcome, with its splits and any legs, and builds those splits from
 * repeated polls of the last-split value.
 */
package app.caltetor.core.pm5

data class RaceLaneResult(
    val machine: String,
    val workoutType: Int,
    val timeMs: Long,
    val distanceMeters: Double,
    val calories: Int,
    val strokeRate: Int,
    val splits: List<RaceSplit>,
    val workoutHash: String?,
    val falseStart: Boolean,
    val abandoned: Boolean,
    val countdownStart: Boolean,
    val logBytes: ByteArray,
    val legs: List<RaceLegResult> = emptyList(),
)

data class RaceLegResult(
    val legIndex: Int,
    val machine: String,
    val timeMs: Long,
    val distanceMeters: Double,
    val calories: Int,
    val strokeRate: Int,
    val startOffsetMs: Long,
    val workoutHash: String?,
    val serial: String,
    val firmware: String,
)

data class RaceSplit(
    val index: Int,
    val timeMs: Long,
    val distanceMeters: Double,
    val calories: Int,
    val strokeRate: Int,
    val legIndex: Int = 0,
)

/** Turns the last-split fields of successive polls into splits. */
class RaceSplitTracker {
    private val list = mutableListOf<RaceSplit>()
    private var lastMs: Long? = null
    private var caloriesBefore = 0

    /**
     * Returns a copy, so callers cannot change the tracked list.
     */
    val splits: List<RaceSplit> get() = list.toList()

    fun accept(lastSplitMs: Long?, splitMeters: Long?, strokeRate: Int, calories: Int) {
        // Null, zero, negative and repeated values are ignored. Polls of 0, 60000, 60000 and
        // 121000 add just two splits.
        if (lastSplitMs == null || lastSplitMs <= 0 || lastSplitMs == lastMs) return
        lastMs = lastSplitMs
        // A split's calories are the total minus the total at the previous split: totals 20 then
        // 45 give 20 then 25. Its index is its position, and missing metres become 0.
        list += RaceSplit(list.size, lastSplitMs, (splitMeters ?: 0L).toDouble(), calories - caloriesBefore, strokeRate)
        caloriesBefore = calories
    }
}
