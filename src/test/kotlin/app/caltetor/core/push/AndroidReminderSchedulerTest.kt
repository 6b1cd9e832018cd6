/*
 * Schedules a daily check-in reminder with AndroidReminderScheduler under Robolectric, fires its
 * alarm by hand, then checks the notification, its tap target and the rebooking. The receiver
 * posts the notification and books the next alarm. After cancel, even a boot broadcast books
 * nothing.
 */
package app.caltetor.core.push

import android.Manifest
import android.app.*
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AndroidReminderSchedulerTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun checkinReminderFiresAndItsTapOpensTheCheckin() = runBlocking {
        // Grants the notification permission so the receiver is allowed to post.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val scheduler = AndroidReminderScheduler(app)
        scheduler.schedule(DailyReminder(7, 30, "Check in", "How do you feel?", "/wellness/checkin"))

        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        // The next alarm in the shadow AlarmManager; !! fails the test if none was set.
        val alarm = alarms.peekNextScheduledAlarm()!!
        // Read in the default time zone, so the check is for 7:30 local time.
        val at = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtMs }
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY))
        assertEquals(30, at.get(Calendar.MINUTE))

        // The alarm's broadcast reaches the receiver, which posts the reminder and books tomorrow.
        ReminderReceiver().onReceive(app, shadowOf(alarm.operation).savedIntent)
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        val tap = shadowOf(posted.contentIntent).savedIntent
        // notificationLink reads the link from the tap intent's extras through the lookup it is
        // given.
        assertEquals("/wellness/checkin", notificationLink { tap.getStringExtra(it) })
        assertEquals(PushDestination.WellnessCheckin, PushDestination.from(notificationLink { tap.getStringExtra(it) }!!))
        assertEquals("app.caltetor.athlete.android.MainActivity", tap.component?.className)
        // The receiver has booked the next alarm.
        assertNotNull(alarms.peekNextScheduledAlarm())

        scheduler.cancel()
        assertNull(alarms.peekNextScheduledAlarm())
        ReminderReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        // A boot broadcast after cancel books nothing.
        assertNull(alarms.peekNextScheduledAlarm())
    }
}
