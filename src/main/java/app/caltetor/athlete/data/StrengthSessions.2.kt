package app.caltetor.athlete.data

import app.caltetor.core.auth.SecureStore
import app.caltetor.core.realtime.PhoenixChannel
import app.caltetor.core.realtime.PhoenixSocket
import app.caltetor.proto.v1.strength.Command
import app.caltetor.proto.v1.strength.CommandResult
import app.caltetor.proto.v1.strength.Session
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
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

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
    private val userId: suspend () -> String,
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
    private val finishWaiters = HashMap<String, CompletableDeferred<CommandResult>>()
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

    private class Queued(
        val sessionId: String,
        val ref: String,
        val command: Command,
        val at: Instant,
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
