package app.caltetor.athlete.erg

import app.caltetor.core.ble.FoundDevice
import app.caltetor.core.ble.FoundMachine
import app.caltetor.core.ble.MachineInfo
import app.caltetor.core.pm5.IntervalSummary
import app.caltetor.core.pm5.LiveState
import app.caltetor.core.pm5.MachineKind

/** Where the guided workout stands, start to save. */
sealed interface ErgStage {
    /** Looking for machines; rows fill in as they're seen. */
    data class Choosing(
        /** Machines found so far. */
        val machines: List<FoundMachine> = emptyList(),
        /** Stand-in monitors found so far. */
        val standIns: List<ErgMonitor> = emptyList(),
        /** Id of the picked device, or null when nothing is picked. */
        val selected: String? = null,
        /** FTMS machines the scan took for another discipline's kind; one may be taught as this one's. */
        val others: List<FoundMachine> = emptyList(),
    ) : ErgStage {
        /** The devices of the found PM5s. */
        val pm5s: List<FoundDevice>
            get() = machines.filter { it.kind == MachineKind.PM5 }.map { it.device }
        /** The found machine whose device id matches [selected], if any. */
        val selectedMachine: FoundMachine?
            get() = machines.firstOrNull { it.device.id == selected }
        /**
         * True only when [selected] is the exact id "plain-bike". That id is compared as a plain
         * string and need not match any entry in [machines], so [selectedMachine] can be null
         * while this is true. Changing the literal here alone silently turns this false.
         */
        val plainBike: Boolean get() = selected == "plain-bike"
    }

    /** Linked to a machine; [kind] defaults to a PM5. */
    data class Connected(
        val name: String,
        val info: MachineInfo,
        val kind: MachineKind = MachineKind.PM5,
    ) : ErgStage

    /** Linking to a machine. */
    data class Connecting(val name: String) : ErgStage

    /** Linked, but the machine was turned down. */
    data class Rejected(val name: String, val info: MachineInfo) : ErgStage

    /** Uploading the program and starting it. */
    data object Programming : ErgStage

    /** Live stream while the workout runs. */
    data class Recording(val live: LiveState) : ErgStage

    /** The workout has been saved. */
    data object Saved : ErgStage

    /**
     * Holds no name, info or message, so every use is the same value and is matched by identity.
     * As a stage of its own it is never reported through [Failed].
     */
    data object NoBluetooth : ErgStage

    /** Refused over calories; [step] names the offending step when known. */
    data class CaloriesRefused(val step: String?) : ErgStage

    /** Refused over distances; [step] names the offending step when known. */
    data class DistanceRefused(val step: String?) : ErgStage

    /**
     * The session failed. [notARower], [rp3Busy] and [notATreadmill] mark known
     * machine cases; [kind] says which kind of machine refused, or null when unknown.
     */
    data class Failed(
        val message: String?,
        val notARower: Boolean = false,
        val rp3Busy: Boolean = false,
        val notATreadmill: Boolean = false,
        val kind: MachineKind? = null,
    ) : ErgStage

    /** Finished: the interval summaries, the last live state and whether it ended early. */
    data class Finished(
        val intervals: List<IntervalSummary>,
        val live: LiveState,
        val endedEarly: Boolean,
    ) : ErgStage
}
