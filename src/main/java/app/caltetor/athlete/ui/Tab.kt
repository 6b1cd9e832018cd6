/*
 * Gives each navigation destination a localized label and a pair of Material icons, filled when
 * selected and outlined otherwise; the declaration order below sets each constant's ordinal and
 * the order of Tab.entries.
 */
package app.caltetor.athlete.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.outlined.CheckCircle
import androidx.compose.material.icons.outlined.DateRange
import androidx.compose.material.icons.outlined.Email
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material.icons.outlined.Person
import androidx.compose.ui.graphics.vector.ImageVector
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.nav_activities
import app.caltetor.athlete.resources.nav_more
import app.caltetor.athlete.resources.nav_messages
import app.caltetor.athlete.resources.nav_plan
import app.caltetor.athlete.resources.nav_today
import org.jetbrains.compose.resources.StringResource

/** The five top-level destinations, each with its label and selected/unselected icons. */
enum class Tab(
    val label: StringResource,
    val selectedIcon: ImageVector,
    val unselectedIcon: ImageVector,
) {
    /**
     * Declared first, so it has ordinal 0 and heads Tab.entries; its icons are the Home pair.
     */
    Today(
        Res.string.nav_today,
        Icons.Filled.Home,
        Icons.Outlined.Home,
    ),
    Plan(
        Res.string.nav_plan,
        Icons.Filled.DateRange,
        Icons.Outlined.DateRange,
    ),
    /**
     * Like every constant, it takes the same icon name from Icons.Filled and Icons.Outlined, so
     * selection changes only the style.
     */
    Activities(
        Res.string.nav_activities,
        Icons.Filled.CheckCircle,
        Icons.Outlined.CheckCircle,
    ),
    Messages(
        Res.string.nav_messages,
        Icons.Filled.Email,
        Icons.Outlined.Email,
    ),
    /**
     * Declared last, so it has ordinal 4 and ends Tab.entries.
     */
    More(
        Res.string.nav_more,
        Icons.Filled.Person,
        Icons.Outlined.Person,
    ),
}
