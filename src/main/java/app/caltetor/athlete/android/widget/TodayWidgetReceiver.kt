package app.caltetor.athlete.android.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Redraws the widget from the local cache off the main thread, keeping the
 * broadcast alive until the update is done.
 */
class TodayWidgetReceiver : AppWidgetProvider() {

    override fun onUpdate(context: Context, manager: AppWidgetManager, appWidgetIds: IntArray) {
        // goAsync keeps the broadcast alive past onUpdate. finish runs in finally so a failed
        // render still ends it.
        val pending = goAsync()
        scope.launch {
            try {
                val app = context.applicationContext
                val values = TodayWidget.views(app)
                manager.updateAppWidget(appWidgetIds, values)
            } finally {
                pending.finish()
            }
        }
    }

    private companion object {
        /**
         * SupervisorJob keeps one failed update from cancelling later ones on this shared scope.
         */
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }
}
