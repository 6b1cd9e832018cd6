package app.caltetor.stubs

import app.caltetor.core.ble.StandInAdvertisement
import app.caltetor.core.pm5.Csafe
import app.caltetor.core.pm5.Pm5Uuids
import app.caltetor.core.pm5.WorkoutType
import app.caltetor.stubs.ble.StandInPeripheral
import com.juul.kable.Peripheral
import kotlin.uuid.Uuid
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * STAND-IN, not a real PM5: a simulated PM5 for running without Bluetooth, selected by putting it in
 * the setting `BleScanning.standIns`. It sits below the app's own PM5 code: it answers CSAFE frames
 * written to the control characteristic and, once a workout is started (or, idle, as the app listens
 * for a just-row piece), rows at a steady 2:00/500 m and 24 strokes a minute, sending the
 * rowing-service notifications. In a race it takes the race
 * operations: the start goes off after the ready, attention and row delays it was given, the race data
 * report the row, and a false start stops it.
 */
class Pm5StandIn(
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default),
    override val identifier: String = "pm5-stand-in",
    /** The machine type it reports (CSAFE: 0 a RowErg; a SkiErg or BikeErg have their own). */
    private val machineType: Int = 0,
) : StandInAdvertisement {

    override val name: String = "PM5 430000001"
    override val rssi: Int = -40
    override val uuids: List<Uuid> = listOf(Uuid.parse(Pm5Uuids.CONTROL_SERVICE))

    private val device = StandInPeripheral(
        scope, identifier, name, rssi,
        onRead = { uuid ->
            when (uuid) {
                Uuid.parse(Pm5Uuids.SERIAL_NUMBER) -> "430000001".encodeToByteArray()
                Uuid.parse(Pm5Uuids.FIRMWARE_VERSION) -> "PM5-STANDIN-33".encodeToByteArray()
                else -> ByteArray(0)
            }
        },
        onWrite = { uuid, data ->
            if (uuid == Uuid.parse(Pm5Uuids.CONTROL_RECEIVE)) {
                val reply = answer(data)
                for (from in reply.indices step CHUNK) notify(Pm5Uuids.CONTROL_TRANSMIT, reply.copyOfRange(from, minOf(reply.size, from + CHUNK)))
            }
        },
        onConnected = { up -> if (!up) stop() },
        // An idle PM5 outside a race starts a just-row piece at the first pull: the app listening while it waits.
        onObserve = { uuid ->
            if (uuid == Uuid.parse(Pm5Uuids.GENERAL_STATUS) && !rowing && operations.isEmpty()) {
                workoutType = WorkoutType.JUST_ROW.csafe; durations.clear(); splitDuration = null
                start()
            }
        },
    )
    override fun peripheral(): Peripheral = device

    /** The workout type set last, and each duration set since (type, amount), as the PM5 got them. */
    var workoutType: Int? = null
        private set
    val durations = mutableListOf<Pair<Int, Long>>()
    var splitDuration: Pair<Int, Long>? = null
        private set
    var rowing = false
        private set

    /** The race operations received, in order (3 erg init … 9 start, 10 false start, 12 idle). */
    val operations = mutableListOf<Int>()
    private var startDelayMs = 0L
    private var raceState = 0

    private var elapsedCs = 0L
    private var distanceDm = 0L
    private var strokes = 0
    /** Pieces split so far, and where the last split ended. */
    private var splits = 0
    private var splitCs = 0L
    private var splitDm = 0L
    private var rower: Job? = null

    /** Answers one CSAFE frame the way a PM5 does: a status byte, then the data asked for. */
    fun answer(frame: ByteArray): ByteArray {
        val contents = Csafe.contents(frame) ?: return Csafe.frame(byteArrayOf(BAD.toByte()))
        val out = ArrayList<Byte>()
        var status = 0
        var i = 0
        while (i + 1 < contents.size) {
            val wrapper = contents[i].toInt() and 0xFF
            val end = minOf(contents.size, i + 2 + (contents[i + 1].toInt() and 0xFF))
            val reply = ArrayList<Byte>()
            var j = i + 2
            while (j < end) {
                val id = contents[j].toInt() and 0xFF
                var data = ByteArray(0)
                j += 1
                if (id < 0x80 && j < end) {
                    val n = contents[j].toInt() and 0xFF
                    data = contents.copyOfRange(j + 1, minOf(end, j + 1 + n))
                    j += 1 + n
                }
                when (wrapper) {
                    SET_CONFIG, SET_DATA -> set(id, data)
                    GET_CONFIG, GET_DATA -> get(id).let { reply += id.toByte(); reply += it.size.toByte(); reply.addAll(it.asList()) }
                    else -> status = REJECTED
                }
            }
            if (reply.isNotEmpty()) { out += wrapper.toByte(); out += reply.size.toByte(); out.addAll(reply) }
            i = end
        }
        val state = if (rowing) IN_USE else READY
        return Csafe.frame(byteArrayOf((status or state).toByte()) + out.toByteArray())
    }

    private fun set(id: Int, data: ByteArray) {
        when (id) {
            0x01 -> { workoutType = data.firstOrNull()?.toInt(); durations.clear(); splitDuration = null }
            0x03 -> durations += duration(data)
            0x05 -> splitDuration = duration(data)
            0x0D -> startDelayMs = (be(data, 2, 4) + be(data, 6, 4) + be(data, 10, 4)) * 1000 / TICKS_PER_SECOND
            0x1E -> data.firstOrNull()?.toInt()?.let { operation(it) }
            0x13 -> if (data.size >= 2 && data[0].toInt() == 1) {
                if (data[1].toInt() == 1) start() else if (data[1].toInt() == 2) stop()
            }
        }
    }

    private fun operation(op: Int) {
        operations += op
        when (op) {
            RACE_INIT -> { stop(); raceState = 0 }
            RACE_START -> { rower?.cancel(); rower = scope.launch { delay(startDelayMs); start() } }
            FALSE_START -> { stop(); raceState = RACE_FALSE_START }
        }
    }

    private fun duration(data: ByteArray): Pair<Int, Long> =
        (data[0].toInt() and 0xFF) to be(data, 1, 4)

    private fun get(id: Int): ByteArray = when (id) {
        0x80 -> "PM5-STANDIN-33".encodeToByteArray()
        0x82 -> u32be(430000001L)
        0x83 -> u32be(512f.toBits().toLong())
        0x89 -> byteArrayOf((workoutType ?: 0).toByte())
        0xED -> byteArrayOf(machineType.toByte())
        0xA0 -> u32be(elapsedCs)
        0xA3 -> u32be(distanceDm)
        0xC6 -> u32be(elapsedCs * TICKS_PER_SECOND / 100) + u32be(distanceDm) + u32be(PACE_CS).copyOfRange(2, 4) +
            u32be(elapsedCs) + byteArrayOf(RATE.toByte(), raceState.toByte())
        0xAF -> u32be(PACE_CS)
        0xB5 -> byteArrayOf(RATE.toByte())
        else -> u32be(0)
    }

    private fun start() {
        rower?.cancel()
        elapsedCs = 0; distanceDm = 0; strokes = 0
        splits = 0; splitCs = 0; splitDm = 0
        rowing = true
        raceState = 0
        rower = scope.launch {
            while (rowing) {
                delay(TICK_MS)
                elapsedCs += TICK_MS / 10
                distanceDm = elapsedCs * METRES_PER_500 * 10 / PACE_CS
                device.notify(Pm5Uuids.GENERAL_STATUS, generalStatus())
                device.notify(Pm5Uuids.ADDITIONAL_STATUS, additionalStatus())
                if (elapsedCs % STROKE_CS == 0L) { strokes++; device.notify(Pm5Uuids.STROKE_DATA, strokeData()) }
                // Each programmed piece rowed ends with its split: its own time and distance.
                while (splits < piecesDone()) {
                    splits++
                    device.notify(Pm5Uuids.SPLIT_DATA, le(elapsedCs, 3) + le(distanceDm, 3) + le((elapsedCs - splitCs) / 10, 3) +
                        le((distanceDm - splitDm) / 10, 3) + le(0, 2) + le(0, 2) + byteArrayOf(0, splits.toByte()))
                    splitCs = elapsedCs; splitDm = distanceDm
                }
                if (durations.isNotEmpty() && splits == durations.size) {
                    device.notify(Pm5Uuids.END_OF_WORKOUT, le(0, 2) + le(0, 2) + le(elapsedCs, 3) + le(distanceDm, 3) +
                        byteArrayOf(24, 0, 0, 0, 0, DRAG.toByte(), 0, (workoutType ?: 0).toByte()) + le(PACE_CS / 10, 2))
                    rowing = false
                    raceState = RACE_FINISHED
                }
            }
        }
    }

    private fun stop() { rowing = false; rower?.cancel() }

    /** How many of the programmed pieces have been rowed, one after another. */
    private fun piecesDone(): Int {
        var cs = 0L
        var dm = 0L
        return durations.takeWhile { (type, amount) ->
            when (type) {
                DURATION_TIME -> { cs += amount; elapsedCs >= cs }
                DURATION_DISTANCE -> { dm += amount * 10; distanceDm >= dm }
                else -> false
            }
        }.size
    }

    private fun generalStatus() = le(elapsedCs, 3) + le(distanceDm, 3) +
        byteArrayOf((workoutType ?: 0).toByte(), 0, 1, 1, 1) + ByteArray(7) + byteArrayOf(DRAG.toByte())

    private fun additionalStatus() = le(elapsedCs, 3) + le(1000L * METRES_PER_500 * 100 / PACE_CS, 2) +
        byteArrayOf(RATE.toByte(), 0) + le(PACE_CS, 2) + le(PACE_CS, 2) + byteArrayOf(0)

    private fun strokeData() = le(elapsedCs, 3) + le(distanceDm, 3) + byteArrayOf(140.toByte(), 80) +
        le(170, 2) + le(1040, 2) + le(1800, 2) + le(1100, 2) + le(0, 2) + le(strokes.toLong(), 2)

    private companion object {
        const val SET_CONFIG = 0x76
        const val SET_DATA = 0x77
        const val GET_CONFIG = 0x7E
        const val GET_DATA = 0x7F
        const val READY = 0x01
        const val IN_USE = 0x05
        const val REJECTED = 0x10
        const val BAD = 0x20
        const val DURATION_TIME = 0
        const val DURATION_DISTANCE = 128
        const val TICK_MS = 500L
        const val STROKE_CS = 250L
        const val PACE_CS = 12_000L
        const val METRES_PER_500 = 500L
        const val RATE = 24
        const val DRAG = 120
        const val CHUNK = 20
        const val TICKS_PER_SECOND = 512
        const val RACE_INIT = 6
        const val RACE_START = 9
        const val FALSE_START = 10
        const val RACE_FINISHED = 9
        const val RACE_FALSE_START = 10

        fun le(v: Long, n: Int) = ByteArray(n) { (v shr (8 * it)).toByte() }
        fun le(v: Int, n: Int) = le(v.toLong(), n)
        fun u32be(v: Long) = ByteArray(4) { (v shr (8 * (3 - it))).toByte() }
        fun be(b: ByteArray, from: Int, n: Int): Long {
            var v = 0L
            for (i in from until minOf(b.size, from + n)) v = (v shl 8) or (b[i].toLong() and 0xFF)
            return v
        }
    }
}
