package app.caltetor.athlete.water

import app.caltetor.core.onwater.WaterLap
import app.caltetor.core.onwater.WaterLive

/** The screen's stage. */
sealed interface WaterStage {
    /**
     * Before recording starts; [program] stays null unless one of [assignments] is chosen.
     */
    data class Setup(
        val choices: WaterChoices,
        val incomplete: List<Incomplete> = emptyList(),
        // Assigned programmes to choose from.
        val assignments: List<WaterProgram> = emptyList(),
        // The chosen programme, if any.
        val program: WaterProgram? = null,
        // Finished outings are still queued for upload.
        val waiting: Boolean = false,
    ) : WaterStage

    /** Live recording; [withoutLocation] marks a recording made without location. */
    data class Recording(
        val live: WaterLive,
        val withoutLocation: Boolean,
        // Non-null when this is a programme rather than a free row.
        val program: WaterProgram? = null,
        val boatClass: String? = null,
    ) : WaterStage

    /**
     * Recording has ended but is not yet in the journal; [laps] go with the final [live] state.
     */
    data class Finished(
        val live: WaterLive,
        val laps: List<WaterLap>,
    ) : WaterStage

    /** Ended and saved to the journal. */
    data object Saved : WaterStage
}
