/*
 * Plan implementation carrying only a kotlin.time Instant date, with no serialization annotation.
 */
package io.github.elretro.replace.webuntis.model

import io.github.elretro.replace.domain.Plan
import kotlin.time.Instant

data class WebuntisPlan(
    val date: Instant,
) : Plan
