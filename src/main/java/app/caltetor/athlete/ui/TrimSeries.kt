package app.caltetor.athlete.ui

/** Bucketed chart series for a trim window, indexed by bucket offset in seconds. */
data class TrimSeries(
    val offsets: List<Long>,
    val pace: List<Double?>,
    val paceIsSpeed: Boolean,
    val heartrate: List<Double?>,
    val altitude: List<Double?>,
)
