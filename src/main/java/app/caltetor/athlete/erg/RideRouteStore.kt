package app.caltetor.athlete.erg

import app.caltetor.core.auth.SecureStore
import app.caltetor.proto.v1.ride.RideRoute
import app.caltetor.proto.v1.ride.RideRoutes
import okio.ByteString.Companion.decodeBase64
import okio.ByteString.Companion.toByteString
import java.util.concurrent.CancellationException

/**
 * The rider's planned route plus the chosen difficulty.
 *
 * The catalogue is optional, so when it cannot be fetched the list falls back to the previous
 * fetch held in the store.
 *
 * The last route opened is remembered too.
 */
class RideRouteStore(private val store: SecureStore, private val api: ErgApi?) {

  /** Available routes, cached from the last successful fetch. */
  suspend fun list(): List<RideRoute> {
    // A successful fetch overwrites the cached list; a null api or failed call falls through to
    // the cache.
    fetch { api?.rideRoutes() }?.let {
      store.put(LIST, it.encode().toByteString().base64())
      return it.routes
    }
    val cached = store.get(LIST)?.decodeBase64() ?: return emptyList()
    // A cached list that no longer decodes yields an empty list instead of throwing.
    return runCatching { RideRoutes.ADAPTER.decode(cached) }.getOrNull()?.routes ?: emptyList()
  }

  /** One route in full (with the profile), falling back to the cached copy when the fetch fails. */
  suspend fun load(id: String): RideRoute? {
    // A cached copy that fails to decode counts as absent.
    val cached = store.get(ROUTE + id)?.decodeBase64()
      ?.let { runCatching { RideRoute.ADAPTER.decode(it) }.getOrNull() }
    return fetch { api?.rideRoute(id) }
      ?.also { store.put(ROUTE + id, it.encode().toByteString().base64()) }
      ?: cached
  }

  /** The route id last remembered, if any. */
  suspend fun lastRoute(): String? = store.get(LAST)

  /** Remember the open route. Pass null to forget it. */
  suspend fun rememberRoute(id: String?) {
    if (id == null) store.remove(LAST) else store.put(LAST, id)
  }

  /** The saved difficulty clamped to the allowed range, or the default when none is saved. */
  suspend fun difficulty(): Double =
    store.get(DIFFICULTY)?.toDoubleOrNull()?.coerceIn(MIN_DIFFICULTY, 1.0) ?: DEFAULT_DIFFICULTY

  suspend fun saveDifficulty(value: Double) {
    // Clamped on save too, so stored values stay in range; values between the offered steps are
    // kept as given.
    store.put(DIFFICULTY, value.coerceIn(MIN_DIFFICULTY, 1.0).toString())
  }

  /** Runs the call, turning any failure other than cancellation into null. */
  private suspend fun <T> fetch(call: suspend () -> T?): T? = try {
    call()
  } catch (e: CancellationException) {
    throw e
  } catch (_: Exception) {
    null
  }

  companion object {
    const val MIN_DIFFICULTY = 0.25
    const val DEFAULT_DIFFICULTY = 1.0

    /** The difficulty steps on offer. */
    val DIFFICULTIES = listOf(0.25, 0.5, 0.75, 1.0)

    private const val LIST = "erg.ride_routes"
    /**
     * Prefix joined to the route id, giving one key per route.
     */
    private const val ROUTE = "erg.ride_route."
    private const val LAST = "erg.ride_route_last"
    private const val DIFFICULTY = "erg.ride_difficulty"
  }
}
