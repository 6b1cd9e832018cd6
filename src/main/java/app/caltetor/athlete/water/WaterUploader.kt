package app.caltetor.athlete.water

import app.caltetor.core.network.ApiException
import app.caltetor.proto.v1.water.WaterRecording
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** Uploads the finished recordings in the journal and clears the ones that were
 *  sent. A failed recording stays queued and goes again on the next pass. */
class WaterUploader(
    private val sender: WaterSender,
    private val journal: WaterJournal,
) {
    constructor(api: WaterApi, journal: WaterJournal) : this(
        object : WaterSender {
            override suspend fun send(recording: WaterRecording) {
                api.upload(recording)
            }
        },
        journal,
    )

    /**
     * Serialises passes so overlapping drains don't send the same recording twice.
     */
    private val mutex = Mutex()

    /** Sends every finished recording it can, returning how many are still
     *  queued afterwards. Only one pass runs at a time. */
    suspend fun drain(): Int =
        mutex.withLock {
            for (sessionId in journal.finished()) {
                // A recording that can't be built is skipped but not deleted, so it still counts
                // as queued.
                val recording = journal.build(sessionId) ?: continue
                try {
                    sender.send(recording)
                    // Deleted only after the send returns; any failure above leaves it queued.
                    journal.delete(sessionId)
                } catch (e: ApiException.Http) {
                    continue // rejected: keep it queued rather than lose a row
                } catch (e: ApiException) {
                    continue // keep it queued for the next pass
                }
            }
            journal.finished().size
        }
}
