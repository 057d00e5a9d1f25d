/*
 * A username and password pair, usable wherever UsernamePasswordLogins is expected.
 */
package io.github.elretro.replace.dsb.model

import io.github.elretro.replace.domain.UsernamePasswordLogins

data class DsbLogins(override val username: String, override val password: String) : UsernamePasswordLogins
