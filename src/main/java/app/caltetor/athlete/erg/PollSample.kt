package app.caltetor.athlete.erg

import app.caltetor.core.pm5.Pm5Race

/** One pull on the PM5. */
internal suspend fun Pm5Race.sampleOf(): Pm5Race.Sample? = poll()
