/*
 * Builds a factory that turns a list of timetable entries into an indexed lazy-list item renderer,
 * drawing each entry as an elevated card. The card's colours come from the entry's type text, and
 * a border marks entries flagged new. The entry's own fields are laid out by ReplacementEntry.
 */
package io.github.elretro.brabenex.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import io.github.elretro.replace.dsb.model.DsbTimetableEntry

/**
 * The returned lambda reads items by index without a bounds check, so the lazy list's item count
 * must not exceed items.size. Type matching is exact and case-sensitive: "Entfall" gets tertiary
 * colours, "Klausur" gets error colours, and any other value falls through to secondary.
 */
fun ReplacementsTableItemContent(
    items: List<DsbTimetableEntry>
): @Composable LazyItemScope.(Int) -> Unit = { index: Int ->
    val entry = items[index]
    val cardElevation = CardDefaults.elevatedCardElevation(
        defaultElevation = 4.dp
    )
    val type = entry.type
    val colors =
        if (type in listOf("Entfall", "Vtr. ohne Lehrer"))
            CardColors(
                MaterialTheme.colorScheme.tertiaryContainer,
                MaterialTheme.colorScheme.onTertiaryContainer,
                MaterialTheme.colorScheme.tertiaryContainer,
                MaterialTheme.colorScheme.onTertiaryContainer
            )
        else if (type in listOf("Klausur"))
            CardColors(
                MaterialTheme.colorScheme.errorContainer,
                MaterialTheme.colorScheme.onErrorContainer,
                MaterialTheme.colorScheme.errorContainer,
                MaterialTheme.colorScheme.onErrorContainer
            )
        else
            CardColors(
                MaterialTheme.colorScheme.secondaryContainer,
                MaterialTheme.colorScheme.onSecondaryContainer,
                MaterialTheme.colorScheme.secondaryContainer,
                MaterialTheme.colorScheme.onSecondaryContainer
            )

    // New entries are highlighted with an outline border
    val border =
        if (entry.new == true)
            BorderStroke(3.dp, MaterialTheme.colorScheme.outline)
        else
            null
    Card(
        modifier = Modifier.fillMaxSize(),
        colors = colors,
        elevation = cardElevation,
        border = border
    ) {
        // The card supplies only colours, elevation and border around this content.
        ReplacementEntry(entry)
    }
}
