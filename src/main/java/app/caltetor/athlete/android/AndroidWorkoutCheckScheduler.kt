package app.caltetor.athlete.android

import android.content.Context
import app.caltetor.athlete.data.UnmarkedWorkout
import app.caltetor.athlete.data.WorkoutCheckScheduler
import app.caltetor.athlete.data.WorkoutCheckTexts

/** The evening workout check on AlarmManager; [WorkoutCheckReceiver] asks when it fires. */
class AndroidWorkoutCheckScheduler(private val context: Context) : WorkoutCheckScheduler {
    /** Withdraws the prompts of workouts that no longer wait for an answer. */
    override suspend fun sync(unmarked: List<UnmarkedWorkout>) {
        WorkoutCheckNotifications.withdrawAllExcept(context, unmarked.mapTo(HashSet()) { it.id })
    }

    override suspend fun schedule(hour: Int, minute: Int, texts: WorkoutCheckTexts) {
        WorkoutCheckStore.save(context, hour, minute, texts)
        WorkoutCheckStore.arm(context)
    }

    override suspend fun cancel() {
        alarmManager(context).cancel(firePendingIntent(context))
        WorkoutCheckRetry.cancel(context)
        WorkoutCheckStore.clear(context)
        WorkoutCheckNotifications.withdrawAllExcept(context, emptySet())
    }
}
