package app.caltetor.athlete.recording

/** The sounds the countdown asks for. */
public enum class Cue { Tick, End }
