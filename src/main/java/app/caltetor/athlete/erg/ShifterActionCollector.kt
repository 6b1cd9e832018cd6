/*
 * Turns each controller action into a command for the machine the session is linked to. A
 * treadmill link gets nudges for every action except mode switching, while a bike rig shifts on
 * HARDER and EASIER, nudges on PLUS and MINUS, and toggles trainer mode on SWITCH_MODE. Any other
 * link, or none, ignores the event.
 */
package app.caltetor.athlete.erg

import app.caltetor.core.controllers.ActionEvent
import app.caltetor.core.controllers.RideAction
import app.caltetor.core.cycling.TrainerMode
import kotlinx.coroutines.flow.FlowCollector

internal class ShifterActionCollector(
    private val session: ErgSession,
) : FlowCollector<ActionEvent> {
    override suspend fun emit(event: ActionEvent) {
        when (val link = session.link) {
            is TreadmillMonitor -> {
                when (event.action) {
                    RideAction.HARDER -> link.nudge(true, true)
                    RideAction.EASIER -> link.nudge(false, true)
                    RideAction.PLUS -> link.nudge(true)
                    RideAction.MINUS -> link.nudge(false)
                    // mode switching does nothing on a treadmill
                    RideAction.SWITCH_MODE -> Unit
                }
            }
            is BikeRigMonitor -> {
                val bike = link
                when (event.action) {
                    // The double buzz follows only a shift that reports true.
                    RideAction.HARDER -> if (bike.shift(true)) session.shifter.buzz(2)
                    RideAction.EASIER -> if (bike.shift(false)) session.shifter.buzz(2)
                    RideAction.PLUS -> bike.nudge(true)
                    RideAction.MINUS -> bike.nudge(false)
                    RideAction.SWITCH_MODE -> {
                        val st = bike.trainerState.value ?: return
                        // ERG flips to SIMULATION; any other mode flips to ERG.
                        val target = if (st.mode == TrainerMode.ERG) TrainerMode.SIMULATION else TrainerMode.ERG
                        // An unsupported target leaves the mode unchanged and skips the buzz.
                        if (target in st.modes) {
                            bike.switchTo(target); session.shifter.buzz()
                        }
                    }
                }
            }
            else -> return
        }
    }
}
