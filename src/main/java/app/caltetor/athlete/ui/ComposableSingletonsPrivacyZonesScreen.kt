/*
 * Holds fixed composable content for the privacy zones screen, as text and icon lambdas that each
 * look up a string resource while composing, so the text follows the current locale. Lambdas with
 * a RowScope receiver match the content slot of Material 3 buttons, which lay their content out in
 * a row. The rest suit title, label, icon or dialog text slots. They share no state, so they can
 * be passed in any order.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.common_back
import app.caltetor.athlete.resources.common_cancel
import app.caltetor.athlete.resources.common_delete
import app.caltetor.athlete.resources.privacy_zones_delete_body
import app.caltetor.athlete.resources.privacy_zones_delete_title
import app.caltetor.athlete.resources.privacy_zones_edit
import app.caltetor.athlete.resources.privacy_zones_label
import app.caltetor.athlete.resources.privacy_zones_label_hint
import app.caltetor.athlete.resources.privacy_zones_none
import app.caltetor.athlete.resources.privacy_zones_reroll
import app.caltetor.athlete.resources.privacy_zones_search
import app.caltetor.athlete.resources.privacy_zones_search_go
import app.caltetor.athlete.resources.privacy_zones_title
import org.jetbrains.compose.resources.stringResource

internal val `privacyZonesTitleLambda`: @Composable () -> Unit = {
	Text(stringResource(Res.string.privacy_zones_title))
}

/**
 * The auto-mirrored arrow flips in right-to-left layouts, and the content description gives screen
 * readers a label for an icon that shows no text.
 */
internal val `backIconLambda`: @Composable () -> Unit = {
	Icon(
		imageVector = Icons.AutoMirrored.Filled.ArrowBack, 
		contentDescription = stringResource(Res.string.common_back), 
	)
}

internal val `deleteTitleLambda`: @Composable () -> Unit = {
	Text(stringResource(Res.string.privacy_zones_delete_title))
}

internal val `deleteBodyLambda`: @Composable () -> Unit = {
	Text(stringResource(Res.string.privacy_zones_delete_body))
}

/**
 * The error color is read from the current MaterialTheme while composing, so it marks delete as a
 * destructive action and follows theme changes.
 */
internal val `deleteButtonLambda`: @Composable RowScope.() -> Unit = {
	Text(
		text = stringResource(Res.string.common_delete), 
		color = MaterialTheme.colorScheme.error, 
	)
}

/**
 * Same content as cancelTextButtonSecondLambda, but a separate value, so either one can change
 * without touching the other's button.
 */
internal val `cancelTextButtonFirstLambda`: @Composable RowScope.() -> Unit = {
	Text(stringResource(Res.string.common_cancel))
}

internal val `noneOutlinedButtonLambda`: @Composable RowScope.() -> Unit = {
	Text(stringResource(Res.string.privacy_zones_none))
}

internal val `searchLabelLambda`: @Composable () -> Unit = {
	Text(stringResource(Res.string.privacy_zones_search))
}

/**
 * Has a content description because the icon stands alone as the search action, with no visible
 * text.
 */
internal val `searchIconLambda`: @Composable () -> Unit = {
	Icon(
		imageVector = Icons.Filled.Search, 
		contentDescription = stringResource(Res.string.privacy_zones_search_go), 
	)
}

internal val `labelLambda`: @Composable () -> Unit = {
	Text(stringResource(Res.string.privacy_zones_label))
}

internal val `labelHintLambda`: @Composable () -> Unit = {
	Text(stringResource(Res.string.privacy_zones_label_hint))
}

internal val `cancelTextButtonSecondLambda`: @Composable RowScope.() -> Unit = {
	Text(stringResource(Res.string.common_cancel))
}

internal val `rerollOutlinedButtonLambda`: @Composable RowScope.() -> Unit = {
	Text(stringResource(Res.string.privacy_zones_reroll))
}

internal val `editTextButtonLambda`: @Composable RowScope.() -> Unit = {
	Text(stringResource(Res.string.privacy_zones_edit))
}

/**
 * Styled like deleteButtonLambda so both delete actions show the same error color.
 */
internal val `deleteTextButtonLambda`: @Composable RowScope.() -> Unit = {
	Text(
		text = stringResource(Res.string.common_delete), 
		color = MaterialTheme.colorScheme.error, 
	)
}
