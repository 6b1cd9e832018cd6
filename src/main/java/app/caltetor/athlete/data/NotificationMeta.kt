/*
 * Holds notification metadata, an unread count that is zero when not given.
 */
package app.caltetor.athlete.data

data class NotificationMeta(
    val unreadCount: Int = 0,
)
