/*
 * Shows a pinboard image loaded from a monitor's URL, under a header row saying when that monitor
 * was created, both as a relative day span and as a local clock time. Both strings are worked out
 * from creationDate before the Scaffold is built. They are null when the monitor or its date is
 * absent. The header text is drawn only for a non-null monitor.
 */
package io.github.elretro.brabenex.ui

import android.text.format.DateUtils

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil3.compose.AsyncImage

import io.github.elretro.brabenex.R
import io.github.elretro.replace.domain.Monitor
import io.github.elretro.replace.dsb.model.DsbMonitor

import kotlin.time.Clock
import kotlin.time.Instant

import kotlinx.datetime.TimeZone
import kotlinx.datetime.format
import kotlinx.datetime.format.DateTimeComponents
import kotlinx.datetime.format.char
import kotlinx.datetime.offsetAt

@Composable
fun PinboardScreen(
    monitor: Monitor?,
    modifier: Modifier = Modifier,
) {
    // Both instants are truncated to whole seconds before comparing
    val relativeDate = monitor?.creationDate
        ?.let {
            // With DAY_IN_MILLIS as the minimum resolution, spans shorter than a day are reported
            // in days, such as today or yesterday, rather than in minutes or hours.
            DateUtils.getRelativeTimeSpanString(
                it.epochSeconds * 1000L,
                Clock.System.now().epochSeconds * 1000L,
                DateUtils.DAY_IN_MILLIS,
            )
        }
    val time = monitor?.creationDate?.let {
        // The offset is taken at the creation instant itself, so the hour and minute use the
        // system zone's offset in force at that moment, including daylight saving.
        it.format(
            DateTimeComponents.Format {
                hour()
                char(':')
                minute()
            }, TimeZone.currentSystemDefault().offsetAt(it)
        )
    }
    Scaffold(
        modifier = modifier
            .fillMaxSize(),
    ) { innerPadding ->
        Column(modifier = Modifier.padding(innerPadding)) {
            Row(modifier = Modifier.padding(8.dp)) {
                Text(stringResource(R.string.pinboard), fontSize = 24.sp)
                // The weighted spacer takes up the free width, which pushes the date text to the
                // end of the row.
                Spacer(Modifier.weight(1F))
                if (monitor != null)
                    Text("($relativeDate $time)", fontSize = 16.sp)
            }

            AsyncImage(
                model = monitor?.url,
                contentDescription = stringResource(R.string.pinboard),
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp)
                    .clip(RoundedCornerShape(8.dp)),
            )
        }

    }
}

@Preview
@Composable
private fun PinboardScreenPreviewMain() {
    // The preview uses a fixed creation instant, so its relative text depends on the clock at the
    // time it is rendered.
    PinboardScreen(
        DsbMonitor(
            "https://dsbmobile.de/data/089ef75/5924f65d/6196640.png",
            Instant.fromEpochMilliseconds(2_000_000_000_000)
        )
    )
}
