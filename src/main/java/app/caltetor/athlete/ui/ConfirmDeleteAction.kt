package app.caltetor.athlete.ui

import androidx.compose.runtime.MutableState
import app.caltetor.athlete.data.PainReportDto

/** Returns an action that asks for confirmation before deleting [report]. */
fun confirmDeleteAction(
    confirmDelete: MutableState<PainReportDto?>,
    report: PainReportDto,
): () -> Unit = { confirmDelete.value = report }
