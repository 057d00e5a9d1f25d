/*
 * Shows a modal dialog where the user edits two free-text plan filters, courses and subjects,
 * filled in with earlier values. Each text field keeps its own state while the dialog is open.
 * Confirming hands both strings to the caller's suspend store functions on a background coroutine
 * and then closes the dialog through exitDialog. A dismissal request calls exitDialog directly, so
 * edits are dropped without storing.
 */
package io.github.elretro.brabenex.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties

import brabenex.shared.generated.resources.Res
import brabenex.shared.generated.resources.personalize_plan

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.jetbrains.compose.resources.stringResource

@Composable
fun EnterPlanPersonalisation(
    storeCourses: suspend (String) -> Unit,
    storeSubjects: suspend (String) -> Unit,
    previousCourses: String,
    previousSubjects: String,
    exitDialog: () -> Unit,
    modifier: Modifier = Modifier
) = BasicAlertDialog(
    onDismissRequest = exitDialog,
    modifier,
    DialogProperties()
) {
    // remember has no keys, so the previous values are read only when the dialog first enters the
    // composition. Later changes to previousCourses or previousSubjects do not reach an open
    // dialog.
    val coursesText = remember { mutableStateOf(previousCourses) }
    val subjectsText = remember { mutableStateOf(previousSubjects) }
    Card {
        Column(
            modifier = Modifier
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(Res.string.personalize_plan),
                fontSize = 20.sp,
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.size(16.dp))

            // Text is passed on exactly as typed, with no trimming or checks. The labels only show
            // the expected code format.
            OutlinedTextField(
                value = coursesText.value,
                onValueChange = { coursesText.value = it },
                label = { Text("Courses (Example: OS35kc3)") }
            )
            OutlinedTextField(
                value = subjectsText.value,
                onValueChange = { subjectsText.value = it },
                label = { Text("Subjects (Example: OS-Deu)") }
            )

            Spacer(Modifier.size(12.dp))

            Button(onClick = {
                CoroutineScope(Dispatchers.IO).launch {
                    storeCourses(coursesText.value)
                    storeSubjects(subjectsText.value)
                    exitDialog()
                }
            }) {
                Text("Confirm")
            }
        }
    }
}
