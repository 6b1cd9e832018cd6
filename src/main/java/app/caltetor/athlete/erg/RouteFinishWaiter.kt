package app.caltetor.athlete.erg

import kotlinx.coroutines.flow.first

/** Suspends until the rig's route is finished, then stops a recording that is
 *  still running. */
internal class RouteFinishWaiter(
    private val bike: BikeRigMonitor,
    private val session: ErgSession,
) {
    suspend fun run() {
        // Null states are skipped, and the wait ends on the first finished route.
        bike.routeState.first { it?.finished == true }
        if (session._stage.value is ErgStage.Recording) session.stop()
    }
}
