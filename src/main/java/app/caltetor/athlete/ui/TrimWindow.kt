package app.caltetor.athlete.ui

import app.caltetor.athlete.data.StreamDto
import app.caltetor.core.domain.Pace
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * The trim geometry of a recorded session. Offsets are whole seconds from the start of the
 * recording, shared by the trim range, the chart and the distance readout.
 *
 * @param streams the recorded session's raw streams, keyed by type.
 */
class TrimWindow(
    private val streams: Map<String, StreamDto>,
    private val recordedFrom: Long,
    recordedTo: Long,
) {
    /**
     * A recording whose end precedes its start yields a zero span, never a negative one.
     */
    val span = max(recordedTo - recordedFrom, 0L)

    /** The shortest range a trim may keep: [MIN_KEPT] seconds, fewer when the session
     *  itself is shorter. */
    val minKept = min(MIN_KEPT, span)

    /**
     * Clamp a (start, end) second pair to the session and to [minKept]. The thumb that
     * did not move gives way to the one that did.
     *
     * @param movedEnd whether the end thumb moved.
     */
    fun clamp(start: Long, end: Long, movedEnd: Boolean): Pair<Long, Long> =
        if (movedEnd) {
            // Start leaves room for minKept before the session end. With span 300 and minKept 60,
            // (280, 290) becomes (240, 300).
            val s = start.coerceIn(0L, span - minKept)
            s to end.coerceIn(s + minKept, span)
        } else {
            // End stays at least minKept from zero, then start is pulled back to keep the gap.
            val e = end.coerceIn(minKept, span)
            start.coerceIn(0L, e - minKept) to e
        }

    /** A stream's samples as (session offset, value) pairs, skipping missing readings. */
    fun samples(type: String): List<Pair<Long, Double>> =
        streams[type]?.let { s ->
            s.data.indices.mapNotNull { i ->
                val ts = s.timestamps.getOrNull(i) ?: return@mapNotNull null
                // A sample needs both a timestamp and a value. Data beyond the timestamp list is
                // dropped.
                val v = s.data[i] ?: return@mapNotNull null
                (ts.toLong() - recordedFrom) to v
            }
        } ?: emptyList()

    /**
     * The index range of [type]'s samples whose session offset lies in [start, end] —
     * null when none does.
     */
    fun keptIndices(type: String, start: Long, end: Long): IntRange? {
        val s = streams[type] ?: return null
        val idx = s.timestamps.indices.filter { i ->
            val t = (s.timestamps[i] ?: return@filter false).toLong() - recordedFrom
            t in start..end
        }
        // The range runs from the first to the last match, so it includes any indices between
        // them.
        return idx.firstOrNull()?.let { it..idx.last() }
    }

    /** Cumulative metres over time, summed from haversine legs between GPS points whose
     *  latitude and longitude share a timestamp. */
    private fun gpsTrack(): List<Pair<Long, Double>> {
        // Keyed by offset, so a repeated offset keeps the last latitude.
        val lat = samples("latitude").toMap()
        val lon = samples("longitude")
        var total = 0.0
        var prev: Pair<Double, Double>? = null
        // A longitude with no latitude at the same offset is skipped, and the leg runs from the
        // previous matched point.
        return lon.mapNotNull { (t, lo) ->
            val la = lat[t] ?: return@mapNotNull null
            prev?.let { (pla, plo) -> total += metres(pla, plo, la, lo) }
            prev = la to lo
            t to total
        }
    }

    /** The distance stream when it has at least two samples, else the GPS-derived track. */
    private val track by lazy {
        // A single-sample distance stream falls back to GPS.
        samples("distance").takeIf { it.size >= 2 } ?: gpsTrack()
    }

    /** Metres covered between [start] and [end] (never negative), or null when the
     *  session carries no distance. */
    fun distance(start: Long, end: Long): Double? {
        // A track with fewer than two points cannot measure any distance.
        if (track.size < 2) return null
        return (at(end) - at(start)).coerceAtLeast(0.0)
    }

    /** The whole session's distance, or null when the session carries no distance. */
    fun totalDistance(): Double? = distance(0L, span)

    /** Cumulative distance at time [t]: the last sample at or before it, else the first. */
    private fun at(t: Long): Double = track.lastOrNull { it.first <= t }?.second ?: track.first().second

    /**
     * Chart series over at most [buckets] buckets of equal width. Pace comes from the
     * speed stream when present, else from distance per bucket; it is speed in km/h for
     * cycling and seconds per unit distance otherwise.
     */
    fun series(sport: String, buckets: Int = CHART_BUCKETS): TrimSeries {
        // Ceiling division: span 1000 with 240 buckets gives width 5 and n = 201, the last bucket
        // holding offset == span.
        val width = max(1L, (span + buckets - 1L) / buckets)
        val n = (span / width).toInt() + 1

        /** Mean value per bucket; null where a bucket has no samples. */
        fun means(named: List<Pair<Long, Double>>): List<Double?> {
            val sums = DoubleArray(n)
            val counts = IntArray(n)
            named.forEach { (elapsed, v) ->
                val b = Math.floorDiv(elapsed, width).toInt()
                // Samples before the start or past the last bucket are ignored.
                if (b in 0 until n) {
                    sums[b] += v
                    counts[b]++
                }
            }
            return List(n) { b -> if (counts[b] > 0) sums[b] / counts[b] else null }
        }
        // An empty speed stream counts as absent.
        val speed = samples("speed").ifEmpty { null }
        val pace: List<Double?> = speed?.let {
            means(it)
        } ?: (0 until n).map { b ->
            distance(b * width, (b + 1) * width)?.div(width)
        }
        val cycling = Pace.isCycling(sport)
        return TrimSeries(
            offsets = (0 until n).map { it * width },
            pace = pace.map { ms ->
                ms?.takeUnless { it < STANDING }?.let {
                    // The value is metres per second: 5 m/s gives 18 km/h, and a 500 m unit at 4
                    // m/s gives 125 s.
                    if (cycling) it * 3.6 else Pace.unitMeters(sport) / it
                }
            },
            paceIsSpeed = cycling,
            heartrate = means(samples("heartrate").filter { it.second > 0 }),
            altitude = means(samples("altitude")),
        )
    }

    companion object {
        /** Default number of chart buckets. */
        const val CHART_BUCKETS = 240

        /** Longest required minimum length of a kept range, in seconds. */
        const val MIN_KEPT = 60L

        /** Haversine metres between two points. */
        private fun metres(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
            val dLat = (lat2 - lat1) * PI / 180 / 2
            val dLon = (lon2 - lon1) * PI / 180 / 2
            val a = sin(dLat) * sin(dLat) +
                cos(lat1 * PI / 180) * cos(lat2 * PI / 180) *
                sin(dLon) * sin(dLon)
            // Earth's mean diameter in metres
            return 12_742_000.0 * atan2(sqrt(a), sqrt(1 - a))
        }

        /** Below this speed a boat is standing, and pace is undefined, not infinite. */
        private const val STANDING = 0.3
    }
}
