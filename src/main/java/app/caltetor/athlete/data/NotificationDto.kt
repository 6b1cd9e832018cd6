/*
 * Carries one notification; every field but id may be absent, and isRead defaults to false.
 */
package app.caltetor.athlete.data

data class NotificationDto(
    val id: String,
    val type: String? = null,
    val title: String? = null,
    val message: String? = null,
    val text: String? = null,
    val isRead: Boolean = false,
    val actionUrl: String? = null,
    val insertedAt: String? = null,
)
