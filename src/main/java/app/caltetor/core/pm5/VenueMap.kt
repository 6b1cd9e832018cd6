package app.caltetor.core.pm5

/** Which PM5 (by serial) sits at which seat and CSAFE address. */
class VenueMap(val ergs: List<Erg>) {

    data class Erg(val seat: Int, val address: Int, val serial: String)

    data class LaneCheck(val erg: Erg, val observed: String?) {
        val ok: Boolean get() = observed == erg.serial
    }

    fun check(observed: Map<Int, String?>): List<LaneCheck> = ergs.map { LaneCheck(it, observed[it.address]) }
}
