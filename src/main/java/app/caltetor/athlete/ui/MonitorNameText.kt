package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.caltetor.athlete.erg.ErgMonitor

/** The monitor's name as card content. */
@Composable
internal fun ColumnScope.MonitorNameText(m: ErgMonitor) =
    Text(m.name, Modifier.padding(16.dp), style = MaterialTheme.typography.titleSmall)
