package app.caltetor.core.pm5

object Pm5Parser {
    /** The erg family of a PM machine-type byte. */
    fun machine(type: Int): String? = when (type) {
        in 0..63 -> "rower"
        in 128..191 -> "skierg"
        in 192..255 -> "bikeerg"
        else -> null
    }
}
