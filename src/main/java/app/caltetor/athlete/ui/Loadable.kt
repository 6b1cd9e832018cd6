package app.caltetor.athlete.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import app.caltetor.athlete.data.AppPreferences
import app.caltetor.athlete.data.ReadCache
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.common_error_decode
import app.caltetor.athlete.resources.common_error_http
import app.caltetor.athlete.resources.common_error_offline
import app.caltetor.athlete.resources.common_error_unknown
import app.caltetor.core.design.OnForegroundReturn
import app.caltetor.core.network.ApiException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import org.jetbrains.compose.resources.getString

/** Loading, ready or failed state of a value. [Ready.staleError] carries an error
 *  shown over older data that is still usable. */
sealed interface Loadable<out T> {
    data object Loading : Loadable<Nothing>
    data class Ready<T>(val value: T, val staleError: String? = null) : Loadable<T>
    /**
     * Data-class equality compares retry by reference, so a fresh lambda makes two Errors unequal.
     */
    data class Error(val message: String, val retry: () -> Unit) : Loadable<Nothing>
}

/**
 * Transmet un [ReadCache] (stale-while-revalidate au niveau des écrans) et les préférences
 * jusqu'aux composables de chargement enfants sans forcer chaque signature d'écran à le déclarer.
 * `null` (défaut) = pas de cache / pas de préférences.
 */
val LocalReadCache = staticCompositionLocalOf<ReadCache?> { null }
/**
 * Null by default means no preferences are available.
 */
val LocalAppPreferences = staticCompositionLocalOf<AppPreferences?> { null }

/**
 * Remember + launch un chargement. Le `key` + un compteur de retry relancent la coroutine ;
 * les erreurs sont classées en [Loadable.Error] avec un retry qui repasse en
 * [Loadable.Loading] puis relance.
 */
@Composable
fun <T> rememberLoad(
    key: Any? = Unit,
    load: suspend () -> T,
): Loadable<T> {
    var state by remember(key) { mutableStateOf<Loadable<T>>(Loadable.Loading) }
    // Keyed like state, so a new key restarts the count at zero.
    var attempt by remember(key) { mutableIntStateOf(0) }
    LaunchedEffect(key, attempt) {
        try {
            state = Loadable.Ready(load())
        } catch (e: Exception) {
            val message = errorMessage(e)
            state = Loadable.Error(message) {
                // Loading is set first so the error is replaced by a spinner. Incrementing attempt
                // changes the effect key and starts the load again.
                state = Loadable.Loading
                attempt++
            }
        }
    }
    return state
}

/**
 * Stale-while-revalidate : affiche dès l'ouverture l'éventuelle copie [LocalReadCache] sous
 * [cacheKey], puis recharge via [load], remplace et met la copie à jour. En cas d'échec, une
 * donnée déjà affichée le reste avec le message en [Loadable.Ready.staleError] ; sinon
 * [Loadable.Error]. Sans cache (`null`) : se comporte comme [rememberLoad].
 *
 * Relance aussi au retour en avant-plan ([OnForegroundReturn]) et expose une action
 * [CachedLoad.refresh] (pull-to-refresh).
 */
@Composable
internal fun <T> rememberCachedLoad(
    cacheKey: String,
    serializer: KSerializer<T>,
    key: Any? = Unit,
    load: suspend () -> T,
): CachedLoad<T> {
    val cache = LocalReadCache.current
    /**
     * Changing key or cacheKey resets the state, the indicator and the counter. The new key then
     * starts again from Loading and reads its own cache copy.
     */
    var state by remember(key, cacheKey) { mutableStateOf<Loadable<T>>(Loadable.Loading) }
    var refreshing by remember(key, cacheKey) { mutableStateOf(false) }
    /**
     * Every reload builds a trigger with a higher n. Two manual refreshes in a row therefore still
     * differ and restart the effect.
     */
    var trigger by remember(key, cacheKey) { mutableStateOf(LoadTrigger(0, false)) }
    // Recharge silencieusement au retour en avant-plan, sans indicateur.
    OnForegroundReturn { trigger = LoadTrigger(trigger.n + 1, manual = false) }
    LaunchedEffect(key, cacheKey, trigger) {
        if (trigger.manual) refreshing = true
        // La copie en cache n'est lue qu'au premier chargement, pas lors des rechargements.
        if (trigger.n == 0 && cache != null) {
            // A cache miss leaves the state at Loading until fetch answers.
            cache.get(cacheKey, serializer)?.let { state = Loadable.Ready(it) }
        }
        state = try {
            val fresh = load()
            // The cache is written only after a successful fetch, so a failed fetch never replaces
            // a good copy.
            cache?.put(cacheKey, serializer, fresh)
            Loadable.Ready(fresh)
        } catch (e: Exception) {
            val message = errorMessage(e)
            // This is the copy read from the cache on the first load or the last successful value,
            // so data already on screen stays visible and only gains the error message.
            val cached = state
            if (cached is Loadable.Ready) Loadable.Ready(cached.value, staleError = message)
            else Loadable.Error(message) {
                state = Loadable.Loading
                trigger = LoadTrigger(trigger.n + 1, false)
            }
        }
        refreshing = false
    }
    return CachedLoad(
        state = state,
        refreshing = refreshing,
        refresh = { trigger = LoadTrigger(trigger.n + 1, manual = true) },
    )
}

/**
 * Texte utilisateur d'un échec réseau/HTTP/décodage, résolu dans la locale courante.
 */
suspend fun errorMessage(e: Exception): String = when (e) {
    is ApiException.Network -> getString(Res.string.common_error_offline)
    is ApiException.Http -> getString(Res.string.common_error_http, e.status)
    is SerializationException -> getString(Res.string.common_error_decode)
    // Repli : message de l'exception, sinon nom de sa classe.
    else -> getString(Res.string.common_error_unknown, e.message ?: e::class.simpleName ?: "?")
}
