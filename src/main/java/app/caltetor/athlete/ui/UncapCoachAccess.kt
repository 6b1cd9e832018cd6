package app.caltetor.athlete.ui

import app.caltetor.athlete.data.CoachAccessApi
import app.caltetor.proto.v1.privacy.CoachAccessList
import app.caltetor.proto.v1.privacy.CoachWithAccess

/** Lift the cap on the coach's access. */
suspend fun uncapCoachAccess(api: CoachAccessApi, access: CoachWithAccess): CoachAccessList =
    api.uncap(access.coach_id)
