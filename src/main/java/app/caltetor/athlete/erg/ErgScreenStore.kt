package app.caltetor.athlete.erg

import app.caltetor.core.auth.SecureStore
import app.caltetor.proto.v1.erg.ErgScreenLayout
import app.caltetor.proto.v1.erg.ErgScreenLayouts
import kotlin.io.encoding.Base64

/**
 * Reads + writes the layout profile for THIS athlete: the local secure store is the serving cache
 * (so the rower renders offline + instantly), the server is the source of truth. A `null` API makes it
 * purely local — every edit is still saved.
 */
class ErgScreenStore(
    private val store: SecureStore,
    private val api: ErgApi?,
) {
    /**
     * This machine's setup — built from the cached layout when there is one, else the default.
     * [machine] is which machine it is: a PM5 (keyed by serial) or another kind (by machine kind).
     */
    suspend fun load(machine: String): ErgScreenSetup =
        loadLayout(machine)?.let { ErgScreenSetup.of(it) } ?: ErgScreenSetup(machine)

    /** Persist the setup — locally, and to the server if there is one. */
    suspend fun save(setup: ErgScreenSetup) = saveLayout(setup.message())

    /** The cached layout for this machine, or null. */
    suspend fun loadLayout(machine: String): ErgScreenLayout? = cached(machine)

    /** Persist a layout — cache locally, echo up. A failed upload is fine: the cache has it and the
     * next [refresh] reconciles. Newest `edited_at_ms` wins either way. */
    suspend fun saveLayout(layout: ErgScreenLayout) {
        // Cache first, so the edit survives even when the upload below fails or there is no API.
        cache(layout)
        // A failed upload or a null API gives null here. An equal timestamp keeps the local copy.
        runCatching { api?.saveScreens(layout) }.getOrNull()?.let { remote ->
            if (remote.edited_at_ms > layout.edited_at_ms) cache(remote)
        }
    }

    /** Reconcile with the server, best-effort. Newest `edited_at_ms` wins; the loser adopts. */
    suspend fun refresh() {
        // If the fetch fails or there is no API, return with the cache untouched.
        val remote = runCatching { api?.screens() }.getOrNull() ?: return
        for (r in remote.layouts) {
            val local = cached(r.machine)
            // When the timestamps are equal, neither branch runs and both copies stay as they are.
            // A failed push is ignored until the next refresh.
            when {
                // We have nothing, or the server is newer → adopt it.
                local == null || r.edited_at_ms > local.edited_at_ms -> cache(r)
                // We're newer → push ours.
                local.edited_at_ms > r.edited_at_ms -> runCatching { api?.saveScreens(local) }
            }
        }
    }

    /**
     * An entry that fails to decode counts as absent, so load falls back to the default.
     */
    private suspend fun cached(machine: String): ErgScreenLayout? =
        store.get(key(machine))?.let { runCatching { ErgScreenLayout.ADAPTER.decode(Base64.decode(it)) }.getOrNull() }

    private suspend fun cache(layout: ErgScreenLayout) =
        store.put(key(layout.machine), Base64.encode(layout.encode()))

    private fun key(machine: String) = "erg.screens.$machine"
}
