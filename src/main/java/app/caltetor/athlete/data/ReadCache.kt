package app.caltetor.athlete.data

import app.caltetor.core.auth.SecureStore
import app.caltetor.core.auth.SecureStoreUnavailable
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

class ReadCache(
  private val store: SecureStore,
  /**
   * The owner this cache belongs to, or null for a cache not tied to one.
   * [adopt] wipes everything stored under a different owner.
   */
  private val owner: String? = null,
) {
  private val json = Json { ignoreUnknownKeys = true }

  // Serialises every access to the store, including the owner check.
  private val mutex = Mutex()

  // Set once the stored owner has been checked (or claimed) for this instance; until then
  // every call re-checks.
  private var adopted = false

  suspend fun <T> get(key: String, serializer: KSerializer<T>): T? = locked {
    val raw = readOrNull(cacheKey(key)) ?: return@locked null
    // A value that no longer decodes with this serializer reads as a miss instead of throwing.
    runCatching { json.decodeFromString(serializer, raw) }.getOrNull()
  }

  /**
   * Write [value] under [key] and add [key] to the index. Failures are swallowed.
   */
  suspend fun <T> put(key: String, serializer: KSerializer<T>, value: T) {
    locked {
      runCatching {
        // The entry is written first, so if this put throws, the index is never extended with that
        // key.
        store.put(cacheKey(key), json.encodeToString(serializer, value))
        val keys = index()
        if (key !in keys) store.put(INDEX_KEY, json.encodeToString(KEYS, keys + key))
      }
    }
  }

  /**
   * Wipe the cached entries and the owner marker.
   */
  suspend fun clear() {
    locked {
      removeEntries()
      runCatching { store.remove(OWNER_KEY) }
      adopted = false
    }
  }

  /**
   * Mutex is not reentrant, so block must never call locked again or it will deadlock.
   */
  private suspend fun <R> locked(block: suspend () -> R): R = mutex.withLock {
    // When adopt returns false the flag stays unset, so the next call checks the owner again.
    if (!adopted) adopted = adopt()
    block()
  }

  private suspend fun adopt(): Boolean {
    // Without an owner nothing is checked or wiped.
    val me = owner ?: return true
    // If the store is unavailable the owner can't be verified: don't wipe, stay unadopted,
    // and re-check on the next call. Any other read failure counts as nothing stored.
    val stored: String? = try {
      store.get(OWNER_KEY)
    } catch (e: SecureStoreUnavailable) {
      return false
    } catch (e: Exception) {
      null
    }
    if (stored == me) return true
    // Only a different stored owner triggers a wipe. Nothing stored, or a read that failed for
    // another reason, just claims the store without deleting anything.
    if (stored != null) removeEntries()
    runCatching { store.put(OWNER_KEY, me) }
    return true
  }

  /** An unavailable store reads as absent. */
  private suspend fun readOrNull(key: String): String? = try {
    store.get(key)
  } catch (e: SecureStoreUnavailable) {
    null
  }

  /**
   * Each removal fails on its own, so one failure does not stop the rest.
   */
  private suspend fun removeEntries() {
    (index() + ALWAYS_CLEARED).toSet().forEach { runCatching { store.remove(cacheKey(it)) } }
    runCatching { store.remove(INDEX_KEY) }
  }

  private suspend fun index(): List<String> = runCatching {
    // An unreadable or corrupt index counts as empty, which leaves only ALWAYS_CLEARED for a wipe
    // to remove.
    store.get(INDEX_KEY)?.let { json.decodeFromString(KEYS, it) }
  }.getOrNull().orEmpty()

  private fun cacheKey(key: String) = "$CACHE_PREFIX$key"

  companion object {
    /** Cache keys of the entries the widget shows. */
    const val WIDGET_READINESS = "readiness"
    const val WIDGET_WORKOUTS = "today_workouts_v2"
    private const val CACHE_PREFIX = "cache_"
    private const val INDEX_KEY = CACHE_PREFIX + "_index"
    private const val OWNER_KEY = CACHE_PREFIX + "_owner"

    /**
     * Entries removed on every wipe, whether or not they are in the index.
     */
    private val ALWAYS_CLEARED = listOf("readiness", "today_workouts_v2", "upcoming_workouts", "deckel_clubs")

    /**
     * Storage keys of the widget entries.
     */
    val WIDGET_STORE_KEYS = setOf(
      CACHE_PREFIX + WIDGET_READINESS,
      CACHE_PREFIX + WIDGET_WORKOUTS,
    )

    private val KEYS = ListSerializer(String.serializer())
  }
}
