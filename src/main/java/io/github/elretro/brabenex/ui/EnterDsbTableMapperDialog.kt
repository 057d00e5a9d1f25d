/*
 * Shows a modal dialog where the user edits a space-separated list of column codes, checks it on
 * save and stores it. The text and the current error are held in state remembered inside the
 * dialog content. The text starts from previousTableMapper. Pressing the button runs
 * isTableMapperValid. Only a null result launches storeTableMapper, and exitDialog follows once
 * storing finishes. Dismissing the dialog calls exitDialog directly and stores nothing.
 */
package io.github.elretro.brabenex.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import brabenex.shared.generated.resources.Res
import brabenex.shared.generated.resources.enter_plan_layout
import brabenex.shared.generated.resources.header_invalid
import brabenex.shared.generated.resources.header_not_set
import brabenex.shared.generated.resources.plan_layout
import brabenex.shared.generated.resources.save_plan_layout
import brabenex.shared.generated.resources.tablemapper_encoding
import brabenex.shared.generated.resources.tablemapper_explanation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

@Composable
fun EnterDsbTableMapperDialog(
    // Returns an error message, or null if every space-separated column code is known
    isTableMapperValid: (tableMapper: String) -> StringResource? = { tableMapper ->
        if (tableMapper.isBlank()) {
            // Empty or whitespace-only input is caught here, before any splitting.
            Res.string.header_not_set
        } else if (tableMapper.trim()
                .split(' ').any { it !in listOf("ne", "co", "pe", "su", "ro", "rs", "rr", "me", "ty", "ir") }
        ) {
            // Reached when any token is outside the fixed code list. Because the split is on a
            // single space, "ne  co" with two spaces yields an empty token, which fails the check.
            Res.string.header_invalid
        } else {
            null
        }
    },
    previousTableMapper : String,
    storeTableMapper: suspend (tableMapper: String) -> Unit,
    exitDialog: () -> Unit,
    modifier: Modifier = Modifier
) {
    BasicAlertDialog(
        onDismissRequest = exitDialog,
        modifier = modifier,
        properties = DialogProperties()
    ) {
        // remember has no key, so previousTableMapper is read only on the first composition of the
        // dialog content. Later changes to that argument do not reset the field.
        val tablemapperState = remember { mutableStateOf(previousTableMapper) }
        // Null means no message is shown. It is set only by the button, so editing the text leaves
        // an old error visible until the next press.
        val errortext = remember { mutableStateOf<StringResource?>(null) }
        Card(
        ) {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(text = stringResource(Res.string.enter_plan_layout), fontSize = 20.sp, textAlign = TextAlign.Center)
                Spacer(modifier = Modifier.size(16.dp))
                OutlinedTextField(
                    value = tablemapperState.value,
                    onValueChange = { tablemapperState.value = it },
                    label = { Text(stringResource(Res.string.plan_layout)) })
                // The error string is rendered under the field only after a press that failed
                // validation.
                errortext.value?.let {
                    Text(
                        text = stringResource(it),
                        color = MaterialTheme.colorScheme.error,
                        fontSize = 12.sp
                    )
                }
                Spacer(modifier = Modifier.size(12.dp))

                Text(text = stringResource(Res.string.tablemapper_encoding), fontSize = 12.sp, fontWeight = FontWeight.Light)
                Spacer(modifier = Modifier.size(12.dp))
                Text(text = stringResource(Res.string.tablemapper_explanation), fontSize = 12.sp)
                Spacer(modifier = Modifier.size(12.dp))
                // Validation runs synchronously on the click, so the error appears in the same
                // frame.
                Button(onClick = {
                    errortext.value= isTableMapperValid(tablemapperState.value)
                    if (errortext.value == null) {
                        // exitDialog runs in this coroutine after storeTableMapper returns, so the
                        // dialog stays open while storing. If storeTableMapper throws, exitDialog
                        // is never reached.
                        CoroutineScope(Dispatchers.IO).launch {
                            // The field is read again here, when the coroutine runs, rather than
                            // taking the value checked at click time.
                            storeTableMapper(tablemapperState.value)
                            exitDialog()
                        }
                    }
                }) {
                    Text(stringResource(Res.string.save_plan_layout))
                }
            }
        }
    }
}
