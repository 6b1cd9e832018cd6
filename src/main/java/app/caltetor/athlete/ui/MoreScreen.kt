/*
 * Builds the athlete's More menu: an account header, grouped navigation rows, device preferences
 * and a sign-out button anchored at the bottom. Optional rows appear only when their callback is
 * non-null. Local flags decide which dialog is composed, and showAccountData swaps the whole menu
 * for the account-data screen; the dialogs are composed after either branch. The signed-in user
 * comes from a cached load and serves both the header and the deletion dialog. deleteAccount and
 * requestDataExport translate repository results into the shared dialogs' outcomes. athleteSignOut
 * wires the outbox, the damage reports and the read cache into the shared sign-out flow.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.caltetor.athlete.AppVersion
import app.caltetor.athlete.logoutSession
import app.caltetor.athlete.data.AthleteOutbox
import app.caltetor.athlete.data.ReadCache
import app.caltetor.athlete.erg.Discipline
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.appearance_dark
import app.caltetor.athlete.resources.appearance_light
import app.caltetor.athlete.resources.appearance_system
import app.caltetor.athlete.resources.common_cancel
import app.caltetor.athlete.resources.deckel_more
import app.caltetor.athlete.resources.follow_requests_title
import app.caltetor.athlete.resources.hrv_title
import app.caltetor.athlete.resources.lang_de
import app.caltetor.athlete.resources.lang_en
import app.caltetor.athlete.resources.lang_system
import app.caltetor.athlete.resources.map_style_auto
import app.caltetor.athlete.resources.map_style_dark
import app.caltetor.athlete.resources.map_style_light
import app.caltetor.athlete.resources.more_account
import app.caltetor.athlete.resources.more_app_version
import app.caltetor.athlete.resources.more_appearance
import app.caltetor.athlete.resources.more_availability
import app.caltetor.athlete.resources.more_calendar
import app.caltetor.athlete.resources.more_coach_access
import app.caltetor.athlete.resources.more_connections
import app.caltetor.athlete.resources.more_courses
import app.caltetor.athlete.resources.more_erg_tests
import app.caltetor.athlete.resources.more_feed
import app.caltetor.athlete.resources.more_fitness_tests
import app.caltetor.athlete.resources.fitness_pmc_title
import app.caltetor.athlete.resources.more_goals
import app.caltetor.athlete.resources.more_indoor_cycling
import app.caltetor.athlete.resources.more_indoor_rowing
import app.caltetor.athlete.resources.more_indoor_running
import app.caltetor.athlete.resources.more_injury_risk
import app.caltetor.athlete.resources.more_language
import app.caltetor.athlete.resources.more_log_out
import app.caltetor.athlete.resources.more_map_relief
import app.caltetor.athlete.resources.more_map_relief_hint
import app.caltetor.athlete.resources.more_map_style
import app.caltetor.athlete.resources.more_notification_settings
import app.caltetor.athlete.resources.more_notifications
import app.caltetor.athlete.resources.more_pain_injury
import app.caltetor.athlete.resources.more_privacy_zones
import app.caltetor.athlete.resources.more_profile
import app.caltetor.athlete.resources.more_race_plans
import app.caltetor.athlete.resources.more_race_predictions
import app.caltetor.athlete.resources.more_section_health
import app.caltetor.athlete.resources.more_section_indoor
import app.caltetor.athlete.resources.more_section_racing
import app.caltetor.athlete.resources.more_section_settings
import app.caltetor.athlete.resources.more_section_team_club
import app.caltetor.athlete.resources.more_section_tests
import app.caltetor.athlete.resources.more_section_training
import app.caltetor.athlete.resources.more_strength
import app.caltetor.athlete.resources.more_team_sessions
import app.caltetor.athlete.resources.more_training_zones
import app.caltetor.athlete.resources.tpiece_title
import app.caltetor.athlete.resources.trace_title
import app.caltetor.athlete.resources.water_record
import app.caltetor.core.auth.AuthSession
import app.caltetor.core.auth.UserDto
import app.caltetor.core.damage.DamageReports
import app.caltetor.core.damage.LocalDamageReports
import app.caltetor.core.design.AccountDataRow
import app.caltetor.core.design.AccountDataScreen
import app.caltetor.core.design.AccountDeletionFailure
import app.caltetor.core.design.AccountDeletionOutcome
import app.caltetor.core.design.AppearanceChoice
import app.caltetor.core.design.BottomAnchoredColumn
import app.caltetor.core.design.DataExportDialog
import app.caltetor.core.design.DataExportOutcome
import app.caltetor.core.design.DeleteAccountDialog
import app.caltetor.core.design.MapStyle
import app.caltetor.core.design.MenuRow
import app.caltetor.core.design.MenuSection
import app.caltetor.core.design.MenuSwitchRow
import app.caltetor.core.design.SignOutState
import app.caltetor.core.design.UnsentChangesDialog
import app.caltetor.core.design.rememberSignOut
import app.caltetor.core.design.resources.Res as CoreRes
import app.caltetor.core.design.resources.camp_files_title
import app.caltetor.core.design.resources.damage_title
import app.caltetor.core.design.resources.find_club_title
import app.caltetor.core.design.resources.video_title
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.stringResource

/**
 * Top-level composable slots. The plain versions serve the logout button and ChoiceDialog, while
 * languageText and the Alt versions serve LanguageDialog.
 */
private val logOutButtonText: @Composable RowScope.() -> Unit = { Text(stringResource(Res.string.more_log_out)) }

/**
 * Empty confirm slot: the choice dialogs apply a pick on tap, so they have no confirm button.
 */
private val emptyContent: @Composable () -> Unit = {}

private val cancelButtonText: @Composable RowScope.() -> Unit = { Text(stringResource(Res.string.common_cancel)) }

private val languageText: @Composable () -> Unit = { Text(stringResource(Res.string.more_language)) }

private val emptyContentAlt: @Composable () -> Unit = {}

private val cancelButtonTextAlt: @Composable RowScope.() -> Unit = { Text(stringResource(Res.string.common_cancel)) }

/**
 * The "More" menu: grouped navigation rows, the device preferences and the
 * account dialogs, with sign-out anchored at the bottom.
 */
@Composable
fun MoreScreen(
    session: AuthSession,
    localeController: LocaleController = NoopLocaleController,
    onProfile: () -> Unit,
    onCalendar: () -> Unit,
    onTeamSessions: () -> Unit,
    onAvailability: () -> Unit,
    onFeed: () -> Unit,
    onFollowRequests: () -> Unit,
    onNotifications: () -> Unit,
    onNotificationSettings: () -> Unit,
    onCoachAccess: () -> Unit = {},
    onPrivacyZones: () -> Unit = {},
    onConnections: () -> Unit,
    onGoals: () -> Unit,
    onStrength: () -> Unit,
    onErg: () -> Unit,
    onPm5: ((app.caltetor.athlete.erg.Discipline) -> Unit)? = null,
    onWater: (() -> Unit)? = null,
    onMorningHrv: (() -> Unit)? = null,
    onFitnessTests: () -> Unit,
    onTimedPieces: () -> Unit,
    onVideos: () -> Unit = {},
    onZones: () -> Unit,
    onFitness: () -> Unit = {},
    onDeckel: (() -> Unit)? = null,
    onCamps: (() -> Unit)? = null,
    onPain: () -> Unit,
    onInjuryRisk: () -> Unit,
    onRacePredictions: () -> Unit,
    onRacePlans: () -> Unit,
    onCourses: () -> Unit,
    onFindClub: () -> Unit = {},
    onDamage: (() -> Unit)? = null,
    outbox: AthleteOutbox? = null,
    scrollState: ScrollState = rememberScrollState(),
    onTrace: (() -> Unit)? = null,
) {
    // Scope for preference writes, for looking up the user before deletion and for the logout
    // after deletion. It is tied to this composable.
    val scope = rememberCoroutineScope()
    // Dialog flags; each dialog is only composed while its flag is set.
    var showLanguage by remember { mutableStateOf(false) }
    var showAppearance by remember { mutableStateOf(false) }
    var showMapStyle by remember { mutableStateOf(false) }
    // The user whose account deletion is being confirmed; null while that dialog is closed.
    val deleting = remember { mutableStateOf<UserDto?>(null) }
    // Delegates to deleting, so assigning null here and storing a user there close and open the
    // same dialog.
    var showDeleteAccount by deleting
    var showDataExport by remember { mutableStateOf(false) }
    // Replaces the menu with the account-data screen; survives recreation.
    var showAccountData by rememberSaveable { mutableStateOf(false) }
    // Device preferences; defaults are shown when no preferences are provided.
    val preferences = LocalAppPreferences.current
    // Without preferences, a fresh flow holding the default is collected, so the rows show System,
    // Auto and relief switched on. Each collected value drives a row label and the matching
    // dialog's selected option.
    val appearance by (preferences?.appearance ?: MutableStateFlow(AppearanceChoice.System)).collectAsState()
    val mapStyle by (preferences?.mapStyle ?: MutableStateFlow(MapStyle.Auto)).collectAsState()
    val relief by (preferences?.relief ?: MutableStateFlow(true)).collectAsState()

    // The signed-in user (account header + delete/export semantics).
    val me = rememberCachedLoad("more.me", UserDto.serializer(), load = remember(session) { MeRequest(session) }).state

    // The logout button and UnsentChangesDialog both use this one sign-out state.
    val signOut = athleteSignOut(session, outbox)

    // While this is set, the menu is not composed. The first callback clears the flag, the second
    // raises the export dialog, and the third looks up the user before deletion.
    if (showAccountData) {
        AccountDataScreen(
            { showAccountData = false },
            { showDataExport = true },
            {
                // loadDeletingUser receives the deleting holder, and the deletion dialog opens
                // only once a user is stored in it.
                scope.launch { loadDeletingUser(me, session, deleting) }
            },
            WindowInsets(0),
        )
    } else {
        // The menu content scrolls with scrollState. The bottom slot holds the logout button, its
        // unsent-changes dialog and the version line.
        BottomAnchoredColumn(
            Modifier.fillMaxSize(),
            PaddingValues(12.dp, 8.dp),
            scrollState = scrollState,
            bottom = {
                Button(
                    onClick = signOutRequest(signOut),
                    modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                    content = logOutButtonText,
                )
                UnsentChangesDialog(signOut)
                Text(
                    stringResource(Res.string.more_app_version, AppVersion.display),
                    modifier = Modifier.fillMaxWidth().padding(top = 12.dp, bottom = 4.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodySmall,
                )
            },
        ) {
            MenuSection(stringResource(Res.string.more_account), true) {
                AccountHeader(me)
                MenuRow(stringResource(Res.string.more_profile), onProfile)
                MenuRow(stringResource(Res.string.more_connections), onConnections)
            }
            MenuSection(stringResource(Res.string.more_section_training)) {
                MenuRow(stringResource(Res.string.more_calendar), onCalendar)
                MenuRow(stringResource(Res.string.more_team_sessions), onTeamSessions)
                MenuRow(stringResource(Res.string.more_availability), onAvailability)
                MenuRow(stringResource(Res.string.more_goals), onGoals)
                MenuRow(stringResource(Res.string.more_training_zones), onZones)
                MenuRow(stringResource(Res.string.fitness_pmc_title), onFitness)
                MenuRow(stringResource(Res.string.more_strength), onStrength)
            }
            // The indoor section exists only when onPm5 is given. Each row passes its own
            // Discipline, so one callback covers rowing, cycling and running.
            if (onPm5 != null) {
                MenuSection(stringResource(Res.string.more_section_indoor)) {
                    MenuRow(stringResource(Res.string.more_indoor_rowing), { onPm5(Discipline.ROWING) })
                    MenuRow(stringResource(Res.string.more_indoor_cycling), { onPm5(Discipline.CYCLING) })
                    MenuRow(stringResource(Res.string.more_indoor_running), { onPm5(Discipline.RUNNING) })
                }
            }
            // The water, trace and morning HRV rows appear only when their callbacks are non-null;
            // the other rows in this section always show.
            MenuSection(stringResource(Res.string.more_section_tests)) {
                if (onWater != null) MenuRow(stringResource(Res.string.water_record), onWater)
                if (onTrace != null) MenuRow(stringResource(Res.string.trace_title), onTrace)
                if (onMorningHrv != null) MenuRow(stringResource(Res.string.hrv_title), onMorningHrv)
                MenuRow(stringResource(Res.string.more_erg_tests), onErg)
                MenuRow(stringResource(Res.string.more_fitness_tests), onFitnessTests)
                MenuRow(stringResource(Res.string.tpiece_title), onTimedPieces)
                MenuRow(stringResource(CoreRes.string.video_title), onVideos)
            }
            MenuSection(stringResource(Res.string.more_section_racing)) {
                MenuRow(stringResource(Res.string.more_race_predictions), onRacePredictions)
                MenuRow(stringResource(Res.string.more_race_plans), onRacePlans)
                MenuRow(stringResource(Res.string.more_courses), onCourses)
            }
            MenuSection(stringResource(Res.string.more_section_health)) {
                MenuRow(stringResource(Res.string.more_pain_injury), onPain)
                MenuRow(stringResource(Res.string.more_injury_risk), onInjuryRisk)
            }
            MenuSection(stringResource(Res.string.more_section_team_club)) {
                MenuRow(stringResource(Res.string.more_feed), onFeed)
                MenuRow(stringResource(Res.string.follow_requests_title), onFollowRequests)
                MenuRow(stringResource(Res.string.more_notifications), onNotifications)
                MenuRow(stringResource(CoreRes.string.find_club_title), onFindClub)
                // The damage, Deckel and camp rows follow the same rule: a null callback hides the
                // row.
                if (onDamage != null) MenuRow(stringResource(CoreRes.string.damage_title), onDamage)
                if (onDeckel != null) MenuRow(stringResource(Res.string.deckel_more), onDeckel)
                if (onCamps != null) MenuRow(stringResource(CoreRes.string.camp_files_title), onCamps)
            }
            MenuSection(stringResource(Res.string.more_section_settings)) {
                MenuRow(stringResource(Res.string.more_notification_settings), onNotificationSettings)
                MenuRow(stringResource(Res.string.more_coach_access), onCoachAccess)
                MenuRow(stringResource(Res.string.more_privacy_zones), onPrivacyZones)
                // The language row shows the current locale tag as its label. null and any tag
                // other than de or en read as the system option.
                MenuRow(
                    stringResource(Res.string.more_language),
                    { showLanguage = true },
                    languageLabel(localeController.current()),
                )
                MenuRow(stringResource(Res.string.more_appearance), { showAppearance = true }, appearanceLabel(appearance))
                MenuRow(stringResource(Res.string.more_map_style), { showMapStyle = true }, mapStyleLabel(mapStyle))
                // A toggle launches the write of the new value. The switch shows the collected
                // relief value, not the tapped one.
                MenuSwitchRow(
                    stringResource(Res.string.more_map_relief),
                    stringResource(Res.string.more_map_relief_hint),
                    relief,
                    { scope.launch { applyRelief(preferences, it) } },
                )
                // Opens the account-data screen in place of the menu.
                AccountDataRow { showAccountData = true }
            }
        }
    }

    // These dialogs are composed after both branches, so they appear over the menu and over the
    // account-data screen alike.
    if (showLanguage) LanguageDialog(localeController) { showLanguage = false }
    if (showDataExport) {
        DataExportDialog(
            onExport = { requestDataExport(session) },
            onDismiss = { showDataExport = false },
        )
    }
    // The deletion dialog stays open while a user is held. After a confirmed deletion,
    // logoutFromMore runs in a coroutine on this screen's scope.
    showDeleteAccount?.let { user ->
        DeleteAccountDialog(
            email = user.email,
            hasPassword = user.hasPassword,
            onConfirm = { proof -> deleteAccount(session, user, proof) },
            onDeleted = { scope.launch { logoutFromMore(session) } },
            onDismiss = { showDeleteAccount = null },
        )
    }
    if (showAppearance) {
        // A pick launches the appearance write and closes the dialog. The checked radio follows
        // the collected appearance.
        ChoiceDialog(
            title = stringResource(Res.string.more_appearance),
            options = AppearanceChoice.entries,
            selected = appearance,
            label = { appearanceLabel(it) },
            onPick = { scope.launch { applyAppearance(preferences, it) } },
            onDismiss = { showAppearance = false },
        )
    }
    if (showMapStyle) {
        // Same pattern for the map style: the write is launched and the collected value marks the
        // selection.
        ChoiceDialog(
            title = stringResource(Res.string.more_map_style),
            options = MapStyle.entries,
            selected = mapStyle,
            label = { mapStyleLabel(it) },
            onPick = { scope.launch { applyMapStyle(preferences, it) } },
            onDismiss = { showMapStyle = false },
        )
    }

}

@Composable
private fun AccountHeader(load: Loadable<UserDto>) {
    // While loading, an ellipsis stands in for the name; on an error, the load's message takes its
    // place.
    when (load) {
        is Loadable.Ready -> {
            val user = load.value
            // Null name parts are dropped before joining. With both parts missing, the joined name
            // is empty and the email is shown as the title; with only a first name, the title is
            // that name alone.
            val name = listOfNotNull(user.firstName, user.lastName).joinToString(" ")
            Text(name.ifBlank { user.email }, style = MaterialTheme.typography.titleMedium)
            Text(
                user.email,
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        Loadable.Loading ->
            Text("…", style = MaterialTheme.typography.titleMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
        is Loadable.Error ->
            Text(load.message, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}

@Composable
private fun appearanceLabel(choice: AppearanceChoice): String = when (choice) {
    AppearanceChoice.System -> stringResource(Res.string.appearance_system)
    AppearanceChoice.Light -> stringResource(Res.string.appearance_light)
    AppearanceChoice.Dark -> stringResource(Res.string.appearance_dark)
}

@Composable
private fun mapStyleLabel(style: MapStyle): String = when (style) {
    MapStyle.Auto -> stringResource(Res.string.map_style_auto)
    MapStyle.Light -> stringResource(Res.string.map_style_light)
    MapStyle.Dark -> stringResource(Res.string.map_style_dark)
}

@Composable
private fun languageLabel(tag: String?): String = when (tag) {
    "de" -> stringResource(Res.string.lang_de)
    "en" -> stringResource(Res.string.lang_en)
    else -> stringResource(Res.string.lang_system)
}

// ── dialogs ──────────────────────────────────────────────────────────────

/**
 * A generic single-choice dialog: a radio list of [options], each shown with
 * its [label]. Selecting an option applies it and dismisses.
 */
@Composable
private fun <T> ChoiceDialog(
    title: String,
    options: List<T>,
    selected: T,
    label: @Composable (T) -> String,
    onPick: (T) -> Unit,
    onDismiss: () -> Unit,
) {
    // The empty confirm slot hides the confirm button, because a tap on a row or on its radio
    // applies the choice and closes the dialog in one step.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = emptyContent,
        dismissButton = {
            TextButton(onClick = onDismiss, content = cancelButtonText)
        },
        title = { Text(title) },
        text = {
            Column {
                // The whole row is clickable as well as the radio. Both call onPick before
                // onDismiss, so the choice is handed off before the dialog's flag is cleared.
                for (option in options) {
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .clickable { onPick(option); onDismiss() }
                            .padding(vertical = 8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // An option is marked when it equals selected by ==, so only the collected
                        // value is checked.
                        androidx.compose.material3.RadioButton(
                            selected = option == selected,
                            onClick = { onPick(option); onDismiss() },
                        )
                        Text(label(option), style = MaterialTheme.typography.bodyLarge)
                    }
                }
            }
        },
    )
}

@Composable
private fun LanguageDialog(controller: LocaleController, onDismiss: () -> Unit) {
    // The current tag is read on each composition of the dialog and compared with every option
    // below.
    val current = controller.current()
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = emptyContentAlt,
        dismissButton = {
            TextButton(onClick = onDismiss, content = cancelButtonTextAlt)
        },
        title = languageText,
        text = {
            Column {
                // null stands for following the system language and is listed first, then de and
                // en.
                for (tag in listOf<String?>(null, "de", "en")) {
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .clickable {
                                // The locale is set before the dialog closes.
                                controller.set(tag)
                                onDismiss()
                            }
                            .padding(vertical = 8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        androidx.compose.material3.RadioButton(
                            selected = current == tag,
                            onClick = {
                                controller.set(tag)
                                onDismiss()
                            },
                        )
                        Text(languageLabel(tag), style = MaterialTheme.typography.bodyLarge)
                    }
                }
            }
        },
    )
}

// ── account deletion and data export ─────────────────────────────────────

/**
 * Confirms the account deletion. With a password the [proof] is sent as the password,
 * otherwise as the email confirmation. The UI is the shared [DeleteAccountDialog]; this
 * maps [app.caltetor.core.auth.DeleteAccountResult] onto the dialog's [AccountDeletionOutcome].
 */
suspend fun deleteAccount(
    session: AuthSession,
    user: UserDto,
    proof: String,
): AccountDeletionOutcome {
    // hasPassword decides whether the proof is sent as the password or as the typed email
    // confirmation.
    val result = if (user.hasPassword) {
        session.repository.deleteAccount(password = proof)
    } else {
        session.repository.deleteAccount(email = proof)
    }
    // Each repository result maps to one outcome. Demoted keeps its club list, and any Failed
    // result becomes ServerError, whatever it carries.
    return when (result) {
        app.caltetor.core.auth.DeleteAccountResult.Deleted -> AccountDeletionOutcome.Deleted
        is app.caltetor.core.auth.DeleteAccountResult.Demoted -> AccountDeletionOutcome.Demoted(result.clubs)
        app.caltetor.core.auth.DeleteAccountResult.InvalidConfirmation ->
            AccountDeletionOutcome.Failed(AccountDeletionFailure.InvalidConfirmation)
        app.caltetor.core.auth.DeleteAccountResult.TooManyAttempts ->
            AccountDeletionOutcome.Failed(AccountDeletionFailure.TooManyAttempts)
        app.caltetor.core.auth.DeleteAccountResult.Offline ->
            AccountDeletionOutcome.Failed(AccountDeletionFailure.Offline)
        is app.caltetor.core.auth.DeleteAccountResult.Failed ->
            AccountDeletionOutcome.Failed(AccountDeletionFailure.ServerError)
    }
}

/**
 * Requests a data export for the shared [DataExportDialog] and maps the repository
 * result onto the dialog's outcome.
 */
suspend fun requestDataExport(session: AuthSession): DataExportOutcome =
    when (val r = session.repository.requestDataExport()) {
        is app.caltetor.core.auth.DataExportResult.Queued -> DataExportOutcome.Queued(r.email, r.keepDays)
        // Queued passes the email and the keep period on to the dialog. Offline maps directly, and
        // any Failed result becomes the dialog's Failed with no details.
        app.caltetor.core.auth.DataExportResult.Offline -> DataExportOutcome.Offline
        is app.caltetor.core.auth.DataExportResult.Failed -> DataExportOutcome.Failed
    }

/**
 * Wrapper over the shared [rememberSignOut] that supplies the athlete outbox and
 * damage reports as pending work and clears the local caches before logging out.
 */
@Composable
fun athleteSignOut(
    session: AuthSession,
    outbox: AthleteOutbox?,
    cache: ReadCache? = LocalReadCache.current,
    damage: DamageReports? = LocalDamageReports.current,
): SignOutState = rememberSignOut(
    flushPending = {
        // Pending outbox entries plus damage reports still waiting to be sent.
        val athletePending = outbox?.let {
            // The count is refreshed before pending.value is read, so the number reported is the
            // one after that refresh. A null outbox counts as zero.
            it.refreshPending()
            it.pending.value
        } ?: 0
        athletePending + (damage?.waiting() ?: 0)
    },
    flush = {
        outbox?.flush()
        damage?.sendNow()
    },
    signOut = {
        // Clear the read cache, then the damage reports (failures there are
        // ignored), then end the session.
        cache?.clear()
        runCatching {
            damage?.clear()
        }
        logoutSession(session)
    },
)
