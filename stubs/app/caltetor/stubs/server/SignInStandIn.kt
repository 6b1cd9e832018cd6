// Stand-in: not a real identity service. Sign-in for the replacement server: passwords compared in
// memory, magic-link "mail" kept in [mailbox] (nothing is sent), passkey challenges accepted for a
// signed answer that names the challenge and a known credential ("id"). Tokens are random strings held in memory.
package app.caltetor.stubs.server

import java.util.UUID
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.util.concurrent.ConcurrentHashMap

class SignInStandIn {
    class User(val id: String, val email: String, var password: String?, val firstName: String, val lastName: String)

    /** A magic-link mail: who it went to and the link in it. */
    class Mail(val to: String, val link: String, val token: String)

    class Tokens(val accessToken: String, val refreshToken: String, val userId: String)

    val users = ConcurrentHashMap<String, User>()
    val mailbox = java.util.Collections.synchronizedList(mutableListOf<Mail>())
    private val access = ConcurrentHashMap<String, String>()
    private val refresh = ConcurrentHashMap<String, String>()
    private val links = ConcurrentHashMap<String, String>()
    private val challenges = ConcurrentHashMap<String, Boolean>()
    /** Passkey credential ids, each with the user it signs in. */
    val passkeys = ConcurrentHashMap<String, String>()

    fun add(user: User) {
        users[user.id] = user
    }

    fun byEmail(email: String) = users.values.firstOrNull { it.email.equals(email.trim(), ignoreCase = true) }

    /** The user an access token belongs to, or null. */
    fun userOf(accessToken: String?): User? = accessToken?.let { access[it] }?.let { users[it] }

    fun password(email: String, password: String): Tokens? =
        byEmail(email)?.takeIf { it.password != null && it.password == password }?.let { issue(it.id) }

    /** "Sends" a link to a known address; unknown addresses get none, but the answer is the same. */
    fun sendMagicLink(email: String, baseUrl: String) {
        val user = byEmail(email) ?: return
        val token = UUID.randomUUID().toString()
        links[token] = user.id
        mailbox += Mail(user.email, "$baseUrl/auth/magic-link?token=$token", token)
    }

    /** A link works once. */
    fun magicLink(token: String): Tokens? = links.remove(token)?.let { issue(it) }

    fun passkeyChallenge(): Pair<String, String> {
        val id = UUID.randomUUID().toString()
        challenges[id] = true
        return id to """{"challenge":"$id","rpId":"localhost","userVerification":"preferred"}"""
    }

    /** Signs in the user of the credential the answer names, when the answer is for an open challenge. */
    fun passkey(challengeId: String, responseJson: String): Tokens? {
        val credential = runCatching { Json.parseToJsonElement(responseJson).jsonObject["id"]?.jsonPrimitive?.content }.getOrNull()
        val user = credential?.let { passkeys[it] }?.takeIf { users.containsKey(it) }
        return if (challenges.remove(challengeId) != null && challengeId in responseJson && user != null) issue(user) else null
    }

    fun refresh(token: String): Tokens? = refresh.remove(token)?.let { issue(it) }

    fun logout(token: String) {
        refresh.remove(token)?.let { user -> access.values.removeAll { it == user } }
    }

    private fun issue(userId: String): Tokens {
        val tokens = Tokens("a-" + UUID.randomUUID(), "r-" + UUID.randomUUID(), userId)
        access[tokens.accessToken] = userId
        refresh[tokens.refreshToken] = userId
        return tokens
    }
}
