/*
 * Wraps a list of notifications with optional metadata carrying the unread count.
 */
package app.caltetor.athlete.data

data class NotificationsResponse(
    val data: List<NotificationDto>,
    val meta: NotificationMeta? = null,
)
