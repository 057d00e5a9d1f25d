package io.github.elretro.brabenex.ui

// Default per-item lambda for the replacements list; always yields null
val ReplacementsTableItemKey: (Any?) -> Nothing? = { null }
