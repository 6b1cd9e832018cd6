/*
 * update records newly pressed keys per side and emits their actions at once, forgetting keys of
 * that side that are no longer down. tick, called periodically, repeats held keys that map to
 * HARDER or EASIER. Both maps are shared state keyed by side and key, and clear empties them.
 */
package app.caltetor.core.controllers

/**
 * Turns key states into actions: one action per press, and for a held shift a repeat every
 * [REPEAT_S] after [HOLD_S]. Times are seconds on one clock.
 */
class ButtonTracker(private val layout: ControllerLayout) {
    private val held = HashMap<Pair<Side?, ControllerEvent.Key>, Double>()
    private val lastRepeat = HashMap<Pair<Side?, ControllerEvent.Key>, Double>()

    fun update(nowSeconds: Double, buttons: ControllerEvent.Buttons): List<ActionEvent> {
        val down = buttons.pressed.map { buttons.side to it }.toSet()
        // Only keys of the reporting side are released, so a left controller's report leaves
        // right-side keys held.
        held.keys.filter { it.first == buttons.side && it !in down }.forEach { held.remove(it); lastRepeat.remove(it) }
        return down.filter { it !in held }.map { key ->
            held[key] = nowSeconds
            ActionEvent(layout.action(key.first, key.second))
        }
    }

    fun tick(nowSeconds: Double): List<ActionEvent> = held.mapNotNull { (key, since) ->
        val action = layout.action(key.first, key.second)
        if (action != RideAction.HARDER && action != RideAction.EASIER) return@mapNotNull null
        if (nowSeconds - since < HOLD_S) return@mapNotNull null
        // E.g. for a press at 10.0, ticks before 10.5 emit nothing; a tick at 10.5 emits and sets
        // lastRepeat, and the next repeat comes at 10.7 or later.
        if (nowSeconds - (lastRepeat[key] ?: since) < REPEAT_S) return@mapNotNull null
        lastRepeat[key] = nowSeconds
        ActionEvent(action)
    }

    fun clear() {
        held.clear()
        lastRepeat.clear()
    }

    private companion object {
        const val HOLD_S = 0.5
        const val REPEAT_S = 0.2
    }
}
