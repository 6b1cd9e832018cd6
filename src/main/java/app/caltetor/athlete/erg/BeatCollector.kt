package app.caltetor.athlete.erg

import app.caltetor.athlete.recording.RrBatch
import app.caltetor.athlete.recording.RrBuffer
import kotlinx.coroutines.flow.FlowCollector

/** Feeds the session RR buffer one beat batch at a time. */
internal class BeatCollector(
    private val beats: RrBuffer,
) : FlowCollector<RrBatch> {
    override suspend fun emit(value: RrBatch) {
        // Batches go into the buffer in the order the flow emits them.
        beats.add(value.atMs, value.rr1024)
    }
}
