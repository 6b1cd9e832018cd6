package app.caltetor.athlete.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.unit.dp
import app.caltetor.athlete.data.AthleteApi
import app.caltetor.athlete.data.PrivacyZonesApi
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.privacy_zones_add
import app.caltetor.athlete.resources.privacy_zones_empty
import app.caltetor.athlete.resources.privacy_zones_failed
import app.caltetor.athlete.resources.privacy_zones_intro
import app.caltetor.athlete.resources.privacy_zones_map
import app.caltetor.athlete.resources.privacy_zones_zoom_hint
import app.caltetor.athlete.resources.privacy_zones_metres
import app.caltetor.athlete.resources.privacy_zones_no_place
import app.caltetor.athlete.resources.privacy_zones_none_done
import app.caltetor.athlete.resources.privacy_zones_radius
import app.caltetor.athlete.resources.privacy_zones_save
import app.caltetor.athlete.resources.privacy_zones_search_failed
import app.caltetor.athlete.resources.privacy_zones_unnamed
import app.caltetor.core.design.MapPoint
import app.caltetor.core.design.MapStyle
import app.caltetor.core.design.SystemBack
import app.caltetor.core.design.TileSource
import app.caltetor.core.design.ZoneMap
import app.caltetor.core.design.resolveTheme
import app.caltetor.proto.v1.privacy.PrivacyZone
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.log2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.stringResource

/**
 * The athlete's privacy zones: the saved circles, the synced-title setting, and the sheet that
 * places a new zone or edits one through a server preview.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PrivacyZonesScreen(api: PrivacyZonesApi, onBack: () -> Unit, mapApi: AthleteApi) {
    var reload by remember { mutableIntStateOf(0) }
    var draft by remember { mutableStateOf<ZoneDraft?>(null) }
    var deleting by remember { mutableStateOf<PrivacyZone?>(null) }
    var failed by remember { mutableStateOf(false) }
    val decidedNow = remember { mutableStateOf(false) }
    val decided by decidedNow
    val scope = rememberCoroutineScope()

    fun run(action: suspend () -> Unit) {
        scope.launch {
            try {
                action()
                failed = false
                reload++
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                failed = true
            }
        }
    }

    val load = rememberLoad(reload) { api.list().also { if (it.decided) decidedNow.value = true }.zones }
    draft?.let { open ->
        SystemBack { draft = null }
        // A preview that comes back after the form closed doesn't open it again.
        ZoneDraftSheet(api, open, (load as? Loadable.Ready)?.value.orEmpty(), mapApi, { if (draft != null) draft = it }, { seq, zone -> draft = draft?.previewed(seq, zone) }, { draft = null }, failed, onSave = { point ->
            run { saveZone(api, open, point); draft = null }
        })
        return
    }
    Scaffold(
        topBar = {
            TopAppBar(
                title = privacyZonesTitleLambda,
                navigationIcon = { IconButton(onClick = onBack, content = backIconLambda) },
            )
        },
    ) { padding ->
        Box(Modifier.fillMaxSize().padding(padding)) {
            when (val s = load) {
                Loadable.Loading -> LoadingBox()
                is Loadable.Error -> ErrorBox(s.message, s.retry)
                is Loadable.Ready -> LazyColumn(
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    item { Text(stringResource(Res.string.privacy_zones_intro), style = MaterialTheme.typography.bodyMedium) }
                    item { SyncedTitlesSection(api) }
                    if (s.value.isEmpty()) item { Text(stringResource(Res.string.privacy_zones_empty)) }
                    items(s.value.size, KeyAtIndex({ (it as PrivacyZone).id }, s.value), ContentTypeAtIndex(NullItemKey, s.value)) { i ->
                        val zone = s.value[i]
                        ZoneCard(zone, ZoneDraft.edit(zone)?.let { edit -> { failed = false; draft = edit } }) { deleting = zone }
                    }
                    if (failed) item { Text(stringResource(Res.string.privacy_zones_failed), color = MaterialTheme.colorScheme.error) }
                    item {
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            Button(onClick = { failed = false; draft = ZoneDraft(radiusM = PrivacyZonesApi.DEFAULT_RADIUS_M) }) {
                                Text(stringResource(Res.string.privacy_zones_add))
                            }
                            if (s.value.isEmpty() && !decided) {
                                OutlinedButton(onClick = { run { decideNone(api, decidedNow) } }, content = noneOutlinedButtonLambda)
                            }
                        }
                    }
                    if (decided && s.value.isEmpty()) item { Text(stringResource(Res.string.privacy_zones_none_done)) }
                }
            }
        }
    }
    deleting?.let { zone ->
        AlertDialog(
            onDismissRequest = { deleting = null },
            title = deleteTitleLambda,
            text = deleteBodyLambda,
            confirmButton = {
                TextButton(onClick = { deleting = null; run { deleteZone(api, zone) } }, content = deleteButtonLambda)
            },
            dismissButton = { TextButton(onClick = { deleting = null }, content = cancelTextButtonFirstLambda) },
        )
    }
}

@Composable
private fun ZoneCard(zone: PrivacyZone, onEdit: (() -> Unit)?, onDelete: () -> Unit) {
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(zone.label.ifEmpty { stringResource(Res.string.privacy_zones_unnamed) }, style = MaterialTheme.typography.titleSmall)
            Text(stringResource(Res.string.privacy_zones_metres, zone.radius_m), style = MaterialTheme.typography.bodySmall)
            Row {
                if (onEdit != null) TextButton(onClick = onEdit, content = editTextButtonLambda)
                TextButton(onClick = onDelete, content = deleteTextButtonLambda)
            }
        }
    }
}

/** Place search, radius and label of [draft]; the server preview follows every pick, radius and reroll. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ZoneDraftSheet(
    api: PrivacyZonesApi,
    draft: ZoneDraft,
    zones: List<PrivacyZone>,
    mapApi: AthleteApi,
    onChange: (ZoneDraft) -> Unit,
    onPreview: (Int, PrivacyZone) -> Unit,
    onClose: () -> Unit,
    failed: Boolean,
    onSave: (MapPoint) -> Unit,
) {
    val scope = rememberCoroutineScope()
    val query = remember { mutableStateOf("") }
    val searchJob = remember { mutableStateOf<Job?>(null) }
    val search = remember { mutableStateOf<PlaceSearch?>(null) }
    val previewFailed = remember { mutableStateOf(false) }
    val lang = searchLanguage(Locale.current.language)
    val current by rememberUpdatedState(draft)
    LaunchedEffect(draft.previewSeq) {
        val point = draft.picked ?: return@LaunchedEffect
        val seq = draft.previewSeq
        // A zone opened for editing brings its saved circle as the preview.
        if (seq == 0 && draft.preview != null) return@LaunchedEffect
        previewFailed.value = false
        val zone = try {
            previewRetrying({ current.previewSeq == seq }) { previewZone(api, point, current) }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            previewFailed.value = true
            null
        } ?: return@LaunchedEffect
        // Applied to the draft as it is now, which may have moved on (a new radius) since this composition.
        onPreview(seq, zone)
    }
    Scaffold(
        topBar = {
            TopAppBar(
                title = privacyZonesTitleLambda,
                navigationIcon = { IconButton(onClick = onClose, content = backIconLambda) },
            )
        },
    ) { padding ->
        LazyColumn(
            Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            item {
                val find = FindPlacesAction(scope, query, searchJob, search, api, lang)
                OutlinedTextField(
                    value = query.value,
                    onValueChange = { query.value = it },
                    label = searchLabelLambda,
                    trailingIcon = { IconButton(onClick = find, content = searchIconLambda) },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
            when (val found = search.value) {
                is PlaceSearch.Found -> if (found.places.isEmpty()) {
                    item { Text(stringResource(Res.string.privacy_zones_no_place)) }
                } else {
                    items(found.places) { place ->
                        Text(
                            "%.5f, %.5f".format(place.lat, place.lng),
                            Modifier.fillMaxWidth().clickable { onChange(draft.pickPlace(place)) }.padding(vertical = 12.dp),
                        )
                    }
                }
                PlaceSearch.Failed -> item { Text(stringResource(Res.string.privacy_zones_search_failed), color = MaterialTheme.colorScheme.error) }
                else -> {}
            }
            item { ZonesMap(mapApi, zones, draft) { onChange(draft.pick(it)) } }
            item {
                Text(stringResource(Res.string.privacy_zones_radius, draft.radiusM))
                Slider(
                    value = draft.radiusM.toFloat(),
                    onValueChange = { v -> PrivacyZonesApi.snapRadius(v).let { if (it != draft.radiusM) onChange(draft.radius(it)) } },
                    valueRange = PrivacyZonesApi.MIN_RADIUS_M.toFloat()..PrivacyZonesApi.MAX_RADIUS_M.toFloat(),
                )
                Text(stringResource(Res.string.privacy_zones_metres, draft.radiusM), style = MaterialTheme.typography.bodySmall)
            }
            item {
                OutlinedTextField(
                    value = draft.label,
                    onValueChange = { onChange(draft.copy(label = it)) },
                    label = labelLambda,
                    placeholder = labelHintLambda,
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
            draft.preview?.let { preview ->
                item {
                    Text(
                        "%.5f, %.5f · ".format(preview.center_lat, preview.center_lng) +
                            stringResource(Res.string.privacy_zones_metres, preview.radius_m),
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
            if (failed || previewFailed.value) item { Text(stringResource(Res.string.privacy_zones_failed), color = MaterialTheme.colorScheme.error) }
            item {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    TextButton(onClick = onClose, content = cancelTextButtonSecondLambda)
                    OutlinedButton(onClick = { onChange(draft.reroll()) }, enabled = draft.picked != null, content = rerollOutlinedButtonLambda)
                    Button(onClick = { draft.picked?.let(onSave) }, enabled = draft.ready) {
                        Text(stringResource(Res.string.privacy_zones_save))
                    }
                }
            }
        }
    }
}

/**
 * The zones on the map, framed on the zone being edited, else the point picked, else the first zone;
 * a tap places the draft's point there.
 */
@Composable
private fun ZonesMap(api: AthleteApi, zones: List<PrivacyZone>, draft: ZoneDraft, onPick: (MapPoint) -> Unit) {
    val tiles = remember(api) {
        object : TileSource { override suspend fun tile(theme: String, z: Int, x: Int, y: Int): ByteArray? = api.mapTile(theme, z, x, y) }
    }
    val preferences = LocalAppPreferences.current
    val style by (preferences?.mapStyle ?: MutableStateFlow(MapStyle.Auto)).collectAsState()
    val relief by (preferences?.relief ?: MutableStateFlow(true)).collectAsState()
    val frame = zoneFrame(zones, draft.editingId, draft.picked)
    val description = stringResource(Res.string.privacy_zones_map)
    Text(description, style = MaterialTheme.typography.bodySmall)
    // A framed zone is zoomed so that its circle fills about half the map's height.
    val zoom = frame.radiusM?.let { r -> floor(log2(192 * 156543.03392 * cos(frame.point.lat * PI / 180) / r)).toInt().coerceIn(1, 18) }
    ZoneMap(frame.point, zoom ?: frame.zoom.toInt(), zoneCircles(zones, draft), tiles, resolveTheme(style), relief, description, onPick)
    // Before a point, a place or a zone is framed, the map shows the whole country.
    if (zoom == null && frame.zoom < PLACE_ZOOM) Text(stringResource(Res.string.privacy_zones_zoom_hint), style = MaterialTheme.typography.bodySmall)
}
