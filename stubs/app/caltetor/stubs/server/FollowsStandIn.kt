// Stand-in: not the real server. Other athletes' profiles and follows over the replacement server's
// state: seeded athletes, one whose profile is open (a follow takes effect at once) and others who
// approve followers (a follow becomes a request; their profile stays locked until it is accepted);
// two of them have asked to follow the signed-in athlete; each has an account on the Matrix homeserver
// stand-in. Follow requests sent and received, accept, decline, accept all and withdraw move pairs
// between the requests and the follows. The athlete's own follow policy is kept; setting it open lets the
// waiting requests follow at once.
package app.caltetor.stubs.server

import app.caltetor.proto.v1.api.AcceptedCount
import app.caltetor.proto.v1.api.FollowRequestList
import app.caltetor.proto.v1.privacy.FollowPolicy
import app.caltetor.proto.v1.privacy.FollowPolicySetting
import app.caltetor.proto.v1.social.FeedActivity
import app.caltetor.proto.v1.social.FollowRequest
import app.caltetor.proto.v1.social.FollowState
import app.caltetor.proto.v1.social.ProfileActivity
import app.caltetor.proto.v1.social.UserBrief
import app.caltetor.proto.v1.social.UserProfile
import io.ktor.http.HttpMethod
import io.ktor.server.routing.Route
import java.time.Instant
import java.time.LocalDate
import java.util.concurrent.ConcurrentHashMap

class FollowsStandIn(private val server: ReplacementServer) {
    /** An athlete other than the signed-in one, with whether followers need approval and their recent activities. */
    class Athlete(val brief: UserBrief, val approves: Boolean, val activities: List<ProfileActivity>)

    val athletes = ConcurrentHashMap<String, Athlete>()
    /** Follows as (follower, followed). */
    val following: MutableSet<Pair<String, String>> = ConcurrentHashMap.newKeySet()
    /** Open follow requests as (from, to), with when each was asked. */
    val requests = ConcurrentHashMap<Pair<String, String>, String>()
    /** Whether the signed-in athlete's followers wait for approval. */
    @Volatile var policy = FollowPolicy.FOLLOW_POLICY_APPROVAL

    init {
        val day = LocalDate.now().minusDays(2)
        fun add(id: String, first: String, last: String, approves: Boolean, vararg activities: ProfileActivity) {
            athletes[id] = Athlete(UserBrief(id, first, last), approves, activities.toList())
            // Each has a Matrix account too, so a direct room can be made with them.
            server.matrix.addUser(id, "$first $last")
        }
        add("user-2", "Ida", "Sculler", false, ProfileActivity("activity-ida-1", "rowing", "water", "Lake sculling", day.atTime(8, 0).toString(), 3000.0, 9000.0))
        add("user-3", "Ben", "Bowman", true, ProfileActivity("activity-ben-1", "running", "", "Hill repeats", day.atTime(17, 0).toString(), 2700.0, 8000.0))
        add("user-4", "Cleo", "Cox", true)
        listOf("user-3", "user-4").forEach { requests[it to "user-1"] = Instant.now().toString() }
    }

    /** The open athletes' activities, as the feed shows them beside the athlete's own. */
    fun feed(): List<FeedActivity> = athletes.values.filterNot { it.approves }.flatMap { a ->
        a.activities.map { FeedActivity(it.id, it.sport_type, it.subtype, it.name, it.started_at_local + "Z", it.started_at_local, it.duration, it.distance, user = a.brief) }
    }

    fun route(route: Route) = with(server) {
        route.proto(HttpMethod.Get, "users/{id}/profile") {
            val id = param("id")
            val me = user.id
            val other = athletes[id]
            if (other == null && id != me) fail(404, "not_found")
            val state = when {
                id == me -> FollowState.FOLLOW_STATE_SELF
                (me to id) in following -> FollowState.FOLLOW_STATE_FOLLOWING
                requests.containsKey(me to id) -> FollowState.FOLLOW_STATE_REQUESTED
                else -> FollowState.FOLLOW_STATE_NONE
            }
            val locked = other != null && other.approves && state != FollowState.FOLLOW_STATE_FOLLOWING
            UserProfile(
                id, locked, other?.brief?.first_name ?: user.firstName, other?.brief?.last_name ?: user.lastName,
                bio = if (locked) "" else "Riverside Rowing Club",
                follower_count = following.count { it.second == id }, following_count = following.count { it.first == id },
                follow_state = state, follow_policy = if (other == null) policy else if (other.approves) FollowPolicy.FOLLOW_POLICY_APPROVAL else FollowPolicy.FOLLOW_POLICY_OPEN,
                recent_activities = if (locked) emptyList() else other?.activities ?: server.activities.values.sortedByDescending { it.started_at }
                    .map { ProfileActivity(it.id, it.sport_type, it.subtype, it.name, it.started_at_local.ifEmpty { it.started_at }, it.duration, it.distance) },
            )
        }
        route.proto(HttpMethod.Post, "users/{id}/follow") {
            val other = athletes[param("id")] ?: fail(404, "not_found")
            val pair = user.id to other.brief.id
            if (other.approves) { if (pair !in following) requests[pair] = Instant.now().toString() } else following += pair
            null
        }
        route.proto(HttpMethod.Delete, "users/{id}/follow") { following -= user.id to param("id"); null }
        route.proto(HttpMethod.Get, "follow_requests") {
            fun of(id: String, at: String) = FollowRequest(athletes[id]?.brief ?: UserBrief(id), at)
            FollowRequestList(
                requests.filterKeys { it.second == user.id }.map { (k, at) -> of(k.first, at) },
                requests.filterKeys { it.first == user.id }.map { (k, at) -> of(k.second, at) },
            )
        }
        route.proto(HttpMethod.Get, "follow_policy") { FollowPolicySetting(policy) }
        // Opening the account lets those waiting follow at once.
        route.proto(HttpMethod.Put, "follow_policy") {
            policy = body(FollowPolicySetting.ADAPTER).policy
            if (policy == FollowPolicy.FOLLOW_POLICY_OPEN) requests.keys.filter { it.second == user.id }.forEach { requests.remove(it); following += it }
            FollowPolicySetting(policy)
        }
        route.proto(HttpMethod.Post, "follow_requests/accept_all") {
            val received = requests.keys.filter { it.second == user.id }
            received.forEach { requests.remove(it); following += it }
            AcceptedCount(received.size)
        }
        route.proto(HttpMethod.Post, "follow_requests/{id}/accept") {
            val pair = param("id") to user.id
            requests.remove(pair) ?: fail(404, "not_found")
            following += pair
            null
        }
        route.proto(HttpMethod.Post, "follow_requests/{id}/decline") { requests.remove(param("id") to user.id) ?: fail(404, "not_found"); null }
        route.proto(HttpMethod.Delete, "follow_requests/{id}") { requests.remove(user.id to param("id")) ?: fail(404, "not_found"); null }
    }
}
