package app.caltetor.athlete.hrv

import app.caltetor.core.network.ApiException
import app.caltetor.proto.v1.wellness.HrvResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Drains finished [HrvJournal] recordings to the API: it uploads each stored recording and
 * deletes it once the server has it.
 *
 * A failed upload leaves the file in place so it is retried by the next [drain].
 */
class HrvUploader(
    private val api: HrvApi,
    private val journal: HrvJournal,
) {
    /**
     * Serialises drains so two callers never upload or delete the same recording at once.
     */
    private val mutex = Mutex()

    private val _pending = MutableStateFlow(journal.finished().size)

    /** Recordings still waiting to reach the server. */
    val pending: StateFlow<Int> = _pending.asStateFlow()

    /**
     * Upload everything finished, delete each file only once the server has acknowledged
     * it, and return the stored results keyed by measurement id.
     *
     * Uploads run one at a time.
     */
    suspend fun drain(): Map<String, HrvResult> = mutex.withLock {
        val results = mutableMapOf<String, HrvResult>()
        for (id in journal.finished()) {
            // A recording that cannot be built is skipped but not deleted, so it still counts as
            // pending.
            val recording = journal.build(id) ?: continue
            try {
                results.put(id, api.upload(recording))
                // Runs only after upload returns, so a failed upload keeps the file.
                journal.delete(id)
            } catch (e: ApiException.Http) {
                // A rejection (4xx other than 401) stays in the journal like any other failure.
                if (e.status in 400..499 && e.status != 401) e.status
            } catch (e: ApiException) {
                // Leave the file for the next sweep.
            }
        }
        // Recounted from the journal, so skipped and failed recordings stay counted.
        _pending.value = journal.finished().size
        results
    }
}
