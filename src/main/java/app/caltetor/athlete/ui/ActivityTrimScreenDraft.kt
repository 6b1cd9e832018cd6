/*
 * Fetches the trim draft for an activity by passing the activity's id to the API.
 */
package app.caltetor.athlete.ui

import app.caltetor.athlete.data.ActivityDetailDto
import app.caltetor.athlete.data.AthleteApi
import app.caltetor.athlete.data.TrimDraftDto

private suspend fun Load(
    api: AthleteApi,
    activity: ActivityDetailDto,
): TrimDraftDto = api.trimDraft(activity.id)
