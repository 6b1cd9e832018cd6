package app.caltetor.core.damage

import app.caltetor.core.auth.SecureStore
import app.caltetor.core.network.ApiException
import app.caltetor.proto.v1.bths.IncidentReport
import app.caltetor.proto.v1.bths.ReportableItemList
import java.util.concurrent.CancellationException
import kotlin.io.encoding.Base64
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Damage reporting state for the signed-in user: the send queue, the clubs
 * reports can go to, and label lookups.
 *
 * Every queue call runs on [Dispatchers.Default].
 */
class DamageReports(
    val api: DamageApi,
    private val queue: DamageQueue,
    private val store: SecureStore,
    private val scope: CoroutineScope,
    /**
     * Asked to schedule a background send whenever something is left to
     * deliver.  Defaults to [DamageSendScheduler.None].
     */
    private val scheduler: DamageSendScheduler = DamageSendScheduler.None,
) {
    /** The user the queue is bound to, or null when nobody is. */
    private var boundUser: String? = null

    /** The background retry loop started by [sync]; at most one runs at a time. */
    private var sending: Job? = null

    private val _pending = MutableStateFlow<List<PendingReport>>(emptyList())
    val pending: StateFlow<List<PendingReport>> = _pending.asStateFlow()

    private val _clubs = MutableStateFlow<List<DamageClub>>(emptyList())
    val clubs: StateFlow<List<DamageClub>> = _clubs.asStateFlow()

    /**
     * Emits when a drain pass changed what is waiting.
     * `DROP_OLDEST` so `tryEmit` always succeeds, even with nobody listening.
     */
    private val _sent = MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val sent: SharedFlow<Unit> = _sent.asSharedFlow()

    /** Clubs from the member account, persisted under [KEY_CLUBS]. */
    private var memberClubs: List<DamageClub> = emptyList()

    /**
     * Clubs learned from scanned labels rather than from membership,
     * persisted under [KEY_SCANNED_CLUBS].
     */
    private var scannedClubs: List<DamageClub> = emptyList()

    /**
     * Bind the queue on disk to [userId].
     *
     * A queue left behind by a different user is cleared, so that user's
     * reports never go out under the new identity.
     */
    suspend fun bindTo(userId: String) {
        withContext(Dispatchers.Default) {
            val owner = queue.owner()
            // A queue with no owner is adopted without clearing. Binding the same user again
            // changes nothing on disk.
            if (owner != null && owner != userId) queue.clear()
            if (owner != userId) queue.setOwner(userId)
        }
        boundUser = userId
        refreshPending()
    }

    /** The user is leaving.  Stop the drain; the queue on disk is left alone. */
    fun unbind() {
        boundUser = null
        sending?.cancel()
    }

    // ─── Club list ────────────────────────────────────────────────────────

    /** Show what was known last time, before asking the server anything. */
    suspend fun restore() {
        refreshPending()
        // A missing entry decodes to an empty list.
        memberClubs = decodeClubs(store.get(KEY_CLUBS))
        scannedClubs = decodeClubs(store.get(KEY_SCANNED_CLUBS))
        publishClubs()
    }

    /**
     * Refresh the member clubs from the server.
     *
     * Returns false only when the request failed.  An account that belongs to
     * no club is an answer, not a failure, and is recorded as one.
     */
    suspend fun refreshClubs(): Boolean {
        // Taken before the request suspends, so a club that rememberScanned adds while api.clubs()
        // is in flight is not in this set and survives the filter below.
        val seen = scannedClubs.map { it.id }.toSet()
        val fresh = try {
            api.clubs()
        } catch (e: CancellationException) {
            // A cancelled caller is not a failed request. Rethrowing keeps it from being reported
            // as false.
            throw e
        } catch (e: Exception) {
            return false
        }
        // Membership is authoritative.  Scanned clubs known before the request
        // are dropped, as are any that are now member clubs.
        memberClubs = fresh
        val answered = fresh.map { it.id }.toSet()
        scannedClubs = scannedClubs.filter { it.id !in answered && it.id !in seen }
        // A failed write does not turn the refresh into a failure. The in-memory lists are already
        // updated and published below.
        runCatching { store.put(KEY_CLUBS, encodeClubs(memberClubs)) }
        runCatching { store.put(KEY_SCANNED_CLUBS, encodeClubs(scannedClubs)) }
        publishClubs()
        return true
    }

    // ─── Draining ─────────────────────────────────────────────────────────

    /** How many reports are waiting to leave, touching disk for it. */
    suspend fun waiting(): Int {
        refreshPending()
        return _pending.value.size
    }

    /** Deliver what can be delivered now, through the same guarded drain as everything else. */
    suspend fun sendNow() {
        drainOnce()
    }

    // ─── Last-used club ───────────────────────────────────────────────────

    suspend fun lastClubId(): String? = store.get(KEY_LAST_CLUB)

    /** Remember the club last reported for. */
    suspend fun useClub(id: String) {
        store.put(KEY_LAST_CLUB, id)
    }

    // ─── Labels ───────────────────────────────────────────────────────────

    suspend fun cachedItems(organizationId: String): ReportableItemList? =
        store.get(itemsKey(organizationId))
            ?.let { runCatching { ReportableItemList.ADAPTER.decode(Base64.decode(it)) }.getOrNull() }

    suspend fun refreshItems(organizationId: String): ReportableItemList {
        // Network errors propagate to the caller. Only a failed cache write is ignored.
        val items = api.items(organizationId)
        runCatching { store.put(itemsKey(organizationId), Base64.encode(items.encode())) }
        return items
    }

    suspend fun lookUpLabel(code: String): LabelLookup =
        try {
            val item = api.label(code)
            // An item without an organization id adds no club, because rememberScanned skips empty
            // ids.
            val club = DamageClub(item.organization_id, item.organization_name)
            // Remember the club behind the label.
            rememberScanned(club)
            LabelLookup.Found(item)
        } catch (e: CancellationException) {
            throw e
        } catch (e: ApiException.Http) {
            // 404 unknown, 403 not yours.
            if (e.status == 404 || e.status == 403) LabelLookup.Unknown else cachedLabel(code)
        } catch (e: Exception) {
            // Any other failure, such as no connection, falls back to the items cached per club.
            cachedLabel(code)
        }

    /**
     * Look the label up in the cached items of the known clubs, without going
     * near the network.  A miss is reported as offline, not as unknown.
     */
    private suspend fun cachedLabel(code: String): LabelLookup {
        // The published order puts member clubs first, so when two clubs' caches hold the same
        // code, the member club's item wins. Only the stored label codes are normalized, so a
        // match needs code already in normalized form.
        for (club in _clubs.value) {
            val item = cachedItems(club.id)
                ?.items?.firstOrNull { DamageLabelLink.normalize(it.label_code) == code }
                ?: continue
            return LabelLookup.Found(item)
        }
        return LabelLookup.Offline
    }

    // ─── Submitting ───────────────────────────────────────────────────────

    /**
     * Queue this report with its photos and try to send it right away.
     *
     * Returns whether it left the device immediately; otherwise it stays
     * queued and is retried.
     */
    suspend fun submit(
        incidentId: String,
        report: IncidentReport,
        photos: List<QueuedPhoto>,
        knownDamageIds: Set<String> = emptySet(),
    ): Boolean {
        withContext(Dispatchers.Default) { queue.add(incidentId, report, photos) }
        // Schedule the background send first, so the report is delivered even
        // if the app dies; then try to send it now.
        scheduler.schedule()
        refreshPending()
        // True only when this pass drained everything and no pending entry still carries this
        // incident id.
        return if (drainOnce()) _pending.value.none { it.incidentId == incidentId }
        else {
            // Not everything left the device: keep retrying in the background.
            sync()
            false
        }
    }

    /** How many photos are queued against this damage and not yet sent. */
    fun queuedPhotos(damageId: String): Int =
        _pending.value.sumOf { it.photosByDamage[damageId] ?: 0 }

    /** Throw away one waiting report. */
    suspend fun discard(key: String) {
        withContext(Dispatchers.Default) { queue.discard(key) }
        refreshPending()
    }

    /** Mark a waiting report for another attempt and start sending. */
    suspend fun retry(key: String) {
        withContext(Dispatchers.Default) { queue.retry(key) }
        refreshPending()
        sync()
    }

    /** Drop the queue, from memory and disk, and the club lists held in memory. */
    suspend fun clear() {
        // Stops the retry loop and makes later passes return early before the queue files are
        // cleared.
        unbind()
        withContext(Dispatchers.Default) { queue.clear() }
        // Set directly because the queue was just emptied, so there is nothing to reload.
        _pending.value = emptyList()
        memberClubs = emptyList()
        scannedClubs = emptyList()
        publishClubs()
    }

    // ─── The drain ────────────────────────────────────────────────────────

    /**
     * Keep trying to deliver, with growing pauses, until the queue is empty or
     * [unbind] cancels it.  Only one such loop runs at a time.
     */
    fun sync() {
        if (boundUser == null) return
        if (sending?.isActive == true) return
        sending = scope.launch {
            // The pauses run 30 s, 60 s, 120 s, 240 s, then stay at 300 s. Each pause is doubled
            // only after it has been waited out.
            var pause = FIRST_PAUSE_MS
            while (!drainOnce()) {
                delay(pause)
                pause = (pause * 2).coerceAtMost(LONGEST_PAUSE_MS)
            }
        }
    }

    /** One guarded pass over the queue.  True when everything left the phone. */
    private suspend fun drainOnce(): Boolean {
        // Unbound, nothing is sent. sync's loop then keeps waiting until unbind's cancel ends it.
        if (boundUser == null) return false
        // What was waiting before this pass, to tell whether anything changed.
        val before = withContext(Dispatchers.Default) { queue.pending() }
        val drained = try {
            withContext(Dispatchers.Default) { queue.drain(api) }
        } catch (e: CancellationException) {
            // Cancellation (e.g. from unbind) must propagate.
            throw e
        } catch (e: Exception) {
            // A failed pass counts as not drained.
            println("caltetor: damage queue failed: $e")
            false
        }
        // Not done: leave the background send to try again.
        if (!drained) scheduler.schedule()
        refreshPending()
        // Tell listeners that what is waiting has changed.
        if (_pending.value != before) _sent.tryEmit(Unit)
        return drained
    }

    /** Reload what is waiting from the queue. */
    private suspend fun refreshPending() {
        val fresh = withContext(Dispatchers.Default) { queue.pending() }
        _pending.value = fresh
    }

    private suspend fun rememberScanned(club: DamageClub) {
        // decodeClubs drops lines with an empty id, so such a club could not be persisted anyway.
        if (club.id.isEmpty()) return
        // A member club already appears in the published list, so a scanned copy would only be
        // filtered out there.
        if (memberClubs.any { it.id == club.id }) return
        // Removing first, then appending, moves a rescanned club to the end and takes its latest
        // name.
        scannedClubs = (scannedClubs.filterNot { it.id == club.id }) + club
        // Not worth failing a scan over
        runCatching { store.put(KEY_SCANNED_CLUBS, encodeClubs(scannedClubs)) }
        publishClubs()
    }

    /** Member clubs first, then scanned clubs not already among them. */
    private fun publishClubs() {
        val members = memberClubs.map { it.id }.toSet()
        _clubs.value = memberClubs + scannedClubs.filterNot { it.id in members }
    }

    companion object {
        private const val KEY_CLUBS = "damage_clubs"
        private const val KEY_SCANNED_CLUBS = "damage_scanned_clubs"
        private const val KEY_LAST_CLUB = "damage_last_club"
        private fun itemsKey(organizationId: String) = "damage_items_$organizationId"

        // First pause after a failed pass; doubled after each further failure.
        private const val FIRST_PAUSE_MS = 30_000L

        // Upper bound for the pause between passes.
        private const val LONGEST_PAUSE_MS = 300_000L

        // One line per club, `id<TAB>name`.
        internal fun encodeClubs(clubs: List<DamageClub>): String =
            clubs.joinToString("\n") { "${it.id}\t${it.name.replace('\t', ' ').replace('\n', ' ')}" }

        /**
         * Null or empty input gives an empty list, since the single blank line has an empty id and
         * is dropped. A line without a tab becomes an id with an empty name. Only the id is
         * trimmed: "c1\tRowing" decodes to DamageClub("c1", "Rowing").
         */
        internal fun decodeClubs(raw: String?): List<DamageClub> =
            (raw ?: "").lines().mapNotNull { line ->
                val id = line.substringBefore('\t').trim()
                if (id.isEmpty()) null else DamageClub(id, line.substringAfter('\t', ""))
            }
    }
}
