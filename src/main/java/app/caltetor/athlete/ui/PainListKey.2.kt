/*
 * Turns a per-report key function into a key lookup by position over a fixed report list.
 */
package app.caltetor.athlete.ui

import app.caltetor.athlete.data.PainReportDto

private class PainListKey(
    private val key: (PainReportDto) -> Any,
    private val items: List<PainReportDto>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
