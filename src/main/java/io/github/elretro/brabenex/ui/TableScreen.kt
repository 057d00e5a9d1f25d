/*
 * Shows a timetable screen: a header row with the title and, when a timetable is given, its
 * creation time, then a WebView that loads the timetable's URL. The creation instant is turned
 * into two labels, a day-based relative span and a local clock time, which are joined in the
 * header. With a null timetable only the title is shown. A preview renders the screen with a
 * sample timetable.
 */
package io.github.elretro.brabenex.ui

import android.text.format.DateUtils
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import io.github.elretro.brabenex.R
import io.github.elretro.replace.domain.Timetable
import io.github.elretro.replace.dsb.model.DsbTimetable
import kotlin.time.Clock
import kotlin.time.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.format
import kotlinx.datetime.format.DateTimeComponents
import kotlinx.datetime.format.char
import kotlinx.datetime.offsetAt

@Composable
fun TableScreen(timetable: Timetable?, modifier: Modifier = Modifier) {

    // Both labels below come from this instant, and each is null when the timetable is null.
    val creationDate: Instant? = timetable?.creationDate
    // DateUtils works in milliseconds, so epoch seconds are multiplied by 1000 and any fraction of
    // a second is dropped; with a day as the minimum resolution the text counts whole days.
    val relativeTimestamp: CharSequence? = creationDate?.let { DateUtils.getRelativeTimeSpanString(it.epochSeconds *1000L, Clock.System.now().epochSeconds * 1000L, DateUtils.DAY_IN_MILLIS) }
    // The hour and minute in the device's time zone, e.g. "13:05".
    val time: String? = creationDate?.format(DateTimeComponents.Format {
        hour()
        char(':')
        minute()
    }, TimeZone.currentSystemDefault().offsetAt(creationDate))

    Scaffold(
        modifier = modifier
            .fillMaxSize()
    ) { innerPadding ->
        Column(modifier = Modifier.padding(innerPadding)) {
            Row(modifier = Modifier.padding(8.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                Text(text = stringResource(R.string.table), fontSize = 24.sp)
                // The weighted spacer takes up the free width, pushing the timestamp to the right
                // end of the row.
                Spacer(Modifier.weight(1f))
                timetable?.let {
                    // Example output: "(Yesterday 13:05)".
                    Text(text = "(${relativeTimestamp} ${time})", fontSize = 16.sp)
                }
            }

            if (timetable != null) {
                // The factory builds the WebView and loads the URL once, and update loads the URL
                // again on recomposition, so a new timetable's page replaces the old one.
                AndroidView(
                    factory = { context ->
                        WebView(context).apply {
                            layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            // A plain WebViewClient keeps link navigation inside this view instead
                            // of opening an external browser.
                            webViewClient = WebViewClient()
                            loadUrl(timetable.url)
                        }
                    }, update = {
                        it.loadUrl(timetable.url)
                    })
            }
        }
    }
}

@Composable
@kotlin.time.ExperimentalTime
@Preview
private fun TableScreenPreviewMain() {
    // The fixed creation instant gives the header timestamp something to show in the preview.
    TableScreen(
        DsbTimetable(
            "https://dsbmobile.de/data/089ef75/5924f65d/6196640.png",
            emptyList(),
            Instant.fromEpochMilliseconds(2_000_000_000_000L),
        ),
    )
}
