package io.github.elretro.replace.domain

import kotlin.time.Instant

/**
 * Describes a fetched monitor by its source URL and creation instant.
 */
interface Monitor {
    val url: String
    val creationDate: Instant
}
