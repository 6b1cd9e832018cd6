package app.caltetor.core.recording

import java.io.File

/** Raw frames of one connection, one CSV line each: ms since [startedAtMs], characteristic, hex bytes. */
class RawCapture(dataDir: String, name: String, private val startedAtMs: Long) {
    private val file = File(File(dataDir, "raw"), "$name.csv").apply { parentFile?.mkdirs() }

    @Synchronized
    fun write(epochMillis: Long, uuid: String, payload: ByteArray) {
        val hex = payload.joinToString("") { "%02x".format(it.toInt() and 0xFF) }
        file.appendText("${epochMillis - startedAtMs},$uuid,$hex\n")
    }
}
