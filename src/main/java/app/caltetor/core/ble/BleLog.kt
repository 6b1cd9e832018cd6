package app.caltetor.core.ble

import android.util.Log

/** Bluetooth diagnostics, written to the Android log while [on]. */
object BleLog {
    @Volatile var on: Boolean = false

    fun line(tag: String, message: String, error: Throwable? = null) {
        if (on) Log.d("ble.$tag", message, error)
    }
}
