/*
 * Provides text-only button labels as top-level RowScope lambdas, the receiver type of Material
 * button content slots. Each simulator button reuses one lambda instance and reads its label from
 * string resources.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.simulator_as_ftms_rower
import app.caltetor.athlete.resources.simulator_as_rp3
import app.caltetor.athlete.resources.simulator_as_trainer
import app.caltetor.athlete.resources.simulator_stop
import org.jetbrains.compose.resources.stringResource

// Button contents used by the machine simulator screen
internal val simulatorFtmsRowerButtonContent: @Composable RowScope.() -> Unit = {
    Text(stringResource(Res.string.simulator_as_ftms_rower))
}

/**
 * The label is looked up on each composition, so a resource change shows up without building a new
 * lambda.
 */
internal val simulatorRp3ButtonContent: @Composable RowScope.() -> Unit = {
    Text(stringResource(Res.string.simulator_as_rp3))
}

/**
 * Built the same way as the other labels, from the simulator_as_trainer string.
 */
internal val simulatorTrainerButtonContent: @Composable RowScope.() -> Unit = {
    Text(stringResource(Res.string.simulator_as_trainer))
}

/**
 * Stop label, built like the three labels above from simulator_stop.
 */
internal val simulatorStopButtonContent: @Composable RowScope.() -> Unit = {
    Text(stringResource(Res.string.simulator_stop))
}
