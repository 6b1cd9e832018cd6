package app.caltetor.core.controllers

/** What a controller reports once decoded. */
sealed class ControllerEvent {
    object Ready : ControllerEvent()
    data class Battery(val percent: Int) : ControllerEvent()
    /** The keys held down now; an empty set means all released. */
    data class Buttons(val side: Side?, val pressed: Set<Key>) : ControllerEvent()

    enum class Key { UP, DOWN, SHIFT, MODE }
}
