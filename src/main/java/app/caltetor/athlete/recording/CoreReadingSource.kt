package app.caltetor.athlete.recording

import kotlinx.coroutines.flow.StateFlow

/** A live source of core readings, with its name. */
public interface CoreReadingSource {
    /**
     * Either value may be null; collectors must handle a missing name or reading.
     */
    public val name: StateFlow<String?>

    public val reading: StateFlow<TimedCoreReading?>
}
