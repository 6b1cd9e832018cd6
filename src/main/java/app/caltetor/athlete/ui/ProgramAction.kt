/*
 * Wraps the session's program call in a no-argument lambda for later use.
 */
package app.caltetor.athlete.ui

import app.caltetor.athlete.erg.ErgSession

internal fun ProgramAction(session: ErgSession) = { session.program() }
