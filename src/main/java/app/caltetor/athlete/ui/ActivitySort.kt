package app.caltetor.athlete.ui

// Sort options for the activity list. `sortBy`/`ascending` are sent as the
// sort_by / sort_order query params.
enum class ActivitySort(val sortBy: String, val ascending: Boolean) {
    /**
     * Each field has a descending and ascending pair; `byDate` is true only for Newest and Oldest.
     */
    Newest("started_at", false),
    Oldest("started_at", true),
    LongestDistance("distance", false),
    ShortestDistance("distance", true),
    LongestDuration("duration", false),
    ShortestDuration("duration", true),
    HighestTss("tss", false),
    LowestTss("tss", true);

    // True when the list is sorted by start date.
    val byDate: Boolean get() = sortBy == "started_at"
}
