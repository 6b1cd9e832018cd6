/*
 * The actions that ControllerLayout maps controller keys to.
 */
package app.caltetor.core.controllers

enum class RideAction { HARDER, EASIER, PLUS, MINUS, SWITCH_MODE }
