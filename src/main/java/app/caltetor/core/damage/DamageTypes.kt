package app.caltetor.core.damage

import androidx.compose.runtime.staticCompositionLocalOf
import app.caltetor.core.network.ApiException
import app.caltetor.proto.v1.bths.IncidentReport
import app.caltetor.proto.v1.bths.ReportableItem

/** Where queued reports and photos go; [DamageApi] in the app. */
interface DamageSender {
    suspend fun putIncident(id: String, report: IncidentReport)
    suspend fun putPhoto(damageId: String, photoId: String, jpeg: ByteArray)
}

data class DamageClub(val id: String, val name: String)

/** One queued incident (or photos alone); [refused] is the status the server refused it with. */
data class PendingReport(
    val key: String,
    val incidentId: String,
    val report: IncidentReport?,
    val photos: Int,
    val refused: Int?,
    val refusedPhotos: Int,
    val photosByDamage: Map<String, Int>,
) {
    /** Something a drain can still send: a refused entry's photos wait with it. */
    val sendable: Boolean get() = refused == null && (report != null || photos > 0)
}

class QueuedPhoto(val damageId: String, val photoId: String, val jpeg: ByteArray)

sealed interface LabelLookup {
    data class Found(val item: ReportableItem) : LabelLookup
    data object Unknown : LabelLookup
    data object Offline : LabelLookup
}

object DamageLabelLink {
    /** A label's code as printed or scanned, with case and surrounding blanks dropped. */
    fun normalize(code: String): String = code.trim().uppercase()
}

/** Sends the queue in the background once the network is back. */
interface DamageSendScheduler {
    fun schedule()

    companion object {
        val None: DamageSendScheduler = object : DamageSendScheduler {
            override fun schedule() = Unit
        }
    }
}

enum class BackgroundSendResult { Outdated, Skipped, Done, Retry }

/** Passes calls on and notes whether the server refused this build (426). */
class OutdatedWatch(private val sender: DamageSender) : DamageSender {
    var refused: Boolean = false
        private set

    override suspend fun putIncident(id: String, report: IncidentReport) = watch { sender.putIncident(id, report) }

    override suspend fun putPhoto(damageId: String, photoId: String, jpeg: ByteArray) =
        watch { sender.putPhoto(damageId, photoId, jpeg) }

    private inline fun watch(call: () -> Unit) {
        try {
            call()
        } catch (e: ApiException.Http) {
            if (e.status == 426) refused = true
            throw e
        }
    }
}

enum class ItemsState { Loading, Cached, Fresh, Failed }

/** The Application holds the queue and its background sender. */
interface DamageReportsHost {
    val damageQueue: DamageQueue
    val damageBackgroundSend: DamageBackgroundSend
}

val LocalDamageReports = staticCompositionLocalOf<DamageReports?> { null }
