package app.caltetor.core.club

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.common_error_save
import app.caltetor.core.auth.AuthSession
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.stringResource

/** The athlete's club profile: one field per question of the club; a saved profile closes, a 422 marks the fields it names. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ClubProfileScreen(session: AuthSession, onBack: () -> Unit) {
    val api = remember(session) { ClubApi(session.authedClient) }
    val profile = remember { mutableStateOf<ClubProfileDto?>(null) }
    val answers = remember { mutableStateMapOf<String, String>() }
    val invalid = remember { mutableStateOf(emptyList<String>()) }
    val saveFailed = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    LaunchedEffect(api) {
        runCatching { api.profile() }.onSuccess { profile.value = it; answers.putAll(it.answers) }
    }
    val save: (ClubProfileDto) -> Unit = { p ->
        scope.launch {
            runCatching { api.saveProfile(ClubProfileAnswers(p.organizationId, answers.toMap())) }
                .onSuccess { onBack() }
                .onFailure {
                    invalid.value = (it as? ClubProfileInvalid)?.fields.orEmpty()
                    saveFailed.value = it !is ClubProfileInvalid
                }
        }
    }
    Scaffold(topBar = {
        TopAppBar(
            title = { Text(profile.value?.organizationName.orEmpty()) },
            navigationIcon = { IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, null) } },
            actions = { profile.value?.let { p -> IconButton(onClick = { save(p) }) { Icon(Icons.Default.Check, null) } } },
        )
    }) { pad ->
        Column(Modifier.fillMaxSize().padding(pad).padding(16.dp)) {
            if (saveFailed.value) Text(stringResource(Res.string.common_error_save), color = MaterialTheme.colorScheme.error)
            for (question in profile.value?.answers?.keys.orEmpty()) {
                OutlinedTextField(
                    value = answers[question].orEmpty(),
                    onValueChange = { answers[question] = it },
                    label = { Text(question) },
                    isError = question in invalid.value,
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
    }
}
