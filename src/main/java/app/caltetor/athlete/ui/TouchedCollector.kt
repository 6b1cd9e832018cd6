package app.caltetor.athlete.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

/** Marks the field as touched for every emitted value. */
internal class TouchedCollector(private val touched: MutableState<Boolean>) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // The value is ignored: any emission sets touched, and nothing here resets it.
        touched.value = true
    }
}
