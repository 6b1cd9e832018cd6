package app.caltetor.athlete.ui

import app.caltetor.athlete.data.CoachAccessApi
import app.caltetor.proto.v1.privacy.AccessSource
import app.caltetor.proto.v1.privacy.CoachAccessList

/** End one grant. */
suspend fun endCoachAccess(api: CoachAccessApi, source: AccessSource): CoachAccessList =
    api.end(source.kind, source.id)
