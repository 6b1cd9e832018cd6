/*
 * Exercises the app launched through MainActivity, and the session's own calls, against the
 * server. It covers sign-in by password, passkey and mailed link; push registration, delivery and
 * tap-through; sign-out with a pending outbox change; appearance and language; the fitness chart;
 * the minimum-version gate; and data export and account deletion. Most tests act through the
 * compose rule, then read what the server recorded to confirm the effect. StandInPasskeyApp swaps
 * the passkey authenticator so that a test can add credential ids while the app runs.
 */
package app.caltetor.athlete.android

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.*
import androidx.test.core.app.ActivityScenario
import app.caltetor.athlete.data.*
import app.caltetor.athlete.resources.*
import app.caltetor.athlete.ui.deleteAccount
import app.caltetor.athlete.ui.requestDataExport
import app.caltetor.core.design.*
import app.caltetor.core.design.resources.Res as DesignRes
import app.caltetor.core.design.resources.login_passkey_none
import app.caltetor.core.push.AndroidPushTokenProvider
import app.caltetor.stubs.auth.PasskeyStandIn
import app.caltetor.stubs.server.SignInStandIn
import kotlin.math.roundToInt
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.getPluralString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The app with the passkey stand-in in place of the phone's credential manager. */
class StandInPasskeyApp : CaltetorAthleteApplication() {
    /**
     * One instance held by the application, so a test can reach it through app and add credential
     * ids after launch.
     */
    val passkeys = PasskeyStandIn()
    /**
     * Returns the same object for every activity, so ids added to passkeys are seen by the next
     * sign-in attempt.
     */
    override fun passkeyAuthenticator(activity: ComponentActivity) = passkeys
}

/** The app as Android starts it (CaltetorAthleteApplication, MainActivity, App) against the replacement server. */
class MainActivityTest : AppTest() {
    @Test
    fun signInGateRefusesAWrongPasswordThenOpensTheTabs() {
        ActivityScenario.launch(MainActivity::class.java).use {
            // Tries a wrong password first, so the invalid-login text must appear before the
            // correct sign-in opens the tabs.
            signIn("wrong")
            waitFor(text(Res.string.app_login_invalid))
            signIn()
            waitFor(text(Res.string.nav_more))
            // The tabs open on Activities.
            tab(Res.string.nav_activities).assertIsSelected()
            openToday()
            // No text field is left once Today is open, which shows the sign-in form is gone.
            assertTrue(compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isEmpty())
        }
    }

    @Test
    @Config(application = StandInPasskeyApp::class)
    fun passkeySaysWhenThePhoneHasNoneThenSignsInItsCredentialsUser() {
        ActivityScenario.launch(MainActivity::class.java).use {
            // The two text fields of the sign-in screen mark it as composed before the button is
            // clicked.
            compose.waitUntil(15_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size == 2 }
            // button(2) is used here for the passkey sign-in; with no credential ids yet, the
            // no-passkey message must show.
            button(2).performClick()
            waitFor(text(DesignRes.string.login_passkey_none))
            // The server maps key-1 to user-1 and the phone side gets the same id; the second
            // attempt needs both to sign in.
            server.signIn.passkeys["key-1"] = "user-1"
            (app as StandInPasskeyApp).passkeys.credentialIds += "key-1"
            button(2).performClick()
            waitFor(text(Res.string.nav_more))
        }
    }

    @Test
    fun magicLinkFromTheMailSignsIn() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntil(15_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size == 2 }
            compose.onAllNodes(hasSetTextAction())[0].performTextInput("athlete@example.com")
            // Only the email is typed before button(1); the wait ends once the server's mailbox
            // holds the mail with the link.
            button(1).performClick()
            compose.waitUntil(15_000) { server.signIn.mailbox.isNotEmpty() }
        }
        // removeAt(0) takes the mail out of the mailbox. Its link is then opened as a VIEW intent
        // in a new launch, after the first scenario has closed.
        val link = server.signIn.mailbox.removeAt(0).link
        ActivityScenario.launch<MainActivity>(Intent(Intent.ACTION_VIEW, Uri.parse(link), app, MainActivity::class.java)).use {
            waitFor(text(Res.string.nav_today))
        }
    }

    @Test
    fun pushSentAfterSignInPostsANotificationWhoseTapOpensItsScreenWhereAllAreMarkedRead() {
        // Granting POST_NOTIFICATIONS lets the delivery below post a notification, which the
        // shadow NotificationManager then records.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The token is read before launch so it can be matched against what the server registers
        // for user-1 and where it sends.
        val token = AndroidPushTokenProvider().token()
        launchSignedIn().use {
            compose.waitUntil(30_000) { server.push.tokens[token]?.userId == "user-1" }
        }
        server.push.send("user-1", mapOf("title" to "Coach", "body" to "See your notifications", "action_url" to "/notifications"))
        // sent records (token, message) pairs; last() is the push just sent, and its target must
        // equal this device's token.
        val (to, message) = server.push.sent.last()
        assertEquals(token, to)
        // Hands the message to the app as a received push; the next line requires exactly one
        // posted notification.
        server.push.deliverTo(app, message)
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        // Launches with the intent saved in the notification's PendingIntent, as a tap on it
        // would.
        ActivityScenario.launch<MainActivity>(shadowOf(posted.contentIntent).savedIntent).use {
            waitFor("New plan")
            compose.onNodeWithText("Mark all read").performClick()
            // Reads server.notifications while holding its monitor, until every entry is marked
            // read.
            waitIdling { synchronized(server.notifications) { server.notifications.all { it.is_read } } }
        }
    }

    @Test
    fun signOutSendsUnsentChangesFirstAndUnregistersPush() {
        launchSignedIn().use {
            compose.waitUntil(15_000) { server.push.tokens.values.any { it.userId == "user-1" } }
            // Persists a workout completion straight into the outbox, so a change is still pending
            // when sign-out starts.
            runBlocking { app.outbox.persist(AthleteOp.CompleteWorkout(AthleteOutbox.newClientRef(), "workout-2")) }
            // The plural for a count of 1 shows that the outbox holds that single update.
            waitFor(runBlocking { getPluralString(Res.plurals.syncing_updates, 1, 1) })
            compose.onNodeWithText(text(Res.string.nav_more)).performClick()
            compose.onNodeWithText(text(Res.string.more_log_out)).performClick()
            // The sign-out dialog shows the number of unsent changes, here 1.
            waitFor("1")
            val inDialog = hasClickAction() and hasAnyAncestor(isDialog())
            compose.waitUntil(15_000) { compose.onAllNodes(inDialog).fetchSemanticsNodes().size == 3 }
            val buttons = compose.onAllNodes(inDialog).fetchSemanticsNodes()
            // Of the dialog's three clickable nodes, the one with the largest left bound (the
            // rightmost) is clicked, so its label is not relied on.
            compose.onAllNodes(inDialog)[buttons.indices.maxBy { buttons[it].boundsInRoot.left }].performClick()
            // Back on the two-field sign-in screen, the workout must be completed on the server
            // and no token left for user-1. This shows the outbox was sent and push unregistered
            // as part of sign-out.
            compose.waitUntil(15_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size == 2 }
            assertEquals("completed", server.workouts.getValue("workout-2").status)
            assertTrue(server.push.tokens.values.none { it.userId == "user-1" })
        }
    }

    @Test
    fun languageAndAppearanceAreSetFromMore() {
        launchSignedIn().use {
            compose.onNodeWithText(text(Res.string.nav_more)).performClick()
            compose.onNodeWithText(text(Res.string.more_appearance)).performScrollTo().performClick()
            compose.onNodeWithText(text(Res.string.appearance_dark)).performClick()
            compose.waitUntil(15_000) {
                // A fresh AppPreferences loaded from the same store reads what was persisted, not
                // the screen's in-memory state.
                runBlocking { AppPreferences(app.session.store).apply { load() }.appearance.value } == AppearanceChoice.Dark
            }
            compose.onNodeWithText(text(Res.string.more_language)).performScrollTo().performClick()
            // Captured before switching, so the wait below can tell when text() starts returning
            // the German label.
            val english = text(Res.string.nav_more)
            compose.onNodeWithText(text(Res.string.lang_de)).performClick()
            assertEquals("de", AndroidLocaleController(app).current())
            // The screens are shown again in German.
            compose.waitUntil(15_000) { text(Res.string.nav_more) != english && compose.onAllNodesWithText(text(Res.string.nav_more)).fetchSemanticsNodes().isNotEmpty() }
        }
    }

    @Test
    fun fitnessOpensFromMoreWithTheServersForm() {
        launchSignedIn().use {
            // Asks the server for form(84) and keeps the last entry's ctl; the screen shows it
            // rounded, so 52.6 would appear as 53.
            val ctl = runBlocking { AthleteApi(app.session.authedClient).form(84) }.entries.last().ctl
            compose.onNodeWithText(text(Res.string.nav_more)).performClick()
            compose.onNodeWithText(text(Res.string.fitness_pmc_title)).performScrollTo().performClick()
            waitFor(text(Res.string.fitness_caption))
            assertTrue(compose.onAllNodesWithText(ctl.roundToInt().toString()).fetchSemanticsNodes().isNotEmpty())
            compose.onNodeWithText(text(Res.string.fitness_full_screen)).performScrollTo().performClick()
            // The full-screen legend joins the series label, a space and the rounded ctl.
            waitFor(text(Res.string.fitness_series_ctl) + " " + ctl.roundToInt())
        }
    }

    @Test
    fun anOutdatedBuildIsSentToTheStore() {
        // A high minimum version makes the app show its update dialog after sign-in.
        server.minimumVersion = "99.0"
        try {
            ActivityScenario.launch(MainActivity::class.java).use { scenario ->
                signIn()
                compose.waitUntil(15_000) { compose.onAllNodes(isDialog()).fetchSemanticsNodes().isNotEmpty() }
                // The first clickable node inside the dialog is taken as its update action.
                compose.onAllNodes(hasClickAction() and hasAnyAncestor(isDialog()))[0].performClick()
                scenario.onActivity {
                    // The action must start an activity whose data is the store page for this
                    // application id.
                    assertEquals("https://play.google.com/store/apps/details?id=app.caltetor.athlete", shadowOf(it).nextStartedActivity.dataString)
                }
            }
        } finally {
            // Runs in finally so the minimum version is put back even when an assertion fails.
            server.minimumVersion = "0"
        }
    }

    @Test
    fun exportIsQueuedAndDeletionNeedsThePasswordAndNamesTheClubsLeftWithoutAnAdmin() = runBlocking<Unit> {
        // Adds a separate user so that deleting it leaves user-1 for the other tests.
        server.signIn.add(SignInStandIn.User("user-9", "leaving@example.com", "secret", "Lee", "Ving"))
        // Signs in through the repository without the UI; export and deletion below use this
        // session.
        app.session.repository.login("leaving@example.com", "secret")
        val user = app.session.repository.me()
        val export = requestDataExport(app.session)
        assertTrue(export is DataExportOutcome.Queued && export.email == "leaving@example.com")
        // A wrong password gives InvalidConfirmation and the account stays, so the real deletion
        // below can still run.
        val refused = deleteAccount(app.session, user, "guess")
        assertEquals(AccountDeletionFailure.InvalidConfirmation, (refused as AccountDeletionOutcome.Failed).reason)
        // Making user-9 an admin before the real deletion turns the outcome into Demoted, which
        // lists the club left without an admin.
        server.clubAdmins += "user-9"
        assertEquals(listOf(server.club.name), (deleteAccount(app.session, user, "secret") as AccountDeletionOutcome.Demoted).clubs)
        // After deletion the server no longer finds the user by email.
        assertTrue(server.signIn.byEmail("leaving@example.com") == null)
    }
}
