package app.caltetor.athlete.erg

import app.caltetor.core.ble.MachineInfo
import app.caltetor.core.ble.Pm5RejectedException
import app.caltetor.core.pm5.ErgRecorder
import app.caltetor.core.pm5.MachineCapabilities
import app.caltetor.core.pm5.MachineInput
import app.caltetor.core.pm5.MachineKind
import app.caltetor.core.pm5.MachineRecorder
import app.caltetor.core.pm5.Pm5Program
import app.caltetor.proto.v1.erg.ErgRecording

import com.juul.kable.State

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * A rowing machine the ERG screen can drive, independent of the vendor's wire protocol.
 */
interface ErgMonitor {
    val id: String
    val name: String

    /** What kind of machine this is. Defaults to a Concept2 PM5. */
    val kind: MachineKind get() = MachineKind.PM5
    /**
     * Derived from kind on every read, so a monitor that overrides only kind still gets matching
     * capabilities.
     */
    val capabilities: MachineCapabilities get() = MachineCapabilities.of(kind)

    /** Reads the machine's info. */
    suspend fun info(): MachineInfo
    /**
     * Null by default; a monitor without a connection to report leaves it so, and callers must
     * handle null.
     */
    val linkState: StateFlow<State>? get() = null

    /** Stages [program] on the machine. Does nothing by default. */
    @Throws(Pm5RejectedException::class)
    suspend fun program(program: Pm5Program) {}

    /** The machine's inputs. */
    fun inputs(): Flow<MachineInput>

    /** End the workout now. Does nothing by default. */
    @Throws(Pm5RejectedException::class)
    suspend fun terminate() {}

    /** The finished recording; returned unchanged by default. */
    fun finished(recording: ErgRecording, recorder: MachineRecorder): ErgRecording =
        recording

    /** The recorder for [program]; an [ErgRecorder] by default. */
    fun recorder(program: Pm5Program?): MachineRecorder =
        ErgRecorder(program)

    /**
     * No default: every monitor supplies its own connect and disconnect.
     */
    suspend fun connect()
    suspend fun disconnect()

    /** Answers a frame from the wire; null when there is nothing to answer, which is the default. */
    suspend fun exchange(frame: ByteArray): ByteArray? = null
}
