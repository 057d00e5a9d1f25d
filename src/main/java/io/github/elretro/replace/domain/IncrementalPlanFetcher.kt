package io.github.elretro.replace.domain

/**
 * Call fetchPlan first, then pass its structure to fetchEntirePlan.
 */
interface IncrementalPlanFetcher<P : PlanStructure, F : Plan> : PlanFetcher<P> {
    override suspend fun fetchPlan(): P
    suspend fun fetchEntirePlan(planStructure: P): F
}
