/*
 * Builds the PM's command frames and reads its answers. Each builder returns a Command that pairs
 * a wrapper id with a PM command id and its data bytes. contents() lays the commands out inside
 * their wrappers, and frame() passes the result to Csafe.frame with an address. parseResponse()
 * does the reverse: it takes the frame's contents and status from Csafe and maps each command id
 * it finds to that id's data bytes.
 */
package app.caltetor.core.pm5

/**
 * The PM's race and set-up commands, sent inside the CSAFE wrappers for PM configuration and data.
 * Multi-byte values go most significant byte first.
 */
object CsafeRace {

    /** One PM command inside [wrapper]; ids from 0x80 up are short commands without data. */
    class Command(val wrapper: Int, val id: Int, val data: ByteArray = ByteArray(0))

    /**
     * raceStatus writes each racer as lane, place and a four-byte gap.
     */
    data class RacerStatus(val lane: Int, val place: Int, val gap: Long)

    /** An answer: its previous-frame status and the data of each command id it carries. */
    class Response(val frameStatus: Csafe.FrameStatus, private val data: Map<Int, ByteArray>) {
        /**
         * Null when the answer had no data for [id]; if an id came twice, the later data is the
         * one kept.
         */
        fun get(id: Int): ByteArray? = data[id]
    }

    fun frame(commands: List<Command>, address: Int): ByteArray = Csafe.frame(contents(commands), address)

    /**
     * Sends one command to Csafe.DEFAULT_ADDRESS.
     */
    fun frame(command: Command): ByteArray = frame(listOf(command), Csafe.DEFAULT_ADDRESS)

    /** The bytes of [commands], neighbours with the same wrapper sharing one. */
    fun contents(commands: List<Command>): ByteArray {
        // Only neighbours merge, so a wrapper that comes back after a different one opens a second
        // block. For example, config 0x1E with data [2] followed by short 0x80 in the same wrapper
        // gives wrapper, 4, 0x1E, 1, 2, 0x80.
        val out = ArrayList<Byte>()
        var i = 0
        while (i < commands.size) {
            val wrapper = commands[i].wrapper
            val inner = ArrayList<Byte>()
            while (i < commands.size && commands[i].wrapper == wrapper) {
                val c = commands[i++]
                inner += c.id.toByte()
                // A short command is its id byte alone, with no length byte.
                if (c.id < 0x80) { inner += c.data.size.toByte(); inner.addAll(c.data.asList()) }
            }
            // The block's length byte counts the inner bytes only.
            out += wrapper.toByte(); out += inner.size.toByte(); out.addAll(inner)
        }
        return out.toByteArray()
    }

    /** Reads an answer frame; null when it is not a whole frame. */
    fun parseResponse(bytes: ByteArray): Response? {
        val contents = Csafe.contents(bytes) ?: return null
        val status = Csafe.frameStatus(bytes) ?: return null
        val data = mutableMapOf<Int, ByteArray>()
        // Walks id and length pairs in [from, to). A wrapper id found at the top level is read
        // once more as a nested block, and the flag stops any deeper nesting.
        fun read(from: Int, to: Int, wrapped: Boolean) {
            var i = from
            // A lone trailing byte cannot hold an id and a length, so it is left unread.
            while (i + 1 < to) {
                val id = contents[i].toInt() and 0xFF
                val length = contents[i + 1].toInt() and 0xFF
                // A length that runs past the block is cut off at the block's end.
                val end = minOf(to, i + 2 + length)
                if (!wrapped && id in WRAPPERS) read(i + 2, end, true)
                else data[id] = contents.copyOfRange(i + 2, end)
                i = end
            }
        }
        // Reading starts at index 1, so byte 0 of the contents is never read as a command.
        read(1, contents.size, false)
        return Response(status, data)
    }

    fun operation(type: Int) = setConfig(0x1E, type)
    fun startingPhysicalAddress(address: Int) = setConfig(0x2C, address)
    fun getConfig(id: Int) = Command(Csafe.GET_PM_CONFIG, id)
    fun getData(id: Int) = Command(Csafe.GET_PM_DATA, id)

    /**
     * The PM takes a 12-hour clock and a PM flag: hour 0 gives 12 with flag 0, hour 12 gives 12
     * with flag 1, and hour 15 gives 3 with flag 1.
     */
    fun dateTime(year: Int, month: Int, day: Int, hour: Int, minute: Int) = Command(
        Csafe.SET_PM_CONFIG, 0x22,
        byteArrayOf(
            (if (hour % 12 == 0) 12 else hour % 12).toByte(), minute.toByte(), (if (hour >= 12) 1 else 0).toByte(),
            month.toByte(), day.toByte(),
        ) + u16(year),
    )

    /**
     * Doze after 900 s and sleep after 3600 s, each as two bytes, followed by four zero bytes.
     */
    fun idleModeParams() = Command(Csafe.SET_PM_CONFIG, 0x21, u16(IDLE_DOZE_S) + u16(IDLE_SLEEP_S) + ByteArray(4))
    fun screenErrorMode(on: Boolean) = setConfig(0x27, if (on) 1 else 0)
    fun cpuTickRate() = setConfig(0x25, 1)
    fun laneSetup(address: Int, lane: Int) = Command(Csafe.SET_PM_CONFIG, 0x0B, byteArrayOf(address.toByte(), lane.toByte()))
    fun participant(lane: Int, name: String) =
        Command(Csafe.SET_PM_DATA, 0x32, byteArrayOf(lane.toByte()) + name.take(MAX_NAME).encodeToByteArray())
    fun tickTime(ticks: Long) = Command(Csafe.SET_PM_CONFIG, 0x1B, u32(ticks))
    fun latchTickTime() = Command(Csafe.SET_PM_CONFIG, 0x1C, u32(0))
    fun controlParams(timeCapSeconds: Int) =
        Command(Csafe.SET_PM_DATA, 0x3E, u16(0) + u16(0) + u32(0) + u32(timeCapSeconds.toLong()))
    fun workoutType(type: Int) = setConfig(0x01, type)
    fun workoutDuration(durationType: Int, amount: Long) =
        Command(Csafe.SET_PM_CONFIG, 0x03, byteArrayOf(durationType.toByte()) + u32(amount))
    fun splitDuration(durationType: Int, amount: Long) =
        Command(Csafe.SET_PM_CONFIG, 0x05, byteArrayOf(durationType.toByte()) + u32(amount))
    fun raceType(type: Int) = setConfig(0x09, type)
    fun sampleTicks(ticks: Long) = Command(Csafe.SET_PM_CONFIG, 0x1D, u32(ticks))
    fun displayTicks(ticks: Long) = Command(Csafe.SET_PM_CONFIG, 0x1F, u32(ticks))
    fun warningTicks(ticks: Long) = Command(Csafe.SET_PM_CONFIG, 0x20, u32(ticks))
    /**
     * Integer division rounds down: 1500 ms at 100 ticks per second gives 150, and 10 ms at 32
     * gives 0.
     */
    fun ticks(ms: Long, ticksPerSecond: Int): Long = ms * ticksPerSecond / 1000
    fun configureWorkout(on: Boolean) = setConfig(0x14, if (on) 1 else 0)
    fun startParams(type: Int, count: Int, readyTicks: Long, attentionTicks: Long, rowTicks: Long) = Command(
        Csafe.SET_PM_CONFIG, 0x0D,
        byteArrayOf(type.toByte(), count.toByte()) + u32(readyTicks) + u32(attentionTicks) + u32(rowTicks),
    )
    fun raceStatus(field: List<RacerStatus>): Command {
        var data = ByteArray(0)
        // Only the first four racers are sent, at six bytes each, so a full field gives 24 bytes
        // plus the 5-byte tail.
        for (racer in field.take(4)) data += byteArrayOf(racer.lane.toByte(), racer.place.toByte()) + u32(racer.gap)
        return Command(Csafe.SET_PM_DATA, 0x33, data + u32(0) + byteArrayOf(0))
    }
    fun screen(type: Int, value: Int) = Command(Csafe.SET_PM_CONFIG, 0x13, byteArrayOf(type.toByte(), value.toByte()))
    fun logMemory(address: Long, length: Int) = Command(Csafe.GET_PM_DATA, 0x6A, u32(address) + byteArrayOf(length.toByte()))
    fun workoutHash() = Command(Csafe.GET_PM_DATA, 0x72, byteArrayOf(0))

    /**
     * Only the low 16 bits of [v] are kept, and u32 likewise keeps the low 32.
     */
    internal fun u16(v: Int) = byteArrayOf((v shr 8).toByte(), v.toByte())
    internal fun u32(v: Long) = byteArrayOf((v shr 24).toByte(), (v shr 16).toByte(), (v shr 8).toByte(), v.toByte())

    private fun setConfig(id: Int, value: Int) = Command(Csafe.SET_PM_CONFIG, id, byteArrayOf(value.toByte()))

    /**
     * parseResponse opens only these ids as nested blocks.
     */
    private val WRAPPERS = setOf(Csafe.SET_PM_CONFIG, Csafe.SET_PM_DATA, Csafe.GET_PM_CONFIG, Csafe.GET_PM_DATA, Csafe.SET_USER_CONFIG)
    private const val MAX_NAME = 16
    private const val IDLE_DOZE_S = 900
    private const val IDLE_SLEEP_S = 3_600
}
