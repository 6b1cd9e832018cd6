/*
 * Calls the API's untrim with the activity's id and returns the activity detail it gives back.
 */
package app.caltetor.athlete.ui

import app.caltetor.athlete.data.ActivityDetailDto
import app.caltetor.athlete.data.AthleteApi

internal suspend fun Untrim(
    api: AthleteApi,
    activity: ActivityDetailDto,
): ActivityDetailDto = api.untrim(activity.id)
