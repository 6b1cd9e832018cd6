/*
 * Models each stage of a PM5 race as one case of a sealed interface, so a when over RaceStage is
 * checked for every case.
 */
package app.caltetor.athlete.erg

import app.caltetor.core.pm5.Pm5Race
import app.caltetor.core.pm5.RaceLaneResult

sealed interface RaceStage {
    data class Waiting(val lane: Int, val step: String, val countdownStart: Boolean) : RaceStage

    data class Starting(
        val lane: Int,
        val rowAtPhoneMs: Long,
        val countdownStart: Boolean,
    ) : RaceStage

    /**
     * leg, legs and machine default to 0, 0 and an empty string, so callers that leave them out
     * still build a Racing value.
     */
    data class Racing(
        val lane: Int,
        val sample: Pm5Race.Sample,
        val place: Int,
        val lanes: Int,
        val leg: Int = 0,
        val legs: Int = 0,
        val machine: String = "",
    ) : RaceStage
    data class Finished(val result: RaceLaneResult) : RaceStage
    data class Failed(val message: String?) : RaceStage
    data class FirmwareTooOld(val firmware: String) : RaceStage
    /**
     * Data objects carry no fields, so each is one shared instance.
     */
    data object FalseStart : RaceStage
    data object ConnectingPm5 : RaceStage

    /**
     * wrong is nullable, unlike machine.
     */
    data class ChooseMachine(val leg: Int, val machine: String, val wrong: String?) : RaceStage

    data object Pm5sOnly : RaceStage
}
