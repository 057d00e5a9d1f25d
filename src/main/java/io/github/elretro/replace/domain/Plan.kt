package io.github.elretro.replace.domain

/**
 * What a PlanFetcher returns.
 */
interface Plan
