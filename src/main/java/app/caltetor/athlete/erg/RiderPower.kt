package app.caltetor.athlete.erg

import app.caltetor.athlete.data.ZoneBandDto

/**
 * The rider's power zones and FTP.
 *
 * @property ftp                functional threshold power, or null
 * @property powerZones         the power zones, as bands
 * @property heartRateZones     the heart-rate zones, as bands, empty by default
 */
data class RiderPower(
    val ftp: Int?,
    val powerZones: List<ZoneBandDto>,
    val heartRateZones: List<ZoneBandDto> = emptyList()
)
