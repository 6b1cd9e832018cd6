package app.caltetor.athlete.data

import app.caltetor.proto.v1.strength.Session
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.Serializable

/**
 * The strength sessions of one account, with the queued commands (the outbox)
 * and the cached ghosts and bests per exercise.
 */
class StrengthSessions {
    private var openId: String? = null
    /**
     * Id of the open session; null stands for no open session, which is also what Stored restores
     * by default.
     */
    private val bases = HashMap<String, Session>()
    private val list: StateFlow<List<Session>> = MutableStateFlow(emptyList())
    /**
     * Keyed by exercise and starts empty. Typed as StateFlow so callers can read but not emit.
     */
    val ghosts: StateFlow<Map<String, List<PreviousSetDto>>> = MutableStateFlow(emptyMap())
    val bests: StateFlow<Map<String, ExerciseBestDto>> = MutableStateFlow(emptyMap())

    companion object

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
}
