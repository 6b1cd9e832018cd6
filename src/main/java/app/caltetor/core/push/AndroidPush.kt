package app.caltetor.core.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context

/** The app side of push: the notification channel, the coordinator, and posting delivered messages. */
object AndroidPush {
    /** Where a push service hands a new token (to register again). */
    @Volatile
    internal var coordinator: PushCoordinator? = null
        private set

    fun createNotificationChannel(context: Context) {
        val channel = NotificationChannel(
            channelId(context),
            context.getString(R.string.caltetor_push_channel_name),
            NotificationManager.IMPORTANCE_DEFAULT,
        ).apply { description = context.getString(R.string.caltetor_push_channel_description) }
        context.getSystemService(NotificationManager::class.java)!!.createNotificationChannel(channel)
    }

    fun channelId(context: Context): String = context.getString(R.string.caltetor_push_channel_id)

    fun setCoordinator(coordinator: PushCoordinator) {
        this.coordinator = coordinator
    }

    /** A delivered message (`title`, `body`, `action_url`); tapping it opens its link. */
    fun deliver(context: Context, data: Map<String, String>) {
        val url = data[ACTION_URL]
        postLinkNotification(context, (url ?: data.toString()).hashCode(), data["title"], data["body"], url)
    }
}
