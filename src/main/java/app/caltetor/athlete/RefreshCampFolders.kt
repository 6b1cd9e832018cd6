/*
 * Refreshes the camp folders, with no error handling of its own.
 */
package app.caltetor.athlete

import app.caltetor.core.campfiles.CampFolders

internal suspend fun refreshCampFolders(folders: CampFolders) {
    folders.refresh()
}
