package app.caltetor.core.flywheel

/** RP3 models; [tickSeconds] is the length of one timer tick in the pulse notifications. */
enum class Rp3Model(val tickSeconds: Double, val complete: Boolean = true) {
    MODEL_S(1e-6),
    MODEL_T(1e-6);

    companion object {
        val BOAT_TYPES: Collection<String> = listOf("1x", "2x", "4x", "8+")
    }
}
