/*
 * Searches places matching the query text, returning results for the given language.
 */
package app.caltetor.athlete.ui

import app.caltetor.athlete.data.PrivacyZonesApi
import app.caltetor.proto.v1.privacy.Place

internal suspend fun fetchPlaces(api: PrivacyZonesApi, query: String, lang: String): List<Place> =
    api.places(query, lang)
