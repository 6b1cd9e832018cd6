package app.caltetor.athlete.ui

import app.caltetor.athlete.data.AthleteApi
import app.caltetor.athlete.data.PainReportDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Returns an action that deletes [report] in [scope] and then calls [onChanged].
 */
fun deleteAction(
    scope: CoroutineScope,
    api: AthleteApi,
    report: PainReportDto,
    onChanged: () -> Unit,
): () -> Unit = {
    scope.launch {
        // If this throws, onChanged is skipped and the exception propagates out of the launched
        // coroutine.
        api.deletePainReport(report.id)
        onChanged()
    }
}
