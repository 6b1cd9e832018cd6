package app.caltetor.core.messaging

import android.content.Context

// The application context for the Matrix client, set once at app start.
object MatrixAndroid {
    @Volatile
    var appContext: Context? = null
        private set

    fun setAppContext(context: Context) {
        appContext = context.applicationContext ?: context
    }
}
