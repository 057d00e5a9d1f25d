/*
 * Shows a settings form whose fields start from stored values and write each edit back through
 * suspend store callbacks supplied by the caller. SettingsScreenRoot waits until all five stored
 * strings are non-null, then hands them to SettingsScreen, which copies them into local Compose
 * state once. Every edit updates that local state and calls the local saveSettings helper, which
 * launches a coroutine and runs only the store callbacks whose arguments are non-null. A theme
 * dropdown stores an integer choice, and an about card at the bottom opens a dialog.
 */
package io.github.elretro.brabenex.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.TextObfuscationMode
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedSecureTextField
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import io.github.elretro.brabenex.R
import kotlinx.coroutines.launch

/**
 * The branches are checked in order, so the first null value ends the check and the composable
 * emits nothing; only when all five are non-null does the final else run, where Kotlin's smart
 * cast lets the nullable parameters pass as the non-null String parameters of SettingsScreen.
 */
@Composable
fun SettingsScreenRoot(
    username: String?,
    password: String?,
    course: String?,
    subjects: String?,
    tableMapper: String?,
    storeUsername: suspend (String) -> Unit,
    storePassword: suspend (String) -> Unit,
    storeCourse: suspend (String) -> Unit,
    storeSubjects: suspend (String) -> Unit,
    storeIsDarkThemed: suspend (Int) -> Unit,
    storeTableMapper: suspend (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Nothing is shown until every stored value is available.
    if (username == null) {
    } else if (password == null) {
    } else if (course == null) {
    } else if (subjects == null) {
    } else if (tableMapper == null) {

    } else
        SettingsScreen(
            username = username,
            password = password,
            course = course,
            subjects = subjects,
            tableMapper = tableMapper,
            storeUsername = storeUsername,
            storePassword = storePassword,
            storeCourse = storeCourse,
            storeSubjects = storeSubjects,
            storeIsDarkThemed = storeIsDarkThemed,
            storeTableMapper = storeTableMapper,
            modifier = modifier,
        )
}

@Composable
fun SettingsScreen(
    username: String,
    password: String,
    course: String,
    subjects: String,
    tableMapper: String,
    storeUsername: suspend (String) -> Unit,
    storePassword: suspend (String) -> Unit,
    storeCourse: suspend (String) -> Unit,
    storeSubjects: suspend (String) -> Unit,
    storeIsDarkThemed: suspend (Int) -> Unit,
    storeTableMapper: suspend (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // The scope is tied to this composable, so coroutines launched by saveSettings are cancelled
    // when the screen leaves the composition.
    val coroutineScope = rememberCoroutineScope()
    // remember has no keys here, so each field is seeded from its parameter only on first
    // composition; later changes to the parameters do not overwrite what the user is editing.
    val usernameValue = remember { mutableStateOf(username) }
    // The password uses a TextFieldState instead of a String state because OutlinedSecureTextField
    // takes a state object rather than a value and onValueChange pair.
    val passwordValue = rememberTextFieldState(password)
    val courseValue = remember { mutableStateOf(course) }
    val subjectsValue = remember { mutableStateOf(subjects) }
    val tableMapperValue = remember { mutableStateOf(tableMapper) }

    // Callers pass only the fields that changed; each null argument skips its store callback. For
    // example, saveSettings(course = "X") launches one coroutine that calls storeCourse("X") and
    // no other callback, so one keystroke writes one setting.
    fun saveSettings(
        username: String? = null,
        password: String? = null,
        course: String? = null,
        subjects: String? = null,
        isDarkThemed: Int? = null,
        tableMapper: String? = null
    ) {
        // Each call starts a separate coroutine, so typing five characters launches five
        // coroutines, each storing the full text at that moment.
        coroutineScope.launch {
            username?.also { storeUsername(username) }
            password?.also { storePassword(password) }
            course?.also { storeCourse(course) }
            subjects?.also { storeSubjects(subjects) }
            isDarkThemed?.also { storeIsDarkThemed(isDarkThemed) }
            tableMapper?.also { storeTableMapper(tableMapper) }
        }
    }

    // The Scaffold's inner padding goes to the outer Column so the title and form are not drawn
    // under any system bars or scaffold slots.
    Scaffold(
        modifier = modifier.fillMaxSize()
    ) { innerPadding ->
        Column(modifier = Modifier.padding(innerPadding)) {
            Text(
                stringResource(R.string.settings), modifier = Modifier.padding(8.dp), fontSize = 24.sp
            )
            // Only this inner Column scrolls, so the settings title above stays in place while the
            // fields, theme menu and about card scroll.
            Column(modifier = Modifier.verticalScroll(rememberScrollState()), horizontalAlignment = Alignment.CenterHorizontally) {

                // The local state is updated before saving so the field shows the new text at
                // once, without waiting for the suspend store call.
                OutlinedTextField(
                    value = usernameValue.value,
                    onValueChange = {username ->
                        usernameValue.value = username
                        saveSettings(username = username)
                    },
                    label = { Text(text = stringResource(R.string.username)) },
                )

                // Visibility is kept only in composition state and is never saved, so it returns
                // to hidden when this composable is created again.
                var isPasswordVisible by remember { mutableStateOf(false) }

                // RevealLastTyped masks the password but briefly shows the most recently typed
                // character; Visible shows the whole text while the toggle is on.
                val textObfuscationMode = if (isPasswordVisible) {
                    TextObfuscationMode.Visible
                } else {
                    TextObfuscationMode.RevealLastTyped
                }

                OutlinedSecureTextField(
                    state = passwordValue,
                    label = { Text(stringResource(R.string.password)) },
                    textObfuscationMode = textObfuscationMode,
                    trailingIcon = {
                        IconButton(onClick = { isPasswordVisible = !isPasswordVisible }) {
                            // The icon and its content description both follow isPasswordVisible,
                            // so the button names the action it will perform, either hiding or
                            // showing.
                            Icon(
                                painter = painterResource(if (isPasswordVisible) R.drawable.visibility_off_24px else R.drawable.visibility_24px),
                                contentDescription = if (isPasswordVisible) stringResource(R.string.hide_password) else stringResource(R.string.show_password)
                            )
                        }
                    },
                    inputTransformation = InputTransformation {
                        // An InputTransformation runs on every user edit with the edited buffer,
                        // so reading it as a string here saves the whole current password each
                        // time without changing the text.
                        saveSettings(password = asCharSequence().toString())
                    }
                )

                OutlinedTextField(
                    value = courseValue.value,
                    onValueChange = { course ->
                        courseValue.value = course
                        saveSettings(course = course)
                    },
                    label = { Text(stringResource(R.string.course)) },
                )
                OutlinedTextField(
                    value = subjectsValue.value,
                    onValueChange = { subjects ->
                        subjectsValue.value = subjects
                        saveSettings(subjects = subjects)
                    },
                    label = { Text(stringResource(R.string.subjects_one_per_line)) },
                )
                // The field keeps the untrimmed text while the stored value is trimmed: typing " a
                // " leaves " a " on screen but calls storeTableMapper("a").
                OutlinedTextField(
                    value = tableMapperValue.value,
                    onValueChange = { tableMapper ->
                        tableMapperValue.value = tableMapper
                        saveSettings(tableMapper = tableMapper.trim())
                    },
                    label = { Text(stringResource(R.string.tablemapper)) },
                )

                // Explanatory text about the table mapper, indented 60 dp on each side so it reads
                // as a note under that field.
                Text(stringResource(R.string.tablemapper_encoding), modifier = Modifier.padding(start = 60.dp, end = 60.dp), fontSize = 12.sp, fontWeight = FontWeight.Light)

                var isThemeMenuExpanded by remember { mutableStateOf(false) }

                Box(modifier = Modifier.padding(16.dp)) {
                    // Clicking the card toggles the menu; onDismissRequest below closes it when
                    // the user taps outside.
                    Card(onClick = { isThemeMenuExpanded = !isThemeMenuExpanded }) {
                        Text(stringResource(R.string.override_system_theme), modifier = Modifier.padding(10.dp))
                    }
                    DropdownMenu(
                        expanded = isThemeMenuExpanded,
                        onDismissRequest = { isThemeMenuExpanded = false }
                    ) {
                        // The three items store 0, 1 or 2 through storeIsDarkThemed, matched in
                        // this order to the labels override_light, override_dark and
                        // dont_override.
                        DropdownMenuItem(
                            text = { Text(stringResource(R.string.override_light)) },
                            onClick = { saveSettings(isDarkThemed = 0) }
                        )
                        DropdownMenuItem(
                            text = { Text(stringResource(R.string.override_dark)) },
                            onClick = { saveSettings(isDarkThemed = 1) }
                        )
                        DropdownMenuItem(
                            text = { Text(stringResource(R.string.dont_override)) },
                            onClick = { saveSettings(isDarkThemed = 2) }
                        )
                    }
                }

                AboutThisAppBox()

            }
        }
    }
}

/**
 * The opt-in is required because BasicAlertDialog is marked as an experimental Material 3 API. The
 * card toggles a remembered flag, and while it is true a dialog shows a bold heading followed by
 * PlatformSpecificInformation. Dismissing the dialog clears the flag, which removes it from the
 * composition.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AboutThisAppBox(
    modifier: Modifier = Modifier,
) {

    val expanded = remember {
        mutableStateOf(false)
    }

    Box(modifier = modifier) {
        Card(
            onClick = { expanded.value = !expanded.value }
        ) {
            Column(modifier = Modifier.fillMaxWidth().padding(10.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                Text(stringResource(R.string.about_this_app))

            }
        }
        // The dialog exists only while expanded is true, so clearing the flag in onDismissRequest
        // is what closes it; without that assignment, tapping outside would leave it open.
        if (expanded.value) BasicAlertDialog(
            onDismissRequest = {
                expanded.value = false
            },
            properties = DialogProperties()
        ) {
            Card {
                Column(modifier = Modifier.padding(10.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    // The heading joins two string resources with a space, so its wording depends
                    // on both translations.
                    Text(
                        text = stringResource(R.string.information) + " " + stringResource(R.string.about_this_app),
                        fontWeight = FontWeight.Bold
                    )
                    PlatformSpecificInformation()
                }
            }
        }
    }
}
