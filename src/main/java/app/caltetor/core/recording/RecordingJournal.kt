package app.caltetor.core.recording

import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.EOFException
import java.io.File
import java.io.FileOutputStream

/**
 * Recordings kept on disk while they run: one folder per [ref] under `dataDir/tag`, holding the
 * meta message and one length-prefixed stream per name. A `finished` marker ends a recording.
 */
class RecordingJournal(dataDir: String, tag: String) {
    private val root = File(dataDir, tag)

    private fun dir(ref: String) = File(root, ref)

    fun begin(ref: String, bytes: ByteArray) {
        dir(ref).mkdirs()
        writeMeta(ref, bytes)
    }

    /** The meta is written to a temporary file first, so a crash leaves the old one whole. */
    fun writeMeta(ref: String, bytes: ByteArray) {
        val d = dir(ref).apply { mkdirs() }
        val tmp = File(d, "$META.tmp")
        tmp.writeBytes(bytes)
        tmp.renameTo(File(d, META))
    }

    @Synchronized
    fun append(ref: String, stream: String, bytes: ByteArray) {
        val d = dir(ref).apply { mkdirs() }
        DataOutputStream(FileOutputStream(File(d, stream), true)).use {
            it.writeInt(bytes.size)
            it.write(bytes)
        }
    }

    fun finish(ref: String, bytes: ByteArray) {
        writeMeta(ref, bytes)
        File(dir(ref), FINISHED).writeBytes(ByteArray(0))
    }

    fun finished(): List<String> = refs().filter { File(dir(it), FINISHED).exists() }

    fun unfinished(): List<String> = refs().filter { !File(dir(it), FINISHED).exists() }

    fun meta(ref: String): ByteArray? = File(dir(ref), META).takeIf { it.exists() }?.readBytes()

    /** The entries of [name] in order; a torn last entry is dropped. */
    fun stream(ref: String, name: String): List<ByteArray> {
        val f = File(dir(ref), name)
        if (!f.exists()) return emptyList()
        val out = mutableListOf<ByteArray>()
        DataInputStream(f.inputStream().buffered()).use { input ->
            try {
                while (true) {
                    val n = input.readInt()
                    out += ByteArray(n).also { input.readFully(it) }
                }
            } catch (_: EOFException) {
            }
        }
        return out
    }

    fun delete(ref: String) {
        dir(ref).deleteRecursively()
    }

    private fun refs(): List<String> =
        root.listFiles()?.filter { File(it, META).exists() }?.map { it.name }?.sorted().orEmpty()

    private companion object {
        const val META = "meta"
        const val FINISHED = "finished"
    }
}
