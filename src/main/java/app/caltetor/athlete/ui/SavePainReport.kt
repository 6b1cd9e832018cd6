package app.caltetor.athlete.ui

import androidx.compose.runtime.MutableState
import app.caltetor.athlete.data.AthleteApi
import app.caltetor.athlete.data.PainReportRequest
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.common_error_save
import org.jetbrains.compose.resources.getString

/**
 * Creates a new pain report from the form state and calls [onDone] on success.
 * On failure, clears the saving flag and shows the error message, falling back
 * to the generic save error text.
 */
internal suspend fun savePainReport(
    api: AthleteApi,
    chosen: String,
    onDone: () -> Unit,
    level: MutableState<Int>,
    side: MutableState<String?>,
    painType: MutableState<String?>,
    daysAgo: MutableState<Int>,
    activityRelated: MutableState<Boolean>,
    raceRelated: MutableState<Boolean>,
    description: MutableState<String>,
    saving: MutableState<Boolean>,
    error: MutableState<String?>,
) {
    try {
        // Whitespace-only text trims to blank and is then sent as a null description rather than
        // an empty string.
        val trimmed = description.value.trim()
        api.createPainReport(
            PainReportRequest(
                bodyRegion = chosen,
                painLevel = level.value,
                side = side.value,
                painType = painType.value,
                onsetDate = isoDaysAgo(daysAgo.value),
                activityRelated = activityRelated.value,
                raceRelated = raceRelated.value,
                description = trimmed.ifBlank { null },
            )
        )
        // Runs only if createPainReport returns without throwing. The saving flag is not reset
        // here.
        onDone()
    } catch (e: Exception) {
        // Cleared only on failure, so the form can be submitted again.
        saving.value = false
        // A null exception message falls back to the generic save error text.
        error.value = e.message ?: getString(Res.string.common_error_save)
    }
}
