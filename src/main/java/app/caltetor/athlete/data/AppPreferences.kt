package app.caltetor.athlete.data

import app.caltetor.core.auth.SecureStore
import app.caltetor.core.design.AppearanceChoice
import app.caltetor.core.design.MapStyle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * App-wide preferences: appearance, map style, map relief and the two reminders. Each choice is held
 * as a `StateFlow` that updates immediately, and is persisted to [SecureStore] for the next launch.
 * Failed writes are ignored; the in-memory value stays set.
 */
class AppPreferences(private val store: SecureStore) {
    private val _appearance = MutableStateFlow(AppearanceChoice.System)
    val appearance: StateFlow<AppearanceChoice> = _appearance.asStateFlow()

    private val _mapStyle = MutableStateFlow(MapStyle.Auto)
    val mapStyle: StateFlow<MapStyle> = _mapStyle.asStateFlow()

    private val _relief = MutableStateFlow(true)
    val relief: StateFlow<Boolean> = _relief.asStateFlow()

    private val _checkinReminder = MutableStateFlow(CheckinReminder.Default)
    val checkinReminder: StateFlow<CheckinReminder> = _checkinReminder.asStateFlow()

    private val _workoutCheck = MutableStateFlow(WorkoutCheckReminder.Default)
    val workoutCheck: StateFlow<WorkoutCheckReminder> = _workoutCheck.asStateFlow()

    /**
     * Every flow is overwritten from the store, so a setter called before load finishes can be
     * replaced by the older stored value.
     */
    suspend fun load() {
        _appearance.value = AppearanceChoice.from(store.get(APPEARANCE_KEY))

        _mapStyle.value = MapStyle.from(store.get(MAP_STYLE_KEY))

        // Strict parsing accepts only "true" or "false" exactly, so a missing key or any other
        // text, such as "TRUE" or "1", falls back to relief on.
        _relief.value = store.get(RELIEF_KEY)?.toBooleanStrictOrNull()
            ?: true

        _checkinReminder.value = CheckinReminder.from(
            store.get(CHECKIN_REMINDER_KEY),
        )
        _workoutCheck.value = WorkoutCheckReminder.from(
            store.get(WORKOUT_CHECK_KEY),
        )
    }

    /** Sets the theme; the theme reacts via [appearance] immediately and the store backs the next launch. */
    suspend fun setAppearance(choice: AppearanceChoice) {
        // The flow is updated before the write, so observers see the choice even when put throws.
        _appearance.value = choice
        runCatching { store.put(APPEARANCE_KEY, choice.id) }
    }

    suspend fun setMapStyle(style: MapStyle) {
        _mapStyle.value = style
        runCatching { store.put(MAP_STYLE_KEY, style.id) }
    }

    suspend fun setRelief(enabled: Boolean) {
        _relief.value = enabled
        // Written via toString so the strict parse in load reads it back unchanged.
        runCatching { store.put(RELIEF_KEY, enabled.toString()) }
    }

    /**
     * Sets the check-in reminder. A disabled reminder is persisted as "off" rather than its clock time.
     */
    suspend fun setCheckinReminder(reminder: CheckinReminder) {
        _checkinReminder.value = reminder
        runCatching {
            store.put(CHECKIN_REMINDER_KEY, if (reminder.enabled) reminder.clock else "off")
        }
    }

    /**
     * Sets the workout-done check, under the same rule as [setCheckinReminder]: a disabled reminder is
     * persisted as "off".
     */
    suspend fun setWorkoutCheck(reminder: WorkoutCheckReminder) {
        _workoutCheck.value = reminder
        runCatching {
            store.put(WORKOUT_CHECK_KEY, if (reminder.enabled) reminder.clock else "off")
        }
    }

    /**
     * These keys locate values saved by earlier launches; renaming one means the saved choice is
     * no longer read.
     */
    private companion object {
        const val APPEARANCE_KEY = "pref_appearance"
        const val MAP_STYLE_KEY = "pref_map_style"
        const val RELIEF_KEY = "pref_map_relief"
        const val CHECKIN_REMINDER_KEY = "pref_checkin_reminder"
        const val WORKOUT_CHECK_KEY = "pref_workout_check"
    }
}
