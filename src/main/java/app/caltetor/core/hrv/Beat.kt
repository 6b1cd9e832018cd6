package app.caltetor.core.hrv

/**
 * One heart beat as received from a heart-rate sensor.
 *
 * @property rr1024      R–R interval in units of 1/1024 s.
 * @property receivedMs  Receive timestamp, in milliseconds.
 * @property bpm         Reported heart rate, bpm.
 * @property contact     Whether the sensor reported skin contact.
 */
public data class Beat(
    val rr1024: Int,
    val receivedMs: Long,
    val bpm: Int,
    val contact: Boolean,
)
