package app.caltetor.athlete.erg

import app.caltetor.proto.v1.erg.ErgRecording

/** Saves the workout's feel, when given, and then drains the uploader. */
internal class ErgSave(
    private val feel: Int?,
    private val session: ErgSession,
    private val done: ErgRecording,
) {
    suspend fun run() {
        // Feel is stored under the recording's client_ref before the uploader drains.
        feel?.let { ErgFeelStore(session.store).put(done.client_ref, it) }
        session.uploader.drain()
    }
}
