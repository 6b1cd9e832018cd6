package app.caltetor.core.push

import java.util.UUID

/**
 * Stand-in: this build has no push service. The token is made up on this device for the process's
 * life, and nothing delivers messages except a call to [AndroidPush.deliver] (from a test or a run).
 */
class AndroidPushTokenProvider {
    fun token(): String = TOKEN

    private companion object {
        val TOKEN = "standin-" + UUID.randomUUID()
    }
}
