package app.caltetor.athlete.ui

import app.caltetor.athlete.data.ActivityDetailDto
import app.caltetor.athlete.data.ActivityEditOptionsDto
import app.caltetor.athlete.data.AthleteApi

/** Loads the options for the edit-details form of this activity. */
private suspend fun loadEditOptions(api: AthleteApi, activity: ActivityDetailDto): ActivityEditOptionsDto =
    api.activityEditOptions(activity.id)
