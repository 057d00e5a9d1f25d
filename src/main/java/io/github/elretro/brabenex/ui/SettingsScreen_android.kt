/*
 * Shows this Android app's version name and version code as two rows, each with a bold label on
 * the left and its value at the right edge. The package info is looked up again on every
 * composition.
 */
package io.github.elretro.brabenex.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import brabenex.shared.generated.resources.Res
import brabenex.shared.generated.resources.version
import brabenex.shared.generated.resources.version_code
import org.jetbrains.compose.resources.stringResource

@Composable
fun PlatformSpecificInformation() {
    val context = LocalContext.current
    // Flags 0 asks for no extra package data, since only the version fields are read.
    val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)

    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(text = stringResource(Res.string.version), fontWeight = FontWeight.Bold)
        // A weighted spacer takes all leftover width, so the value that follows sits at the right
        // edge.
        Spacer(Modifier.weight(1f))
        // versionName may be null, and then an empty text is shown.
        Text(packageInfo.versionName ?: "")
    }
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(text = stringResource(Res.string.version_code), fontWeight = FontWeight.Bold)
        Spacer(Modifier.weight(1f))
        // longVersionCode holds versionCodeMajor in its upper 32 bits and versionCode in its lower
        // 32 bits.
        Text("${packageInfo.longVersionCode}")
    }
}
