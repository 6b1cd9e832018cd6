package app.caltetor.core.pm5

/**
 * CSAFE chain numbering: gives each PM5 in a row an address by software, one seat at a time.
 *
 * Each new address is offered to every monitor by broadcast. The PM5 that takes it is then read
 * back at that address, and its (address → serial) pair is remembered. The completed pairs form
 * the venue's map (see [VenueMap]).
 */
class ChainNumbering(
    private val io: Pm5Race.Io,
    val firstAddress: Int = 1,
    val maxErgs: Int = MAX_ERGS,
) {

    private val ergs = mutableListOf<VenueMap.Erg>()

    /** Ergs numbered so far, in the order they were reached. */
    val numbered: List<VenueMap.Erg> get() = ergs.toList()

    /** The address the next erg would get. */
    val nextAddress: Int get() = firstAddress + ergs.size

    /** True once the table is full and no further address should be offered. */
    val full: Boolean get() = ergs.size >= maxErgs

    /**
     * Start over: clear the table, broadcast the opening operation, then offer the first address.
     */
    suspend fun begin() {
        ergs.clear()
        broadcast(CsafeRace.operation(3))
        offer(nextAddress)
    }

    /**
     * Read the PM5 now holding the offered address and map it to the next seat, then offer the
     * following address unless the table is full.
     * Returns the new mapping, or null if the table is full, nobody answered at that address yet,
     * or the serial is already mapped (so re-asking won't double-map).
     */
    suspend fun poll(): VenueMap.Erg? {
        if (full) return null
        // Read before add, because adding moves nextAddress on by one.
        val addr = nextAddress
        val serial = serialAt(addr) ?: return null
        // A serial already in the table means that erg answered again at this address, so nothing
        // is added and no new address is offered.
        if (ergs.any { it.serial == serial }) return null
        // Seats count from 1, and address is always firstAddress + seat - 1; with firstAddress 1,
        // the third erg gets seat 3 and address 3.
        val erg = VenueMap.Erg(seat = ergs.size + 1, address = addr, serial = serial)
        ergs.add(erg)
        if (!full) offer(nextAddress) // offer the following address to the next erg
        return erg
    }

    /** Take the last mapping back and offer its address again, so the next erg re-claims it. */
    suspend fun undoLast(): VenueMap.Erg? {
        val removed = ergs.removeLastOrNull() ?: return null
        // After the removal, nextAddress equals the removed erg's address, so this re-offers
        // exactly that address.
        offer(nextAddress)
        return removed
    }

    /** Broadcast the closing operation to every monitor. Call when the map is done. */
    suspend fun finish() {
        broadcast(CsafeRace.operation(12))
    }

    /**
     * Read back the monitor at every address the given map assigns and check it against the map.
     * Returns a per-erg result; no mutation.
     */
    suspend fun verify(map: VenueMap): List<VenueMap.LaneCheck> {
        val observed = mutableMapOf<Int, String?>()
        // Addresses that give no answer are kept as null entries, so check still sees those lanes.
        for (e in map.ergs) observed[e.address] = serialAt(e.address)
        return map.check(observed)
    }

    /**
     * Read the serial number from the PM5 at [address], or null if nobody answers or the reply
     * is not OK.
     */
    suspend fun serialAt(address: Int): String? {
        val reply = io.exchange(
            CsafeRace.frame(listOf(CsafeRace.getConfig(130)), address)
        ) ?: return null
        // A reply with a non-OK status counts the same as no answer.
        val frame = CsafeRace.parseResponse(reply)?.takeIf { it.frameStatus == Csafe.FrameStatus.OK }
            ?: return null
        val raw = frame.get(130) ?: return null
        return Pm5RaceData.serial(raw)
    }

    private suspend fun offer(address: Int) {
        broadcast(CsafeRace.startingPhysicalAddress(address), CsafeRace.operation(4))
    }

    private suspend fun broadcast(vararg commands: CsafeRace.Command) {
        // Broadcast replies are ignored.
        io.exchange(CsafeRace.frame(commands.toList(), BROADCAST))
    }

    companion object {
        /** Address used to reach every PM5 at once. */
        const val BROADCAST = 0xFF
        /** Default limit on how many ergs one numbering run maps. */
        const val MAX_ERGS = 80
    }
}
