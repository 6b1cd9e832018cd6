/*
 * Holds streams keyed by string, a recorded range that defaults to zero, and optional startAt and
 * endAt bounds.
 */
package app.caltetor.athlete.data

data class TrimDraftDto(
    val streams: Map<String, StreamDto> = emptyMap(),
    val recordedFrom: Long = 0L,
    val recordedTo: Long = 0L,
    val startAt: Long? = null,
    val endAt: Long? = null,
)
