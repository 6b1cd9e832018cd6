package app.caltetor.core.push

import android.util.Log
import app.caltetor.core.auth.AuthSession
import io.ktor.client.request.delete
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.content.TextContent
import io.ktor.http.encodeURLPathPart
import io.ktor.http.isSuccess
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** Registers this device's push token for [app] with the server while signed in, and removes it on sign-out. */
class PushCoordinator(
    private val session: AuthSession,
    private val tokens: AndroidPushTokenProvider,
    private val app: String,
) {
    /** Failures are logged: the next sign-in or token change registers again. */
    suspend fun register() {
        runCatching {
            val body = buildJsonObject {
                put("token", tokens.token())
                put("platform", "android")
                put("app", app)
            }
            session.authedClient.post("/api/v1/push_tokens") {
                setBody(TextContent(body.toString(), ContentType.Application.Json))
            }
        }.onSuccess { if (!it.status.isSuccess()) Log.w(TAG, "push token refused: ${it.status}") }
            .onFailure { Log.w(TAG, "push token not registered", it) }
    }

    /** Runs before logout; a failure must not stop the logout. */
    suspend fun unregister() {
        runCatching { session.authedClient.delete("/api/v1/push_tokens/" + tokens.token().encodeURLPathPart()) }
            .onFailure { Log.w(TAG, "push token not removed", it) }
    }

    private companion object {
        const val TAG = "PushCoordinator"
    }
}
