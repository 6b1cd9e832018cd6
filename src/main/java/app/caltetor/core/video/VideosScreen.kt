/*
 * Shows the athlete's video list with the local upload queue above it, one video's detail with its
 * first pose, and uploads of picked videos. The screen's state is plain Compose state. The open id
 * selects the detail, while reload and the queue's finished value trigger list fetches, and
 * failures show a retry icon. A picked file is copied off the main thread and enqueued under the
 * club. The queue then runs at once through send, whose result goes to the scheduler's again with
 * the mobile-data value. PoseView fetches frames per video and pose and draws the frame at the
 * slider's time as scaled dots.
 */
package app.caltetor.core.video

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.caltetor.core.campfiles.copyForUpload
import app.caltetor.core.club.ClubDto
import app.caltetor.core.design.SystemBack
import app.caltetor.core.design.resources.Res
import app.caltetor.core.design.resources.video_title
import app.caltetor.core.domain.Formats
import app.caltetor.proto.v1.video.VideoDetail
import app.caltetor.proto.v1.video.VideoPoseFrames
import com.composables.icons.lucide.Lucide
import com.composables.icons.lucide.RotateCw
import com.composables.icons.lucide.Upload
import com.composables.icons.lucide.Video
import com.composables.icons.lucide.X
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.compose.resources.stringResource

/**
 * The athlete's videos: the list, one video's detail, and the resumable upload of a picked video
 * for [club]; without a club nothing can be uploaded.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VideosScreen(api: VideoApi, uploads: VideoUploads, club: ClubDto?, onBack: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Null until the first list fetch succeeds; until then the list shows only queued uploads.
    var videos by remember { mutableStateOf<List<VideoDetail>?>(null) }
    // Id of the open video; null shows the list, and back clears it before leaving the screen.
    var open by remember { mutableStateOf<String?>(null) }
    var detail by remember { mutableStateOf<VideoDetail?>(null) }
    var failed by remember { mutableStateOf(false) }
    // A counter each retry icon bumps; both fetch effects are keyed on it.
    var reload by remember { mutableStateOf(0) }
    val queued by uploads.items.collectAsState()
    // Read only as an effect key, so every new value fetches the list again.
    val finished by uploads.finished.collectAsState()
    // Built again only when the context changes.
    val scheduler = remember(context) { videoUploadScheduler(context) }

    /** Sends the queue here; its "try again later" goes to the upload job. */
    suspend fun send() = scheduler.again(uploads.run(), uploads.mobileData.value)

    // Runs action in the screen's scope and records whether it threw. Any later successful action
    // clears the flag and hides the list's retry icon. Cancellation is rethrown, so leaving the
    // screen ends the coroutine instead of showing a failure.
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

    // Loads the stored queue once each time the screen enters the composition.
    LaunchedEffect(Unit) { uploads.load() }
    // A retry tap or a new finished value fetches the list again; a failed fetch keeps the
    // previous list and sets failed.
    LaunchedEffect(reload, finished) { act { videos = api.list().videos } }
    // The detail's own failure: the list's loads don't clear it.
    var detailFailed by remember { mutableStateOf(false) }
    // Restarts when another video opens or retry is tapped; clearing detail first keeps the old
    // video's detail from showing under the new id.
    LaunchedEffect(open, reload) {
        detail = null
        detailFailed = false
        // Back on the list, nothing is fetched.
        val id = open ?: return@LaunchedEffect
        // A detail that comes after its video was left, or another opened, is not shown.
        try {
            api.detail(id).let { if (open == id) detail = it }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            detailFailed = true
        }
    }
    // The picker gives a null uri when dismissed. Without a club there is nothing to enqueue
    // under, and the upload button only shows with one.
    val pick = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri == null || club == null) return@rememberLauncherForActivityResult
        act {
            // Copying runs on the IO dispatcher. A null copy ends the action without enqueueing,
            // and since nothing threw, failed is cleared.
            val picked = withContext(Dispatchers.IO) { copyForUpload(context, uri) } ?: return@act
            // A picked file has no recorded time. The title is the name before its last dot, so
            // erg.mp4 becomes erg, and a name with no dot stays whole.
            uploads.enqueue(LocalVideo(picked.name, picked.size, picked.file, null, null), club.id, club.name, picked.name.substringBeforeLast('.'))
            // The queue runs right away in this scope; send passes its result on to the scheduler.
            send()
        }
    }

    // One back action serves the arrow and system back: it closes an open detail first and leaves
    // the screen only from the list.
    val up: () -> Unit = { if (open != null) open = null else onBack() }
    SystemBack(up)
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(detail?.title ?: stringResource(Res.string.video_title)) },
                navigationIcon = {
                    IconButton(onClick = up) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, null)
                    }
                },
            )
        },
        floatingActionButton = {
            if (club != null && open == null) FloatingActionButton(onClick = { pick.launch("video/*") }) { Icon(Lucide.Upload, null) }
        },
    ) { padding ->
        Box(Modifier.fillMaxSize().padding(padding)) {
            // Copied to a local so the smart cast holds in the branches, since detail is a
            // delegated state property.
            val shown = detail
            when {
                // Opened but not yet loaded shows a spinner. After a failure it shows a retry icon
                // that bumps reload, which reruns the detail fetch and the list fetch.
                open != null && shown == null -> if (detailFailed) IconButton(onClick = { reload++ }, Modifier.align(Alignment.Center)) {
                    Icon(Lucide.RotateCw, null, tint = MaterialTheme.colorScheme.error)
                } else CircularProgressIndicator(Modifier.align(Alignment.Center))
                shown != null -> Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Icon(Lucide.Video, null)
                    Text(shown.title, style = MaterialTheme.typography.titleMedium)
                    // Only the first pose id is shown; a video with none shows just its icon and
                    // title.
                    shown.pose_ids.firstOrNull()?.let { PoseView(api, shown.id, it) }
                }
                else -> LazyColumn(Modifier.fillMaxSize()) {
                    // Queued uploads come first, keyed by local id so each row keeps its place as
                    // the queue changes.
                    items(queued, key = { it.localId }) { item ->
                        Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Icon(Lucide.Upload, null)
                                // Falls back to the file name when the title is empty.
                                Text(item.title.ifEmpty { item.name }, Modifier.weight(1f).padding(horizontal = 12.dp))
                                if (item.refusal != null) {
                                    Text(item.refusal.code, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
                                    // Retry hands the entry back to the queue and sends at once,
                                    // so it does not wait for the job.
                                    IconButton(onClick = { act { uploads.retry(item.localId); send() } }) { Icon(Lucide.RotateCw, null) }
                                }
                                // Cancel only touches the queue; nothing is sent.
                                IconButton(onClick = { act { uploads.cancel(item.localId) } }) { Icon(Lucide.X, null) }
                            }
                            // Progress is offset over size, so an offset of 5,242,880 of
                            // 10,000,000 gives about 0.52. A zero size shows an empty bar instead
                            // of dividing by zero.
                            LinearProgressIndicator(
                                progress = { if (item.size > 0) item.offset.toFloat() / item.size else 0f },
                                modifier = Modifier.fillMaxWidth(),
                            )
                        }
                    }
                    // Server videos follow the queue, and they add no rows before the first fetch
                    // succeeds.
                    items(videos.orEmpty(), key = { it.id }) { video ->
                        Row(
                            Modifier.fillMaxWidth().clickable { open = video.id }.padding(horizontal = 16.dp, vertical = 12.dp),
                            horizontalArrangement = Arrangement.spacedBy(12.dp),
                        ) {
                            Icon(Lucide.Video, null)
                            Text(video.title)
                        }
                    }
                    // The retry sits at the end of the list; bumping reload reruns both fetch
                    // effects.
                    if (failed) item {
                        IconButton(onClick = { reload++ }) { Icon(Lucide.RotateCw, null, tint = MaterialTheme.colorScheme.error) }
                    }
                }
            }
        }
    }
}

/** A pose of a video in its plainest form: the frame at the chosen time, its keypoints as dots on the video's frame. */
@Composable
private fun PoseView(api: VideoApi, videoId: String, poseId: String) {
    // Fetched again only when the video or pose id changes. Any error becomes null, so no pose is
    // drawn.
    val loaded by produceState<VideoPoseFrames?>(null, videoId, poseId) { value = runCatching { api.poseFrames(videoId, poseId) }.getOrNull() }
    // Nothing is drawn without frames, or with a zero width or height, which the aspect ratio and
    // dot positions divide by.
    val poses = loaded?.takeIf { it.frames.isNotEmpty() && it.width > 0 && it.height > 0 } ?: return
    // The chosen time in ms starts at 0 and resets when a new frames object arrives.
    var chosen by remember(poses) { mutableFloatStateOf(0f) }
    // The frame shown is the last one at or before the chosen time.
    val frame = poses.frames.lastOrNull { it.time_ms <= chosen } ?: poses.frames.first()
    val dot = MaterialTheme.colorScheme.primary
    // The canvas keeps the pose's width-to-height ratio, so scaling x and y separately keeps the
    // dots' proportions; the tag lets the dots be found.
    Canvas(Modifier.fillMaxWidth().aspectRatio(poses.width.toFloat() / poses.height).background(MaterialTheme.colorScheme.surfaceVariant).testTag("pose")) {
        // Each keypoint is scaled from the pose's width and height to the canvas's size and drawn
        // with a 4 dp radius.
        frame.keypoints.forEach { drawCircle(dot, 4.dp.toPx(), Offset(it.x / poses.width * size.width, it.y / poses.height * size.height)) }
    }
    // Shows the frame's time in seconds, so a frame at 100 ms passes 0.1.
    Text(Formats.tenths(frame.time_ms / 1000.0), style = MaterialTheme.typography.bodySmall)
    // The slider spans 0 to the last frame's time and is left out for a single frame, since there
    // is nothing to choose between.
    if (poses.frames.size > 1) Slider(chosen, { chosen = it }, valueRange = 0f..poses.frames.last().time_ms.toFloat())
}
