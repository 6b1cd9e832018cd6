package app.caltetor.athlete.hrv

import app.caltetor.core.auth.SecureStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The morning HRV pref: off / reminder-only / measure-in-app, persisted in [SecureStore].
 */
class HrvPrefs(private val store: SecureStore) {
    data class State(
        val enabled: Boolean = false,
        /** Reminder-only; meaningless when [enabled] is false. */
        val reminder: Boolean = false,
        /** Local date of the athlete's last in-app measurement. */
        val lastDate: String? = null,
    )

    private val _state = MutableStateFlow(State())
    val state: StateFlow<State> = _state.asStateFlow()

    suspend fun load() {
        val mode = store.get(MODE_KEY)
        /**
         * A missing or unrecognised mode reads as disabled.
         */
        _state.value = State(
            enabled = mode == ON || mode == REMINDER,
            reminder = mode == REMINDER,
            lastDate = store.get(LAST_DATE_KEY),
        )
    }

    suspend fun set(enabled: Boolean, reminder: Boolean) {
        val mode = when {
            !enabled -> OFF
            reminder -> REMINDER
            else -> ON
        }
        store.put(MODE_KEY, mode)
        // Reminder is cleared when disabled, so the state matches what load would read back from
        // OFF.
        _state.value = _state.value.copy(enabled = enabled, reminder = enabled && reminder)
    }

    suspend fun measured(localDate: String?) {
        // The date is stored first, so the in-memory state never claims a measurement that was not
        // persisted.
        localDate?.let { store.put(LAST_DATE_KEY, it) } ?: store.remove(LAST_DATE_KEY)
        _state.value = _state.value.copy(lastDate = localDate)
    }

    companion object {
        const val MODE_KEY = "pref_morning_hrv"
        const val LAST_DATE_KEY = "pref_morning_hrv_last"

        /** Deep link to the in-app measurement. */
        const val ACTION_URL = "/wellness/hrv"

        /** Deep link to the generic check-in. */
        const val CHECKIN_URL = "/wellness/checkin"

        /**
         * Where the reminder deep-links: reminder mode lands on the measurement; every
         * other mode lands on the generic check-in.
         */
        fun reminderUrl(state: State): String =
            if (state.enabled && state.reminder) ACTION_URL else CHECKIN_URL

        /** Whether to offer an in-app measurement: enabled, able to record, and not yet measured today. */
        fun offersMeasurement(state: State, canRecord: Boolean, today: String): Boolean =
            state.enabled && canRecord && state.lastDate != today

        /** Today's reading is already in. */
        fun measuredToday(state: State, today: String): Boolean =
            state.enabled && state.lastDate == today

        private const val OFF = "off"
        private const val ON = "on"
        private const val REMINDER = "reminder"
    }
}
