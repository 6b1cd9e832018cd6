package app.caltetor.core.messaging

import java.io.File

// Which controllers have the Matrix store open, so a wipe closes them before deleting it.
object MatrixLocalData {
    private val open = LinkedHashSet<MessagingController>()

    @Synchronized
    fun opened(controller: MessagingController) {
        open += controller
    }

    @Synchronized
    fun closed(controller: MessagingController) {
        open -= controller
    }

    // Discards every open controller, then deletes everything under [dir] (the directory stays).
    suspend fun wipe(dir: String) {
        val controllers = synchronized(this) { open.toList() }
        controllers.forEach { it.discard() }
        File(dir).listFiles()?.forEach { it.deleteRecursively() }
    }
}
