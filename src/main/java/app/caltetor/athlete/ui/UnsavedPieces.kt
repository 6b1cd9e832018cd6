/*
 * Suspends while the journal's unsaved call runs, then returns that list as is.
 */
package app.caltetor.athlete.ui

import app.caltetor.athlete.erg.ErgJournal
import app.caltetor.athlete.erg.UnsavedPiece

internal suspend fun unsavedPieces(journal: ErgJournal): List<UnsavedPiece> = journal.unsaved()
