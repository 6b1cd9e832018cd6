package app.caltetor.athlete.ui

import app.caltetor.core.design.MapPoint
import app.caltetor.proto.v1.privacy.PrivacyZone

/** The create-or-edit zone sheet. Holds the fetched preview. previewSeq allows reroll
 *  and absorbs stale responses: only the latest request may land on the draft. */
data class ZoneDraft(
    val editingId: String? = null,
    val picked: MapPoint? = null,
    val radiusM: Int = 400,
    val label: String = "",
    val preview: PrivacyZone? = null,
    val previewSeq: Int = 0,
) {
    val ready: Boolean get() = picked != null && preview != null
    /**
     * A new point clears the old preview and bumps the sequence, so a response still in flight for
     * the previous point is dropped and ready turns false.
     */
    fun pick(point: MapPoint) = copy(picked = point, preview = null, previewSeq = previewSeq + 1)
    /**
     * The old preview stays until a response for the new radius lands.
     */
    fun radius(value: Int) = copy(radiusM = value, previewSeq = previewSeq + 1)
    fun reroll() = copy(previewSeq = previewSeq + 1)

    /** Accepts a preview only if it matches the latest request and a point is still
     *  picked. Otherwise returns the draft unchanged. */
    fun previewed(seq: Int, zone: PrivacyZone): ZoneDraft =
        if (seq == previewSeq && picked != null) copy(preview = zone) else this

    companion object {
        /** The edit entry: only zones that carry their picked coordinates are
         *  editable; others yield null. */
        fun edit(zone: PrivacyZone): ZoneDraft? {
            // Both coordinates must be present; if either is missing, the zone is not editable.
            val lat = zone.picked_lat ?: return null
            val lng = zone.picked_lng ?: return null
            return ZoneDraft(
                editingId = zone.id,
                picked = MapPoint(lat, lng),
                radiusM = zone.radius_m,
                label = zone.label,
                preview = zone,
            )
        }
    }
}
