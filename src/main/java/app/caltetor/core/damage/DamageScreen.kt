/*
 * Drives the damage-reporting screen from a DamageReports object. On first show it restores the
 * queue, refreshes the clubs and selects the last used or first club; that loads the club's items
 * through ClubItems and its open damage through the api. Picking an item opens a form whose upload
 * queues the incident with its camera photos and clears the form. Pending entries can be retried
 * or discarded, and open damage moved on. Every action goes through act, which keeps one failure
 * flag for the whole screen, and a reload counter re-fetches open damage after each change and
 * each reported send.
 */
package app.caltetor.core.damage

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.dp
import app.caltetor.core.design.resources.Res
import app.caltetor.core.design.resources.damage_title
import app.caltetor.proto.v1.bths.Damage
import app.caltetor.proto.v1.bths.DamagePhoto
import app.caltetor.proto.v1.bths.IncidentReport
import app.caltetor.proto.v1.bths.ReportableItem
import com.composables.icons.lucide.Camera
import com.composables.icons.lucide.CircleCheck
import com.composables.icons.lucide.Lucide
import com.composables.icons.lucide.RotateCw
import com.composables.icons.lucide.Upload
import com.composables.icons.lucide.Wrench
import com.composables.icons.lucide.X
import java.io.ByteArrayOutputStream
import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.stringResource

/**
 * Damage reporting for the athlete's clubs: report an incident on one of the club's items with
 * photos, follow the reports still waiting to be sent, and move the club's open damage on to in
 * progress or resolved.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DamageScreen(reports: DamageReports, onBack: () -> Unit) {
    // Actions launched here are cancelled when the screen leaves the composition.
    val scope = rememberCoroutineScope()
    val clubs by reports.clubs.collectAsState()
    val pending by reports.pending.collectAsState()
    // Remembered once, so the selected club and its items survive recomposition. Its clubId keys
    // the open-damage fetch below.
    val items = remember { ClubItems(reports) }
    var item by remember { mutableStateOf<ReportableItem?>(null) }
    var description by remember { mutableStateOf("") }
    val photos = remember { mutableStateListOf<ByteArray>() }
    // Null before the first fetch and after a failed one, so the list then shows no open damage.
    var damage by remember { mutableStateOf<List<Damage>?>(null) }
    // Bumped after every change and every send; as a key of the open-damage effect, each bump
    // re-fetches the list.
    var reload by remember { mutableIntStateOf(0) }
    // One flag for the whole screen: any failed action sets it and the next successful one clears
    // it.
    var failed by remember { mutableStateOf(false) }

    // Runs a suspend action in the screen's scope. CancellationException is rethrown so leaving
    // the screen cancels the coroutine instead of marking a failure.
    fun act(action: suspend () -> Unit) {
        scope.launch {
            try {
                action()
                failed = false
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                failed = true
            }
        }
    }

    // The queue is restored and clubs refreshed before a club is picked, so the fallback to the
    // first club sees the fresh list. With no remembered club and no clubs, nothing is selected.
    LaunchedEffect(Unit) {
        reports.restore()
        reports.refreshClubs()
        (reports.lastClubId() ?: reports.clubs.value.firstOrNull()?.id)?.let { items.select(it) }
    }
    // Each send the queue reports bumps reload, so damage sent in the background appears without
    // any tap.
    LaunchedEffect(Unit) { reports.sent.collect { reload++ } }
    // Re-runs when the club changes or reload is bumped, cancelling a fetch still in flight. With
    // no club selected, nothing is fetched and the previous list stays.
    LaunchedEffect(items.clubId, reload) {
        val clubId = items.clubId ?: return@LaunchedEffect
        damage = runCatching { reports.api.openDamage(clubId) }.getOrNull()
    }
    // The preview arrives as a bitmap and is stored as JPEG at quality 85. A cancelled capture
    // gives null and adds nothing.
    val camera = rememberLauncherForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
        if (bitmap != null) photos += ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 85, it) }.toByteArray()
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(Res.string.damage_title)) },
                navigationIcon = { IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, null) } },
            )
        },
    ) { padding ->
        LazyColumn(
            Modifier.fillMaxSize().padding(padding).padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            item {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    clubs.forEach { club ->
                        FilterChip(items.clubId == club.id, {
                            // The chosen item belonged to the old club, so it is dropped; the
                            // description and photos taken so far are kept.
                            item = null
                            // If useClub throws, select is never called and the failure flag is
                            // set.
                            act { reports.useClub(club.id); items.select(club.id) }
                        }, { Text(club.name) })
                    }
                }
            }
            // Keys carry a section prefix because items, pending entries and damage share one
            // LazyColumn, whose keys must be unique across it.
            items(items.items?.items.orEmpty(), key = { "item " + it.id }) { candidate ->
                Row(
                    Modifier.fillMaxWidth().clickable { item = candidate }.padding(vertical = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // The row and its chip both select the candidate. Selection is compared by id,
                    // so a re-fetched item with the same id stays selected.
                    FilterChip(item?.id == candidate.id, { item = candidate }, { Text(candidate.name) })
                    Text(candidate.label_code, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
            }
            // Copied to a local so the smart cast holds inside the lambdas below, which a
            // delegated var would not allow.
            val chosen = item
            if (chosen != null) {
                item {
                    OutlinedTextField(description, { description = it }, Modifier.fillMaxWidth(), minLines = 2)
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        IconButton(onClick = { camera.launch(null) }) { Icon(Lucide.Camera, null) }
                        LazyRow(Modifier.weight(1f), horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                            // Iterates a snapshot copy of the state list.
                            items(photos.toList()) { jpeg -> Thumbnail(jpeg) }
                        }
                        // The click builds everything from the form before clearing it. One
                        // incident id is shared by the report and each of its photos, and each
                        // photo gets its own id. The report falls back to the selected club when
                        // the item has no organization id. Only a non-blank description enables
                        // it; photos alone do not.
                        IconButton(
                            onClick = {
                                val incidentId = UUID.randomUUID().toString()
                                val report = IncidentReport(chosen.organization_id.ifEmpty { items.clubId.orEmpty() }, chosen.id, description.trim())
                                val queued = photos.map { QueuedPhoto(incidentId, UUID.randomUUID().toString(), it) }
                                item = null
                                description = ""
                                photos.clear()
                                act { reports.submit(incidentId, report, queued); reload++ }
                            },
                            enabled = description.isNotBlank(),
                        ) { Icon(Lucide.Upload, null) }
                    }
                }
            }
            // Shows the description (absent for photo-only entries), the photo count including
            // refused ones, and any refusal status. For example, an entry refused with 400 that
            // has one photo waiting and one refused reads "text · 2 · 400".
            items(pending, key = { "pending " + it.key }) { waiting ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Tinted as an error when the report itself or any of its photos was refused.
                    Icon(Lucide.Upload, null, tint = if (waiting.refused != null || waiting.refusedPhotos > 0) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurfaceVariant)
                    Text(
                        listOfNotNull(waiting.report?.description, "${waiting.photos + waiting.refusedPhotos}", waiting.refused?.toString()).joinToString(" · "),
                        Modifier.weight(1f).padding(horizontal = 8.dp),
                    )
                    // Retry and discard address the entry by its queue key, not its incident id.
                    IconButton(onClick = { act { reports.retry(waiting.key) } }) { Icon(Lucide.RotateCw, null) }
                    IconButton(onClick = { act { reports.discard(waiting.key) } }) { Icon(Lucide.X, null) }
                }
            }
            // Both actions bump reload after the api call, so the card shows its new state or
            // leaves the list. Resolve sends an empty note.
            items(damage.orEmpty(), key = { "damage " + it.id }) { open ->
                DamageCard(
                    reports.api, open,
                    onProgress = { act { reports.api.markInProgress(open.id); reload++ } },
                    onResolve = { act { reports.api.resolve(open.id, ""); reload++ } },
                )
            }
            // A single error icon at the end of the list while the last action has failed.
            if (failed) item { Icon(Lucide.RotateCw, null, tint = MaterialTheme.colorScheme.error) }
        }
    }
}

/**
 * Shows one open damage with its photos fetched one by one; resolve is offered in every state.
 */
@Composable
private fun DamageCard(api: DamageApi, damage: Damage, onProgress: () -> Unit, onResolve: () -> Unit) {
    Card(Modifier.fillMaxWidth()) {
        Row(Modifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(damage.item_name, style = MaterialTheme.typography.titleSmall)
                Text(damage.description, style = MaterialTheme.typography.bodySmall)
                LazyRow(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    // Photos are keyed by id so each RemotePhoto keeps its loaded image when the
                    // row recomposes.
                    items(damage.photos, key = { it.id }) { photo -> RemotePhoto(api, photo) }
                }
            }
            // A damage being mended shows the wrench as its state; an open one offers it as the action.
            if (damage.state == "in_progress") Icon(Lucide.Wrench, null, Modifier.padding(12.dp), tint = MaterialTheme.colorScheme.primary)
            else IconButton(onClick = onProgress) { Icon(Lucide.Wrench, null) }
            IconButton(onClick = onResolve) { Icon(Lucide.CircleCheck, null) }
        }
    }
}

@Composable
private fun RemotePhoto(api: DamageApi, photo: DamagePhoto) {
    // Keyed by photo id, so a different photo in the same slot starts empty instead of showing the
    // old image.
    var jpeg by remember(photo.id) { mutableStateOf<ByteArray?>(null) }
    // A failed download leaves the slot empty; it is tried again only when the photo id changes or
    // the card re-enters composition.
    LaunchedEffect(photo.id) { jpeg = runCatching { api.photo(photo) }.getOrNull() }
    jpeg?.let { Thumbnail(it) }
}

@Composable
private fun Thumbnail(jpeg: ByteArray) {
    // Decoding is remembered per array instance, since arrays compare by identity. Bytes that
    // BitmapFactory cannot decode give null and render nothing.
    val bitmap = remember(jpeg) { BitmapFactory.decodeByteArray(jpeg, 0, jpeg.size)?.asImageBitmap() } ?: return
    Image(bitmap, null, Modifier.size(56.dp))
}
