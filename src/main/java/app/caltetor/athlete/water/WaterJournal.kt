package app.caltetor.athlete.water

import app.caltetor.core.recording.RecordingJournal
import app.caltetor.proto.v1.water.WaterLap
import app.caltetor.proto.v1.water.WaterRecording
import app.caltetor.proto.v1.water.WaterSample
import app.caltetor.proto.v1.water.WaterStroke

/**
 * Every water workout is journaled on disk as it is recorded. A
 * recording is keyed by its meta's client ref; the meta, the samples,
 * the strokes and the laps are stored separately and reassembled by
 * [build].
 */
class WaterJournal(dataDir: String) {
    private val files = RecordingJournal(dataDir, "water-recordings")

    /** Open the journal entry for a recording and store its meta. */
    fun begin(meta: WaterRecording) = files.begin(meta.client_ref, clean(meta))

    /** Rewrite the meta of an open recording. */
    fun writeMeta(meta: WaterRecording) = files.writeMeta(meta.client_ref, clean(meta))

    /**
     * The ref should be the client ref that the recording was begun with.
     */
    fun appendSample(ref: String, sample: WaterSample) =
        files.append(ref, SAMPLES, sample.encode())

    fun appendStroke(ref: String, stroke: WaterStroke) =
        files.append(ref, STROKES, stroke.encode())

    fun appendLap(ref: String, lap: WaterLap) =
        files.append(ref, LAPS, lap.encode())

    /** Write the final meta and mark the recording finished. */
    fun finish(meta: WaterRecording) = files.finish(meta.client_ref, clean(meta))

    fun finished(): List<String> = files.finished()
    fun unfinished(): List<String> = files.unfinished()

    /** A stored recording's meta only, or null if missing or undecodable. */
    fun meta(ref: String): WaterRecording? =
        files.meta(ref)?.let { runCatching { WaterRecording.ADAPTER.decode(it) }.getOrNull() }

    /** Reassemble the full recording; undecodable records are skipped. */
    fun build(ref: String): WaterRecording? {
        // A missing or undecodable meta makes the whole recording unavailable, even if its record
        // streams exist.
        val base = meta(ref) ?: return null
        // A corrupt record drops only itself, so a list may have gaps.
        val samples = files.stream(ref, SAMPLES).mapNotNull { b ->
            runCatching { WaterSample.ADAPTER.decode(b) }.getOrNull()
        }
        val strokes = files.stream(ref, STROKES).mapNotNull { b ->
            runCatching { WaterStroke.ADAPTER.decode(b) }.getOrNull()
        }
        val laps = files.stream(ref, LAPS).mapNotNull { b ->
            runCatching { WaterLap.ADAPTER.decode(b) }.getOrNull()
        }
        // The copy replaces the meta's lists, which are always empty in storage because every
        // stored meta passes through clean.
        return base.copy(samples = samples, strokes = strokes, laps = laps)
    }

    fun delete(ref: String) = files.delete(ref)

    /** The meta without its record lists, which are stored separately. */
    private fun clean(meta: WaterRecording) =
        meta.copy(samples = emptyList(), strokes = emptyList(), laps = emptyList()).encode()

    /**
     * Changing a stream name orphans records already written under the old name.
     */
    private companion object {
        const val SAMPLES = "samples"
        const val STROKES = "strokes"
        const val LAPS = "laps"
    }
}
