/*
 * Builds the home-screen widget's RemoteViews from data cached in ReadCache, backed by
 * AndroidSecureStore, without any network call. views reads the cached readiness and workout list,
 * picks the next pending workout, and fills either the content block or the "no data" line.
 * requestUpdate broadcasts an update for every placed widget to TodayWidgetReceiver.
 */
package app.caltetor.athlete.android.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import app.caltetor.athlete.android.MainActivity
import app.caltetor.athlete.android.R
import app.caltetor.athlete.data.ReadCache
import app.caltetor.athlete.data.ReadinessDto
import app.caltetor.athlete.data.WorkoutSummaryDto
import app.caltetor.athlete.ui.ReadinessTier
import app.caltetor.core.auth.AndroidSecureStore
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable

object TodayWidget {

    /**
     * Render the widget from the last cached readiness and today's workouts;
     * when neither is cached, the "no data" line shows.
     */
    suspend fun views(context: Context): RemoteViews {
        val cache = ReadCache(AndroidSecureStore(context))
        val readiness: ReadinessDto? = cache.get("readiness", ReadinessDto.serializer().nullable)
        // A missing list counts as empty. The filter below compares dates as plain strings, which
        // matches calendar order only when scheduledDate uses the same yyyy-MM-dd form that
        // LocalDate.toString produces.
        val today: List<WorkoutSummaryDto> =
            cache.get("today_workouts_v2", ListSerializer(WorkoutSummaryDto.serializer())) ?: emptyList()
        // Only pending sessions from today on count, earliest scheduled date first.
        val next = today.filter { it.status == "pending" && it.scheduledDate >= java.time.LocalDate.now().toString() }.minByOrNull { it.scheduledDate }
        val hasReadiness = readiness != null
        // Either source is enough to show content. For example, no readiness but one cached
        // workout still shows the content block, with score "-" and the "none" tier word.
        val hasData = hasReadiness || today.isNotEmpty()

        return RemoteViews(context.packageName, R.layout.widget_today).apply {
            // Tap anywhere opens the app.
            setOnClickPendingIntent(
                R.id.widget_root,
                PendingIntent.getActivity(
                    context, 0,
                    Intent(context, MainActivity::class.java),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                ),
            )
            // The header reads as readiness whenever content shows, even when only workouts are
            // cached.
            setTextViewText(
                R.id.widget_header,
                context.getString(if (hasData) R.string.widget_readiness else R.string.widget_today),
            )
            setTextViewText(R.id.widget_no_data, context.getString(R.string.widget_no_data))
            setTextViewText(R.id.widget_next_label, context.getString(R.string.widget_next))

            // The two containers get opposite visibility, so exactly one of them shows.
            setViewVisibility(R.id.widget_no_data, if (hasData) View.GONE else View.VISIBLE)
            setViewVisibility(R.id.widget_content, if (hasData) View.VISIBLE else View.GONE)
            if (hasData) {
                setImageViewResource(R.id.widget_band, bandDot(readiness?.band))
                // A null readiness or null score both fall through to "-".
                setTextViewText(R.id.widget_score, readiness?.score?.toString() ?: "-")
                setTextViewText(
                    R.id.widget_tier,
                    context.getString(tierWord(ReadinessTier.of(readiness?.score))),
                )
                // With no pending workout from today on, the rest text stands in for a name and
                // the date view is hidden.
                setTextViewText(R.id.widget_next_name, next?.name ?: context.getString(R.string.widget_rest))
                setViewVisibility(R.id.widget_next_date, if (next != null) View.VISIBLE else View.GONE)
                if (next != null) setTextViewText(R.id.widget_next_date, next.scheduledDate)
            }
        }
    }

    /** Ask every placed widget to redraw. */
    fun requestUpdate(context: Context) {
        val ids = AppWidgetManager.getInstance(context)
            .getAppWidgetIds(ComponentName(context, TodayWidgetReceiver::class.java))
        // Skips the broadcast when no widget is placed, since there are no ids to update.
        if (ids.isEmpty()) return
        context.sendBroadcast(
            Intent(context, TodayWidgetReceiver::class.java)
                .setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids),
        )
    }

    /**
     * A null tier maps to the "none" word, so a missing score still gets a label.
     */
    private fun tierWord(tier: ReadinessTier?): Int = when (tier) {
        null -> R.string.widget_tier_none
        ReadinessTier.PERFECT -> R.string.widget_tier_perfect
        ReadinessTier.HIGH -> R.string.widget_tier_high
        ReadinessTier.GOOD -> R.string.widget_tier_good
        ReadinessTier.MODERATE -> R.string.widget_tier_moderate
        ReadinessTier.LOW -> R.string.widget_tier_low
        ReadinessTier.POOR -> R.string.widget_tier_poor
    }

    /**
     * Any band other than green, amber or red, including null, gets the neutral dot.
     */
    private fun bandDot(band: String?): Int = when (band) {
        "green" -> R.drawable.widget_band_green
        "amber" -> R.drawable.widget_band_amber
        "red" -> R.drawable.widget_band_red
        else -> R.drawable.widget_band_none
    }
}
