/*
 * Data holder pairing a monitor's URL with its creation instant, implementing Monitor.
 */
package io.github.elretro.replace.dsb.model

import io.github.elretro.replace.domain.Monitor
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

data class DsbMonitor @ExperimentalTime constructor(
    override val url: String,
    override val creationDate: Instant,
) : Monitor
