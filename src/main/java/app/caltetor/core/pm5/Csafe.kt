package app.caltetor.core.pm5

/**
 * CSAFE framing for the PM5: a standard frame `F1 contents checksum F2`, or an extended frame
 * `F0 destination source contents checksum F2`. The checksum is the XOR of the content bytes;
 * F0–F3 inside a frame are sent as `F3 00`–`F3 03`.
 */
object Csafe {

    enum class FrameStatus { OK, REJECTED, BAD, NOT_READY }

    /** The PM5's default address; frames to it go out as standard frames. */
    const val DEFAULT_ADDRESS = 253

    private const val EXTENDED_START = 0xF0
    private const val STANDARD_START = 0xF1
    private const val STOP = 0xF2
    private const val STUFF = 0xF3

    // Wrappers for the PM's own commands, and two of those commands.
    internal const val SET_PM_CONFIG = 0x76
    internal const val SET_PM_DATA = 0x77
    internal const val GET_PM_CONFIG = 0x7E
    internal const val GET_PM_DATA = 0x7F
    internal const val SET_USER_CONFIG = 0x1A
    private const val SET_WORKOUT_TYPE = 0x01
    private const val SET_WORKOUT_DURATION = 0x03
    private const val SET_REST_DURATION = 0x04
    private const val SET_SPLIT_DURATION = 0x05
    private const val SET_SCREEN_STATE = 0x13
    private const val CONFIGURE_WORKOUT = 0x14
    private const val SET_INTERVAL_TYPE = 0x17
    private const val SET_INTERVAL_COUNT = 0x18

    // Duration types, as Pm5Race sends them.
    private const val DURATION_TIME = 0
    private const val DURATION_CALORIES = 64
    private const val DURATION_DISTANCE = 128

    /** Wraps [contents] in a frame for [address], with checksum and byte stuffing. */
    fun frame(contents: ByteArray, address: Int = DEFAULT_ADDRESS): ByteArray {
        val out = ArrayList<Byte>()
        fun put(b: Int) {
            val v = b and 0xFF
            if (v in EXTENDED_START..STUFF) {
                out += STUFF.toByte(); out += (v - EXTENDED_START).toByte()
            } else out += v.toByte()
        }
        if (address == DEFAULT_ADDRESS) out += STANDARD_START.toByte()
        else {
            out += EXTENDED_START.toByte(); put(address); put(0)
        }
        var checksum = 0
        for (b in contents) { put(b.toInt()); checksum = checksum xor (b.toInt() and 0xFF) }
        put(checksum)
        out += STOP.toByte()
        return out.toByteArray()
    }

    /** The contents of one frame, or null when it is not a whole frame or its checksum is wrong. */
    fun contents(frame: ByteArray): ByteArray? {
        if (frame.size < 3 || (frame.last().toInt() and 0xFF) != STOP) return null
        val start = frame[0].toInt() and 0xFF
        if (start != STANDARD_START && start != EXTENDED_START) return null
        val body = ArrayList<Byte>()
        var i = 1
        while (i < frame.size - 1) {
            val b = frame[i].toInt() and 0xFF
            if (b == STUFF) {
                val next = frame.getOrNull(i + 1)?.toInt() ?: return null
                if (next !in 0..3) return null
                body += (EXTENDED_START + next).toByte(); i += 2
            } else {
                if (b in EXTENDED_START..STOP) return null
                body += b.toByte(); i++
            }
        }
        val skip = if (start == EXTENDED_START) 2 else 0
        if (body.size < skip + 1) return null
        val data = body.subList(skip, body.size - 1).toByteArray()
        val checksum = data.fold(0) { acc, b -> acc xor (b.toInt() and 0xFF) }
        return if (checksum == (body.last().toInt() and 0xFF)) data else null
    }

    /** The previous-frame status of an answer; null for anything that is not a whole answer frame. */
    fun frameStatus(bytes: ByteArray): FrameStatus? {
        val status = contents(bytes)?.firstOrNull()?.toInt() ?: return null
        return FrameStatus.entries[(status shr 4) and 0x03]
    }

    /** The frames that set up [program] on the PM5, ending with the prepare-to-row screen. */
    fun programFrames(program: Pm5Program, address: Int = DEFAULT_ADDRESS): List<ByteArray> {
        val frames = mutableListOf<List<CsafeRace.Command>>()
        val type = program.workoutType
        when (type) {
            WorkoutType.JUST_ROW -> frames += listOf(set(SET_WORKOUT_TYPE, type.csafe))
            WorkoutType.VARIABLE_INTERVAL, WorkoutType.VARIABLE_INTERVAL_UNDEFINED_REST ->
                program.intervals.forEachIndexed { index, interval ->
                    val commands = mutableListOf<CsafeRace.Command>()
                    if (index == 0) commands += set(SET_WORKOUT_TYPE, type.csafe)
                    commands += set(SET_INTERVAL_COUNT, index)
                    commands += set(SET_INTERVAL_TYPE, intervalType(interval.unit, type))
                    commands += duration(SET_WORKOUT_DURATION, interval.unit, interval.value)
                    commands += CsafeRace.Command(SET_PM_CONFIG, SET_REST_DURATION,
                        CsafeRace.u16(interval.restSeconds ?: 0))
                    commands += set(CONFIGURE_WORKOUT, 1)
                    frames += commands
                }
            else -> {
                val interval = program.intervals.firstOrNull()
                    ?: throw IllegalArgumentException("a fixed workout has one interval")
                val commands = mutableListOf(
                    set(SET_WORKOUT_TYPE, type.csafe),
                    duration(SET_WORKOUT_DURATION, interval.unit, interval.value),
                )
                val split = program.splitValue
                if (split != null && split > 0) {
                    commands += duration(SET_SPLIT_DURATION, program.splitUnit ?: interval.unit, split)
                }
                commands += set(CONFIGURE_WORKOUT, 1)
                frames += commands
            }
        }
        frames += listOf(screen(1, 1))
        return frames.map { CsafeRace.frame(it, address) }
    }

    /** Ends the workout in hand. */
    fun terminateFrame(): ByteArray = CsafeRace.frame(listOf(screen(1, 2)), DEFAULT_ADDRESS)

    private fun set(id: Int, value: Int) = CsafeRace.Command(SET_PM_CONFIG, id, byteArrayOf(value.toByte()))

    private fun screen(type: Int, value: Int) =
        CsafeRace.Command(SET_PM_CONFIG, SET_SCREEN_STATE, byteArrayOf(type.toByte(), value.toByte()))

    private fun duration(id: Int, unit: Pm5Unit, value: Int): CsafeRace.Command {
        val (kind, amount) = when (unit) {
            Pm5Unit.TIME -> DURATION_TIME to value * 100L
            Pm5Unit.DISTANCE -> DURATION_DISTANCE to value.toLong()
            Pm5Unit.CALORIES -> DURATION_CALORIES to value.toLong()
        }
        return CsafeRace.Command(SET_PM_CONFIG, id, byteArrayOf(kind.toByte()) + CsafeRace.u32(amount))
    }

    // Interval types: 0 time, 1 distance, 3/4 the same with undefined rest, 6/7 calories.
    private fun intervalType(unit: Pm5Unit, type: WorkoutType): Int {
        val open = type == WorkoutType.VARIABLE_INTERVAL_UNDEFINED_REST
        return when (unit) {
            Pm5Unit.TIME -> if (open) 3 else 0
            Pm5Unit.DISTANCE -> if (open) 4 else 1
            Pm5Unit.CALORIES -> if (open) 7 else 6
        }
    }
}
