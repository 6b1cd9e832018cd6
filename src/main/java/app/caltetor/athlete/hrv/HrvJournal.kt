package app.caltetor.athlete.hrv

import app.caltetor.proto.v1.wellness.HrvBeat
import app.caltetor.proto.v1.wellness.HrvRecording
import kotlinx.io.Buffer
import kotlinx.io.buffered
import kotlinx.io.readByteArray
import kotlinx.io.files.Path
import kotlinx.io.files.SystemFileSystem

/**
 * On-device store for raw HRV recordings.
 *
 * Beats go to a single append-only length-prefixed stream: appending never
 * rewrites earlier data, and a torn tail reads as a clean end-of-stream
 * rather than a partially-written protobuf.
 *
 * ```
 * <hrv-recordings>/<clientRef>/meta.pb     HrvRecording with beats cleared
 *                             /beats.bin   repeated [len:u32][HrvBeat]
 *                             /done        presence == measurement finished
 * ```
 */
class HrvJournal(dataDir: String) {
    private val root = Path(dataDir, "hrv-recordings")

    /** Create the recording's directory and persist its metadata. */
    fun begin(meta: HrvRecording) {
        // mustCreate = false lets begin run again for the same ref without failing.
        SystemFileSystem.createDirectories(dir(meta.client_ref), mustCreate = false)
        writeMeta(meta)
    }

    /** Rewrite the metadata file (beats are never part of it). */
    fun writeMeta(meta: HrvRecording) =
        write(Path(dir(meta.client_ref), META), meta.copy(beats = emptyList()).encode(), append = false)

    /** Append newly arrived beats. A write failure propagates to the caller. */
    fun appendBeats(ref: String, beats: List<HrvBeat>) {
        // Returning here leaves the beats file unopened, so an empty batch never creates it.
        if (beats.isEmpty()) return
        val bytes = beats.fold(byteArrayOf()) { acc, beat -> acc + beat.encode().framed() }
        write(Path(dir(ref), BEATS), bytes, append = true)
    }

    /** Close out a measurement: rewrite its metadata and write the completion marker. */
    fun finish(meta: HrvRecording) {
        // Metadata is written before the marker, so any ref listed as finished already has its
        // final metadata.
        writeMeta(meta)
        write(Path(dir(meta.client_ref), DONE), byteArrayOf(1), append = false)
    }

    /** Recordings whose measurement finished. */
    fun finished(): List<String> =
        refs().filter { SystemFileSystem.exists(Path(dir(it), DONE)) }

    /** Refs with no completion marker at all. */
    fun unfinished(): List<String> =
        refs().filterNot { SystemFileSystem.exists(Path(dir(it), DONE)) }

    /** The stored metadata for a recording, beats cleared. Null if missing or unreadable. */
    fun meta(ref: String): HrvRecording? = read(Path(dir(ref), META))
        ?.let { runCatching { HrvRecording.ADAPTER.decode(it) }.getOrNull() }

    /** Reassemble the whole recording. Null if the metadata itself is missing or unreadable. */
    fun build(ref: String): HrvRecording? {
        val meta = meta(ref) ?: return null
        val beats = frames(Path(dir(ref), BEATS)).mapNotNull {
            runCatching { HrvBeat.ADAPTER.decode(it) }.getOrNull()
        }
        return meta.copy(beats = beats)
    }

    /**
     * Files are removed before the directory itself, because a directory must be empty to be
     * deleted. Only one level is cleared, which matches the layout.
     */
    fun delete(ref: String) {
        val directory = dir(ref)
        if (!SystemFileSystem.exists(directory)) return
        SystemFileSystem.list(directory).forEach { SystemFileSystem.delete(it, mustExist = false) }
        SystemFileSystem.delete(directory, mustExist = false)
    }

    private fun dir(ref: String) = Path(root, ref)

    private fun refs(): List<String> =
        if (SystemFileSystem.exists(root)) SystemFileSystem.list(root).map { it.name } else emptyList()

    private fun write(path: Path, bytes: ByteArray, append: Boolean) {
        SystemFileSystem.sink(path, append = append).buffered().use { sink ->
            sink.write(bytes)
        }
    }

    private fun read(path: Path): ByteArray? {
        if (!SystemFileSystem.exists(path)) return null
        return SystemFileSystem.source(path).buffered().use { it.readByteArray() }
    }

    /** Cut the stream into whole frames, stopping at a torn tail. */
    private fun frames(path: Path): List<ByteArray> {
        val stream = Buffer().apply { read(path)?.let { write(it) } }
        val out = mutableListOf<ByteArray>()
        // Fewer than 4 bytes left means a torn header, which ends the stream.
        while (stream.size >= 4) {
            val length = stream.readInt()
            // A negative or too-long length is a torn frame. Reading stops there, so a damaged
            // frame also hides every frame after it. A zero length is a valid empty frame.
            if (length < 0 || stream.size < length) break
            out.add(stream.readByteArray(length))
        }
        return out
    }

    private fun ByteArray.framed(): ByteArray {
        val header = ByteArray(4)
        val length = size
        // Big-endian, to match Buffer.readInt in frames. A 300-byte beat gets the header 00 00 01
        // 2C.
        header[0] = (length shr 24).toByte()
        header[1] = (length shr 16).toByte()
        header[2] = (length shr 8).toByte()
        header[3] = length.toByte()
        return header + this
    }

    private companion object {
        const val META = "meta.pb"
        const val BEATS = "beats.bin"
        const val DONE = "done"
    }
}
