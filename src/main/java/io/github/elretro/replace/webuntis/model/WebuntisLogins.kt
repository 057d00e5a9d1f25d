/*
 * Plain data implementation of SchoolUsernamePasswordLogins holding school, username and password;
 * unlike the request models, it carries no Serializable annotation.
 */
package io.github.elretro.replace.webuntis.model

import io.github.elretro.replace.domain.SchoolUsernamePasswordLogins

data class WebuntisLogins(override val school: String, override val username: String, override val password: String) : SchoolUsernamePasswordLogins
