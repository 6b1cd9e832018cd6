package app.caltetor.athlete.android

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import app.caltetor.athlete.data.WorkoutAnswer
import app.caltetor.athlete.data.WorkoutCheckTexts
import app.caltetor.core.push.AndroidPush
import app.caltetor.core.push.R

/**
 * The local notification for a workout-check prompt.
 *
 * One alert per workout. Tapping the body deep-links to that workout; the named
 * actions answer in place through [WorkoutCheckReceiver], and the sick-or-injured
 * action opens the workout in the app.
 *
 * The texts arrive already resolved in [WorkoutCheckTexts], so this never touches
 * Android string resources.
 */
internal object WorkoutCheckNotifications {
    /**
     * The tag scopes these ids apart from the app's other notifications.
     */
    const val TAG: String = "workout_check"

    fun post(context: Context, workoutId: String, name: String, texts: WorkoutCheckTexts) {
        // Android 13+ gates display behind the runtime notification grant; without
        // it the prompt is simply not posted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) !=
            PackageManager.PERMISSION_GRANTED
        ) return
        val id = notificationId(workoutId)
        // The content intent uses the notification id as its request code, so each workout keeps
        // its own deep link. The sick-or-injured action reuses this same PendingIntent.
        val contentIntent = openWorkoutIntent(context, workoutId, id)
        // Channel + glyph + tint through the shared AndroidPush contract.
        val notification = Notification.Builder(context, AndroidPush.channelId(context))
            .setSmallIcon(R.drawable.ic_caltetor_notification)
            .setColor(context.getColor(R.color.caltetor_push_accent))
            .setContentTitle(name)
            .setContentText(texts.body)
            .setStyle(Notification.BigTextStyle().bigText(texts.body))
            .setAutoCancel(true)
            .setContentIntent(contentIntent)
            .addAction(answerAction(context, workoutId, WorkoutAnswer.Done, texts.done))
            .addAction(answerAction(context, workoutId, WorkoutAnswer.Skipped, texts.skipped))
            // The sick-or-injured action opens the workout in the app instead of
            // answering in place.
            .addAction(Notification.Action.Builder(null, texts.sickOrInjured, contentIntent).build())
            .build()
        // Posting again with the same tag and id replaces the workout's existing alert rather than
        // adding a second one.
        manager(context).notify(TAG, id, notification)
    }

    /**
     * A specific workout is no longer awaiting an answer - cancel its prompt.
     */
    fun withdraw(context: Context, workoutId: String) {
        // Nothing happens if the prompt is not showing.
        manager(context).cancel(TAG, notificationId(workoutId))
    }

    /**
     * Cancel every posted prompt whose workout id is NOT in [keep].
     */
    fun withdrawAllExcept(context: Context, keep: Set<String>) {
        val keepIds = keep.mapTo(HashSet(), ::notificationId)
        // activeNotifications lists only this app's posted notifications.
        for (posted in manager(context).activeNotifications) {
            // Only prompts with this tag are considered, so other notifications that happen to
            // share a numeric id are left alone. An empty keep cancels every prompt.
            if (posted.tag == TAG && posted.id !in keepIds) manager(context).cancel(TAG, posted.id)
        }
    }

    private fun answerAction(
        context: Context,
        workoutId: String,
        answer: WorkoutAnswer,
        label: String,
    ): Notification.Action {
        val intent = Intent("app.caltetor.athlete.WORKOUT_CHECK_ANSWER")
            .setClass(context, WorkoutCheckReceiver::class.java)
            .putExtra("workout_id", workoutId)
            .putExtra("answer", answer.id)
        val pending = PendingIntent.getBroadcast(
            context,
            "$workoutId/${answer.id}".hashCode(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
        return Notification.Action.Builder(null, label, pending).build()
    }

    private fun openWorkoutIntent(context: Context, workoutId: String, requestCode: Int): PendingIntent {
        val launch = (context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: return PendingIntent.getActivity(
                context,
                requestCode,
                null,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            ))
            // Deep link to the workout, carried on the launch intent.
            .putExtra("action_url", "/workouts/$workoutId")
        return PendingIntent.getActivity(
            context,
            requestCode,
            launch,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
    }

    // One stable notification id per workout, derived from its id.
    private fun notificationId(workoutId: String): Int = workoutId.hashCode()

    private fun manager(context: Context): NotificationManager =
        context.getSystemService(NotificationManager::class.java)
}
