/*
 * Sets the updating flag around a plan fetch; if the fetch throws, the flag stays true.
 */
package io.github.elretro.brabenex.ui

import androidx.compose.runtime.MutableState

suspend fun planScreenUpdate(
    fetchPlan: suspend () -> Unit,
    isUpdating: MutableState<Boolean>
) {
    isUpdating.value = true
    fetchPlan()
    isUpdating.value = false
}
