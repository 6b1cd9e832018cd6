package app.caltetor.athlete.recording

/** Routes a cue only if a switch is on. */
fun RecordingPlatform.give(cue: Cue, settings: CueSettings = CueSwitches.current.value) {
    // With both switches off, neither signal is called.
    if (!settings.any) return
    when (cue) {
        Cue.Tick -> signalTick(settings)
        Cue.End -> signalEnd(settings)
    }
}
