package io.github.elretro.brabenex.ui

// Maps a list index to the key of the item at that position.
fun <T> ReplacementsTableItemKey(
    key: (T) -> Any,
    items: List<T>
) = { i: Int -> key(items[i]) }
