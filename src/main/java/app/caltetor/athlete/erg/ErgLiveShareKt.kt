@file:JvmName("ErgLiveShareKt")

package app.caltetor.athlete.erg

import app.caltetor.athlete.data.apiSocket
import app.caltetor.core.auth.AuthSession
import kotlinx.coroutines.CoroutineScope

/** Wire the ERG bridge to the real API socket. */
fun ergLiveShare(auth: AuthSession, scope: CoroutineScope) = ErgLiveShare(scope = scope, socket = apiSocket(auth), userId = { auth.store.get("user_id") })
