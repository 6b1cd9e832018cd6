package app.caltetor.athlete.data

/** Resolved targets of an interval. Every field is optional. */
data class IntervalTargetsDto(
    val zone: Int? = null,
    val zoneSource: String? = null,
    val zoneLadder: String? = null,
    val hrMin: Int? = null,
    val hrMax: Int? = null,
    val hrSource: String? = null,
    val paceMinSPerKm: Double? = null,
    val paceMaxSPerKm: Double? = null,
    val paceSource: String? = null,
    val powerMin: Int? = null,
    val powerMax: Int? = null,
    val powerSource: String? = null,
    val paceLadder: String? = null,
    val missingPaceLadder: String? = null,
)
