package app.caltetor.core.campfiles

import app.caltetor.core.auth.SecureStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * The user's camps, the candidate folders a file can go into.
 *
 * Cached to secure storage so they can be shown before the server answers. `null` means never
 * loaded; an account without folders reads an empty (non-null) list.
 */
class CampFolders(
    private val api: CampFilesApi,
    private val store: SecureStore,
    /** Drops a camp this device must not see. Default keeps all. */
    private val keep: (CampFolder) -> Boolean = { true },
) {
    private val json = Json { ignoreUnknownKeys = true }
    private val serializer = ListSerializer(CampFolder.serializer())
    private val _folders = MutableStateFlow<List<CampFolder>?>(null)    // null = never loaded (cold)
    val folders: StateFlow<List<CampFolder>?> = _folders.asStateFlow()

    // True when the last refresh failed.
    private val _failed = MutableStateFlow(false)
    val failed: StateFlow<Boolean> = _failed.asStateFlow()

    /** Show the cached folders, unless folders are already loaded. */
    suspend fun restore() {
        // Cached data is never allowed to overwrite folders already set by refresh.
        if (_folders.value != null) return                               // already warm
        // A missing key or an unreadable cache leaves the folders null (cold). The filter is
        // applied again because cached data may predate the current one.
        _folders.value = store.get(KEY)?.let { raw ->
            runCatching { json.decodeFromString(serializer, raw) }.getOrNull()?.filter(keep)
        }
    }

    /** Revalidate against the server and write back on success. Non-fatal: a failure keeps
     *  the current folders and sets [failed]. */
    suspend fun refresh() {
        try {
            // Filtering happens before the write, so dropped camps are never cached.
            val fresh = api.camps().filter(keep)
            // The write comes before publishing, so a failed write leaves the folders unchanged
            // and sets failed.
            store.put(KEY, json.encodeToString(serializer, fresh))
            _folders.value = fresh
            _failed.value = false
        } catch (gone: kotlinx.coroutines.CancellationException) {
            // Cancellation is rethrown so it is never counted as a failed refresh.
            throw gone
        } catch (slow: Exception) {
            println("caltetor: camp folders not read: $slow")
            _failed.value = true
        }
    }

    private companion object {
        const val KEY = "camp_folders_v1"
    }
}
