/*
 * Persists the entered username and password through suspend callbacks, then closes the dialog.
 */
package io.github.elretro.brabenex.ui

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.MutableState

suspend fun enterDsbLoginsDialogStore(
    storeUsername: suspend (String) -> Unit,
    storePassword: suspend (String) -> Unit,
    passwordFieldState: TextFieldState,
    exitDialog: () -> Unit,
    currentUsername: MutableState<String>
) {
    storeUsername(currentUsername.value)
    storePassword(passwordFieldState.text.toString())
    // Reached only after both stores finish; if either throws, the dialog stays open.
    exitDialog()
}
