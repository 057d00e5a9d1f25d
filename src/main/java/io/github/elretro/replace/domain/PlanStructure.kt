package io.github.elretro.replace.domain

/**
 * The first step of an IncrementalPlanFetcher: a Plan that only locates the full one.
 */
interface PlanStructure : Plan
