package app.caltetor.athlete.water

import app.caltetor.athlete.data.AthleteApi
import app.caltetor.core.auth.SecureStore
import app.caltetor.core.domain.GoldMedal
import app.caltetor.proto.v1.gold_medal.GoldMedalReference
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn
import kotlinx.serialization.json.Json

/**
 * Reference times for the rower's water GMT%: senior world bests and masters
 * curves for the rower's gender, taken from the gold-medal reference and kept
 * in the secure store together with the rower's lightweight flag and birth date.
 */
class WaterGmt(private val store: SecureStore) {

    /**
     * Unknown keys are ignored so stored JSON carrying extra fields still decodes.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /** Persisted inputs, or null if never synced or not decodable. */
    suspend fun load(): WaterGmtInputs? =
        store.get(KEY)?.let { runCatching { json.decodeFromString(WaterGmtInputs.serializer(), it) }.getOrNull() }

    /** Fetches profile and gold-medal reference, then stores the derived inputs or clears them when there are none. */
    suspend fun refresh(api: AthleteApi) {
        // Both fetches run before any write, so if either call throws, the previously stored
        // inputs stay untouched.
        val profile = api.profile()
        val ref = api.goldMedalReference()
        val inputs = inputs(
            reference = ref,
            gender = profile.gender,
            birthDate = profile.dateOfBirth,
            lightweight = profile.ergLightweight,
        )
        // Clearing stops inputs from an earlier profile or reference from outliving a profile that
        // no longer yields any.
        if (inputs == null) {
            store.remove(KEY)
        } else {
            store.put(KEY, json.encodeToString(WaterGmtInputs.serializer(), inputs))
        }
    }

    companion object {
        private const val KEY = "water_gmt_inputs_v1"

        /**
         * Extracts the senior on-water world bests (positive times, no erg) and
         * the masters curves for [gender]; null for an unknown gender or when
         * no world best remains.
         */
        fun inputs(
            reference: GoldMedalReference,
            gender: String?,
            birthDate: String?,
            lightweight: Boolean,
        ): WaterGmtInputs? {
            // Gender is compared verbatim and case-sensitively, so "Male" yields null.
            if (gender != "male" && gender != "female") return null
            val worldBests = reference.world_bests
                .filter {
                    it.gender == gender && it.category == "senior" &&
                        it.boat_class != "erg" && it.seconds > 0.0
                }
                .map { WaterWorldBest(it.boat_class, it.lightweight, it.seconds) }
            if (worldBests.isEmpty()) return null
            val curves = reference.masters_curves
                .filter { it.gender == gender }
                .map { WaterCurve(it.boat_class, it.a, it.b, it.c) }
            return WaterGmtInputs(worldBests, curves, lightweight, birthDate)
        }

        /**
         * World best for [boatClass]: the lightweight time for a lightweight
         * rower, otherwise the open-weight time, otherwise null. Scaled by the
         * masters factor for the age on [today] (1.0 when age or factor is unknown).
         */
        fun referenceSeconds(
            inputs: WaterGmtInputs, boatClass: String?,
            today: LocalDate = Clock.System.todayIn(TimeZone.currentSystemDefault()),
        ): Double? {
            if (boatClass == null) return null
            val candidates = inputs.worldBests.filter { it.boatClass == boatClass }
            // A lightweight rower falls back to the open-weight time when no lightweight record
            // exists, but an open-weight rower never gets a lightweight time: both lookups then
            // require !lightweight.
            val world = candidates.firstOrNull { it.lightweight == inputs.lightweight }
                ?: candidates.firstOrNull { !it.lightweight }
                ?: return null
            // A missing or unparsable birth date gives a null age, so the factor falls back to 1.0
            // rather than failing.
            val age = inputs.birthDate
                ?.let { runCatching { LocalDate.parse(it) }.getOrNull() }
                ?.let { GoldMedal.ageOn(it, today) }
            val curve = inputs.curves.firstOrNull { it.boatClass == boatClass }
                ?.let { GoldMedal.Curve(it.a, it.b, it.c) }
            val factor = age?.let { GoldMedal.mastersFactor(curve, it) } ?: 1.0
            return world.seconds * factor
        }

        /** Speed percentage of one 500 m split against the reference; null without a positive split time. */
        fun percent(splitSeconds: Double?, referenceSeconds: Double): Double? {
            if (splitSeconds == null || splitSeconds <= 0.0) return null
            // 500 m over the split time gives metres per second, e.g. a 100 s split is 5.0 m/s.
            return GoldMedal.speedPercent(500.0 / splitSeconds, referenceSeconds)
        }
    }
}
