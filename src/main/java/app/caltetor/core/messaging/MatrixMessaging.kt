package app.caltetor.core.messaging

import io.ktor.http.Url

import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList

import net.folivo.trixnity.client.MatrixClient
import net.folivo.trixnity.client.key.KeyBackupService
import net.folivo.trixnity.client.key.KeySecretService
import net.folivo.trixnity.client.login
import net.folivo.trixnity.client.loginWith
import net.folivo.trixnity.client.media.okio.createOkioMediaStoreModule
import net.folivo.trixnity.client.room
import net.folivo.trixnity.client.room.message.text
import net.folivo.trixnity.client.store.Room
import net.folivo.trixnity.client.store.TimelineEvent
import net.folivo.trixnity.client.store.eventId
import net.folivo.trixnity.client.store.repository.createInMemoryRepositoriesModule
import net.folivo.trixnity.client.user
import net.folivo.trixnity.clientserverapi.model.authentication.IdentifierType
import net.folivo.trixnity.core.model.EventId
import net.folivo.trixnity.core.model.RoomId
import net.folivo.trixnity.core.model.UserId
import net.folivo.trixnity.core.model.events.InitialStateEvent
import net.folivo.trixnity.core.model.events.m.room.EncryptionEventContent
import net.folivo.trixnity.core.model.events.m.room.MemberEventContent
import net.folivo.trixnity.core.model.events.m.room.Membership
import net.folivo.trixnity.core.model.events.m.room.RoomMessageEventContent
import net.folivo.trixnity.core.model.events.m.secretstorage.DefaultSecretKeyEventContent
import net.folivo.trixnity.core.model.events.m.secretstorage.SecretKeyEventContent

import okio.Path.Companion.toPath

import kotlin.io.encoding.Base64

// Trixnity-backed messaging for CALTETOR.
@OptIn(kotlin.io.encoding.ExperimentalEncodingApi::class) // Base64 for the recovery key
class MatrixMessaging private constructor(val client: MatrixClient) {

    // This account's full @user:server id, once the client is logged in.
    val myUserId: String get() = client.userId.full

    // Every room the client knows, as live Room state; the shared source for
    // rooms() and invites().
    private fun allRooms(): Flow<List<Room>> =
        client.room.getAll()
            .flatMapLatest { rooms ->
                if (rooms.isEmpty()) flowOf(emptyList())
                else combine(rooms.values) { arr -> arr.filterNotNull().toList() }
            }

    // Joined rooms, as display info for CALTETOR's room list.
    fun rooms(): Flow<List<RoomInfo>> =
        allRooms()
            .map { byId -> byId.filter { it.membership == Membership.JOIN } }
            .flatMapLatest { joined ->
                if (joined.isEmpty()) flowOf(emptyList())
                else combine(joined.map { it.toRoomInfo() }) { it.toList() }
            }

    // Pending invites: rooms where membership is INVITE, joined with the CALTETOR display
    // name of the inviter (the sender of our own m.room.member event).
    fun invites(): Flow<List<RoomInvite>> =
        allRooms()
            .map { byId -> byId.filter { it.membership == Membership.INVITE } }
            .flatMapLatest { invites ->
                if (invites.isEmpty()) flowOf(emptyList())
                else combine(invites.map { it.toRoomInvite() }) { it.toList() }
            }

    /**
     * Reads our own m.room.member state event, whose sender is the user who invited us.
     */
    private fun Room.toRoomInvite(): Flow<RoomInvite> =
        client.room.getState(roomId, MemberEventContent::class, client.userId.full)
            .flatMapLatest { inviterEvent ->
                when (inviterEvent) {
                    // Without that event the invite still shows, with no inviter name or avatar.
                    // Blank explicit names count as no name.
                    null -> flowOf(RoomInvite(roomId.full, name?.explicitName?.takeIf { it.isNotBlank() }, null, null))
                    else -> {
                        val sender = inviterEvent.sender
                        // Re-emits whenever member names change, so the inviter label follows
                        // renames.
                        memberNames(roomId).map { names ->
                            RoomInvite(roomId.full, name?.explicitName?.takeIf { it.isNotBlank() }, caltetorName(sender, names), inviterEvent.content.avatarUrl)
                        }
                    }
                }
            }

    // One room's header (explicit name and heroes), or null while the room is unknown.
    fun roomHeader(roomId: String): Flow<RoomHeader?> =
        client.room.getById(RoomId(roomId)).flatMapLatest { room ->
            room?.let {
                // Unlike invites, a blank explicit name is passed through unchanged. Missing
                // heroes become an empty list.
                flowOf(RoomHeader(explicitName = it.name?.explicitName, heroes = it.name?.heroes.orEmpty()))
            } ?: flowOf(null)
        }

    // Locally-queued sends: outbox events the homeserver hasn't confirmed yet.
    fun pending(roomId: String): Flow<List<PendingMessage>> =
        client.room.getOutbox(RoomId(roomId)).flatMapLatest { outbox ->
            if (outbox.isEmpty()) flowOf(emptyList())
            else combine(outbox) { arr ->
                arr.filterNotNull().mapNotNull { e ->
                    val body = (e.content as? RoomMessageEventContent)?.body ?: return@mapNotNull null
                    // sending stays true until a send error is recorded. A failed send stays in
                    // the list with sending = false.
                    PendingMessage(
                        transactionId = e.transactionId,
                        body = body,
                        timestampMs = e.createdAt.toEpochMilliseconds(),
                        sending = e.sendError == null,
                    )
                }.sortedBy { it.timestampMs }
            }
        }

    // Send a cross-device read marker: claim the latest event in the room as read.
    suspend fun markRead(roomId: String, eventId: String) {
        // The same event id fills both marker arguments, so both markers move together.
        client.api.room.setReadMarkers(RoomId(roomId), EventId(eventId), EventId(eventId))
    }

    // Decrypted timeline for a room, oldest-first, capped to the newest [count].
    // Re-reads that window each time the room's last event changes.
    fun messages(roomId: String, count: Int = 40): Flow<List<ChatMessage>> = flow {
        // Wrapping in flow { } means nothing is subscribed until the result is collected.
        val rid = RoomId(roomId)
        emitAll(
            client.room.getLastTimelineEvent(rid).flatMapLatest { last ->
                val lastEventId = last?.first()?.eventId ?: return@flatMapLatest flowOf(emptyList())
                // The window is newest-first: take(count) keeps the [count] events nearest the
                // last one, and toList() suspends until it has that many or the timeline runs out.
                // The reversal below turns it oldest-first.
                val window = client.room.getTimelineEvents(rid, lastEventId).take(count).toList()
                // The inner combine re-emits when any event in the window changes, for example
                // once its content is decrypted. The outer combine also re-renders when member
                // names change.
                combine(combine(window) { it.toList() }, memberNames(rid)) { events, names ->
                    events.reversed().mapNotNull { it.toChatMessage(names) }
                }
            }
        )
    }

    // user id → display name for a room's members, so CALTETOR shows its own names instead
    // of falling back to raw @user:server ids.
    private fun memberNames(roomId: RoomId): Flow<Map<String, String>> =
        client.user.getAll(roomId).flatMapLatest { byUser ->
            if (byUser.isEmpty()) flowOf(emptyMap())
            else combine(byUser.values) { members ->
                members.filterNotNull().associate { user -> user.userId.full to user.name }
            }
        }

    // A room's displayable label when it has no explicit name, built from its heroes:
    // exactly one hero → that member's name; 2+ → "Alice, Bob, Carol & N others".
    // Emits null when the room has no label yet.
    private fun Room.roomLabel(): Flow<String?> {
        val n = name
        // A blank explicit name falls through to the heroes.
        if (!n?.explicitName.isNullOrBlank()) return flowOf(n?.explicitName)
        val heroes = n?.heroes.orEmpty()
        if (heroes.isEmpty()) return flowOf(null)
        return memberNames(roomId).map { names ->
            val resolve = { u: UserId -> caltetorName(u, names) }
            when {
                // Worked example: with heroes [A, B, C, D, E] this gives "A, B, C & 2 others".
                // With exactly three it gives "A, B, C" and no suffix.
                heroes.size == 1 -> resolve(heroes.single())
                heroes.size == 2 -> "${resolve(heroes[0])} & ${resolve(heroes[1])}"
                else -> {
                    val first = heroes.take(3).joinToString(", ") { resolve(it) }
                    // This branch only runs with three or more heroes, so others is the count
                    // beyond the first three.
                    val others = (heroes.size - 3).coerceAtLeast(0)
                    if (others == 0) first else "$first & $others others"
                }
            }
        }
    }

    // The newest message in a room as a compact preview for the room list — resolves
    // the room's last relevant event to a decrypted ChatMessage + sender CALTETOR name.
    // Null when the room has no message yet, or its preview can't be decrypted.
    private fun Room.lastMessage(): Flow<MessagePreview?> {
        // Rooms with no relevant event get a null preview without a timeline lookup.
        val eventId = lastRelevantEventId ?: return flowOf(null)
        return combine(
            client.room.getTimelineEvent(roomId, eventId),
            memberNames(roomId),
        ) { event, names ->
            event?.toChatMessage(names)?.let {
                // isMine and the other fields are copied from the ChatMessage, so previews match
                // the timeline.
                MessagePreview(
                    senderName = it.senderName,
                    body = it.body,
                    isMine = it.isMine,
                    timestampMs = it.timestampMs,
                )
            }
        }
    }

    /**
     * lastActivityMs is null whenever the preview is null, including rooms whose last event can't
     * be shown.
     */
    private fun Room.toRoomInfo(): Flow<RoomInfo> =
        combine(roomLabel(), lastMessage()) { label, lastMessage ->
            RoomInfo(roomId.full, label, lastPreview = lastMessage, lastActivityMs = lastMessage?.timestampMs)
        }

    // Map a decrypted timeline event to a ChatMessage, or null for anything that
    // isn't a displayable room-message event. `names` resolves sender display names
    // (pass the room's member map).
    private fun TimelineEvent.toChatMessage(names: Map<String, String>): ChatMessage? {
        // Content that failed to decrypt (a failed Result), non-message events and messages
        // without a body all give null. Callers drop them from lists and previews.
        val content = content?.getOrNull() as? RoomMessageEventContent ?: return null
        val body = content.body ?: return null
        // timestampMs comes from the sender's origin timestamp, not from when this client received
        // the event.
        val sender = event.sender
        return ChatMessage(
            eventId = event.id.full,
            senderId = sender.full,
            senderName = caltetorName(sender, names),
            body = body,
            isMine = sender == client.userId,
            timestampMs = event.originTimestamp,
        )
    }

    // Start the client's sync loop; rooms, invites and messages then update live
    // through the flows above.
    suspend fun startSync() {
        client.startSync()
    }

    // Restore the secret-storage secrets from a recovery key (raw 32 bytes, base64).
    // Returns true once the secrets were decrypted, false on a bad key, a timeout
    // waiting for the key's account data, or any decryption error.
    suspend fun restoreFromRecoveryKey(recoveryKeyBase64: String): Boolean {
        // 1. Decode the recovery key back to raw bytes (false on junk).
        val keyBytes = try { Base64.decode(recoveryKeyBase64) } catch (_: Exception) { return false }
        // Anything other than 32 raw bytes is rejected before any network wait. 32 bytes is 44
        // base64 characters with padding.
        if (keyBytes.size != 32) return false

        // 2. Wait up to 20 s for the default secret-key account data.
        val defaultEvent = withTimeoutOrNull(20_000) {
            // The default-key account data uses an empty state key. This waits until sync has
            // delivered it rather than failing on the first null.
            client.user.getAccountData(DefaultSecretKeyEventContent::class, "").first { it != null }
        } ?: return false

        // 3. Wait up to 10 s for the key information of that key id.
        val keyId = defaultEvent.key
        // This timeout starts only after the first wait ends, so the worst case is 30 s in total.
        val keyInfo = withTimeoutOrNull(10_000) {
            client.user.getAccountData(SecretKeyEventContent::class, keyId).first { it != null }
        } ?: return false

        // 4. Decrypt the secrets (false on any error).
        return try {
            client.di.get<KeySecretService>().decryptOrCreateMissingSecrets(keyBytes, keyId, keyInfo)
            true
        } catch (_: Exception) {
            false
        }
    }

    // The server-side key-backup version on file (non-null once backup exists).
    fun keyBackupVersion(): String? = client.di.get<KeyBackupService>().version.value?.version

    // Stop the sync loop, then release the client.
    suspend fun close() {
        // Sync is stopped before the client is released, so the loop doesn't keep running against
        // a closed client.
        client.stopSync()
        client.close()
    }

    // Create an end-to-end-encrypted room, inviting [invite]; returns the new room id.
    suspend fun createEncryptedRoom(name: String? = null, invite: Set<String> = emptySet()): String =
        client.api.room.createRoom(
            name = name,
            invite = invite.map { UserId(it) }.toSet().takeIf { it.isNotEmpty() },
            initialState = listOf(
                InitialStateEvent(
                    EncryptionEventContent(),
                    stateKey = ""
                )
            ),
        ).getOrThrow().full

    /**
     * getOrThrow turns a homeserver error into an exception for the caller.
     */
    suspend fun joinRoom(roomId: String) { client.api.room.joinRoom(RoomId(roomId)).getOrThrow() }
    suspend fun acceptInvite(roomId: String) { joinRoom(roomId) } // joining an invited room accepts it
    suspend fun declineInvite(roomId: String) { client.api.room.leaveRoom(RoomId(roomId)).getOrThrow() } // leaving an invited room declines it

    // Send an end-to-end-encrypted plain-text message to the room.
    suspend fun sendText(roomId: String, body: String) {
        client.room.sendMessage(RoomId(roomId)) { text(body) }
    }

    // The body of the most recent timeline event in [roomId], once its content is
    // available; null if the room has no event or it isn't a room message.
    suspend fun awaitLastMessageBody(roomId: String): String? {
        // Takes only the current value; null when the room has no last event yet.
        val timeline = client.room.getLastTimelineEvent(RoomId(roomId)).first() ?: return null
        // Suspends until an event in the last-event flow has content. A content that failed gives
        // null through getOrNull below.
        val event = timeline.first { it.content != null }
        return ((event.content?.getOrNull()) as? RoomMessageEventContent)?.body
    }

    /**
     * Two ways to build a client: a password login with in-memory state, or existing credentials
     * with state on disk.
     */
    companion object {
        suspend fun loginWithPassword(
            baseUrl: String, username: String, password: String,
            mediaStorePath: String,
        ): MatrixMessaging {
            // Repositories are in memory here, so room and crypto state last only as long as this
            // client.
            val client = MatrixClient.login(
                baseUrl = Url(baseUrl),
                identifier = IdentifierType.User(username),
                password = password,
                repositoriesModule = createInMemoryRepositoriesModule(),
                mediaStoreModule = createOkioMediaStoreModule(mediaStorePath.toPath()),
            ).getOrThrow()
            return MatrixMessaging(client)
        }

        // Connect with already-provisioned credentials (user id, device id, access token)
        // instead of a password login. Repositories are in memory (no on-disk repository
        // module is on the class path), so [dbPath] is not used and state is re-synced per client.
        suspend fun connectWithToken(
            homeserverUrl: String, matrixUserId: String, accessToken: String,
            deviceId: String, mediaStorePath: String, dbPath: String,
        ): MatrixMessaging {
            // The existing credentials are supplied with no refresh token, so the access token has
            // to stay valid for the client to keep working.
            val client = MatrixClient.loginWith(
                baseUrl = Url(homeserverUrl),
                repositoriesModuleFactory = { createInMemoryRepositoriesModule() },
                mediaStoreModuleFactory = { createOkioMediaStoreModule(mediaStorePath.toPath()) },
                getLoginInfo = {
                    Result.success(
                        MatrixClient.LoginInfo(
                            userId = UserId(matrixUserId),
                            deviceId = deviceId,
                            accessToken = accessToken,
                            refreshToken = null,
                        )
                    )
                },
            ).getOrThrow()
            return MatrixMessaging(client)
        }
    }
}
