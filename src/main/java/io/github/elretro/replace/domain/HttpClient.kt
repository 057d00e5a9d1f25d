/*
 * Provides one Ktor client on the CIO engine for every fetcher; its JSON negotiation also turns
 * JSON replies into @Serializable types.
 */
package io.github.elretro.replace.domain

import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json

/**
 * The one client of every fetcher; @Serializable request bodies are sent as JSON.
 */
val httpClient = HttpClient(CIO) {
    install(ContentNegotiation) { json() }
}
