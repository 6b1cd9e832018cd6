/*
 * Turns a per-report content-type function into a lookup by position over a fixed list of pain
 * reports.
 */
package app.caltetor.athlete.ui

import app.caltetor.athlete.data.PainReportDto

private class PainListContentType(
    private val contentType: (PainReportDto) -> Any?,
    private val items: List<PainReportDto>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
