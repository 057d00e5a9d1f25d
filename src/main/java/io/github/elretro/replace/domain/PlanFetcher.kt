package io.github.elretro.replace.domain

/**
 * Fetches a plan of type P, relative to baseUrl, as a suspending call.
 */
interface PlanFetcher<P : Plan> {
    val baseUrl: String
    suspend fun fetchPlan(): P
}
