/*
 * Logs every session stage it receives as one line under the session tag.
 */
package app.caltetor.athlete.erg

import app.caltetor.core.ble.BleLog
import kotlinx.coroutines.flow.FlowCollector

internal object StageLogger : FlowCollector<ErgStage> {
    override suspend fun emit(value: ErgStage) {
        BleLog.line("session", "stage $value")
    }
}
