/*
 * Wraps the session's rowWithoutProgram call, the same way RowWithoutProgramAction does.
 */
package app.caltetor.athlete.ui

import app.caltetor.athlete.erg.ErgSession

internal fun RowWithoutProgramAltAction(session: ErgSession) = { session.rowWithoutProgram() }
