// Stand-in: not the real Steward (the clubs' bar service). It answers only on the `stwrd.` host, as
// DeckelApi derives it from the base URL, with the organisations a signed-in member may reach (the club,
// with its own bar tab allowed) and each member's house tab there: opening the tab creates it, my deckel
// reads it back with the time it was made. What the bar books ([charge], [pay]) goes on the open tab,
// whose totals follow from its lines and payments.
package app.caltetor.stubs.server

import app.caltetor.proto.v1.Club
import app.caltetor.proto.v1.stwrd.Capabilities
import app.caltetor.proto.v1.stwrd.HouseTab
import app.caltetor.proto.v1.stwrd.HouseTabLine
import app.caltetor.proto.v1.stwrd.MyDeckel
import app.caltetor.proto.v1.stwrd.OrganizationAccess
import app.caltetor.proto.v1.stwrd.OrganizationAccessList
import com.squareup.wire.Message
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.server.application.ApplicationCall
import io.ktor.server.response.respond
import io.ktor.server.response.respondBytes
import io.ktor.server.routing.Route
import io.ktor.server.routing.RoutingContext
import io.ktor.server.routing.get
import io.ktor.server.routing.host
import io.ktor.server.routing.post
import io.ktor.server.routing.route
import java.time.Instant
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class StewardStandIn(club: Club, private val member: (accessToken: String?) -> SignInStandIn.User?) {
    val organizations = ConcurrentHashMap<String, OrganizationAccess>()

    /** Open house tabs by organisation id and user id. */
    val houseTabs = ConcurrentHashMap<Pair<String, String>, HouseTab>()

    init {
        organizations[club.id] = OrganizationAccess(club.id, club.name, Capabilities(house_bar = true, house_bar_self = true))
    }

    fun route(route: Route) = route.host(Regex("stwrd\\..+")) {
        route("/api/stwrd/v1/orgs") {
            get { answer { OrganizationAccessList(organizations.values.sortedBy { it.name }) } }
            get("{org}/my-deckel") { answer { user -> MyDeckel(house_tab = houseTabs[org(call) to user.id], generated_at = Instant.now()) } }
            post("{org}/my-deckel/open") {
                answer { user ->
                    val org = org(call)
                    if (organizations.getValue(org).capabilities?.house_bar_self != true) return@answer null
                    MyDeckel(house_tab = houseTabs.computeIfAbsent(org to user.id) {
                        HouseTab(UUID.randomUUID().toString(), user.id, "${user.firstName} ${user.lastName}", member = true, opened_at = Instant.now())
                    })
                }
            }
        }
    }

    /** The bar puts [quantity] of [name] at [unitCents] each on [userId]'s open house tab at [org]. */
    fun charge(org: String, userId: String, name: String, quantity: Int, unitCents: Int) = book(org, userId) {
        it.copy(lines = it.lines + HouseTabLine(UUID.randomUUID().toString(), name, quantity, unitCents, Instant.now()))
    }

    /** The member pays [cents] towards the open house tab. */
    fun pay(org: String, userId: String, cents: Int) = book(org, userId) { it.copy(paid_cents = it.paid_cents + cents) }

    private fun book(org: String, userId: String, change: (HouseTab) -> HouseTab) {
        houseTabs.computeIfPresent(org to userId) { _, tab ->
            val t = change(tab)
            val charged = t.lines.filter { !it.voided }.sumOf { it.quantity * it.unit_price_cents }
            t.copy(charged_cents = charged, outstanding_cents = charged - t.paid_cents)
        } ?: error("no open tab")
    }

    private fun org(call: ApplicationCall) = call.parameters["org"].orEmpty()

    /** 401 without a member's token, 404 for an unknown organisation, 403 where [reply] gives nothing. */
    private suspend fun RoutingContext.answer(reply: (SignInStandIn.User) -> Message<*, *>?) {
        val user = member(call.request.headers["Authorization"]?.removePrefix("Bearer ")) ?: return call.respond(HttpStatusCode.Unauthorized)
        if (call.parameters["org"]?.let { !organizations.containsKey(it) } == true) return call.respond(HttpStatusCode.NotFound)
        val message = reply(user) ?: return call.respond(HttpStatusCode.Forbidden)
        call.respondBytes(message.encode(), ContentType("application", "x-protobuf"))
    }
}
