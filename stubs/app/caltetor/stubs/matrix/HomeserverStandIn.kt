// Stand-in: not a real Matrix homeserver. A plain client-server API (the `/_matrix/client` calls the
// app's Trixnity client makes) over in-memory state: users with one device and access token each
// (handed out through the replacement server's `/api/v1/matrix/credentials`), rooms with their state,
// members and timeline, invites, join and leave, message sends (with the sender's transaction id
// echoed back), read markers and receipts, account data, filters, and sync as a long poll with
// per-request since tokens; device and one-time keys are stored, queried and claimed, and to-device
// messages are passed on. Left out: federation, password/SSO login, registration, media, push rules
// and pushers, presence, typing, room directory and aliases, key backup (room_keys), cross-signing
// uploads and secret storage, redactions and relations, and any power-level or join-rule checks
// beyond membership.
package app.caltetor.stubs.matrix

import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.server.application.ApplicationCall
import io.ktor.server.request.receiveText
import io.ktor.server.response.respondText
import io.ktor.server.routing.Route
import io.ktor.server.routing.RoutingContext
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import io.ktor.server.routing.put
import io.ktor.server.routing.route
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

class HomeserverStandIn(val serverName: String = "caltetor.local") {
    class Device(val userId: String, val deviceId: String, val accessToken: String)

    private class Event(
        val pos: Long, val roomId: String, val id: String, val type: String, val sender: String,
        val content: JsonObject, val stateKey: String?, val ts: Long, val txn: Pair<String, String>?,
    )

    private class Room(val id: String) {
        val timeline = mutableListOf<Event>()
        val state = LinkedHashMap<Pair<String, String>, Event>()
        // user → (event id, ts, pos)
        val receipts = HashMap<String, Triple<String, Long, Long>>()

        fun membership(user: String) = state["m.room.member" to user]?.content?.get("membership")?.jsonPrimitive?.contentOrNull
        fun memberEvent(user: String) = state["m.room.member" to user]
        fun members(membership: String) = state.values.filter { it.type == "m.room.member" && it.content["membership"]?.jsonPrimitive?.contentOrNull == membership }.map { it.stateKey!! }
    }

    private class Data(val content: JsonObject, val pos: Long)

    private val displayNames = HashMap<String, String>()
    private val devices = HashMap<String, Device>()
    private val rooms = LinkedHashMap<String, Room>()
    private val accountData = HashMap<String, HashMap<String, Data>>()
    private val roomAccountData = HashMap<Pair<String, String>, HashMap<String, Data>>()
    private val filters = HashMap<String, JsonObject>()
    private val deviceKeys = HashMap<String, LinkedHashMap<String, JsonObject>>()
    private val oneTimeKeys = HashMap<Pair<String, String>, LinkedHashMap<String, JsonElement>>()
    private val fallbackKeys = HashMap<Pair<String, String>, LinkedHashMap<String, JsonElement>>()
    private val keysChanged = HashMap<String, Long>()
    private val toDevice = HashMap<Pair<String, String>, MutableList<Pair<Long, JsonObject>>>()
    private val sentTxns = HashMap<Triple<String, String, String>, String>()
    private val position = MutableStateFlow(0L)

    fun userId(localpart: String) = "@$localpart:$serverName"

    @Synchronized
    fun addUser(localpart: String, displayName: String): String = userId(localpart).also { displayNames[it] = displayName }

    /** The device of [userId] (made on first use), null for a user without an account: what a provisioning backend hands the app. */
    @Synchronized
    fun device(userId: String): Device? =
        if (userId !in displayNames) null
        else devices.values.firstOrNull { it.userId == userId }
            ?: Device(userId, "DEV" + UUID.randomUUID().toString().take(8).uppercase(), "mx_" + UUID.randomUUID()).also { devices[it.accessToken] = it }

    // ---- state changes ----

    private fun next() = position.value + 1

    private fun append(room: Room, type: String, sender: String, content: JsonObject, stateKey: String? = null, txn: Pair<String, String>? = null): Event {
        // Event ids are random, with ":" and the server name appended. In room version 10, which
        // m.room.create announces, a Matrix homeserver derives the id from the event's hash and
        // adds no server part.
        val event = Event(next(), room.id, "$" + UUID.randomUUID().toString().replace("-", "") + ":" + serverName, type, sender, content, stateKey, System.currentTimeMillis(), txn)
        room.timeline += event
        if (stateKey != null) room.state[type to stateKey] = event
        position.value = event.pos
        return event
    }

    private fun member(membership: String, user: String) = buildJsonObject {
        put("membership", membership)
        displayNames[user]?.let { put("displayname", it) }
    }

    @Synchronized
    fun createRoom(creator: String, name: String? = null, invite: Collection<String> = emptyList(), join: Collection<String> = emptyList(), initialState: List<JsonObject> = emptyList(), isDirect: Boolean = false): String {
        val room = Room("!" + UUID.randomUUID().toString().replace("-", "").take(18) + ":" + serverName)
        rooms[room.id] = room
        append(room, "m.room.create", creator, buildJsonObject { put("creator", creator); put("room_version", "10") }, "")
        append(room, "m.room.member", creator, member("join", creator), creator)
        append(room, "m.room.power_levels", creator, buildJsonObject { put("users", buildJsonObject { put(creator, 100) }) }, "")
        append(room, "m.room.join_rules", creator, buildJsonObject { put("join_rule", "invite") }, "")
        append(room, "m.room.history_visibility", creator, buildJsonObject { put("history_visibility", "shared") }, "")
        initialState.forEach { append(room, it.str("type"), creator, it["content"]?.jsonObject ?: JsonObject(emptyMap()), it["state_key"]?.jsonPrimitive?.contentOrNull ?: "") }
        if (name != null) append(room, "m.room.name", creator, buildJsonObject { put("name", name) }, "")
        invite.forEach { user ->
            append(room, "m.room.member", creator, JsonObject(member("invite", user) + (if (isDirect) mapOf("is_direct" to JsonPrimitive(true)) else emptyMap())), user)
        }
        join.forEach { append(room, "m.room.member", it, member("join", it), it) }
        return room.id
    }

    /** The unnamed room that holds just [a] and [b] (joined or invited), else a new one made by [a] inviting [b]; null for an unknown [b]. */
    @Synchronized
    fun directRoom(a: String, b: String): String? {
        if (b !in displayNames || a == b) return null
        return rooms.values.firstOrNull { room ->
            ("m.room.name" to "") !in room.state && room.membership(a) == "join" &&
                (room.members("join") + room.members("invite")).toSet() == setOf(a, b)
        }?.id ?: createRoom(a, invite = listOf(b), isDirect = true)
    }

    /** Who holds power (level 50 or more) in [roomId], for a member [asker]; null when the room is unknown or not theirs. */
    @Synchronized
    fun guardians(roomId: String, asker: String): List<String>? {
        val room = rooms[roomId]?.takeIf { it.membership(asker) == "join" } ?: return null
        val levels = room.state["m.room.power_levels" to ""]?.content?.get("users")?.jsonObject ?: return emptyList()
        return levels.filter { (_, level) -> (level.jsonPrimitive.contentOrNull?.toIntOrNull() ?: 0) >= 50 }.keys.sorted()
    }

    @Synchronized
    fun sendText(roomId: String, sender: String, body: String): String =
        append(rooms.getValue(roomId), "m.room.message", sender, buildJsonObject { put("msgtype", "m.text"); put("body", body) }).id

    @Synchronized
    fun timeline(roomId: String): List<Pair<String, String?>> =
        rooms.getValue(roomId).timeline.filter { it.type == "m.room.message" }.map { it.sender to it.content["body"]?.jsonPrimitive?.contentOrNull }

    @Synchronized
    fun membership(roomId: String, userId: String): String? = rooms[roomId]?.membership(userId)

    @Synchronized
    fun readReceipt(roomId: String, userId: String): String? = rooms[roomId]?.receipts?.get(userId)?.first

    private fun join(user: String, roomId: String): String {
        val room = rooms[roomId] ?: fail(404, "M_NOT_FOUND", "no such room")
        // Only a pending invite admits a user. m.room.join_rules is never read, so a room given a
        // public join rule through initial_state still answers 403. A Matrix homeserver would let
        // anyone join such a room.
        when (room.membership(user)) {
            "join" -> Unit
            "invite" -> append(room, "m.room.member", user, member("join", user), user)
            else -> fail(403, "M_FORBIDDEN", "not invited")
        }
        return room.id
    }

    private fun leave(user: String, roomId: String) {
        val room = rooms[roomId] ?: fail(404, "M_NOT_FOUND", "no such room")
        if (room.membership(user) !in setOf("join", "invite")) fail(403, "M_FORBIDDEN", "not in room")
        append(room, "m.room.member", user, buildJsonObject { put("membership", "leave") }, user)
    }

    private fun receipt(room: Room, user: String, eventId: String) {
        if (room.timeline.none { it.id == eventId }) fail(404, "M_NOT_FOUND", "no such event")
        room.receipts[user] = Triple(eventId, System.currentTimeMillis(), next())
        position.value = next()
    }

    private fun setRoomData(user: String, roomId: String, type: String, content: JsonObject) {
        roomAccountData.getOrPut(user to roomId) { HashMap() }[type] = Data(content, next())
        position.value = next()
    }

    // ---- HTTP ----

    class Fail(val status: Int, val errcode: String, message: String) : Exception(message)

    private fun fail(status: Int, errcode: String, message: String): Nothing = throw Fail(status, errcode, message)

    /** Serves `/_matrix/client/...` on [route]. */
    fun route(route: Route) = route.route("/_matrix/client") {
        get("versions") {
            respond(buildJsonObject { put("versions", JsonArray(listOf("v1.1", "v1.2", "v1.3", "v1.4", "v1.5", "v1.6").map(::JsonPrimitive))) })
        }
        route("v3") {
            authed(HttpMethod.Get, "account/whoami") { d, _ -> buildJsonObject { put("user_id", d.userId); put("device_id", d.deviceId) } }
            authed(HttpMethod.Get, "capabilities") { _, _ ->
                buildJsonObject {
                    put("capabilities", buildJsonObject {
                        put("m.room_versions", buildJsonObject { put("default", "10"); put("available", buildJsonObject { put("10", "stable") }) })
                        put("m.change_password", buildJsonObject { put("enabled", false) })
                    })
                }
            }
            // A token is required here, although the Matrix specification lets profile lookups go
            // without authentication.
            authed(HttpMethod.Get, "profile/{userId}") { _, _ ->
                val name = synchronized(this@HomeserverStandIn) { displayNames[param("userId")] } ?: fail(404, "M_NOT_FOUND", "no such user")
                buildJsonObject { put("displayname", name) }
            }
            authed(HttpMethod.Post, "user/{userId}/filter") { d, body ->
                if (param("userId") != d.userId) fail(403, "M_FORBIDDEN", "not your filter")
                val id = synchronized(this@HomeserverStandIn) { (filters.size + 1).toString().also { filters["${d.userId} $it"] = body } }
                buildJsonObject { put("filter_id", id) }
            }
            authed(HttpMethod.Get, "user/{userId}/filter/{filterId}") { d, _ ->
                synchronized(this@HomeserverStandIn) { filters["${d.userId} ${param("filterId")}"] } ?: fail(404, "M_NOT_FOUND", "no such filter")
            }
            // The {userId} in the path is never compared with the token's user, so the data is
            // always stored for the caller. A Matrix homeserver answers 403 for another user's ID.
            // The per-room route below works the same way.
            authed(HttpMethod.Put, "user/{userId}/account_data/{type}") { d, body ->
                synchronized(this@HomeserverStandIn) {
                    accountData.getOrPut(d.userId) { HashMap() }[param("type")] = Data(body, next())
                    position.value = next()
                }
                JsonObject(emptyMap())
            }
            authed(HttpMethod.Put, "user/{userId}/rooms/{roomId}/account_data/{type}") { d, body ->
                synchronized(this@HomeserverStandIn) { setRoomData(d.userId, param("roomId"), param("type"), body) }
                JsonObject(emptyMap())
            }
            // Only since and timeout are read, and filter, full_state and set_presence are
            // ignored. A filter stored above never narrows what sync returns.
            authed(HttpMethod.Get, "sync") { d, _ -> sync(d, call) }
            // Only name, invite, initial_state and is_direct are read from the request. Topic,
            // preset, visibility, room_version, creation_content and power_level_content_override
            // have no effect, although a Matrix homeserver applies them.
            authed(HttpMethod.Post, "createRoom") { d, body ->
                val roomId = createRoom(
                    d.userId, body["name"]?.jsonPrimitive?.contentOrNull, body["invite"]?.jsonArray?.map { it.jsonPrimitive.content }.orEmpty(),
                    initialState = body["initial_state"]?.jsonArray?.map { it.jsonObject }.orEmpty(),
                    isDirect = body["is_direct"]?.jsonPrimitive?.contentOrNull == "true",
                )
                buildJsonObject { put("room_id", roomId) }
            }
            authed(HttpMethod.Post, "join/{roomId}") { d, _ -> buildJsonObject { put("room_id", synchronized(this@HomeserverStandIn) { join(d.userId, param("roomId")) }) } }
            authed(HttpMethod.Post, "rooms/{roomId}/join") { d, _ -> buildJsonObject { put("room_id", synchronized(this@HomeserverStandIn) { join(d.userId, param("roomId")) }) } }
            authed(HttpMethod.Post, "rooms/{roomId}/leave") { d, _ ->
                synchronized(this@HomeserverStandIn) { leave(d.userId, param("roomId")) }
                JsonObject(emptyMap())
            }
            authed(HttpMethod.Put, "rooms/{roomId}/send/{type}/{txnId}") { d, body ->
                val eventId = synchronized(this@HomeserverStandIn) {
                    val room = joinedRoom(d.userId)
                    val key = Triple(d.accessToken, room.id, param("txnId"))
                    sentTxns[key] ?: append(room, param("type"), d.userId, body, txn = d.accessToken to param("txnId")).id.also { sentTxns[key] = it }
                }
                buildJsonObject { put("event_id", eventId) }
            }
            authed(HttpMethod.Put, "rooms/{roomId}/state/{type}/{stateKey?}") { d, body ->
                val eventId = synchronized(this@HomeserverStandIn) { append(joinedRoom(d.userId), param("type"), d.userId, body, call.parameters["stateKey"].orEmpty()).id }
                buildJsonObject { put("event_id", eventId) }
            }
            // The at, membership and not_membership query parameters are ignored, so every member
            // event comes back, left ones included.
            authed(HttpMethod.Get, "rooms/{roomId}/members") { d, _ ->
                synchronized(this@HomeserverStandIn) {
                    val room = joinedRoom(d.userId)
                    buildJsonObject { put("chunk", JsonArray(room.state.values.filter { it.type == "m.room.member" }.map { it.json(d) })) }
                }
            }
            authed(HttpMethod.Get, "rooms/{roomId}/state") { d, _ ->
                synchronized(this@HomeserverStandIn) { JsonArray(joinedRoom(d.userId).state.values.map { it.json(d) }) }
            }
            authed(HttpMethod.Get, "rooms/{roomId}/messages") { d, _ -> synchronized(this@HomeserverStandIn) { messages(d, call) } }
            authed(HttpMethod.Post, "rooms/{roomId}/read_markers") { d, body ->
                synchronized(this@HomeserverStandIn) {
                    val room = joinedRoom(d.userId)
                    body["m.fully_read"]?.jsonPrimitive?.contentOrNull?.let { setRoomData(d.userId, room.id, "m.fully_read", buildJsonObject { put("event_id", it) }) }
                    // An m.read.private entry in the body is ignored; only m.fully_read and m.read
                    // take effect.
                    body["m.read"]?.jsonPrimitive?.contentOrNull?.let { receipt(room, d.userId, it) }
                }
                JsonObject(emptyMap())
            }
            // The receipt type in the path is not read, so m.read.private and m.fully_read become
            // a public m.read receipt that every member sees in sync. A Matrix homeserver keeps
            // the private one to its sender and treats m.fully_read as the read marker.
            authed(HttpMethod.Post, "rooms/{roomId}/receipt/{type}/{eventId}") { d, _ ->
                synchronized(this@HomeserverStandIn) { receipt(joinedRoom(d.userId), d.userId, param("eventId")) }
                JsonObject(emptyMap())
            }
            authed(HttpMethod.Post, "keys/upload") { d, body -> synchronized(this@HomeserverStandIn) { uploadKeys(d, body) } }
            authed(HttpMethod.Post, "keys/query") { _, body -> synchronized(this@HomeserverStandIn) { queryKeys(body) } }
            authed(HttpMethod.Post, "keys/claim") { _, body -> synchronized(this@HomeserverStandIn) { claimKeys(body) } }
            // The txnId is not remembered, so a retried request queues its messages again. A
            // Matrix homeserver treats a repeated transaction id from the same access token as the
            // same request.
            authed(HttpMethod.Put, "sendToDevice/{type}/{txnId}") { d, body ->
                synchronized(this@HomeserverStandIn) {
                    body["messages"]?.jsonObject?.forEach { (user, byDevice) ->
                        byDevice.jsonObject.forEach { (device, content) ->
                            val targets = if (device == "*") deviceKeys[user]?.keys.orEmpty().toList() else listOf(device)
                            val event = buildJsonObject { put("type", param("type")); put("sender", d.userId); put("content", content) }
                            targets.forEach { toDevice.getOrPut(user to it) { mutableListOf() } += next() to event }
                        }
                    }
                    position.value = next()
                }
                JsonObject(emptyMap())
            }
        }
        route("{...}") {
            handle {
                call.matrixError(Fail(404, "M_UNRECOGNIZED", "not served by the stand-in"))
            }
        }
    }

    private enum class HttpMethod { Get, Post, Put }

    private fun Route.authed(method: HttpMethod, path: String, handler: suspend RoutingContext.(Device, JsonObject) -> JsonElement) {
        val body: suspend RoutingContext.() -> Unit = {
            try {
                val token = call.request.headers["Authorization"]?.removePrefix("Bearer ") ?: call.request.queryParameters["access_token"]
                val device = synchronized(this@HomeserverStandIn) { devices[token] } ?: fail(401, "M_UNKNOWN_TOKEN", "unknown access token")
                val text = call.receiveText()
                val json = if (text.isBlank()) JsonObject(emptyMap()) else runCatching { Json.parseToJsonElement(text).jsonObject }.getOrElse { fail(400, "M_NOT_JSON", "bad body") }
                call.respondText(handler(device, json).toString(), ContentType.Application.Json)
            } catch (e: Fail) {
                call.matrixError(e)
            }
        }
        when (method) {
            HttpMethod.Get -> get(path, body)
            HttpMethod.Post -> post(path, body)
            HttpMethod.Put -> put(path, body)
        }
    }

    private suspend fun RoutingContext.respond(json: JsonElement) = call.respondText(json.toString(), ContentType.Application.Json)

    private suspend fun ApplicationCall.matrixError(e: Fail) =
        respondText(buildJsonObject { put("errcode", e.errcode); put("error", e.message) }.toString(), ContentType.Application.Json, HttpStatusCode.fromValue(e.status))

    private fun RoutingContext.param(name: String) = call.parameters[name] ?: fail(400, "M_MISSING_PARAM", name)

    private fun RoutingContext.joinedRoom(user: String): Room {
        val room = rooms[param("roomId")] ?: fail(404, "M_NOT_FOUND", "no such room")
        if (room.membership(user) != "join") fail(403, "M_FORBIDDEN", "not joined")
        return room
    }

    private fun JsonObject.str(key: String) = this[key]?.jsonPrimitive?.contentOrNull ?: fail(400, "M_BAD_JSON", key)

    private fun Event.json(to: Device) = buildJsonObject {
        put("type", type)
        put("event_id", id)
        put("sender", sender)
        put("room_id", roomId)
        put("origin_server_ts", ts)
        put("content", content)
        stateKey?.let { put("state_key", it) }
        put("unsigned", buildJsonObject {
            put("age", System.currentTimeMillis() - ts)
            if (txn?.first == to.accessToken) put("transaction_id", txn.second)
        })
    }

    private fun Event.stripped() = buildJsonObject {
        put("type", type); put("sender", sender); put("content", content); put("state_key", stateKey ?: "")
    }

    // ---- sync ----

    private fun since(token: String?) = token?.removePrefix("s")?.toLongOrNull() ?: 0L

    private suspend fun sync(d: Device, call: ApplicationCall): JsonObject {
        val since = since(call.request.queryParameters["since"])
        val timeout = call.request.queryParameters["timeout"]?.toLongOrNull() ?: 0L
        if (call.request.queryParameters["since"] != null && timeout > 0) {
            withTimeoutOrNull(timeout) { position.first { it > since && synchronized(this@HomeserverStandIn) { hasNews(d, since) } } }
        }
        return synchronized(this) { syncResponse(d, since) }
    }

    private fun hasNews(d: Device, since: Long): Boolean {
        if (rooms.values.any { r -> r.membership(d.userId) != null && (r.timeline.any { it.pos > since } || r.receipts.values.any { it.third > since }) }) return true
        if (accountData[d.userId].orEmpty().values.any { it.pos > since }) return true
        if (roomAccountData.filterKeys { it.first == d.userId }.values.any { m -> m.values.any { it.pos > since } }) return true
        if (toDevice[d.userId to d.deviceId].orEmpty().any { it.first > since }) return true
        return keysChanged.values.any { it > since }
    }

    private fun syncResponse(d: Device, since: Long): JsonObject {
        val user = d.userId
        val join = LinkedHashMap<String, JsonElement>()
        val invite = LinkedHashMap<String, JsonElement>()
        val leave = LinkedHashMap<String, JsonElement>()
        for (room in rooms.values) {
            val mine = room.memberEvent(user) ?: continue
            when (room.membership(user)) {
                "join" -> {
                    val fresh = mine.pos > since
                    // There is no timeline limit: every event after since is sent, or the whole
                    // timeline when the join is newer. So limited is always false and the state
                    // block stays empty, whereas a Matrix homeserver caps the timeline.
                    val events = room.timeline.filter { fresh || it.pos > since }
                    val receipts = room.receipts.filterValues { fresh || it.third > since }
                    val data = roomAccountData[user to room.id].orEmpty().filterValues { fresh || it.pos > since }
                    if (events.isEmpty() && receipts.isEmpty() && data.isEmpty()) continue
                    join[room.id] = buildJsonObject {
                        put("timeline", buildJsonObject {
                            put("events", JsonArray(events.map { it.json(d) }))
                            put("limited", false)
                            put("prev_batch", "s${(events.firstOrNull()?.pos ?: next()) - 1}")
                        })
                        put("state", buildJsonObject { put("events", JsonArray(emptyList())) })
                        put("ephemeral", buildJsonObject {
                            put("events", JsonArray(if (receipts.isEmpty()) emptyList() else listOf(receiptEvent(room, receipts))))
                        })
                        put("account_data", buildJsonObject { put("events", JsonArray(data.map { (type, it) -> buildJsonObject { put("type", type); put("content", it.content) } })) })
                        put("summary", buildJsonObject {
                            val joined = room.members("join")
                            put("m.heroes", JsonArray((joined + room.members("invite")).filter { it != user }.take(5).map(::JsonPrimitive)))
                            put("m.joined_member_count", joined.size)
                            put("m.invited_member_count", room.members("invite").size)
                        })
                        put("unread_notifications", buildJsonObject {
                            val read = room.receipts[user]?.let { (id) -> room.timeline.first { it.id == id }.pos } ?: mine.pos
                            // Counts ignore push rules. Every m.room.message from someone else
                            // after the user's read receipt, or else after their own member event,
                            // is counted, and highlight_count is always 0.
                            put("notification_count", room.timeline.count { it.pos > read && it.type == "m.room.message" && it.sender != user })
                            put("highlight_count", 0)
                        })
                    }
                }
                "invite" -> if (mine.pos > since) {
                    val shown = room.state.values.filter { it.type in setOf("m.room.create", "m.room.name", "m.room.join_rules", "m.room.encryption") } +
                        listOfNotNull(room.memberEvent(mine.sender), mine)
                    invite[room.id] = buildJsonObject { put("invite_state", buildJsonObject { put("events", JsonArray(shown.map { it.stripped() })) }) }
                }
                "leave" -> if (mine.pos > since) {
                    leave[room.id] = buildJsonObject {
                        put("timeline", buildJsonObject { put("events", JsonArray(listOf(mine.json(d)))); put("limited", false) })
                    }
                }
            }
        }
        val data = accountData[user].orEmpty().filterValues { it.pos > since }
        val key = user to d.deviceId
        // To-device messages are sent until a later since token acknowledges them.
        toDevice[key]?.removeAll { it.first <= since }
        return buildJsonObject {
            put("next_batch", "s${position.value}")
            put("rooms", buildJsonObject { put("join", JsonObject(join)); put("invite", JsonObject(invite)); put("leave", JsonObject(leave)) })
            put("account_data", buildJsonObject { put("events", JsonArray(data.map { (type, it) -> buildJsonObject { put("type", type); put("content", it.content) } })) })
            put("to_device", buildJsonObject { put("events", JsonArray(toDevice[key].orEmpty().map { it.second })) })
            // Every one-time key of the device is counted under signed_curve25519, whatever its
            // algorithm. The upload response and a Matrix homeserver count per algorithm.
            put("device_one_time_keys_count", buildJsonObject { put("signed_curve25519", oneTimeKeys[key].orEmpty().size) })
            put("device_unused_fallback_key_types", JsonArray(fallbackKeys[key].orEmpty().keys.map { JsonPrimitive(it.substringBefore(':')) }.distinct()))
            put("device_lists", buildJsonObject {
                // left is always empty, and only a device_keys upload marks a user as changed. A
                // Matrix homeserver also lists users who start or stop sharing an encrypted room
                // with the caller.
                put("changed", JsonArray(keysChanged.filterValues { it > since }.keys.filter { shareRoom(user, it) }.map(::JsonPrimitive)))
                put("left", JsonArray(emptyList()))
            })
        }
    }

    private fun shareRoom(a: String, b: String) = rooms.values.any { it.membership(a) == "join" && it.membership(b) in setOf("join", "invite") }

    private fun receiptEvent(room: Room, receipts: Map<String, Triple<String, Long, Long>>) = buildJsonObject {
        put("type", "m.receipt")
        put("room_id", room.id)
        put("content", JsonObject(receipts.entries.groupBy { it.value.first }.mapValues { (_, byUser) ->
            buildJsonObject { put("m.read", JsonObject(byUser.associate { it.key to buildJsonObject { put("ts", it.value.second) } })) }
        }))
    }

    private fun messages(d: Device, call: ApplicationCall): JsonObject {
        val room = rooms[call.parameters["roomId"]] ?: fail(404, "M_NOT_FOUND", "no such room")
        if (room.membership(d.userId) != "join") fail(403, "M_FORBIDDEN", "not joined")
        val q = call.request.queryParameters
        val limit = q["limit"]?.toIntOrNull() ?: 10
        val forward = q["dir"] == "f"
        val from = q["from"]?.let(::since) ?: if (forward) 0 else position.value
        val chunk = if (forward) room.timeline.filter { it.pos > from }.take(limit) else room.timeline.filter { it.pos <= from }.takeLast(limit).reversed()
        return buildJsonObject {
            put("start", "s$from")
            chunk.lastOrNull()?.takeIf { chunk.size == limit }?.let { put("end", "s${if (forward) it.pos else it.pos - 1}") }
            put("chunk", JsonArray(chunk.map { it.json(d) }))
        }
    }

    // ---- keys ----

    private fun uploadKeys(d: Device, body: JsonObject): JsonObject {
        val key = d.userId to d.deviceId
        body["device_keys"]?.jsonObject?.let {
            deviceKeys.getOrPut(d.userId) { LinkedHashMap() }[d.deviceId] = it
            keysChanged[d.userId] = next()
            position.value = next()
        }
        body["one_time_keys"]?.jsonObject?.let { oneTimeKeys.getOrPut(key) { LinkedHashMap() }.putAll(it) }
        body["fallback_keys"]?.jsonObject?.let { fallbackKeys[key] = LinkedHashMap(it) }
        return buildJsonObject {
            put("one_time_key_counts", JsonObject(oneTimeKeys[key].orEmpty().keys.groupingBy { it.substringBefore(':') }.eachCount().mapValues { JsonPrimitive(it.value) }))
        }
    }

    private fun queryKeys(body: JsonObject) = buildJsonObject {
        put("device_keys", JsonObject(body["device_keys"]?.jsonObject.orEmpty().mapValues { (user, wanted) ->
            val asked = wanted.jsonArray.map { it.jsonPrimitive.content }
            JsonObject(deviceKeys[user].orEmpty().filterKeys { asked.isEmpty() || it in asked })
        }))
        put("failures", JsonObject(emptyMap()))
    }

    private fun claimKeys(body: JsonObject) = buildJsonObject {
        put("one_time_keys", JsonObject(body["one_time_keys"]?.jsonObject.orEmpty().mapValues { (user, byDevice) ->
            JsonObject(byDevice.jsonObject.mapNotNull { (device, algorithm) ->
                val prefix = algorithm.jsonPrimitive.content + ":"
                val pool = oneTimeKeys[user to device]
                val taken = pool?.keys?.firstOrNull { it.startsWith(prefix) }?.let { it to pool.remove(it)!! }
                    ?: fallbackKeys[user to device]?.entries?.firstOrNull { it.key.startsWith(prefix) }?.toPair()
                taken?.let { device to JsonObject(mapOf(it)) }
            }.toMap())
        }))
        put("failures", JsonObject(emptyMap()))
    }
}
