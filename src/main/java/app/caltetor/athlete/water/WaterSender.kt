package app.caltetor.athlete.water

import app.caltetor.proto.v1.water.WaterRecording

/** Sends a finished water recording. */
interface WaterSender {
    /**
     * Suspends, so it must be called from a coroutine.
     */
    suspend fun send(recording: WaterRecording)
}
