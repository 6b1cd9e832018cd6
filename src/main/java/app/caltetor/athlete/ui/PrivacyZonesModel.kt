package app.caltetor.athlete.ui

import app.caltetor.core.design.MapCircle
import app.caltetor.core.design.MapPoint
import app.caltetor.core.network.ApiException
import app.caltetor.proto.v1.privacy.Place
import app.caltetor.proto.v1.privacy.PrivacyZone

import java.util.concurrent.CancellationException

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.delay

/** Whole-country overview before a location is chosen. */
internal const val OVERVIEW_ZOOM = 5.0

/** Street-level frame for an address or place. */
internal const val PLACE_ZOOM = 15.0

/**
 * Frame centre used when there is no edited zone, no focus and no zone.
 */
private val GERMANY = MapPoint(51.16, 10.45)

/** Pauses before each retry of a preview that failed on the network. */
internal val PREVIEW_RETRY_DELAYS = listOf(1.seconds, 3.seconds)

/** Circles of the saved zones, the edited one excepted, plus the draft's preview as the selected circle. */
internal fun zoneCircles(zones: List<PrivacyZone>, draft: ZoneDraft): List<MapCircle> =
    zones.filter { it.id != draft.editingId }
        .map { it.circle(selected = false) } + listOfNotNull(draft.preview?.circle(selected = true))

private fun PrivacyZone.circle(selected: Boolean) =
    MapCircle(MapPoint(center_lat, center_lng), radius_m, selected)

/**
 * What the zone map frames: the zone being edited, else a place just chosen, else the
 * first zone, else Germany.
 */
internal fun zoneFrame(
    zones: List<PrivacyZone>,
    editingId: String? = null,
    focus: MapPoint? = null,
): ZoneFrame {
    // An editingId that matches no zone falls through to the focus.
    zones.firstOrNull { it.id == editingId }?.let { editing ->
        return ZoneFrame(MapPoint(editing.center_lat, editing.center_lng), OVERVIEW_ZOOM, editing.radius_m)
    }
    // A chosen place has no radius yet, so none is framed.
    if (focus != null) return ZoneFrame(focus, PLACE_ZOOM, null)
    zones.firstOrNull()?.let { existing ->
        return ZoneFrame(MapPoint(existing.center_lat, existing.center_lng), OVERVIEW_ZOOM, existing.radius_m)
    }
    return ZoneFrame(GERMANY, OVERVIEW_ZOOM, null)
}

/**
 * The trimmed query to search for, or null while search must not run: shorter than
 * three characters.
 */
internal fun searchQuery(text: String): String? = text.trim().takeIf { it.length >= 3 }

/** Search language for the device language: German for any German locale, else English. */
internal fun searchLanguage(language: String): String =
    if (language.lowercase().substringBefore('-') == "de") "de" else "en"

/**
 * Runs one search, mapping failure to [PlaceSearch.Failed] instead of propagating.
 * Cancellation passes through.
 */
internal suspend fun searchPlaces(fetch: suspend () -> List<Place>): PlaceSearch =
    try {
        PlaceSearch.Found(fetch())
    } catch (cancelled: CancellationException) {
        // Rethrown so that cancelling the search is not reported as a failed search.
        throw cancelled
    } catch (e: Exception) {
        PlaceSearch.Failed
    }

/** Picks the place's point for the draft. */
internal fun ZoneDraft.pickPlace(place: Place): ZoneDraft = pick(place.point())

internal fun Place.point() = MapPoint(lat, lng)

/**
 * Fetches the preview, retrying network failures after each of [delays] while [current]
 * still holds; the last attempt's failure propagates.
 */
internal suspend fun previewRetrying(
    current: () -> Boolean,
    delays: List<Duration> = PREVIEW_RETRY_DELAYS,
    fetch: suspend () -> PrivacyZone,
): PrivacyZone? {
    // The default delays give up to three fetches, with waits of one and then three seconds.
    for (delay in delays) {
        // Only ApiException.Network is retried; any other failure propagates at once.
        try {
            return fetch()
        } catch (network: ApiException.Network) {
            delay(delay)
            // Checked after the wait, so a caller that moved on gets null and no further fetch.
            if (!current()) return null // no longer current
        }
    }
    // The final attempt is outside the try, so its failure propagates; empty delays fetch once.
    return fetch()
}
