package app.caltetor.athlete.hrv

import app.caltetor.athlete.recording.StrapConnector
import app.caltetor.core.pm5.HeartRateSample
import kotlinx.coroutines.flow.Flow

/**
 * Adapts [StrapConnector] to [HrvStrap].
 *
 * It does not open the connection itself: [connect] is a no-op and [disconnect]
 * closes the shared connector.
 */
class ConnectedStrap(
    private val connector: StrapConnector,
    override val name: String,
) : HrvStrap {
    /**
     * The connector is opened elsewhere, so this strap only reads its samples.
     */
    override suspend fun connect() = Unit

    override fun samples(): Flow<HeartRateSample> = connector.samples

    /**
     * Closes the shared connector, so any other reader of its samples is cut off too.
     */
    override suspend fun disconnect() = connector.close()
}
