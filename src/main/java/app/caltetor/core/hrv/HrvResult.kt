package app.caltetor.core.hrv

/**
 * A computed HRV reading together with the quality figures it was computed from.
 *
 * @property rmssdMs        RMSSD across the artefact-free beats.
 * @property lnRmssd        Natural log of [rmssdMs].
 * @property meanHr         Mean heart rate over the segment, bpm.
 * @property sdnnMs         SDNN across the artefact-free beats.
 * @property artefactPercent  Percentage of beats flagged as artefacts.
 * @property cleanSeconds   Seconds of artefact-free data actually used.
 * @property segmentSd      Standard deviation across the segment.
 * @property hrDrift        Heart-rate drift across the session.
 * @property contactLost    True if the sensor dropped contact during the segment.
 * @property quantised      True when the R–R stream is too coarsely quantised to be trusted.
 * @property confidence     Confidence in this reading.
 * @property confidenceBand Label for the confidence level.
 * @property reasons        Human-readable reasons, one per thing that cost confidence. May be
 *                          empty on a clean read.
 * @property usable         False when there isn't enough clean data to report at all.
 */
public data class HrvResult(
    val rmssdMs: Double?,
    val lnRmssd: Double?,
    val meanHr: Double?,
    val sdnnMs: Double?,
    val artefactPercent: Double,
    val cleanSeconds: Double,
    val segmentSd: Double?,
    val hrDrift: Double?,
    val contactLost: Boolean,
    val quantised: Boolean,
    val confidence: Int,
    val confidenceBand: String,
    val reasons: List<String>,
    val usable: Boolean,
)
