/*
 * Wraps a DsbPlanFetcher that must be set up with constructFetcher before either fetch method is
 * called, because reading the uninitialised lateinit field throws.
 */
package io.github.elretro.brabenex

import io.github.elretro.replace.dsb.DsbPlanFetcher
import io.github.elretro.replace.dsb.model.DsbLogins
import io.github.elretro.replace.dsb.model.DsbPlanColumn
import io.github.elretro.replace.dsb.model.DsbPlanStructure

class DsbPlanRepository {

    lateinit var planFetcher: DsbPlanFetcher

    /**
     * Calling this again replaces the fetcher that later fetches use.
     */
    fun constructFetcher(logins: DsbLogins, tableMapper: List<DsbPlanColumn>) {
        planFetcher = DsbPlanFetcher(logins, tableMapper)
    }

    suspend fun fetchPlan(planStructure: DsbPlanStructure) =
        planFetcher.fetchEntirePlan(planStructure)

    suspend fun fetchPlanStructure() = planFetcher.fetchPlan()
}
