package io.github.elretro.replace.domain

/**
 * A Logins variant that carries a username and password.
 */
interface UsernamePasswordLogins : Logins {
    val username: String
    val password: String
}
