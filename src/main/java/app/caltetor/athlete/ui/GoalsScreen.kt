package app.caltetor.athlete.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.caltetor.athlete.data.AthleteApi
import app.caltetor.athlete.data.GoalDto
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.goals_by
import app.caltetor.athlete.resources.goals_empty
import app.caltetor.athlete.resources.goals_target
import app.caltetor.core.design.SystemBack
import app.caltetor.core.domain.DateFormats
import org.jetbrains.compose.resources.stringResource

/**
 * Edit holds the goal being changed, while New holds none.
 */
private sealed interface GoalForm {
    data object New : GoalForm
    data class Edit(val goal: GoalDto) : GoalForm
}

/** The athlete's goals; the add button and a tap on a goal open [GoalFormScreen]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GoalsScreen(api: AthleteApi, onBack: () -> Unit) {
    var form by remember { mutableStateOf<GoalForm?>(null) }
    var reload by remember { mutableIntStateOf(0) }
    form?.let { open ->
        SystemBack { form = null }
        GoalFormScreen(
            api,
            (open as? GoalForm.Edit)?.goal,
            onDone = { form = null; reload++ },
            onBack = { form = null },
        )
        return
    }
    Scaffold(
        topBar = {
            TopAppBar(
                title = goalsTitleContent,
                navigationIcon = { IconButton(onClick = onBack, content = goalsBackIcon) },
            )
        },
        floatingActionButton = { FloatingActionButton(onClick = { form = GoalForm.New }, content = goalsNewIcon) },
    ) { padding ->
        Box(Modifier.fillMaxSize().padding(padding)) {
            when (val s = rememberLoad(reload) { api.goals() }) {
                Loadable.Loading -> LoadingBox()
                is Loadable.Error -> ErrorBox(s.message, s.retry)
                is Loadable.Ready -> if (s.value.isEmpty()) {
                    EmptyBox(stringResource(Res.string.goals_empty))
                } else {
                    LazyColumn(
                        contentPadding = PaddingValues(16.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        items(s.value, key = { it.id }) { goal -> GoalCard(goal) { form = GoalForm.Edit(goal) } }
                    }
                }
            }
        }
    }
}

@Composable
private fun GoalCard(goal: GoalDto, onClick: () -> Unit) {
    Card(Modifier.fillMaxWidth().clickable(onClick = onClick)) {
        Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(goal.title, style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.SemiBold)
            val meta = listOfNotNull(
                goal.sportType?.let { sportLabel(it) },
                goal.targetDate?.let { stringResource(Res.string.goals_by, DateFormats.date(it)) },
                // An active goal needs no word; completed, on hold or abandoned ones say so.
                goal.status?.takeIf { it != "active" }?.let { goalStatusLabel(it) },
            )
            if (meta.isNotEmpty()) {
                Text(meta.joinToString(" · "), style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            goal.targetValue?.let { value ->
                val target = (if (value == value.toLong().toDouble()) value.toLong().toString() else value.toString()) +
                    (goal.targetUnit?.let { " $it" } ?: "")
                Text(stringResource(Res.string.goals_target, target), style = MaterialTheme.typography.bodySmall)
            }
            goal.progressPercentage?.let { p ->
                LinearProgressIndicator(progress = { (p / 100).toFloat().coerceIn(0f, 1f) }, modifier = Modifier.fillMaxWidth())
            }
        }
    }
}
