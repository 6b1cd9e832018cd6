/*
 * Backs the key/value store with one private SharedPreferences file; writes are queued by apply
 * rather than awaited, and a runtime failure while reading becomes SecureStoreUnavailable.
 */
package app.caltetor.core.auth

import android.content.Context
import android.content.SharedPreferences

/** [SecureStore] in the app's private SharedPreferences; every instance sees the same data. */
class AndroidSecureStore(context: Context) : SecureStore {
    private val prefs: SharedPreferences = context.applicationContext.getSharedPreferences("caltetor_secure_store", Context.MODE_PRIVATE)

    override suspend fun get(key: String): String? =
        try {
            prefs.getString(key, null)
        } catch (e: RuntimeException) {
            throw SecureStoreUnavailable(e)
        }

    override suspend fun put(key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }

    override suspend fun remove(key: String) {
        prefs.edit().remove(key).apply()
    }

    override suspend fun clear(keep: Set<String>) {
        val edit = prefs.edit()
        // Removes every key not in keep through one editor, so the whole clear lands as a single
        // apply; an empty keep set empties the file.
        prefs.all.keys.filter { it !in keep }.forEach { edit.remove(it) }
        edit.apply()
    }
}
