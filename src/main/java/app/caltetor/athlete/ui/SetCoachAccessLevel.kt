package app.caltetor.athlete.ui

import app.caltetor.athlete.data.CoachAccessApi
import app.caltetor.proto.v1.privacy.AccessLevel
import app.caltetor.proto.v1.privacy.AccessSource
import app.caltetor.proto.v1.privacy.CoachAccessList

/** Set the access level of an existing grant. */
suspend fun setCoachAccessLevel(api: CoachAccessApi, source: AccessSource, level: AccessLevel): CoachAccessList =
    api.setLevel(source.kind, source.id, level)
