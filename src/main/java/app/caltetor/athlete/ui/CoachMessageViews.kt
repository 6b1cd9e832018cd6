/*
 * Shows coach messages during a recording in three ways: a full-screen alert that drains a bar and
 * then dismisses itself, chip controls for choosing how messages are delivered and for how long,
 * and a card listing every message heard so far. Nothing here holds state of its own beyond the
 * alert's countdown. The caller owns the banner, the settings and the history, and it learns of
 * changes only through onDismiss and onChange.
 */
package app.caltetor.athlete.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.caltetor.athlete.recording.CoachBanner
import app.caltetor.athlete.recording.HeardMessage
import app.caltetor.athlete.recording.MessageMode
import app.caltetor.athlete.recording.MessageSettings
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.messages_card_empty
import app.caltetor.athlete.resources.messages_card_title
import app.caltetor.athlete.resources.messages_dismiss
import app.caltetor.athlete.resources.messages_mode
import app.caltetor.athlete.resources.messages_mode_show
import app.caltetor.athlete.resources.messages_mode_speak
import app.caltetor.athlete.resources.messages_mode_speak_show
import app.caltetor.athlete.resources.messages_seconds
import app.caltetor.athlete.resources.messages_seconds_value

import org.jetbrains.compose.resources.stringResource

/**
 * Full-screen "the coach is talking to you" alert: big type and a draining bar. It dismisses
 * itself when the bar runs out, or when tapped.
 */
@Composable
fun CoachMessageOverlay(
    banner: CoachBanner,
    seconds: Int,
    onDismiss: () -> Unit,
) {
    // Keyed on the message so a fresh one (even identical wording) restarts the timer. Animating
    // the remaining fraction from 1 to 0 lets the progress bar drain on its own with no ticker.
    val remaining = remember(banner.id, banner.body) { Animatable(1f) }
    // The effect below is not keyed on onDismiss, so this keeps the timer calling whichever lambda
    // is current when the bar empties, not the one captured when the effect started.
    val currentOnDismiss by rememberUpdatedState(onDismiss)
    // Seconds is a key here but not in the remember above, so changing it reuses the same
    // Animatable; snapTo refills it first. With seconds = 5 the bar drains linearly over 5000 ms
    // and then dismisses. If a key changes or the overlay leaves composition, the coroutine is
    // cancelled inside animateTo, and currentOnDismiss is not reached.
    LaunchedEffect(banner.id, banner.body, seconds) {
        remaining.snapTo(1f)
        remaining.animateTo(0f, tween(durationMillis = seconds * 1000, easing = LinearEasing))
        currentOnDismiss()
    }
    val dismissLabel = stringResource(Res.string.messages_dismiss)
    // A tap calls onDismiss at once. It does not cancel the countdown effect; only a key change or
    // leaving composition does that.
    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background.copy(alpha = 0.96f))
                .clickable(enabled = true, role = Role.Button, onClickLabel = dismissLabel, onClick = onDismiss)
                // Have screen readers announce the message as soon as it appears.
                .semantics { liveRegion = LiveRegionMode.Assertive },
    ) {
        // The track is an 8 dp strip along the top of the overlay. The inner box's width fraction
        // is the animated value, so 3.75 s into a 5 s tween it spans 0.25 of the width.
        Box(
            Modifier
                .fillMaxWidth()
                .height(8.dp)
                .background(MaterialTheme.colorScheme.surfaceVariant),
            contentAlignment = Alignment.TopStart,
        ) {
            Box(
                Modifier
                    .fillMaxWidth(remaining.value)
                    .height(8.dp)
                    .background(MaterialTheme.colorScheme.primary),
            )
        }
        Column(
            modifier = Modifier.align(Alignment.Center).padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // A blank name is skipped entirely, so spacedBy adds no empty gap above the body.
            if (banner.coachName.isNotBlank()) {
                Text(
                    banner.coachName,
                    style = MaterialTheme.typography.titleLarge,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            Text(
                banner.body,
                style = MaterialTheme.typography.displaySmall,
                fontWeight = FontWeight.SemiBold,
                color = MaterialTheme.colorScheme.onBackground,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * The coach-message controls. Stateless: the caller holds the settings and decides what to do
 * with a change.
 */
@Composable
fun MessageSettingsControls(
    settings: MessageSettings,
    onChange: (MessageSettings) -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {
        Text(
            stringResource(Res.string.messages_mode),
            style = MaterialTheme.typography.titleSmall,
        )
        // There is one chip per MessageMode entry, and only the entry equal to settings.mode is
        // selected. A click hands a modified copy to onChange, and the chip's selection moves only
        // when the caller passes the new settings back in.
        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            MessageMode.entries.forEach { mode ->
                FilterChip(
                    selected = settings.mode == mode,
                    onClick = { onChange(settings.copy(mode = mode)) },
                    label = { Text(modeLabel(mode)) },
                )
            }
        }
        // The duration chips appear only for modes whose shows flag is true. The stored seconds
        // value is left untouched while they are hidden.
        if (settings.mode.shows) {
            Text(
                stringResource(Res.string.messages_seconds),
                style = MaterialTheme.typography.titleSmall,
            )
            FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // If settings.seconds is not one of the values in SECONDS, no duration chip
                // appears selected.
                MessageSettings.SECONDS.forEach { secs ->
                    FilterChip(
                        selected = settings.seconds == secs,
                        onClick = { onChange(settings.copy(seconds = secs)) },
                        label = { Text(stringResource(Res.string.messages_seconds_value, secs)) },
                    )
                }
            }
        }
    }
}

/**
 * The when is used as an expression over the enum, so it must be exhaustive. Adding a MessageMode
 * entry will not compile until it is given a label here.
 */
@Composable
private fun modeLabel(mode: MessageMode): String =
    stringResource(
        when (mode) {
            MessageMode.SpeakAndShow -> Res.string.messages_mode_speak_show
            MessageMode.SpeakOnly -> Res.string.messages_mode_speak
            MessageMode.ShowOnly -> Res.string.messages_mode_show
        },
    )

/**
 * Every coach message heard so far, each under the elapsed time it arrived at. The first one in
 * the list is shown larger and bold.
 */
@Composable
fun MessagesCard(
    history: List<HeardMessage>,
    modifier: Modifier = Modifier,
) {
    Column(modifier.padding(horizontal = 6.dp, vertical = 2.dp), horizontalAlignment = Alignment.Start) {
        Text(
            stringResource(Res.string.messages_card_title),
            style = MaterialTheme.typography.labelMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            maxLines = 1,
        )
        // An empty history shows a placeholder line instead of an empty list.
        if (history.isEmpty()) {
            Text(
                stringResource(Res.string.messages_card_empty),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        } else {
            LazyColumn(verticalArrangement = Arrangement.spacedBy(4.dp), modifier = Modifier.fillMaxWidth()) {
                // The key is the message id or, when the id is empty, the body followed by the
                // elapsed seconds. LazyColumn requires unique keys, so history must not hold two
                // id-less entries with the same body and time.
                itemsIndexed(
                    items = history,
                    key = { _, m -> m.id.ifEmpty { m.body + m.elapsedSeconds } },
                ) { index, message ->
                    val prefix = if (message.coachName.isBlank()) "" else "${message.coachName}: "
                    Column {
                        // The elapsed time is truncated to whole seconds by toInt before it is
                        // formatted.
                        Text(
                            Pm5Format.clock(message.elapsedSeconds.toInt()),
                            style = MaterialTheme.typography.labelMedium,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                        // Only position 0 is emphasised, so which message looks newest depends on
                        // the order in which the caller supplies history.
                        Text(
                            prefix + message.body,
                            style = if (index == 0) MaterialTheme.typography.titleLarge else MaterialTheme.typography.bodyMedium,
                            fontWeight = if (index == 0) FontWeight.SemiBold else FontWeight.Normal,
                        )
                    }
                }
            }
        }
    }
}
