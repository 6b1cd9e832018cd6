/*
 * Builds the PM5's GATT UUIDs as lowercase strings, the same form Pm5Notification.decode matches
 * after lowercasing its input.
 */
package app.caltetor.core.pm5

/** The PM5's GATT services and characteristics (CE06xxxx-43E5-11E4-916C-0800200C9A66). */
object Pm5Uuids {
    /**
     * Puts the four hex digits into the shared base UUID, so "0031" gives
     * ce060031-43e5-11e4-916c-0800200c9a66.
     */
    private fun c2(id: String) = "ce06$id-43e5-11e4-916c-0800200c9a66"

    val DEVICE_INFO_SERVICE = c2("0010")
    val SERIAL_NUMBER = c2("0012")
    val FIRMWARE_VERSION = c2("0014")
    val CONTROL_SERVICE = c2("0020")
    val CONTROL_RECEIVE = c2("0021")
    val CONTROL_TRANSMIT = c2("0022")
    val ROWING_SERVICE = c2("0030")
    val GENERAL_STATUS = c2("0031")
    val ADDITIONAL_STATUS = c2("0032")
    val SAMPLE_RATE = c2("0034")
    val STROKE_DATA = c2("0035")
    val SPLIT_DATA = c2("0037")
    val END_OF_WORKOUT = c2("0039")
    val ADDITIONAL_END_OF_WORKOUT = c2("003a")

    /** The rowing characteristics a recording observes. */
    val RECORDED = listOf(GENERAL_STATUS, ADDITIONAL_STATUS, STROKE_DATA, SPLIT_DATA, END_OF_WORKOUT,
        ADDITIONAL_END_OF_WORKOUT)
}
