package app.caltetor.athlete.android

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.caltetor.athlete.recording.RecordingAction
import app.caltetor.athlete.recording.RecordingActions
import app.caltetor.athlete.recording.RecordingUse

/**
 * Passes one tap on a recording notification's action to
 * RecordingActions. The use and the action travel as enum names in plain
 * extras; unknown or missing values are ignored.
 */
class RecordingActionReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // valueOf throws on an unknown name. runCatching turns that into null, and the tap is
        // dropped.
        val use = intent.getStringExtra(EXTRA_USE)?.let { runCatching { RecordingUse.valueOf(it) }.getOrNull() } ?: return
        val action = intent.getStringExtra(EXTRA_ACTION)?.let { runCatching { RecordingAction.valueOf(it) }.getOrNull() } ?: return
        RecordingActions.press(use, action)
    }

    companion object {
        private const val EXTRA_USE = "use"
        private const val EXTRA_ACTION = "action"

        /**
         * Enum names travel as text, so renaming a constant breaks notification actions already
         * posted.
         */
        fun intent(context: Context, use: RecordingUse, action: RecordingAction): Intent =
            Intent(context, RecordingActionReceiver::class.java)
                .putExtra(EXTRA_USE, use.name)
                .putExtra(EXTRA_ACTION, action.name)
    }
}
