/*
 * Computes heart-rate variability metrics from a list of captured beats and converts them into a
 * scored, banded result. analyse drops the settling period and marks gaps between notification
 * groups in markBreaks. flagArtefacts then flags beats in place, and the successive differences,
 * RMSSD, SDNN, segment spread, drift and quantisation are all derived from that same flagged list.
 * result applies hard gates, then additive metric and tag penalties, to produce a confidence
 * score. Because flags live on shared Scored instances, differences must run after flagArtefacts.
 */
package app.caltetor.core.hrv

import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Post-capture HRV analysis: beats in, HrvResult out.
 */
object HrvAnalysis {
    /** Length of the early and late windows compared for HR drift. */
    private const val DRIFT_WINDOW_MS = 60_000L
    /**
     * Candidates on each side of a beat that enter its rolling median, so a window holds up to 11
     * values.
     */
    private const val MEDIAN_HALF_WINDOW = 5
    /**
     * Allowed fractional deviation from the local median; with a median of 800 ms, values from 640
     * to 960 ms stay unflagged.
     */
    private const val MEDIAN_TOLERANCE = 0.20
    /**
     * Inclusive rr bounds for a contact beat to be a median candidate; beats outside them are
     * flagged outright.
     */
    private const val RR_MIN_MS = 300.0
    private const val RR_MAX_MS = 2_000.0
    /** Delay beyond a group's summed rr intervals that marks a gap before the group. */
    private const val NOTIFICATION_SLACK_MS = 1500
    /** Length of the segments whose lnRMSSD spread measures settledness. */
    private const val SEGMENT_MS = 30_000L
    const val ALGORITHM_VERSION = 1

    /** Fixed additive penalties per context tag. */
    val TAG_PENALTIES: Map<String, Int> =
        mapOf("ill" to 25, "alcohol" to 25, "not_first_thing" to 25, "alarm" to 10, "poor_sleep" to 10)

    /**
     * Unscored measurements handed to result; rmssdMs is null when there are no eligible
     * differences, and the other nullable fields are null when their helper lacks enough data.
     */
    data class Metrics(
        val rmssdMs: Double?,
        val lnRmssd: Double?,
        val meanHr: Double?,
        val sdnnMs: Double?,
        val artefactPercent: Double,
        val cleanSeconds: Double,
        val segmentSd: Double?,
        val hrDrift: Double?,
        val contactLost: Boolean,
        val contactLostPercent: Double,
        val quantised: Boolean,
    )

    /**
     * flagged is mutable so that flagArtefacts can set it in place, and every later step reads the
     * same instances.
     */
    private class Scored(val beat: Beat, val rrMs: Double, val breakBefore: Boolean, var flagged: Boolean = false)

    /** Rows received before [settleSeconds] are excluded. */
    fun analyse(beats: List<Beat>, settleSeconds: Int = 60, tags: List<String> = emptyList()): HrvResult {
        // receivedMs is compared as an offset, so with the default of 60 every row received before
        // 60 000 ms is dropped.
        val withinEpoch = beats.filter { it.receivedMs >= settleSeconds * 1000L }
        val contactLostCount = withinEpoch.count { !it.contact }
        val marked = markBreaks(withinEpoch)
        // flagArtefacts mutates the elements of marked, so marked also carries the flags from here
        // on.
        val clean = flagArtefacts(marked).filter { !it.flagged }
        // This must follow flagArtefacts, because differences skips flagged beats.
        val diffs = differences(marked)
        // Lost-contact beats are always flagged but are excluded here, so the percentage is taken
        // over contact rows only; 9 flagged contact beats out of 90 contact rows gives 10.0.
        val artefactCount = marked.count { it.flagged && it.beat.contact }
        val contactRows = withinEpoch.size - contactLostCount

        val cleanRr = clean.map { it.rrMs }
        val rmssdRaw = rmssd(diffs)
        // lnRmssd stays null for a zero RMSSD because ln(0) is undefined, and sdnnMs needs two
        // values for its n - 1 divisor.
        val metrics = Metrics(
            rmssdMs = rmssdRaw?.let { round(it, 3) },
            lnRmssd = if (rmssdRaw != null && rmssdRaw > 0) round(kotlin.math.ln(rmssdRaw), 4) else null,
            meanHr = meanHr(cleanRr),
            sdnnMs = if (cleanRr.size < 2) null else round(sampleSd(cleanRr), 3),
            artefactPercent = if (contactRows > 0) round(artefactCount.toDouble() / contactRows * 100.0, 2) else 0.0,
            cleanSeconds = round(cleanRr.sum() / 1000.0, 2),
            segmentSd = segmentSd(marked),
            hrDrift = hrDrift(clean),
            contactLost = contactLostCount > 0,
            contactLostPercent = if (withinEpoch.isNotEmpty()) contactLostCount.toDouble() / withinEpoch.size * 100.0 else 0.0,
            quantised = quantised(diffs, cleanRr),
        )
        return result(metrics, tags)
    }

    /** Maps already-computed metrics and context tags to a scored result. */
    fun result(m: Metrics, tags: List<String>): HrvResult {
        // Hard gates: any of these makes the result unusable.
        val reasons = mutableListOf<String>()
        if (m.artefactPercent > 20.0) reasons += "artefacts"
        if (m.cleanSeconds < 60.0) {
            // A capture too short to use is blamed on contact when more than 20% of rows lost
            // contact, and otherwise on its length.
            reasons += if (m.contactLostPercent > 20.0) "contact" else "short"
        }
        // Enough clean time but a zero or absent RMSSD means the differences were flat.
        if (m.cleanSeconds >= 60.0 && (m.rmssdMs == null || m.rmssdMs == 0.0)) reasons += "quantised"

        // Additive penalties.
        val penalties = mutableListOf<Pair<String, Int>>()
        // Above 20% the artefact gate has already fired, so this when needs no else branch; for
        // example, 7% costs 20.
        when {
            m.artefactPercent <= 5.0 -> Unit
            m.artefactPercent <= 10.0 -> penalties += "artefacts" to 20
            m.artefactPercent <= 20.0 -> penalties += "artefacts" to 45
        }
        when {
            // Under 60 s is gated above, so that range adds no penalty here.
            m.cleanSeconds >= 150.0 -> Unit
            m.cleanSeconds >= 120.0 -> penalties += "short" to 10
            m.cleanSeconds >= 60.0 -> penalties += "short" to 30
        }
        // Settledness: segment SD and HR drift each add their own penalty.
        val segmentSd = m.segmentSd
        if (segmentSd != null) {
            if (segmentSd > 0.40) {
                penalties += "unsettled" to 30
            } else if (segmentSd > 0.25) {
                penalties += "unsettled" to 15
            }
        }
        // A missing drift counts as 0; only an early heart rate more than 5 bpm above the late one
        // is penalised.
        if ((m.hrDrift ?: 0.0) > 5.0) penalties += "unsettled" to 15
        if (m.contactLost) penalties += "contact" to 10
        if (m.quantised) penalties += "quantised" to 40

        // Reasons are de-duplicated, so "unsettled" appears once even when segment SD and drift
        // each add 15 to the sum.
        val penaltyReasons = penalties.map { it.first }.distinct()
        // A repeated tag counts once, and an unknown tag adds 0; "ill" plus "alarm" costs 35.
        val tagPenalty = tags.distinct().sumOf { TAG_PENALTIES[it] ?: 0 }
        val reasonsOut = (reasons + penaltyReasons).distinct()

        // A gated result still lists its penalty reasons, but it nulls the headline metrics and
        // forces confidence to 0.
        if (reasons.isNotEmpty()) {
            return build(m, null, null, null, null, 0, "unusable", reasonsOut, usable = false)
        }
        // For example, 7% artefacts (20), 130 s clean (10) and "alcohol" (25) give 45, which is
        // band "low".
        val score = (100 - penalties.sumOf { it.second } - tagPenalty).coerceAtLeast(0)
        return build(m, m.rmssdMs, m.lnRmssd, m.meanHr, m.sdnnMs, score, band(score), reasonsOut, usable = true)
    }

    /**
     * Both thresholds are inclusive, so 80 is "high" and 50 is "medium".
     */
    fun band(score: Int): String = when {
        score >= 80 -> "high"
        score >= 50 -> "medium"
        else -> "low"
    }

    /**
     * Arguments are passed to HrvResult by position, so their order must match its constructor.
     */
    private fun build(
        m: Metrics,
        rmssd: Double?,
        lnRmssd: Double?,
        meanHr: Double?,
        sdnn: Double?,
        confidence: Int,
        band: String,
        reasons: List<String>,
        usable: Boolean,
    ) = HrvResult(
        rmssd,
        lnRmssd,
        meanHr,
        sdnn,
        m.artefactPercent,
        m.cleanSeconds,
        m.segmentSd,
        m.hrDrift,
        m.contactLost,
        m.quantised,
        confidence,
        band,
        reasons,
        usable,
    )

    // ---- Step 1: beats sharing a receivedMs form one notification group. A group arriving
    //      more than sum(its rr ms) + NOTIFICATION_SLACK_MS after the previous group marks a
    //      break before its first beat. ----
    private fun markBreaks(window: List<Beat>): List<Scored> {
        val out = ArrayList<Scored>(window.size)
        var iStart = 0
        var prevGroupReceivedMs: Long? = null
        while (iStart < window.size) {
            val stamp = window[iStart].receivedMs
            var iEnd = iStart
            // Beats with the same stamp are grouped only while they are adjacent in the list.
            while (iEnd < window.size && window[iEnd].receivedMs == stamp) iEnd++
            val groupRr = window.subList(iStart, iEnd).sumOf { it.rr1024 * 1000.0 / 1024.0 }
            // The first group never breaks; a group summing to 1600 ms that arrives 3500 ms after
            // the previous group breaks, since 3500 is greater than 3100.
            val gapBreak = prevGroupReceivedMs != null &&
                (stamp - prevGroupReceivedMs!!) > groupRr + NOTIFICATION_SLACK_MS
            for (k in iStart until iEnd) {
                out += Scored(
                    beat = window[k],
                    rrMs = window[k].rr1024 * 1000.0 / 1024.0,
                    breakBefore = gapBreak && k == iStart,
                )
            }
            prevGroupReceivedMs = stamp
            iStart = iEnd
        }
        return out
    }

    // ---- Step 2: rolling-median artefact flagging ----
    private fun isCandidate(s: Scored): Boolean = s.beat.contact && s.rrMs >= RR_MIN_MS && s.rrMs <= RR_MAX_MS

    private fun flagArtefacts(marked: List<Scored>): List<Scored> {
        val candidateRrs = marked.filter(::isCandidate).map { it.rrMs }
        // Windows are taken over candidates only, so out-of-range or lost-contact beats never skew
        // a median.
        var i = 0 // index among candidates
        for (s in marked) {
            if (isCandidate(s)) {
                val lo = maxOf(0, i - MEDIAN_HALF_WINDOW)
                // Windows are clipped at both ends, so the first candidate's window holds just 6
                // values.
                val hi = minOf(candidateRrs.size - 1, i + MEDIAN_HALF_WINDOW)
                val med = median(candidateRrs.subList(lo, hi + 1))
                s.flagged = kotlin.math.abs(s.rrMs - med) > med * MEDIAN_TOLERANCE
                i++
            } else {
                s.flagged = true
            }
        }
        return marked
    }

    /** Eligible successive differences: both adjacent beats unflagged and [breakBefore] false. */
    private fun differences(marked: List<Scored>): List<Pair<Scored, Double>> {
        val diffs = ArrayList<Pair<Scored, Double>>()
        // Pairs are adjacent in the full list, so any flagged beat between two clean beats removes
        // both of its differences.
        for ((a, b) in marked.zipWithNext()) {
            if (a.flagged || b.flagged) continue
            if (b.breakBefore) continue
            // Each difference is keyed by its later beat, whose timestamp segmentSd uses for
            // bucketing.
            diffs += b to (b.rrMs - a.rrMs)
        }
        return diffs
    }

    private fun rmssd(diffs: List<Pair<Scored, Double>>): Double? {
        if (diffs.isEmpty()) return null
        var sum = 0.0
        for ((_, d) in diffs) sum += d * d
        return sqrt(sum / diffs.size)
    }

    private fun meanHr(rr: List<Double>): Double? {
        if (rr.isEmpty()) return null
        // A mean rr of 800 ms gives 60 000 / 800 = 75.0 bpm.
        return round(60_000.0 / (rr.sum() / rr.size), 2)
    }

    private fun segmentSd(marked: List<Scored>): Double? {
        val first = marked.firstOrNull() ?: return null
        val t0 = first.beat.receivedMs
        val groups = LinkedHashMap<Long, MutableList<Pair<Scored, Double>>>()
        for (pair in differences(marked)) {
            // A difference whose later beat is received 45 s after the first marked beat falls in
            // segment 1.
            val seg = (pair.first.beat.receivedMs - t0) / SEGMENT_MS
            groups.getOrPut(seg) { mutableListOf() } += pair
        }
        // Segments with fewer than 5 differences are ignored, and at least two segment values are
        // needed for a sample SD.
        val segLnRmssd = groups.values.filter { it.size >= 5 }
            .mapNotNull { rmssd(it) }
            .filter { it > 0 }
            .map { kotlin.math.ln(it) }
        if (segLnRmssd.size < 2) return null
        return round(sampleSd(segLnRmssd), 4)
    }

    /** Mean HR over the first minute minus mean HR over the last minute of clean beats; null when
     *  the clean beats span under two minutes or a window is empty. */
    private fun hrDrift(clean: List<Scored>): Double? {
        if (clean.isEmpty()) return null
        val t0 = clean.first().beat.receivedMs
        val tLast = clean.last().beat.receivedMs
        // A span of at least 120 s keeps the early and late windows from overlapping.
        if (tLast - t0 < 2 * DRIFT_WINDOW_MS) return null
        fun avgBpm(window: List<Double>) = meanHr(window)
        val early = clean.filter { it.beat.receivedMs - t0 < DRIFT_WINDOW_MS }.map { it.rrMs }
        // The late window holds the clean beats received within 60 s before the last one.
        val late = clean.filter { tLast - it.beat.receivedMs < DRIFT_WINDOW_MS }.map { it.rrMs }
        val e = avgBpm(early) ?: return null
        val l = avgBpm(late) ?: return null
        return round(e - l, 2)
    }

    /** Fewer than 5 distinct successive differences (in 1/1024 s ticks) per clean minute means a
     *  tick-quantised flat signal. Under half a clean minute is never reported as quantised. */
    private fun quantised(diffs: List<Pair<Scored, Double>>, cleanRr: List<Double>): Boolean {
        val cleanMinutes = cleanRr.sum() / 60000.0
        if (cleanMinutes < 0.5 || diffs.isEmpty()) return false
        // Differences are converted back to rounded ticks, so 2 clean minutes need at least 10
        // distinct tick values to avoid being reported as quantised.
        val unique = diffs.map { Math.rint(it.second * 1024.0 / 1000.0).toLong() }.distinct().size
        return unique / cleanMinutes < 5.0
    }

    private fun median(list: List<Double>): Double {
        val sorted = list.sorted()
        val mid = sorted.size / 2
        return if (sorted.size % 2 == 1) sorted[mid] else (sorted[mid - 1] + sorted[mid]) / 2.0
    }

    private fun sampleSd(list: List<Double>): Double {
        val mean = list.average()
        var sumSq = 0.0
        for (v in list) {
            val d = v - mean
            sumSq += d * d
        }
        // Both callers pass at least two values, so the divisor is never zero.
        return sqrt(sumSq / (list.size - 1)) // sample (n - 1) standard deviation
    }

    private fun round(v: Double, digits: Int): Double {
        val f = 10.0.pow(digits)
        // Math.rint rounds ties on the scaled value to the even neighbour.
        return Math.rint(v * f) / f
    }
}
