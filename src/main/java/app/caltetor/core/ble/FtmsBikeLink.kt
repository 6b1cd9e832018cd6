package app.caltetor.core.ble

import app.caltetor.core.ftms.ControlPoint
import app.caltetor.core.ftms.FtmsFeatures
import app.caltetor.core.ftms.FtmsUuids
import com.juul.kable.Characteristic
import com.juul.kable.Peripheral
import com.juul.kable.State
import com.juul.kable.WriteType
import com.juul.kable.characteristicOf
import kotlin.uuid.Uuid
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Bridge BLE d'un vélo Bluetooth standard, implémenté avec la lib Kable.
 *
 * On y parle les services standards définis par [FtmsUuids].
 */
class FtmsBikeLink(device: FoundDevice) {

    private val peripheral: Peripheral = blePeripheral(device.advertisement)

    val id: String = device.id
    val name: String = device.name
    val state: StateFlow<State> = peripheral.state

    /**
     * Sérialise [control] : une écriture doit recevoir sa propre réponse, pas celle
     * d'un voisin. Les notifications ne sont pas concernées et ne passent pas par ici.
     */
    private val controlLock = Mutex()

    private fun ftms(characteristicUuid: String): Characteristic = characteristicOf(
        Uuid.parse(FtmsUuids.SERVICE),
        Uuid.parse(characteristicUuid),
    )

    /** Connexion bornée par [CONNECT_TIMEOUT_MS]. */
    suspend fun connect(): CoroutineScope =
        withTimeout(CONNECT_TIMEOUT_MS) { peripheral.connect() }

    /**
     * Device Information : chaque champ illisible ou vide vaut null, champ par champ.
     */
    suspend fun info(): MachineInfo {
        val service = Uuid.parse(FtmsUuids.DEVICE_INFO)
        // Each field is caught on its own, so one failed read leaves the other fields filled. The
        // trim removes every char up to and including the space, NULs among them.
        suspend fun read(characteristicUuid: String): String? = runCatching {
            peripheral
                .read(characteristicOf(service, Uuid.parse(characteristicUuid)))
                .decodeToString()
                .trim { it <= ' ' }
                .ifEmpty { null }
        }.getOrNull()

        return MachineInfo(
            serial = read(FtmsUuids.SERIAL_NUMBER),
            firmware = read(FtmsUuids.FIRMWARE_REVISION),
            model = read(FtmsUuids.MODEL_NUMBER),
            manufacturer = read(FtmsUuids.MANUFACTURER_NAME),
        )
    }

    /** Lecture de la Feature ([FtmsFeatures]) ; null en cas d'échec. */
    suspend fun features(): FtmsFeatures? = runCatching {
        FtmsFeatures.parse(peripheral.read(ftms(FtmsUuids.FEATURE)))
    }.getOrNull()

    /**
     * Flux brut des notifications FTMS : fusion Indoor Bike Data + Machine Status.
     */
    fun notifications(): Flow<RawNotification> = merge(
        peripheral.observe(ftms(FtmsUuids.INDOOR_BIKE_DATA)).map { RawNotification(FtmsUuids.INDOOR_BIKE_DATA, it) },
        peripheral.observe(ftms(FtmsUuids.MACHINE_STATUS)).map { RawNotification(FtmsUuids.MACHINE_STATUS, it) },
    )

    /**
     * Écrit une commande et rend la réponse de la Control Point, ou null au-delà de
     * [ANSWER_TIMEOUT_MS] :
     *   1. on souscrit à la Control Point ;
     *   2. seulement ensuite on écrit, pour ne pas manquer l'indication de réponse.
     */
    suspend fun control(frame: ByteArray): ControlPoint.Response? = controlLock.withLock {
        // The 3000 ms limit covers both the write and the wait for a reply. The lock is held for
        // that whole time, so a queued command can wait up to 3 s before its turn.
        withTimeoutOrNull(ANSWER_TIMEOUT_MS) {
            peripheral
                .observe(ftms(FtmsUuids.CONTROL_POINT)) {
                    // The write runs in observe's subscription action, so the indication
                    // subscription is already active when the write goes out. A reply sent right
                    // after the write cannot be missed.
                    peripheral.write(ftms(FtmsUuids.CONTROL_POINT), frame, WriteType.WithResponse)
                }
                .mapNotNull { ControlPoint.responseOf(it) }
                .first { it.answers(frame) }
        }
    }

    suspend fun disconnect() { peripheral.disconnect() }

    private companion object {
        const val CONNECT_TIMEOUT_MS = 20_000L
        const val ANSWER_TIMEOUT_MS = 3_000L
    }
}
