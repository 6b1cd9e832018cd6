package app.caltetor.athlete.data

data class WeatherDto(
    val temp: Double? = null,
    val feelsLike: Double? = null,
    val humidity: Int? = null,
    val windSpeed: Double? = null,
    val windDirection: Int? = null,
    val windGusts: Double? = null,
    val precipitation: Double? = null,
    val cloudCover: Int? = null,
    val weatherCode: Int? = null,
    val description: String? = null,
)
