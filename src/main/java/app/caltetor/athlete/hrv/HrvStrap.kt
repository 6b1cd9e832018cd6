package app.caltetor.athlete.hrv

import app.caltetor.core.pm5.HeartRateSample
import kotlinx.coroutines.flow.Flow

/**
 * The heart-rate strap source of a measurement: exposes [HeartRateSample]s
 * through [samples], and connect/disconnect.
 */
interface HrvStrap {
    /** Human-facing name of the strap. */
    val name: String

    /** Connect and start the feed. */
    suspend fun connect()

    /** Stop the feed and release the link. */
    suspend fun disconnect()

    /** The live sample feed. */
    fun samples(): Flow<HeartRateSample>
}
