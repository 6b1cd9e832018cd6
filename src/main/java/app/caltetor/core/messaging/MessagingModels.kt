package app.caltetor.core.messaging

import net.folivo.trixnity.core.model.UserId

// A joined room in the room list; label is null until the room has a name or heroes.
data class RoomInfo(
    val roomId: String,
    val label: String?,
    val lastPreview: MessagePreview? = null,
    val lastActivityMs: Long? = null,
)

data class RoomInvite(
    val roomId: String,
    val roomName: String?,
    val inviterName: String?,
    val inviterAvatarUrl: String?,
)

data class RoomHeader(val explicitName: String?, val heroes: List<UserId>)

data class PendingMessage(
    val transactionId: String,
    val body: String,
    val timestampMs: Long,
    val sending: Boolean,
)

data class ChatMessage(
    val eventId: String,
    val senderId: String,
    val senderName: String,
    val body: String,
    val isMine: Boolean,
    val timestampMs: Long,
)

data class MessagePreview(
    val senderName: String,
    val body: String,
    val isMine: Boolean,
    val timestampMs: Long,
)

// The member's display name in this room, else the localpart of the Matrix id.
fun caltetorName(userId: UserId, names: Map<String, String>): String =
    names[userId.full]?.takeIf { it.isNotBlank() } ?: userId.localpart
