package app.caltetor.athlete.android.widget

import app.caltetor.core.auth.SecureStore

/**
 * Decorator around a [SecureStore] that calls [onChanged] whenever one
 * of the watched [keys] is added, removed or changed, without changing
 * any caller.
 *
 * Change detection: a write only fires [onChanged] when the value
 * actually differs (or the key newly exists / a removed key existed).
 * A store-wide [clear] always fires it.
 */
class WidgetUpdatingStore(
    private val store: SecureStore,
    private val keys: Set<String>,
    private val onChanged: () -> Unit,
) : SecureStore {

    override suspend fun put(key: String, value: String) {
        if (key !in keys) {
            store.put(key, value)
            return
        }
        // A failed read counts as an absent key, so the write still happens and onChanged fires.
        val old = runCatching { store.get(key) }.getOrNull()
        store.put(key, value)
        if (old != value) onChanged()
    }

    override suspend fun remove(key: String) {
        if (key !in keys) {
            store.remove(key)
            return
        }
        // If the read fails, old is null, so onChanged does not fire after the removal.
        val old = runCatching { store.get(key) }.getOrNull()
        store.remove(key)
        if (old != null) onChanged()
    }

    override suspend fun clear(keep: Set<String>) {
        store.clear(keep)
        // Fires even when keep retains every watched key.
        onChanged()
    }

    // Reads pass straight through and never trigger onChanged.
    override suspend fun get(key: String): String? = store.get(key)
}
