package app.caltetor.athlete.erg

import app.caltetor.core.pm5.Pm5Race

/** Sets this machine's lane index and the name shown for it. */
internal suspend fun Pm5Race.reportLane(index: Int, shown: String) = lane(index, shown)
