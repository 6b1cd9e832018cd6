package app.caltetor.athlete.hrv

import app.caltetor.core.ble.FoundDevice
import app.caltetor.core.hrv.HrvResult

/** The sub-screens of the measurement flow. */
sealed interface HrvStage {
    /** Pre-check with the chosen strap. */
    data class Checking(val strap: String) : HrvStage

    /**
     * Setup before measuring. Every field has a default, so a bare Intro() is a valid start: no
     * straps listed, none chosen, not connecting, position "lying".
     */
    data class Intro(
        val straps: List<FoundDevice> = emptyList(),
        val strap: String? = null,
        val connecting: Boolean = false,
        val position: String = "lying",
        /** False when the compact setup is shown instead of the full intro. */
        val fullIntro: Boolean = true,
        /** Diary fields the athlete left blank, offered for completion on
         *  the setup screen. */
        val incomplete: List<String> = emptyList(),
    ) : HrvStage

    /** First cycle: establish the RR signal. */
    data class Settling(val secondsLeft: Int, val bpm: Int?) : HrvStage
    /** Live measurement. */
    data class Recording(
        val secondsLeft: Int,
        val bpm: Int?,
        val beats: Int,
        val signalGood: Boolean,
    ) : HrvStage
    /**
     * Holds no state, so one shared instance serves every occurrence.
     */
    data object NoBluetooth : HrvStage
    /**
     * [noRr] tells apart which strap problem is shown.
     */
    data class StrapProblem(val noRr: Boolean) : HrvStage
    /** Tagging: the tags the athlete has selected so far. */
    data class Tags(val selected: Set<String> = emptySet()) : HrvStage
    /** The provisional local reading, with the server's score ([server])
     *  once it arrives; [uploading] drives the "uploading…" marker. */
    data class Result(
        val provisional: HrvResult,
        val tags: List<String>,
        val server: app.caltetor.proto.v1.wellness.HrvResult? = null,
        val uploading: Boolean = true,
        /** The upload failed: the offline banner shows. */
        val offline: Boolean = false,
    ) : HrvStage
    /**
     * [message] is nullable, so a failure may carry no text to show.
     */
    data class Failed(val message: String?) : HrvStage
    /** The local measurement was discarded. */
    data object Discarded : HrvStage
}
