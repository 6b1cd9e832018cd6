package app.caltetor.athlete.data

/** One recording source of an activity, with its metrics and the
 *  offers/supplies/defaultFor capability lists. */
data class ActivitySourceDto(
    val id: String,
    val kind: String,
    val device: String? = null,
    val offers: List<String> = emptyList(),
    val supplies: List<String> = emptyList(),
    val defaultFor: List<String> = emptyList(),
    val hrSensor: String? = null,
    val distance: Double? = null,
    val movingTime: Double? = null,
    val avgHeartrate: Double? = null,
    val avgPower: Double? = null,
    val avgCadence: Double? = null,
    val calories: Double? = null,
    val avgTemperature: Double? = null,
    val hasTrack: Boolean = false,
)
