/*
 * Keeps wheel size and ride preferences as strings under fixed keys, parsing each one back on read
 * and dropping any value that fails to parse or falls outside its allowed set. A bad entry resets
 * only that one field to its default. Numeric writes are clamped into the same ranges the reads
 * accept, except wheel size, which is ignored when out of range.
 */
package app.caltetor.athlete.erg

import app.caltetor.core.auth.SecureStore
import app.caltetor.core.controllers.ControllerLayout
import app.caltetor.core.cycling.GearSets

/**
 * Persistence for bike and per-ride settings. Every access goes through the
 * suspending [SecureStore] API.
 */
class BikeSettingsStore(private val store: SecureStore) {

    /**
     * Storage keys for each entry; renaming one makes values already saved under the old key
     * unreachable, so reads fall back to defaults.
     */
    private companion object {
        const val WHEEL = "erg.bike.wheel_mm"
        const val GEAR_SET = "erg.bike.gear_set"
        const val CHAINRING = "erg.bike.chainring"
        const val COG = "erg.bike.cog"
        const val MEASURE = "erg.bike.measure_gear"
        const val SIMULATION = "erg.bike.start_simulation"
        const val BASELINE = "erg.bike.baseline_grade"
        const val LAYOUT = "erg.bike.controller_layout"
    }

    /** Stored wheel circumference in mm, or 2105 when missing or outside 1000..3000. */
    suspend fun wheelMm(): Int =
        store.get(WHEEL)?.toIntOrNull()?.takeIf { it in 1000..3000 } ?: 2105

    /**
     * An out-of-range size is dropped and the previous value kept; saving 900 leaves the old
     * entry, or 2105 on read if none exists.
     */
    suspend fun saveWheelMm(mm: Int) {
        if (mm in 1000..3000) store.put(WHEEL, mm.toString())
    }

    /** Reads every per-ride preference, falling back per-field to the [RideSettings] defaults. */
    suspend fun ride(): RideSettings {
        // d supplies each field's fallback separately; cog has none because a missing or invalid
        // cog reads as null.
        val d = RideSettings()
        return RideSettings(
            gearSet = store.get(GEAR_SET)?.takeIf { GearSets.byId(it) != null } ?: d.gearSet,
            chainring = store.get(CHAINRING)?.toIntOrNull()
                ?.takeIf { it in RideSettings.CHAINRINGS } ?: d.chainring,
            cog = store.get(COG)?.toIntOrNull()?.takeIf { it in RideSettings.COGS },
            measure = store.get(MEASURE)?.toBooleanStrictOrNull() ?: d.measure,
            simulation = store.get(SIMULATION)?.toBooleanStrictOrNull() ?: d.simulation,
            baselineGrade = store.get(BASELINE)?.toDoubleOrNull()
                ?.takeIf { it in RideSettings.BASELINE_GRADES } ?: d.baselineGrade,
            layout = store.get(LAYOUT)?.takeIf { ControllerLayout.byId(it) != null } ?: d.layout,
        )
    }

    /** Persists every per-ride preference; a missing cog removes the stored one. */
    suspend fun saveRide(s: RideSettings) {
        store.put(GEAR_SET, s.gearSet)
        // coerceIn clamps instead of rejecting, so a chainring above the range is stored as its
        // upper bound.
        store.put(CHAINRING, s.chainring.coerceIn(RideSettings.CHAINRINGS).toString())
        // Removing the key, rather than writing a marker, is what makes a null cog read back as
        // null.
        if (s.cog == null) store.remove(COG) else store.put(COG, s.cog.coerceIn(RideSettings.COGS).toString())
        store.put(MEASURE, s.measure.toString())
        store.put(SIMULATION, s.simulation.toString())
        store.put(BASELINE, s.baselineGrade.coerceIn(RideSettings.BASELINE_GRADES).toString())
        // gearSet and layout are written unchecked; ride() turns an unknown id back into the
        // default on the next read.
        store.put(LAYOUT, s.layout)
    }
}
