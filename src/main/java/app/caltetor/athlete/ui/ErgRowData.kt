package app.caltetor.athlete.ui

import app.caltetor.athlete.erg.CrewBoat
import app.caltetor.athlete.erg.ErgGmtReference
import app.caltetor.athlete.erg.ErgPowerModel
import app.caltetor.athlete.recording.HeardMessage
import app.caltetor.core.pm5.IntervalSummary
import app.caltetor.core.pm5.MachineCapabilities
import app.caltetor.core.pm5.Pm5Program
import app.caltetor.core.pm5.RecordedStroke

/** Everything the race screen shows. */
class ErgRowData(
    val program: Pm5Program?,
    val machine: String,
    val strokes: List<RecordedStroke>,
    val intervals: List<IntervalSummary>,
    val lastCurve: List<Int>,
    val gmt: ErgGmtReference?,
    val crew: List<CrewBoat>,
    /** Messages heard during the row. */
    val messages: List<HeardMessage> = emptyList(),
    val powerModel: ErgPowerModel? = null,
    val weightKg: Double? = null,
    /** Defaults to [MachineCapabilities.PM5]. */
    val capabilities: MachineCapabilities = MachineCapabilities.PM5,
    /** Core body temperature (°C), or null when none is available. */
    val coreTemperatureC: Double? = null,
)
