package app.caltetor.core.cycling

/** A route's elevation sampled every [stepM] metres over [distanceM]; [loop] routes repeat. */
data class RouteProfile(val distanceM: Double, val stepM: Double, val elevationM: List<Double>, val loop: Boolean) {
    fun elevationAt(position: Double): Double {
        val x = (position / stepM).coerceIn(0.0, (elevationM.size - 1).toDouble())
        val i = x.toInt().coerceAtMost(elevationM.size - 2)
        return elevationM[i] + (elevationM[i + 1] - elevationM[i]) * (x - i)
    }

    /** Grade in percent at [position]. */
    fun gradeAt(position: Double): Double {
        val i = (position / stepM).toInt().coerceIn(0, elevationM.size - 2)
        return (elevationM[i + 1] - elevationM[i]) / stepM * 100
    }
}
