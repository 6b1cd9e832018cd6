package app.caltetor.core.onwater

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow

/** The monitor's 32-bit device id. */
data class CtchDeviceId(val value: Long)

/** The status frame: version (u8, 1), then the device id (u32, little-endian). */
data class CtchStatus(val version: Int, val deviceId: CtchDeviceId) {
    companion object {
        fun decode(b: ByteArray): CtchStatus? {
            if (b.size < 5 || b[0].toInt() != 1) return null
            return CtchStatus(1, CtchDeviceId(LeReader(b).u32(1)))
        }
    }
}

/** Writes control requests and reads the indicated responses. */
interface CtchControlChannel {
    val responses: Flow<ByteArray>
    suspend fun write(request: ByteArray)
}

/** The control point of one connection; its exchanges run in [scope] until [close]. */
class CtchControl(val channel: CtchControlChannel, scope: CoroutineScope) {
    private val job = SupervisorJob(scope.coroutineContext[Job])
    val scope = CoroutineScope(scope.coroutineContext + job)

    fun close() = job.cancel()
}

/** Athlete data exchanged over [control]. */
class CtchAthleteSync(val control: CtchControl)
