/*
 * Turns raw PM5 rowing-service payloads into typed records. decode picks the record by
 * characteristic UUID, checks the minimum payload length and reads unsigned little-endian fields
 * scaled into seconds, metres, newtons and similar units. An unknown UUID or a short payload gives
 * null.
 */
package app.caltetor.core.pm5

/** One rowing-service notification of the PM5 (little-endian fields). */
sealed class Pm5Notification {

    /**
     * Elapsed time comes in 0.01 s and distance in 0.1 m. The state fields are the raw bytes, and
     * the drag factor is byte 18.
     */
    data class GeneralStatus(
        val elapsedSeconds: Double,
        val distanceMeters: Double,
        val workoutType: Int,
        val intervalType: Int,
        val workoutState: Int,
        val rowingState: Int,
        val strokeState: Int,
        val dragFactor: Int,
    ) : Pm5Notification()

    /**
     * Speed comes in 0.001 m/s and both paces in 0.01 s. The heart rate is null when its byte is 0
     * or 255.
     */
    data class AdditionalStatus(
        val elapsedSeconds: Double,
        val speedMps: Double,
        val strokeRate: Int,
        val heartRate: Int?,
        val paceSeconds: Double,
        val averagePaceSeconds: Double,
    ) : Pm5Notification()

    /**
     * Drive length comes in 0.01 m. Forces arrive in tenths of a pound and are converted to
     * newtons: raw 1000 is 100 lb, about 444.8 N.
     */
    data class StrokeData(
        val elapsedSeconds: Double,
        val distanceMeters: Double,
        val driveLengthMeters: Double,
        val driveTimeSeconds: Double,
        val recoveryTimeSeconds: Double,
        val strokeDistanceMeters: Double,
        val peakForceNewtons: Double,
        val averageForceNewtons: Double,
        val strokeCount: Int,
    ) : Pm5Notification()

    /**
     * Split time comes in 0.1 s and split distance in whole metres.
     */
    data class SplitData(
        val elapsedSeconds: Double,
        val distanceMeters: Double,
        val splitSeconds: Double,
        val splitMeters: Double,
        val restSeconds: Int,
        val restMeters: Int,
        val splitType: Int,
        val splitNumber: Int,
    ) : Pm5Notification()

    /**
     * Its fields start at byte 4, and the average pace is in 0.1 s.
     */
    data class EndOfWorkout(
        val elapsedSeconds: Double,
        val distanceMeters: Double,
        val averageStrokeRate: Int,
        val averageHeartRate: Int?,
        val averageDragFactor: Int,
        val workoutType: Int,
        val averagePaceSeconds: Double,
    ) : Pm5Notification()

    /**
     * Only bytes 8 and 9 are read, as the total calories.
     */
    data class AdditionalEndOfWorkout(val totalCalories: Int) : Pm5Notification()

    companion object {
        /** Force readings come in tenths of a pound. */
        private const val NEWTONS_PER_POUND = 4.448222

        fun decode(uuid: String, bytes: ByteArray): Pm5Notification? {
            // Reads n bytes with the lowest address as least significant: 0x10 0x27 0x00 gives
            // 10000, which becomes 100.0 s after the division by 100.
            fun u(from: Int, n: Int): Int {
                var v = 0
                for (i in n - 1 downTo 0) v = (v shl 8) or (bytes[from + i].toInt() and 0xFF)
                return v
            }
            fun hr(v: Int) = v.takeIf { it in 1..254 }
            // The UUID is lowercased because the constants it is matched against are built in
            // lowercase.
            return when (uuid.lowercase()) {
                Pm5Uuids.GENERAL_STATUS -> if (bytes.size < 19) null else GeneralStatus(
                    u(0, 3) / 100.0, u(3, 3) / 10.0, u(6, 1), u(7, 1), u(8, 1), u(9, 1), u(10, 1), u(18, 1),
                )
                Pm5Uuids.ADDITIONAL_STATUS -> if (bytes.size < 12) null else AdditionalStatus(
                    u(0, 3) / 100.0, u(3, 2) / 1000.0, u(5, 1), hr(u(6, 1)), u(7, 2) / 100.0, u(9, 2) / 100.0,
                )
                Pm5Uuids.STROKE_DATA -> if (bytes.size < 20) null else StrokeData(
                    u(0, 3) / 100.0, u(3, 3) / 10.0, u(6, 1) / 100.0, u(7, 1) / 100.0, u(8, 2) / 100.0,
                    u(10, 2) / 100.0, u(12, 2) / 10.0 * NEWTONS_PER_POUND, u(14, 2) / 10.0 * NEWTONS_PER_POUND,
                    u(18, 2),
                )
                Pm5Uuids.SPLIT_DATA -> if (bytes.size < 18) null else SplitData(
                    u(0, 3) / 100.0, u(3, 3) / 10.0, u(6, 3) / 10.0, u(9, 3).toDouble(), u(12, 2), u(14, 2),
                    u(16, 1), u(17, 1),
                )
                Pm5Uuids.END_OF_WORKOUT -> if (bytes.size < 20) null else EndOfWorkout(
                    u(4, 3) / 100.0, u(7, 3) / 10.0, u(10, 1), hr(u(12, 1)), u(15, 1), u(17, 1), u(18, 2) / 10.0,
                )
                Pm5Uuids.ADDITIONAL_END_OF_WORKOUT -> if (bytes.size < 10) null else AdditionalEndOfWorkout(u(8, 2))
                else -> null
            }
        }
    }
}
