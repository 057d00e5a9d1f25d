/*
 * Serializable pair of integer type and id, nested as the element in WebuntisTimetableOptions.
 */
package io.github.elretro.replace.webuntis.model

import kotlinx.serialization.Serializable

@Serializable
data class WebuntisPerson(
    val type: Int,
    val id: Int,
)
