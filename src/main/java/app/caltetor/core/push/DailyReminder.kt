package app.caltetor.core.push

/** A notification posted every day at [hour]:[minute] local time that opens [actionUrl]. */
data class DailyReminder(
    val hour: Int,
    val minute: Int,
    val title: String,
    val body: String,
    val actionUrl: String,
)
