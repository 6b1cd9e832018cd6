// Stand-in: not the real server. The More menu's health and planning endpoints over the replacement
// server's state: training zones from the profile's thresholds (rowing's CP model fitted to the erg results), race predictions from the logged erg
// results (the split slows 5 s/500 m with each doubling of the distance) with the main distance kept
// per discipline, the coach-timed pieces and the test overview as held, injury risk from the
// activities' daily load (7-day against 28-day), the provider connections with disconnect, the goals,
// the pain reports with the options they are filed from, the coaches' access to the athlete's data
// (a coach's level is the highest of the sources granting it, view while capped), and the titles of
// activities synced from a provider, which hiding replaces with the sport's name. Writes check their
// fields and answer 422 naming the bad ones.
package app.caltetor.stubs.server

import app.caltetor.proto.v1.api.ConnectionList
import app.caltetor.proto.v1.api.GoalList
import app.caltetor.proto.v1.api.ResolvePainRequest
import app.caltetor.proto.v1.health.CreatePainReportRequest
import app.caltetor.proto.v1.health.PainOption
import app.caltetor.proto.v1.health.PainOptions
import app.caltetor.proto.v1.health.PainReport
import app.caltetor.proto.v1.health.PainReportList
import app.caltetor.proto.v1.privacy.AccessLevel
import app.caltetor.proto.v1.privacy.AccessSource
import app.caltetor.proto.v1.privacy.CoachAccessList
import app.caltetor.proto.v1.privacy.CoachWithAccess
import app.caltetor.proto.v1.privacy.EndSource
import app.caltetor.proto.v1.privacy.SetSourceLevel
import app.caltetor.proto.v1.privacy.SourceKind
import app.caltetor.proto.v1.privacy.SyncedTitleSetting
import app.caltetor.proto.v1.social.Goal
import app.caltetor.proto.v1.social.SaveGoalRequest
import app.caltetor.proto.v1.api.MainRaceDistance
import app.caltetor.proto.v1.api.SportZonesList
import app.caltetor.proto.v1.api.TimingSplitList
import app.caltetor.proto.v1.health.Connection
import app.caltetor.proto.v1.health.InjuryRisk
import app.caltetor.proto.v1.health.SportZones
import app.caltetor.proto.v1.health.ZoneBand
import app.caltetor.proto.v1.prediction.RacePrediction
import app.caltetor.proto.v1.prediction.RacePredictions
import app.caltetor.proto.v1.prediction.RaceReference
import app.caltetor.proto.v1.tests.MyTests
import app.caltetor.proto.v1.timing.TimingSplit
import io.ktor.http.HttpMethod
import io.ktor.server.routing.Route
import java.time.LocalDate
import java.util.concurrent.ConcurrentHashMap
import app.caltetor.proto.v1.erg.PowerModel
import app.caltetor.proto.v1.tests.ErgResult
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.sqrt
import kotlin.math.roundToInt

class MoreStandIn(private val server: ReplacementServer) {
    val timingSplits = java.util.Collections.synchronizedList(mutableListOf<TimingSplit>())
    var myTests = MyTests()
    /** The main race distance by discipline. */
    val mainDistances = ConcurrentHashMap(mapOf("rowing_erg" to 2000))
    val connections = ConcurrentHashMap<String, Connection>()
    val goals = ConcurrentHashMap<String, Goal>()
    val painReports = ConcurrentHashMap<String, PainReport>()
    var painOptions = PainOptions(
        options("knee" to "Knee", "lower_back" to "Lower back", "shoulder" to "Shoulder", "wrist" to "Wrist", "ribs" to "Ribs"),
        options("left" to "Left", "right" to "Right", "both" to "Both"),
        options("sharp" to "Sharp", "dull" to "Dull", "ache" to "Aching", "stiff" to "Stiff"),
        options("active" to "Active", "recovering" to "Recovering", "resolved" to "Healed"),
    )
    /** The coaches with access, by coach id; their level is worked out from the sources on each answer. */
    val coachAccess = ConcurrentHashMap(
        mapOf(
            "coach" to CoachWithAccess(
                "coach", "Coach Jordan",
                sources = listOf(
                    AccessSource(SourceKind.SOURCE_KIND_ONE_ON_ONE, "oneonone-1", "", AccessLevel.ACCESS_LEVEL_EDIT),
                    AccessSource(SourceKind.SOURCE_KIND_GROUP, "group-1", "Riverside squad", AccessLevel.ACCESS_LEVEL_VIEW),
                ),
            ),
            "coach-2" to CoachWithAccess(
                "coach-2", "Pat Lee",
                sources = listOf(AccessSource(SourceKind.SOURCE_KIND_REQUEST, "request-1", "Pat Lee", AccessLevel.ACCESS_LEVEL_VIEW)),
            ),
        ),
    )
    /** Sources whose activities arrive synced, carrying the provider's title. */
    val syncedSources = setOf("Garmin", "Strava", "Suunto", "Polar", "Wahoo", "Coros")
    private val ids = java.util.concurrent.atomic.AtomicInteger()

    fun route(route: Route) = with(server) {
        route.proto(HttpMethod.Get, "zones") { SportZonesList(listOfNotNull(zones("rowing"), zones("cycling"))) }
        route.proto(HttpMethod.Get, "race_predictions") { predictions() }
        route.proto(HttpMethod.Put, "race_predictions/main") {
            val r = body(MainRaceDistance.ADAPTER)
            if (r.distance_m <= 0) fail(422, "invalid")
            mainDistances[r.discipline] = r.distance_m
            null
        }
        route.proto(HttpMethod.Get, "timing_splits") { TimingSplitList(timingSplits.toList()) }
        route.proto(HttpMethod.Get, "tests/mine") { myTests }
        route.proto(HttpMethod.Get, "injury_risk") { injuryRisk() }
        route.proto(HttpMethod.Get, "connections") { ConnectionList(connections.values.sortedBy { it.provider }) }
        route.proto(HttpMethod.Delete, "connections/{provider}") {
            val c = connections[param("provider")] ?: fail(404, "not_found")
            val deleteData = call.parameters["delete_data"] == "true"
            connections[c.provider] = c.copy(status = "disconnected", data_remains = !deleteData)
            // Deleting the data takes the activities imported from the provider with it.
            if (deleteData) server.activities.values.filter { it.source_name.equals(c.provider, ignoreCase = true) }
                .forEach { server.activities.remove(it.id); server.activityDetails.remove(it.id) }
            null
        }
        route.proto(HttpMethod.Get, "goals") { GoalList(goals.values.sortedBy { it.id.removePrefix("goal-").toInt() }) }
        route.proto(HttpMethod.Post, "goals") {
            val r = body(SaveGoalRequest.ADAPTER)
            goal(Goal("goal-" + ids.incrementAndGet(), status = "active"), r).also { goals[it.id] = it }
        }
        route.proto(HttpMethod.Put, "goals/{id}") {
            val old = goals[param("id")] ?: fail(404, "not_found")
            goal(old, body(SaveGoalRequest.ADAPTER)).also { goals[it.id] = it }
        }
        route.proto(HttpMethod.Delete, "goals/{id}") { goals.remove(param("id")) ?: fail(404, "not_found"); null }
        route.proto(HttpMethod.Get, "pain_reports") {
            PainReportList(painReports.values.sortedWith(compareBy({ !it.open_ }, { it.id.removePrefix("pain-").toInt() })), painOptions)
        }
        route.proto(HttpMethod.Post, "pain_reports") { painReport(body(CreatePainReportRequest.ADAPTER)).also { painReports[it.id] = it } }
        route.proto(HttpMethod.Post, "pain_reports/{id}/recovering") { changePain(param("id")) { if (!it.open_) fail(422, "invalid", "status"); status(it, "recovering") } }
        route.proto(HttpMethod.Post, "pain_reports/{id}/resolve") {
            val day = body(ResolvePainRequest.ADAPTER).resolved_date.ifEmpty { LocalDate.now().toString() }
            changePain(param("id")) {
                if (date(day) == null || day < it.onset_date) fail(422, "invalid", "resolved_date")
                status(it, "resolved").copy(resolved_date = day)
            }
        }
        route.proto(HttpMethod.Post, "pain_reports/{id}/reopen") { changePain(param("id")) { status(it, "active").copy(resolved_date = "") } }
        route.proto(HttpMethod.Delete, "pain_reports/{id}") { painReports.remove(param("id")) ?: fail(404, "not_found"); null }
        route.proto(HttpMethod.Get, "coach_access") { coachAccessList() }
        route.proto(HttpMethod.Put, "coach_access/level") {
            val r = body(SetSourceLevel.ADAPTER)
            if (r.level == AccessLevel.ACCESS_LEVEL_UNSPECIFIED) fail(422, "invalid", "level")
            changeSource(r.kind, r.source_id) { it.copy(level = r.level) }
        }
        route.proto(HttpMethod.Post, "coach_access/end") { val r = body(EndSource.ADAPTER); changeSource(r.kind, r.source_id) { null } }
        route.proto(HttpMethod.Put, "coach_access/coaches/{id}/cap") {
            val c = coachAccess[param("id")] ?: fail(404, "not_found")
            if (level(c.sources) != AccessLevel.ACCESS_LEVEL_EDIT) fail(422, "invalid", "level")
            coachAccess[c.coach_id] = c.copy(capped = true)
            coachAccessList()
        }
        route.proto(HttpMethod.Delete, "coach_access/coaches/{id}/cap") {
            val c = coachAccess[param("id")] ?: fail(404, "not_found")
            coachAccess[c.coach_id] = c.copy(capped = false)
            coachAccessList()
        }
    }

    private fun options(vararg pairs: Pair<String, String>) = pairs.map { (value, label) -> PainOption(value, label) }

    private fun date(text: String) = runCatching { LocalDate.parse(text) }.getOrNull()

    /** [old] with what [r] sets; an empty text clears a field, an absent one keeps it. */
    private fun goal(old: Goal, r: SaveGoalRequest): Goal {
        val bad = listOfNotNull(
            "title".takeIf { r.title.isBlank() },
            "goal_type".takeIf { r.goal_type !in listOf("event", "fitness", "distance", "time", "weight", "other") },
            "target_date".takeIf { !r.target_date.isNullOrEmpty() && date(r.target_date!!) == null },
            "target_value".takeIf { (r.target_value ?: 0.0) < 0 },
            "status".takeIf { r.status != null && r.status !in listOf("active", "completed", "abandoned", "on_hold") },
        )
        if (bad.isNotEmpty()) server.fail(422, "invalid", *bad.toTypedArray())
        return old.copy(
            title = r.title.trim(), goal_type = r.goal_type, sport_type = r.sport_type ?: old.sport_type,
            description = r.description ?: old.description, target_date = r.target_date ?: old.target_date,
            target_value = if (r.clear_target_value) null else r.target_value ?: old.target_value,
            target_unit = r.target_unit ?: old.target_unit, status = r.status ?: old.status,
        )
    }

    private fun label(options: List<PainOption>, value: String) = options.firstOrNull { it.value_ == value }?.label

    private fun painReport(r: CreatePainReportRequest): PainReport {
        val o = painOptions
        val bad = listOfNotNull(
            "body_region".takeIf { label(o.body_regions, r.body_region) == null },
            "pain_level".takeIf { r.pain_level !in 0..10 },
            "side".takeIf { r.side.isNotEmpty() && label(o.sides, r.side) == null },
            "pain_type".takeIf { r.pain_type.isNotEmpty() && label(o.pain_types, r.pain_type) == null },
            "status".takeIf { r.status.isNotEmpty() && r.status !in listOf("active", "recovering") },
            "onset_date".takeIf { r.onset_date.isNotEmpty() && (date(r.onset_date)?.isAfter(LocalDate.now()) ?: true) },
        )
        if (bad.isNotEmpty()) server.fail(422, "invalid", *bad.toTypedArray())
        return status(
            PainReport(
                "pain-" + ids.incrementAndGet(), r.body_region, label(o.body_regions, r.body_region)!!, r.side, label(o.sides, r.side).orEmpty(),
                r.pain_level, r.pain_type, label(o.pain_types, r.pain_type).orEmpty(), onset_date = r.onset_date.ifEmpty { LocalDate.now().toString() },
                activity_related = r.activity_related, race_related = r.race_related, description = r.description,
            ),
            r.status.ifEmpty { "active" },
        )
    }

    private fun status(p: PainReport, status: String) =
        p.copy(status = status, status_label = label(painOptions.statuses, status).orEmpty(), open_ = status != "resolved")

    private fun changePain(id: String, change: (PainReport) -> PainReport): PainReport {
        val p = painReports[id] ?: server.fail(404, "not_found")
        return change(p).also { painReports[id] = it }
    }

    private fun level(sources: List<AccessSource>) = sources.maxOfOrNull { it.level.value }?.let { AccessLevel.fromValue(it) } ?: AccessLevel.ACCESS_LEVEL_VIEW

    fun coachAccessList() = CoachAccessList(
        coachAccess.values.sortedBy { it.display_name }.map { c ->
            c.copy(level = if (c.capped) AccessLevel.ACCESS_LEVEL_VIEW else level(c.sources))
        },
    )

    /**
     * Changes the source [kind]/[id] by [change] (null ends it; a coach left without sources loses access).
     * Only the athlete's own grants (one-on-one, requests) can be changed here: others answer 422.
     */
    private fun changeSource(kind: SourceKind, id: String, change: (AccessSource) -> AccessSource?): CoachAccessList {
        val coach = coachAccess.values.firstOrNull { c -> c.sources.any { it.kind == kind && it.id == id } } ?: server.fail(404, "not_found")
        if (kind != SourceKind.SOURCE_KIND_ONE_ON_ONE && kind != SourceKind.SOURCE_KIND_REQUEST) server.fail(422, "invalid", "kind")
        val sources = coach.sources.mapNotNull { if (it.kind == kind && it.id == id) change(it) else it }
        if (sources.isEmpty()) coachAccess.remove(coach.coach_id) else coachAccess[coach.coach_id] = coach.copy(sources = sources)
        return coachAccessList()
    }

    private fun synced() = server.activities.values.filter { it.source_name in syncedSources && it.name != sportTitle(it.sport_type) }

    private fun sportTitle(sport: String) = sport.replace('_', ' ').replaceFirstChar { it.uppercase() }

    fun syncedTitles() = server.syncedTitles.copy(hiding_past = false, hideable_past = synced().size)

    /** Every synced activity's title becomes its sport's name. */
    fun hidePastTitles(): SyncedTitleSetting {
        synced().forEach {
            server.activities[it.id] = it.copy(name = sportTitle(it.sport_type))
            server.activityDetails.computeIfPresent(it.id) { _, d -> d.copy(name = sportTitle(it.sport_type)) }
        }
        return syncedTitles()
    }

    /** A sport's zones: heart rate as shares of the threshold heart rate, power as shares of the FTP; rowing adds the erg's CP model. */
    private fun zones(sport: String): SportZones? {
        val p = server.profile
        val cp = criticalPower().takeIf { sport == "rowing" }
        if (p.threshold_hr == null && p.ftp == null && cp == null) return null
        fun bands(of: Int?, cuts: List<Double>) = of?.let { t ->
            (cuts + Double.NaN).mapIndexed { i, cut ->
                ZoneBand(i + 1, cuts.getOrNull(i - 1)?.let { (t * it).roundToInt().toDouble() }, cut.takeIf { !it.isNaN() }?.let { (t * it).roundToInt().toDouble() })
            }
        }.orEmpty()
        return SportZones(
            sport, p.threshold_hr, p.ftp,
            heart_rate_zones = bands(p.threshold_hr, listOf(0.81, 0.90, 0.94, 1.0)),
            power_zones = bands(p.ftp, listOf(0.55, 0.75, 0.90, 1.05, 1.20)),
            critical_power = cp,
        )
    }

    /** The rowing CP model through the shortest and the longest logged erg result (work = W' + CP · time, power = 2.8 · speed³). */
    private fun criticalPower(): PowerModel? {
        val timed = server.ergResults.filter { (it.distance ?: 0) > 0 && (it.time_seconds ?: 0.0) > 0 }.sortedBy { it.time_seconds }
        val short = timed.firstOrNull() ?: return null
        val long = timed.last().takeIf { it.time_seconds!! > short.time_seconds!! } ?: return null
        fun work(r: ErgResult) = 2.8 * (r.distance!! / r.time_seconds!!).pow(3) * r.time_seconds!!
        val cp = (work(long) - work(short)) / (long.time_seconds!! - short.time_seconds!!)
        val wPrime = work(short) - cp * short.time_seconds!!
        return PowerModel(cp, wPrime).takeIf { cp > 0 && wPrime > 0 }
    }

    private fun predictions(): RacePredictions {
        // Pace per 500 m slows by 5 s each time the distance doubles; the best result is the one that predicts the fastest.
        fun split(r: ErgResult, d: Int) = r.time_seconds!! * 500 / r.distance!! + 5 * ln(d.toDouble() / r.distance!!) / ln(2.0)
        val best = server.ergResults.filter { it.distance != null && it.time_seconds != null }.minByOrNull { split(it, 2000) }
        val main = mainDistances["rowing_erg"]
        val rows = listOf(500, 1000, 2000, 5000, 6000, 10000).map { d ->
            val seconds = best?.let { (split(it, d) * d / 500).roundToInt() }
            RacePrediction(
                "rowing_erg", distance_m = d, main = d == main, predicted_seconds = seconds, source = if (best != null) "erg_test" else "",
                reference = best?.let { RaceReference(distance_m = it.distance!!, seconds = it.time_seconds!!, on = it.performed_at.take(10)) },
            )
        }
        return RacePredictions(90, 42, rows)
    }

    /** The acute (7-day) and chronic (28-day) average daily load, their ratio and the risk it carries. */
    private fun injuryRisk(): InjuryRisk {
        val today = LocalDate.now()
        val load = server.activities.values.groupBy { LocalDate.parse(it.started_at.take(10)) }
            .mapValues { (_, list) -> list.sumOf { it.tss ?: ((it.duration ?: 0.0) / 3600 * 50) } }
        fun average(days: Long) = (0 until days).sumOf { load[today.minusDays(it)] ?: 0.0 } / days
        val acute = average(7)
        val chronic = average(28)
        if (chronic == 0.0) return InjuryRisk(today.toString())
        val ratio = acute / chronic
        val level = when {
            ratio > 1.5 -> "high"
            ratio > 1.3 || ratio < 0.8 -> "moderate"
            else -> "low"
        }
        // Monotony is the week's mean daily load over its spread; strain is the week's load times monotony.
        val week = (0 until 7L).map { load[today.minusDays(it)] ?: 0.0 }
        val spread = sqrt(week.sumOf { (it - acute).pow(2) } / 7)
        val monotony = if (spread > 0) acute / spread else null
        val pain = painReports.values.filter { it.open_ }
        val factors = listOfNotNull(
            InjuryRisk.RiskFactor("load_spike", "high").takeIf { ratio > 1.5 },
            InjuryRisk.RiskFactor("high_acwr", "medium").takeIf { ratio > 1.3 },
            InjuryRisk.RiskFactor("low_acwr", "low").takeIf { ratio < 0.8 },
            InjuryRisk.RiskFactor("high_monotony", "medium").takeIf { (monotony ?: 0.0) > 2 },
            pain.takeIf { it.isNotEmpty() }?.let { p ->
                InjuryRisk.RiskFactor(
                    "reported_pain", if (p.maxOf { it.pain_level } >= 7) "high" else "medium", count = p.size, max_pain = p.maxOf { it.pain_level },
                    activity_related = p.any { it.activity_related }, race_related = p.any { it.race_related },
                )
            },
        )
        val actions = factors.map { it.type }.let { types ->
            listOfNotNull(
                "rest_day".takeIf { "load_spike" in types }, "reduce_load".takeIf { "high_acwr" in types },
                "vary_training".takeIf { "high_monotony" in types }, "monitor_pain".takeIf { "reported_pain" in types },
            )
        }
        return InjuryRisk(
            today.toString(), acute, chronic, ratio, monotony, monotony?.let { it * acute * 7 }, recent_spike = ratio > 1.5, risk_level = level,
            overall_score = (ratio * 50).roundToInt().coerceAtMost(100), risk_factors = factors,
            recommendations = actions.map { InjuryRisk.Recommendation(if (it == "rest_day") "high" else "medium", it) },
        )
    }
}
