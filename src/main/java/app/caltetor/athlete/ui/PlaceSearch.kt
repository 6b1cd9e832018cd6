/*
 * Four states, of which only Found carries data: a list of Place results that may be empty.
 */
package app.caltetor.athlete.ui

import app.caltetor.proto.v1.privacy.Place

/** Where a place search stands. */
sealed interface PlaceSearch {
    data object Idle : PlaceSearch
    data object Searching : PlaceSearch
    data class Found(val places: List<Place>) : PlaceSearch
    data object Failed : PlaceSearch
}
