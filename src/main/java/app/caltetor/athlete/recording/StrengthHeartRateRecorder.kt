package app.caltetor.athlete.recording

import app.caltetor.athlete.data.StrengthSessionEvent
import app.caltetor.athlete.data.StrengthSessions
import app.caltetor.athlete.erg.MachinesInTest
import app.caltetor.core.auth.SecureStore
import app.caltetor.core.pm5.CoreReading
import app.caltetor.proto.v1.strength.StrengthCoreReading
import app.caltetor.proto.v1.strength.StrengthHeartRate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

/**
 * Records heart rate, beat intervals and core-temperature readings while a strength
 * session runs, and uploads them against the saved workout's log id.
 *
 * Samples are kept per session id and only while that session is the running one.
 * A saved session uploads what it captured; a session that goes away otherwise has
 * its samples dropped, at once or, if it ended as finished, after [SAVED_WAIT_MS].
 */
class StrengthHeartRateRecorder(
  private val scope: CoroutineScope,
  private val store: SecureStore,
  private val sessions: StrengthSessions,
  private val upload: suspend (String, StrengthHeartRate) -> Unit,
  private val now: () -> Instant = { Clock.System.now() },
  /** The heart-rate source feeding the samples; null uses [strap]. */
  source: HeartRateSource? = null,
  /** The core-temperature source feeding the samples; null uses [core]. */
  coreSource: CoreReadingSource? = null,
) {
  /** Connector for the heart-rate strap. */
  val strap = StrapConnector(scope, store)

  /** Connector for the core-temperature sensor. */
  val core = CoreTempConnector(scope, store, strap.heartRate)

  private val sensor: HeartRateSource = source ?: strap
  private val coreSensor: CoreReadingSource = coreSource ?: core

  // Guards current and samples, which the collectors below touch concurrently.
  private val mutex = Mutex()

  /** The workout accepting samples now, or null. Set on the running status. */
  private var current: String? = null

  private val samples = HashMap<String, Samples>()

  /** Whether the core sensor is among the machines in test. */
  suspend fun coreInTest(): Boolean = MachinesInTest(store).load().contains("core_sensor")

  init {
    scope.launch {
      sessions.open.collect { open ->
        // The running session is the one that accepts samples.
        if (open != null && open.status == "running") mutex.withLock {
          // Only a running status moves current; other statuses leave it as is, and the previous
          // session keeps its samples until its save or end event.
          if (current != open.id) current = open.id
        }
      }
    }
    scope.launch {
      sensor.heartRate.collect { bpm ->
        bpm?.let { record { s -> s.bpm(bpm) } }
      }
    }
    scope.launch {
      sensor.rr.collect { b ->
        record { s -> s.rr(b) }
      }
    }
    scope.launch {
      coreSensor.reading.collect { r ->
        val reading = r?.reading?.takeIf { it.usable } ?: return@collect
        record { s -> s.core(reading) }
      }
    }
    scope.launch {
      sessions.events.collect { event ->
        when (event) {
          is StrengthSessionEvent.Saved -> finished(event.sessionId, event.log.id)
          is StrengthSessionEvent.Gone -> gone(event.sessionId, event.how)
          // Nothing to do for a refused session.
          is StrengthSessionEvent.Refused -> Unit
        }
      }
    }
  }

  // offsetMs and bpm share indexes, as do rr1024 and rrReceivedMs.
  private class Samples(val startedAt: Instant) {
    /** Milliseconds from [startedAt] to each beat. */
    val offsetMs = ArrayList<Long>()
    val bpm = ArrayList<Int>()

    /** Beat intervals in 1024ths of a second, each with its batch's receive time in [rrReceivedMs]. */
    val rr1024 = ArrayList<Int>()
    val rrReceivedMs = ArrayList<Long>()

    /** Core-temperature readings, timed from [startedAt]. */
    val core = ArrayList<StrengthCoreReading>()
  }

  private fun Samples.bpm(beats: Int) {
    offsetMs.add((now() - startedAt).inWholeMilliseconds)
    bpm.add(beats)
  }

  private fun Samples.core(r: CoreReading) {
    // Readings without a core temperature are skipped.
    val coreC = r.coreC ?: return
    core.add(
      StrengthCoreReading(
        atMs = (now() - startedAt).inWholeMilliseconds,
        coreC = coreC.toFloat(),
        ambientC = r.skinC?.toFloat(),
        hsi = r.heatStrainIndex?.toFloat(),
      ),
    )
  }

  private fun Samples.rr(batch: RrBatch) {
    // Offsets use the batch's own stamp rather than now(), so every interval in a batch shares one
    // offset. It is negative when the batch was stamped before its first sample opened this
    // session's record.
    val received = batch.atMs - startedAt.toEpochMilliseconds()
    for (interval in batch.rr1024) {
      rr1024.add(interval.toInt())
      rrReceivedMs.add(received)
    }
  }

  private suspend fun record(add: (Samples) -> Unit): Unit = mutex.withLock {
    val session = current ?: return // no workout accepting samples
    // startedAt is when the first sample of any kind arrives for the session, not when the session
    // began.
    add(samples.getOrPut(session) { Samples(now()) })
  }

  /**
   * The workout is saved: stop recording it and upload what was captured under the
   * log's id, retrying with a growing delay. Nothing is uploaded when neither beats
   * nor core readings were captured.
   */
  private suspend fun finished(sessionId: String, logId: String) {
    val captured = mutex.withLock {
      // Cleared only on a match, so saving an older session never stops recording a newer running
      // one.
      if (current == sessionId) current = null
      samples.remove(sessionId)
    }
    // Core readings alone are enough to upload; beat intervals alone are not.
    if (captured == null || (captured.bpm.isEmpty() && captured.core.isEmpty())) return
    // A core-only upload did not come from the heart-rate sensor, so its locator and name stay
    // empty.
    val locator = if (captured.bpm.isEmpty()) "" else sensor.location.orEmpty()
    val name = if (captured.bpm.isEmpty()) "" else sensor.name.value.orEmpty()
    val record =
      StrengthHeartRate(
        anchorAt = captured.startedAt.toString(),
        offsetMs = captured.offsetMs,
        bpm = captured.bpm,
        rr1024 = captured.rr1024,
        rrReceivedMs = captured.rrReceivedMs,
        locator = locator,
        name = name,
        core = captured.core,
      )
    // Uploading in its own coroutine keeps retries from blocking the events collector.
    scope.launch {
      repeat(UPLOAD_TRIES) { attempt ->
        try {
          upload(logId, record)
          return@launch
        } catch (thrown: Throwable) {
          // A failed try waits 30 s, 60 s, 90 s, 120 s, then 150 s after the fifth; after that the
          // record is dropped and no error is raised.
          delay(RETRY_MS * (attempt + 1))
        }
      }
    }
  }

  /**
   * The session ended without a save. Unless it ended as finished, its samples are
   * dropped at once; a finished one stops recording and keeps its samples for
   * [SAVED_WAIT_MS] in case the save still arrives.
   */
  private suspend fun gone(sessionId: String, how: String) {
    if (how != "finished") return drop(sessionId)
    mutex.withLock { if (current == sessionId) current = null }
    scope.launch {
      // A save arriving first has already taken the samples.
      delay(SAVED_WAIT_MS)
      // Removes nothing if a save already took the samples.
      drop(sessionId)
    }
  }

  private suspend fun drop(sessionId: String): Unit = mutex.withLock {
    if (current == sessionId) current = null
    samples.remove(sessionId)
  }

  private companion object {
    const val UPLOAD_TRIES = 5

    /** Base delay between upload attempts; the n-th retry waits n times this. */
    const val RETRY_MS = 30_000L

    /** How long a finished but unsaved workout's samples wait for the save. */
    const val SAVED_WAIT_MS = 10 * 60_000L
  }
}
