package app.caltetor.athlete.ui

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.caltetor.athlete.data.AthleteApi
import app.caltetor.athlete.data.CoachAccessApi
import app.caltetor.proto.v1.api.AcceptedCount
import app.caltetor.proto.v1.api.FollowRequestList
import app.caltetor.proto.v1.privacy.AccessLevel
import app.caltetor.proto.v1.privacy.CoachAccessList
import app.caltetor.proto.v1.privacy.CoachWithAccess
import app.caltetor.proto.v1.social.FollowRequest
import app.caltetor.proto.v1.social.Notification
import app.caltetor.proto.v1.social.NotificationList
import app.caltetor.proto.v1.social.UserBrief
import app.caltetor.proto.v1.social.UserProfile
import com.sun.net.httpserver.HttpServer
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.defaultRequest
import java.net.InetSocketAddress
import java.util.Collections
import org.jetbrains.compose.resources.AndroidContextProvider
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MoreScreensTest {
    @get:Rule val compose = mainThreadComposeRule()

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val requests = Collections.synchronizedList(mutableListOf<String>())
    private val bodies = HashMap<String, ByteArray>()
    private lateinit var base: String

    @Before
    fun start() {
        Robolectric.setupContentProvider(AndroidContextProvider::class.java, "app.caltetor.athlete.resources.AndroidContextProvider")
        server.createContext("/") { ex ->
            requests += "${ex.requestMethod} ${ex.requestURI.path}"
            val body = bodies[ex.requestURI.path] ?: ByteArray(0)
            ex.responseHeaders.add("Content-Type", "application/x-protobuf")
            ex.sendResponseHeaders(200, if (body.isEmpty()) -1 else body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
        base = "http://127.0.0.1:${server.address.port}"
    }

    @After
    fun stop() = server.stop(0)

    private fun client() = HttpClient(OkHttp) { defaultRequest { url("$base/") } }

    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun uncapButtonOfACappedCoachRemovesTheCap() {
        val capped = CoachWithAccess(coach_id = "c1", display_name = "Coach Kim", level = AccessLevel.ACCESS_LEVEL_EDIT, capped = true)
        bodies["/api/v1/coach_access"] = CoachAccessList(coaches = listOf(capped)).encode()
        compose.setContent { CoachAccessScreen(CoachAccessApi(client(), base), {}) }
        waitForText("Allow editing")
        compose.onNodeWithText("Allow editing").performClick()
        compose.waitUntil(10_000) { "DELETE /api/v1/coach_access/coaches/c1/cap" in requests }
        assertTrue("PUT /api/v1/coach_access/coaches/c1/cap" !in requests)
    }

    @Test
    fun acceptAllClearsTheReceivedRequestsAndReportsTheCount() {
        val received = listOf("u1" to "Ana", "u2" to "Ben").map { (id, name) -> FollowRequest(user = UserBrief(id = id, first_name = name)) }
        bodies["/api/v1/follow_requests"] = FollowRequestList(received = received).encode()
        bodies["/api/v1/follow_requests/accept_all"] = AcceptedCount(2).encode()
        compose.setContent { FollowRequestsScreen(AthleteApi(client()), {}, {}) }
        waitForText("Ben")
        compose.onNodeWithText("Accept all").performClick()
        waitForText("Accept all follow requests?")
        compose.onAllNodesWithText("Accept all")[1].performClick()
        waitForText("Accepted 2 follow requests")
        assertTrue("POST /api/v1/follow_requests/accept_all" in requests)
        compose.onNodeWithText("Ana").assertDoesNotExist()
    }

    @Test
    fun followButtonOnAnotherAthletesProfileFollowsThem() {
        bodies["/api/v1/users/u7/profile"] = UserProfile(id = "u7", first_name = "Ida", bio = "Lightweight sculler").encode()
        compose.setContent { UserProfileScreen(AthleteApi(client()), "u7") {} }
        waitForText("Lightweight sculler")
        compose.onNodeWithText("Follow").performClick()
        compose.waitUntil(10_000) { "POST /api/v1/users/u7/follow" in requests }
    }

    @Test
    fun markAllReadPostsAndReloadsTheNotifications() {
        bodies["/api/v1/notifications"] = NotificationList(listOf(Notification(id = "n1", title = "Coach commented"))).encode()
        compose.setContent { NotificationsScreen(AthleteApi(client())) {} }
        waitForText("Coach commented")
        compose.onNodeWithText("Mark all read").performClick()
        compose.waitUntil(10_000) { "POST /api/v1/notifications/read_all" in requests }
        compose.waitUntil(10_000) { requests.count { it == "GET /api/v1/notifications" } == 2 }
    }
}
