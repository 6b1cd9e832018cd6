package app.caltetor.core.cycling

/** How a trainer is driven: a target power, a resistance level, or a simulated road grade. */
enum class TrainerMode { ERG, LEVEL, SIMULATION }
