/*
 * Returns a Boolean callback that passes each value to the session's setCrewVisible.
 */
package app.caltetor.athlete.ui

import app.caltetor.athlete.erg.ErgSession

internal fun CrewVisibleSetter(session: ErgSession) = { visible: Boolean -> session.setCrewVisible(visible) }
