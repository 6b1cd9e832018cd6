package app.caltetor.core.pm5

/**
 * One PM5 taking part in a race, driven over CSAFE through [Io].
 *
 * A countdown lane is programmed with a fixed workout and never receives a start command.
 */
class Pm5Race(private val io: Io, val address: Int = 253) {

    data class StartDelays(val readyMs: Long, val attentionMs: Long, val rowMs: Long)

    data class Device(
        val serial: String,
        val firmware: String,
        val model: String,
        val machine: String,
        val firmwareTooOld: Boolean,
    )

    /**
     * The transport: one request frame out, one reply frame (or null) back, plus the phone
     * clock that [waitUntil] waits on.
     */
    interface Io {
        suspend fun exchange(frame: ByteArray): ByteArray?
        fun nowMs(): Long
        suspend fun waitUntil(phoneMs: Long)
    }

    data class Sample(
        val raceMs: Long,
        val distanceMeters: Double,
        val calories: Int,
        val paceCs: Int,
        val averagePaceCs: Int,
        val strokeRate: Int,
        val lastSplitMeters: Double,
        val lastSplitMs: Long,
        val falseStart: Boolean,
        val finished: Boolean,
    )

    /** How a race is set up on the device. */
    data class RaceSpec(
        val durationType: String,
        val durationValue: Int,
        val splitValue: Int,
        val csafeRaceType: Int,
        val pollMs: Int,
        val timeCapSeconds: Int,
        val startType: String,
    )

    // True once this lane runs on its programmed countdown; also set when the device refuses a frame.
    var countdownStart = false
        /**
         * Nothing in this class ever sets this back to false. Once a lane falls back to its
         * countdown, it stays there for every later race on this object.
         */
        private set

    /** Phone-clock instant [COUNTDOWN_GRACE_MS] after the row instant on a countdown lane; null otherwise. */
    val countdownDeadlineMs: Long?
        get() = if (countdownStart) rowAtMs?.plus(COUNTDOWN_GRACE_MS) else null

    /** True when the device has its own address rather than the default 253. */
    val onChain: Boolean get() = address != 253

    /**
     * Reads the device identity, then sets the clock and configuration unless the firmware
     * is too old.
     */
    suspend fun connect(
        year: Int, month: Int,
        day: Int, hour: Int, minute: Int,
    ): Device {
        val id = send(
            CsafeRace.getConfig(130),
            CsafeRace.getConfig(128),
            CsafeRace.getConfig(154),
            CsafeRace.getConfig(237),
        )
        val firmware = id?.get(128)?.let { Pm5Firmware.fromResponse(it) }.orEmpty()
        val identity = Pm5Firmware.identify(firmware)
        // The machine byte is read unsigned. It falls back to the firmware's machine, then to
        // "rower".
        val machine = id?.get(237)?.firstOrNull()
            ?.let { it.toInt() and 0xFF }?.let { Pm5Parser.machine(it) }
            ?: identity?.machine ?: "rower"
        val device = Device(
            serial = Pm5RaceData.serial(id?.get(130)).orEmpty(),
            firmware = firmware,
            model = identity?.model?.wire ?: Pm5Firmware.Model.UNKNOWN.wire,
            machine = machine,
            firmwareTooOld = Pm5Firmware.tooOld(firmware),
        )
        // The device is stored before the firmware check. [programCountdown] and [finish] can then
        // use its machine even when it was never configured.
        this.device = device
        // A device whose firmware is too old is identified but not configured.
        if (device.firmwareTooOld) return device
        val dateTime = CsafeRace.dateTime(year, month, day, hour, minute)
        // A refusal here already puts the lane on its countdown before any race is set up.
        refused(send(
            dateTime, CsafeRace.idleModeParams(), CsafeRace.screenErrorMode(false),
            CsafeRace.cpuTickRate(),
            CsafeRace.getConfig(157),
            CsafeRace.operation(3),
        ))
        return device
    }

    var device: Device? = null
        private set

    /** Assigns this device its lane and participant name. */
    suspend fun lane(rower: Int, name: String) {
        // A chained device keeps its own address and is assigned the lane number. Otherwise the
        // rower number serves as both address and lane.
        if (countdownStart) return
        if (onChain) {
            refused(send(
                CsafeRace.laneSetup(address, rower), CsafeRace.participant(address, name),
            ))
        } else {
            refused(send(
                CsafeRace.laneSetup(rower, rower),
                CsafeRace.startingPhysicalAddress(1), CsafeRace.operation(4),
                CsafeRace.participant(rower, name),
            ))
        }
    }

    /** Resets the device, reads its tick rate and latches its tick clock to zero. */
    suspend fun sync() {
        if (countdownStart) return
        val reply = send(
            CsafeRace.operation(6),
            CsafeRace.getConfig(157),
            CsafeRace.getConfig(131),
        )
        // When the reset is refused, the tick clock is not latched and the lane is already on its
        // countdown.
        if (refused(reply)) return
        // A tick rate outside the plausible range is ignored.
        val timebase = Pm5RaceData.tickTimebase(reply?.get(131))
        // toInt truncates, so a reported 512.9 becomes 512. When the value is missing or out of
        // range, the previous rate stays.
        if (timebase != null && timebase in 1f..100_000f) ticksPerSecond = timebase.toInt()
        refused(send(
            CsafeRace.operation(7),
            CsafeRace.tickTime(0), CsafeRace.latchTickTime(),
        ))
    }

    /** Program the device. A refused frame switches the lane to its countdown program. */
    suspend fun prepare(race: RaceSpec) {
        // Per-race state is reset here. [countdownStart] is not.
        spec = race
        falseStarted = false
        splits = RaceSplitTracker()
        if (race.startType == "countdown") countdownStart = true
        if (countdownStart) {
            programCountdown(race)
            return
        }
        val (setType, setDuration, amount) = duration(race)
        // With no split given, the split is a quarter of the goal. For example, 2_000 m gives 500
        // m, and 600 s (60_000 hundredths) gives 15_000.
        val split = if (race.splitValue > 0) splitAmount(race, race.splitValue) else amount / 4
        val reply = send(
            CsafeRace.operation(6),
            CsafeRace.controlParams(timeCapSeconds = race.timeCapSeconds),
            CsafeRace.workoutType(setType),
            CsafeRace.workoutDuration(setDuration, amount),
            CsafeRace.splitDuration(setDuration, split),
            CsafeRace.raceType(race.csafeRaceType),
            CsafeRace.sampleTicks(CsafeRace.ticks(race.pollMs.toLong(), ticksPerSecond)),
            CsafeRace.displayTicks(CsafeRace.ticks(DISPLAY_MS, ticksPerSecond)),
            CsafeRace.warningTicks(CsafeRace.ticks(WARNING_MS, ticksPerSecond)),
            CsafeRace.configureWorkout(true),
            CsafeRace.operation(8),
        )
        refused(reply)
        // A rejected or unanswered program frame has just set [countdownStart], so the fixed
        // workout is programmed in this same call.
        if (countdownStart) programCountdown(race)
    }

    /** Resets the device ahead of the start. */
    suspend fun warmUp() {
        if (countdownStart) return
        // The reply is ignored, so a refusal here does not switch the lane to its countdown.
        send(
            CsafeRace.operation(6),
            CsafeRace.workoutType(0),
            CsafeRace.operation(12),
        )
    }

    /**
     * Records the row instant, waits for [startPhoneMs] and sends the start commands unless
     * this lane is on a countdown. A refused start switches this lane to its countdown.
     */
    suspend fun start(startPhoneMs: Long, delays: StartDelays) {
        // Example: a start at 10_000 with delays of 2_000, 1_500 and 1_000 puts the row instant at
        // 14_500, so a countdown lane's deadline is 19_500. The row instant is set before the
        // countdown check, so countdown lanes get one too.
        rowAtMs = startPhoneMs + delays.readyMs + delays.attentionMs + delays.rowMs
        io.waitUntil(startPhoneMs)
        // A countdown lane never receives a start command.
        if (countdownStart) return
        val reply = io.exchange(CsafeRace.frame(startCommands(delays), address))
            ?.let { CsafeRace.parseResponse(it) }
        refused(reply)
    }

    private fun startCommands(delays: StartDelays): List<CsafeRace.Command> {
        // Racing types 13 to 18 hold the start until the flywheel moves when the spec asks for it.
        val spec = this.spec
        val hold = if (spec != null && spec.startType == "wait_for_flywheel" && spec.csafeRaceType in 13..18)
            4 else 0
        return listOf(
            CsafeRace.tickTime(0), CsafeRace.latchTickTime(),
            CsafeRace.startParams(
                hold,
                0,
                CsafeRace.ticks(delays.readyMs, ticksPerSecond),
                CsafeRace.ticks(delays.attentionMs, ticksPerSecond),
                CsafeRace.ticks(delays.rowMs, ticksPerSecond),
            ),
            CsafeRace.operation(9),
        )
    }

    /** One snapshot of the device's race state. Null when the device gave no reply. */
    suspend fun poll(): Sample? {
        // Only a missing reply gives null. Any field missing from a reply reads as zero.
        val reply = send(
            CsafeRace.getData(198),
            CsafeRace.getData(186),
            CsafeRace.getData(188),
            CsafeRace.getData(175),
            CsafeRace.getData(178),
        ) ?: return null
        val race = reply.get(198)?.let { Pm5RaceData.raceData(it) }
        val lastSplit = Pm5RaceData.lastSplitMs(reply.get(186))
        val splitMeters = Pm5RaceData.u32Reply(reply.get(188))
        val calories = Pm5RaceData.u32Reply(reply.get(178))?.toInt() ?: 0
        val strokeRate = race?.strokeRate ?: 0
        splits.accept(lastSplit, splitMeters, strokeRate, calories)
        // Once set, this stays true until the next [prepare], even if later polls clear it.
        if (race?.falseStart == true) falseStarted = true
        return Sample(
            raceMs = race?.elapsedMs ?: 0L,
            distanceMeters = race?.distanceMeters ?: 0.0,
            calories = calories,
            paceCs = race?.paceCs ?: 0,
            averagePaceCs = Pm5RaceData.u32Reply(reply.get(175))?.toInt() ?: 0,
            strokeRate = strokeRate,
            lastSplitMeters = splitMeters?.toDouble() ?: 0.0,
            lastSplitMs = lastSplit ?: 0L,
            falseStart = race?.falseStart == true,
            finished = race?.finished == true,
        )
    }

    /** Pushes the field's standings to this device's screen. */
    suspend fun status(field: List<CsafeRace.RacerStatus>) {
        if (countdownStart) return
        send(CsafeRace.raceStatus(field))
    }

    private var falseStarted = false

    /** Marks this lane as false-started and puts the race error screen up. */
    suspend fun falseStart() {
        // The flag is set before the countdown check, so a countdown lane still reports the false
        // start in its result.
        falseStarted = true
        if (countdownStart) return
        send(
            CsafeRace.operation(10),
            CsafeRace.screen(2, 5),
        )
    }

    /** Puts the end screen up, then reads the results, the device log and the workout hash. */
    suspend fun finish(abandoned: Boolean = false): RaceLaneResult {
        // Unlike the other commands, finish is not skipped on a countdown lane. That lane only
        // gets a different screen.
        send(if (countdownStart) CsafeRace.screen(1, 2) else CsafeRace.screen(2, 48))
        val end = send(
            CsafeRace.getConfig(141),
            CsafeRace.getConfig(137),
            CsafeRace.getConfig(153),
            CsafeRace.getData(160),
            CsafeRace.getData(163),
            CsafeRace.getData(178),
            CsafeRace.getData(181),
        )
        val log = Pm5RaceData.logParams(end?.get(153))
        // The log is read only when its length is between 1 and [MAX_LOG_BYTES]. Otherwise the
        // result carries an empty log.
        val bytes = if (log != null && log.length in 1..MAX_LOG_BYTES) readLog(log) else ByteArray(0)
        val hashReply = send(CsafeRace.workoutHash())
        val hash = Pm5RaceData.workoutHash(hashReply?.get(114))
        return RaceLaneResult(
            device?.machine ?: "rower",
            end?.get(137)?.firstOrNull()?.toInt()?.and(0xFF) ?: 0,
            Pm5RaceData.workTimeMs(end?.get(160)) ?: 0L,
            Pm5RaceData.workDistanceMeters(end?.get(163)) ?: 0.0,
            Pm5RaceData.u32Reply(end?.get(178))?.toInt() ?: 0,
            end?.get(181)?.firstOrNull()?.toInt()?.and(0xFF) ?: 0,
            splits.splits,
            hash,
            falseStarted,
            abandoned,
            countdownStart,
            bytes,
        )
    }

    // --- Internals. ------------------------------------------------------------------------

    /** Programs a fixed workout from the race spec and marks this lane as a countdown start. */
    private suspend fun programCountdown(race: RaceSpec) {
        countdownStart = true
        // Any duration type other than distance or calories is treated as time.
        val (unit, value) = when (race.durationType) {
            "distance" -> Pm5Unit.DISTANCE to race.durationValue
            "calories" -> Pm5Unit.CALORIES to race.durationValue
            else -> Pm5Unit.TIME to race.durationValue
        }
        val type = when (unit) {
            Pm5Unit.DISTANCE -> WorkoutType.FIXED_DISTANCE
            Pm5Unit.CALORIES -> WorkoutType.FIXED_CALORIES
            Pm5Unit.TIME -> WorkoutType.FIXED_TIME
        }
        val program = Pm5Program(
            workoutType = type,
            machine = device?.machine ?: "rower",
            splitUnit = unit,
            splitValue = if (race.splitValue > 0) race.splitValue else null,
            intervals = listOf(
                Pm5Interval(null, "work", unit, value, null),
            ),
        )
        // Off the chain, the frames go to the default address that [Csafe.programFrames] uses.
        val frames = if (onChain) Csafe.programFrames(program, address)
        else Csafe.programFrames(program)
        // The replies are ignored here. A refusal while programming the countdown changes nothing.
        frames.forEach { io.exchange(it) }
    }

    /**
     * For example, a 120 s race is sent as 12_000.
     */
    private fun duration(race: RaceSpec): Triple<Int, Int, Long> = when (race.durationType) {
        "distance" -> Triple(WorkoutType.FIXED_DISTANCE.csafe,
            DURATION_DISTANCE, race.durationValue.toLong())
        "calories" -> Triple(WorkoutType.FIXED_CALORIES.csafe,
            DURATION_CALORIES, race.durationValue.toLong())
        // Time goes to the device in hundredths of a second.
        else -> Triple(WorkoutType.FIXED_TIME.csafe, DURATION_TIME,
            race.durationValue.toLong() * 100)
    }

    /**
     * Splits use the same units as [duration]: metres or calories as given, seconds times 100.
     */
    private fun splitAmount(race: RaceSpec, value: Int): Long =
        if (race.durationType in setOf("distance", "calories")) value.toLong() else value * 100L

    /** Device ticks per second; updated by [sync]. */
    private var ticksPerSecond = DEFAULT_TICKS_PER_SECOND

    private var spec: RaceSpec? = null

    var rowAtMs: Long? = null
        private set

    private var splits = RaceSplitTracker()

    private suspend fun send(vararg commands: CsafeRace.Command): CsafeRace.Response? {
        val reply = io.exchange(CsafeRace.frame(commands.toList(), address)) ?: return null
        return CsafeRace.parseResponse(reply)
    }

    /**
     * True when the device gave no reply or rejected the frame; either way the lane is then
     * treated as a countdown start, so later commands are skipped.
     */
    private fun refused(reply: CsafeRace.Response?): Boolean {
        // No reply and a rejected frame are treated the same way.
        val bad = reply == null || reply.frameStatus == Csafe.FrameStatus.REJECTED
        if (bad) countdownStart = true
        return bad
    }

    private suspend fun readLog(params: Pm5RaceData.LogParams): ByteArray {
        val out = ArrayList<Byte>()
        var address = params.address.toLong()
        while (out.size < params.length) {
            // For example, a 150-byte log is read as blocks of 64, 64 and 22.
            val want = minOf(LOG_BLOCK, params.length - out.size)
            val reply = send(CsafeRace.logMemory(address, want))
            val block = Pm5RaceData.logBlock(reply?.get(106))
            // A missing or empty block ends the read early. The result is then shorter than the
            // logged length.
            if (block == null || block.isEmpty()) break
            out.addAll(block.asList())
            // The next read starts after the bytes actually received, not after the bytes
            // requested.
            address += block.size
        }
        // Trims any surplus when the device returns more than was asked.
        return out.toByteArray().copyOf(minOf(out.size, params.length))
    }

    companion object {
        /** Added to the row instant to give a countdown lane's deadline. */
        const val COUNTDOWN_GRACE_MS = 5_000L

        /** Tick rate used until [sync] reads the device's own. */
        const val DEFAULT_TICKS_PER_SECOND = 512

        private const val DISPLAY_MS = 1_000L
        private const val WARNING_MS = 2_000L

        private const val DURATION_CALORIES = 64
        private const val DURATION_DISTANCE = 128
        private const val DURATION_TIME = 0

        private const val LOG_BLOCK = 64
        private const val MAX_LOG_BYTES = 4_096

        /** Starts several lanes at the same instant with one frame sent to address 255. */
        suspend fun startTogether(
            io: Io,
            races: List<Pm5Race>,
            startPhoneMs: Long,
            delays: StartDelays,
        ) {
            val row = startPhoneMs + delays.readyMs + delays.attentionMs + delays.rowMs
            // All lanes get the row instant, countdown lanes included, so each one's
            // [countdownDeadlineMs] is defined.
            races.forEach { it.rowAtMs = row }
            io.waitUntil(startPhoneMs)
            // Countdown lanes get no start command: the frame is built from the first lane
            // that is not on a countdown, and nothing is sent when there is none.
            val lead = races.firstOrNull { !it.countdownStart } ?: return
            // Every lane starts from the lead lane's commands. The lead's spec decides the
            // flywheel hold, and the lead's tick rate converts the delays for all lanes.
            val frame = CsafeRace.frame(lead.startCommands(delays), 255)
            io.exchange(frame)
        }

        /** Reads the workout hash over a caller-supplied exchange. */
        suspend fun readWorkoutHash(exchange: suspend (ByteArray) -> ByteArray?): String? {
            // Built without an explicit address, so the frame goes to the default.
            val reply = exchange(CsafeRace.frame(CsafeRace.workoutHash())) ?: return null
            val wrapper = CsafeRace.parseResponse(reply) ?: return null
            return wrapper.get(114)?.let { Pm5RaceData.workoutHash(it) }
        }
    }
}
