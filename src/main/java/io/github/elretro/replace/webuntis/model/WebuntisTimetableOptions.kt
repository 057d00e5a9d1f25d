/*
 * Serializable options holding start and end dates as plain strings, plus the WebuntisPerson
 * element.
 */
package io.github.elretro.replace.webuntis.model

import kotlinx.serialization.Serializable

@Serializable
data class WebuntisTimetableOptions(
    val startDate: String,
    val endDate: String,
    val element: WebuntisPerson,
)
