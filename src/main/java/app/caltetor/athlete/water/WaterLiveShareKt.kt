@file:JvmName("WaterLiveShareKt")

package app.caltetor.athlete.water

import app.caltetor.athlete.data.apiSocket
import app.caltetor.core.auth.AuthSession

import kotlinx.coroutines.CoroutineScope

/**
 * Builds a [WaterLiveShare] on the API socket, identifying the athlete by the stored user id.
 */
fun waterLiveShare(auth: AuthSession, scope: kotlinx.coroutines.CoroutineScope): WaterLiveShare =
    WaterLiveShare(apiSocket(auth), scope, userId = { auth.store.get("user_id") })
