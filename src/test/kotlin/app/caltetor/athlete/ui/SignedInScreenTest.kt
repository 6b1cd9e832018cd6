/*
 * Provides the in-memory secure store and the base class that signs each test in against its own
 * replacement server. Each test instance starts a server and builds an AuthSession on it with a
 * MemoryStore. Before each test, the resource content provider is registered and the seeded
 * athlete logs in. After each test, the authed client closes and the server stops.
 */
package app.caltetor.athlete.ui

import app.caltetor.core.auth.AuthSession
import app.caltetor.core.auth.SecureStore
import app.caltetor.core.network.CaltetorApiConfig
import app.caltetor.core.network.ClientVersion
import app.caltetor.stubs.server.ReplacementServer
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.AndroidContextProvider
import org.junit.*
import org.robolectric.Robolectric

/** The tests' one in-memory [SecureStore]. */
internal class MemoryStore : SecureStore {
    /**
     * A ConcurrentHashMap, so reads and writes from different threads need no locking.
     */
    val map = java.util.concurrent.ConcurrentHashMap<String, String>()
    override suspend fun get(key: String) = map[key]
    override suspend fun put(key: String, value: String) { map[key] = value }
    override suspend fun remove(key: String) { map.remove(key) }
    /**
     * Keeps only the keys listed in keep and drops all the rest.
     */
    override suspend fun clear(keep: Set<String>) { map.keys.retainAll(keep) }
}

/** Screens composed against the replacement server, signed in as its seeded athlete. */
abstract class SignedInScreenTest {
    /**
     * The rule runs effects on the main looper through MainLooperTestDispatcher.
     */
    @get:Rule val compose = mainThreadComposeRule()

    protected var server = ReplacementServer().start()
    internal val store = MemoryStore()
    protected val session = AuthSession(CaltetorApiConfig(server.baseUrl), store, false, "athlete", ClientVersion("0.1.61"))

    @Before
    fun signIn() {
        // Registers the Compose resources' context provider so that getString can reach Android
        // resources under Robolectric.
        Robolectric.setupContentProvider(AndroidContextProvider::class.java, "app.caltetor.athlete.resources.AndroidContextProvider")
        runBlocking { session.repository.login("athlete@example.com", "rowing") }
    }

    @After
    fun stop() {
        session.authedClient.close()
        server.stop()
    }
}
