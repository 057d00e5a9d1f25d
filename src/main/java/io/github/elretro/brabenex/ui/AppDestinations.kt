/*
 * Defines four navigation destinations, each pairing a label string resource id with an icon
 * drawable resource id.
 */
package io.github.elretro.brabenex.ui

import io.github.elretro.brabenex.R

enum class AppDestinations(
    val label: Int,
    val icon: Int,
) {
    TABLE(R.string.table, R.drawable.table_24px),
    PINBOARD(R.string.pinboard, R.drawable.pinboard_24px),
    PLAN(R.string.plan, R.drawable.home_24px),
    SETTINGS(R.string.settings, R.drawable.settings_24px),
}
