/*
 * Renders one replacement entry in a padded column: a header row with a bold period-and-subject
 * label beside a subject/room label, then a line with the type and message, with nulls shown as
 * empty text.
 */
package io.github.elretro.brabenex.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import io.github.elretro.brabenex.R
import io.github.elretro.replace.dsb.model.DsbTimetableEntry

@Composable
fun ColumnScope.ReplacementEntry(entry: DsbTimetableEntry) {
    Column(
        Modifier.padding(12.dp)
    ) {
        Row {
            Text(
                when (entry.period?.size) {
                    2 -> "${entry.period[0]}.-${entry.period[1]}. " +
                            "${entry.replacedSubject ?: ""} "

                    1 -> "${entry.period[0]}. " +
                            "${entry.replacedSubject ?: ""} "

                    else -> "${entry.replacedSubject ?: ""} "
                },
                fontSize = 20.sp,
                fontWeight = FontWeight.ExtraBold,
                textAlign = TextAlign.Center
            )

            // Subject and room together use subject_in_room, subject alone shows as is, room alone
            // uses subject_in, and neither gives empty text.
            Text(
                text = entry.subject?.let { subject ->
                    entry.room?.let { room ->
                        stringResource(R.string.subject_in_room, subject, room)
                    } ?: entry.subject
                } ?: entry.room?.let { room ->
                    stringResource(R.string.subject_in, room)
                } ?: "",
                textAlign = TextAlign.Center
            )
        }
        // Without a message the type shows alone, or empty text if it is null.
        Text(if (entry.message != null) "${entry.type}, ${entry.message}" else entry.type ?: "")
    }
}
