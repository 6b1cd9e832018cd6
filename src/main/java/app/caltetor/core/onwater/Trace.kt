package app.caltetor.core.onwater

/** A three-axis reading in the phone frame. */
data class Vec3(val x: Float, val y: Float, val z: Float)

/** The motion sensors a capture reads. */
enum class SensorKind { Accelerometer, LinearAcceleration, Gravity, Gyroscope }

/** One motion sensor event; [tNanos] is on the platform's monotonic clock. */
data class SensorReading(val kind: SensorKind, val tNanos: Long, val value: Vec3)

/** One GNSS fix; [tNanos] is on the same monotonic clock as the motion readings. */
data class GnssFix(
    val tNanos: Long,
    val utcMs: Long,
    val lat: Double,
    val lon: Double,
    val accuracy: Float?,
    val speed: Float?,
    val bearing: Float?,
    val altitude: Double?,
)

/** Linear acceleration and gravity at one instant, ms since the assembler's origin. */
data class MotionSample(val tMs: Double, val linear: Vec3, val gravity: Vec3)

/** One CSV row: the latest of each sensor, plus the fix and heart rate that arrived since the last row. */
data class TraceRow(
    val tMs: Double,
    val linear: Vec3?,
    val gravity: Vec3?,
    val raw: Vec3?,
    val gyro: Vec3?,
    val fix: GnssFix?,
    val fixMs: Double?,
    val heartRate: Int?,
) {
    /** Null until both linear acceleration (or raw minus gravity) and gravity have reported. */
    val motion: MotionSample?
        get() {
            val g = gravity ?: return null
            val a = linear ?: raw?.let { Vec3(it.x - g.x, it.y - g.y, it.z - g.z) } ?: return null
            return MotionSample(tMs, a, g)
        }
}

/** A stretch with no motion row or no fix for longer than expected. */
data class TraceGap(val kind: Kind, val atMs: Double, val lengthMs: Double) {
    enum class Kind { Motion, Fix }
}

data class TraceSummary(
    val durationMs: Double,
    val motionRows: Int,
    val measuredHz: Double,
    val fixes: Int,
    val gaps: List<TraceGap>,
    val firstFixMs: Double?,
    val heartRates: Int,
) {
    fun meta(): List<Pair<String, String>> = listOf(
        "duration_ms" to durationMs.toLong().toString(),
        "motion_rows" to motionRows.toString(),
        "measured_hz" to "%.1f".format(java.util.Locale.ROOT, measuredHz),
        "fixes" to fixes.toString(),
        "first_fix_ms" to (firstFixMs?.toLong()?.toString() ?: ""),
        "heart_rates" to heartRates.toString(),
        "gaps" to gaps.size.toString(),
    ) + gaps.map { "gap" to "${it.kind.name} ${it.atMs.toLong()} ${it.lengthMs.toLong()}" }
}

/**
 * Turns sensor readings into rows without resampling: each accelerometer reading gives one row
 * carrying the latest of the other sensors. A fix or a heart rate rides on the next row.
 */
class TraceAssembler(private val originNanos: Long) {
    private val latest = HashMap<SensorKind, Vec3>()
    private var fix: GnssFix? = null
    private var heartRate: Int? = null
    private var rows = 0
    private var firstRowMs: Double? = null
    private var lastRowMs: Double? = null
    private var fixes = 0
    private var firstFixMs: Double? = null
    private var lastFixMs: Double? = null
    private var heartRates = 0
    private val gaps = mutableListOf<TraceGap>()

    private fun ms(tNanos: Long) = (tNanos - originNanos) / 1_000_000.0

    fun accept(r: SensorReading): TraceRow? {
        latest[r.kind] = r.value
        if (r.kind != SensorKind.Accelerometer) return null
        return row(ms(r.tNanos))
    }

    fun accept(f: GnssFix) {
        val t = ms(f.tNanos)
        lastFixMs?.let { if (t - it > FIX_GAP_MS) gaps += TraceGap(TraceGap.Kind.Fix, it, t - it) }
        if (firstFixMs == null) firstFixMs = t
        lastFixMs = t
        fixes++
        fix = f
    }

    fun acceptHeartRate(bpm: Int) {
        heartRates++
        heartRate = bpm
    }

    /** A last row at [nowNanos] if a fix or heart rate is still waiting for one. */
    fun finish(nowNanos: Long): List<TraceRow> =
        if (fix != null || heartRate != null) listOf(row(ms(nowNanos))) else emptyList()

    fun summary(): TraceSummary {
        val first = firstRowMs
        val last = lastRowMs
        val span = if (first != null && last != null) last - first else 0.0
        return TraceSummary(
            durationMs = last ?: 0.0,
            motionRows = rows,
            measuredHz = if (span > 0) (rows - 1) * 1000.0 / span else 0.0,
            fixes = fixes,
            gaps = gaps.toList(),
            firstFixMs = firstFixMs,
            heartRates = heartRates,
        )
    }

    private fun row(t: Double): TraceRow {
        lastRowMs?.let { if (t - it > MOTION_GAP_MS) gaps += TraceGap(TraceGap.Kind.Motion, it, t - it) }
        if (firstRowMs == null) firstRowMs = t
        lastRowMs = t
        rows++
        val f = fix
        val row = TraceRow(
            tMs = t,
            linear = latest[SensorKind.LinearAcceleration],
            gravity = latest[SensorKind.Gravity],
            raw = latest[SensorKind.Accelerometer],
            gyro = latest[SensorKind.Gyroscope],
            fix = f,
            fixMs = f?.let { ms(it.tNanos) },
            heartRate = heartRate,
        )
        fix = null
        heartRate = null
        return row
    }

    companion object {
        /** Longer than this between motion rows counts as a gap. */
        const val MOTION_GAP_MS = 100.0

        /** Longer than this between fixes counts as a gap. */
        const val FIX_GAP_MS = 3_000.0
    }
}

/** The trace CSV: `#` lines of name/value pairs, a column line, one line per row. */
object TraceFormat {
    const val COLUMNS = "t_ms,ax,ay,az,gx,gy,gz,rx,ry,rz,wx,wy,wz,fix,lat,lon,speed,accuracy,utc_ms,bearing,altitude,hr,fix_t_ms"

    fun header(meta: List<Pair<String, String>>): List<String> = metaLines(meta) + COLUMNS

    fun metaLines(meta: List<Pair<String, String>>): List<String> =
        meta.map { (k, v) -> "# $k: ${v.replace('\n', ' ')}" }

    fun row(r: TraceRow): String {
        val f = r.fix
        val cells = listOf(
            num(r.tMs),
            *vec(r.linear), *vec(r.gravity), *vec(r.raw), *vec(r.gyro),
            if (f != null) "1" else "0",
            f?.lat?.toString().orEmpty(),
            f?.lon?.toString().orEmpty(),
            f?.speed?.toString().orEmpty(),
            f?.accuracy?.toString().orEmpty(),
            f?.utcMs?.toString().orEmpty(),
            f?.bearing?.toString().orEmpty(),
            f?.altitude?.toString().orEmpty(),
            r.heartRate?.toString().orEmpty(),
            r.fixMs?.let(::num).orEmpty(),
        )
        return cells.joinToString(",")
    }

    private fun num(v: Double) = "%.3f".format(java.util.Locale.ROOT, v)

    private fun vec(v: Vec3?): Array<String> =
        if (v == null) arrayOf("", "", "") else arrayOf(v.x.toString(), v.y.toString(), v.z.toString())
}
