/*
 * Declares top-level label lambdas for the pairing buttons, each created once and reused. The
 * RowScope receiver lets them fill row-scoped content such as a button label, and each one looks
 * up its string when it composes.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.pair_done
import app.caltetor.athlete.resources.pair_start
import org.jetbrains.compose.resources.stringResource

/** Singleton composable lambdas for the button labels in PairingScreen. */
internal val pairStartText: @Composable RowScope.() -> Unit = { Text(stringResource(Res.string.pair_start)) }

internal val pairDoneText: @Composable RowScope.() -> Unit = { Text(stringResource(Res.string.pair_done)) }
