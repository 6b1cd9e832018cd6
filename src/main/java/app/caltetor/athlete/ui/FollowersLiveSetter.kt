/*
 * Returns a Boolean callback that passes each value to the session's setFollowersLive.
 */
package app.caltetor.athlete.ui

import app.caltetor.athlete.erg.ErgSession

internal fun FollowersLiveSetter(session: ErgSession) = { live: Boolean -> session.setFollowersLive(live) }
