package io.github.elretro.replace.domain

/**
 * Username and password logins that also name a school.
 */
interface SchoolUsernamePasswordLogins : UsernamePasswordLogins {
    val school: String
}
