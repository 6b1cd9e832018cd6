package app.caltetor.core.pm5

object Pm5Firmware {

    enum class Model(val wire: String) { PM5("pm5"), UNKNOWN("unknown") }

    data class Identity(val machine: String, val model: Model)

    /** Races need at least this firmware version. */
    private const val MIN_RACE_VERSION = 30

    fun fromResponse(bytes: ByteArray): String = bytes.decodeToString().trim { it <= ' ' }

    fun identify(firmware: String): Identity? =
        if (firmware.startsWith("PM5", ignoreCase = true)) Identity("rower", Model.PM5) else null

    /** True when the version number after the last dash is known and below [MIN_RACE_VERSION]. */
    fun tooOld(firmware: String): Boolean {
        val version = firmware.substringAfterLast('-').takeWhile { it.isDigit() }.toIntOrNull() ?: return false
        return version < MIN_RACE_VERSION
    }
}
