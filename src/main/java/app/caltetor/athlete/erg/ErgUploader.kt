package app.caltetor.athlete.erg

import app.caltetor.core.network.ApiException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ErgUploader(
    private val api: ErgApi,
    private val journal: ErgJournal,
    private val feel: ErgFeelStore? = null,
) {
    private val mutex = Mutex()

    /**
     * The mutex stops two drains from uploading the same recording twice. The result is how many
     * finished recordings are still in the journal after this pass.
     */
    suspend fun drain(): Int = mutex.withLock {
        for (id in journal.finished()) {
            val recording = journal.build(id) ?: continue
            try {
                val res = api.upload(recording)
                // Delete only after a successful upload, so a failed one stays for the next drain.
                journal.delete(id)
                feel?.uploaded(id, res.activity_id)
            } catch (e: ApiException) {
                // upload failed — keep it in the journal and move on to the next one
            }
        }
        sendFeel()
        journal.finished().size
    }

    // Retry rule: 401 and 429 = keep and try again later; other 4xx =
    // this post will never succeed, so drop it rather than spin; 5xx/network = keep.
    private suspend fun sendFeel() {
        val store = feel ?: return
        for ((key, entry) in store.waiting()) {
            try {
                api.feedback(key, entry)
                store.sent(key)
            } catch (e: ApiException.Http) {
                val terminal = e.status in 400..499 && e.status != 401 && e.status != 429
                // Marking it sent is what drops a terminal post.
                if (terminal) store.sent(key)
            } catch (e: ApiException) {
                // network — keep
            }
        }
    }
}
