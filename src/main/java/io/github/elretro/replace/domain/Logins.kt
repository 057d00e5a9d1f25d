package io.github.elretro.replace.domain

/**
 * Whatever credentials a plan source needs.
 */
interface Logins
