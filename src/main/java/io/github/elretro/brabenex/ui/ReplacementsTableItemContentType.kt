package io.github.elretro.brabenex.ui

// Maps a list index to the content type of the item at that position.
fun <T> ReplacementsTableItemContentType(
    contentType: (T) -> Any?,
    items: List<T>
) = { i: Int -> contentType(items[i]) }
