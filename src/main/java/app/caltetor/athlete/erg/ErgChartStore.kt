package app.caltetor.athlete.erg

import app.caltetor.core.auth.SecureStore

/**
 * Persists which chart series the athlete hid on the readout, per machine.
 */
class ErgChartStore(private val store: SecureStore) {

    /**
     * An absent key gives an empty set. Empty or unknown entries are dropped by ChartSeries.of.
     */
    suspend fun hidden(machine: String): Set<ChartSeries> =
        store.get(key(machine))
            ?.split(",")
            ?.mapNotNull(ChartSeries::of)
            ?.toSet()
            .orEmpty()

    suspend fun save(machine: String, hidden: Set<ChartSeries>) {
        // Sorting by ordinal stores a given set as the same string every time. An empty set stores
        // "".
        store.put(key(machine), hidden.sortedBy { it.ordinal }.joinToString(",") { it.wire })
    }

    private fun key(machine: String) = "erg_chart_hidden_$machine"
}
