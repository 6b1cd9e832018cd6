package app.caltetor.core.pm5

/** PM workout types; [csafe] is the PM's number for each. */
enum class WorkoutType(val wire: String, val csafe: Int) {
    JUST_ROW("just_row", 1),
    FIXED_DISTANCE("fixed_distance", 3),
    FIXED_TIME("fixed_time", 5),
    FIXED_CALORIES("fixed_calories", 10),
    VARIABLE_INTERVAL("variable_interval", 8),
    VARIABLE_INTERVAL_UNDEFINED_REST("variable_interval_undefined_rest", 9);

    companion object {
        fun of(wire: String): WorkoutType? = entries.firstOrNull { it.wire == wire }
    }
}
