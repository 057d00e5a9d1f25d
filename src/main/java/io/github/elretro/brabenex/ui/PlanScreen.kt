/*
 * Collects the DSB login and table mapper settings, then shows a list of upcoming replacements.
 * PlanScreenRoot checks the stored username, password and table mapper. While a value is still
 * null, nothing is decided. A blank login opens the login dialog first, and a blank mapper opens
 * the mapper dialog only once the logins are settled. With all five settings present it renders
 * PlanScreen, which fetches through the supplied callback when no timetable exists and on each
 * refresh tap. An updating flag selects between a progress view, an empty view and
 * ReplacementsTable, which groups entries by day under sticky relative-date headers.
 */
package io.github.elretro.brabenex.ui

import android.text.format.DateUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.input.TextObfuscationMode
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedSecureTextField
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.tooling.preview.PreviewScreenSizes
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import io.github.elretro.brabenex.R
import io.github.elretro.brabenex.ui.theme.BrabeNexTheme
import io.github.elretro.replace.dsb.model.DsbTimetable
import io.github.elretro.replace.dsb.model.DsbTimetableEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.format
import kotlinx.datetime.format.DateTimeComponents
import kotlinx.datetime.format.char
import kotlinx.datetime.offsetAt
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import kotlin.time.Clock
import kotlin.time.ExperimentalTime

/**
 * Chooses between the two setup dialogs and the plan itself from the settings passed in; a null
 * setting means it is not known yet, not that it is empty.
 */
@Composable
fun PlanScreenRoot(
    timetable: DsbTimetable?,
    fetchPlan: suspend (String, String, String, List<String>, String) -> Unit,
    username: String?,
    password: String?,
    tableMapper: String?,
    course: String?,
    subjects: String?,
    storeUsername: suspend (String) -> Unit,
    storePassword: suspend (String) -> Unit,
    storeTableMapper: suspend (String) -> Unit
) {
    // Tri-state value: null until both credentials are known, true when either is blank, false
    // when both have text. Keying remember on both values rebuilds the derived state whenever
    // either one changes.
    val loginsBlank by remember(username, password) {
        derivedStateOf {
            if (username != null && password != null) username.isBlank() || password.isBlank() else null
        }
    }
    // Set once the login dialog is dismissed or saved. It is remembered without keys, so for the
    // rest of this composition the dialog stays closed even if the stored values remain blank.
    var ignoreEmptyLogins by remember { mutableStateOf(false) }

    // Same tri-state as loginsBlank, for the table mapper: null while unknown, otherwise whether
    // it is blank.
    val headerBlank by remember(tableMapper) {
        derivedStateOf {
            if (tableMapper != null) tableMapper.isBlank() else null
        }
    }
    // Keeps the mapper dialog closed after it is dismissed or saved, with the same lifetime as
    // ignoreEmptyLogins.
    var ignoreEmptyHeader by remember { mutableStateOf(false) }

    // Only one dialog shows at a time. The mapper dialog waits until the logins are non-blank or
    // the login dialog was put aside, so with every value blank the login prompt comes first. The
    // store wrappers trim input, so " user " is saved as "user".
    if (loginsBlank == true && !ignoreEmptyLogins) EnterDsbLoginsDialog(
        previousUsername = username ?: "",
        previousPassword = password ?: "",
        storeUsername = { u -> storeUsername(u.trim()) },
        storePassword = { p -> storePassword(p.trim()) },
        exitDialog = { ignoreEmptyLogins = true }
    ) else if (headerBlank == true && !ignoreEmptyHeader && (loginsBlank == false || ignoreEmptyLogins)) EnterDsbTableMapperDialog(
        previousTableMapper = tableMapper ?: "",
        storeTableMapper = { h -> storeTableMapper(h.trim()) },
        exitDialog = { ignoreEmptyHeader = true }
    ) else if (username != null && password != null && course != null && subjects != null && tableMapper != null) {
        // Reached only when all five settings are non-null; if course or subjects is still null,
        // nothing is rendered. Subjects are stored as one text and split per line, so "Math\nArt"
        // becomes ["Math", "Art"].
        PlanScreen(
            timetable = timetable,
            fetchPlan = {
                fetchPlan(
                    username,
                    password,
                    course,
                    subjects.lines(),
                    tableMapper
                )
            }
        )
    }
}

/**
 * Checks a username and password with the given validators and, only when both pass, stores them
 * and closes. A validator returns a string resource id to show as the error, or null for valid
 * input.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EnterDsbLoginsDialog(
    isUsernameValid: (String) -> Int?,
    isPasswordValid: (String) -> Int?,
    storeUsername: suspend (String) -> Unit,
    storePassword: suspend (String) -> Unit,
    exitDialog: () -> Unit,
    modifier: Modifier = Modifier
) {
    BasicAlertDialog(
        onDismissRequest = exitDialog,
        modifier = modifier,
        properties = DialogProperties()
    ) {
        // Field state lives inside the dialog content, so it starts empty each time the dialog
        // enters composition.
        var username by remember { mutableStateOf("") }
        var usernameError: Int? by remember { mutableStateOf(null) }
        // The secure field works on a TextFieldState rather than a String value, so the password
        // is read from passwordState.text when validating and saving.
        val passwordState = rememberTextFieldState()
        var passwordVisible: Boolean by remember { mutableStateOf(false) }
        var passwordError: Int? by remember { mutableStateOf(null) }
        Card {
            Column(modifier = Modifier.padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                Text(
                    text = stringResource(R.string.log_in_to_dsb),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Black,
                    textAlign = TextAlign.Center
                )
                Spacer(Modifier.size(16.dp))
                OutlinedTextField(
                    value = username,
                    onValueChange = { username = it },
                    label = { Text(stringResource(R.string.username)) }
                )
                // The error line appears under the field only while the last validation returned a
                // resource id.
                if (usernameError != null) Text(
                    text = stringResource(usernameError!!),
                    color = MaterialTheme.colorScheme.error,
                    fontSize = 12.sp
                )
                // Toggling passwordVisible switches between showing the whole password and masking
                // all but the last typed character; the trailing icon and its content description
                // flip with it.
                OutlinedSecureTextField(
                    state = passwordState,
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text(stringResource(R.string.password)) },
                    textObfuscationMode = if (passwordVisible) TextObfuscationMode.Visible else TextObfuscationMode.RevealLastTyped,
                    trailingIcon = {
                        IconButton(
                            onClick = { passwordVisible = !passwordVisible }
                        ) {
                            Icon(
                                painter = painterResource(if (passwordVisible) R.drawable.visibility_off_24px else R.drawable.visibility_24px),
                                contentDescription = stringResource(if (passwordVisible) R.string.hide_password else R.string.show_password)
                            )
                        }
                    }
                )
                if (passwordError != null) Text(
                    text = stringResource(passwordError!!),
                    color = MaterialTheme.colorScheme.error,
                    fontSize = 12.sp
                )
                Spacer(Modifier.size(12.dp))
                // Both validators run on every tap, so each field's error is refreshed even when
                // the other field fails. Storing runs in a standalone coroutine on Dispatchers.IO
                // that is not tied to the composition. It stores the username, then the password,
                // then calls exitDialog, each step awaiting the previous suspend call.
                Button(
                    onClick = {
                        usernameError = isUsernameValid(username)
                        passwordError = isPasswordValid(passwordState.text.toString())
                        if (usernameError == null && passwordError == null) CoroutineScope(
                            Dispatchers.IO
                        ).launch {
                            storeUsername(username)
                            storePassword(passwordState.text.toString())
                            exitDialog()
                        }
                    },
                ) {}
            }
        }
    }
}

/**
 * Asks for the table mapper with the same validate-then-store flow as the login dialog, showing
 * encoding and explanation texts below the field.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EnterDsbTableMapperDialog(
    isTableMapperValid: (String) -> Int?,
    storeTableMapper: suspend (String) -> Unit,
    exitDialog: () -> Unit,
    modifier: Modifier = Modifier
) {
    BasicAlertDialog(
        onDismissRequest = exitDialog,
        modifier = modifier,
        properties = DialogProperties()
    ) {
        // Starts empty each time the dialog enters composition; the current stored mapper is not
        // loaded into it.
        var mapper by remember { mutableStateOf("") }
        var mapperError: Int? by remember { mutableStateOf(null) }
        Card {
            Column(modifier = Modifier.padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                Text(
                    text = stringResource(R.string.enter_plan_layout),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Black,
                    textAlign = TextAlign.Center
                )
                Spacer(Modifier.size(16.dp))
                OutlinedTextField(
                    value = mapper,
                    onValueChange = { mapper = it },
                    label = { Text(stringResource(R.string.tablemapper)) }
                )
                if (mapperError != null) Text(
                    text = stringResource(mapperError!!),
                    color = MaterialTheme.colorScheme.error,
                    fontSize = 12.sp
                )
                Spacer(Modifier.size(12.dp))
                Text(
                    text = stringResource(R.string.tablemapper_encoding),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Light
                )
                Spacer(Modifier.size(12.dp))
                Text(
                    text = stringResource(R.string.tablemapper_explanation),
                    fontSize = 12.sp
                )
                Spacer(Modifier.size(12.dp))
                // A non-null id from isTableMapperValid blocks saving and is shown under the
                // field. Otherwise the mapper is stored and the dialog is closed from an IO
                // coroutine, in that order.
                Button(
                    onClick = {
                        mapperError = isTableMapperValid(mapper)
                        if (mapperError == null) CoroutineScope(
                            Dispatchers.IO
                        ).launch {
                            storeTableMapper(mapper)
                            exitDialog()
                        }
                    },
                ) {}
            }
        }
    }
}

/**
 * Shows the fetched timetable with its creation time, fetches automatically when none exists, and
 * lets the user refresh through the floating button.
 */
@OptIn(ExperimentalTime::class)
@Composable
fun PlanScreen(
    timetable: DsbTimetable?,
    fetchPlan: suspend () -> Unit,
    modifier: Modifier = Modifier
) {
    // Scope bound to this composable, used for fetches started by refresh taps.
    val scope = rememberCoroutineScope()
    // True while a fetch started here is running; while set, it replaces the table with the
    // updating view.
    var isUpdating by remember { mutableStateOf(false) }
    val creationDate = timetable?.creationDate
    // Creation time as hour and minute, such as "07:45", using the system zone's offset at that
    // instant, so a summer timestamp is shown in summer time.
    val time = creationDate?.format(
        DateTimeComponents.Format {
            hour()
            char(':')
            minute()
        }, TimeZone.currentSystemDefault().offsetAt(creationDate)
    )
    // Day-granular phrase for the creation date relative to now, such as "Yesterday". Seconds are
    // scaled to milliseconds, which drops any sub-second part.
    val timeStampString = creationDate?.let { DateUtils.getRelativeTimeSpanString(
        it.epochSeconds * 1000,
        Clock.System.now().epochSeconds * 1000,
        DateUtils.DAY_IN_MILLIS
    ) }

    // Restarts whenever a different fetchPlan instance is passed in. It fetches only if no
    // timetable exists at that moment, so an already loaded plan is not fetched again by the
    // restart.
    LaunchedEffect(fetchPlan) {
        if (timetable == null) {
            isUpdating = true
            fetchPlan()
            isUpdating = false
        }
    }

    Scaffold(
        modifier = modifier.fillMaxSize(),
        floatingActionButton = {
            FloatingActionButton(
                onClick = {
                    scope.launch {
                        // Launched in the remembered scope, so leaving composition cancels the
                        // fetch. The flag brackets the call the same way as in the automatic
                        // fetch.
                        isUpdating = true
                        fetchPlan()
                        isUpdating = false
                    }
                }
            ) {
                Row(modifier = Modifier.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                    Icon(painterResource(R.drawable.refresh_24px), contentDescription = null)
                    Spacer(Modifier.size(8.dp))
                    Text(stringResource(R.string.refresh))
                }
            }
        }
    ) { innerPadding ->
        Column (
            modifier = Modifier
                .padding(innerPadding)
        ) {
            Row(
                modifier = Modifier.padding(8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(R.string.replacements),
                    fontSize = 24.sp
                )
                Spacer(Modifier.weight(1f))
                // Joins both stamps, for example "(Yesterday 07:45)". It is shown only when a
                // timetable exists, so both values are then non-null.
                if (timetable != null) Text(
                    text = "($timeStampString $time)",
                    fontSize = 16.sp
                )
            }
            // The updating view takes priority, then the empty view (null timetable or no
            // entries), then the table.
            if (isUpdating) Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(40.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Icon(
                    painter = painterResource(R.drawable.update_24px),
                    contentDescription = stringResource(R.string.updating),
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(0.5f)
                )
                Text(
                    text = stringResource(R.string.updating),
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(0.5f),
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            } else if (timetable?.entries.isNullOrEmpty()) Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(40.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Icon(
                    painter = painterResource(R.drawable.sentiment_neutral_24px),
                    contentDescription = stringResource(R.string.no_replacements_available),
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(0.5f)
                )
                Text(
                    text = stringResource(R.string.no_replacements_available),
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(0.5f),
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            } else {
                // "Today" is taken in the Europe/Berlin zone whatever the device zone is, so the
                // cut-off for past days follows that calendar.
                val today = Clock.System.now().toLocalDateTime(TimeZone.of("Europe/Berlin")).date
                // Entries without a date are kept; only past days are dropped.
                ReplacementsTable(timetable.entries.filterNot {
                    // If today is a Wednesday, Tuesday entries are dropped and Wednesday onward
                    // stay. The sort then puts undated entries before dated ones, which follow in
                    // ascending order.
                    it.date?.let { date -> date < today } ?: false
                }.sortedWith(compareBy(nullsFirst()) { it.date }))
            }
        }
    }
}

/**
 * Lays out entries in a lazy list, one block per day under a sticky header, in ascending day
 * order.
 */
@OptIn(ExperimentalTime::class)
@Composable
fun ReplacementsTable(
    entries: List<DsbTimetableEntry>,
    modifier: Modifier = Modifier
) {
    // groupBy keeps each day's entries in their incoming order, and toSortedMap orders the days
    // ascending. The undated block therefore comes before any day from 1970 onward.
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Entries without a date are grouped under epoch day 0 and get no header.
        entries.groupBy { it.date ?: LocalDate.fromEpochDays(0) }.toSortedMap().forEach { (day, list) ->
            if (day != LocalDate.fromEpochDays(0)) stickyHeader {
                // Midnight of the header day in Europe/Berlin as epoch milliseconds, the same zone
                // used to drop past days.
                val relativeTime = LocalDateTime(day, LocalTime(0, 0, 0, 0)).toInstant(
                    TimeZone.of("Europe/Berlin")
                ).toEpochMilliseconds()
                Box(
                    modifier = Modifier
                        .background(MaterialTheme.colorScheme.surfaceVariant)
                        .fillMaxWidth()
                        .padding(8.dp)
                ) {
                    // Day-granular label relative to now, such as "Today" or "Tomorrow".
                    Text(
                        text = DateUtils.getRelativeTimeSpanString(
                            relativeTime,
                            Clock.System.now().toEpochMilliseconds(),
                            DateUtils.DAY_IN_MILLIS
                        ).toString(),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
            // One lazy item per entry in the day's group; each item's content comes from
            // ReplacementsTableItemContent, built from that group's list.
            items(list.size, itemContent = ReplacementsTableItemContent(list))
        }
    }
}

@PreviewLightDark
@Preview(name = "main content")
@Composable
private fun PlanScreenPreviewMain() {
    BrabeNexTheme {
    }
}

@PreviewScreenSizes
@Preview(name = "address input")
@Composable
private fun PlanScreenPreviewLight() {
    BrabeNexTheme {
    }
}
