package app.caltetor.core.controllers

/** Which hand a controller is for. */
enum class Side { LEFT, RIGHT }
