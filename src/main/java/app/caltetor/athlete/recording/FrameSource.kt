package app.caltetor.athlete.recording

import app.caltetor.proto.v1.LiveSensorFrame

/** Where frames come from. */
fun interface FrameSource {
    /** The next frame. */
    fun next(): LiveSensorFrame?
}
