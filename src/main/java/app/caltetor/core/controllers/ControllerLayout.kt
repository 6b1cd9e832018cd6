package app.caltetor.core.controllers

import app.caltetor.core.controllers.ControllerEvent.Key

/**
 * How keys become ride actions. SEQUENTIAL: up and down shift on either side, the shift key
 * steps plus on the right and minus on the left. LEVERS: any key on the right shifts harder,
 * on the left easier; without a side, up and down shift as in SEQUENTIAL.
 */
enum class ControllerLayout(val id: String) {
    SEQUENTIAL("sequential"),
    LEVERS("levers");

    fun action(side: Side?, key: Key): RideAction = when {
        key == Key.MODE -> RideAction.SWITCH_MODE
        // A controller that does not tell its side shifts by its keys, as in SEQUENTIAL.
        this == LEVERS && side != null -> if (side == Side.LEFT) RideAction.EASIER else RideAction.HARDER
        key == Key.UP -> RideAction.HARDER
        key == Key.DOWN -> RideAction.EASIER
        else -> if (side == Side.LEFT) RideAction.MINUS else RideAction.PLUS
    }

    companion object {
        val all = entries.toList()
        fun byId(id: String): ControllerLayout? = entries.firstOrNull { it.id == id }
    }
}
