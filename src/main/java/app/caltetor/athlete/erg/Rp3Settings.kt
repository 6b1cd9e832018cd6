package app.caltetor.athlete.erg

import app.caltetor.core.flywheel.Rp3Model

/**
 * The athlete's RP3 choices: model, boat type and body weight, which are
 * passed to the recorder and stored onto each RP3 recording.
 */
data class Rp3Settings(
    /** The model code; "t" selects MODEL_T, anything else MODEL_S. */
    val model: String = "s",
    val boatType: String = "4x",
    val bodyWeightKg: Double = 90.0,
) {
    /** The model as the shared core's Rp3Model. */
    val rp3Model: Rp3Model get() = if (model == "t") Rp3Model.MODEL_T else Rp3Model.MODEL_S
}
