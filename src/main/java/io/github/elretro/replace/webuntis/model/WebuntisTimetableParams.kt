/*
 * Serializable wrapper that places WebuntisTimetableOptions under the property name options when
 * encoded.
 */
package io.github.elretro.replace.webuntis.model

import kotlinx.serialization.Serializable

@Serializable
data class WebuntisTimetableParams(
    val options: WebuntisTimetableOptions,
)
