/*
 * Holds the vibration and sound cue switches, both on by default.
 */
package app.caltetor.athlete.recording

data class CueSettings(val vibration: Boolean = true, val sound: Boolean = true) {
    val any get() = vibration || sound
}
