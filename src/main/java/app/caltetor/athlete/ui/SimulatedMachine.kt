package app.caltetor.athlete.ui

/** The kinds of machine that can be simulated. */
enum class SimulatedMachine {
    /**
     * Reordering these entries changes their ordinal values and the order of entries.
     */
    FTMS_ROWER,

    RP3,

    FTMS_TRAINER,
}
