package app.caltetor.athlete.data

import app.caltetor.core.auth.SecureStore
import app.caltetor.core.realtime.PhoenixMessage
import app.caltetor.proto.v1.strength.Command
import app.caltetor.proto.v1.strength.Session
import app.caltetor.proto.v1.strength.SessionList
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.datetime.Instant
import kotlinx.serialization.json.Json

class StrengthSessions internal constructor(
  private val store: SecureStore,
  private val json: Json,
) {
  companion object

  private class Queued(
    val sessionId: String,
    val ref: String,
    val command: Command,
    val at: Instant,
  )
  private val mutex = Mutex()

  private var openId: String? = null

  private val bases = HashMap<String, Session>()

  private val queue = ArrayList<Queued>()

  /** Every session the server last listed, for projecting sessions that are not open. */
  private var serverList: List<Session>? = null

  /** Ghosts and recent bests, keyed by exercise id. */
  private var ghostMap: Map<String, List<PreviousSetDto>> = emptyMap()

  private var bestMap: Map<String, ExerciseBestDto> = emptyMap()

  private var revisions: Map<String, Long> = emptyMap()

  private val _ghosts = MutableStateFlow<Map<String, List<PreviousSetDto>>>(emptyMap())
  private val _bests = MutableStateFlow<Map<String, ExerciseBestDto>>(emptyMap())
  private val _list = MutableStateFlow<List<Session>?>(null)
  val list: StateFlow<List<Session>?> = _list.asStateFlow()
  private val _open = MutableStateFlow<Session?>(null)

  private val _pending = MutableStateFlow(0)
  private val _events = MutableSharedFlow<StrengthSessionEvent>(replay = 0, extraBufferCapacity = 16)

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
    store.put("strength_sessions_v1", json.encodeToString(Stored.serializer(), stored))
  }

}
