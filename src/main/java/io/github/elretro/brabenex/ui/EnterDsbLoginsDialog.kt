package io.github.elretro.brabenex.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.input.TextObfuscationMode
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedSecureTextField
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import brabenex.shared.generated.resources.Res
import brabenex.shared.generated.resources.log_in_to_dsb
import brabenex.shared.generated.resources.hide_password
import brabenex.shared.generated.resources.password
import brabenex.shared.generated.resources.password_not_set
import brabenex.shared.generated.resources.log_in
import brabenex.shared.generated.resources.show_password
import brabenex.shared.generated.resources.username
import brabenex.shared.generated.resources.username_not_set
import brabenex.shared.generated.resources.visibility_24px
import brabenex.shared.generated.resources.visibility_off_24px
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * Composable function to display a dialog for entering DSB login credentials.
 *
 * This dialog allows the user to input their DSB username and password, perform basic validation,
 * and store the credentials if they are valid.
 *
 * @param isUsernameValid A function to validate the entered username. Returns a [StringResource] error message if invalid, or null if valid.
 * @param isPasswordValid A function to validate the entered password. Returns a [StringResource] error message if invalid, or null if valid.
 * @param previousUsername The previously stored username, used to pre-populate the username field.
 * @param previousPassword The previously stored password, used to pre-populate the password field.
 * @param storeUsername A suspending function to store the valid username.
 * @param storePassword A suspending function to store the valid password.
 * @param exitDialog A function to be invoked when the dialog should be dismissed (e.g., after successful submission or cancellation).
 * @param modifier Modifier for adjusting the layout of the dialog.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EnterDsbLoginsDialog(
    isUsernameValid: (String) -> StringResource? = {
        if (it.isBlank()) Res.string.username_not_set else null
    },
    isPasswordValid: (String) -> StringResource? = {
        if (it.isBlank()) Res.string.password_not_set else null
    },
    previousUsername: String,
    previousPassword: String,
    storeUsername: suspend (String) -> Unit,
    storePassword: suspend (String) -> Unit,
    exitDialog: () -> Unit,
    modifier: Modifier = Modifier,
) {
    BasicAlertDialog(
        onDismissRequest = exitDialog,
        modifier = modifier,
        properties = DialogProperties(),
    ) {
        // The initial values are only read the first time; later changes to previousUsername or
        // previousPassword do not reset text the user is editing.
        val editUsername = remember { mutableStateOf(previousUsername) }
        val passwordVisible = remember { mutableStateOf(false) }
        val usernameError = remember { mutableStateOf<StringResource?>(null) }
        val passwordError = remember { mutableStateOf<StringResource?>(null) }
        // OutlinedSecureTextField takes a TextFieldState rather than a value and callback pair, so
        // the password lives here and not in a mutableStateOf.
        val passwordFieldState = rememberTextFieldState(initialText = previousPassword)

        // Keyed on the callbacks and the password state so a new lambda is built when any of them
        // changes. The other state holders are read when the button is pressed, so they need no
        // key.
        val onSubmitLoginCredentials = remember(
            isUsernameValid,
            isPasswordValid,
            passwordFieldState,
            storeUsername,
            storePassword,
            exitDialog,
        ) {
            {
                // Both fields are validated on every submit, so both errors can show at once, and
                // an error from an earlier attempt is cleared once its field passes.
                usernameError.value = isUsernameValid(editUsername.value)
                passwordError.value = isPasswordValid(passwordFieldState.text.toString())

                // Nothing is stored unless both validators return null.
                if (
                    usernameError.value == null
                    &&
                    passwordError.value == null
                ) {
                    // Storing runs on the IO dispatcher. The username is stored before the
                    // password, and exitDialog runs only after both calls return. If either store
                    // call throws, the lines after it in this block do not run.
                    CoroutineScope(Dispatchers.IO).launch {
                        storeUsername(editUsername.value)
                        storePassword(passwordFieldState.text.toString())

                        exitDialog()
                    }
                }
            }
        }

        Card {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    stringResource(Res.string.log_in_to_dsb),
                    fontSize = 20.sp,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                )
                Spacer(Modifier.size(16.dp))
                OutlinedTextField(
                    editUsername.value,
                    { editUsername.value = it },
                    label = {
                        Text(stringResource(Res.string.username))
                    },
                    maxLines = 1,
                )
                // The error line is only composed while an error is set, so the layout has no gap
                // when the field is valid.
                usernameError.value?.let {
                    Text(
                        stringResource(it),
                        color = MaterialTheme.colorScheme.error,
                        fontSize = 12.sp,
                    )
                }
                OutlinedSecureTextField(
                    state = passwordFieldState,
                    label = { Text(stringResource(Res.string.password)) },
                    modifier = Modifier.fillMaxWidth(),
                    trailingIcon = {
                        IconButton(onClick = { passwordVisible.value = !passwordVisible.value }) {
                            // The icon and its description show the action a tap will take: hide
                            // while the password is visible, show while it is masked.
                            Icon(
                                painter = if (passwordVisible.value) {
                                    painterResource(Res.drawable.visibility_off_24px)
                                } else {
                                    painterResource(Res.drawable.visibility_24px)
                                },
                                contentDescription = if (passwordVisible.value) {
                                    stringResource(Res.string.hide_password)
                                } else {
                                    stringResource(Res.string.show_password)
                                },
                            )
                        }
                    },
                    textObfuscationMode = if (passwordVisible.value) {
                        TextObfuscationMode.Visible
                    } else TextObfuscationMode.RevealLastTyped,
                )
                passwordError.value?.let {
                    Text(
                        stringResource(it),
                        color = MaterialTheme.colorScheme.error,
                        fontSize = 12.sp,
                    )
                }
                Spacer(Modifier.size(12.dp))
                Button(onSubmitLoginCredentials) {
                    Text(stringResource(Res.string.log_in))
                }
            }
        }
    }
}
