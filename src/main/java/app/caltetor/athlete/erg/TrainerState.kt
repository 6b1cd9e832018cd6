package app.caltetor.athlete.erg

import app.caltetor.core.cycling.TrainerMode
import app.caltetor.core.ftms.SpinDownStatus

/**
 * The trainer's live state as the athlete needs to see it: whether the app is
 * driving it, what it's asking, the available modes, spin-down status and the
 * reported gearing.
 */
data class TrainerState(
    val controlled: Boolean,
    val mode: TrainerMode,
    val watts: Int?,
    val level: Double,
    val grade: Double,
    val modes: List<TrainerMode>,
    /** Spin-down status, null when not reported. */
    val spindown: SpinDownStatus? = null,
    /** Current gear, null when not known. */
    val gear: Int? = null,
    val gearCount: Int? = null,
    /** The grade last sent to the trainer, null when none was sent. */
    val sentGrade: Double? = null,
    val intensity: Int? = null,
)
