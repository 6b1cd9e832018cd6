package app.caltetor.athlete.data

/** A strength record with its [value] and, when there is one, the [previous] value. */
data class StrengthRecordDto(
    val name: String,
    val kind: String,
    val value: Double,
    val previous: Double? = null,
)
