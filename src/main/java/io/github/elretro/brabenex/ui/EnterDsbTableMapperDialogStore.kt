/*
 * Saves the current table mapper via a suspend callback, then closes the dialog unless saving
 * throws.
 */
package io.github.elretro.brabenex.ui

import androidx.compose.runtime.MutableState

suspend fun enterDsbTableMapperDialogStore(
    storeTableMapper: suspend (String) -> Unit,
    exitDialog: () -> Unit,
    currentTableMapper: MutableState<String>
) {
    storeTableMapper(currentTableMapper.value)
    exitDialog()
}
