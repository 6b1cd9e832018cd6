/*
 * A cold wrapper: nothing runs until collect, and each collector restarts the source.
 */
package app.caltetor.athlete.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Filters [source] to emit only `true` values. */
internal class TrueOnlyFlow(
    private val source: Flow<Boolean>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // False values are dropped, so every forwarded value is true.
        source.collect { value ->
            if (value) collector.emit(value)
        }
    }
}
