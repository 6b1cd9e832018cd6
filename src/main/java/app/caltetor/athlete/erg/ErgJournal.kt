package app.caltetor.athlete.erg

import app.caltetor.core.recording.RecordingJournal
import app.caltetor.proto.v1.erg.ErgIntervalSummary
import app.caltetor.proto.v1.erg.ErgRecording
import app.caltetor.proto.v1.erg.ErgStroke

/** Journal of ERG recordings, stored through RecordingJournal under the "erg-recordings" tag. */
class ErgJournal(dataDir: String) {
    private val files = RecordingJournal(dataDir, "erg-recordings")

    fun begin(meta: ErgRecording) { files.begin(meta.client_ref, clean(meta)) }

    fun writeMeta(meta: ErgRecording) { files.writeMeta(meta.client_ref, clean(meta)) }

    fun appendStroke(ref: String, stroke: ErgStroke) { files.append(ref, STROKES, stroke.encode()) }

    fun appendInterval(ref: String, interval: ErgIntervalSummary) { files.append(ref, INTERVALS, interval.encode()) }

    fun finish(meta: ErgRecording) { files.finish(meta.client_ref, clean(meta)) }

    fun finished(): List<String> = files.finished()

    fun unfinished(): List<String> = files.unfinished()

    /**
     * Null covers both a missing and an undecodable meta entry.
     */
    fun meta(ref: String): ErgRecording? = files.meta(ref)?.let { data -> runCatching { ErgRecording.ADAPTER.decode(data) }.getOrNull() }

    fun build(ref: String): ErgRecording? {
        val meta = meta(ref) ?: return null
        // Entries that fail to decode are dropped one by one, so a damaged stroke or interval
        // never discards the whole piece.
        val strokes = files.stream(ref, STROKES).mapNotNull { data -> runCatching { ErgStroke.ADAPTER.decode(data) }.getOrNull() }
        val intervals = files.stream(ref, INTERVALS).mapNotNull { data -> runCatching { ErgIntervalSummary.ADAPTER.decode(data) }.getOrNull() }
        return meta.copy(strokes = strokes, intervals = intervals)
    }

    fun delete(ref: String) { files.delete(ref) }

    fun unsaved(): List<UnsavedPiece> = unfinished().mapNotNull { ref ->
        val piece = unsavedPiece(ref) ?: return@mapNotNull null
        // An empty start time is reported as null; a race row keeps it as started_at, a solo piece as recording_started_at.
        UnsavedPiece(ref, piece.started_at.ifEmpty { piece.recording_started_at }.ifEmpty { null }, piece.total_seconds)
    }

    fun unsavedPiece(ref: String): ErgRecording? {
        val piece = build(ref) ?: return null
        val last = piece.strokes.lastOrNull()
        // Stored totals may lag behind the streamed strokes, so the larger value wins; a meta
        // total of 0.0 s with a last stroke at 125.4 s gives 125.4 s. A solo piece stores its total as total_distance_meters.
        return piece.copy(
            total_distance_m = maxOf(piece.total_distance_m, piece.total_distance_meters, last?.distance_m ?: 0.0),
            total_seconds = maxOf(piece.total_seconds, last?.elapsed_seconds ?: 0.0),
        )
    }

    fun saveUnsaved(ref: String, rpe: Int? = null, notes: String = "", verificationCode: String = "") {
        val piece = unsavedPiece(ref)
        // A piece whose metadata is missing or undecodable, or whose elapsed time is zero, is
        // deleted rather than finished.
        if (piece == null || piece.total_seconds <= 0.0) delete(ref)
        else finish(piece.copy(rpe = rpe, notes = notes, verification_code = verificationCode.trim()))
    }

    // Metadata is stored without strokes and intervals; those live in their own streams.
    private fun clean(meta: ErgRecording): ByteArray = meta.copy(strokes = emptyList(), intervals = emptyList()).encode()

    private companion object {
        const val STROKES = "strokes"
        const val INTERVALS = "intervals"
    }
}
