/*
 * Two Compose screens built on a ClubApi made from the session's authed client. The banner fetches
 * the athlete's club profile once for each api instance and appears only when some answer is
 * blank. The search screen lists clubs for a typed query and lets the athlete join each one from
 * its row. Each screen keeps its own remembered state. A network failure becomes null or an empty
 * list instead of an error. Cancellation is rethrown, so the coroutine stops when the composable
 * leaves.
 */
package app.caltetor.core.club

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.caltetor.core.auth.AuthSession
import app.caltetor.core.design.resources.Res
import app.caltetor.core.design.resources.find_club_title
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.stringResource

/** Shown on Today while a question of the athlete's club profile has no answer; a tap opens it. */
@Composable
fun ClubProfileBanner(session: AuthSession, onOpen: () -> Unit) {
    // The api is rebuilt only when the session changes, and that in turn restarts the
    // LaunchedEffect keyed on it.
    val api = remember(session) { ClubApi(session.authedClient) }
    // Holds the profile only while it has a blank answer; it is null before the fetch ends and
    // also when nothing is missing, so the banner is hidden in both cases.
    val missing = remember { mutableStateOf<ClubProfileDto?>(null) }
    LaunchedEffect(api) {
        missing.value = try {
            // A profile whose answers are all non-blank, or that has no answers at all, maps to
            // null; e.g. answers {a="x", b=""} keep it.
            api.profile().takeIf { p -> p.answers.values.any { it.isBlank() } }
        } catch (e: CancellationException) {
            // Rethrown so that leaving composition cancels the fetch instead of counting as a
            // failed one.
            throw e
        } catch (_: Exception) {
            // Any other failure hides the banner.
            null
        }
    }
    // Returns from the composable early, so nothing is drawn until a profile with a gap is known.
    val profile = missing.value ?: return
    Surface(color = MaterialTheme.colorScheme.secondaryContainer, modifier = Modifier.fillMaxWidth().clickable(onClick = onOpen)) {
        Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Default.Person, null)
            Text(profile.organizationName, Modifier.weight(1f).padding(horizontal = 12.dp))
            Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, null)
        }
    }
}

/** Search clubs by name and join one. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FindClubScreen(session: AuthSession, onBack: () -> Unit) {
    val api = remember(session) { ClubApi(session.authedClient) }
    val query = remember { mutableStateOf("") }
    val clubs = remember { mutableStateOf<List<ClubDto>>(emptyList()) }
    // Join outcome per club id; a missing entry and a stored null read the same, meaning not
    // joined yet.
    val results = remember { mutableStateMapOf<String, JoinResult?>() }
    val scope = rememberCoroutineScope()
    // Each tap launches a new search on the trimmed query; a failed search empties the list.
    val search: () -> Unit = {
        scope.launch { clubs.value = runCatching { api.search(query.value.trim()) }.getOrDefault(emptyList()) }
    }
    Scaffold(topBar = {
        TopAppBar(
            title = { Text(stringResource(Res.string.find_club_title)) },
            navigationIcon = { IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, null) } },
        )
    }) { pad ->
        Column(Modifier.fillMaxSize().padding(pad).padding(16.dp)) {
            OutlinedTextField(
                value = query.value,
                onValueChange = { query.value = it },
                singleLine = true,
                trailingIcon = { IconButton(onClick = search) { Icon(Icons.Default.Search, null) } },
                modifier = Modifier.fillMaxWidth(),
            )
            LazyColumn {
                // Rows are keyed by club id, so each row's state follows its club when the list
                // changes.
                items(clubs.value, key = { it.id }) { club ->
                    Row(Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                        Text(club.name, Modifier.weight(1f))
                        // Covers both JoinResult kinds plus null, so the when needs no else
                        // branch.
                        when (val result = results[club.id]) {
                            is JoinResult.Joined -> Icon(Icons.Default.Check, null)
                            is JoinResult.Refused -> Text(result.code, color = MaterialTheme.colorScheme.error)
                            // A failed join stores null, which reads as never tried, so the add
                            // button shows again.
                            null -> IconButton(onClick = {
                                scope.launch { results[club.id] = runCatching { api.join(club.id) }.getOrNull() }
                            }) { Icon(Icons.Default.Add, null) }
                        }
                    }
                }
            }
        }
    }
}
