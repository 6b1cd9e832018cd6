package app.caltetor.athlete.data

// A stream's sample values and their timestamps; both default to empty.
data class StreamDto(
    val data: List<Double?> = emptyList(),
    val timestamps: List<Double?> = emptyList(),
)
