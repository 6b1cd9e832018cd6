/*
 * Saves a zone through the API, combining the draft's id, radius and label with the point's
 * coordinates.
 */
package app.caltetor.athlete.ui

import app.caltetor.athlete.data.PrivacyZonesApi
import app.caltetor.core.design.MapPoint

internal suspend fun saveZone(api: PrivacyZonesApi, draft: ZoneDraft, point: MapPoint) {
    api.save(draft.editingId, point.lat, point.lng, draft.radiusM, draft.label)
}
