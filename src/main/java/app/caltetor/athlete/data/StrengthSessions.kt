package app.caltetor.athlete.data

import app.caltetor.core.auth.AuthSession
import app.caltetor.core.auth.SecureStore
import app.caltetor.core.realtime.PhoenixChannel
import app.caltetor.core.realtime.PhoenixMessage
import app.caltetor.core.realtime.PhoenixReply
import app.caltetor.core.realtime.PhoenixSocket
import app.caltetor.proto.v1.strength.Applied
import app.caltetor.proto.v1.strength.Command
import app.caltetor.proto.v1.strength.CommandResult
import app.caltetor.proto.v1.strength.DiscardSession
import app.caltetor.proto.v1.strength.FinishSession
import app.caltetor.proto.v1.strength.PauseSession
import app.caltetor.proto.v1.strength.ResumeSession
import app.caltetor.proto.v1.strength.Session
import app.caltetor.proto.v1.strength.SessionGone
import app.caltetor.proto.v1.strength.SessionList
import app.caltetor.proto.v1.strength.SetFollowersLive
import app.caltetor.proto.v1.strength.StartSession
import app.caltetor.proto.v1.strength.UpdateSet
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Caches strength sessions, their outbox of pending commands and ghost/best maps, persisted as one
 * JSON blob in [store] under [KEY].
 */
@OptIn(ExperimentalSerializationApi::class, ExperimentalEncodingApi::class, ExperimentalUuidApi::class)
class StrengthSessions(
    private val socket: PhoenixSocket,
    private val store: SecureStore,
    private val scope: CoroutineScope,
    /** Current user id. */
    private val userId: suspend () -> String?,
    private val now: () -> Instant = { Clock.System.now() },
    private val newId: () -> String = { Uuid.random().toString() },
    /** Per-command reply deadline. */
    private val replyTimeoutMillis: Long = 15_000,
    /** How long [finish] waits for the server's reply. */
    private val finishWaitMillis: Long = 10_000,
) {
    // Unknown keys are ignored so a stored blob with extra fields still decodes.
    private val json = Json { ignoreUnknownKeys = true; encodeDefaults = true }
    private val mutex = Mutex()
    private val syncing = Mutex()
    // Conflated: several wake signals before the drainer reads collapse into one.
    private val wake = Channel<Unit>(Channel.CONFLATED)

    /** The open session. */
    private val _open = MutableStateFlow<Session?>(null)
    val open: StateFlow<Session?> = _open.asStateFlow()

    /** User's session list (null = never fetched). */
    private val _list = MutableStateFlow<List<Session>?>(null)
    val list: StateFlow<List<Session>?> = _list.asStateFlow()

    /** Pending command count. */
    private val _pending = MutableStateFlow(0); val pending: StateFlow<Int> = _pending.asStateFlow()
    /** Live connection state from the socket. */
    val connected: StateFlow<Boolean> get() = socket.connected

    /** Ghost map: exercise id → previous sets. */
    private val _ghosts = MutableStateFlow<Map<String, List<PreviousSetDto>>>(emptyMap())
    val ghosts: StateFlow<Map<String, List<PreviousSetDto>>> = _ghosts.asStateFlow()

    /** Running-best map: exercise id → best. */
    private val _bests = MutableStateFlow<Map<String, ExerciseBestDto>>(emptyMap())
    val bests: StateFlow<Map<String, ExerciseBestDto>> = _bests.asStateFlow()

    // Extra buffer lets up to 16 events be emitted without suspending on slow collectors.
    private val _events = MutableSharedFlow<StrengthSessionEvent>(extraBufferCapacity = 16)
    val events: SharedFlow<StrengthSessionEvent> = _events.asSharedFlow()

    private var drainer: Job? = null
    private var listChannel: PhoenixChannel? = null
    private var openId: String? = null
    private var retained: Int = 0
    private var serverList: List<Session>? = null
    private val bases = HashMap<String, Session>()
    private val queue = ArrayList<Queued>()
    private var ghostMap: Map<String, List<PreviousSetDto>> = emptyMap()
    private var bestMap: Map<String, ExerciseBestDto> = emptyMap()
    private var inFlightRef: String? = null
    /** Reply waiters for finish commands. */
    private val finishWaiters = HashMap<String, CompletableDeferred<CommandResult?>>()
    /** Sessions ended on this device. */
    private val endedHere = HashSet<String>()
    private var revisions: Map<String, Long> = emptyMap()
    private val sessionChannels = HashMap<String, PhoenixChannel>()
    private var restored = false

    /** Single-writer on [scope]: posted ops run in ORDER without blocking the
     *  caller. One consumer ⇒ ordering free. */
    private val ops = Channel<suspend () -> Unit>(Channel.UNLIMITED)
    init {
        // One consumer ⇒ strict order. Per-op isolation is load-bearing: an
        // un-isolated throw would kill the consumer and SILENTLY freeze every
        // mutation posted after it.
        scope.launch { for (op in ops) try { op() } catch (e: CancellationException) { throw e } catch (_: Exception) {} }
    }
    // Never suspends: the channel is unlimited, so the op is queued and the caller returns at
    // once; the block runs later with this instance as receiver.
    fun post(block: suspend StrengthSessions.() -> Unit) { ops.trySend { block() } }

    // ----- init --------------------------------------------------------------

    /** Hydrate the cache (server reference + outbox + ghosts/bests) once, then
     *  restart the drainer and sync the connection. */
    suspend fun restore() {
        mutex.withLock {
            // Set before decoding, so a later call skips hydration even if the stored blob was
            // unreadable; the drainer and connection steps below still run every time.
            if (restored) return@withLock
            restored = true
            // A missing or undecodable blob yields null and the cache starts empty.
            val stored = store.get(KEY)?.let { s ->
                runCatching { json.decodeFromString(Stored.serializer(), s) }.getOrNull()
            }
            if (stored != null) {
                openId = stored.openId
                for ((key, value) in stored.bases) {
                    // Each base decodes on its own, so one corrupt entry is dropped without losing
                    // the rest.
                    runCatching { Session.ADAPTER.decode(Base64.decode(value)) }.getOrNull()?.let { bases[key] = it }
                }
                for (command in stored.outbox) {
                    val decoded = runCatching { Command.ADAPTER.decode(Base64.decode(command.command)) }.getOrNull()
                    val at = runCatching { Instant.parse(command.at) }.getOrNull()
                    // A command is kept only when both its bytes and its timestamp parse;
                    // surviving entries keep their stored order.
                    if (decoded != null && at != null) queue.add(Queued(command.sessionId, command.ref, decoded, at))
                }
                ghostMap = stored.ghosts
                bestMap = stored.bests
            }
            // Runs even when nothing was stored.
            project()
        }
        // Outside the lock, and only when no drainer is active, so repeated calls never start a
        // second one.
        if (drainer?.isActive != true) drainer = scope.launch { drain() }
        syncConnection()
    }

    fun retain() {
        scope.launch {
            restore()
            mutex.withLock { retained++ }
            syncConnection()
        }
    }

    fun release() {
        scope.launch {
            // An unmatched release leaves the count at zero instead of going negative, so the next
            // retain counts up from zero again.
            mutex.withLock { retained = (retained - 1).coerceAtLeast(0) }
            syncConnection()
        }
    }

    suspend fun seedList(sessions: List<Session>) {
        mutex.withLock {
            // Only the first seed is kept; once a server list exists, later seeds are ignored, but
            // the projection is still refreshed.
            if (serverList == null) serverList = sessions
            project()
        }
    }

    suspend fun start(
        draft: Session,
        ghosts: Map<String, List<PreviousSetDto>> = emptyMap(),
        bests: Map<String, ExerciseBestDto> = emptyMap(),
    ) {
        val command = Command(start = StartSession(
            name = draft.name,
            assigned_workout_id = draft.assigned_workout_id,
            workout_template_id = draft.workout_template_id,
            exercises = draft.exercises,
        ))
        // Cache before the network send.
        mutex.withLock {
            openId = draft.id
            // On a key clash the passed entry replaces the cached one for that exercise id; other
            // entries stay.
            ghostMap = ghostMap + ghosts
            bestMap = bestMap + bests
        }
        send(draft.id, command)
        // The followers toggle is sent only after the start, once the session exists.
        if (draft.followers_live) {
            send(draft.id, Command(set_followers_live = SetFollowersLive(enabled = true)))
        }
    }

    /**
     * Remember the last session's sets and the best for an exercise, and persist them.
     * A call that carries neither is ignored.
     */
    suspend fun rememberGhosts(
        exerciseId: String,
        previous: List<PreviousSetDto>,
        best: ExerciseBestDto? = null,
    ) {
        if (previous.isEmpty() && best == null) return
        mutex.withLock {
            // An empty list keeps the earlier ghosts for this exercise rather than clearing them.
            if (previous.isNotEmpty()) ghostMap = ghostMap + (exerciseId to previous)
            if (best != null) bestMap = bestMap + (exerciseId to best)
            persist()
            project()
        }
    }

    /** Open a session for driving. */
    suspend fun open(sessionId: String, known: Session? = null) {
        restore()
        mutex.withLock {
            openId = sessionId
            // Adopted under the same lock as openId, so persist and project both see the known
            // session.
            known?.let { adopt(it) }
            persist()
            project()
        }
        syncConnection()
        // A paused session is resumed once it has been opened.
        val s = open.value
        // With no open session this is false and no resume is sent; status must equal "paused"
        // exactly.
        val dormant = s?.status == "paused"
        if (dormant) send(sessionId, Command(resume = ResumeSession()))
    }

    suspend fun send(sessionId: String, command: Command): String {
        if (!restored) restore()
        // A caller-supplied client_ref is kept, which lets finish match its waiter by ref;
        // otherwise a fresh id is used.
        val ref = command.client_ref.ifEmpty { newId() }
        val stamped = command.copy(client_ref = ref, client_ts = now().toString())
        mutex.withLock {
            val last = queue.lastOrNull()
            // A newer command that supersedes the last queued one (not yet in flight) replaces it in place.
            if (last != null && last.sessionId == sessionId && last.ref != inFlightRef &&
                supersedes(stamped, last.command)
            ) {
                // The replacement keeps the earlier entry's ref and slot, so repeated superseding
                // commands never grow the queue.
                queue[queue.lastIndex] =
                    Queued(
                        sessionId,
                        last.ref,
                        stamped.copy(client_ref = last.ref),
                        now(),
                    )
            } else {
                queue += Queued(sessionId, ref, stamped, now())
            }
            persist()
            project()
        }
        wake.trySend(Unit)
        syncConnection()
        return ref
    }

    suspend fun leave(sessionId: String, choice: LeaveChoice) =
        when (choice) {
            LeaveChoice.KeepTraining -> Unit
            LeaveChoice.FinishAndSave -> finish(sessionId).let { }
            LeaveChoice.Discard -> discard(sessionId)
            LeaveChoice.PauseAndLeave -> {
                val current = open.value
                // Only a running open session is sent the leave command; close runs either way.
                if (current?.id == sessionId && current.status == "running") {
                    send(sessionId, leaveCommand(choice)!!)
                }
                close(sessionId)
            }
        }

    /** Queues the finish and waits up to [finishWaitMillis] for its result: [FinishOutcome.Saved]
     *  when acked with a log, [FinishOutcome.Refused] otherwise, [FinishOutcome.Queued] when no
     *  reply arrives in time. */
    suspend fun finish(sessionId: String): FinishOutcome {
        val ref = newId()
        val result = CompletableDeferred<CommandResult?>()
        // Registers the waiter before the command is queued, so a reply that arrives quickly still
        // finds it.
        mutex.withLock { finishWaiters[ref] = result; endedHere += sessionId }
        val queued = CompletableDeferred<Unit>()
        post {
            try {
                send(sessionId, Command(client_ref = ref, finish = FinishSession()))
                queued.complete(Unit)
            } catch (e: Throwable) {
                queued.completeExceptionally(e)
                throw e
            }
        }
        // The timeout starts only once the command is queued, so finishWaitMillis covers just the
        // wait for a reply. A send that failed still counts as queued once its command is in the queue.
        try {
            queued.await()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            val inQueue = mutex.withLock { finishWaiters.remove(ref); queue.any { it.ref == ref } }
            return if (inQueue) FinishOutcome.Queued else FinishOutcome.Refused("invalid")
        }
        val replied = withTimeoutOrNull(finishWaitMillis) { listOf(result.await()) }
        // Removed whether or not a reply came, so timed-out finishes leave no waiter behind.
        mutex.withLock { finishWaiters.remove(ref) }
        if (replied == null) return FinishOutcome.Queued
        // A null result is a refused reply: the command has left the queue.
        val outcome = replied.single()
        val log = outcome?.log
        return if (outcome?.ok == true && log != null) FinishOutcome.Saved(log)
        else FinishOutcome.Refused(outcome?.error_code.orEmpty().ifEmpty { "invalid" })
    }

    suspend fun discard(sessionId: String) {
        // If the session's `start` is still queued and not in flight, the session never
        // reached the server and can be dropped locally.
        val discardable = mutex.withLock {
            val head = queue.firstOrNull { it.sessionId == sessionId && it.command.start != null }
            // A start that is already in flight may have reached the server, so it cannot be
            // dropped locally.
            val ok = head != null && head.ref != inFlightRef
            if (ok) {
                forget(sessionId)
                persist()
                project()
            } else {
                // Mark the session as ended here.
                endedHere.add(sessionId)
            }
            ok
        }
        if (!discardable) {
            // The session may exist on the server, so end it there with a discard.
            val end = leaveCommand(LeaveChoice.Discard)!!
            send(sessionId, end)
            close(sessionId)
        }
        syncConnection()
    }

    suspend fun close(sessionId: String) {
        mutex.withLock {
            // Leaves the open id alone unless it is this session.
            if (openId == sessionId) openId = null
            persist()
            project()
        }
        syncConnection()
    }

    // Drains the queue in order, one command at a time, settling each with its reply
    // before the next one is sent.
    private suspend fun drain() {
        while (true) {
            val head = mutex.withLock { queue.firstOrNull() }
            if (head == null) {
                wake.receive()
                continue
            }
            val channel = mutex.withLock { sessionChannels[head.sessionId] }
            if (channel == null) {
                // No open channel for this session: ask for a connection sync and retry once a
                // sync has joined it (every sync ends with a wake), or after a pause.
                syncConnection()
                withTimeoutOrNull(IDLE_RECHECK_MILLIS) { wake.receive() }
                continue
            }
            // A timeout restarts the pass from the head.
            withTimeoutOrNull(IDLE_RECHECK_MILLIS) { channel.awaitReply() } ?: continue
            val found = mutex.withLock {
                // The queue may have changed while the lock was released, so push only if the same
                // command is still at the head.
                val still = queue.firstOrNull()?.takeIf { it.ref == head.ref }
                // Marking it in flight stops discard from dropping its session locally once the
                // push begins.
                if (still != null) inFlightRef = head.ref
                still
            } ?: continue
            val pushed: PhoenixReply? = try {
                channel.push("command", found.command.encode(), replyTimeoutMillis)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                null
            }
            if (pushed == null) {
                // Clearing the mark leaves the command at the head, so the next pass retries it.
                mutex.withLock { inFlightRef = null }
                continue
            }
            // A non-ok status or an undecodable payload settles the command with a null result.
            settle(
                head,
                if (pushed.status == "ok") runCatching { CommandResult.ADAPTER.decode(pushed.data) }.getOrNull() else null,
            )
        }
    }

    /** Settles the queued [head] command with the server's [result], or null when there is none. */
    private suspend fun settle(head: Queued, result: CommandResult?) {
        val event: StrengthSessionEvent? = mutex.withLock {
            // Cleared on every outcome, so the next queued command can go out.
            inFlightRef = null
            val event: StrengthSessionEvent? = when {
                result == null -> {
                    queue.removeAll { it.ref == head.ref }
                    StrengthSessionEvent.Refused(head.sessionId, "invalid")
                }
                result.ok -> {
                    queue.removeAll { it.ref == head.ref }
                    result.log?.let {
                        // Saved is emitted only for a finish command whose answer carries a log;
                        // other successes emit nothing.
                        if (head.command.finish != null) StrengthSessionEvent.Saved(head.sessionId, it)
                        else null
                    }
                }
                // A session-fatal code drops the whole session through forget, not just this
                // command.
                result.error_code in SESSION_FATAL -> {
                    forget(head.sessionId)
                    StrengthSessionEvent.Refused(head.sessionId, result.error_code)
                }
                else -> {
                    queue.removeAll { it.ref == head.ref }
                    StrengthSessionEvent.Refused(head.sessionId, result.error_code.ifEmpty { "invalid" })
                }
            }
            // Waiters also get a null result, so they never hang on a refused command.
            finishWaiters[head.ref]?.complete(result)
            persist()
            project()
            event
        }
        // Emitted after the lock is released, so collectors never run while it is held.
        event?.let(_events::tryEmit)

        syncConnection()
    }

    /** true when [newer] edits the same set as [older] and touches every field [older] does. */
    private fun supersedes(newer: Command, older: Command): Boolean {
        val n = newer.update_set ?: return false
        val o = older.update_set ?: return false
        if (n.set_id != o.set_id) return false

        val nf = fields(n)
        val of = fields(o)
        // A `completed` edit on either side is never coalesced away.
        if (nf.contains("completed") || of.contains("completed")) return false
        // Example: older sets weight_kg and newer sets weight_kg and reps gives true; the reverse
        // gives false.
        return nf.containsAll(of)
    }

    /**
     * The wire keys set on [u] - every non-null field, plus anything explicitly cleared.
     */
    private fun fields(u: UpdateSet): Set<String> = buildSet {
        if (u.set_type != null) add("set_type")
        if (u.weight_kg != null) add("weight_kg")
        if (u.reps != null) add("reps")
        if (u.rpe != null) add("rpe")
        if (u.completed != null) add("completed")
        if (u.to_failure != null) add("to_failure")
        // Cleared keys count as touched, so clearing reps supersedes an older reps edit.
        addAll(u.cleared)
    }

    // ---- inbound -------------------------------------------------------------------------

    private suspend fun onSessionMessage(sessionId: String, phoenix: PhoenixMessage) {
        // Only binary frames carry session payloads.
        if (!phoenix.binary) return

        val event: StrengthSessionEvent? = mutex.withLock {
            when (phoenix.event) {
                "session" -> {
                    // A frame that fails to decode is not adopted: the last good [Session] stays.
                    runCatching { Session.ADAPTER.decode(phoenix.data) }.getOrNull()?.let { adopt(it) }
                    null
                }
                "gone" -> {
                    val gone = runCatching { SessionGone.ADAPTER.decode(phoenix.data) }.getOrNull()
                    forget(sessionId)
                    StrengthSessionEvent.Gone(
                        sessionId = sessionId,
                        how = gone?.how ?: "",
                        here = endedHere.remove(sessionId),
                    )
                }
                "applied" -> {
                    // This return leaves onSessionMessage itself, so an undecodable frame skips
                    // persist and project.
                    val applied = runCatching { Applied.ADAPTER.decode(phoenix.data) }.getOrNull() ?: return
                    val ref = applied.command?.client_ref ?: ""
                    // An empty ref removes nothing.
                    if (ref.isNotEmpty()) queue.removeAll { it.ref == ref && it.sessionId == sessionId }
                    applied.session?.let { adopt(it) }
                    null
                }
                else -> return
            }.also {
                persist()
                project()
            }
        }
        event?.let(_events::tryEmit)
        // Only "gone" yields an event, so only it resyncs the connection.
        if (event != null) syncConnection()
    }

    private fun forget(sessionId: String) {
        // Queued commands for the session are discarded along with its base.
        queue.removeAll { it.sessionId == sessionId }
        bases.remove(sessionId)
        serverList = serverList?.filter { it.id != sessionId }
        if (openId == sessionId) openId = null
    }

    /** A session as the local queue knows it to be, whether it is open or not. */
    private fun projected(sessionId: String): Session? {
        var session = bases[sessionId] ?: serverList?.find { it.id == sessionId }
        return StrengthProjection.replay(
                session, sessionId, queue.filter { it.sessionId == sessionId }.map { it.command to it.at })
    }

    private fun liveExercises(): Set<String> {
        return (listOfNotNull(openId, *queue.map { it.sessionId }.toTypedArray())
                        .distinct()
                        .flatMap { projected(it)?.exercises ?: emptyList() })
                .map { it.id }
                .toSet()
    }

    /** The sessions a screen lists, queued work included. */
    private fun project() {
        revisions = bases.mapValues { (_, s) -> s.revision }
        _open.value = openId?.let { projected(it) }
        _pending.value = queue.size
        _ghosts.value = ghostMap
        _bests.value = bestMap
        val list = serverList
        val queued = queue.map { it.sessionId }.distinct()
        // A session the server will never list still has to show, once it has queued work.
        val fromQueue = queued.filter { id -> list?.none { it.id == id } != false }
        _list.value =
                (if (list != null || queued.isNotEmpty()) {
                            (fromQueue + (list?.map { it.id } ?: emptyList()))
                                    .distinct()
                                    .mapNotNull { id ->
                                        if (!queued.contains(id) && !bases.containsKey(id)) {
                                            // A server session no queued command has touched, shown as listed.
                                            list?.find { it.id == id }
                                        } else {
                                            projected(id)
                                        }
                                    }
                        } else {
                            // This stays null until a server list arrives or work is queued, so "not loaded"
                            // differs from an empty list.
                            null
                        })
    }

    private suspend fun onListMessage(message: PhoenixMessage) {
        if (!message.binary || message.event != "sessions") return
        // A frame that fails to decode is dropped whole, and the held list and bases stay as they
        // were.
        val decoded = runCatching { SessionList.ADAPTER.decode(message.data) }.getOrNull() ?: return
        var lost: String? = null
        mutex.withLock {
            serverList = decoded.sessions
            // Only sessions already held as bases are refreshed. All others are projected straight from
            // serverList.
            decoded.sessions.forEach { server -> if (bases.containsKey(server.id)) adopt(server) }
            val id = openId
            // The open session is forgotten only when the server no longer lists it and no queued
            // command for it is left. A session that still has queued work stays, projected from its
            // base.
            if (id != null &&
                    bases.containsKey(id) &&
                    queue.none { it.sessionId == id } &&
                    decoded.sessions.none { it.id == id }) {
                forget(id)
                lost = id
                persist()
            }
            project()
        }
        // These run after the lock is released. tryEmit never suspends: with replay 0, the event is
        // lost if nobody collects it or the 16-slot buffer is full.
        lost?.let {
            _events.tryEmit(StrengthSessionEvent.Gone(it, "gone"))
            syncConnection()
        }
    }

    private fun adopt(session: Session) {
        val held = bases[session.id]
        // Never step a replica back to an older revision.
        if (held != null && session.revision < held.revision) return
        bases[session.id] = session
    }

    /** Drops bases no longer needed, then stores the open id, bases, queue, ghosts and bests. */
    @OptIn(ExperimentalEncodingApi::class)
    private suspend fun persist() {
        // Bases are kept only for the open session and sessions with queued commands. Any other
        // session is projected from serverList.
        bases.keys.retainAll(queue.map { it.sessionId }.toSet() + listOfNotNull(openId))
        // This runs after the pruning, so ghosts and bests are stored only for exercises in the open
        // or queued sessions.
        val live = liveExercises()
        val stored =
                Stored(
                        openId,
                        bases.mapValues { (_, s) -> Base64.encode(s.encode()) },
                        queue.map {
                            StoredCommand(
                                    it.sessionId, it.ref, Base64.encode(it.command.encode()), it.at.toString())
                        },
                        ghostMap.filterKeys { it in live },
                        bestMap.filterKeys { it in live },
                )
        store.put(KEY, json.encodeToString(Stored.serializer(), stored))
    }

    /**
     * Bring the transport and the channels in line with what is open or queued. One sync runs at a
     * time: two at once would both join a missing topic, and the socket marks the first handle left
     * while it may be the one kept.
     */
    private suspend fun syncConnection(): Unit = syncing.withLock {
        // Read before taking the lock, so the lock is not held while this suspends.
        val liveUserId = userId()
        val toStop = ArrayList<PhoenixChannel>()
        val toStart = ArrayList<Pair<String, Boolean>>() // topic id to whether it is the list topic

        // Only the lock decides which channels to leave and join; the leaves, joins and transport
        // changes run after it is released.
        val needed =
            mutex.withLock {
                val open = queue.map { it.sessionId }.toMutableSet()
                // The open session is kept joined only while something retains the views; queued
                // sessions stay joined regardless.
                if (retained > 0) openId?.let(open::add)

                for (id in sessionChannels.keys - open) {
                    sessionChannels.remove(id)?.let(toStop::add)
                }
                for (id in open - sessionChannels.keys) toStart += id to false

                // Without a user id the list channel is not joined.
                if (retained > 0 && liveUserId != null && listChannel == null) {
                    toStart += liveUserId to true
                }
                if (retained == 0) {
                    listChannel?.let(toStop::add)
                    listChannel = null
                }
                retained > 0 || queue.isNotEmpty()
            }

        // Leaves run before the joins.
        for (channel in toStop) runCatching { channel.leave() }
        for ((id, wantList) in toStart) {
            if (wantList) {
                val channel =
                    socket.join("strength:sessions:$id") { message -> onListMessage(message) }
                mutex.withLock { listChannel = channel }
            } else {
                val channel =
                    socket.join(
                        "strength:session:$id",
                        {
                            // Sends 0 when no revision has been seen for this session.
                            JsonObject(
                                mapOf(
                                    "revision" to JsonPrimitive(revisions[id] ?: 0L),
                                ),
                            )
                        },
                    ) { message -> onSessionMessage(id, message) }
                mutex.withLock { sessionChannels[id] = channel }
            }
        }

        // The transport keeps running while any view is retained or any command is queued.
        if (needed) {
            socket.start(scope)
        } else {
            socket.stop()
        }
        // The channel is conflated, so repeated wakes collapse into one pending signal and this
        // never suspends.
        wake.trySend(Unit)
    }


    private class Queued(
        val sessionId: String,
        val ref: String,
        val command: Command,
        val at: Instant,
    )

    /** The persisted state: the open session id, the session bases by id, the
     *  outbox of commands, and the cached ghosts and bests. */
    @Serializable
    private data class Stored(
        val openId: String? = null,
        val bases: Map<String, String> = emptyMap(),
        val outbox: List<StoredCommand> = emptyList(),
        val ghosts: Map<String, List<PreviousSetDto>> = emptyMap(),
        val bests: Map<String, ExerciseBestDto> = emptyMap(),
    )

    /** One outbox command, persisted for replay. */
    @Serializable
    private data class StoredCommand(
        val sessionId: String,
        val ref: String,
        val command: String,
        val at: String,
    )

    companion object {
        /** How often the drainer re-checks connection state while idle. */
        private const val IDLE_RECHECK_MILLIS = 5_000L
        /**
         * Storage key for the whole cache; changing it leaves previously saved state unread.
         */
        private const val KEY = "strength_sessions_v1"
        private val SESSION_FATAL = setOf("not_found", "already_running", "read_only")
    }
}

/** Maps a leave-prompt choice to its lifecycle command; null keeps the session running. */
fun leaveCommand(choice: LeaveChoice): Command? = when (choice) {
    // Each branch sets exactly one lifecycle field of Command. With no else branch, a new
    // LeaveChoice value must get its own mapping here before this compiles.
    LeaveChoice.PauseAndLeave -> Command(pause = PauseSession())
    LeaveChoice.FinishAndSave -> Command(finish = FinishSession())
    LeaveChoice.Discard -> Command(discard = DiscardSession())
    LeaveChoice.KeepTraining -> null
}

/** A random identifier. */
@OptIn(ExperimentalUuidApi::class)
fun newStrengthId(): String = Uuid.random().toString()

/** Builds [StrengthSessions] over the shared api socket and the active user id. */
fun strengthSessions(auth: AuthSession, scope: CoroutineScope): StrengthSessions =
    StrengthSessions(
        apiSocket(auth),
        auth.store,
        scope,
        { auth.store.get("user_id") },
    )
