// Stand-in: not the phone's credential manager. It holds passkeys by credential id and answers a
// sign-in request with the first one, naming the request's challenge; nothing is signed with a real key.
package app.caltetor.stubs.auth

import app.caltetor.core.auth.PasskeyAssertion
import app.caltetor.core.auth.PasskeyAuthenticator
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class PasskeyStandIn : PasskeyAuthenticator {
    /** Credential ids of the passkeys on this "phone". */
    val credentialIds = java.util.concurrent.CopyOnWriteArrayList<String>()

    override suspend fun sign(requestJson: String): PasskeyAssertion {
        val id = credentialIds.firstOrNull() ?: return PasskeyAssertion.NoCredential
        val challenge = Json.parseToJsonElement(requestJson).jsonObject["challenge"]?.jsonPrimitive?.content
            ?: return PasskeyAssertion.NoCredential
        return PasskeyAssertion.Signed(JsonObject(mapOf("id" to JsonPrimitive(id), "challenge" to JsonPrimitive(challenge))).toString())
    }
}
