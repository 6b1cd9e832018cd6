package app.caltetor.core.damage

import app.caltetor.core.network.ApiException
import app.caltetor.proto.v1.bths.IncidentReport
import java.util.concurrent.CancellationException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.io.buffered
import kotlinx.io.readByteArray
import kotlinx.io.files.Path
import kotlinx.io.files.SystemFileSystem

/**
 * Durable on-disk queue of damage reports and their photos, sent by [drain].
 *
 * ## Layout
 *
 *   root/<key>/incident.pb       PutIncident body (IncidentReport bytes)
 *   root/<key>/<damageId>_<photoId>.jpg   queued photo
 *   root/<key>/refused           incident refusal → stored HTTP code
 *   root/<key>/<damageId>_<photoId>.<code>.refused   refused photo
 *   root/.owner                  the userId that owns what is queued
 *
 * The key is the incidentId, or `<incidentId>~photos` for photos queued
 * without a report.
 */
class DamageQueue(dataDir: String) {

    private val root = Path(dataDir, FOLDER)

    /** File mutex — never held across a send. */
    private val lock = Mutex()

    /** Send mutex — single drainer. */
    private val sending = Mutex()

    /**
     * Stores a report and its photos. Without a report, the photos go to a
     * separate `<incidentId>~photos` entry.
     */
    suspend fun add(incidentId: String, report: IncidentReport?, photos: List<QueuedPhoto>) = lock.withLock {
        // A report and report-less photos for the same incident land in separate entries.
        val d = Path(root, if (report == null) "${incidentId}~photos" else incidentId)
        SystemFileSystem.createDirectories(d, mustCreate = false)
        report?.let {
            write(Path(d, INCIDENT), it.encode())
            // A re-added report clears its previous refusal.
            SystemFileSystem.delete(Path(d, REFUSED), mustExist = false)
        }
        // Re-adding a photo with the same damageId and photoId overwrites the queued file.
        photos.forEach { photo -> write(Path(d, "${photo.damageId}$SEP${photo.photoId}$JPG"), photo.jpeg) }
    }

    /** Queued items, sorted by key. */
    suspend fun pending(): List<PendingReport> = lock.withLock {
        entries().map { key ->
            val d = Path(root, key)
            val photos = photoFiles(d)
            PendingReport(
                key,
                key.removeSuffix("~photos"),
                read(Path(d, INCIDENT))?.let { runCatching { IncidentReport.ADAPTER.decode(it) }.getOrNull() },
                photos.size,
                read(Path(d, REFUSED))?.decodeToString()?.trim()?.toIntOrNull(),
                refusedPhotoFiles(d).size,
                photos.groupingBy { it.name.substringBefore(SEP) }.eachCount(),
            )
        }
    }

    /** Gives up on an item — purges it locally, nothing is sent. */
    suspend fun discard(key: String) = lock.withLock { deleteDir(Path(root, key)) }

    /**
     * Clears the incident refusal and puts the refused photos back as `.jpg`,
     * so the next drain sends them again.
     */
    suspend fun retry(key: String) = lock.withLock {
        val d = Path(root, key)
        SystemFileSystem.delete(Path(d, REFUSED), mustExist = false)
        refusedPhotoFiles(d).forEach { file ->
            // Strip `.refused`, then `.<code>`, to get back the photo name.
            SystemFileSystem.atomicMove(file, Path(d, file.name.removeSuffix(REFUSED_PHOTO).substringBeforeLast('.') + JPG))
        }
    }

    /** Discards every queued item locally. */
    suspend fun clear() = lock.withLock { entries().forEach { deleteDir(Path(root, it)) } }

    /** The userId the queue belongs to, or null. */
    suspend fun owner(): String? = lock.withLock {
        read(Path(root, OWNER))?.decodeToString()?.trim()?.takeIf { it.isNotEmpty() }
    }

    /** Records the user the queue belongs to. */
    suspend fun setOwner(userId: String) = lock.withLock {
        SystemFileSystem.createDirectories(root, mustCreate = false)
        write(Path(root, OWNER), userId.encodeToByteArray())
    }

    /**
     * Sends the queue, one drainer at a time. Refused items are marked and
     * skipped; returns false when a send fails with an error that a later
     * attempt may get past.
     */
    suspend fun drain(sender: DamageSender): Boolean = sending.withLock { drainAll(sender) }

    private suspend fun drainAll(sender: DamageSender): Boolean {
        // Keys are listed once, so entries added during this drain wait for the next one.
        val keys = lock.withLock { entries() }
        for (key in keys) {
            val d = Path(root, key)
            val f = Path(d, INCIDENT)
            val bytes = lock.withLock {
                // Refused incident: never retried here.
                if (SystemFileSystem.exists(Path(d, REFUSED))) REFUSED_ENTRY else read(f)
            }
            // Identity check, not content: only the shared marker means "refused"; an empty
            // incident.pb read from disk is a fresh array and goes on to decoding.
            if (bytes === REFUSED_ENTRY) continue
            if (bytes != null) {
                val report = runCatching { IncidentReport.ADAPTER.decode(bytes) }.getOrNull()
                if (report == null) {
                    // An undecodable report is dropped so the photos can still be sent and the
                    // entry can later be removed.
                    lock.withLock { SystemFileSystem.delete(f, mustExist = false) }
                } else {
                    try {
                        sender.putIncident(key, report)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        // A retryable failure ends the whole drain and leaves this and every later
                        // entry on disk for the next attempt.
                        val code = refusal(e) ?: return false
                        lock.withLock { if (read(f)?.contentEquals(bytes) == true) write(Path(d, REFUSED), code.toString().encodeToByteArray()) }
                        continue
                    }
                    // incident.pb reread → deleted only if it is still the one sent.
                    lock.withLock { if (read(f)?.contentEquals(bytes) == true) SystemFileSystem.delete(f, mustExist = false) }
                }
            }
            val photos = lock.withLock { photoFiles(d) }
            for (file in photos) {
                val name = file.name.removeSuffix(JPG)
                // A name that doesn't split into exactly two parts on SEP is skipped and stays
                // queued.
                val parts = name.split(SEP).takeIf { it.size == 2 } ?: continue
                val (damageId, photoId) = parts
                // A photo removed since the listing is skipped.
                val jpeg = lock.withLock { read(file) } ?: continue
                try {
                    sender.putPhoto(damageId, photoId, jpeg)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    val code = refusal(e) ?: return false
                    lock.withLock {
                        // The file lock is released during the send, so discard or clear may
                        // already have removed the photo.
                        if (SystemFileSystem.exists(file)) SystemFileSystem.atomicMove(
                            file,
                            Path(d, "$name.$code$REFUSED_PHOTO")
                        )
                    }
                    continue
                }
                lock.withLock { SystemFileSystem.delete(file, mustExist = false) }
            }
            // The entry goes once nothing is left in it.
            lock.withLock {
                // Refused photos keep the entry so it can be retried or discarded; an entry with a
                // refused incident never reaches here.
                if (!SystemFileSystem.exists(f) && photoFiles(d).isEmpty() && refusedPhotoFiles(d).isEmpty()) deleteDir(d)
            }
        }
        return true
    }

    private fun entries(): List<String> = if (SystemFileSystem.exists(root))
        /**
         * Dot-prefixed names such as `.owner` are not entries.
         */
        SystemFileSystem.list(root).map { it.name }.filterNot { it.startsWith(".") }.sorted()
    else emptyList()

    private fun refusedPhotoFiles(d: Path): List<Path> = if (SystemFileSystem.exists(d)) SystemFileSystem.list(d).filter {
        it.name.endsWith(REFUSED_PHOTO)
    } else emptyList()

    private fun photoFiles(d: Path): List<Path> = if (SystemFileSystem.exists(d)) SystemFileSystem.list(d)
        .filter { it.name.endsWith(JPG) }.sortedBy { it.name } else emptyList()

    /** Writes through a temporary file moved into place. */
    private fun write(path: Path, bytes: ByteArray) {
        // The temporary file sits beside the target, and its `.tmp` suffix keeps it out of the
        // `.jpg` and `.refused` listings.
        val tmp = Path(path.parent!!, "${path.name}$TMP")
        SystemFileSystem.sink(tmp).buffered().use { it.write(bytes) }
        SystemFileSystem.atomicMove(tmp, path)
    }

    private fun read(path: Path): ByteArray? = if (SystemFileSystem.exists(path)) SystemFileSystem.source(path)
        .buffered().use { it.readByteArray() } else null

    private fun deleteDir(d: Path) {
        if (!SystemFileSystem.exists(d)) return
        // Only direct children are deleted; entries hold no subfolders.
        SystemFileSystem.list(d).forEach { SystemFileSystem.delete(it, mustExist = false) }
        SystemFileSystem.delete(d, mustExist = false)
    }

    companion object {
        /** Subfolder of the data dir holding the queue. */
        const val FOLDER = "damage-reports"

        private const val INCIDENT = "incident.pb"
        private const val OWNER = ".owner"
        private const val TMP = ".tmp"
        /** Holds the HTTP code of the incident's refusal. */
        private const val REFUSED = "refused"
        private const val JPG = ".jpg"
        /** Suffix of a refused photo: `<damageId>_<photoId>.<code>.refused`. */
        private const val REFUSED_PHOTO = ".refused"

        /** Separates damageId and photoId in photo names. */
        private const val SEP = "_"

        /** Marker for an entry whose incident was refused. */
        private val REFUSED_ENTRY = ByteArray(0)

        /**
         * Client error (4xx) code that a retry won't change, or null.
         * Timeout (408), a refused build (426, sent again once the app is updated) and rate limiting
         * (429) are retried.
         */
        internal fun refusal(e: Throwable): Int? {
            val http = e as? ApiException.Http ?: return null
            // Example: 404 → 404; 408, 426, 429 and 500 → null, so the drain stops and retries later.
            return http.status.takeIf { it in 400..499 && it != 408 && it != 426 && it != 429 }
        }
    }
}
