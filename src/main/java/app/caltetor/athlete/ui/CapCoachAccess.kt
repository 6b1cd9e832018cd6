package app.caltetor.athlete.ui

import app.caltetor.athlete.data.CoachAccessApi
import app.caltetor.proto.v1.privacy.CoachAccessList
import app.caltetor.proto.v1.privacy.CoachWithAccess

/** Cap the coach's access. */
suspend fun capCoachAccess(api: CoachAccessApi, access: CoachWithAccess): CoachAccessList =
    api.cap(access.coach_id)
