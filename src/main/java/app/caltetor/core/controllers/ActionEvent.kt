/*
 * Wraps one RideAction as the event ButtonTracker emits for each press or repeat.
 */
package app.caltetor.core.controllers

data class ActionEvent(val action: RideAction)
