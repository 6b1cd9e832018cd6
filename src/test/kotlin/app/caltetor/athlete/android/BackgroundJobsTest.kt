/*
 * Checks work the app does outside its screens, on the Robolectric app against the class's
 * ReplacementServer: an alarm's workout-check notification, the reminder that opens the wellness
 * check-in, the Today widget's readiness and the strength recording notification. Each test
 * performs the platform's part by hand, such as firing an alarm's PendingIntent, calling a
 * receiver or building and starting a service. It then uses await to run the main looper until the
 * expected notification, view or server state appears.
 */
package app.caltetor.athlete.android

import android.Manifest
import android.app.*
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.widget.TextView
import androidx.compose.ui.test.*
import app.caltetor.athlete.android.widget.TodayWidgetReceiver
import app.caltetor.athlete.data.WorkoutCheckTexts
import app.caltetor.athlete.recording.*
import app.caltetor.athlete.resources.*
import app.caltetor.core.push.*
import app.caltetor.proto.v1.wellness.WellnessEntry
import java.time.LocalDate
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.first
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNotificationManager

/** The app's jobs outside its screens: the evening workout check, the Today widget and the recording notification. */
class BackgroundJobsTest : AppTest() {
    /**
     * A getter, so each read fetches the application context's notification manager again.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    @Test
    fun workoutCheckAsksAboutTodaysWorkoutAndDoneReachesTheServer() {
        // Grants the runtime notification permission before anything tries to post.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        runBlocking {
            // Signs in through the repository directly, since no screen is open, before scheduling
            // the check for 20:00.
            app.session.repository.login("athlete@example.com", "rowing")
            AndroidWorkoutCheckScheduler(app).schedule(20, 0, WorkoutCheckTexts("Training?", "Did you do it?", "Done", "Skipped", "Sick", "Injured", "Sick or injured"))
        }
        // Fires the scheduled alarm's PendingIntent now instead of waiting for the set time; the
        // !! fails the test if no alarm was set.
        shadowOf(app.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!.operation!!.send()
        // singleOrNull stays null for zero or several notifications, so await keeps idling until
        // exactly one is up.
        val asked = await { notifications.allNotifications.singleOrNull() }
        assertEquals(server.workouts.getValue("workout-1").name, asked.extras.getString(Notification.EXTRA_TITLE))
        asked.actions.single { it.title.toString() == "Done" }.actionIntent.send()
        await { server.workouts.getValue("workout-1").status.takeIf { it == "completed" } }
        // After Done the notification is expected to be cleared.
        assertEquals(emptyList<Notification>(), notifications.allNotifications)
    }

    @Test
    fun checkinFromTheRemindersNotificationSurvivesARecreateAndSaves() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        runBlocking { AndroidReminderScheduler(app).schedule(DailyReminder(7, 30, "Check in", "How do you feel?", "/wellness/checkin")) }
        // Delivers the alarm's saved intent straight to ReminderReceiver instead of sending the
        // PendingIntent.
        ReminderReceiver().onReceive(app, shadowOf(shadowOf(app.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!.operation).savedIntent)
        val tap = shadowOf(notifications.allNotifications.single().contentIntent).savedIntent
        launchSignedIn(tap, shows = text(Res.string.wellness_submit)).use { scenario ->
            scenario.recreate()
            waitFor(text(Res.string.wellness_submit))
            compose.onNodeWithText(text(Res.string.wellness_submit)).performClick()
            // The entry is stored under today's ISO date.
            compose.waitUntil(30_000) { server.wellness.containsKey(LocalDate.now().toString()) }
        }
    }

    @Test
    fun widgetShowsTheReadinessTheTodayTabCached() {
        val today = LocalDate.now().toString()
        // Seeds today's wellness with the best values, which the Today tab is expected to show as
        // 100.
        server.wellness[today] = WellnessEntry(today, sleep_quality = 5, mood = 5, motivation = 5, stress_level = 1, soreness = 1, fatigue = 1)
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        // Binds widget id 7 to the Today widget so that its views can be read back.
        widgets.bindAppWidgetId(7, ComponentName(app, TodayWidgetReceiver::class.java))
        launchSignedIn().use {
            openToday()
            waitFor("100")
            // The widget is read after the Today tab showed the score; await polls until its score
            // view reads 100.
            val score = await { widgets.getViewFor(7)?.findViewById<TextView>(R.id.widget_score)?.takeIf { it.text == "100" } }
            assertEquals(app.getString(R.string.widget_tier_perfect), score.rootView.findViewById<TextView>(R.id.widget_tier).text)
        }
    }

    @Test
    fun strengthNotificationShowsTheClockAndItsPauseReachesTheRecorder() {
        launchSignedIn().use { scenario ->
            compose.onNodeWithText(text(Res.string.nav_more)).performClick()
            compose.onNodeWithText(text(Res.string.more_strength)).performScrollTo().performClick()
            compose.waitUntil(30_000) { compose.onAllNodesWithText(text(Res.string.strength_start_empty)).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText(text(Res.string.strength_start_empty)).performClick()
            // Robolectric records the service start; the OS's part, starting it, is done here.
            val started = await { shadowOf(app).nextStartedService }
            Robolectric.buildService(RecordingService::class.java, started).create().startCommand(0, 1)
            // Robolectric keeps each context's notifications apart: the service posts through its own, the platform through the activity's.
            var activityNotifications: ShadowNotificationManager? = null
            scenario.onActivity { activityNotifications = shadowOf(it.getSystemService(NotificationManager::class.java)) }
            // The first notification on the recording channel, taken from either context's
            // manager.
            fun shown() = (activityNotifications!!.allNotifications + notifications.allNotifications).firstOrNull { it.channelId == "caltetor_recording" }
            fun Notification.action(label: StringResource) = actions?.singleOrNull { it.title.toString() == text(label) }
            val live = await { shown()?.takeIf { it.action(Res.string.strength_pause) != null } }
            assertTrue(live.extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains(text(Res.string.strength_clock_workout)))
            // The press travels to RecordingActions, which the strength timers turn into the session's pause.
            val pressed = CompletableDeferred<Pair<RecordingUse, RecordingAction>>()
            // Dispatchers.Unconfined runs the launch on this thread at once, so first() is already
            // collecting before the press is sent.
            CoroutineScope(Dispatchers.Unconfined).launch { pressed.complete(RecordingActions.pressed.first()) }
            live.action(Res.string.strength_pause)!!.actionIntent.send()
            // await idles the main looper until the collector has received the press.
            await { pressed.takeIf { it.isCompleted } }
            assertEquals(RecordingUse.Strength to RecordingAction.Pause, runBlocking { pressed.await() })
        }
    }
}
