/*
 * Exposes a heart-rate sensor's live reading, name, location and batches of RR data as flows.
 */
package app.caltetor.athlete.recording

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface HeartRateSource {
    val heartRate: StateFlow<Int?>

    val location: String?

    val name: StateFlow<String?>

    val rr: SharedFlow<RrBatch>
}
