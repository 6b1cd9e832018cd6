package app.caltetor.core.messaging

import org.junit.Assert.assertEquals
import org.junit.Test

class MessagingRowsTest {
    private fun room(id: String, at: Long?) = RoomInfo(id, id, null, at)

    @Test
    fun invitesFirstThenRoomsByNewestActivity() {
        val invite = RoomInvite("!i", "Crew", "coach", null)
        val rows = roomListRows(listOf(invite), listOf(room("!quiet", null), room("!old", 10), room("!new", 20)))
        assertEquals(listOf("!i", "!new", "!old", "!quiet"), rows.map { (it as? RoomInvite)?.roomId ?: (it as RoomInfo).roomId })
    }

    @Test
    fun pendingSendTurnsIntoTheSentMessageOnce() {
        val earlier = ChatMessage("\$1", "@me:hs", "me", "ok", true, 1_000)
        val pending = PendingMessage("t1", "ok", 100_000, sending = true)
        // While the send is in the outbox it shows as pending, next to an older message with the same body.
        assertEquals(listOf(earlier, pending), threadRows(listOf(earlier), listOf(pending)))
        // Its echo arrives before the outbox entry is gone: shown once, as sent.
        val sent = ChatMessage("\$2", "@me:hs", "me", "ok", true, 100_200)
        assertEquals(listOf(earlier, sent), threadRows(listOf(earlier, sent), listOf(pending)))
        // A failed send stays listed.
        val failed = pending.copy(sending = false)
        assertEquals(listOf(earlier, failed), threadRows(listOf(earlier), listOf(failed)))
        // So does one failed just after a sent message with the same body.
        val failedAgain = PendingMessage("t2", "ok", 100_300, sending = false)
        assertEquals(listOf(earlier, sent, failedAgain), threadRows(listOf(earlier, sent), listOf(failedAgain)))
    }
}
