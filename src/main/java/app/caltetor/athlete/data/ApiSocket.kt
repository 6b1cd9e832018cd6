package app.caltetor.athlete.data

import app.caltetor.core.auth.AuthSession
import app.caltetor.core.realtime.KtorSocketConnector
import app.caltetor.core.realtime.PhoenixSocket

/**
 * The `/api/socket` Phoenix socket. The URL carries the current access token and is built anew on
 * every (re)connect; it is null when there is no token. The second callback refreshes the session.
 */
fun apiSocket(auth: AuthSession): PhoenixSocket =
    PhoenixSocket(
        connector = KtorSocketConnector(auth.authedClient),
        url = {
            auth.repository.current()?.accessToken?.let {
                // This is rebuilt on every connect and reads the current token, so a refreshed
                // token is picked up. With no session, the URL is null.
                PhoenixSocket.socketUrl(auth.baseUrl, "/api/socket", mapOf("token" to it))
            }
        },
        onRefused = { auth.repository.refresh() },
        heartbeatMillis = 25_000L,
    )
