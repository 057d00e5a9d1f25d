/*
 * Serializable holder for the user, password and client values nested in a login request body.
 */
package io.github.elretro.replace.webuntis.model

import kotlinx.serialization.Serializable

@Serializable data class WebuntisLoginParams(val user: String, val password: String, val client: String)
