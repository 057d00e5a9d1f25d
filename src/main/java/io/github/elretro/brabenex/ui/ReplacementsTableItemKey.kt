package io.github.elretro.brabenex.ui

// Default per-item lambda for the replacements list; always yields null
val ReplacementsTableItemKey: (Any?) -> Nothing? = { null }

// Maps a list index to the key of the item at that position.
fun <T> ReplacementsTableItemKey(
    key: (T) -> Any,
    items: List<T>
) = { i: Int -> key(items[i]) }
