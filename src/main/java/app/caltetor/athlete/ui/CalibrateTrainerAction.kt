/*
 * Wraps the session's calibrateTrainer call in a no-argument lambda for later use.
 */
package app.caltetor.athlete.ui

import app.caltetor.athlete.erg.ErgSession

internal fun CalibrateTrainerAction(session: ErgSession) = { session.calibrateTrainer() }
