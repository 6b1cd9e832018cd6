/*
 * Turns the device's TextToSpeech queue into suspend calls. speak waits for the engine to start,
 * stores a deferred under a new id, and the progress listener completes that deferred when the
 * engine reports done or error. When the activity is destroyed, the engine shuts down and every
 * waiting caller gets false.
 */
package app.caltetor.athlete.android

import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.caltetor.athlete.recording.Speaker
import java.util.UUID
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Spoken cues through the device's text-to-speech engine, released with the activity. */
class AndroidSpeaker(activity: ComponentActivity) : Speaker {
    private val ready = CompletableDeferred<Boolean>()
    /**
     * The init callback completes ready with true only on SUCCESS, so speak returns false at once
     * when the engine is missing.
     */
    private val tts = TextToSpeech(activity.applicationContext) { ready.complete(it == TextToSpeech.SUCCESS) }
    /**
     * Callers and listener callbacks share this map, so every access holds its lock.
     */
    private val pending = HashMap<String, CompletableDeferred<Boolean>>()

    init {
        tts.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
            override fun onStart(utteranceId: String) {}
            override fun onDone(utteranceId: String) = finish(utteranceId, true)
            @Deprecated("Deprecated in Java")
            override fun onError(utteranceId: String) = finish(utteranceId, false)
        })
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                tts.shutdown()
                synchronized(pending) { pending.values.forEach { it.complete(false) } }
            }
        })
    }

    /** Waits until the text was spoken; false when the engine is missing or fails. */
    override suspend fun speak(text: String): Boolean {
        if (!ready.await()) return false
        val id = UUID.randomUUID().toString()
        val done = CompletableDeferred<Boolean>()
        synchronized(pending) { pending[id] = done }
        // QUEUE_ADD lets earlier cues finish first; if queueing is refused, the call completes
        // with false at once instead of waiting forever.
        val queued = withContext(Dispatchers.Main) { tts.speak(text, TextToSpeech.QUEUE_ADD, null, id) }
        if (queued != TextToSpeech.SUCCESS) finish(id, false)
        return done.await()
    }

    private fun finish(id: String, spoken: Boolean) {
        // Removing the entry under the lock means each id completes at most once; a deferred
        // already set to false on destroy ignores a later complete.
        synchronized(pending) { pending.remove(id) }?.complete(spoken)
    }
}
