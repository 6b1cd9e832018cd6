package app.caltetor.athlete.recording

/** One received batch of R-R intervals: when it arrived and the raw intervals, in 1/1024-second
 *  units. */
data class RrBatch(
    val atMs: Long,
    val rr1024: List<Int>,
)
