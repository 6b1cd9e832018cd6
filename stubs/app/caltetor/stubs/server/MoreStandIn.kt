// Stand-in: not the real server. The More menu's health and planning endpoints over the replacement
// server's state: training zones from the profile's thresholds (rowing's CP model fitted to the erg results), race predictions from the logged erg
// results (the split slows 5 s/500 m with each doubling of the distance) with the main distance kept
// per discipline, the coach-timed pieces and the test overview as held, injury risk from the
// activities' daily load (7-day against 28-day), and the provider connections with disconnect.
package app.caltetor.stubs.server

import app.caltetor.proto.v1.api.ConnectionList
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
import kotlin.math.roundToInt

class MoreStandIn(private val server: ReplacementServer) {
    val timingSplits = java.util.Collections.synchronizedList(mutableListOf<TimingSplit>())
    var myTests = MyTests()
    /** The main race distance by discipline. */
    val mainDistances = ConcurrentHashMap(mapOf("rowing_erg" to 2000))
    val connections = ConcurrentHashMap<String, Connection>()

    fun route(route: Route) = with(server) {
        route.proto(HttpMethod.Get, "zones") { SportZonesList(listOfNotNull(zones())) }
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
            null
        }
    }

    /** Rowing zones: heart rate as shares of the threshold heart rate, power as shares of the FTP. */
    private fun zones(): SportZones? {
        val p = server.profile
        val cp = criticalPower()
        if (p.threshold_hr == null && p.ftp == null && cp == null) return null
        fun bands(of: Int?, cuts: List<Double>) = of?.let { t ->
            (cuts + Double.NaN).mapIndexed { i, cut ->
                ZoneBand(i + 1, cuts.getOrNull(i - 1)?.let { (t * it).roundToInt().toDouble() }, cut.takeIf { !it.isNaN() }?.let { (t * it).roundToInt().toDouble() })
            }
        }.orEmpty()
        return SportZones(
            "rowing", p.threshold_hr, p.ftp,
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
        val best = server.ergResults.filter { it.distance != null && it.time_seconds != null }.minByOrNull { it.time_seconds!! * 500 / it.distance!! }
        val main = mainDistances["rowing_erg"]
        val rows = listOf(500, 1000, 2000, 5000, 6000, 10000).map { d ->
            val seconds = best?.let {
                val split = it.time_seconds!! * 500 / it.distance!! + 5 * ln(d.toDouble() / it.distance!!) / ln(2.0)
                (split * d / 500).roundToInt()
            }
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
        return InjuryRisk(
            today.toString(), acute, chronic, ratio, recent_spike = ratio > 1.5, risk_level = level,
            overall_score = (ratio * 50).roundToInt().coerceAtMost(100),
        )
    }
}
