/*
 * Runs one sign-in step and keeps isLoading true only while it runs; if the step fails, the
 * failure becomes a localized message in error.
 */
package app.caltetor.athlete

import androidx.compose.runtime.MutableState
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.app_login_http
import app.caltetor.athlete.resources.app_login_invalid
import app.caltetor.athlete.resources.app_login_offline
import app.caltetor.core.network.ApiException
import java.util.concurrent.CancellationException
import org.jetbrains.compose.resources.getString

// Runs one sign-in step with the loading flag raised; a failure becomes the message in error.
internal suspend fun runLoginRouteAttempt(
    isLoading: MutableState<Boolean>,
    error: MutableState<String?>,
    block: suspend () -> Unit,
) {
    // The old message is cleared, so a new attempt starts with no error shown.
    isLoading.value = true
    error.value = null
    try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: ApiException.Unauthorized) {
        error.value = getString(Res.string.app_login_invalid)
    } catch (e: ApiException.Http) {
        // The HTTP status number goes into the message text.
        error.value = getString(Res.string.app_login_http, e.status)
    } catch (e: Exception) {
        // Any other exception, such as a network failure, shows the offline text.
        error.value = getString(Res.string.app_login_offline)
    } finally {
        isLoading.value = false
    }
}
