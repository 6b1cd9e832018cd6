/*
 * Maps each on-water display metric to its wire name and back.
 */
package app.caltetor.athlete.water

/**
 * A metric an on-water screen can show, with its wire name.
 */
enum class WaterMetric(val wire: String) {
    SPLIT("split"),
    AVERAGE_SPLIT("avg_split"),
    RATE("rate"),
    HEART_RATE("heart_rate"),
    DISTANCE("distance"),
    TIME("time"),
    LAP_DISTANCE("lap_distance"),
    LAP_TIME("lap_time"),
    METRES_PER_STROKE("mps"),
    STROKES("strokes"),
    SPEED("speed"),
    PIECE("piece"),
    GMT("gmt"),
    MESSAGES("messages"),
    CORE_TEMPERATURE("core_temp"),
    ;

    companion object {
        /**
         * Matches the wire name exactly and case-sensitively. Returns null for any unknown name,
         * including the empty string.
         */
        fun of(wire: String): WaterMetric? = entries.firstOrNull { it.wire == wire }
    }
}
