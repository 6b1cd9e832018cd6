/*
 * Refreshes the clubs, with no error handling of its own.
 */
package app.caltetor.athlete

import app.caltetor.athlete.data.DeckelClubs

internal suspend fun refreshClubs(clubs: DeckelClubs) {
    clubs.refresh()
}
