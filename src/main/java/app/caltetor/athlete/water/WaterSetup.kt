package app.caltetor.athlete.water

import app.caltetor.athlete.recording.MessageSettings
import app.caltetor.athlete.recording.MessageSettingsStore
import app.caltetor.core.auth.SecureStore

/** Persists the on-water setup choices on top of the shared [SecureStore]. */
class WaterSetup(private val store: SecureStore) {

    /** Reads the machine message settings through the shared store (see [MessageSettingsStore]). */
    private val messageStore = MessageSettingsStore(store)

    suspend fun load(): WaterChoices {
        // A stored value outside BOAT_CLASSES reads as no boat class.
        val boatClass = store.get(BOAT)?.takeIf { it in BOAT_CLASSES }
        // A missing or unrecognised position falls back to Boat.
        val position = store.get(POSITION)?.let { raw -> PhonePosition.entries.find { it.key == raw } } ?: PhonePosition.Boat
        // Only the exact string "1" enables spoken splits; a missing key reads as off.
        val level = WaterChoices(boatClass = boatClass, position = position, spokenSplits = store.get(SPLITS) == "1")
        // Message settings come from the shared MessageSettingsStore.
        val messages = messageStore.load()
        return level.copy(messages = messages.mode, messageSeconds = messages.seconds)
    }

    suspend fun save(choices: WaterChoices) {
        // A null class removes the key, so the next load reads null too.
        choices.boatClass?.let { store.put(BOAT, it) } ?: store.remove(BOAT)
        store.put(POSITION, choices.position.key)
        messageStore.save(MessageSettings(choices.messages, choices.messageSeconds))
        store.put(SPLITS, if (choices.spokenSplits) "1" else "0")
    }

    companion object {
        private const val BOAT = "water.boat_class"
        private const val POSITION = "water.position"
        private const val SPLITS = "water.spoken_splits"

        /** Accepted boat classes. */
        val BOAT_CLASSES: List<String> = listOf("1x", "2x", "2-", "4x", "4-", "4+", "8+")
    }
}

/** Wire form for the upload's recorded-phone-position field. */
val PhonePosition.uploadWire: String
    get() = when (this) {
        // Boat is sent as "mounted" on upload.
        PhonePosition.Boat -> "mounted"
        PhonePosition.Body -> "body"
        PhonePosition.Cox -> "cox"
    }
