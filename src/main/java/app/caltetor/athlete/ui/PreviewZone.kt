/*
 * Asks the API for a zone preview at the map point's coordinates.
 */
package app.caltetor.athlete.ui

import app.caltetor.athlete.data.PrivacyZonesApi
import app.caltetor.core.design.MapPoint
import app.caltetor.proto.v1.privacy.PrivacyZone

/**
 * Only the draft's radiusM is sent, so its other fields do not affect the preview.
 */
internal suspend fun previewZone(api: PrivacyZonesApi, point: MapPoint, next: ZoneDraft): PrivacyZone =
    api.preview(point.lat, point.lng, next.radiusM)
