package app.caltetor.athlete.data

import app.caltetor.core.auth.AuthSession
import app.caltetor.proto.v1.strength.Command
import app.caltetor.proto.v1.strength.DiscardSession
import app.caltetor.proto.v1.strength.FinishSession
import app.caltetor.proto.v1.strength.PauseSession
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import kotlinx.coroutines.CoroutineScope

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
