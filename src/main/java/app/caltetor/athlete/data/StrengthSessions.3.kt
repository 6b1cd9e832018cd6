package app.caltetor.athlete.data

import app.caltetor.proto.v1.strength.Command
import app.caltetor.proto.v1.strength.ResumeSession
import app.caltetor.proto.v1.strength.Session
import app.caltetor.proto.v1.strength.SetFollowersLive
import app.caltetor.proto.v1.strength.StartSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class StrengthSessions(
    private val scope: CoroutineScope,
) {
    private var openId: String? = null
    private var retained: Int = 0
    private var serverList: List<Session>? = null
    private val mutex = Mutex()
    private var ghostMap: Map<String, List<PreviousSetDto>> = emptyMap()
    private var bestMap: Map<String, ExerciseBestDto> = emptyMap()

    /** The session being driven right now. */
    val open: StateFlow<Session?>

    /** Last known sessions. */
    val list: StateFlow<List<Session>>

    val ghosts: StateFlow<Map<String, List<PreviousSetDto>>>

    val bests: StateFlow<Map<String, ExerciseBestDto>>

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
        if (dormant) send(sessionId, Command(resume_session = ResumeSession()))
    }

}
