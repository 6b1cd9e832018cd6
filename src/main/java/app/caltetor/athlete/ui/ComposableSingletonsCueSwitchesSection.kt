/*
 * Holds shared composable lambdas for the cue switches section: an empty slot, a settings icon and
 * a done label. Each is a capture-free instance in this object, and any text is read through
 * stringResource while composing.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.common_done
import app.caltetor.athlete.resources.recording_settings

import org.jetbrains.compose.resources.stringResource

// Composable lambdas without captures, shared by the cue switches section.
@Suppress("UnusedReceiverParameter")
object `ComposableSingletons$CueSwitchesSectionKt` {
    /**
     * Composes nothing, so a slot given this lambda stays empty.
     */
    internal val `lambda$-343730050`: @Composable () -> Unit = {
    }

    /**
     * The settings icon takes recording_settings as its content description, which accessibility
     * services read aloud.
     */
    internal val `lambda$-914220691`: @Composable () -> Unit = {
        Icon(imageVector = Icons.Filled.Settings, contentDescription = stringResource(Res.string.recording_settings))
    }

    internal val `lambda$1425852105`: @Composable RowScope.() -> Unit = {
            Text(text = stringResource(Res.string.common_done))
        }

}
