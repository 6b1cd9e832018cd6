package app.caltetor.core.ble

import app.caltetor.core.controllers.ZwiftUuids
import kotlin.uuid.Uuid
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

/** Controllers that advertise a Zwift-protocol service. */
fun BleScanning.zwiftControllers(): Flow<FoundDevice> =
    advertisements().filter { ad -> ZwiftUuids.SERVICES.any { Uuid.parse(it) in ad.uuids } }.map { FoundDevice(it) }
