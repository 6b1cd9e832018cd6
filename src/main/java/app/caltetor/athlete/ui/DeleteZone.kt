/*
 * Deletes a privacy zone through the API, sending only its id.
 */
package app.caltetor.athlete.ui

import app.caltetor.athlete.data.PrivacyZonesApi
import app.caltetor.proto.v1.privacy.PrivacyZone

internal suspend fun deleteZone(api: PrivacyZonesApi, zone: PrivacyZone) {
    api.delete(zone.id)
}
