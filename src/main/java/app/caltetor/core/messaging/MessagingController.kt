package app.caltetor.core.messaging

import app.caltetor.core.auth.AuthRepository
import app.caltetor.core.auth.DirectRoomResult
import app.caltetor.core.auth.RoomGuardiansDto
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Publishes the messaging state ([MessagingState]). The rich [MatrixMessaging] handle is reachable
 * only inside the [MessagingState.Connected] state, never stored as a separate nullable field.
 *
 * The controller owns the Matrix client lifecycle: it connects to the homeserver using the
 * credentials reported by [AuthRepository.matrixCredentials], opens the SDK store under [dataDir],
 * and starts its sync loops.
 */
class MessagingController(
    private val repository: AuthRepository,
    /** Directory holding the media store and the SDK database. */
    private val dataDir: String,
) {
    /**
     * For example, a dataDir of "/files/m" gives "/files/m/media" and "/files/m/store.db".
     */
    private val mediaStorePath = "$dataDir/media"
    private val dbPath = "$dataDir/store.db"

    /**
     * Connecting is also the state after stop() and discard(), so it does not tell a never-started
     * controller from a stopped one.
     */
    private val _state = MutableStateFlow<MessagingState>(MessagingState.Connecting)
    val state: StateFlow<MessagingState> = _state.asStateFlow()

    @Volatile private var discarded = false

    /**
     * Serialises [start]'s connect (which opens the store) and [stop]'s teardown (which closes it).
     */
    private val lifecycle = Mutex()

    /**
     * Bring the messaging client up. An already-connected or discarded controller is left
     * untouched; a connect failure publishes [MessagingState.Unavailable] with
     * [MessagingState.Reason.ConnectionFailed].
     *
     * The connect runs under [lifecycle]; the recovery-key restore runs after the lock is released.
     */
    suspend fun start() {
        // The lock covers only the connect. The recovery-key restore runs after it is released, so
        // a concurrent stop() is not held up by it. A null result means connect() has already
        // published the state.
        val (messaging, recoveryKey) = lifecycle.withLock { connect() } ?: return
        // The recovery key imports the cross-signing secrets so this device is trusted and can
        // decrypt the events already in the store. Best-effort: failures are ignored.
        if (recoveryKey != null) {
            runCatching { messaging.restoreFromRecoveryKey(recoveryKey) }
        }
    }

    /** Open the store and connect + start sync, or return null (with the state already set). */
    private suspend fun connect(): Pair<MatrixMessaging, String?>? {
        // Makes start() a no-op once Connected or after discard(), so repeated calls never open a
        // second client.
        if (discarded || _state.value is MessagingState.Connected) return null
        _state.value = MessagingState.Connecting
        // Records the store as opened by this controller; released again via `MatrixLocalData.closed`.
        MatrixLocalData.opened(this)
        return try {
            val creds = repository.matrixCredentials()
            if (creds == null) {
                // No Matrix account has been provisioned for this user.
                _state.value = MessagingState.Unavailable(MessagingState.Reason.NotSetUp)
                return null
            }
            val messaging =
                MatrixMessaging.connectWithToken(
                    homeserverUrl = creds.homeserverUrl,
                    matrixUserId = creds.matrixUserId,
                    accessToken = creds.accessToken,
                    deviceId = creds.deviceId,
                    mediaStorePath = mediaStorePath,
                    dbPath = dbPath,
                )
            // A discard during `connectWithToken` must not leak the connected client — close it
            // instead of starting sync and publishing Connected.
            if (discarded) {
                runCatching { messaging.close() }
                return null
            }
            try {
                messaging.startSync()
            } catch (
                @Suppress("TooGenericExceptionCaught") e: Exception,
            ) {
                runCatching { messaging.close() }
                throw e
            }
            _state.value = MessagingState.Connected(messaging)
            messaging to creds.recoveryKeyBase64
        } catch (
            @Suppress("TooGenericExceptionCaught") e: Exception,
        ) {
            _state.value = MessagingState.Unavailable(MessagingState.Reason.ConnectionFailed)
            null
        }
    }

    /** Resolve or open the direct room with [otherUserId]. */
    suspend fun resolveDirectRoom(otherUserId: String): DirectRoomResult = repository.directRoom(otherUserId)

    /** The guardians of the room [roomId] (see [AuthRepository.roomGuardians]). */
    suspend fun roomGuardians(roomId: String): RoomGuardiansDto = repository.roomGuardians(roomId)

    /**
     * Marks the controller as discarded so no later connect is published, resets the state to
     * `Connecting`, closes any connected client (best-effort) and releases the store record.
     */
    internal suspend fun discard() {
        // Set first because discard() does not take the lifecycle lock. A connect already in
        // progress checks this flag after connectWithToken and closes its own client.
        discarded = true
        val messaging = (_state.value as? MessagingState.Connected)?.messaging
        // Published before the close, so observers see Connecting before the client is closed.
        _state.value = MessagingState.Connecting
        if (messaging != null) {
            runCatching { messaging.close() }
        }
        MatrixLocalData.closed(this)
    }

    /**
     * Tear down the Matrix client: close the connected client, then — whether or not the close
     * succeeded — reset the state to `Connecting` and release the store record, all under
     * [lifecycle]. A failure from the close is rethrown afterwards.
     */
    suspend fun stop() {
        lifecycle.withLock {
            try {
                (_state.value as? MessagingState.Connected)?.messaging?.close()
            } finally {
                // Runs even when close() throws. That exception still propagates out of stop().
                _state.value = MessagingState.Connecting
                MatrixLocalData.closed(this)
            }
        }
    }
}
