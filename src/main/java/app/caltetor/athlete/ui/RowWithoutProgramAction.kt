/*
 * Wraps the session's rowWithoutProgram call in a no-argument lambda for later use.
 */
package app.caltetor.athlete.ui

import app.caltetor.athlete.erg.ErgSession

internal fun RowWithoutProgramAction(session: ErgSession) = { session.rowWithoutProgram() }
