package app.caltetor.athlete.erg

import app.caltetor.core.cycling.BikeRig
import app.caltetor.core.pm5.MachineInput

import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.ProducerScope

/** Once a second, sends the rig's sample adjusted for the route and lets the monitor follow the raw sample. */
internal class BikeSampleProducer(
    private val monitor: BikeRigMonitor,
    private val rig: BikeRig,
    private val scope: ProducerScope<MachineInput>,
) {
    suspend fun run() {
        var t0 = monitor.now()
        while (true) {
            delay(1_000)
            val now = monitor.now()
            val sample = rig.sample(now)
            // Passes the measured time since the last tick, which can exceed 1000 ms when delay or
            // send run late.
            val active = monitor.onRoute(sample, now - t0)
            scope.send(active)
            // Follows the raw sample only after the route-adjusted one is sent.
            monitor.follow(now, sample)
            t0 = now
        }
    }
}
