/*
 * Keeps a signed-in flag in step with the current auth state. A LoggedIn state sets it; leaving a
 * signed-in session reloads preferences and cancels reminder and workout-check scheduling.
 */
package app.caltetor.athlete

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import app.caltetor.athlete.data.AppPreferences
import app.caltetor.athlete.data.WorkoutCheckScheduler
import app.caltetor.core.auth.AuthState
import app.caltetor.core.push.ReminderScheduler

internal suspend fun applySignedInState(
    preferences: AppPreferences,
    authState: State<AuthState>,
    signedIn: MutableState<Boolean>,
    reminders: ReminderScheduler,
    workoutChecks: WorkoutCheckScheduler,
) {
    when (authState.value) {
        is AuthState.LoggedIn -> signedIn.value = true
        else -> {
            // Only a session that was signed in before gets its local state reset.
            if (signedIn.value) {
                // Clearing the flag first makes later non-LoggedIn calls skip this reset.
                signedIn.value = false
                preferences.load()
                // Each cancel is wrapped on its own so one failure can't skip the other.
                runCatching { reminders.cancel() }
                runCatching { workoutChecks.cancel() }
            }
        }
    }
}
