package app.caltetor.athlete.erg

import app.caltetor.athlete.data.AthleteApi
import app.caltetor.core.auth.SecureStore
import app.caltetor.core.domain.GoldMedal
import app.caltetor.core.pm5.Pm5Program
import app.caltetor.core.pm5.Pm5Unit
import app.caltetor.proto.v1.gold_medal.GoldMedalReference
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * The erg intensity model: [refresh] resolves the recordset into cached
 * [ErgGmtInputs], and per-event reference speeds are resolved client-side
 * (kind+amount, age band on the given day, open-band fallback when age is
 * unknown) and splits are converted to a percent of that speed.
 */
class ErgGmt(private val store: SecureStore) {
    /**
     * Stored JSON with extra fields still decodes.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /** Cached inputs, or null when nothing is stored. Decode failure → null too. */
    suspend fun load(): ErgGmtInputs? =
        store.get(KEY)?.let { runCatching { json.decodeFromString<ErgGmtInputs>(it) }.getOrNull() }

    /** Fetches the recordset and profile, saves the body weight and caches the
     *  inputs for the next start; clears the cache when no inputs apply. */
    suspend fun refresh(api: AthleteApi) {
        // Both fetches finish before anything is written, so a failed call leaves the stored
        // weight and cache unchanged.
        val reference = api.goldMedalReference()
        val profile = api.profile()
        BodyWeightStore(store).save(profile)
        // The key is removed when no inputs apply, so inputs from an earlier profile are not
        // reused.
        inputs(reference, profile.gender, profile.dateOfBirth, profile.ergLightweight)
            ?.let { store.put(KEY, json.encodeToString(it)) } ?: store.remove(KEY)
    }

    companion object {
        /** Storage key of the cached inputs. */
        private const val KEY = "erg_gmt_inputs_v2"

        /** The event of a single-interval rower program without rest, or null
         *  for any other program. */
        fun event(program: Pm5Program?): Pair<String, Int>? {
            if (program?.machine != "rower") return null
            val interval = program.intervals.singleOrNull() ?: return null
            // A null rest counts as no rest, but open rest still disqualifies the program.
            if ((interval.restSeconds ?: 0) != 0 || interval.restOpen) return null
            return when (interval.unit) {
                Pm5Unit.DISTANCE -> GoldMedal.ergEvent("distance", interval.value)
                Pm5Unit.TIME -> GoldMedal.ergEvent("time", interval.value)
                else -> null
            }
        }

        /** Assemble from the read-model fields — null when the gender is not
         *  "male" or "female" or no erg record matches gender and lightweight,
         *  so callers skip scoring. */
        fun inputs(
            reference: GoldMedalReference,
            gender: String?,
            birthDate: String?,
            lightweight: Boolean,
        ): ErgGmtInputs? {
            if (gender != "male" && gender != "female") return null
            val records = reference.erg_records
                .filter { it.gender == gender && it.lightweight == lightweight }
                .map {
                    ErgGmtRecord(it.kind, it.amount, it.age_band, it.age_min, it.age_max,
                        it.record_value, it.marker)
                }
                .ifEmpty { return null }
            return ErgGmtInputs(records, birthDate)
        }

        /** This athlete's reference for one event at [today]. null = no
         *  qualifying record. */
        fun reference(inputs: ErgGmtInputs, event: Pair<String, Int>,
                      today: LocalDate = Clock.System.todayIn(TimeZone.currentSystemDefault()),
        ): ErgGmtReference? {
            val (kind, amount) = event
            val age = inputs.birthDate?.let { runCatching { LocalDate.parse(it) }.getOrNull() }
                ?.let { GoldMedal.ageOn(it, today) }
            val candidates = inputs.records.filter { it.kind == kind && it.amount == amount }
            // Open band only when age is UNKNOWN; a known age no band covers
            // gets no record.
            val record = (if (age == null) candidates.firstOrNull { it.ageBand == OPEN_BAND }
            else candidates.firstOrNull {
                (it.ageMin == 0 || age >= it.ageMin) && (it.ageMax == 0 || age <= it.ageMax)
            }) ?: return null
            // A non-positive record would give an infinite or negative speed.
            if (record.value <= 0) return null
            // For distance events the amount is meters and the record is seconds; for time events
            // it is the reverse. Example: 2000 m in 400 s gives 5.0 m/s.
            val meters = if (kind == "distance") amount.toDouble() else record.value
            val seconds = if (kind == "distance") record.value else amount.toDouble()
            val speed = meters / seconds
            val source = when {
                age == null -> "senior_reference"
                record.marker == "derived" -> "derived"
                else -> "world_best"
            }
            return ErgGmtReference(speed, source, record.ageBand, age)
        }

        /** The per-split intensity: 500m split → speed → % of reference. */
        fun percent(paceSeconds: Double?, reference: ErgGmtReference): Double? =
            paceSeconds?.takeIf { !(it <= 0.0) }?.let { 100.0 * (500.0 / it) / reference.speedMps }

        // Age band used when the age is unknown.
        private const val OPEN_BAND = "19-29"
    }
}
