package app.caltetor.athlete.android

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import app.caltetor.athlete.data.WorkoutAnswer
import app.caltetor.athlete.data.unmarkedWorkouts
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Handles the workout-check broadcasts: the check alarm, its retries and the
 * answers given from the posted notifications. Any other broadcast re-arms the
 * check alarm.
 */
class WorkoutCheckReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "app.caltetor.athlete.WORKOUT_CHECK_ANSWER" -> {
                // A missing id or unknown answer drops the broadcast without starting async work.
                val id = intent.getStringExtra("workout_id") ?: return
                val answer = WorkoutAnswer.fromId(intent.getStringExtra("answer")) ?: return
                runAsync { answer(context, id, answer) }
            }
            "app.caltetor.athlete.WORKOUT_CHECK", "app.caltetor.athlete.WORKOUT_CHECK_RETRY" -> {
                // Only the scheduled check re-arms the alarm; retries do not.
                if (intent.action == "app.caltetor.athlete.WORKOUT_CHECK") WorkoutCheckStore.arm(context)
                // Retries carry their day, so a retry after midnight still asks about the original
                // day.
                val day = intent.getStringExtra("day") ?: LocalDate.now().toString()
                val attempt = intent.getIntExtra("attempt", 0)
                runAsync {
                    val answered = askAbout(context, day)
                    // Each failed look schedules the next attempt, counting up from 0.
                    if (!answered) WorkoutCheckRetry.schedule(context, day, attempt + 1)
                }
            }
            else -> WorkoutCheckStore.arm(context)
        }
    }

    private fun runAsync(block: suspend () -> Unit) {
        // This must run inside onReceive, before it returns.
        val pending = goAsync()
        scope.launch {
            try {
                // The 7-second fetch timeout sits inside this 9-second limit, so a slow fetch ends
                // first and still leaves about 2 seconds to post or schedule a retry before the
                // broadcast is finished.
                withTimeoutOrNull(9_000) { block() }
            } catch (e: Exception) {
                Log.w(TAG, "workout check failed", e)
            } finally {
                // This runs even after a timeout or an exception, so the pending broadcast is
                // always released.
                pending.finish()
            }
        }
    }

    // True when the day was handled - posted, nothing planned, or out of user
    // scope (logged out). A fetch that fails or times out returns false: the
    // answer was never read, so the day is owed another look.
    private suspend fun askAbout(context: Context, day: String): Boolean {
        val texts = WorkoutCheckStore.texts(context) ?: return true // no cached texts to show
        val app = context.applicationContext as CaltetorAthleteApplication
        if (app.session.store.get("refresh_token") == null) return true // logged out; nothing to ask about
        val workouts = try {
            withTimeoutOrNull(FETCH_TIMEOUT_MS) { app.api.upcomingWorkouts() }
        } catch (e: Exception) {
            Log.i(TAG, "workout check fetch failed, will retry", e)
            null
        } ?: return false
        // Drop workouts whose answers are still waiting in the outbox.
        val confirmed = unmarkedWorkouts(workouts, day, app.outbox.queuedWorkoutMarks())
        val today = confirmed.filter { it.scheduledDate == day }
        for (workout in today) {
            WorkoutCheckNotifications.post(context, workout.id, workout.name ?: texts.title, texts)
        }
        return true
    }

    private suspend fun answer(context: Context, workoutId: String, answer: WorkoutAnswer) {
        val app = context.applicationContext as CaltetorAthleteApplication
        // The notification is withdrawn first, so it goes away even if enqueue throws.
        WorkoutCheckNotifications.withdraw(context, workoutId)
        app.outbox.enqueue(answer.toOp(workoutId))
    }

    private companion object {
        const val TAG = "WorkoutCheck"
        const val FETCH_TIMEOUT_MS = 7_000L
        /**
         * SupervisorJob keeps one failed launch from cancelling the shared scope for later
         * broadcasts.
         */
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }
}
