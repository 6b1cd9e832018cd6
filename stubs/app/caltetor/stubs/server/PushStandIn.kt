// Stand-in: not a real push service. Keeps the registered device tokens and records every message
// "sent" to them; a test or the start can hand a message to the app with [deliverTo].
package app.caltetor.stubs.server

import android.content.Context
import app.caltetor.core.push.AndroidPush
import java.util.concurrent.ConcurrentHashMap

class PushStandIn {
    class Registration(val userId: String, val platform: String, val app: String)

    val tokens = ConcurrentHashMap<String, Registration>()
    val sent = java.util.Collections.synchronizedList(mutableListOf<Pair<String, Map<String, String>>>())

    /** Records the message for each device of [userId]. */
    fun send(userId: String, data: Map<String, String>) {
        tokens.filterValues { it.userId == userId }.keys.forEach { sent += it to data }
    }

    /** Hands [data] to the app as its push service would. */
    fun deliverTo(context: Context, data: Map<String, String>) = AndroidPush.deliver(context, data)
}
