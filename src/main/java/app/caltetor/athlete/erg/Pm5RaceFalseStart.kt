package app.caltetor.athlete.erg

import app.caltetor.core.pm5.Pm5Race

/** Signals a false start on this machine. */
internal suspend fun Pm5Race.runFalseStart() = falseStart()
