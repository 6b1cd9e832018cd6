/*
 * Gives each indoor machine kind its string name; bike is true for both FTMS bikes and sensor or
 * plain bikes.
 */
package app.caltetor.core.pm5

enum class MachineKind(val wire: String) {
    PM5("pm5"),
    RP3("rp3"),
    FTMS_ROWER("ftms_rower"),
    FTMS_BIKE("ftms_bike"),
    BIKE_SENSORS("bike_sensors"),
    PLAIN_BIKE("plain_bike"),
    FTMS_TREADMILL("ftms_treadmill");

    val bike: Boolean get() = this == FTMS_BIKE || this == BIKE_SENSORS || this == PLAIN_BIKE
    val treadmill: Boolean get() = this == FTMS_TREADMILL
}

enum class BikeSensorRole { POWER, SPEED_CADENCE }
