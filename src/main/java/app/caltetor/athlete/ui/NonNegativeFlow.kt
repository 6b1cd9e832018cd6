package app.caltetor.athlete.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Passes on only the values of [source] at or above zero. */
internal class NonNegativeFlow(
    private val source: Flow<Int>,
) : Flow<Int> {
    /**
     * Negative values are dropped without emission; zero is kept, so index 0 still passes.
     */
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect { value ->
            if (value >= 0) collector.emit(value)
        }
    }
}
