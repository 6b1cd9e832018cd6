package app.caltetor.core.video

import app.caltetor.core.auth.SecureStore
import app.caltetor.core.campfiles.LocalFiles
import app.caltetor.core.campfiles.NoopUploadScheduler
import app.caltetor.core.campfiles.RunResult
import app.caltetor.core.campfiles.UploadNetwork
import app.caltetor.core.campfiles.UploadPolicy
import app.caltetor.core.campfiles.UploadRefusal
import app.caltetor.core.campfiles.UploadScheduler
import app.caltetor.core.network.ApiException
import kotlin.coroutines.cancellation.CancellationException
import kotlin.math.max
import kotlin.math.min
import kotlin.uuid.Uuid
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Очередь загрузки видео с докачкой по кускам. Позиция хранится в QueuedVideo и переживает процесс.
 */
class VideoUploads(
    private val api: VideoUploadTarget,
    private val store: SecureStore,
    private val files: LocalFiles,
    private val scheduler: UploadScheduler = NoopUploadScheduler,
    private val network: () -> UploadNetwork = { UploadNetwork.Unmetered },
    private val now: () -> Long = { Clock.System.now().toEpochMilliseconds() },
) {
    private val json = Json {
        // Every field is written, and stored fields that QueuedVideo lacks are skipped when
        // decoding.
        encodeDefaults = true
        ignoreUnknownKeys = true
    }
    private val serializer = ListSerializer(QueuedVideo.serializer())
    private val mutex = Mutex()

    /** Не даёт двум циклам run идти одновременно. */
    private val runMutex = Mutex()

    private var loaded = false

    private val _items = MutableStateFlow<List<QueuedVideo>>(emptyList())
    val items: StateFlow<List<QueuedVideo>> = _items.asStateFlow()

    private val _active = MutableStateFlow<String?>(null)
    val active: StateFlow<String?> = _active.asStateFlow()

    // This counter lives only in memory and starts at 0 on every launch.
    private val _finished = MutableStateFlow(0)

    /** Счётчик досланных видео. */
    val finished: StateFlow<Int> = _finished.asStateFlow()

    private val _mobileData = MutableStateFlow(false)
    val mobileData: StateFlow<Boolean> = _mobileData.asStateFlow()

    /** Сняты пользователем во время отправки: отправку прервёт цикл, файл удалит settle. */
    private val cancelled = mutableSetOf<String>()

    /** Server drafts of rows removed during sending, keyed by localId; settle drops them. */
    private val cancelledDrafts = mutableMapOf<String, String>()

    /** Строки, уже начатые заново после 404: второй раз заново не начинаются. */
    private val restarted = mutableSetOf<String>()

    suspend fun load() = mutex.withLock { ensureLoaded() }

    /** Текущая сеть, замеряется при каждом вызове. */
    fun currentNetwork(): UploadNetwork = network()

    /** Можно ли сейчас пользоваться сетью с учётом выбора про мобильные данные. */
    fun allowedNow(): Boolean = UploadPolicy.allows(network(), _mobileData.value)

    /** Ставит видео в очередь и будит планировщик. */
    suspend fun enqueue(video: LocalVideo, organizationId: String, organizationName: String, title: String) {
        mutex.withLock {
            ensureLoaded()
            val item = QueuedVideo(
                localId = newLocalId(),
                organizationId = organizationId,
                organizationName = organizationName,
                title = title.trim().take(200),
                name = video.name,
                size = video.size,
                file = video.file,
                recordedAtMs = video.recordedAtMs,
                recordedAtSource = video.recordedAtSource,
                enqueuedAt = now(),
            )
            save(_items.value + item)
        }
        // The scheduler is called after the lock is released.
        scheduler.schedule(_mobileData.value)
    }

    /** Сохраняет разрешение грузить через мобильные данные. */
    suspend fun setMobileData(allowed: Boolean) {
        mutex.withLock {
            ensureLoaded()
            store.put(KEY_MOBILE_DATA, allowed.toString())
            _mobileData.value = allowed
        }
        if (_items.value.isNotEmpty()) {
            scheduler.schedule(allowed, true)
        }
    }

    /** Снимает видео с очереди, удаляет его файл и черновик на сервере. */
    suspend fun cancel(localId: String) {
        val item = mutex.withLock {
            ensureLoaded()
            val found = _items.value.firstOrNull { it.localId == localId } ?: return
            save(_items.value - found)
            if (_active.value == localId) {
                // Идущую отправку прервёт сам цикл, файл удалит settle.
                cancelled += localId
                found.videoId?.let { cancelledDrafts[localId] = it }
                // This return leaves cancel itself, so the file stays on disk while send still
                // reads it. Settle deletes it once the outcome is known.
                return
            }
            found
        }
        files.delete(item.file)
        // Черновик на сервере тоже снимается; сбой здесь не важен.
        item.videoId?.let { runCatching { api.cancelUpload(it) } }
    }

    /** Снимает отказ и сбрасывает попытки; позиция остаётся. */
    suspend fun retry(localId: String) {
        mutex.withLock {
            ensureLoaded()
            save(
                _items.value.map { item ->
                    if (item.localId == localId) item.copy(attempts = 0, nextAttemptAt = 0L, refusal = null) else item
                },
            )
        }
        scheduler.schedule(_mobileData.value)
    }

    /** Вход после рестарта: будит планировщик, если есть что досылать. */
    suspend fun resume() {
        load()
        if (_items.value.any { it.refusal == null }) scheduler.schedule(_mobileData.value)
    }

    /** Выход: снимает планировщик, очередь, файлы и сохранённый выбор сети. */
    suspend fun wipe() {
        mutex.withLock {
            scheduler.cancel()
            // Идущая отправка увидит отмену.
            cancelled += _items.value.map { it.localId }
            files.clear()
            store.remove(KEY)
            store.remove(KEY_MOBILE_DATA)
            _items.value = emptyList()
            _mobileData.value = false
            // The next access reloads from the store, which is now empty.
            loaded = false
        }
    }

    /**
     * Досылает очередь и возвращает, сколько ждать до следующей попытки. Если сеть не разрешена,
     * работа встаёт на паузу.
     */
    suspend fun run(): RunResult {
        // Один цикл за раз.
        runMutex.withLock {
            while (true) {
                val next = mutex.withLock {
                    ensureLoaded()
                    val nowMs = now()
                    _items.value.firstOrNull { it.refusal == null && it.nextAttemptAt <= nowMs }
                } ?: return waitResult(paused = false) ?: RunResult.Idle
                // Сеть проверяется перед каждым видео.
                if (!allowedNow()) return waitResult(paused = true) ?: RunResult.Idle

                mutex.withLock { _active.value = next.localId }
                // Send runs outside mutex, so enqueue and cancel are not blocked by network I/O.
                // runMutex stays held for the whole loop.
                val outcome = try {
                    send(next)
                } finally {
                    mutex.withLock { _active.value = null }
                }
                // Исход записывается, даже если корутину отменили.
                withContext(NonCancellable) { settle(next, outcome) }

                // Done, Cancelled and Refused fall through to the next item in the same run. Retry
                // and Paused end the run with a wait.
                when (outcome) {
                    VideoOutcome.Retry -> return waitResult(paused = false) ?: RunResult.Idle
                    VideoOutcome.Paused -> return waitResult(paused = true) ?: RunResult.Idle
                    else -> Unit
                }
            }
        }
    }

    /**
     * Досылает одно видео с последней записанной позиции. Если сервер не знает черновик (404),
     * загрузка один раз начинается заново.
     */
    private suspend fun send(start: QueuedVideo): VideoOutcome {
        var item = start
        while (true) {
            try {
                val status = item.videoId?.let { id -> api.uploadStatus(id) }
                    ?: api.startUpload(
                        VideoUploadRequest(
                            organizationId = item.organizationId,
                            size = item.size,
                            fileName = item.name,
                            title = item.title,
                            // Источник времени съёмки шлётся только вместе с самим временем.
                            recordedAt = item.recordedAtMs?.let { isoMillis(it) }.orEmpty(),
                            recordedAtSource = item.recordedAtMs?.let { item.recordedAtSource }.orEmpty(),
                        ),
                    )
                if (status.done) return VideoOutcome.Done

                // Позиция и размер куска берутся из ответа сервера.
                item = progress(item, status.videoId, status.offset, status.partBytes)
                    ?: return dropOnServer(status.videoId)

                while (true) {
                    if (item.localId in cancelled) return dropOnServer(requireNotNull(item.videoId))

                    // Сеть проверяется перед каждым куском.
                    if (!allowedNow()) return VideoOutcome.Paused

                    val videoId = requireNotNull(item.videoId)

                    // Остатка нет: кусок вышел бы пустым.
                    if (item.offset >= item.size) return VideoOutcome.Retry

                    // The piece is at least 5 MiB, and the last one is cut to the remainder. With
                    // partBytes 1 MiB, size 12 MiB and offset 10 MiB, the chunk is 2 MiB.
                    val piece = item.partBytes.coerceAtLeast(MIN_PIECE)
                    val chunk = min(piece, item.size - item.offset).toInt()
                    val bytes = files.read(item.file, item.offset, chunk)
                    if (bytes == null || bytes.size != chunk) {
                        // Файла нет или он короче: докачивать нечем.
                        return VideoOutcome.Refused(UploadRefusal(0, FILE_MISSING))
                    }

                    when (val answer = api.sendPiece(videoId, item.offset, bytes)) {
                        is VideoPieceAnswer.Accepted -> {
                            if (answer.upload.done) return VideoOutcome.Done
                            item = progress(item, videoId, answer.upload.offset, item.partBytes)
                                ?: return dropOnServer(videoId)
                        }
                        is VideoPieceAnswer.WrongOffset -> {
                            // Сервер ждёт другую позицию: продолжаем с неё; та же позиция — повтор позже.
                            if (answer.offset == item.offset) return VideoOutcome.Retry
                            item = progress(item, videoId, answer.offset, item.partBytes)
                                ?: return dropOnServer(videoId)
                        }
                    }
                }
            } catch (e: CancellationException) {
                throw e // это отмена корутины, а не отказ API: тихо глотать нельзя.
            } catch (e: ApiException.Http) {
                // The server draft is restarted once, and only when a known videoId comes back as
                // 404. A 404 from startUpload itself, or a second 404, becomes a not_found
                // refusal.
                if (e.status != 404 || item.videoId == null || item.localId in restarted) return classify(e)
                restarted += item.localId
                // Clearing videoId and offset makes the next pass call startUpload. No server
                // draft is left to drop, so a cancelled row just ends as Cancelled.
                item = progress(item, null, 0L, item.partBytes) ?: return VideoOutcome.Cancelled
            } catch (e: Exception) {
                return classify(e)
            }
        }
    }

    private suspend fun waitResult(paused: Boolean): RunResult.Again? = mutex.withLock {
        val pending = _items.value.filter { it.refusal == null }
        // With no unrefused items left, run reports Idle instead of a wait.
        if (pending.isEmpty()) return@withLock null
        val wait = (pending.minOf { it.nextAttemptAt } - now()).coerceAtLeast(0L)
        // While paused, the wait is at least 60000 ms. An item due in 5000 ms waits 60000 ms, and
        // an overdue one waits 0 ms when not paused.
        RunResult.Again(if (paused) max(wait, PAUSED_RETRY_MS) else wait)
    }

    /**
     * Записывает позицию и сбрасывает попытки; null, если видео снято или его уже нет в очереди.
     * Запись не прерывается отменой.
     */
    private suspend fun progress(item: QueuedVideo, videoId: String?, offset: Long, partBytes: Long): QueuedVideo? =
        withContext(NonCancellable) {
            mutex.withLock {
                if (item.localId in cancelled) return@withLock null
                val current = _items.value.firstOrNull { it.localId == item.localId } ?: return@withLock null
                val next = current.copy(
                    videoId = videoId,
                    offset = offset.coerceIn(0, current.size),
                    partBytes = partBytes,
                    attempts = 0,
                )
                save(_items.value.map { if (it.localId == item.localId) next else it })
                next
            }
        }

    /** Снимает черновик на сервере; сбой при этом не мешает. */
    private suspend fun dropOnServer(videoId: String): VideoOutcome {
        runCatching { api.cancelUpload(videoId) }
        return VideoOutcome.Cancelled
    }

    /** Записывает исход отправки; файл удаляется после успеха и после снятия. */
    private suspend fun settle(item: QueuedVideo, outcome: VideoOutcome) {
        // Branch order matters: Done counts and deletes the file even if the row is already gone,
        // and a user cancel wins over Refused or Retry. Paused matches no branch, so the row keeps
        // its attempts and due time.
        var done = false
        var draft: String? = null
        mutex.withLock {
            val taken = item.localId in cancelled
            val pendingDraft = cancelledDrafts.remove(item.localId)
            // The mark is dropped here, so a later cancel of the same localId starts from a clean
            // set.
            cancelled -= item.localId
            val current = _items.value.firstOrNull { it.localId == item.localId }
            when {
                outcome == VideoOutcome.Done -> {
                    if (current != null) save(_items.value - current)
                    _finished.value++
                    done = true
                }
                taken || outcome == VideoOutcome.Cancelled -> {
                    if (outcome != VideoOutcome.Cancelled) draft = pendingDraft
                    done = true
                }
                current == null -> done = true
                outcome is VideoOutcome.Refused -> save(
                    _items.value.map {
                        // Comparing by identity works because current was read from _items.value
                        // under the same lock.
                        if (it === current) it.copy(attempts = it.attempts + 1, refusal = outcome.refusal) else it
                    },
                )
                outcome == VideoOutcome.Retry -> {
                    val attempts = current.attempts + 1
                    val due = now() + backoffMillis(attempts)
                    save(_items.value.map { if (it === current) it.copy(attempts = attempts, nextAttemptAt = due) else it })
                }
            }
        }
        if (done) files.delete(item.file)
        draft?.let { runCatching { api.cancelUpload(it) } }
    }

    private suspend fun ensureLoaded() {
        if (loaded) return
        val raw = store.get(KEY)
        // An unreadable stored queue is read as an empty queue rather than failing the load.
        _items.value = raw?.let { runCatching { json.decodeFromString(serializer, it) }.getOrNull() }.orEmpty()
        // Only the exact string "true" enables mobile data; a missing or other value means false.
        _mobileData.value = store.get(KEY_MOBILE_DATA) == "true"
        loaded = true
    }

    private suspend fun save(items: List<QueuedVideo>) {
        // The store is written before the flow changes, so observers never see a list that was not
        // persisted.
        store.put(KEY, json.encodeToString(serializer, items))
        _items.value = items
    }

    companion object {
        private const val KEY = "video_uploads_v1"
        private const val KEY_MOBILE_DATA = "video_uploads_mobile_data"

        private const val BASE_BACKOFF_MS = 5_000L
        private const val MAX_BACKOFF_MS = 900_000L

        /** Минимальное ожидание, пока сеть не разрешена. */
        private const val PAUSED_RETRY_MS = 60_000L

        /** Нижняя граница размера куска. */
        private const val MIN_PIECE = 5L * 1024 * 1024

        /** Код отказа, когда файла на диске уже нет. */
        const val FILE_MISSING = "file_missing"

        const val OVER_QUOTA = "over_quota"

        /**
         * Переводит ошибку в исход: временные сбои — повтор, прочие ответы HTTP — отказ с кодом.
         */
        internal fun classify(e: Throwable): VideoOutcome {
            // Any error that is not an HTTP response, such as a dropped connection, is retried.
            if (e !is ApiException.Http) return VideoOutcome.Retry
            return when (e.status) {
                408, 429 -> VideoOutcome.Retry // тайм-аут или перегрузка — повтор
                in 500..599 -> VideoOutcome.Retry // ошибка сервера — повтор
                else -> {
                    // A non-blank code from the server wins. For example, 400 with no code becomes
                    // Refused(400, "invalid").
                    val code = e.error?.code?.takeIf { it.isNotBlank() } ?: when (e.status) {
                        413 -> "too_large"
                        403 -> "denied"
                        404 -> "not_found"
                        else -> "invalid"
                    }
                    VideoOutcome.Refused(UploadRefusal(e.status, code))
                }
            }
        }

        fun backoffMillis(attempts: Int): Long =
            (BASE_BACKOFF_MS shl (attempts - 1).coerceIn(0, 20)).coerceAtMost(MAX_BACKOFF_MS)

        fun newLocalId(): String = Uuid.random().toString()

        /**
         * The result is ISO-8601 in UTC, for example 0 gives 1970-01-01T00:00:00Z.
         */
        fun isoMillis(epochMs: Long): String = Instant.fromEpochMilliseconds(epochMs).toString()
    }
}
