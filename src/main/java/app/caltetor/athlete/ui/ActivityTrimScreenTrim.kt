/*
 * Trims an activity through the API, turning the start and end offsets into absolute values by
 * adding the draft's recordedFrom.
 */
package app.caltetor.athlete.ui

import androidx.compose.runtime.MutableLongState

import app.caltetor.athlete.data.ActivityDetailDto
import app.caltetor.athlete.data.AthleteApi
import app.caltetor.athlete.data.TrimDraftDto

/**
 * For example, recordedFrom 1000 with start 50 and end 400 sends 1050 and 1400.
 */
private suspend fun trim(
    api: AthleteApi,
    activity: ActivityDetailDto,
    draft: TrimDraftDto,
    start: MutableLongState,
    end: MutableLongState,
): ActivityDetailDto =
    api.trim(
        activity.id,
        draft.recordedFrom + start.longValue,
        draft.recordedFrom + end.longValue
    )
