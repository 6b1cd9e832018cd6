package app.caltetor.athlete.erg

import app.caltetor.core.pm5.LegRelay
import app.caltetor.proto.v1.erg.LoadRace
import app.caltetor.proto.v1.erg.RaceCommand
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ErgRaceSession() {
    private var load: LoadRace? = null
    /**
     * Serialises every call to the PM5 device.
     */
    private val pm5 = Mutex()
    private val setup = RaceSetup()
    private val machineMode = RaceDisplay.flag(BuildConfig.DEBUG, "mode", "") == "machines"
    private var lane = 0
    private var shownName: String? = null
    private var relay: LegRelay? = null
    private var laneMachines: LaneMachines? = null
    val primary = Machine(this)

    private suspend fun restore(m: Machine, beforeStart: Boolean) {
        // In machine mode the primary machine only needs its watch restarted.
        if (machineMode && m === primary) { watch(); return }
        if (!beforeStart) return
        val device = pm5.withLock { connectPm5(m.race) }
        m.setDevice(device)
        // The device stays attached, but lane setup and command replay are skipped.
        if (device.firmwareTooOld) return
        // Snapshot both fields so the lane call sees one consistent pair even if they change while
        // this suspends.
        val laneNo = lane
        val name = shownName
        if (laneNo > 0) pm5.withLock { m.race.lane(laneNo, name) }
        val r = relay
        if (laneMachines != null) {
            // With lane machines, commands replay only through the relay; without one nothing is
            // replayed.
            if (r == null) return
            for (c in setup.replay()) when (c.command) {
                "warm_up" -> pm5.withLock { m.race.warmUp() }
                "prepare" -> load?.let { pm5.withLock { m.race.prepare(r.spec(m.firstLeg)) } }
                "sync" -> pm5.withLock { m.race.sync() }
            }
            return
        }
        for (c in setup.replay()) apply(c)
    }

}
