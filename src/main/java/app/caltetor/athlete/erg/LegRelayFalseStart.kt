package app.caltetor.athlete.erg

import app.caltetor.core.pm5.LegRelay

/**
 * Signals a false start on this relay leg.
 */
internal suspend fun LegRelay.runFalseStart() = falseStart()
